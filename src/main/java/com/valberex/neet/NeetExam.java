/*
 * Runs an exam paper identified by the "mid" and "subject" extras, showing one question at a time
 * and recording each submitted answer through DBHelper2. initializeViews fixes the ordered list of
 * question ids and the 1-based presentQuestion, then onCreate calls showQuestion, which loads that
 * question and re-checks any answer already stored for it. Picking an option updates
 * Selectedanswer, Correctanswer and isCorrect in onCheckedChanged. Submit writes those three with
 * insertTestDetails and either moves on or, at the count limit, closes the paper and opens the
 * results screen.
 */
package com.valberex.neet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valberex.neet.dbhelper.DBHelper2;
import com.valberex.neet.dbhelper.LogUtils;
import com.valberex.neet.dbhelper.QuestionModel;
import com.valberex.neet.dbhelper.QuestionModelSelected;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NeetExam extends ActionBarActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    private RadioGroup rb_options;
    private RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
    private TextView tv_previous, tv_submit, tv_total_attempts, tv_questionnumber, tvexamtimer;
    ImageView iv_back;
    private WebView wv_questions;
    /**
     * subjectid and mid come from the intent; qid is used only while working out where a resumed
     * paper starts.
     */
    private String subjectid,qid, mid;
    DBHelper2 mdbhelper;
    QuestionModel qm;
    /**
     * Ordered question ids of this paper; the 1-based position p is at index p-1.
     */
    ArrayList<String>arrayQuestionids;
    /**
     * Position at which the paper ends, read from the "count" extra (-1 when missing); also shown
     * next to the position.
     */
    private int count;
    /**
     * false resumes the paper already stored for mid and subject; true builds a new one first.
     */
    private boolean status;
    private int presentQuestion=1;
    /**
     * Answer state of the question on screen, filled by onCheckedChanged or from a stored answer
     * in showQuestion, and written out by submit.
     */
    private String isCorrect = "", Correctanswer = "",Selectedanswer="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neet_exam);
        getSupportActionBar().hide();
        mdbhelper = new DBHelper2(this);

        initializeViews();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Needs initializeViews to have set arrayQuestionids and presentQuestion first.
        showQuestion(presentQuestion);
    }

    @Override
    public void onBackPressed(){
        AlertDialog.Builder alertdialog=new AlertDialog.Builder(NeetExam.this);
        alertdialog.setTitle("Exit !");
        alertdialog.setMessage("Do you want to end the exam ?");
        alertdialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                              @Override
                                              public void onClick(DialogInterface dialog,int which) {

                                                  // Calls the superclass version directly so the
                                                  // activity leaves; this class's override would only
                                                  // show the dialog again.
                                                  NeetExam.super.onBackPressed();
                                              }
                                          }
        );
        alertdialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                                              @Override
                                              public void onClick(DialogInterface dialog,int which) {
                                                  dialog.cancel();
                                              }
                                          }
        );
        alertdialog.show();
    }

    private void initializeViews() {
        rb_options=(RadioGroup)findViewById(R.id.rb_options);
        radioButton1=(RadioButton)findViewById(R.id.radioButton1);
        radioButton2=(RadioButton)findViewById(R.id.radioButton2);
        radioButton3=(RadioButton)findViewById(R.id.radioButton3);
        radioButton4=(RadioButton)findViewById(R.id.radioButton4);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tv_previous=(TextView)findViewById(R.id.tv_previous);
        tv_submit=(TextView)findViewById(R.id.tv_submit);
        wv_questions=(WebView)findViewById(R.id.wv_questions);
        tv_total_attempts=(TextView)findViewById(R.id.tv_total_attempts);
        tv_questionnumber=(TextView)findViewById(R.id.tv_questionnumber);
        tvexamtimer=(TextView)findViewById(R.id.tvexamtimer);

        tv_previous.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_total_attempts.setOnClickListener(this);
        tv_questionnumber.setOnClickListener(this);
        tvexamtimer.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rb_options.setOnCheckedChangeListener(this);

        subjectid = getIntent().getStringExtra("subject");
        mid = getIntent().getStringExtra("mid");
        count = getIntent().getIntExtra("count",-1);
        status = getIntent().getBooleanExtra("status",false);
        if(status==false)
        {
            arrayQuestionids=mdbhelper.getTempQuestions(mid, subjectid);
            qid=mdbhelper.getLastQidOfPreviousQuestionPaper(mid, subjectid);

            // An empty id from getLastQidOfPreviousQuestionPaper starts at index 0, position 1;
            // otherwise the stored id's position is used, so an id at index 4 gives
            // presentQuestion 5.
            if(qid.isEmpty()){
                qid=arrayQuestionids.get(0);
                presentQuestion=arrayQuestionids.indexOf(qid)+1;
            }
            else{
                presentQuestion=arrayQuestionids.indexOf(qid)+1;
            }
        }
        else
        {
            // getTempQuestionFromQuestions gets count as text, subject and mid before
            // getTempQuestions runs, so the id list is read only after that call.
            mdbhelper.getTempQuestionFromQuestions(String.valueOf(count), subjectid, mid);
            arrayQuestionids = mdbhelper.getTempQuestions(mid, subjectid);
        }
        tv_total_attempts.setText(subjectid);
    }

    public void showQuestion(int presentquest){
        // Reads the field presentQuestion and converts the 1-based position to a list index:
        // position 3 loads the id at index 2.
        qm=mdbhelper.getQuestionUsingQid(arrayQuestionids.get(presentQuestion-1));
        wv_questions.loadDataWithBaseURL(null, LogUtils.setQuestion(qm), "text/html", "UTF-8", "about:blank");
        wv_questions.setWebViewClient(new WebViewClient());
        // Shows position and total, e.g. "3 ( 30 )".
        tv_questionnumber.setText(presentQuestion+" ( "+count+" )");
        // A stored answer restores the three answer fields and re-checks its option; checking
        // fires onCheckedChanged, which reads qm, so qm must already hold this question.
        QuestionModelSelected qms=mdbhelper.getSelectedAnswer(qm.getQID(),mid);
        if(qms!=null){
            Selectedanswer=qms.getSELECTEDANSWER();
            Correctanswer=qms.getCORRECTANSWER();
            isCorrect=qms.getISCORRECT();
            setRadioButtonChecked(qms.getSELECTEDANSWER());
        }

    }


    @Override
    public void onClick(View v) {
        if (v == tv_previous) {
            // Does nothing on the first question, so presentQuestion never drops below 1.
            if(presentQuestion>1) {
                presentQuestion--;
                showQuestion(presentQuestion);
                LogUtils.d("presentquestions",String.valueOf(presentQuestion));
                LogUtils.d("count",String.valueOf(count));
            }


        } else if (v == tv_submit) {
            LogUtils.d("selected answer",Selectedanswer);
            LogUtils.d("Correct answer",Correctanswer);
            LogUtils.d("isCorrect",isCorrect);
            // Refused with a toast until an option is checked, so insertTestDetails never runs
            // without a selection.
            if (isNoOptionChecked()) {
                Toast.makeText(NeetExam.this, "please answer the question", Toast.LENGTH_SHORT).show();
            } else {
                    // One record per submit: question id, isCorrect, chosen and correct codes, an
                    // empty field and the date from LogUtils.getDate.
                    mdbhelper.insertTestDetails(mid,qm.getQID(),isCorrect,Selectedanswer,Correctanswer,"", LogUtils.getDate(),subjectid);
                    LogUtils.d("presentquestions",String.valueOf(presentQuestion));
                    LogUtils.d("count",String.valueOf(count));
                    // The paper ends when the position reaches count: with count 30, submitting
                    // question 30 opens the dialog, while question 29 moves on to 30.
                    if (presentQuestion>=count) {
                        AlertDialog.Builder alertdialog = new AlertDialog.Builder(NeetExam.this);
                        alertdialog.setTitle("Finished");
                        // Not cancelable, so Ok is the only way out of this dialog.
                        alertdialog.setMessage("Test Completed").setCancelable(false);
                        alertdialog.setCancelable(false);
                        alertdialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The paper's status and subject data are updated before
                                        // the results screen starts; finish closes this exam so
                                        // back from the results does not return here.
                                        mdbhelper.updateMasterstatus(mid, LogUtils.getDate());
                                        mdbhelper.deleteData(subjectid);
                                        Intent intent = new Intent(NeetExam.this, NeetExanResults.class);
                                         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                         startActivity(intent);
                                        finish();
                                    }
                                }
                        );
                        alertdialog.show();

                    } else {
                        presentQuestion++;
                        // Cleared before the next question loads, so only a stored answer can
                        // re-check an option there.
                        rb_options.clearCheck();
                       showQuestion(presentQuestion);
                    }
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


    public boolean isNoOptionChecked(){
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        if(rb_options.getCheckedRadioButtonId()==-1){
            return true;
        }
        return false;
    }
    public void setRadioButtonChecked(String selectedoption){
        // Codes "1" to "4" map to the four buttons; any other value, including empty, leaves the
        // group unchanged.
        if(selectedoption.equalsIgnoreCase("1")){
            radioButton1.setChecked(true);
        }
        else if(selectedoption.equalsIgnoreCase("2")){
            radioButton2.setChecked(true);
        }
        else if(selectedoption.equalsIgnoreCase("3")){
            radioButton3.setChecked(true);
        }
        else if(selectedoption.equalsIgnoreCase("4")){
            radioButton4.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Refreshed from qm on every change, including the -1 fired by clearCheck, which leaves
        // Selectedanswer as it was.
        Correctanswer = qm.getCAns();
        switch(checkedId){
            case R.id.radioButton1:
                Selectedanswer = "1";
                break;
            case R.id.radioButton2:
                Selectedanswer = "2";
                break;
            case R.id.radioButton3:
                Selectedanswer = "3";
                break;
            case R.id.radioButton4:
                Selectedanswer = "4";
                break;
            default:
                break;
        }

            // isCorrect is the text "true" or "false": Selectedanswer "2" against CAns "2" gives
            // "true".
            if(Selectedanswer.equalsIgnoreCase(Correctanswer)){
                isCorrect="true";
            }
            else
                isCorrect="false";
    }
}
