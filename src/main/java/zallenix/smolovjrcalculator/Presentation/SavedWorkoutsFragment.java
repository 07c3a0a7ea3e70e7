/*
 * Lists the saved workout cycles with an ad banner, and deletes a cycle after a yes/no dialog.
 * WorkoutsAdapter fills the list. A tap stores the tapped item in the workouts field. Pressing Yes
 * passes it to deleteCycle on the shared DatabaseHandler and then calls updateAdapter. onAttach
 * reports section 1 to MainActivity, and NewWorkoutFragment reports section 3 the same way.
 */
package zallenix.smolovjrcalculator.Presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import zallenix.smolovjrcalculator.Domain.MainActivity;
import zallenix.smolovjrcalculator.Domain.Workouts;
import zallenix.smolovjrcalculator.Domain.WorkoutsAdapter;
import zallenix.smolovjrcalculator.Foundation.DatabaseHandler;
import zallenix.smolovjrcalculator.R;

public class SavedWorkoutsFragment extends Fragment {
    private ListView exerciseListview;
    private WorkoutsAdapter workoutsAdapter;
    /**
     * The dialog listener reads this field when a button is pressed, not when the dialog was
     * opened, so the latest tap decides which cycle is deleted.
     */
    private Workouts workouts;

    // Creating a new instance of SavedworkoutsFragment
    public static SavedWorkoutsFragment newInstance() {
        return new SavedWorkoutsFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_savedworkouts, container, false);
        inflater.inflate(R.layout.simpletextrow, container, false);


        // Setting title and creating ad
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.title_section2));
        AdView mAdView = (AdView) view.findViewById(R.id.adView);

        // Hides ads if removeAds is true
        if(MainActivity.hasRemoveAds)
        {
            // Hiding the view does not skip the request below, so the ad is still loaded, just not
            // shown.
            mAdView.setVisibility(View.GONE);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Creating the listview
        exerciseListview = (ListView) view.findViewById(R.id.exeListView);

        // Creating the adapter and setting on the listview
        workoutsAdapter = new WorkoutsAdapter(getActivity());
        exerciseListview.setAdapter(workoutsAdapter);

        exerciseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view1, int position, long id) {
                // The cast assumes the adapter's items are Workouts objects; any other item type
                // throws ClassCastException here.
                workouts = (Workouts) workoutsAdapter.getItem(position);

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // deleteCycle matches rows only by the workout's ID, so the other
                                // fields of the stored object do not affect which row goes.
                                DatabaseHandler.getInstance(getActivity()).deleteCycle(workouts); //delete workout
                                Toast.makeText(getActivity(), "Deleted the workout", Toast.LENGTH_LONG).show();
                                // The adapter is asked to update only after the delete has run, so
                                // the list can reflect the removed row.
                                workoutsAdapter.updateAdapter(getActivity());
                                break;

                            // Closing the dialog without a button, for example with Back, cancels
                            // it and never reaches this listener, so no message shows.
                            case DialogInterface.BUTTON_NEGATIVE:
                                Toast.makeText(getActivity(), "No workout deleted", Toast.LENGTH_LONG).show();
                                //No button clicked
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(view1.getContext()).setMessage("Delete the workout cycle?")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show(); // Creates the yes/no dialog
            }
        });

        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(1);

    }


}
