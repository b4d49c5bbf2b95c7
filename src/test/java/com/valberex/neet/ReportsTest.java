/*
 * Checks the result screens. The reports list shows only finished exams, in the order they were
 * finished, and a spinner filters them by subject. Tapping a row opens a question-by-question
 * review of that exam with its marks, and paging stops at both ends. MockPractice marks a picked
 * option right or wrong as soon as it is picked.
 */
package com.valberex.neet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valberex.neet.dbhelper.DBHelper2;
import com.valberex.neet.dbhelper.LogUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReportsTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.tv_subject);
    }

    @Test
    public void reportsListFinishedExamsBySubject() {
        askForExam(R.id.iv_physicsicon, "10");
        // This Physics intent is taken and dropped, so its exam is never finished and must not be
        // listed.
        shadowOf(home).getNextStartedActivity();
        // Chemistry is finished with 2 right, then the iv_mathsicon exam with 3 right, which is
        // listed as Biology in the second row.
        finishExam(R.id.iv_chemistryicon, 10, 2);
        NeetExanResults reports = finishExam(R.id.iv_mathsicon, 10, 3);
        ListView list = (ListView) reports.findViewById(R.id.lv_details);
        assertEquals(2, list.getAdapter().getCount());
        View biology = list.getAdapter().getView(1, null, list);
        assertEquals("Biology", text(biology, R.id.tv_subject));
        assertEquals(LogUtils.getDate(), text(biology, R.id.tv_date));
        // The marks equal the number of right answers, 3 of 10, with two spaces after the colon.
        assertEquals("Marks:  3", text(biology, R.id.tv_totalquestions));

        Spinner subjects = (Spinner) reports.findViewById(R.id.sp_selectsubject);
        subjects.setSelection(2);
        // idle lets the posted selection listener run before the list is read again.
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Biology", rowText(list, 0));
        subjects.setSelection(3);
        idle();
        // Position 3 matches no finished exam, so the list holds a single placeholder string.
        assertEquals("No data available", list.getAdapter().getItem(0));
        // Tapping the placeholder must start no screen.
        shadowOf(list).performItemClick(0);
        assertNull(shadowOf(reports).getNextStartedActivity());
    }

    @Test
    public void reportRowReviewsThatExamWithinItsPaper() {
        NeetExanResults reports = finishExam(R.id.iv_physicsicon, 10, 4);
        shadowOf((ListView) reports.findViewById(R.id.lv_details)).performItemClick(0);
        NeetExamResultQuestions review = follow(reports, NeetExamResultQuestions.class);
        View screen = review.getWindow().getDecorView();
        assertEquals("Physics", text(screen, R.id.tv_subject));
        assertEquals("Marks:  4", text(screen, R.id.tvquestionnumber));

        WebView page = (WebView) review.findViewById(R.id.wv_questions);
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("Correct Answer") && shown.contains("Selected Option"));
        // Previous on the first question stays on it: position 1 of 10.
        click(review, R.id.tv_previous);
        assertEquals("1( 10)", text(screen, R.id.tv_totalquestions));
        // Twelve Next clicks on ten questions must stop at the last one.
        for (int i = 0; i < 12; i++) {
            click(review, R.id.tv_next);
        }
        assertEquals("10( 10)", text(screen, R.id.tv_totalquestions));
        assertFalse(shown.equals(shadowOf(page).getLastLoadDataWithBaseURL().data));

        // This row is written straight to the database: finished, but with no questions. It is
        // listed second, and its review has nothing to page through, so both buttons keep it at 0(
        // 0).
        new DBHelper2(home).insertNewExam("Biology", "10", "true", "", LogUtils.getDate());
        click(home, R.id.tv_reports);
        reports = follow(home, NeetExanResults.class);
        shadowOf((ListView) reports.findViewById(R.id.lv_details)).performItemClick(1);
        review = follow(reports, NeetExamResultQuestions.class);
        click(review, R.id.tv_previous);
        click(review, R.id.tv_next);
        assertEquals("0( 0)", text(review.getWindow().getDecorView(), R.id.tv_totalquestions));
    }

    @Test
    public void mockPracticeMarksEachPickAtOnce() {
        click(home, R.id.iv_mockexamone);
        MockPractice mock = follow(home, MockPractice.class);
        ImageView mark = (ImageView) mock.findViewById(R.id.iv_corect);
        View next = mock.findViewById(R.id.tv_check);
        // The control that moves on stays hidden until an option is picked.
        assertEquals(View.GONE, next.getVisibility());

        int cans = Integer.parseInt(mock.qm.getCAns());
        // Only checking the option, with no submit, must show correct_icon and reveal tv_check at
        // once.
        pick(mock, cans);
        assertEquals(R.drawable.correct_icon, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, next.getVisibility());

        String first = mock.qm.getQID();
        // tv_check moves to another question, clears the mark and hides itself again.
        click(mock, R.id.tv_check);
        assertFalse(first.equals(mock.qm.getQID()));
        assertNull(mark.getDrawable());
        assertEquals(View.GONE, next.getVisibility());

        cans = Integer.parseInt(mock.qm.getCAns());
        // cans % 4 + 1 is the next option, wrapping from 4 back to 1, so it is always wrong: 4
        // gives 1 and 2 gives 3.
        pick(mock, cans % 4 + 1);
        assertEquals(R.drawable.close_icon, shadowOf(mark.getDrawable()).getCreatedFromResId());

        // Back asks the same end-exam question as NeetExam, and accepting finishes the screen.
        mock.onBackPressed();
        assertEquals("Do you want to end the exam ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(mock.isFinishing());
    }
}
