/*
 * Checks the home screen that AppTest opens for each test. The first launch fills tblquestions for
 * all three subjects and sets a one-time flag, and a second launch does not load the bank again.
 * The terms dialog shows LogUtils.info and closes. The rate link starts the store page only while
 * a network is active. Both about links load their own asset page in AboutUs, which can open the
 * site and finish from its up button.
 */
package com.valberex.neet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import com.valberex.neet.dbhelper.DBHelper2;
import com.valberex.neet.dbhelper.LogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityNeetTest extends AppTest {

    /**
     * Counts the tblquestions rows for one SubjectId by reading the database directly, so the
     * check does not depend on any screen.
     */
    private int questions(String subject) {
        return new DBHelper2(home).getReadableDatabase()
                .rawQuery("SELECT * FROM tblquestions WHERE SubjectId=?", new String[]{subject}).getCount();
    }

    @Test
    public void firstLaunchLoadsTheQuestionBankOnce() {
        assertTrue(home.findViewById(R.id.iv_mathsicon).isShown());
        // pd must be closed by the time setup and idle return; AppTest runs AsyncTasks inline, so
        // no work is left pending.
        assertFalse(home.pd.isShowing());
        int physics = questions("Physics");
        // Only a lower bound of 50 questions per subject is checked, not an exact count.
        assertTrue(physics >= 50 && questions("Biology") >= 50 && questions("Chemistry") >= 50);
        assertTrue(home.getSharedPreferences("onetimerun", Context.MODE_PRIVATE).getBoolean("key", false));

        // One Physics row is deleted and a second home screen is launched. If launching loaded the
        // bank again, the row would come back and the count would not drop by exactly one.
        new DBHelper2(home).getWritableDatabase().execSQL("DELETE FROM tblquestions WHERE QID=1");
        Robolectric.buildActivity(MainActivityNeet.class).setup();
        idle();
        assertEquals(physics - 1, questions("Physics"));
    }

    @Test
    public void termsDialogShowsTheTermsAndCloses() {
        click(home, R.id.tv_tc);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Terms and Conditions", ((TextView) dialog.findViewById(R.id.tv_tc)).getText().toString());
        // The body is compared as the plain text that Html.fromHtml makes of LogUtils.info,
        // because the view holds formatted text, not the raw HTML.
        assertEquals(Html.fromHtml(LogUtils.info).toString(),
                ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        dialog.findViewById(R.id.ivclose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateOpensTheStorePageOnlyWithANetwork() {
        click(home, R.id.tv_rate);
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second click started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.valberex.neet", intent.getDataString());

        // With no active network, the second click must start nothing and show an alert whose
        // message begins with No Network Connectivity.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(home, R.id.tv_rate);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("No Network Connectivity"));
    }

    @Test
    public void aboutPagesShowTheirAssetsAndOpenTheSite() throws Exception {
        String[] pages = {"about_iseet.html", "about_iseet2.html"};
        int[] links = {R.id.tv_about, R.id.tv_about2};
        for (int i = 0; i < 2; i++) {
            click(home, links[i]);
            AboutUs about = follow(home, AboutUs.class);
            assertEquals("file:///android_asset/" + pages[i],
                    shadowOf((WebView) about.findViewById(R.id.tv_info)).getLastLoadedUrl());
            // Opening the asset throws if no page of that name is packaged, so this checks more
            // than the URL string.
            home.getAssets().open(pages[i]).close();

            click(about, R.id.buttonsite);
            Intent site = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals("http://www.quizora.example/Index.aspx", site.getDataString());

            shadowOf(about).clickMenuItem(android.R.id.home);
            assertTrue(about.isFinishing());
        }
    }
}
