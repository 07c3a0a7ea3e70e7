package zallenix.smolovjrcalculator.Presentation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import zallenix.smolovjrcalculator.Domain.MainActivity;
import zallenix.smolovjrcalculator.R;

/**
 * The selection callbacks below are empty; the spinner value is read only when Save is tapped.
 */
public class NewWorkoutFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private SharedPreferences sp;
    private SharedPreferences.Editor spEditor;
    private String chosenExercise;
    private TextView txtChooseOneRM;
    private TextView txtViewInc;
    private float oneRM;
    private float chosenIncrease;
    private Switch kgLbsSwitch;
    private TextView txtkg;
    private TextView txtkg1;
    private AutoCompleteTextView acTxtView;


    // Creating a new instance of NewWorkoutFragment
    public static NewWorkoutFragment newInstance() {
        return new NewWorkoutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_newworkout, container, false);
        final AdView mAdView = (AdView) view.findViewById(R.id.adView);

        // Hides ads if removeAds is true
        if (MainActivity.hasRemoveAds) {
            mAdView.setVisibility(View.GONE);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Setting the title of the Fragment, SharedPreferences and its Editor
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.title_section4));
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        spEditor = sp.edit();

        // Instantiate the following
        txtChooseOneRM = (TextView) view.findViewById(R.id.txtChooseOneRM);
        acTxtView = (AutoCompleteTextView) view.findViewById(R.id.txtChoseExercise);
        final Spinner spinner = (Spinner) view.findViewById(R.id.increase_spinner);
        // Every entry of num_increasing must parse as a float, since the selected entry goes
        // through Float.valueOf on save.
        ArrayAdapter<CharSequence> adapterIncrease = ArrayAdapter.createFromResource(getActivity(),
                R.array.num_increasing, android.R.layout.simple_spinner_dropdown_item);

        adapterIncrease.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapterIncrease);
        spinner.setOnItemSelectedListener(this);

        // Autocomplete adapter
        String[] exercises = getResources().getStringArray(R.array.exercises_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (getActivity(), android.R.layout.simple_list_item_1, exercises);
        acTxtView.setAdapter(adapter);

        // kg and lbs related
        txtkg = (TextView) view.findViewById(R.id.txtKg);
        txtkg1 = (TextView) view.findViewById(R.id.txtKg1);
        TextView txtKgLbs = (TextView) view.findViewById(R.id.txtKgLbs);
        kgLbsSwitch = (Switch) view.findViewById(R.id.switchKgLbs);

        // Only the two unit labels change. The switch state is not written to preferences here,
        // and the saved numbers carry no unit.
        kgLbsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toggle = ((Switch) v).isChecked();
                if (!toggle) {
                    // The leading space makes " kg" three characters, the same as "lbs".
                    txtkg.setText(" kg");
                    txtkg1.setText(" kg");
                } else {
                    txtkg.setText("lbs");
                    txtkg1.setText("lbs");
                }
            }
        });

        // Implementing the save button to store all user data and contiune to the next Fragment
        Button btnSave = (Button) view.findViewById(R.id.btnSave);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks which exercise is chosen
                chosenExercise = acTxtView.getText().toString();
                // An empty exercise only shows a message. There is no return, so the checks below
                // still run.
                if (chosenExercise.isEmpty()) {
                    Log.d("OnclickListener", "Not chosen an exercise");
                    Toast.makeText(getActivity(), "You need to chose an exercise", Toast.LENGTH_LONG).show();
                }
                try {
                    // Float.valueOf("100") gives 100.0; an empty field or "abc" throws. On failure
                    // oneRM goes back to 0, which the check below sees as missing.
                    oneRM = Float.valueOf(txtChooseOneRM.getText().toString()); //Checks if the number is valid
                    chosenIncrease = Float.valueOf(spinner.getSelectedItem().toString());//Checks if the number is valid
                } catch (NumberFormatException e) {
                    oneRM = 0;
                    Log.d("NumberFormatException", "No number");
                    Toast.makeText(getActivity(), "You need to chose an increase or one RM", Toast.LENGTH_LONG).show();
                }

                // Saving, navigation and the checkbox reset happen only when all three inputs are
                // set. A zero one RM or increase blocks it, the same as a missing one.
                if (!chosenExercise.isEmpty() && oneRM != 0 && chosenIncrease != 0) {
                    // Set the current week to one
                    spEditor.putInt("CurrentWeek", 1).commit();
                    //Save the chosen exercise
                    spEditor.putString("chosenExercise", chosenExercise).commit();
                    // Saves the increase and one rm
                    spEditor.putFloat("oneRM", oneRM).commit();
                    spEditor.putFloat("chosenIncrease", chosenIncrease).commit();
                    ((MainActivity) getActivity()).onNavigationDrawerItemSelected(2); // Navigates to the next section
                    resetCheckboxes(); // Calls reset methods
                }
                ((MainActivity) getActivity()).setNotification();

            }
        });

        return view;
    }

    // Method that resets all checkboxes = false
    private void resetCheckboxes() {

        // Week one
        spEditor.putBoolean("CheckBoxDay1WeekOne", false).commit();
        // Four days over three weeks gives twelve keys, each committed separately. The key names
        // must match the ones read elsewhere.
        spEditor.putBoolean("CheckBoxDay2WeekOne", false).commit();
        spEditor.putBoolean("CheckBoxDay3WeekOne", false).commit();
        spEditor.putBoolean("CheckBoxDay4WeekOne", false).commit();
        Log.d("isTheDayFalse", "Called from new workout");
        // Week two
        spEditor.putBoolean("CheckBoxDay1WeekTwo", false).commit();
        spEditor.putBoolean("CheckBoxDay2WeekTwo", false).commit();
        spEditor.putBoolean("CheckBoxDay3WeekTwo", false).commit();
        spEditor.putBoolean("CheckBoxDay4WeekTwo", false).commit();
        Log.d("isTheDayFalseTwo", "Called from new workout");
        // Week three
        spEditor.putBoolean("CheckBoxDay1WeekThree", false).commit();
        spEditor.putBoolean("CheckBoxDay2WeekThree", false).commit();
        spEditor.putBoolean("CheckBoxDay3WeekThree", false).commit();
        spEditor.putBoolean("CheckBoxDay4WeekThree", false).commit();
        Log.d("isTheDayFalseThree", "Called from new workout");
    }

    /**
     * 3 is the section index this fragment reports to MainActivity. The cast requires that host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(3);

    }

    /**
     * Nothing happens on selection; the value is taken from getSelectedItem at save time.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
