/*
 * Displays an HTML page in a WebView under a teal action bar with an up arrow, and opens the
 * Quizora site in a browser from a button. The page to show comes from the caller through the
 * "url" extra. The up arrow closes the screen. LaunchGooglePlay opens a URL only after
 * CheckInternetConnection confirms a network; otherwise that check shows a "No Network
 * Connectivity" alert.
 */
package com.valberex.neet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class AboutUs extends ActionBarActivity implements View.OnClickListener {
	Button backInfo,button;
	String info="<h3><b> This App is brought you by QUIZORA.example</b></h3><p>"
			+" The Indian Science Engineering Eligibility Test, Proposed by MHRD \ufffd National Level Test For Engineering in India."
			+" It is Expected that it will begin in 2013 and will make IITJEE and AIEEE a history in INDIA."
			+" Government Decision of scrapping IITJEE, AIEEE and other prestigious exams can prove a gift for students or a curse to them.ISEET,"
			+" an Exam For Entrances In almost all the Technical Colleges of India Will be conducted in two phases Main And Advance."
			+" Main will be an objective type exam, and will test comprehension, critical thinking and logical reasoning."
			+" Advance will test problem-solving ability in basic science subjects.</p></b>"

			+" <p> This Application contains total of 5000 MCQs.</p></b>"
			+"<p> Mathematics-1700 MCQs.</p></b>"
			+"<p> Physics-1500 MCQs.</p></b>"
			+"<p> Chemistry-1800 MCQs.</p></b>"
			+"<p> Click on subject to start exam.</p></b>"
			+"<p> Each attempt you will be asked to enter total no questions(MCQ's) between 10 and 50.</p></b>"
			+"<p> Questions are randomised.</p></b>"
			+"<p> Instant result at end of the practice.</p></b>";
	String info2="Quizora Learning or Quizora aspires to be a personal subject, preparation and answering technique trainer for students appearing for competitive examinations. We are an effort to combine the best in subject knowledge, learning methodologies and technological possibilities to live up to the promise of our brand - practice with us makes you perfect. Our initial offering is to students preparing for Engineering and Medicine entrance examinations.\n"
			+"Given the intense competition and the massive syllabus that needs to be covered for these examinations, a systematic and smart preparation is essential. Quizora is built to work as an effective compliment to the learning a student acquires from his teachers in college and tuitions as well as his self study. We use the power of technology to help students plan better, learn faster, retain longer and score higher. The team behind Quizora comprises of academics with years of experience in preparing students for competitive examinations.\n"
			+"They are ably complemented by IT professionals, Engineers and Doctors. The team is united by the passion of helping students perform to their peak potential. To achieve this objective we study and analyse global best practices in exam preparation and answering and incorporate our findings in to learning, planning and diagnostic tools that we offer.";
	String pos[]={info,info2};
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ActionBar actionbar=getSupportActionBar();
		setContentView(R.layout.aboutus);
		// onClick identifies this button by reference, so the field must hold the same view object
		// that gets the listener.
		button=(Button)findViewById(R.id.buttonsite);
		button.setOnClickListener(this);

		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setIcon(R.drawable.homeiconactionbar);
		actionbar.setDisplayShowTitleEnabled(true);
		actionbar.setTitle("About us");
		// The hex string becomes an opaque color drawable for the bar background, replacing the
		// theme's bar color.
		ColorDrawable colordraw=new ColorDrawable(Color.parseColor("#00bcd4"));
		actionbar.setBackgroundDrawable(colordraw);
		WebView tv = (WebView) findViewById(R.id.tv_info);
		tv.loadUrl(getIntent().getStringExtra("url"));

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
		// The up arrow acts like Back, and finish() then ends this activity explicitly before the
		// event goes on to the superclass.
		case android.R.id.home:
			AboutUs.super.onBackPressed();
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	public void LaunchGooglePlay(String url)
	{
		// When the check fails, nothing is launched here; the user sees only the alert that
		// CheckInternetConnection has already shown.
		if(CheckInternetConnection())
		{
			Intent intt = new Intent(Intent.ACTION_VIEW);
			intt.setData(Uri.parse(url));
			// FLAG_ACTIVITY_NEW_TASK starts the viewing app in its own task rather than on this
			// activity's stack.
			intt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intt);
	
			}

	}
	public boolean CheckInternetConnection()
	{
		boolean internet = false;
	    ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the presence of an active network record is tested, so the result is true whenever
        // Android reports one, whatever its connected state.
        NetworkInfo nf = cm.getActiveNetworkInfo();
        if (nf != null)
            internet = true;
        else {
    		new AlertDialog.Builder(this)
    		.setMessage("No Network Connectivity\nPlease check connection and try again.")
    				.setNegativeButton("Ok", new android.content.DialogInterface.OnClickListener() {

                        // The Ok button adds nothing beyond the dialog's own dismissal.
                        public void onClick(DialogInterface dialog,
    							int which) {

    					}
    				}).show();
        }
        
        return internet;
	}
	@Override
	public void onClick(View v)
	{

	if(v==button)
	{
		// Unlike LaunchGooglePlay, this path starts the browser with no connectivity check first.
		String url="http://www.quizora.example/Index.aspx";
		Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
	}
	}
}
