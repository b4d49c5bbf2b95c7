/*
 * Stores a multiple-choice question bank and exam progress in a local SQLite database with four
 * tables: questions, exam masters, per-question answers, and the questions picked for each exam.
 * Questions arrive from XML or JSON and are bulk-inserted in one transaction. An exam starts as a
 * master row with STATUS 'false'. Random questions for that exam's subject are copied into the
 * temporary table under its MID, and each answer is written to the test-details table keyed by MID
 * and QID. Setting STATUS to 'true' finishes the exam, and finished exams are then read back with
 * a count of correct answers as their marks.
 */
package com.valberex.neet.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.Toast;

import com.valberex.neet.XmlParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DBHelper2 extends SQLiteOpenHelper {
    /**
     * Column names shared by the CREATE statements, the queries and the XML/JSON readers, so one
     * name serves as both the SQL column and the input key; changing one changes all three.
     */
    public static String QID = "QID", QUESTIONNAME = "QuestionName", OPTION1 = "Option1", OPTION2 = "Option2",
            OPTION3 = "Option3", OPTION4 = "Option4", CHAPTERNAME = "ChapterName", SubjectId = "SubjectId", CANS = "CAns";
    /**
     * EXAMSTARTDATE maps to a column actually named STARTDATE, so raw SQL must use STARTDATE
     * rather than the constant's name.
     */
    public static String MID = "MID", TOTALQUESTIONS = "TOTALQUESTIONS", STATUS = "STATUS", EXAMSTARTDATE = "STARTDATE"
            , EXAMENDDATE = "EXAMENDDATE";
    public static String TBL_MASTER = "tblmaster";
    public static String ISCORRECT = "ISCORRECT", CORRECTANSWER = "CORRECTANSWER";
    public static String SELECTEDANSWER = "SELECTEDANSWER";
    public static String TBL_TESTDETAILS = "tbltestdetails";
    public static String TIMETAKEN = "TIMETAKEN", CREATEDON = "CREATEDON";
    public static String TBL_TEMPQUESTIONS = "TBL_TEMPQUESTIONS";
    public static String SNO = "sno";
    /**
     * Tag name of the repeating XML element that insertData turns into one question each.
     */
    private static String table = "table";
    /**
     * Holds the element list from the most recent insertData parse; it is overwritten on every
     * call.
     */
    NodeList nodeList;
    private SQLiteDatabase mDatabase;
    private static String DBNAME = "qpapers.db", TBL_QUESTIONS = "tblquestions";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade, which drops every table and its
     * rows.
     */
    private static int VERSION = 9;
    private SharedPreferences sf;
    private Context mContext;
    /**
     * QID is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, as both bulk
     * inserts do.
     */
    private static String TABLECREATE1 = " CREATE TABLE "
            + TBL_QUESTIONS + " (" + QID + " INTEGER PRIMARY KEY," + QUESTIONNAME + " TEXT NOT NULL,"
            + OPTION1 + " TEXT NOT NULL," + OPTION2 + " TEXT NOT NULL," + OPTION3 + " TEXT NOT NULL,"
            + OPTION4 + " TEXT NOT NULL," + CANS + " TEXT NOT NULL," + SubjectId + " TEXT )";
    /**
     * STATUS holds the text 'false' for an exam in progress and 'true' once updateMasterstatus
     * finishes it; the lookups compare against those exact strings.
     */
    public static String TABLECREATE2 = " CREATE TABLE "
            + TBL_MASTER + "(" + MID + " INTEGER PRIMARY KEY," + SubjectId + " TEXT NOT NULL,"
            + TOTALQUESTIONS+ " TEXT NOT NULL," + STATUS + " TEXT NOT NULL," + EXAMENDDATE + " TEXT NOT NULL,"
            + EXAMSTARTDATE + " TEXT NOT NULL)";
    /**
     * sno is an INTEGER PRIMARY KEY, so each new answer row gets a larger sno than the existing
     * ones, and getLastQidOfPreviousQuestionPaper relies on that to find the latest answer.
     */
    public static String TABLECREATE3 = " CREATE TABLE "
            + TBL_TESTDETAILS + "(" + "sno"+" INTEGER PRIMARY KEY," + MID + " INTEGER," + QID + " INTEGER,"
            + ISCORRECT + " TEXT," + SELECTEDANSWER + " TEXT," + CORRECTANSWER + " TEXT,"+ SubjectId + " TEXT,"
            + TIMETAKEN + " TEXT," + CREATEDON + " TEXT, FOREIGN KEY(MID) REFERENCES " + TBL_MASTER + "(" + MID + "))";

    /**
     * One row per question chosen for an exam; sno grows in the order getTempQuestionFromQuestions
     * inserts them, so it gives the question sequence within an exam.
     */
    public static String TABLECREATE4 = " CREATE TABLE "
            + TBL_TEMPQUESTIONS + "(" + SNO + " INTEGER PRIMARY KEY," + MID + " INTEGER," + QID + " INTEGER NOT NULL,"
            + CANS + " TEXT NOT NULL,"+ SubjectId+" TEXT, FOREIGN KEY(MID) REFERENCES " + TBL_MASTER + "(" + MID + "), FOREIGN KEY(QID) REFERENCES " + TBL_QUESTIONS + "(" + QID + "))";

    /**
     * The context is kept for onUpgrade's toast and for the SharedPreferences flag written after a
     * bulk insert.
     */
    public DBHelper2(Context context) {
        super(context, DBNAME, null, VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The four CREATE statements run in order inside one try; if one throws, the rest are
        // skipped and the failure is only logged.
        try {
            db.execSQL(TABLECREATE1);
            db.execSQL(TABLECREATE2);
            db.execSQL(TABLECREATE3);
            db.execSQL(TABLECREATE4);
            LogUtils.d(SubjectId, "oncreate");
        } catch (SQLException e) {
            LogUtils.d("Oncreate", "failedtocreate table");
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading keeps no data: all four tables are dropped and then rebuilt by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TBL_QUESTIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TBL_MASTER);
        db.execSQL("DROP TABLE IF EXISTS " + TBL_TESTDETAILS);
        db.execSQL("DROP TABLE IF EXISTS " + TBL_TEMPQUESTIONS);
        onCreate(db);
        LogUtils.d("onUpgrade", "onUpgrade");
        // Shows a toast, so this path needs a context that can display one.
        Toast.makeText(mContext, "onUpgrade", Toast.LENGTH_SHORT).show();


    }

    /**
     * Parses the XML source into QuestionModel objects, one per table element, and then stores
     * them all through insertValues2 with the same pos.
     */
    public void insertData(InputSource inputSource, int pos) {
        ArrayList<QuestionModel> menuItems = new ArrayList<QuestionModel>();
        mDatabase = this.getWritableDatabase();
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(inputSource);
            doc.getDocumentElement().normalize();
            // Elements are matched by tag name anywhere in the document, not only as direct
            // children of the root.
            this.nodeList = doc.getElementsByTagName(table);
            XmlParser parser = new XmlParser();
            // Each field is read through XmlParser using the column name as the child key. The
            // parsed QID is kept on the model, but insertValues2 does not insert it.
            for (int i = 0; i < nodeList.getLength(); i++) {
                QuestionModel qm = new QuestionModel();
                Element e = (Element) nodeList.item(i);
                qm.setQID(parser.getValue(e, QID));
                qm.setQuestionName(parser.getValue(e, QUESTIONNAME));
                qm.setOption1(parser.getValue(e, OPTION1));
                qm.setOption2(parser.getValue(e, OPTION2));
                qm.setOption3(parser.getValue(e, OPTION3));
                qm.setOption4(parser.getValue(e, OPTION4));
                qm.setCAns(parser.getValue(e, CANS));
                qm.setSubjectId(parser.getValue(e, SubjectId));
                menuItems.add(qm);
                Log.e("size", "" + menuItems.size());
            }
            // Runs only if parsing completes; on a parse or I/O exception the trace is printed and
            // nothing is inserted.
            insertValues2(menuItems, pos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }


    }

    /**
     * Removes the selected-question rows of every exam for this subject. Answers and master rows
     * are left in place.
     */
    public void deleteData(String subjectid) {
        SQLiteDatabase ss = this.getReadableDatabase();
        String delete = "DELETE FROM " + TBL_TEMPQUESTIONS + " WHERE " + SubjectId + "='" + subjectid + "'";
        ss.execSQL(delete);
    }

    /**
     * Empties the whole question bank. Temporary question rows that still point at those QIDs
     * remain.
     */
    public void deleteData() {
        SQLiteDatabase ss = this.getReadableDatabase();
        String delete = "DELETE FROM " + TBL_QUESTIONS;
        ss.execSQL(delete);
    }

    /**
     * Inserts every model through one compiled statement inside a single transaction, which is
     * much faster than one insert per row. QID is not bound, so SQLite assigns new ids.
     */
    public void insertValues2(ArrayList<QuestionModel> jarray, int pos) {
        SQLiteDatabase ss = this.getReadableDatabase();
        QuestionModel jobject;
        String sql = "INSERT INTO " + TBL_QUESTIONS + "(" + QUESTIONNAME + "," + OPTION1 + "," + OPTION2 + "," + OPTION3 + ","
                + OPTION4 + "," + SubjectId + "," + CANS + ") VALUES (?,?,?,?,?,?,?)";
        // getReadableDatabase normally returns the same writable database object, which is why
        // inserts work through it.
        ss.beginTransaction();

        SQLiteStatement stmt = ss.compileStatement(sql);
        for (int i = 0; i < jarray.size(); i++) {
            jobject = jarray.get(i);
            stmt.bindString(1, jobject.getQuestionName());
            stmt.bindString(2, jobject.getOption1());
            stmt.bindString(3, jobject.getOption2());
            stmt.bindString(4, jobject.getOption3());
            stmt.bindString(5, jobject.getOption4());
            // bindString does not accept null, so every field of every model must be non-null. One
            // null field throws before the transaction is marked successful.
            stmt.bindString(6, jobject.getSubjectId());
            stmt.bindString(7, jobject.getCAns());
            stmt.execute();
            stmt.clearBindings();
        }
        // The transaction commits only when every row has executed. Any thrown exception skips
        // this line, and endTransaction is then never reached either.
        ss.setTransactionSuccessful();
        ss.endTransaction();
        // When pos is 2, the boolean "key" in the "onetimerun" preferences is set to true after
        // the batch commits. Other pos values insert without touching the flag.
        if (pos == 2) {
            sf = mContext.getSharedPreferences("onetimerun", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sf.edit();
            ed.putBoolean("key", true);
            ed.commit();
            Log.e(SubjectId, "inserted");
        }

    }



    /**
     * Same bulk insert as insertValues2, but rows come from a JSONArray whose objects use the
     * column names as keys.
     */
    public void insertValues(JSONArray jarray, int pos) {
        SQLiteDatabase ss = this.getReadableDatabase();

        JSONObject jobject;
        String sql = "INSERT INTO " + TBL_QUESTIONS + "(" + QUESTIONNAME + "," + OPTION1 + "," + OPTION2 + "," + OPTION3 + ","
                + OPTION4 + "," + SubjectId + "," + CANS + ") VALUES (?,?,?,?,?,?,?)";
        ss.beginTransaction();

        SQLiteStatement stmt = ss.compileStatement(sql);
        for (int i = 0; i < jarray.length(); i++) {
            try {
                // A row whose object is missing any of the seven keys throws JSONException and is
                // skipped silently. The next row rebinds all seven parameters, so earlier partial
                // bindings do not carry over.
                jobject = jarray.getJSONObject(i);
                stmt.bindString(1, jobject.getString(DBHelper2.QUESTIONNAME));
                stmt.bindString(2, jobject.getString(DBHelper2.OPTION1));
                stmt.bindString(3, jobject.getString(DBHelper2.OPTION2));
                stmt.bindString(4, jobject.getString(DBHelper2.OPTION3));
                stmt.bindString(5, jobject.getString(DBHelper2.OPTION4));
                stmt.bindString(6, jobject.getString(DBHelper2.SubjectId));
                stmt.bindString(7, jobject.getString(DBHelper2.CANS));
                stmt.execute();
                stmt.clearBindings();
            } catch (JSONException e) {
            }
        }
        // Commits whatever rows succeeded, even when some JSON entries were skipped.
        ss.setTransactionSuccessful();
        ss.endTransaction();
        if (pos == 2) {
            sf = mContext.getSharedPreferences("onetimerun", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sf.edit();
            ed.putBoolean("key", true);
            ed.commit();
            Log.d(SubjectId, "inserted");
        }

    }

    //----------------------------------RETURNS EXAM STATUS------------------------------------------------------------------------------
    public boolean getExamStatus(String subjectid) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        // Returns true when at least one unfinished exam, with STATUS 'false', exists for the
        // subject. Only the first row is checked.
        String where = DBHelper2.STATUS + "='false' AND " + DBHelper2.SubjectId + "=" + "'" + subjectid + "'";
        Cursor c = sdb.query(true, TBL_MASTER, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    //--------------------------------returns mid for a subjectid-------------------------------------------------------------------------------------------------------------
    public String getExamStatusOfSubjectId(String subjectid) {
        String Status;
        SQLiteDatabase sdb = this.getReadableDatabase();
        // Uses the same filter as getExamStatus but returns the first unfinished exam's MID, or ""
        // when none exists.
        String where = DBHelper2.STATUS + "='false' AND " + DBHelper2.SubjectId + "=" + "'" + subjectid + "'";
        Cursor c = sdb.query(true, TBL_MASTER, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            Status = c.getString(c.getColumnIndex(DBHelper2.MID));
        } else {
            Status = "";
        }
        c.close();
        return Status;
    }

    //----------------------------------returns mid of the unfinished exam for a subjectid------------------------------------------------------------------------------
    public String getMasterId(String status, String subjectid) {
        String mid;
        SQLiteDatabase sdb = this.getReadableDatabase();
        // Uses the same unfinished-exam filter as getExamStatusOfSubjectId and returns the first
        // MID, or "" when none is found.
        String where = DBHelper2.STATUS + "='false' AND " + DBHelper2.SubjectId + "=" + "'" + subjectid + "'";
        Cursor c = sdb.query(true, TBL_MASTER, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            mid = c.getString(c.getColumnIndex(DBHelper2.MID));
        } else {
            mid = "";
        }
        return mid;
    }

    // --------------------returns count of questions for a mid in testdetails---------------------------------------------------------------------------------------------------------
    public int getCount(String mid) {
        int count = 0;
        SQLiteDatabase sdb = this.getReadableDatabase();
        // Counts answer rows for the exam, which is how many distinct questions have an answer
        // stored, because insertTestDetails updates rather than duplicates. Returns 0 when the
        // cursor has no row.
        String where = "SELECT COUNT (*) FROM " + TBL_TESTDETAILS + " WHERE " + DBHelper2.MID + "=" + "'" + mid + "'";
        Cursor res = sdb.rawQuery(where, null);
        if (res != null && res.moveToFirst()) {
            count = res.getInt(0);
            res.close();
            return count;
        } else {
            return count;

        }
    }

    // --------------------returns count of questions for a mid in tempquestionstable---------------------------------------------------------------------------------------------------------
    public int getCountOfTempQuestions(String mid) {
        int count = 0;
        SQLiteDatabase sdb = this.getReadableDatabase();
        // Counts the questions selected for the exam; compared with getCount, this shows how many
        // are still unanswered.
        String where = "SELECT COUNT (*) FROM " + TBL_TEMPQUESTIONS + " WHERE " + DBHelper2.MID + "=" + "'" + mid + "'";
        Cursor res = sdb.rawQuery(where, null);
        if (res != null && res.moveToFirst()) {
            count = res.getInt(0);
            res.close();
            return count;
        } else {
            return count;

        }
    }


    /**
     * Finds the QID of the most recently inserted answer for the exam and subject, by taking the
     * highest sno. Returns "" when nothing has been answered yet.
     */
    public String getLastQidOfPreviousQuestionPaper(String mid, String subjectid) {
        String QID = "";
        SQLiteDatabase sdb = this.getReadableDatabase();
        // Example: rows with sno 4, 7 and 9 for this MID and subject give the QID from the row
        // with sno 9.
        String selectQuery = "SELECT * FROM " + TBL_TESTDETAILS + " WHERE " + DBHelper2.MID +
                "=" + "'" + mid + "' AND " + SubjectId + "=" + "'" + subjectid + "'" + " ORDER BY sno DESC LIMIT 1";
        Cursor c = sdb.rawQuery(selectQuery, null);
        if (c != null && c.moveToFirst()) {
            QID = c.getString(c.getColumnIndex(DBHelper2.QID));
        }

        c.close();
        return QID;
    }

//-----------insert in master table------------------------------------------------------------------------------

    public void insertNewExam(String subjectId, String totalquestions, String status, String examenddate, String startdate) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DBHelper2.SubjectId, subjectId);
        cv.put(DBHelper2.TOTALQUESTIONS, totalquestions);
        cv.put(DBHelper2.STATUS, status);
        cv.put(DBHelper2.EXAMSTARTDATE, startdate);
        cv.put(DBHelper2.EXAMENDDATE, examenddate);
        // insert returns the new row id, or -1 on failure; MID is assigned by SQLite and is not
        // returned, so callers look it up with getMasterId.
        long r = sdb.insert(TBL_MASTER, null, cv);
        if (r > 0) {
            Log.d("newexam", "inserted in TBL_MASTER");
        } else {
            Log.d("newexam", "not inserted in TBL_MASTER");
        }
    }

    //------------------------------------updates table

    public void updateMasterstatus(String mid, String enddate) {
        // Marks the exam finished by setting STATUS to 'true' and storing the end date. From then
        // on the unfinished-exam lookups no longer see it, and getListOfExamsFinished does.
        SQLiteDatabase sdb = this.getReadableDatabase();
        String where = DBHelper2.MID + "=" + "'" + mid + "'";
        ContentValues cv = new ContentValues();
        cv.put(DBHelper2.STATUS, "true");
        cv.put(DBHelper2.EXAMENDDATE, enddate);
        long r = sdb.update(TBL_MASTER, cv, where, null);
        if (r > 0) {
            Log.d("newexam", "updated in TBL_MASTER");
        } else {
            Log.d("newexam", "not updated in TBL_MASTER");
        }
    }

    /**
     * Picks up to limit random questions of the subject and copies each one's QID, CAns and
     * SubjectId into the temporary table under masterid. Nothing is cleared first, so calling it
     * twice for one exam adds a second set.
     */
    public void getTempQuestionFromQuestions(String limit, String subjectid, String masterid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String where = SubjectId + "=" + "'" + subjectid + "'";
        String orderby = "RANDOM()";
        // limit is passed as SQL text. For example, "30" on a subject with 100 questions inserts
        // 30 rows, while a subject with only 12 questions inserts all 12. A null limit takes every
        // question in random order.
        Cursor c = db.query(true, TBL_QUESTIONS, null, where, null, null, null, orderby, limit);
        if (c != null && c.moveToFirst()) {
            do {
                // Each row is inserted with its own call while the cursor is still open, so the
                // rows are not grouped in a single transaction.
                insertTempQuestions(masterid, c.getString(c.getColumnIndex(DBHelper2.QID)), c.getString(c.getColumnIndex(DBHelper2.CANS)), c.getString(c.getColumnIndex(DBHelper2.SubjectId)));
            }
            while (c.moveToNext());
        }
        c.close();
    }

    /**
     * Adds one selected question to an exam; SQLite assigns sno, which gives the question's
     * position in the sequence.
     */
    public void insertTempQuestions(String mid, String qid, String correctanswer, String subjectid) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DBHelper2.MID, mid);
        cv.put(DBHelper2.QID, qid);
        cv.put(DBHelper2.CANS, correctanswer);
        cv.put(DBHelper2.SubjectId, subjectid);
        long r = sdb.insert(TBL_TEMPQUESTIONS, null, cv);
        if (r > 0) {
            LogUtils.d("tempquestions", "Inserted");
        }
    }


    /**
     * Returns the QIDs selected for this exam and subject, in the order the query yields them, or
     * an empty list when there are none.
     */
    public ArrayList<String> getTempQuestions(String mid, String subjectid) {
        ArrayList<String> tempqids = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String where = DBHelper2.MID + "=" + "'" + mid + "' AND " + SubjectId + "=" + "'" + subjectid + "'";
        Cursor c = db.query(true, TBL_TEMPQUESTIONS, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                tempqids.add(c.getString(c.getColumnIndex(DBHelper2.QID)));
            }
            while (c.moveToNext());
        }
        c.close();
        return tempqids;
    }


    /**
     * Upserts one answer. If a row for this MID and QID already exists, all its columns are
     * overwritten; otherwise a new row with a new sno is inserted. Changing an answer therefore
     * keeps a single row per question.
     */
    public void insertTestDetails(String mid, String questionid, String iscorrect, String selectedanswer,
                                  String correctanswer, String timetaken, String createdon, String subjectid) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DBHelper2.MID, mid);
        cv.put(DBHelper2.QID, questionid);
        cv.put(DBHelper2.ISCORRECT, iscorrect);
        cv.put(DBHelper2.SELECTEDANSWER, selectedanswer);
        cv.put(DBHelper2.CORRECTANSWER, correctanswer);
        cv.put(DBHelper2.TIMETAKEN, timetaken);
        cv.put(DBHelper2.CREATEDON, createdon);
        cv.put(DBHelper2.SubjectId,subjectid);
        // The existence check is a separate query before the write, so two calls racing on the
        // same question could both take the insert branch.
        if (checkQuestionIntestdetails(mid, questionid)) {
            String where = DBHelper2.MID + "=" + "'" + mid + "' AND " + DBHelper2.QID + "=" + "'" + questionid + "'";
            long r = sdb.update(TBL_TESTDETAILS, cv, where, null);
            if (r > 0) {
                Log.d("testdetails", "Updated");
            }
        } else {
            long r1 = sdb.insert(TBL_TESTDETAILS, null, cv);
            if (r1 > 0) {
                Log.d("testdetails", "inserted");
            }
        }
    }

    /**
     * Returns true when an answer row exists for this exam and question; insertTestDetails uses it
     * to choose between update and insert.
     */
    public boolean checkQuestionIntestdetails(String mid, String qid) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        String where = DBHelper2.MID + "=" + "'" + mid + "' AND " + DBHelper2.QID + "=" + "'" + qid + "'";
        Cursor c = sdb.query(true, TBL_TESTDETAILS, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * Returns true when the question was selected for this exam, checked against the temporary
     * table rather than the answers.
     */
    public boolean getQuestionInsertedStatus(String mid, String questionid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String where = DBHelper2.MID + "=" + "'" + mid + "' AND " + DBHelper2.QID + "=" + "'" + questionid + "'";
        Cursor c = db.query(true, TBL_TEMPQUESTIONS, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * Overwrites an existing answer row but never inserts one, so nothing is stored if the
     * question was never answered. SubjectId is not in the values and stays as it was.
     */
    public void updateTestDetails(String mid, String questionid, String iscorrect, String selectedanswer,
                                  String correctanswer, String timetaken, String createdon) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        String where = DBHelper2.MID + "=" + "'" + mid + "' AND " + DBHelper2.QID + "=" + "'" + questionid + "'";
        ContentValues cv = new ContentValues();
        cv.put(DBHelper2.MID, mid);
        cv.put(DBHelper2.QID, questionid);
        cv.put(DBHelper2.ISCORRECT, iscorrect);
        cv.put(DBHelper2.SELECTEDANSWER, selectedanswer);
        cv.put(DBHelper2.CORRECTANSWER, correctanswer);
        cv.put(DBHelper2.TIMETAKEN, timetaken);
        cv.put(DBHelper2.CREATEDON, createdon);
        long r = sdb.update(TBL_TESTDETAILS, cv, where, null);
        if (r > 0) {
            Log.d("testdetails", "updated");
        }

    }

    /**
     * Returns the QID of the last row of the exam's answers as the query returns them, or "" when
     * there are none.
     */
    public String getQidFromPreviousTestid(String mid) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        String where = DBHelper2.MID + "=" + "'" + mid + "'";
        Cursor c = sdb.query(true, TBL_TESTDETAILS, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            // The query has no ORDER BY, so last means last in result order;
            // getLastQidOfPreviousQuestionPaper orders by sno instead.
            c.moveToLast();
            String qid = c.getString(c.getColumnIndex(DBHelper2.QID));
            return qid;
        }
        return "";
    }

    // gets Sno from tbl_tempquestions for an Question(qid)
    public int getSNoFromQid(String qid) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        // The match uses only QID, so if one question was selected for several exams, the sno of
        // the first row returned is used. Returns -1 when the question is not in the table.
        String where = DBHelper2.QID + "=" + "'" + qid + "'";
        Cursor c = sdb.query(true, TBL_TEMPQUESTIONS, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {

            int qid1 = Integer.parseInt(c.getString(c.getColumnIndex(DBHelper2.SNO)));

            return qid1;
        }
        return -1;
    }

    // gets the Question id (qid) from tbl_tempquestions for an sno
    public String getQidFromSno(String sno) {
        String QID;
        SQLiteDatabase sdb = this.getReadableDatabase();
        // Looks up the question at a position in the selection sequence; an sno with no row gives
        // "".
        String where = DBHelper2.SNO + "=" + "'" + sno + "'";
        Cursor c = sdb.query(true, TBL_TEMPQUESTIONS, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            QID = c.getString(c.getColumnIndex(DBHelper2.QID));
        } else {
            QID = "";
        }
        return QID;
    }


    // gets the qid stored for an sno in tbl_tempquestions
    public String getCountOftbltestdetails(String sno) {
        String QID;
        SQLiteDatabase sdb = this.getReadableDatabase();
        // Performs the same lookup as getQidFromSno, from sno to QID in the temporary table, and
        // returns "" when no row matches.
        String where = DBHelper2.SNO + "=" + "'" + sno + "'";
        Cursor c = sdb.query(true, TBL_TEMPQUESTIONS, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            QID = c.getString(c.getColumnIndex(DBHelper2.QID));
        } else {
            QID = "";
        }
        return QID;
    }

    //----------returns QuestionModel when Qid is passed as parameter------------------------------------------------------------------------------------------------------------------------------------------------------------

    public QuestionModel getQuestionUsingQid(String qid) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        String where = DBHelper2.QID + "=" + "'" + qid + "'";
        Cursor c = sdb.query(true, TBL_QUESTIONS, null, where, null, null, null, null, null);
        // Stays null when no question has this QID, so callers must check for null before using
        // the result.
        QuestionModel questionModel = null;

        if (c != null && c.moveToFirst()) {
            questionModel = new QuestionModel(c.getString(c.getColumnIndex(QID)),c.getString(c.getColumnIndex(QUESTIONNAME))
                    , c.getString(c.getColumnIndex(OPTION1)), c.getString(c.getColumnIndex(OPTION2))
                    , c.getString(c.getColumnIndex(OPTION3)), c.getString(c.getColumnIndex(OPTION4))
                    , c.getString(c.getColumnIndex(CANS)), c.getString(c.getColumnIndex(SubjectId)));
            c.close();
            return questionModel;
        }
        c.close();
        return questionModel;
    }

    //----------returns Details from testTABLE for selected and correct answer------------------------------------------------------------------------------------------------------------------------------------------------------------

    public QuestionModelSelected getSelectedAnswer(String qid, String mid) {
        SQLiteDatabase sdb = this.getReadableDatabase();
        String where = DBHelper2.QID + "=" + "'" + qid + "' AND " + DBHelper2.MID + "=" + "'" + mid + "'";

        Cursor c = sdb.query(true, TBL_TESTDETAILS, null, where, null, null, null, null, null);
        // Null means no answer has been stored yet for this question in this exam.
        QuestionModelSelected questionModel = null;

        if (c != null && c.moveToFirst()) {
            questionModel = new QuestionModelSelected(c.getString(c.getColumnIndex(QID)),c.getString(c.getColumnIndex(ISCORRECT))
                    , c.getString(c.getColumnIndex(CORRECTANSWER)), c.getString(c.getColumnIndex(SELECTEDANSWER)));
            c.close();
            return questionModel;
        }
        c.close();
        return questionModel;
    }

    /**
     * Builds one ReportModel per finished exam, with STATUS 'true', and attaches the marks
     * computed from the exam's answers.
     */
    public ArrayList<ReportModel> getListOfExamsFinished(String subjectid) {
        ArrayList<ReportModel> exams = new ArrayList<>();
        SQLiteDatabase sdb = this.getReadableDatabase();
        String where;
        // An empty subject id means finished exams of all subjects; a null one throws here.
        if (subjectid.isEmpty()) {
            where = DBHelper2.STATUS + "='true'";
        } else {
            where = DBHelper2.SubjectId + "=" + "'" + subjectid + "' AND " + DBHelper2.STATUS + "='true'";
        }
        Cursor c = sdb.query(true, TBL_MASTER, null, where, null, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                // Runs a separate count query for each exam row, so a list of n exams takes n + 1
                // queries.
                String marks = getMarksByMid(c.getString(c.getColumnIndex(MID)));

                ReportModel report = new ReportModel(c.getString(c.getColumnIndex(MID)),c.getString(c.getColumnIndex(SubjectId))
                        , c.getString(c.getColumnIndex(TOTALQUESTIONS)), c.getString(c.getColumnIndex(STATUS))
                        , c.getString(c.getColumnIndex(EXAMENDDATE)), c.getString(c.getColumnIndex(EXAMSTARTDATE))
                        , marks);
                exams.add(report);
            }
            while (c.moveToNext());
        } else {
            // With no finished exams the method returns null, not an empty list, so callers must
            // handle null.
            exams = null;
        }
        c.close();
        return exams;
    }

    /**
     * Marks are the number of answer rows with ISCORRECT 'true' for the exam. For example, three
     * correct rows give "Marks:  3". There is no negative marking, and wrong or unanswered
     * questions count as zero.
     */
    private String getMarksByMid(String mid) {
        int count = 0;
        SQLiteDatabase sdb = this.getReadableDatabase();
        String where = "SELECT COUNT (*) FROM " + TBL_TESTDETAILS + " WHERE " + DBHelper2.MID + "=" + "'" + mid + "' AND " + ISCORRECT + "='true'";
        Cursor res = sdb.rawQuery(where, null);
        if (res != null && res.moveToFirst()) {
            count = res.getInt(0);
            res.close();
            return "Marks:  " + count;
        } else {
            return "Marks:  " + count;
        }
    }

    // gets a Cursor joining TBL_TESTDETAILS and TBL_QUESTIONS for a MasterId (mid), used for the report view
    public Cursor getReportOfExam(String mid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Pairs each answer row of the exam with its question row by QID. Answers whose QID no
        // longer exists in the question bank are dropped by the join.
        String rawquery = "SELECT * FROM " + TBL_TESTDETAILS + " a," + TBL_QUESTIONS + " b  WHERE a." + DBHelper2.MID + "=" + "'" + mid + "'" + " AND a." + DBHelper2.QID + "=" + "b." + DBHelper2.QID;
        // The cursor is returned open, so the caller owns it and must close it.
        Cursor c = db.rawQuery(rawquery, null);
        return c;
    }

    /**
     * Returns up to 40 random distinct questions from every subject, as an open cursor the caller
     * must close.
     */
    public Cursor getMockQuestions() {
        SQLiteDatabase db = this.getReadableDatabase();
        String orderby = "RANDOM()";
        String limit = "40";
        return db.query(true, TBL_QUESTIONS, null, null, null, null, null, orderby, limit);
    }
    /**
     * Runs the same unfiltered query as the no-argument version; the mid argument does not appear
     * in the query.
     */
    public Cursor getMockQuestions(String mid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String orderby = "RANDOM()";
        String limit = "40";
        return db.query(true, TBL_QUESTIONS, null, null, null, null, null, orderby, limit);
    }
}
