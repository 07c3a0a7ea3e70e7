/*
 * Feeds a ListView from an in-memory copy of every cycle that DatabaseHandler returns. The copy is
 * read when the adapter is built and again on each updateAdapter call, and database changes made
 * between those calls are not seen. Each row is a single TextView inflated from simpletextrow.
 */
package zallenix.smolovjrcalculator.Domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import zallenix.smolovjrcalculator.Foundation.DatabaseHandler;
import zallenix.smolovjrcalculator.R;

// Lists the saved cycles from the database, one simpletextrow each
public class WorkoutsAdapter extends BaseAdapter {
    private ArrayList<Workouts> workoutsList;

    public WorkoutsAdapter(Context context) {
        workoutsList = DatabaseHandler.getInstance(context).readAllCycles();
    }

    // Reloads the cycles after the database has changed
    public void updateAdapter(Context context) {
        workoutsList = DatabaseHandler.getInstance(context).readAllCycles();
        // Tells the attached list to redraw from the newly read cycles.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return workoutsList.size();
    }

    @Override
    public Object getItem(int position) {
        return workoutsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the database id, so item click listeners receive the row's id rather than its
        // position.
        return workoutsList.get(position).getWorkoutID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simpletextrow, parent, false);
        }
        // A Squat cycle with 1RM 100.0 and increase 5.0 shows as "Squat   1RM: 100.0   Increase:
        // 5.0", and a null increase prints as null. The cast needs simpletextrow's root to be a
        // TextView.
        Workouts workouts = workoutsList.get(position);
        ((TextView) convertView).setText(workouts.getChosenExercise() + "   1RM: " + workouts.getChosenOneRm()
                + "   Increase: " + workouts.getChosenIncrease());
        return convertView;
    }
}
