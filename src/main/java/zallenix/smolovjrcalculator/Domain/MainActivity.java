/*
 * Swaps one fragment at a time into R.id.container. The fragment is chosen by a section number
 * that comes either from startup or from the options menu, whose item ids equal those numbers.
 * onSectionAttached records the section that is showing so onPrepareOptionsMenu can check its
 * item. setNotification and cancelAlarm both get their PendingIntent from alarmIntent, so a cancel
 * matches the alarm that was set.
 */
package zallenix.smolovjrcalculator.Domain;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import zallenix.smolovjrcalculator.Presentation.NewWorkoutFragment;
import zallenix.smolovjrcalculator.Presentation.SavedWorkoutsFragment;
import zallenix.smolovjrcalculator.Presentation.WorkoutCycleFragment;
import zallenix.smolovjrcalculator.R;

// Hosts the three sections: 1 Saved Workouts, 2 Workout Cycle, 3 New Workout
public class MainActivity extends FragmentActivity {
    // No purchase removes the ads in this app, so this stays false
    public static boolean hasRemoveAds;

    /**
     * Stays zero until onSectionAttached is called. No menu item has id 0, so no item is checked
     * before then.
     */
    private int currentSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment that was showing, so the
        // default section is loaded only on a first start.
        if (savedInstanceState == null) {
            onNavigationDrawerItemSelected(2);
        }
    }

    // Each menu item's id is its section number
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.title_section2);
        menu.add(0, 2, 0, R.string.title_section3);
        menu.add(0, 3, 0, R.string.title_section4);
        // Exclusive checking makes the group act like radio buttons: checking one item unchecks
        // the others.
        menu.setGroupCheckable(0, true, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(currentSection);
        if (item != null) {
            item.setChecked(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onNavigationDrawerItemSelected(item.getItemId());
        return true;
    }

    /**
     * Any number other than 1 or 3, including 2, opens the workout cycle. replace removes whatever
     * fragment the container held before.
     */
    public void onNavigationDrawerItemSelected(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = SavedWorkoutsFragment.newInstance();
                break;
            case 3:
                fragment = NewWorkoutFragment.newInstance();
                break;
            default:
                fragment = WorkoutCycleFragment.newInstance();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void onSectionAttached(int number) {
        currentSection = number;
        // Has the menu prepared again, so the checked item follows the new section.
        invalidateOptionsMenu();
    }

    public void setActionBarTitle(String title) {
        getActionBar().setTitle(title);
    }

    // Reminds of the workout once a day, starting a day from now
    public void setNotification() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires by wall-clock time and wakes the device. The first reminder comes
        // INTERVAL_DAY after now and then repeats daily. Setting it again with an equal
        // PendingIntent replaces the earlier alarm rather than adding one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent());
    }

    public void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent());
    }

    /**
     * The component and request code are the same on every call, so the returned PendingIntent
     * matches the one already registered with AlarmManager.
     */
    private PendingIntent alarmIntent() {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
    }
}
