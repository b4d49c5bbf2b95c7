/*
 * Mutable holder for one question: its id, question text, four options, CAns and SubjectId, all as
 * strings. LogUtils.setQuestion reads the question text and the four options to render it as HTML.
 */
package com.valberex.neet.dbhelper;

public class QuestionModel {
	/**
	 * Every field is null until set, whenever the no-argument constructor is used.
	 */
	private String QID, QuestionName, Option1, Option2, Option3, Option4, CAns,
			SubjectId;

	public QuestionModel() {
		super();
	}

	/**
	 * Arguments are assigned by position in the order given, so swapping two of them still
	 * compiles but stores the values under the wrong fields.
	 */
	public QuestionModel(String QID, String QuestionName, String Option1,
			String Option2, String Option3, String Option4, String CAns,
			String SubjectId) {
		super();
		this.QID = QID;
		this.QuestionName = QuestionName;
		this.Option1 = Option1;
		this.Option2 = Option2;
		this.Option3 = Option3;
		this.Option4 = Option4;
		this.CAns = CAns;
		this.SubjectId = SubjectId;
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

}
