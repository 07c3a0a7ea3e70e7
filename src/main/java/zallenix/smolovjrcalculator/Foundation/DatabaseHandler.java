package zallenix.smolovjrcalculator.Foundation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import zallenix.smolovjrcalculator.Domain.Workouts;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this runs onUpgrade on existing installs, and onUpgrade only handles a start at
     * version 1.
     */
    private static final int VERSION = 2; // DATABASE VERSION
    private static final String DATABASE_NAME = "workoutsManager"; //DATABASE NAME

    private static final String TABLE_WORKOUTS = "WORKOUTS"; // TABLE NAME

    private static final String KEY_ID = "id"; //COLUMN ID
    private static final String KEY_EXERCISE = "exercise"; // EXERCISE COL
    private static final String KEY_ONE_RM = "one_rm"; // One RM COL
    private static final String KEY_INCREASE = "increase"; // Increase COL

    private static DatabaseHandler instance; // Static instance for singleton pattern

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    // Singleton pattern method
    public static DatabaseHandler getInstance(Context context) {
        // The first caller's application context builds the shared helper; contexts passed on
        // later calls are ignored.
        if (instance == null) {
            instance = new DatabaseHandler(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order id, exercise, one_rm, increase must stay as is, because readAllCycles reads
        // by index 0 to 3. One RM and increase are stored as TEXT.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_WORKOUTS
                + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + KEY_EXERCISE + " TEXT," + KEY_ONE_RM + " TEXT," + KEY_INCREASE + " Text)";
        db.execSQL(CREATE_TABLE); // Creates table and cols
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 tables lacked the increase column. ADD COLUMN appends it last, so index 3
        // still holds for upgraded tables.
        if (oldVersion == 1) {
            String UPGRADE_TABLE = "ALTER TABLE " + TABLE_WORKOUTS + " ADD COLUMN " + KEY_INCREASE + " TEXT";
            db.execSQL(UPGRADE_TABLE); // Adds the increase column when upgrading from version 1
        }
    }

    // Creates a new entity
    public void addCycle(Workouts workout) {
        SQLiteDatabase db = this.getWritableDatabase(); // Get the db
        ContentValues values = new ContentValues(); // Content values
        values.put(KEY_EXERCISE, workout.getChosenExercise());
        values.put(KEY_ONE_RM, workout.getChosenOneRm());
        values.put(KEY_INCREASE, workout.getChosenIncrease());

        // The id is not put; AUTOINCREMENT assigns it.
        db.insert(TABLE_WORKOUTS, null, values); //inserts
        // Each method opens the database itself and closes it before returning.
        db.close();
    }

    //reads all workouts from the db
    public ArrayList readAllCycles() {
        ArrayList<Workouts> workoutsList = new ArrayList<>(); //creating a arraylist
        SQLiteDatabase db = this.getWritableDatabase(); // get the db
        String selectQuery = "SELECT * FROM WORKOUTS"; //select query
        // SELECT * returns columns in table order, which the index reads below rely on.
        Cursor cursor = db.rawQuery(selectQuery, null); //raw query
        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                Workouts workouts = new Workouts(); //new workouts object
                workouts.setWorkoutID(cursor.getInt(0)); // setting ID
                workouts.setChosenExercise(cursor.getString(1)); // setting exercise
                workouts.setChosenOneRm(cursor.getString(2)); // setting rm
                workouts.setChosenIncrease(cursor.getString(3)); // setting increase
                workoutsList.add(workouts); //adding entity to list
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return workoutsList; //returns arraylist
    }

    //removes a Cycle
    public void deleteCycle(Workouts workouts) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched on id only; an id with no row deletes nothing.
        db.delete(TABLE_WORKOUTS, "id = ?", new String[]{String.valueOf(workouts.getWorkoutID())});
        db.close();

    }
}
