/*
 * Shows the user's finished exams as a list that can be filtered by subject, and opens a
 * per-question view for the exam that is tapped. onCreate creates the database helper, wires the
 * views and loads a banner ad. The list is filled only through the spinner's selection callback,
 * which calls displayListOfReports. That method queries DBHelper2 and binds either a
 * reportsAdapter over the results or a one-row placeholder. arrayReports is shared between the
 * query and the row click listener, so a click always reads the most recently loaded list.
 */
package com.valberex.neet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valberex.neet.dbhelper.DBHelper2;
import com.valberex.neet.dbhelper.ReportModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NeetExanResults extends ActionBarActivity {

	TextView iv_back;
	Spinner sp_selectsubject;
	/**
	 * Labels shown in the spinner; testTypes2 maps the same position to the query value, so both
	 * arrays must stay aligned index by index.
	 */
	String[] testTypes = { "All", "Chemistry", "Biology", "Physics" };
	String[] testTypes2 = { "All", "Chemistry", "Biology", "Physics" };

	ListView lv_details;
	/**
	 * Replaced on every query; the row click listener indexes into whatever list is current at
	 * click time.
	 */
	ArrayList<ReportModel> arrayReports;
	DBHelper2 mdbhelper;
	LinearLayout ll_ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neetexamresults);
		getSupportActionBar().hide();
		// Must exist before initializeViews, because the spinner listener set up there queries it.
		mdbhelper = new DBHelper2(NeetExanResults.this);
		arrayReports = new ArrayList<ReportModel>();
		initializeViews();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	public void initializeViews() {

		sp_selectsubject = (Spinner) findViewById(R.id.sp_selectsubject);
		lv_details = (ListView) findViewById(R.id.lv_details);
		ll_ad = (LinearLayout) findViewById(R.id.ll_ad);

		iv_back = (TextView) findViewById(R.id.iv_back);
		// The back label acts as a back button by handing off to the normal back handling.
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				NeetExanResults.this, android.R.layout.simple_list_item_1,
				testTypes);
		sp_selectsubject.setAdapter(adapter);
		sp_selectsubject
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// "All" is queried with an empty subject filter
						if (position == 0) {
							displayListOfReports("");
						} else {
							// Positions 1 to 3 pass the subject name itself, e.g. position 2
							// queries "Biology".
							displayListOfReports(testTypes2[position]);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	/**
	 * Loads finished exams for the given subject, where "" means all subjects, and rebinds
	 * lv_details with the result.
	 */
	public void displayListOfReports(String type) {

		arrayReports = new ArrayList<ReportModel>();
		// The empty list built on the line above is discarded here; the query result may be null,
		// which the check below treats like an empty list.
		arrayReports = mdbhelper.getListOfExamsFinished(type);
		if (arrayReports != null && arrayReports.size() > 0) {

			reportsAdapter adapter = new reportsAdapter(arrayReports,
					NeetExanResults.this);
			lv_details.setAdapter(adapter);
			lv_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent intent = new Intent(NeetExanResults.this,
							NeetExamResultQuestions.class);
					// If NeetExamResultQuestions is already in the task, the activities above it
					// are cleared instead of a second copy being stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// All four extras are the String values of the tapped ReportModel; the
					// receiving screen reads them under these exact keys.
					intent.putExtra("mid", arrayReports.get(position).getMID());
					intent.putExtra("sid",
							arrayReports.get(position).getSubjectId());
					intent.putExtra("marks", arrayReports.get(position)
							.getMarks());
					intent.putExtra("TOTALQUESTIONS", arrayReports.get(position)
							.getTOTALQUESTIONS());
					startActivity(intent);
				}

			});
		} else {
			// A single placeholder row; the listener of an earlier, filled list goes with it.
			String[] mdata = { "No data available" };
			ArrayAdapter<String> madapter = new ArrayAdapter<String>(
					NeetExanResults.this, android.R.layout.simple_list_item_1,
					mdata);
			lv_details.setAdapter(madapter);
			lv_details.setOnItemClickListener(null);
		}

	}

	/**
	 * Row adapter over a list of ReportModel; the list must be non-null, because getCount reads
	 * its size.
	 */
	public class reportsAdapter extends BaseAdapter {
		ArrayList<ReportModel> arraymodel;
		Context _context;

		public reportsAdapter(ArrayList<ReportModel> arraymodel,
				Context _context) {
			this.arraymodel = arraymodel;
			this._context = _context;
		}

		@Override
		public int getCount() {
			return arraymodel.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position boxed as an Integer, not the ReportModel; callers fetch the
			// model from arrayReports instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row is reused as is and only its texts are overwritten below, so every
			// field must be set on every call.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.neetexamresultinflater, parent, false);

			}

			TextView tv_subject = (TextView) convertView
					.findViewById(R.id.tv_subject);
			TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			TextView tv_totalquestions = (TextView) convertView
					.findViewById(R.id.tv_totalquestions);

			tv_subject.setText(arraymodel.get(position).getSubjectId());
			tv_date.setText(arraymodel.get(position).getSTARTDATE());
			// The row's total-questions view is given the marks value, not getTOTALQUESTIONS().
			tv_totalquestions.setText(arraymodel.get(position).getMarks());

			return convertView;
		}

	}

}
