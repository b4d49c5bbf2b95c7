/*
 * Static helpers for the exam screens. It holds two HTML text blocks, a switchable log wrapper,
 * today's date as a string, and two builders that turn question models into styled HTML. The only
 * mutable state is the private logging flag. The builders read getters only and insert their
 * values into the markup verbatim.
 */
package com.valberex.neet.dbhelper;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

	/**
	 * HTML markup kept as a constant string so a screen can render it as formatted text.
	 */
	public static String info = "<h3><b>Copyright@ studyhub.example</b></h1><p> This app is brought to you by studyhub.example . It is designed to assist improving your Knowledge regarding Biology,Physics and Chemistry.<h3><b>Disclaimer</b></h1><p> While we strive to ensure 100% accuracy with our content,and we cannot be held responsible for any damages caused by the information presented in this application.</b></p><p> We always make sure that the information provided here are correct and accurate at all times. </p></b><p> If you find a type error or wish to make an update to these pages, you may send a E-Mail briefly giving description of the page and updated info. You may post an E-Mail to info@studyhub.example and we shall make our best to update them accordingly.</p></b><p> As a last word, let us inform you that we are in no way responsible for any Legal Warranties either directly / indirectly in any case.</p></b>";
	
	/**
	 * A second block of HTML markup in the same style as info.
	 */
	public static String info1 = "<h3><b> This App is brought you by STUDYHUB.example</b></h3><p> The Indian Science Engineering Eligibility Test, Proposed by MHRD \ufffd National Level Test For Engineering in India. It is Expected that it will begin in 2013 and will make IITJEE and AIEEE a history in INDIA. Government Decision of scrapping IITJEE, AIEEE and other prestigious exams can prove a gift for students or a curse to them.ISEET, an Exam For Entrances In almost all the Technical Colleges of India Will be conducted in two phases Main And Advance. Main will be an objective type exam, and will test comprehension, critical thinking and logical reasoning. Advance will test problem-solving ability in basic science subjects.</p></b> <p> This Application contains total of 7000 MCQs.</p></b><p> Biology-2000 MCQs.</p></b><p> Physics-2500 MCQs.</p></b><p> Chemistry-2500 MCQs.</p></b><p> Click on subject to start exam.</p></b><p> Each attempt you can select questions from 10-50 (MCQ's).</p></b><p> Questions are randomised.</p></b><p> Instant result at end of the practice.</p></b><p> Click Reports icon to see the correctanswer and selected answer for each attempted question.</p></b>";

	/**
	 * With this false, d() drops every message; it has no setter, so turning logging on means
	 * editing this value.
	 */
	private static boolean enabled = false;

	public static void d(String tag, String message) {
		// Logs at verbose level through android.util.Log, and only when enabled is true.
		if (enabled)
			Log.v(tag, message);
	}

	public static String getDate() {
		// Produces day-month-year with two-digit day and month, a four-digit year and hyphens,
		// using the device's default locale.
		String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
		return currentDate;
	}

	/**
	 * Builds the question text in bold, followed by the four options as justified paragraphs
	 * numbered 1) to 4); a null option is rendered as the text "null".
	 */
	public static String setQuestion(QuestionModel qm) {

		String Section = "<b style='font-family:arial, helvetica, sans-serif; color:#00000'>"+ qm.getQuestionName()
				+ "</b>"
				+ "<br/><br/>"
				+ "<p style='margin:10px 2px 10px 1px; text-align:justify;font-family:arial, helvetica, sans-serif'>1) "
				+ qm.getOption1()
				+ "</p>"
				+ "<p style='margin:10px 2px 10px 1px; text-align:justify;font-family:arial, helvetica, sans-serif'>2) "
				+ qm.getOption2()
				+ "</p>"
				+ "<p style='margin:10px 2px 10px 1px; text-align:justify;font-family:arial, helvetica, sans-serif'>3) "
				+ qm.getOption3()
				+ "</p>"
				+ "<p style='margin:10px 2px 10px 1px; text-align:justify;font-family:arial, helvetica, sans-serif'>4) "
				+ qm.getOption4() + "</p>";

		return Section;
	}

	public static String setQuestionReport(QuestionReport qm) {
		String mColor = "#b91d47";
		// Matching is exact string equality, so the selected answer must be non-null; when it
		// equals the correct answer the selected line turns green (#1e7145), otherwise it stays
		// red (#b91d47).
		if (qm.getSELECTEDANSWER().equals(qm.getCORRECTANSWER())) {
			mColor = "#1e7145";
		}
		// Same layout as setQuestion, followed by the correct answer in green and the selected
		// option in mColor.
		String Section = "<b style='font-family:arial, helvetica, sans-serif; color:#2b5797'>"
				+ qm.getQuestionName()
				+ "</b>"
				+ "<br/><br/>"
				+ "<p style='margin:10px 2px 10px 1px; text-align:justify;font-family:arial, helvetica, sans-serif'>1) "
				+ qm.getOption1()
				+ "</p>"
				+ "<p style='margin:10px 2px 10px 1px; text-align:justify;font-family:arial, helvetica, sans-serif'>2) "
				+ qm.getOption2()
				+ "</p>"
				+ "<p style='margin:10px 2px 10px 1px; text-align:justify;font-family:arial, helvetica, sans-serif'>3) "
				+ qm.getOption3()
				+ "</p>"
				+ "<p style='margin:10px 2px 10px 1px; text-align:justify;font-family:arial, helvetica, sans-serif'>4) "
				+ qm.getOption4()
				+ "</p><br/><b style='color:#1e7145'>Correct Answer: "
				+ qm.getCORRECTANSWER()
				+ "</b><br/><br/><b style='color:"
				+ mColor
				+ "'>Selected Option: "
				+ qm.getSELECTEDANSWER() + "</b><br/>";
		return Section;
	}

}
