/*
 * Drives subject exams in NeetExam. The count dialog starts an exam only for 10 to 50 questions. A
 * new exam stores every drawn question id under its master id mid before any answer is given. An
 * answer is saved when submitted, and submitting again replaces it instead of adding a row.
 * Leaving with back keeps the exam, and the next tap on that subject resumes it at the last
 * answered question with the saved option checked.
 */
package com.valberex.neet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valberex.neet.dbhelper.DBHelper2;
import com.valberex.neet.dbhelper.LogUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NeetExamTest extends AppTest {

    @Test
    public void countDialogTakesOnlyTenToFifty() {
        // A blank count (one space) gets its own toast, separate from the out-of-range message.
        askForExam(R.id.iv_mathsicon, " ");
        assertEquals("Please enter no of questions", ShadowToast.getTextOfLatestToast());
        // 9 and 51 are the nearest values on each side of 10 to 50; neither may start an exam.
        for (String count : new String[]{"9", "51"}) {
            askForExam(R.id.iv_mathsicon, count);
            assertEquals("Enter questions between 10 and 50", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        askForExam(R.id.iv_mathsicon, "10");
        // 10, the lowest count allowed, gives an exam of exactly ten question ids.
        assertEquals(10, follow(home, NeetExam.class).arrayQuestionids.size());
    }

    @Test
    public void subjectExamSavesEachAnswerAndEndsInTheReports() {
        askForExam(R.id.iv_physicsicon, "12");
        NeetExam exam = follow(home, NeetExam.class);
        // mid identifies this exam in the database, and every query below is keyed by it.
        String mid = exam.getIntent().getStringExtra("mid");
        DBHelper2 db = new DBHelper2(home);
        assertEquals(12, exam.arrayQuestionids.size());
        assertTrue(exam.findViewById(R.id.wv_questions).getMeasuredHeight() > 0);
        for (String qid : exam.arrayQuestionids) {
            // Each drawn question belongs to the chosen subject and already has a row for this
            // exam before any answer is given.
            assertEquals("Physics", db.getQuestionUsingQid(qid).getSubjectId());
            assertTrue(db.getQuestionInsertedStatus(mid, qid));
        }

        // Submitting with no option checked must show a toast and save nothing, so the count stays
        // 0.
        click(exam, R.id.tv_submit);
        assertEquals("please answer the question", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getCount(mid));

        String first = exam.qm.getQID();
        answer(exam, true);
        assertEquals("true", db.getSelectedAnswer(first, mid).getISCORRECT());
        // Going back must show the same question again with its saved option checked.
        click(exam, R.id.tv_previous);
        assertEquals(first, exam.qm.getQID());
        assertEquals(db.getSelectedAnswer(first, mid).getSELECTEDANSWER(), checkedOption(exam));
        // Answering that question again, wrongly, replaces the saved row: ISCORRECT turns false
        // and the count stays 1, not 2.
        answer(exam, false);
        assertEquals("false", db.getSelectedAnswer(first, mid).getISCORRECT());
        assertEquals(1, db.getCount(mid));

        // The 11 remaining questions are answered; the twelfth submit brings up the completion
        // alert.
        for (int i = 1; i < 12; i++) {
            answer(exam, true);
        }
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Test Completed", shadowOf(done).getMessage().toString());
        press(done, DialogInterface.BUTTON_POSITIVE);
        // Accepting the alert must mark the master row finished, with today's LogUtils.getDate as
        // its end date.
        Cursor master = db.getReadableDatabase().rawQuery(
                "SELECT STATUS, EXAMENDDATE FROM tblmaster WHERE MID=?", new String[]{mid});
        assertTrue(master.moveToFirst());
        assertEquals("true", master.getString(0));
        assertEquals(LogUtils.getDate(), master.getString(1));
        assertTrue(exam.isFinishing());
        follow(exam, NeetExanResults.class);
    }

    @Test
    public void unfinishedExamResumesAtTheLastAnsweredQuestion() {
        askForExam(R.id.iv_chemistryicon, "20");
        NeetExam exam = follow(home, NeetExam.class);
        answer(exam, true);
        answer(exam, false);
        // Two of the twenty questions were answered, so the second id is the last one answered.
        String last = exam.arrayQuestionids.get(1);
        String answered = new DBHelper2(home).getSelectedAnswer(last, exam.getIntent().getStringExtra("mid"))
                .getSELECTEDANSWER();

        exam.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to end the exam ?", shadowOf(leave).getMessage().toString());
        press(leave, DialogInterface.BUTTON_POSITIVE);
        assertTrue(exam.isFinishing());

        // Tapping the same subject again opens the unfinished exam directly, with no count dialog:
        // same mid, status extra false and the same question order.
        click(home, R.id.iv_chemistryicon);
        NeetExam resumed = follow(home, NeetExam.class);
        assertEquals(exam.getIntent().getStringExtra("mid"), resumed.getIntent().getStringExtra("mid"));
        assertFalse(resumed.getIntent().getBooleanExtra("status", true));
        assertEquals(exam.arrayQuestionids, resumed.arrayQuestionids);
        assertEquals(last, resumed.qm.getQID());
        assertEquals(answered, checkedOption(resumed));
        // The counter shows the position, then the total in brackets.
        assertEquals("2 ( 20 )", ((TextView) resumed.findViewById(R.id.tv_questionnumber)).getText().toString());
    }

    /**
     * When no option is checked, the id is -1, no view is found and getText fails with a
     * NullPointerException.
     */
    private static String checkedOption(NeetExam exam) {
        RadioButton checked = (RadioButton) exam.findViewById(
                ((RadioGroup) exam.findViewById(R.id.rb_options)).getCheckedRadioButtonId());
        return checked.getText().toString();
    }
}
