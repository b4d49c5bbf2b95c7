/*
 * Shows the graded answers of a finished exam, identified by the "mid" extra, one question at a
 * time. initializeViews copies every row of getReportOfExam into arrayreportquestions as
 * QuestionReport objects, closes the cursor and displays the first row. onClick then moves the
 * 0-based index i through that list with previous and next. Each view renders HTML from
 * LogUtils.setQuestionReport in the WebView, and the label shows i+1 against the total from
 * getCount.
 */
package com.valberex.neet;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberex.neet.dbhelper.DBHelper2;
import com.valberex.neet.dbhelper.LogUtils;
import com.valberex.neet.dbhelper.QuestionReport;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NeetExamResultQuestions extends ActionBarActivity implements View.OnClickListener{
    TextView tv_subject,tvquestionnumber,tv_previous,tv_next,tv_totalquestions;
    DBHelper2 mdbhelper;
    ImageView iv_back;
    Cursor c;
    WebView wv_questions;
    ArrayList<QuestionReport>arrayreportquestions;
    /**
     * 0-based index into arrayreportquestions of the question on screen; the label shows it plus
     * one.
     */
    int i=0;
    String totalquestions,Correctanswers;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neetexamresult);
        getSupportActionBar().hide();
        mdbhelper = new DBHelper2(this);
        // Created before initializeViews, which appends the report rows to it.
        arrayreportquestions=new ArrayList<>();
        initializeViews();
        AdView mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void initializeViews() {
        tv_subject=(TextView)findViewById(R.id.tv_subject);
        tvquestionnumber=(TextView)findViewById(R.id.tvquestionnumber);
        tv_previous=(TextView)findViewById(R.id.tv_previous);
        tv_next=(TextView)findViewById(R.id.tv_next);
        tv_totalquestions=(TextView)findViewById(R.id.tv_totalquestions);
        wv_questions=(WebView)findViewById(R.id.wv_questions);
        iv_back=(ImageView)findViewById(R.id.iv_back);

        tv_subject.setOnClickListener(this);
        tvquestionnumber.setOnClickListener(this);
        tv_previous.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // mid selects both the total count and the report rows; sid and marks are only displayed.
        String mid = getIntent().getStringExtra("mid");
        String subjectid = getIntent().getStringExtra("sid");
        String marks = getIntent().getStringExtra("marks");
        // Kept as text for the label.
        totalquestions=String.valueOf(mdbhelper.getCount(mid));
        // Before the report is read the label shows 0 against the total, e.g. "0( 30)"; once a row
        // has loaded it becomes "1( 30)".
        tv_totalquestions.setText(String.valueOf(i)+"( "+totalquestions+")");
        c=mdbhelper.getReportOfExam(mid);

        if(c!=null){
            // moveToFirst returns false for an empty result, so the loop body never runs and the
            // list stays empty.
            if(c.moveToFirst()) {
                do {
                    QuestionReport qr = new QuestionReport(c.getString(c.getColumnIndex(DBHelper2.QID))
                            , c.getString(c.getColumnIndex(DBHelper2.QUESTIONNAME))
                            , c.getString(c.getColumnIndex(DBHelper2.OPTION1))
                            , c.getString(c.getColumnIndex(DBHelper2.OPTION2))
                            , c.getString(c.getColumnIndex(DBHelper2.OPTION3))
                            , c.getString(c.getColumnIndex(DBHelper2.OPTION4))
                            , c.getString(c.getColumnIndex(DBHelper2.CANS))
                            , c.getString(c.getColumnIndex(DBHelper2.SubjectId))
                            , c.getString(c.getColumnIndex(DBHelper2.ISCORRECT))
                            , c.getString(c.getColumnIndex(DBHelper2.CORRECTANSWER))
                            , c.getString(c.getColumnIndex(DBHelper2.SELECTEDANSWER))
                    );
                    arrayreportquestions.add(qr);
                }while(c.moveToNext());
            }
        }
        // Logged before the cursor is closed below, since a closed cursor can no longer be read.
        LogUtils.d("cursor", DatabaseUtils.dumpCursorToString(c));
        tv_subject.setText(subjectid);
        // The header shows the subject and marks passed in by the caller, not values computed
        // here.
        tvquestionnumber.setText(marks);
        c.close();
        // With an empty report nothing is loaded and the WebView stays blank.
        if(arrayreportquestions!=null&&arrayreportquestions.size()>=1) {
            QuestionReport qr = arrayreportquestions.get(i);
            wv_questions.loadDataWithBaseURL(null,LogUtils.setQuestionReport(qr), "text/html", "UTF-8", "about:blank");
            // A plain WebViewClient keeps links followed from the report inside this view.
            wv_questions.setWebViewClient(new WebViewClient());
            tv_totalquestions.setText(String.valueOf(i+1)+"( "+totalquestions+")");
        }


    }

    @Override
    public void onClick(View v) {
        if(v==tv_previous){
            // At the first question, "previous" reloads the same question instead of moving. With no
            // rows it does nothing.
            if(i==0&&!arrayreportquestions.isEmpty()){
                QuestionReport qr = arrayreportquestions.get(i);
                wv_questions.loadDataWithBaseURL(null, LogUtils.setQuestionReport(qr), "text/html", "UTF-8", "about:blank");
                wv_questions.setWebViewClient(new WebViewClient());
                tv_totalquestions.setText(String.valueOf(i+1)+"( "+totalquestions+")");
            }
            else if(i>0) {
                i--;
                tv_totalquestions.setText(String.valueOf(i+1)+"( "+totalquestions+")");
                QuestionReport qr = arrayreportquestions.get(i);
                wv_questions.loadDataWithBaseURL(null, LogUtils.setQuestionReport(qr), "text/html", "UTF-8", "about:blank");
                wv_questions.setWebViewClient(new WebViewClient());
            }
        }
        if(v==tv_next){
            // The upper bound is the last row of the report. At that bound "next" reloads the
            // current question; with no rows it does nothing.
            if(i==arrayreportquestions.size()-1){
                QuestionReport qr = arrayreportquestions.get(i);
                wv_questions.loadDataWithBaseURL(null, LogUtils.setQuestionReport(qr), "text/html", "UTF-8", "about:blank");
                wv_questions.setWebViewClient(new WebViewClient());}
            else if(i<arrayreportquestions.size()-1){
                i++;
                QuestionReport qr = arrayreportquestions.get(i);
                wv_questions.loadDataWithBaseURL(null, LogUtils.setQuestionReport(qr), "text/html", "UTF-8", "about:blank");
                wv_questions.setWebViewClient(new WebViewClient());
                tv_totalquestions.setText(String.valueOf(i+1)+"( "+totalquestions+")");
            }
        }
        else if(v==iv_back){
            // No confirmation on this screen; back leaves directly.
            onBackPressed();
        }
    }
}
