/*
 * Presents mock-exam questions one at a time from the cursor returned by getMockQuestions. Each
 * question is rendered as HTML in a WebView, and the chosen option is marked right or wrong as
 * soon as it is picked. initializeViews loads the first row, and each press of the check view
 * advances the same cursor and rebuilds the QuestionModel from it. onCheckedChanged compares the
 * pick with the current model's CAns, so qm must be rebuilt before a new question can be judged.
 * Answers are not stored; the cursor stays open for the whole activity and is closed in onDestroy.
 */
package com.valberex.neet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valberex.neet.dbhelper.DBHelper2;
import com.valberex.neet.dbhelper.LogUtils;
import com.valberex.neet.dbhelper.QuestionModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MockPractice extends ActionBarActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    private RadioGroup rb_options;
    ImageView iv_back,iv_corect;
    private TextView tv_submit,tv_total_attempts,tvexamtimer,tv_questionnumber;
    private WebView wv_questions;

    DBHelper2 mdbhelper;
    /**
     * Shared by initializeViews and onClick: its position is the question on screen, so it stays
     * open until onDestroy rather than being closed after the first read.
     */
    Cursor c;
    /**
     * The question on screen; onCheckedChanged reads its CAns to choose the icon.
     */
    QuestionModel qm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quizlayoutwithweb);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getSupportActionBar().hide();
        mdbhelper = new DBHelper2(this);

        initializeViews();
    }

    @Override
    protected void onDestroy() {
        // Skipped when getMockQuestions gave no cursor, since there is then nothing to close.
        if(c!=null)
            c.close();
        super.onDestroy();
    }

    private void initializeViews() {
        rb_options=(RadioGroup)findViewById(R.id.rb_options);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tv_submit=(TextView)findViewById(R.id.tv_check);
        wv_questions=(WebView)findViewById(R.id.wv_questions);
        iv_corect=(ImageView)findViewById(R.id.iv_corect);
        tv_total_attempts=(TextView)findViewById(R.id.tv_quiztitle);
        tv_questionnumber=(TextView)findViewById(R.id.tv_questionnumber);
        tvexamtimer=(TextView)findViewById(R.id.tvexamtimer);

        tv_submit.setOnClickListener(this);
        tv_total_attempts.setOnClickListener(this);
        tv_questionnumber.setOnClickListener(this);
        tvexamtimer.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rb_options.setOnCheckedChangeListener(this);

        tv_questionnumber.setText("Mock Exam");
        c=mdbhelper.getMockQuestions();

        if(c!=null) {
            c.moveToFirst();
            qm=new QuestionModel(c.getString(c.getColumnIndex("QID"))
                    , c.getString(c.getColumnIndex("QuestionName"))
                    , c.getString(c.getColumnIndex("Option1"))
                    , c.getString(c.getColumnIndex("Option2"))
                    , c.getString(c.getColumnIndex("Option3"))
                    , c.getString(c.getColumnIndex("Option4"))
                    , c.getString(c.getColumnIndex("CAns"))
                    , c.getString(c.getColumnIndex("SubjectId")));
            // The HTML comes from LogUtils.setQuestion; a null base URL with "about:blank" as
            // history URL loads it as a standalone page.
            wv_questions.loadDataWithBaseURL(null, LogUtils.setQuestion(qm), "text/html", "UTF-8", "about:blank");
            // A plain WebViewClient keeps any link followed inside the question page in this
            // WebView instead of handing it to an external browser.
            wv_questions.setWebViewClient(new WebViewClient());
            // The title view shows the subject id of the current question.
            tv_total_attempts.setText(qm.getSubjectId());
        }
    }

    @Override
    public void onClick(View v) {

        if(v==tv_submit){
            // Hiding the button and clearing the icon first means a new question starts with no
            // verdict and no way to advance until an option is picked.
            tv_submit.setVisibility(View.GONE);
            iv_corect.setImageResource(0);
        // At the last row moveToNext returns false, so the last question stays on screen with the
        // button hidden and nothing further happens.
        if(c.moveToNext()){
            // clearCheck fires onCheckedChanged with -1, whose default branch hides the button and
            // clears the icon again; no answer is compared there, so it does not matter that qm
            // still holds the old question.
            rb_options.clearCheck();
            qm=new QuestionModel(c.getString(c.getColumnIndex("QID"))
                    , c.getString(c.getColumnIndex("QuestionName"))
                    , c.getString(c.getColumnIndex("Option1"))
                    , c.getString(c.getColumnIndex("Option2"))
                    , c.getString(c.getColumnIndex("Option3"))
                    , c.getString(c.getColumnIndex("Option4"))
                    , c.getString(c.getColumnIndex("CAns"))
                    , c.getString(c.getColumnIndex("SubjectId")));

            wv_questions.loadDataWithBaseURL(null, LogUtils.setQuestion(qm), "text/html", "UTF-8", "about:blank");
            wv_questions.setWebViewClient(new WebViewClient());
            tv_total_attempts.setText(qm.getSubjectId());

        }
        }
        else if(v==tv_total_attempts){

        }
        else if(v==tv_questionnumber){


        }
        else if(v==tvexamtimer){

        }
        else if(v==iv_back){
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed(){
        AlertDialog.Builder alertdialog=new AlertDialog.Builder(MockPractice.this);
        alertdialog.setTitle("Exit !");
        alertdialog.setMessage("Do you want to end the exam ?");
        alertdialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {

                // Calls the superclass version directly so the activity leaves; going through this
                // class's override would only show the dialog again.
                MockPractice.super.onBackPressed();
            }
        }
        );
        alertdialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                // Cancel only closes the dialog; the exam stays on the same question.
                dialog.cancel();
            }
        }
        );
        alertdialog.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each option button maps to the answer code "1" to "4", compared with CAns ignoring case;
        // for example radioButton3 with CAns "3" shows correct_icon, and any other CAns shows
        // close_icon.
        String selectedAnswer="";
        switch(checkedId){
            case R.id.radioButton1:
                selectedAnswer="1";
                // The check view becomes visible only once an option is chosen, so a question
                // cannot be passed unanswered.
                tv_submit.setVisibility(View.VISIBLE);
                if(qm.getCAns().equalsIgnoreCase(selectedAnswer))
                    iv_corect.setImageResource(R.drawable.correct_icon);
                else
                    iv_corect.setImageResource(R.drawable.close_icon);
                break;
            case R.id.radioButton2:
                selectedAnswer="2";
                tv_submit.setVisibility(View.VISIBLE);
                if(qm.getCAns().equalsIgnoreCase(selectedAnswer))
                    iv_corect.setImageResource(R.drawable.correct_icon);
                else
                    iv_corect.setImageResource(R.drawable.close_icon);
                break;
            case R.id.radioButton3:
                selectedAnswer="3";
                tv_submit.setVisibility(View.VISIBLE);
                if(qm.getCAns().equalsIgnoreCase(selectedAnswer))
                    iv_corect.setImageResource(R.drawable.correct_icon);
                else
                    iv_corect.setImageResource(R.drawable.close_icon);
                break;
            case R.id.radioButton4:
                selectedAnswer="4";
                tv_submit.setVisibility(View.VISIBLE);
                if(qm.getCAns().equalsIgnoreCase(selectedAnswer))
                    iv_corect.setImageResource(R.drawable.correct_icon);
                else
                    iv_corect.setImageResource(R.drawable.close_icon);
                break;
            default:
                // Reached when clearCheck reports -1 (no selection): the button is hidden and
                // resource 0 removes the icon.
                tv_submit.setVisibility(View.GONE);
                iv_corect.setImageResource(0);
                break;
        }
    }

}
