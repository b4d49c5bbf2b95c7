/*
 * Home screen of the quiz app. onCreate binds the tiles and loads a banner ad. It also starts
 * Task, which fills the question database from three raw files unless a stored flag says the load
 * already happened. The subject tiles go through startExam, which either resumes an exam in
 * progress or asks for a question count, records a new exam and opens NeetExam. Other tiles open
 * mock practice, results, the AboutUs pages, a terms dialog, the store listing and a newsletter
 * form. The newsletter form fills dialog1, et1 and et2, which newletterTask and alertone read
 * later.
 */
package com.valberex.neet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberex.neet.dbhelper.DBHelper2;
import com.valberex.neet.dbhelper.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;

public class MainActivityNeet extends ActionBarActivity implements View.OnClickListener{
	DBHelper2 dbHelper;
	ProgressDialog pd;
	boolean dataloaded;
	SharedPreferences sf;
	TextView iv_mathsicon,iv_physicsicon,iv_chemistryicon,iv_mockexamone,tv_reports,tv_about,tv_about2,tv_tc,tv_isnl,tv_rate;
	InputStream is = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivityneet);
		getSupportActionBar().hide();
		initializeViews();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	// Closed here, so a load that outlives this screen (a rotation) finds the dialog already
	// dismissed and does not reach for a window that is gone.
	@Override
	protected void onDestroy() {
		// pd is never null here: execute() runs Task's onPreExecute on the calling thread, and
		// onCreate calls execute() through initializeViews.
		pd.dismiss();
		super.onDestroy();
	}
	public void initializeViews() {
		dbHelper = new DBHelper2(this);

		iv_mathsicon=(TextView)findViewById(R.id.iv_mathsicon);
		iv_physicsicon=(TextView)findViewById(R.id.iv_physicsicon);
		iv_chemistryicon=(TextView)findViewById(R.id.iv_chemistryicon);
		iv_mockexamone=(TextView)findViewById(R.id.iv_mockexamone);
		tv_reports=(TextView)findViewById(R.id.tv_reports);
		tv_tc=(TextView)findViewById(R.id.tv_tc);
		tv_isnl=(TextView)findViewById(R.id.tv_isnl);
		tv_rate=(TextView)findViewById(R.id.tv_rate);
		tv_about=(TextView)findViewById(R.id.tv_about);
		iv_mathsicon.setOnClickListener(this);
		iv_physicsicon.setOnClickListener(this);
		iv_chemistryicon.setOnClickListener(this);
		iv_mockexamone.setOnClickListener(this);
		tv_about2=(TextView)findViewById(R.id.tv_about2);
		tv_about2.setOnClickListener(this);
		tv_reports.setOnClickListener(this);
		tv_tc.setOnClickListener(this);
		tv_isnl.setOnClickListener(this);
		tv_rate.setOnClickListener(this);
		tv_about.setOnClickListener(this);
		sf = getSharedPreferences("onetimerun", MODE_PRIVATE);
		// dataloaded is the "key" flag in the private "onetimerun" preferences, false when absent.
		// Task reads it to decide whether to rebuild the question bank.
		dataloaded = sf.getBoolean("key", false);
		new Task().execute();
	}

	@Override
	public void onClick(View v) {
		if(v==iv_mathsicon)
		{
			// The first subject tile starts the "Biology" exam, which matches the biology raw file
			// that Task loads.
			startExam("Biology");

		}
		else if(v==iv_physicsicon){
			startExam("Physics");
		}
		else if(v==iv_chemistryicon){
			startExam("Chemistry");
		}
		else if(v==iv_mockexamone){

			Intent launchNextActivity = new Intent(MainActivityNeet.this, MockPractice.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, an existing MockPractice instance in the back stack is
			// brought forward and the activities above it are closed, instead of stacking a second
			// copy.
			launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(launchNextActivity);
		}

		else if(v==tv_reports){
			Intent launchNextActivity = new Intent(MainActivityNeet.this, NeetExanResults.class);
			launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(launchNextActivity);
		}
		else if(v==tv_tc)
		{
			final Dialog dialog=new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.termsandconditions);
			TextView tv=(TextView)dialog.findViewById(R.id.tv_info);
			TextView tc=(TextView)dialog.findViewById(R.id.tv_tc);
			tc.setText("Terms and Conditions");
			ImageView b1=(ImageView)dialog.findViewById(R.id.ivclose);
			// The LogUtils.info markup is rendered as styled text. ScrollingMovementMethod lets
			// long terms scroll inside the fixed dialog.
			tv.setText(Html.fromHtml(LogUtils.info));
			tv.setMovementMethod(new ScrollingMovementMethod());
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

		}
		else if(v==tv_isnl)
		{
			// dialog1, et1 and et2 are fields rather than locals because newletterTask and
			// alertone read them after this handler has returned.
			dialog1=new Dialog(this);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.newletterdialog);
			et1=(EditText)dialog1.findViewById(R.id.editName);
			et2=(EditText)dialog1.findViewById(R.id.editEmail);
			Button sub=(Button)dialog1.findViewById(R.id.btnsubscribe);
			Button subcancel=(Button)dialog1.findViewById(R.id.btnsubcancel);
			sub.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both fields are checked after trimming, so an entry of only spaces counts as
					// empty and never reaches the email check.
					if(et1.getText().toString().trim().equals("")||et2.getText().toString().trim().equals(""))
					{
						alert("fields cannot be empty");
					}
					else{
						CharSequence cs=et2.getText().toString();
						if(isValidEmail(cs)){
							// This is the only place newletterTask starts, so dialog1 and the two
							// fields are always set when it runs.
							new newletterTask().execute();	
						}
						else{
							alert("Email is not valid");
						}
					}



				}
			});
			subcancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
				}
			});
			dialog1.show();
		}
		else if(v==tv_rate){
			// The market: URI targets this app's own store listing and goes through the
			// connectivity check in LaunchGooglePlay.
			LaunchGooglePlay("market://details?id=com.valberex.neet");
		}
		else if(v==tv_about)
		{
			Intent i=new Intent(this,AboutUs.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// AboutUs loads this asset address directly into its WebView.
			i.putExtra("url", "file:///android_asset/about_iseet.html");
			startActivity(i);
		}
		else if(v==tv_about2)
		{
			Intent i=new Intent(this,AboutUs.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("url", "file:///android_asset/about_iseet2.html");
			startActivity(i);
		}
	}

	public void startExam(String subjectid)
	{
		// A non-empty result is treated as the id of an exam still in progress for this subject;
		// an empty one leads to the new-exam prompt.
		String midExamStatus=dbHelper.getExamStatusOfSubjectId(subjectid);
		final String subid=subjectid;
		if(!midExamStatus.isEmpty())
		{
			// resume the unfinished exam of this subject
			int count=dbHelper.getCountOfTempQuestions(midExamStatus);
			Intent launchNextActivity = new Intent(MainActivityNeet.this, NeetExam.class);
			launchNextActivity.putExtra("subject", subid);
			launchNextActivity.putExtra("mid", midExamStatus);
			// A status of false tells NeetExam to continue. The count here comes from the stored
			// temporary questions, not from user input.
			launchNextActivity.putExtra("status", false);
			launchNextActivity.putExtra("count", count);
			launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(launchNextActivity);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
		else{
			LayoutInflater li = LayoutInflater.from(MainActivityNeet.this);
			View promptsView = li.inflate(R.layout.examinstdialog, null);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivityNeet.this);
			alertDialogBuilder.setView(promptsView);

			final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
			alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The trimmed input must be non-empty and lie between 10 and 50 inclusive. For
					// example, 9 and 51 are rejected with a toast, while 10 and 50 pass.
					if(userInput.getText().toString().trim().equals(""))
						Toast.makeText(MainActivityNeet.this, "Please enter no of questions", Toast.LENGTH_SHORT).show();
					else if(Integer.parseInt(userInput.getText().toString().trim())<10||Integer.parseInt(userInput.getText().toString().trim())>50)
						Toast.makeText(MainActivityNeet.this, "Enter questions between 10 and 50", Toast.LENGTH_SHORT).show();
					else{

						dialog.dismiss();
						// The exam row is stored with the subject, the count as text, "false", an
						// empty string and today's date. Its id is not returned here.
						dbHelper.insertNewExam(subid,userInput.getText().toString().trim(),"false","", getTodayDate());

						// The new exam's id is read back by subject, so this lookup must find the
						// row just inserted.
						String midExamStatus=dbHelper.getExamStatusOfSubjectId(subid);
						int count=Integer.parseInt(userInput.getText().toString().trim());
						Intent launchNextActivity = new Intent(MainActivityNeet.this, NeetExam.class);
						launchNextActivity.putExtra("subject", subid);
						launchNextActivity.putExtra("mid", midExamStatus);
						// A status of true marks a fresh start, unlike the resume path above.
						launchNextActivity.putExtra("status", true);
						launchNextActivity.putExtra("count", count);
						launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(launchNextActivity);
						overridePendingTransition(R.anim.right_in, R.anim.left_out);
					}
				}
			})
			.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int id) {
					dialog.cancel();
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		
		}
	}
	
	public String getTodayDate()
	{
		// The pattern yields day, month and four-digit year separated by hyphens, with day and
		// month padded to two digits.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"dd-MM-yyyy", Locale.getDefault());
		Date date = new Date();
		String currentDate = dateFormat.format(date);
		return currentDate;
	}

	/**
	 * Shows a blocking progress dialog on the main thread, loads the question files into DBHelper2
	 * in the background, then closes the dialog.
	 */
	public class Task extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(MainActivityNeet.this);
			pd.setMessage("Please Wait.. Loading The Data");
			// Not cancelable, so the user cannot reach the subject tiles while the database is
			// still being filled.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The array order of physics, biology, chemistry sets the index 0, 1, 2 that
			// insertData receives with each file.
			InputSource[] data = new InputSource[] { 
					new InputSource(
							getResources().openRawResource(R.raw.physics)), 
							new InputSource(
									getResources().openRawResource(R.raw.biology)), 
									new InputSource(
											getResources().openRawResource(R.raw.chemistry)), 

			};
			// reload the question bank unless it was already loaded
			if (!dataloaded) {
				// deleteData is called before any insert, and the files are then inserted one at a
				// time in array order.
				dbHelper.deleteData();
				for (int i = 0; i < data.length; i++) {
					dbHelper.insertData(data[i],i);
				}
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// onPostExecute runs on the main thread, so the dialog can be closed here once the
			// load returns.
			pd.dismiss();
		}
	}
	Dialog dialog1;
	/**
	 * Holds whichever alert was shown last, by alert or alertone.
	 */
	AlertDialog alertDialogBuilder;
	EditText et1,et2;
	/**
	 * Null input gives false. Otherwise the whole sequence must match Android's built-in
	 * EMAIL_ADDRESS pattern; a partial match is not enough.
	 */
	public static final boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * Sends the form's name and email to a SOAP Subscribe operation and returns the server's reply
	 * text.
	 */
	private class newletterTask extends AsyncTask<Void,Void,String> {
		private static final String SOAP_ACTION = "http://tempuri.org/Subscribe";
		private static final String METHOD_NAME = "Subscribe";
		private static final String NAMESPACE = "http://tempuri.org/";
		private static final String URL="http://www.quizora.example/appsubscribe.asmx";
		String auth;

		@Override
		protected String doInBackground(Void... params) {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pi = new PropertyInfo();
			pi.setName("Name");
			pi.setValue(et1.getText().toString());
			pi.setType(String.class);
			request.addProperty(pi);
			PropertyInfo pi1=new PropertyInfo();
			pi1.setName("EmailID");
			pi1.setValue(et2.getText().toString());
			pi1.setType(String.class);
			request.addProperty(pi1);
			
			PropertyInfo pi2=new PropertyInfo();
			pi2.setName("BranchID");
			// BranchID is sent with the fixed text "7" on every request.
			pi2.setValue("7");
			pi2.setType(String.class);
			request.addProperty(pi2);


			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			// dotNet = true makes ksoap2 write the request in the namespace-qualified form that
			// ASP.NET services expect.
			envelope.dotNet = true;

			HttpTransportSE androidhttptransport = new HttpTransportSE(URL);
			try {
				androidhttptransport.debug = true;
				androidhttptransport.call(SOAP_ACTION,envelope);
				// The reply is expected to be a single primitive value, and its text becomes auth.
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				auth = response.toString(); 
			}catch(Exception e) {

				e.printStackTrace(); 
			}

			return auth;

		}
		@Override
		protected void onPostExecute(String result)
		{
			// Connectivity is checked only after the call has finished. Offline, the no-network
			// alert appears instead of a reply; online, both branches show the server's text.
			if(CheckInternetConnection())
			{
				if("Subscribed Successfully".equals(auth)){
					alertone(auth);
				}
				else
				{
					alertone(auth);
				}

			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Shows the subscribe result. Its Ok button also closes the newsletter form held in dialog1.
	 */
	private void alertone(String r)
	{
		alertDialogBuilder= new AlertDialog.Builder(this)
		.setMessage(r)
				.setNegativeButton("Ok", new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
							int which) {
						dialog1.dismiss();
					}
				}).show();
	}
	/**
	 * Works like the AboutUs version, differing only in the alert's wording and button label.
	 */
	public boolean CheckInternetConnection()
	{
		boolean internet = false;
		ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nf = cm.getActiveNetworkInfo();
        if (nf != null)
            internet = true;
        else {
    		new AlertDialog.Builder(this)
    		.setMessage("No Network Connectivity\nPlease check the connection and try again.")
    				.setNegativeButton("Okay", new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
    							int which) {

    					}
    				}).show();
        }
        
        return internet;
	}
	public void LaunchGooglePlay(String url)
	{ if(CheckInternetConnection()) 
	{
		Intent intt = new Intent(Intent.ACTION_VIEW);
		intt.setData(Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK opens the store or viewer app in its own task.
		intt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intt);
	}
	}

	/**
	 * Used for form validation messages. Ok closes only this alert, so the newsletter form stays
	 * open for correction.
	 */
	private void alert(String r)
	{
		alertDialogBuilder= new AlertDialog.Builder(this)
		.setMessage(r)
				.setNegativeButton("Ok", new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
							int which) {
					}
				}).show();
	}
}
