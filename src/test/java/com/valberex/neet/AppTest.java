package com.valberex.neet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as Android does, with MainActivityNeet, and follows its screens from there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivityNeet home;

    @Before
    public void startApp() {
        // AsyncTasks run their background work at once, so each step is finished when it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = Robolectric.buildActivity(MainActivityNeet.class).setup().get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** Builds the screen that the given one started last, from the intent it started it with. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a subject on the home screen and types a count into its dialog. */
    protected void askForExam(int subject, String count) {
        click(home, subject);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(count);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the right option, or a wrong one, for the question on screen and submits it. */
    protected static void answer(NeetExam exam, boolean right) {
        int cans = Integer.parseInt(exam.qm.getCAns());
        pick(exam, right ? cans : cans % 4 + 1);
        click(exam, R.id.tv_submit);
    }

    /** Checks option 1 to 4 of the question on screen. */
    protected static void pick(Activity screen, int option) {
        int[] buttons = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
        ((RadioButton) screen.findViewById(buttons[option - 1])).setChecked(true);
    }

    /** Runs a whole exam of the subject, `right` answers right, and returns the reports it opens. */
    protected NeetExanResults finishExam(int subject, int count, int right) {
        askForExam(subject, String.valueOf(count));
        NeetExam exam = follow(home, NeetExam.class);
        for (int i = 0; i < count; i++) {
            answer(exam, i < right);
        }
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        return follow(exam, NeetExanResults.class);
    }
}
