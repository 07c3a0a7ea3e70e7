/*
 * Robolectric tests that drive MainActivity as a user would, through menu clicks, text fields,
 * check boxes and buttons. They then check titles, view states, SharedPreferences, the database,
 * and the alarm and notification shadows. Each test first clears the app's static singletons,
 * seeds state with storeCycle or addCycle where it needs to, and calls start to create the
 * activity. Work posted to the main looper runs only when the test advances it, so each action
 * that posts work is followed by idle before its results are asserted.
 */
package zallenix.smolovjrcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zallenix.smolovjrcalculator.Domain.MainActivity;
import zallenix.smolovjrcalculator.Domain.Workouts;
import zallenix.smolovjrcalculator.Foundation.DatabaseHandler;
import zallenix.smolovjrcalculator.Presentation.NewWorkoutFragment;
import zallenix.smolovjrcalculator.Presentation.WorkoutCycleFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;
    private SharedPreferences sp;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs before every test. hasRemoveAds is reset because removedAdsHideTheAdView sets it true,
     * and a static keeps that value for whichever test runs next.
     */
    @Before
    public void clearSingletons() throws Exception {
        // The app keeps these as statics, which outlive one test's application.
        for (Class<?> c : new Class<?>[]{WorkoutCycleFragment.class, DatabaseHandler.class}) {
            // Each listed class must declare a static field named instance. Otherwise
            // getDeclaredField throws and every test fails here.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        MainActivity.hasRemoveAds = false;
        context = RuntimeEnvironment.getApplication();
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void start() {
        // setup takes the activity through create, start and resume and makes it visible, so
        // onCreate has already loaded the default section.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        // Runs the main-looper tasks due within the next second, delayed ones included, so
        // fragment transactions and posted UI work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private void storeCycle(int week) {
        // Seeds a running cycle with 1RM 100 and increase 5. Under WorkoutController's formula
        // week 1 gives 70, 75, 80 and 85. Week 2 adds 5, so day 4 is 100 × 85 / 100 + 5 = 90, and
        // week 3 adds 10, so day 4 is 95.
        sp.edit().putFloat("oneRM", 100).putFloat("chosenIncrease", 5).putString("chosenExercise", "Squat")
                .putInt("CurrentWeek", week).commit();
    }

    private void tickWeek(int week) {
        int[][] boxes = {
                {R.id.checkBoxDay1Week1, R.id.checkBoxDay2Week1, R.id.checkBoxDay3Week1, R.id.checkBoxDay4Week1},
                {R.id.checkBoxDay1Week2, R.id.checkBoxDay2Week2, R.id.checkBoxDay3Week2, R.id.checkBoxDay4Week2},
                {R.id.checkBoxDay1Week3, R.id.checkBoxDay2Week3, R.id.checkBoxDay3Week3, R.id.checkBoxDay4Week3}};
        // week is 1-based; a value outside 1 to 3 throws ArrayIndexOutOfBoundsException.
        for (int id : boxes[week - 1]) {
            ((CheckBox) find(id)).setChecked(true);
        }
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private void addCycle(String exercise) {
        // Writes straight to the database, skipping the New Workout form.
        Workouts workouts = new Workouts();
        workouts.setChosenExercise(exercise);
        workouts.setChosenOneRm("100.0");
        workouts.setChosenIncrease("5.0");
        DatabaseHandler.getInstance(context).addCycle(workouts);
    }

    @Test
    public void startsOnWorkoutCycleAndMenuMovesBetweenSections() {
        start();
        // onCreate picked section 2. With no stored cycle the no-cycle text shows, and the ad view
        // shows because hasRemoveAds is false.
        assertEquals("Workout Cycle", activity.getActionBar().getTitle());
        assertEquals(View.VISIBLE, find(R.id.txt_no_cycle).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.adView).getVisibility());

        // Menu ids equal section numbers, so id 1 opens Saved Workouts and onPrepareOptionsMenu
        // checks that item.
        shadowOf(activity).clickMenuItem(1);
        idle();
        assertEquals("Saved Workouts", activity.getActionBar().getTitle());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(1).isChecked());

        shadowOf(activity).clickMenuItem(3);
        idle();
        assertEquals("New Workout", activity.getActionBar().getTitle());

        shadowOf(activity).clickMenuItem(2);
        idle();
        assertEquals("Workout Cycle", activity.getActionBar().getTitle());
    }

    @Test
    public void newWorkoutStoresInputAndOpensTheCycle() {
        // A tick left over from an earlier cycle, which saving a new workout must clear.
        sp.edit().putBoolean("CheckBoxDay1WeekOne", true).commit();
        start();
        shadowOf(activity).clickMenuItem(3);
        idle();

        ((TextView) find(R.id.txtChoseExercise)).setText("Squat");
        ((TextView) find(R.id.txtChooseOneRM)).setText("100");
        ((Spinner) find(R.id.increase_spinner)).setSelection(1);
        // Spinner index 1 is the choice expected to store an increase of 5. Toggling the switch
        // relabels both unit fields.
        find(R.id.switchKgLbs).performClick();
        assertEquals("lbs", text(R.id.txtKg));
        assertEquals("lbs", text(R.id.txtKg1));
        find(R.id.btnSave).performClick();
        idle();

        assertEquals("Workout Cycle", activity.getActionBar().getTitle());
        assertEquals("Week 1", text(R.id.txtWeek_Number));
        // Week 1 day 1 is 100 × 70 / 100 + 0 × 5 = 70.0, and day 4 uses 85 %.
        assertEquals("70.0", text(R.id.txtWeighDay1Week1));
        assertEquals("85.0", text(R.id.txtWeighDay4Week1));
        assertFalse(((CheckBox) find(R.id.checkBoxDay1Week1)).isChecked());
        assertEquals(5f, sp.getFloat("chosenIncrease", 0), 0);
        // Saving starts the daily reminder.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().interval);
    }

    @Test
    public void newWorkoutWithBadInputStaysOnTheForm() {
        // A cycle running in week 2, which the rejected saves must leave untouched.
        storeCycle(2);
        start();
        shadowOf(activity).clickMenuItem(3);
        idle();

        ((TextView) find(R.id.txtChoseExercise)).setText("Squat");
        ((TextView) find(R.id.txtChooseOneRM)).setText("abc");
        find(R.id.btnSave).performClick();
        idle();
        // A 1RM that does not parse is reported with this message, and the form stays.
        assertEquals("You need to chose an increase or one RM", ShadowToast.getTextOfLatestToast());
        assertEquals("New Workout", activity.getActionBar().getTitle());

        ((TextView) find(R.id.txtChoseExercise)).setText("");
        ((TextView) find(R.id.txtChooseOneRM)).setText("120");
        find(R.id.btnSave).performClick();
        idle();
        assertEquals("You need to chose an exercise", ShadowToast.getTextOfLatestToast());
        // A bad one RM after that is not saved as the number tried before
        ((TextView) find(R.id.txtChoseExercise)).setText("Squat");
        ((TextView) find(R.id.txtChooseOneRM)).setText("abc");
        find(R.id.btnSave).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewWorkoutFragment);
        // The running cycle is left as it was
        assertEquals(2, sp.getInt("CurrentWeek", 0));
        assertEquals("Squat", sp.getString("chosenExercise", ""));
        assertEquals(100f, sp.getFloat("oneRM", 0), 0);
    }

    @Test
    public void workoutCycleGoesThroughTheWeeksAndEndsTheCycle() {
        storeCycle(1);
        start();
        // Scheduled here so the end of the cycle can be shown to cancel it.
        activity.setNotification();
        assertEquals("75.0", text(R.id.txtWeighDay2Week1));
        // The next-week button stays unclickable until all four day boxes of the week are ticked.
        assertFalse(find(R.id.btnNextWeek).isClickable());

        tickWeek(1);
        assertTrue(find(R.id.btnNextWeek).isClickable());
        find(R.id.btnNextWeek).performClick();
        idle();
        assertEquals(View.VISIBLE, find(R.id.tableLayoutWeek2).getVisibility());
        assertEquals("Week 2", text(R.id.txtWeek_number2));
        assertEquals("90.0", text(R.id.txtWeighDay4Week2));

        // Going back also steps the stored CurrentWeek back to 1.
        find(R.id.btnPrevious1).performClick();
        idle();
        assertEquals(View.VISIBLE, find(R.id.tableLayoutWeek1).getVisibility());
        assertEquals(1, sp.getInt("CurrentWeek", 0));

        find(R.id.btnNextWeek).performClick();
        idle();
        tickWeek(2);
        find(R.id.btnWeekTwo).performClick();
        idle();
        assertEquals("95.0", text(R.id.txtWeighDay4Week3));
        // On week 3 the button's label changes to end the cycle, with its padding spaces.
        assertEquals("  End Cycle  ", text(R.id.btnWeekThree));
        tickWeek(3);
        find(R.id.btnWeekThree).performClick();
        idle();

        // Ending the cycle saves it to the database, opens Saved Workouts and cancels the
        // reminder.
        assertEquals("Saved Workouts", activity.getActionBar().getTitle());
        List<Workouts> saved = DatabaseHandler.getInstance(context).readAllCycles();
        assertEquals(1, saved.size());
        assertEquals("Squat", saved.get(0).getChosenExercise());
        assertEquals("100.0", saved.get(0).getChosenOneRm());
        assertEquals("5.0", saved.get(0).getChosenIncrease());
        assertEquals(1, ((ListView) find(R.id.exeListView)).getCount());
        assertNull(alarms().peekNextScheduledAlarm());
        // The default of -1 means this passes only if the week was written back as 0 rather than
        // removed.
        assertEquals(0, sp.getInt("CurrentWeek", -1));
        // The default is true, so this passes only if the tick was stored as false.
        assertFalse(sp.getBoolean("CheckBoxDay1WeekThree", true));
    }

    @Test
    public void ticksAreRestoredAfterTheAppIsLeft() {
        storeCycle(1);
        start();
        ((CheckBox) find(R.id.checkBoxDay2Week1)).setChecked(true);
        // Destroys the activity without finishing it, as when the app is left, so the new activity
        // must read the tick back from storage.
        controller.pause().stop().destroy();

        start();
        assertTrue(((CheckBox) find(R.id.checkBoxDay2Week1)).isChecked());
        assertFalse(((CheckBox) find(R.id.checkBoxDay1Week1)).isChecked());

        ((CheckBox) find(R.id.checkBoxDay2Week1)).setChecked(false);
        // This time the activity is finished before it is destroyed, and unticking must be stored
        // as well.
        activity.finish();
        controller.pause().stop().destroy();
        start();
        assertFalse(((CheckBox) find(R.id.checkBoxDay2Week1)).isChecked());
    }

    /**
     * Sends a real down and up touch at (1, 1). performClick calls the listener whatever the
     * clickable flag, but a touch only clicks a view that is clickable.
     */
    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void restoredTicksDecideWhetherNextWeekCanBeTapped() {
        storeCycle(1);
        start();
        // Nothing is ticked yet, so the tap does nothing and the week stays 1.
        tap(find(R.id.btnNextWeek));
        assertEquals(1, sp.getInt("CurrentWeek", 0));

        tickWeek(1);
        // The activity is recreated after the ticks, so clickability must come from the restored
        // ticks and not from the old activity's tick handlers.
        controller.pause().stop().destroy();
        start();
        tap(find(R.id.btnNextWeek));
        assertEquals(2, sp.getInt("CurrentWeek", 0));
        assertEquals(View.VISIBLE, find(R.id.tableLayoutWeek2).getVisibility());
    }

    @Test
    public void savedWorkoutDeletesOnlyWhenConfirmed() {
        addCycle("Squat");
        addCycle("Deadlift");
        start();
        shadowOf(activity).clickMenuItem(1);
        idle();
        ListView list = (ListView) find(R.id.exeListView);
        // Lays out the list's rows so that item clicks and counts reflect the adapter.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());

        // Tapping a row opens a confirm dialog, and its negative button leaves both rows.
        shadowOf(list).performItemClick(0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list.getCount());

        // The positive button deletes the tapped row, Squat at position 0, from both the database
        // and the list.
        shadowOf(list).performItemClick(0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getCount());
        assertEquals("Deadlift", ((Workouts) list.getItemAtPosition(0)).getChosenExercise());
        assertEquals(1, DatabaseHandler.getInstance(context).readAllCycles().size());
    }

    @Test
    public void reminderPostsANotificationUntilCancelled() {
        start();
        activity.setNotification();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Sends the broadcast to AlarmReceiver, which posts the notification.
        alarms().fireAlarm(alarm);
        idle();
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's tap intent targets MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        activity.cancelAlarm();
        // cancelAlarm's PendingIntent matches the scheduled one, so no alarm is left.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void versionOneDatabaseIsUpgraded() {
        // Builds the version 1 WORKOUTS table, which has no increase column, in the file the
        // handler opens, before any handler instance exists.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("workoutsManager"), null);
        db.execSQL("CREATE TABLE WORKOUTS(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, exercise TEXT, one_rm TEXT)");
        db.execSQL("INSERT INTO WORKOUTS(exercise, one_rm) VALUES('Squat', '100.0')");
        db.setVersion(1);
        db.close();

        addCycle("Bench Press");
        // The old row must survive the handler opening the file and keep a null increase, and the
        // new row stores 5.0.
        List<Workouts> saved = DatabaseHandler.getInstance(context).readAllCycles();
        assertEquals(2, saved.size());
        assertNull(saved.get(0).getChosenIncrease());
        assertEquals("5.0", saved.get(1).getChosenIncrease());
    }

    @Test
    public void removedAdsHideTheAdView() {
        // Set before start so that it is already true when the section's views are created.
        MainActivity.hasRemoveAds = true;
        start();
        assertEquals(View.GONE, find(R.id.adView).getVisibility());
    }
}
