package zallenix.smolovjrcalculator.Domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Works out each day's weight from the saved one RM and increase, for WorkoutCycleFragment to show
public class WorkoutController {
    private SharedPreferences sp;
    private SharedPreferences.Editor spEditor;

    public WorkoutController(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        spEditor = sp.edit();
    }

    public void displayWeightWeekOne() {
        displayWeightWeek("WeekOne", 0);
    }

    public void displayWeightWeekTwo() {
        displayWeightWeek("WeekTwo", 1);
    }

    public void displayWeightWeekThree() {
        displayWeightWeek("WeekThree", 2);
    }

    // Days 1 to 4 lift 70, 75, 80 and 85 % of the one RM, plus the increase once for each week
    // after the first
    private void displayWeightWeek(String week, int increases) {
        float oneRM = sp.getFloat("oneRM", 0);
        float increase = sp.getFloat("chosenIncrease", 0) * increases;
        for (int day = 1; day <= 4; day++) {
            spEditor.putFloat("sumDay" + day + week, oneRM * (65 + 5 * day) / 100 + increase);
        }
        spEditor.commit();
    }
}
