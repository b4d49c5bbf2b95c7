/*
 * Mutable holder for one answered question: the question id, ISCORRECT, the correct answer and the
 * selected answer, all kept as strings.
 */
package com.valberex.neet.dbhelper;

public class QuestionModelSelected {

	private String QID, ISCORRECT, CORRECTANSWER, SELECTEDANSWER;

	public QuestionModelSelected() {
		super();
	}

	/**
	 * Arguments are assigned by position, with the correct answer before the selected answer.
	 */
	public QuestionModelSelected(String qID, String iSCORRECT,
			String cORRECTANSWER, String sELECTEDANSWER) {
		super();
		QID = qID;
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
