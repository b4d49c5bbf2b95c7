/*
 * Mutable record for one finished exam, as returned in the list from
 * DBHelper2.getListOfExamsFinished. In NeetExanResults each row shows SubjectId, STARTDATE and
 * Marks. Tapping a row passes MID, SubjectId, Marks and TOTALQUESTIONS on as intent extras.
 */
package com.valberex.neet.dbhelper;

public class ReportModel {
    private String MID;
    private String SubjectId;
    private String TOTALQUESTIONS;
    private String STATUS;
    private String EXAMENDDATE;
    private String STARTDATE;
    /**
     * Displayed in the results row's total-questions view and sent on as the "marks" extra.
     */
    private String Marks;
	/**
	 * Arguments are assigned by position, with Marks passed last even though it is the last field
	 * declared.
	 */
	public ReportModel(String mID, String subjectId, String tOTALQUESTIONS,
			String sTATUS, String eXAMENDDATE, String sTARTDATE, String marks) {
		super();
		MID = mID;
		SubjectId = subjectId;
		TOTALQUESTIONS = tOTALQUESTIONS;
		STATUS = sTATUS;
		EXAMENDDATE = eXAMENDDATE;
		STARTDATE = sTARTDATE;
		Marks = marks;
	}
	public String getMarks() {
		return Marks;
	}
	public void setMarks(String marks) {
		Marks = marks;
	}
	public String getMID() {
		return MID;
	}
	public void setMID(String mID) {
		MID = mID;
	}
	public String getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(String subjectId) {
		SubjectId = subjectId;
	}
	public String getTOTALQUESTIONS() {
		return TOTALQUESTIONS;
	}
	public void setTOTALQUESTIONS(String tOTALQUESTIONS) {
		TOTALQUESTIONS = tOTALQUESTIONS;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getEXAMENDDATE() {
		return EXAMENDDATE;
	}
	public void setEXAMENDDATE(String eXAMENDDATE) {
		EXAMENDDATE = eXAMENDDATE;
	}
	public String getSTARTDATE() {
		return STARTDATE;
	}
	public void setSTARTDATE(String sTARTDATE) {
		STARTDATE = sTARTDATE;
	}
	
	
}
