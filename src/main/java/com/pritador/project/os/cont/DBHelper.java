/*
 * Manages a local SQLite database with one table of bazar rows and two tables of identical layout
 * that map an akada value to patti values. SQLiteOpenHelper runs onCreate the first time the
 * database is opened, and it creates all three tables. The save methods insert one row and report
 * success as a boolean, the get methods return one text column as a list, and the delete methods
 * empty a table without dropping it. Every method opens the database through getWritableDatabase,
 * and none closes it.
 */
package com.pritador.project.os.cont;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Stays at 1, so onUpgrade runs only if this number is raised.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "BAZAR1.db";
    private static final String MYBAZAR = "MYBAZAR";
    private static final String BAZAR_ID = "BAZAR_ID";
    private static final String BAZAR_NAME = "BAZAR_NAME";
    private static final String OPENTIME = "OPENTIME";
    private static final String CLOSETIME = "CLOSETIME";
    private static final String RESULT = "RESULT";
    private static final String ICON = "ICON";
    private static final String PATTI_TABLE = "PATTI_TABLE";
    private static final String PATTI_TABLEJ = "PATTI_TABLEJ";
    private static final String PATTI_ID = "PATTI_ID";
    private static final String PATTI = "PATTI";
    private static final String AKADA = "AKADA";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createBazarTable(db);
        createpatti(db);
        createpattiJ(db);
    }

    private void createBazarTable(SQLiteDatabase db) {
        // BAZAR_ID is an INTEGER PRIMARY KEY, so SQLite fills it with a new rowid when an insert
        // leaves it out, as saveData does.
        String createBazarStatement = "CREATE TABLE "+MYBAZAR+" (BAZAR_ID INTEGER PRIMARY KEY, " +
                BAZAR_NAME + " VARCHAR(100)," +
                OPENTIME + " VARCHAR(100)," +
                CLOSETIME + " VARCHAR(100)," +
                RESULT + " VARCHAR(100), " +
                ICON + " VARCHAR(100));";

       db.execSQL(createBazarStatement);
    }

    private void createpatti(SQLiteDatabase db) {
        String createPattiTable = "CREATE TABLE "+PATTI_TABLE+" (PATTI_ID INTEGER PRIMARY KEY, " +
                PATTI + " VARCHAR(100)," +
                AKADA + " VARCHAR(100));";

        db.execSQL(createPattiTable);
    }
    /**
     * Same columns as PATTI_TABLE, but a separate table, so the two sets of akada and patti rows
     * never mix; savePattiJ, getPattiJ and deletTableJ act only on this one.
     */
    private void createpattiJ(SQLiteDatabase db) {
        String createPattiTable = "CREATE TABLE "+PATTI_TABLEJ+" (PATTI_ID INTEGER PRIMARY KEY, " +
                PATTI + " VARCHAR(100)," +
                AKADA + " VARCHAR(100));";

        db.execSQL(createPattiTable);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
    /**
     * The parameters shadow the column-name constants, so the statement reaches the constants
     * through this; the icon int is bound as its decimal string, so 7 is stored as "7" in a
     * VARCHAR column.
     */
    public boolean saveData(String BAZAR_NAME, String OPENTIME, String CLOSETIME, String RESULT, int ICON) {

        SQLiteDatabase db = this.getWritableDatabase();

        String BAZAR_INSERT = "INSERT INTO " + MYBAZAR + " ( " + this.BAZAR_NAME + " , " + this.OPENTIME + " , " + this.CLOSETIME + " , " + this.RESULT + " , " + this.ICON + ") VALUES ( " +
                "? , ? , ? , ?,?);";
        try {
            // Values go in as bound arguments, not concatenated text; any exception is swallowed
            // and reported only as false.
            db.execSQL(BAZAR_INSERT, new Object[]{BAZAR_NAME, OPENTIME, CLOSETIME, RESULT, String.valueOf(ICON)});
            return  true;
        } catch (Exception e) {
            return  false;
        }
    }
    /**
     * Inserts one akada and patti pair with a generated PATTI_ID; no uniqueness rule covers the
     * pair, so saving it twice stores two rows and getPattiJ then returns that patti twice.
     */
    public boolean savePattiJ(String AKADA, String PATTI) {

        SQLiteDatabase db = this.getWritableDatabase();

        String BAZAR_INSERT = "INSERT INTO " + PATTI_TABLEJ + " ( " + this.AKADA + " , " + this.PATTI + ") VALUES ( " +
                "? , ?);";
        try {
            db.execSQL(BAZAR_INSERT, new Object[]{AKADA, PATTI});
            return  true;
        } catch (Exception e) {
            return  false;
        }
    }
    public boolean savePatti(String AKADA, String PATTI) {

        SQLiteDatabase db = this.getWritableDatabase();

        String BAZAR_INSERT = "INSERT INTO " + PATTI_TABLE + " ( " + this.AKADA + " , " + this.PATTI + ") VALUES ( " +
                "? , ?);";
        try {
            db.execSQL(BAZAR_INSERT, new Object[]{AKADA, PATTI});
            return  true;
        } catch (Exception e) {
            return  false;
        }
    }

    /**
     * Rows come back in whatever order SQLite yields, as there is no ORDER BY; an empty table
     * gives an empty list, not null.
     */
    public ArrayList<String> getBazar(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<String> bazarlist = new ArrayList<>();
        Cursor cursor;
        cursor = db.rawQuery("SELECT " + BAZAR_NAME + " FROM " + MYBAZAR + ";", null);

        while (cursor.moveToNext()) {
            bazarlist.add(cursor.getString(0));
        }
        cursor.close();
        return  bazarlist;
    }
    public ArrayList<String> getPatti(String akada){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<String> bazarlist = new ArrayList<>();
        Cursor cursor;
        // The akada is bound as a parameter; String.valueOf turns a null argument into the text
        // "null", which matches only rows storing that text.
        cursor = db.rawQuery("SELECT " + PATTI + "  FROM " + PATTI_TABLE + " WHERE " + AKADA + " = ?;", new String[]{String.valueOf(akada)});

        while (cursor.moveToNext()) {
            bazarlist.add(cursor.getString(0));
        }
        cursor.close();
        return  bazarlist;
    }
    public ArrayList<String> getPattiJ(String akada){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<String> bazarlist = new ArrayList<>();
        Cursor cursor;
        cursor = db.rawQuery("SELECT " + PATTI + "  FROM " + PATTI_TABLEJ + " WHERE " + AKADA + " = ?;", new String[]{String.valueOf(akada)});

        while (cursor.moveToNext()) {
            bazarlist.add(cursor.getString(0));
        }
        cursor.close();
        return  bazarlist;
    }
    /**
     * Deletes every row but keeps the table, so later inserts still work; each of the three delete
     * methods clears only its own table.
     */
    public void deletTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(MYBAZAR,null,null);
    }
    public void deletTableP(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(PATTI_TABLE,null,null);
    }
    public void deletTableJ(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(PATTI_TABLEJ,null,null);
    }
}
