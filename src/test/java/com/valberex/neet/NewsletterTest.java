/*
 * Checks the newsletter dialog on the home screen against one AppSubscribeService that is started
 * for the whole class. A valid name and address are reported as subscribed and the service records
 * them. A blank or malformed address is refused in the app and is not recorded. Cancel closes the
 * dialog.
 */
package com.valberex.neet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import example.quizora.AppSubscribeService;

public class NewsletterTest extends AppTest {
    private static AppSubscribeService service;

    @BeforeClass
    public static void startService() throws Exception {
        // This binds port 80, so the whole class fails if that port is busy or cannot be opened.
        service = AppSubscribeService.start(80);
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    /**
     * Fills both fields, taps subscribe, and returns the message of the latest alert, which is
     * where the outcome is shown.
     */
    private String subscribe(Dialog dialog, String name, String email) {
        ((EditText) dialog.findViewById(R.id.editName)).setText(name);
        ((EditText) dialog.findViewById(R.id.editEmail)).setText(email);
        dialog.findViewById(R.id.btnsubscribe).performClick();
        idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void goodAddressIsSubscribedAtTheService() {
        click(home, R.id.tv_isnl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Subscribed Successfully", subscribe(dialog, "Asha", "asha@example.com"));
        assertTrue(service.isSubscribed("asha@example.com"));
    }

    @Test
    public void badInputIsRefusedAndCancelCloses() {
        click(home, R.id.tv_isnl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An address made only of spaces counts as empty.
        assertEquals("fields cannot be empty", subscribe(dialog, "Ravi", "  "));
        assertEquals("Email is not valid", subscribe(dialog, "Ravi", "ravi.example.com"));
        assertFalse(service.isSubscribed("ravi.example.com"));
        dialog.findViewById(R.id.btnsubcancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
