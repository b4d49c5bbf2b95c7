/*
 * Mutable holder that joins a question's text, options, CAns and SubjectId with the outcome of
 * answering it: ISCORRECT, CORRECTANSWER and SELECTEDANSWER. LogUtils.setQuestionReport reads the
 * text, the options and the two answer fields to build the coloured result HTML. There,
 * correctness is decided by comparing SELECTEDANSWER with CORRECTANSWER, not by reading ISCORRECT
 * or CAns.
 */
package com.valberex.neet.dbhelper;

public class QuestionReport {

	private String QID;
	private String QuestionName;
	private String Option1;
	private String Option2;
	private String Option3;
	private String Option4;
	private String CAns;
	private String SubjectId;
	/**
	 * Kept as a string; the HTML builder does not read it.
	 */
	private String ISCORRECT;
	private String CORRECTANSWER;
	private String SELECTEDANSWER;
	/**
	 * All eleven arguments are strings assigned by position, so the compiler will not catch values
	 * passed in the wrong order.
	 */
	public QuestionReport(String qID, String questionName, String option1,
			String option2, String option3, String option4, String cAns,
			String subjectId, String iSCORRECT, String cORRECTANSWER,
			String sELECTEDANSWER) {
		super();
		QID = qID;
		QuestionName = questionName;
		Option1 = option1;
		Option2 = option2;
		Option3 = option3;
		Option4 = option4;
		CAns = cAns;
		SubjectId = subjectId;
		ISCORRECT = iSCORRECT;
		CORRECTANSWER = cORRECTANSWER;
		SELECTEDANSWER = sELECTEDANSWER;
	}
	public String getQID() {
		return QID;
	}
	public void setQID(String qID) {
		QID = qID;
	}
	public String getQuestionName() {
		return QuestionName;
	}
	public void setQuestionName(String questionName) {
		QuestionName = questionName;
	}
	public String getOption1() {
		return Option1;
	}
	public void setOption1(String option1) {
		Option1 = option1;
	}
	public String getOption2() {
		return Option2;
	}
	public void setOption2(String option2) {
		Option2 = option2;
	}
	public String getOption3() {
		return Option3;
	}
	public void setOption3(String option3) {
		Option3 = option3;
	}
	public String getOption4() {
		return Option4;
	}
	public void setOption4(String option4) {
		Option4 = option4;
	}
	public String getCAns() {
		return CAns;
	}
	public void setCAns(String cAns) {
		CAns = cAns;
	}
	public String getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(String subjectId) {
		SubjectId = subjectId;
	}
	public String getISCORRECT() {
		return ISCORRECT;
	}
	public void setISCORRECT(String iSCORRECT) {
		ISCORRECT = iSCORRECT;
	}
	public String getCORRECTANSWER() {
		return CORRECTANSWER;
	}
	public void setCORRECTANSWER(String cORRECTANSWER) {
		CORRECTANSWER = cORRECTANSWER;
	}
	public String getSELECTEDANSWER() {
		return SELECTEDANSWER;
	}
	public void setSELECTEDANSWER(String sELECTEDANSWER) {
		SELECTEDANSWER = sELECTEDANSWER;
	}
	
	
}
