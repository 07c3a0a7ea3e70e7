/*
 * Shows a three-week training cycle as three tables of four daily weights, each day with a tick
 * box, and keeps progress in the default SharedPreferences. onCreateView builds the views and
 * loads the stored ticks into the isDay fields through createStateOfCheckBoxes. It then reads
 * "CurrentWeek" (0 for no cycle, 1 to 3 for a week) to choose which table, header and buttons to
 * show. One shared listener enables a week's forward button once all four of that week's boxes are
 * ticked. onClick moves between weeks, stores the new "CurrentWeek" and slides the tables, and
 * ending the cycle records it through workoutDone and clears the ticks; onPause and onDestroy
 * write every box back to the keys createStateOfCheckBoxes reads.
 */
package zallenix.smolovjrcalculator.Presentation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import zallenix.smolovjrcalculator.Domain.MainActivity;
import zallenix.smolovjrcalculator.Domain.WorkoutController;
import zallenix.smolovjrcalculator.Domain.Workouts;
import zallenix.smolovjrcalculator.Foundation.DatabaseHandler;
import zallenix.smolovjrcalculator.R;

/**
 * The fragment is the click listener for all five navigation buttons, and onClick tells them apart
 * by comparing view ids.
 */
public class WorkoutCycleFragment extends Fragment implements View.OnClickListener{

    /**
     * Display height in pixels, measured in onCreateView. Both slide helpers use it as the x
     * position an exiting table moves to.
     */
    private int screenHeight;
    /**
     * Assigned only in onCreateView from the stored "CurrentWeek" value; onClick writes new week
     * numbers straight to preferences instead.
     */
    private int currentWeek;

    private View view;
    /**
     * Default preferences and one editor shared by every method. Each put is followed by its own
     * commit, so every value is written before the next line runs.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor spEditor;
    private ArrayList<CheckBox> checkedArray = new ArrayList<>();
    /**
     * Held statically, so newInstance hands back the same fragment object on every call after the
     * first.
     */
    private static WorkoutCycleFragment instance = null;

    //Prevents every check of the days from resetting
    boolean isDay1WeekOne;
    /**
     * Each isDay field mirrors one stored key of the form CheckBoxDayNWeekX. Only
     * createStateOfCheckBoxes fills them, and onCreateView and the end-cycle branch copy them onto
     * the boxes.
     */
    boolean isDay2WeekOne;
    boolean isDay3WeekOne;
    boolean isDay4WeekOne;

    boolean isDay1WeekTwo;
    boolean isDay2WeekTwo;
    boolean isDay3WeekTwo;
    boolean isDay4WeekTwo;

    boolean isDay1WeekThree;
    boolean isDay2WeekThree;
    boolean isDay3WeekThree;
    boolean isDay4WeekThree;

    /**
     * Message shown in place of the tables when "CurrentWeek" is 0.
     */
    private TextView txtNoCycle;
    /**
     * Weight labels, four per week, filled by setTextInLayout from the stored sumDayNWeekX floats.
     */
    private TextView txtWeightOne,txtWeightTwo, txtWeightThree, txtWeightFourth;
    private TextView txtWeekTwoWeightOne, txtWeekTwoWeightTwo, txtWeekTwoWeightThree, txtWeekTwoWeightFourth;
    private TextView txtWeekThreeWeightOne, txtWeekThreeWeightTwo, txtWeekThreeWeightThree, txtWeekThreeWeightFourth;

    /**
     * The twelve tick boxes. Each one is stored under the key whose day and week match its field
     * name.
     */
    private CheckBox checkBoxDay1WeekOne, checkBoxDay2WeekOne, checkBoxDay3WeekOne, checkBoxDay4WeekOne;
    private CheckBox checkBoxDay1WeekTwo, checkBoxDay2WeekTwo,checkBoxDay3WeekTwo, checkBoxDay4WeekTwo;
    private CheckBox checkBoxDay1WeekThree, checkBoxDay2WeekThree, checkBoxDay3WeekThree, checkBoxDay4WeekThree;
    /**
     * Headers, one per week, that read the week_number string followed by the week digit.
     */
    private TextView weekText, weekText2, weekText3;

    /**
     * One table per week. setTextInLayout compares their ids to decide which week's weights to
     * fill.
     */
    private TableLayout tableLayoutWeekOne, tableLayoutWeekTwo, tableLayoutWeekThree;
    private WorkoutController controller;

    /**
     * nextWeekButton moves from week one to two and nextWeekButton1 from two to three.
     * endCycleButton finishes week three, previousWeekButton goes from two back to one, and
     * previousWeekButton1 from three back to two.
     */
    private Button nextWeekButton, nextWeekButton1, endCycleButton, previousWeekButton, previousWeekButton1;

    /**
     * Creates the fragment lazily on the first call and returns the cached one afterward. Field
     * values therefore survive until the next onCreateView overwrites them.
     */
    public static WorkoutCycleFragment newInstance() {
        if(instance == null) {
            instance = new WorkoutCycleFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters here: the checked-change listener is attached before the saved ticks are
     * applied in the week switch. Because of that, each setChecked that changes a box re-runs the
     * listener, and the forward button ends up enabled or greyed to match the restored ticks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The display size is read once per view creation. Only its height is kept, for the slide
        // animations.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;

        // The editor is created here, so spEditor is null until onCreateView has run. onPause and
        // onDestroy also need the checkbox fields this method sets.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        spEditor = sp.edit();

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(
                R.layout.fragment_workout_cycle, container, false);
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.title_section3));

        //AdMob
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        // With hasRemoveAds set, the banner is hidden, but the request below is still built and
        // loaded into it.
        if(MainActivity.hasRemoveAds) {
            mAdView.setVisibility(View.GONE);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Textviews
        txtNoCycle = (TextView) view.findViewById(R.id.txt_no_cycle);

        //TableLayouts
        tableLayoutWeekOne = (TableLayout) view.findViewById(R.id.tableLayoutWeek1);
        tableLayoutWeekTwo = (TableLayout) view.findViewById(R.id.tableLayoutWeek2);
        tableLayoutWeekThree = (TableLayout) view.findViewById(R.id.tableLayoutWeek3);

        //Buttons
        nextWeekButton = (Button) view.findViewById(R.id.btnNextWeek);
        nextWeekButton.setOnClickListener(this);
        nextWeekButton.setVisibility(View.GONE);
        nextWeekButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        nextWeekButton1 = (Button) view.findViewById(R.id.btnWeekTwo);
        nextWeekButton1.setOnClickListener(this);
        nextWeekButton1.setVisibility(View.GONE);
        nextWeekButton1.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        endCycleButton = (Button)view.findViewById(R.id.btnWeekThree);
        endCycleButton.setOnClickListener(this);
        endCycleButton.setVisibility(View.GONE);
        endCycleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        // The back buttons get no grey filter, so they can be clicked whenever they are shown.
        previousWeekButton = (Button) view.findViewById(R.id.btnPrevious1);
        previousWeekButton.setOnClickListener(this);
        previousWeekButton.setVisibility(View.GONE);

        previousWeekButton1 = (Button) view.findViewById(R.id.btnprevious2);
        previousWeekButton1.setOnClickListener(this);
        previousWeekButton1.setVisibility(View.GONE);

        //CheckBoxes Week One
        checkBoxDay1WeekOne = (CheckBox) view.findViewById(R.id.checkBoxDay1Week1);
        checkBoxDay2WeekOne = (CheckBox) view.findViewById(R.id.checkBoxDay2Week1);
        checkBoxDay3WeekOne = (CheckBox) view.findViewById(R.id.checkBoxDay3Week1);
        checkBoxDay4WeekOne = (CheckBox) view.findViewById(R.id.checkBoxDay4Week1);
        //Week Two
        checkBoxDay1WeekTwo = (CheckBox) view.findViewById(R.id.checkBoxDay1Week2);
        checkBoxDay2WeekTwo = (CheckBox) view.findViewById(R.id.checkBoxDay2Week2);
        checkBoxDay3WeekTwo = (CheckBox) view.findViewById(R.id.checkBoxDay3Week2);
        checkBoxDay4WeekTwo = (CheckBox) view.findViewById(R.id.checkBoxDay4Week2);
        //Week Three
        checkBoxDay1WeekThree = (CheckBox) view.findViewById(R.id.checkBoxDay1Week3);
        checkBoxDay2WeekThree = (CheckBox) view.findViewById(R.id.checkBoxDay2Week3);
        checkBoxDay3WeekThree = (CheckBox) view.findViewById(R.id.checkBoxDay3Week3);
        checkBoxDay4WeekThree = (CheckBox) view.findViewById(R.id.checkBoxDay4Week3);

        // All three headers start hidden, and the switch shows the one for the stored week.
        weekText = (TextView) view.findViewById(R.id.txtWeek_Number);
        weekText2 = (TextView) view.findViewById(R.id.txtWeek_number2);
        weekText3 = (TextView) view.findViewById(R.id.txtWeek_number3);

        weekText.setVisibility(View.GONE);
        weekText2.setVisibility(View.GONE);
        weekText3.setVisibility(View.GONE);

        //Textviews for weights Week One
        txtWeightOne = (TextView) view.findViewById(R.id.txtWeighDay1Week1);
        txtWeightTwo = (TextView) view.findViewById(R.id.txtWeighDay2Week1);
        txtWeightThree = (TextView) view.findViewById(R.id.txtWeighDay3Week1);
        txtWeightFourth = (TextView) view.findViewById(R.id.txtWeighDay4Week1);
        //Week Two
        txtWeekTwoWeightOne = (TextView) view.findViewById(R.id.txtWeighDay1Week2);
        txtWeekTwoWeightTwo = (TextView) view.findViewById(R.id.txtWeighDay2Week2);
        txtWeekTwoWeightThree = (TextView) view.findViewById(R.id.txtWeighDay3Week2);
        txtWeekTwoWeightFourth = (TextView) view.findViewById(R.id.txtWeighDay4Week2);
        //Week Three
        txtWeekThreeWeightOne = (TextView) view.findViewById(R.id.txtWeighDay1Week3);
        txtWeekThreeWeightTwo = (TextView) view.findViewById(R.id.txtWeighDay2Week3);
        txtWeekThreeWeightThree = (TextView) view.findViewById(R.id.txtWeighDay3Week3);
        txtWeekThreeWeightFourth = (TextView) view.findViewById(R.id.txtWeighDay4Week3);

        // Display the weights
        controller = new WorkoutController(getActivity());

        controller.displayWeightWeekOne();
        controller.displayWeightWeekTwo();
        controller.displayWeightWeekThree();
        // Any box change re-checks all three weeks, not only the week of the box that fired. For
        // example, with days 1 to 3 of week one ticked, nextWeekButton stays grey and unclickable.
        // Ticking day 4 clears its filter and makes it clickable, and unticking any of the four
        // greys it again.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //Week One
                if(checkBoxDay1WeekOne.isChecked() && checkBoxDay2WeekOne.isChecked() && checkBoxDay3WeekOne.isChecked() && checkBoxDay4WeekOne.isChecked()) {
                    //All boxes have been selected
                    nextWeekButton.getBackground().setColorFilter(null);
                    nextWeekButton.setClickable(true);

                } else {
                    nextWeekButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    nextWeekButton.setClickable(false);
                }
                //Week Two
                if(checkBoxDay1WeekTwo.isChecked() && checkBoxDay2WeekTwo.isChecked() && checkBoxDay3WeekTwo.isChecked() && checkBoxDay4WeekTwo.isChecked()) {
                    nextWeekButton1.getBackground().setColorFilter(null);
                    nextWeekButton1.setClickable(true);
                } else {
                    nextWeekButton1.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    nextWeekButton1.setClickable(false);
                }
                //WeekThree
                if(checkBoxDay1WeekThree.isChecked() && checkBoxDay2WeekThree.isChecked() && checkBoxDay3WeekThree.isChecked() && checkBoxDay4WeekThree.isChecked()) {
                    endCycleButton.getBackground().setColorFilter(null);
                    endCycleButton.setClickable(true);
                } else {
                    endCycleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    endCycleButton.setClickable(false);
                }
            }
        };
        // The same listener goes on all twelve boxes, so each week's button state is always
        // computed from all four of its boxes.
        checkBoxDay1WeekOne.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay2WeekOne.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay3WeekOne.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay4WeekOne.setOnCheckedChangeListener(checkedChangeListener);

        checkBoxDay1WeekTwo.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay2WeekTwo.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay3WeekTwo.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay4WeekTwo.setOnCheckedChangeListener(checkedChangeListener);

        checkBoxDay1WeekThree.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay2WeekThree.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay3WeekThree.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxDay4WeekThree.setOnCheckedChangeListener(checkedChangeListener);

        // This must run before the switch, which copies the isDay fields onto the boxes.
        createStateOfCheckBoxes(); //Load the saved state of the checkboxes

        // A missing key reads as 0, so a first launch shows the no-cycle message and no tables.
        currentWeek = sp.getInt("CurrentWeek", 0);
        switch (currentWeek) {
            // With no cycle, the twelve stored ticks are set to false, so the next cycle starts
            // with nothing ticked.
            case 0: //No week showing
                resetCheckboxes();
                txtNoCycle.setVisibility(View.VISIBLE);
                nextWeekButton.setVisibility(View.GONE);
                nextWeekButton1.setVisibility(View.GONE);
                endCycleButton.setVisibility(View.GONE);

                tableLayoutWeekOne.setVisibility(View.GONE);
                tableLayoutWeekTwo.setVisibility(View.GONE);
                tableLayoutWeekTwo.setVisibility(View.GONE);

                weekText.setVisibility(View.GONE);
                weekText2.setVisibility(View.GONE);
                weekText3.setVisibility(View.GONE);

                Log.d("CurrentWeek", "No week currently showing");
                break;
            // The button is disabled before the ticks are restored. If restoring week one's four
            // ticks changes a box and all four end up true, the listener enables it again; with
            // fewer, it stays off.
            case 1: //Week one
                nextWeekButton.setClickable(false);
                checkBoxDay1WeekOne.setChecked(isDay1WeekOne);
                Log.d("IsDay1CheckedOne", ""+isDay1WeekOne);

                checkBoxDay2WeekOne.setChecked(isDay2WeekOne);
                Log.d("IsDay2CheckedOne", ""+isDay2WeekOne);

                checkBoxDay3WeekOne.setChecked(isDay3WeekOne);
                Log.d("IsDay3CheckedOne", ""+isDay3WeekOne);

                checkBoxDay4WeekOne.setChecked(isDay4WeekOne);
                Log.d("IsDay4CheckedOne", "" + isDay4WeekOne);

                nextWeekButton.setVisibility(View.VISIBLE);
                // The label is set in code each time the week is shown.
                nextWeekButton.setText("  Next Week  ");
                nextWeekButton1.setVisibility(View.GONE);
                endCycleButton.setVisibility(View.GONE);
                previousWeekButton.setVisibility(View.GONE);
                previousWeekButton1.setVisibility(View.GONE);

                weekText.setText(getString(R.string.week_number) + " 1");
                weekText.setVisibility(View.VISIBLE);
                weekText.setGravity(Gravity.CENTER);

                weekText2.setVisibility(View.GONE);
                weekText3.setVisibility(View.GONE);

                txtNoCycle.setVisibility(View.GONE);
                setTextInLayout(tableLayoutWeekOne);

                tableLayoutWeekOne.setVisibility(View.VISIBLE);
                tableLayoutWeekTwo.setVisibility(View.GONE);
                tableLayoutWeekTwo.setVisibility(View.GONE);

                Log.d("CurrentWeek", "Week one currently showing");
                break;
            // Week two restores the ticks of weeks one and two, and week three's boxes are left as
            // inflated. nextWeekButton1 is disabled first for the same reason as in week one.
            case 2: //Week two
                nextWeekButton1.setClickable(false);
                checkBoxDay1WeekOne.setChecked(isDay1WeekOne);
                Log.d("IsDay1CheckedOne", ""+isDay1WeekOne);

                checkBoxDay2WeekOne.setChecked(isDay2WeekOne);
                Log.d("IsDay2CheckedOne", ""+isDay2WeekOne);

                checkBoxDay3WeekOne.setChecked(isDay3WeekOne);
                Log.d("IsDay3CheckedOne",""+isDay3WeekOne);

                checkBoxDay4WeekOne.setChecked(isDay4WeekOne);
                Log.d("IsDay4CheckedOne","" + isDay4WeekOne);

                checkBoxDay1WeekTwo.setChecked(isDay1WeekTwo);
                Log.d("IsDay1CheckedTwo",""+isDay1WeekTwo);

                checkBoxDay2WeekTwo.setChecked(isDay2WeekTwo);
                Log.d("IsDay1CheckedTwo",""+isDay2WeekTwo);

                checkBoxDay3WeekTwo.setChecked(isDay3WeekTwo);
                Log.d("IsDay1CheckedTwo",""+isDay3WeekTwo);

                checkBoxDay4WeekTwo.setChecked(isDay4WeekTwo);
                Log.d("IsDay1CheckedTwo",""+isDay4WeekTwo);

                // Only the back button for week two is shown, since week one can be reached from
                // here.
                previousWeekButton.setVisibility(View.VISIBLE);
                previousWeekButton1.setVisibility(View.GONE);

                nextWeekButton.setVisibility(View.GONE);
                nextWeekButton1.setVisibility(View.VISIBLE);
                nextWeekButton1.setText("  Next Week  ");
                endCycleButton.setVisibility(View.GONE);
                //Visibility of the week
                weekText2.setText(getString(R.string.week_number) + " 2");
                weekText.setVisibility(View.GONE);
                weekText2.setVisibility(View.VISIBLE);
                weekText2.setGravity(Gravity.CENTER);

                weekText3.setVisibility(View.GONE);
                tableLayoutWeekOne.setVisibility(View.GONE);
                tableLayoutWeekTwo.setVisibility(View.VISIBLE);
                tableLayoutWeekThree.setVisibility(View.GONE);

                txtNoCycle.setVisibility(View.GONE);
                setTextInLayout(tableLayoutWeekTwo);
                Log.d("CurrentWeek", "Week Two currently showing");

                break;
            // Week three restores all twelve ticks. endCycleButton is disabled first, so it only
            // becomes clickable through the listener once days 1 to 4 of week three are all true.
            case 3: //Week three
                endCycleButton.setClickable(false);
                checkBoxDay1WeekOne.setChecked(isDay1WeekOne);
                Log.d("IsDay1CheckedOne", ""+isDay1WeekOne);

                checkBoxDay2WeekOne.setChecked(isDay2WeekOne);
                Log.d("IsDay2CheckedOne", ""+isDay2WeekOne);

                checkBoxDay3WeekOne.setChecked(isDay3WeekOne);
                Log.d("IsDay3CheckedOne",""+isDay3WeekOne);

                checkBoxDay4WeekOne.setChecked(isDay4WeekOne);
                Log.d("IsDay4CheckedOne","" + isDay4WeekOne);

                checkBoxDay1WeekTwo.setChecked(isDay1WeekTwo);
                Log.d("IsDay1CheckedTwo",""+isDay1WeekTwo);

                checkBoxDay2WeekTwo.setChecked(isDay2WeekTwo);
                Log.d("IsDay1CheckedTwo",""+isDay2WeekTwo);

                checkBoxDay3WeekTwo.setChecked(isDay3WeekTwo);
                Log.d("IsDay1CheckedTwo",""+isDay3WeekTwo);

                checkBoxDay4WeekTwo.setChecked(isDay4WeekTwo);
                Log.d("IsDay1CheckedTwo",""+isDay4WeekTwo);

                checkBoxDay1WeekThree.setChecked(isDay1WeekThree);
                Log.d("IsDay1CheckedThree", "" + isDay1WeekThree);

                checkBoxDay2WeekThree.setChecked(isDay2WeekThree);
                Log.d("IsDay2CheckedThree", "" + isDay2WeekThree);

                checkBoxDay3WeekThree.setChecked(isDay3WeekThree);
                Log.d("IsDay3CheckedThree", "" + isDay3WeekThree);

                checkBoxDay4WeekThree.setChecked(isDay4WeekThree);
                Log.d("IsDay4CheckedThree", "" + isDay4WeekThree);

                nextWeekButton.setVisibility(View.GONE);
                nextWeekButton1.setVisibility(View.GONE);
                endCycleButton.setVisibility(View.VISIBLE);
                // Week three has no next week, so its button ends the cycle and is handled by the
                // endCycleButton branch in onClick.
                endCycleButton.setText("  End Cycle  ");
                previousWeekButton.setVisibility(View.GONE);
                previousWeekButton1.setVisibility(View.VISIBLE);

                // The weights are filled before the table is made visible, so week three appears
                // with its numbers already set.
                setTextInLayout(tableLayoutWeekThree);
                weekText.setVisibility(View.GONE);
                weekText2.setVisibility(View.GONE);
                weekText3.setText(getString(R.string.week_number) + " 3");
                weekText3.setVisibility(View.VISIBLE);

                tableLayoutWeekOne.setVisibility(View.GONE);
                tableLayoutWeekTwo.setVisibility(View.GONE);
                tableLayoutWeekThree.setVisibility(View.VISIBLE);

                txtNoCycle.setVisibility(View.GONE);
                Log.d("CurrentWeek","Week three currently showing");
                break;
            // Any other stored value only logs, and the views keep the hidden state set above.
            default:
                Log.d("SelectCurrentWeek", "Error initial currentWeek");
                break;
        }
        Log.d("CurrentWeek"," "+ currentWeek);

        // The same view is kept in the view field, which the slide helpers use to post their
        // delayed step.
        return view;
    }


    //Loads the saved state of the checkboxes from the SharedPreferences
    private void createStateOfCheckBoxes() {
        //Week One
        isDay1WeekOne = sp.getBoolean("CheckBoxDay1WeekOne", false);
        // Every key defaults to false when absent, so a fresh install or cleared preferences load
        // no ticks.
        Log.d("isDay1WeekOneFirst", "" + isDay1WeekOne);

        isDay2WeekOne = sp.getBoolean("CheckBoxDay2WeekOne", false);
        Log.d("isDay2WeekOneFirst", "" + isDay2WeekOne);

        isDay3WeekOne = sp.getBoolean("CheckBoxDay3WeekOne", false);
        Log.d("isDay3WeekOneFirst", "" + isDay3WeekOne);

        isDay4WeekOne = sp.getBoolean("CheckBoxDay4WeekOne", false);
        Log.d("isDay4WeekOneFirst", "" + isDay4WeekOne);

        //Week Two
        isDay1WeekTwo = sp.getBoolean("CheckBoxDay1WeekTwo", false);
        // Week two's keys follow the same pattern with the WeekTwo suffix, and week three's with
        // WeekThree.
        Log.d("isDay1WeekTwoSecond",""+ isDay1WeekTwo);

        isDay2WeekTwo = sp.getBoolean("CheckBoxDay2WeekTwo", false);
        Log.d("isDay1WeekTwoSecond",""+isDay2WeekTwo);

        isDay3WeekTwo = sp.getBoolean("CheckBoxDay3WeekTwo", false);
        Log.d("isDay1WeekTwoSecond",""+isDay3WeekTwo);

        isDay4WeekTwo = sp.getBoolean("CheckBoxDay4WeekTwo", false);
        Log.d("isDay1WeekTwoSecond",""+isDay4WeekTwo);

        //Week Three
        isDay1WeekThree = sp.getBoolean("CheckBoxDay1WeekThree", false);
        Log.d("isDay1WeekThreeThird",""+isDay1WeekThree);

        isDay2WeekThree = sp.getBoolean("CheckBoxDay2WeekThree", false);
        Log.d("isDay2WeekThreeThird",""+isDay2WeekThree);

        isDay3WeekThree = sp.getBoolean("CheckBoxDay3WeekThree", false);
        Log.d("isDay3WeekThreeThird",""+isDay3WeekThree);

        isDay4WeekThree = sp.getBoolean("CheckBoxDay4WeekThree", false);
        Log.d("isDay4WeekThreeThird",""+isDay4WeekThree);
    }

    /**
     * Writes false to all twelve stored keys, committing each one at once. It changes neither the
     * isDay fields nor the boxes, so a caller that wants the screen to match must reload with
     * createStateOfCheckBoxes and reapply, as the end-cycle branch does.
     */
    private void resetCheckboxes(){
        spEditor.putBoolean("CheckBoxDay1WeekOne", false).commit();
        spEditor.putBoolean("CheckBoxDay2WeekOne", false).commit();
        spEditor.putBoolean("CheckBoxDay3WeekOne",false).commit();
        spEditor.putBoolean("CheckBoxDay4WeekOne",false).commit();
        // These logs print the in-memory fields, not the values just written.
        Log.d("isTheDayFalse"," "+isDay1WeekOne+" "+isDay1WeekTwo+" "+isDay3WeekOne+" "+isDay4WeekOne);

        spEditor.putBoolean("CheckBoxDay1WeekTwo",false).commit();
        spEditor.putBoolean("CheckBoxDay2WeekTwo",false).commit();
        spEditor.putBoolean("CheckBoxDay3WeekTwo",false).commit();
        spEditor.putBoolean("CheckBoxDay4WeekTwo",false).commit();
        Log.d("isTheDayFalseTwo"," "+isDay1WeekTwo+" "+isDay2WeekTwo+" "+isDay3WeekTwo+" "+isDay4WeekTwo);

        spEditor.putBoolean("CheckBoxDay1WeekThree",false).commit();
        spEditor.putBoolean("CheckBoxDay2WeekThree",false).commit();
        spEditor.putBoolean("CheckBoxDay3WeekThree",false).commit();
        spEditor.putBoolean("CheckBoxDay4WeekThree",false).commit();
        Log.d("isTheDayFalseThree"," "+isDay1WeekThree+" "+isDay2WeekThree+" "+isDay3WeekThree+" "+isDay4WeekThree);
    }

    /**
     * Picks a week by comparing the given layout's id with each table's id, and fills that week's
     * four labels. Each value is shown with Float.toString: 102.5 shows as "102.5", and a missing
     * key reads 0 and shows as "0.0". A layout matching no table leaves every label unchanged.
     */
    private void setTextInLayout(LinearLayout linearLayout){
        if(linearLayout.getId() == tableLayoutWeekOne.getId()) {
            txtWeightOne.setText(Float.toString(sp.getFloat("sumDay1WeekOne", 0)));
            txtWeightTwo.setText(Float.toString(sp.getFloat("sumDay2WeekOne", 0)));
            txtWeightThree.setText(Float.toString(sp.getFloat("sumDay3WeekOne", 0)));
            txtWeightFourth.setText(Float.toString(sp.getFloat("sumDay4WeekOne", 0)));
        } else if(linearLayout.getId() == tableLayoutWeekTwo.getId()) {
            txtWeekTwoWeightOne.setText(Float.toString(sp.getFloat("sumDay1WeekTwo", 0)));
            txtWeekTwoWeightTwo.setText(Float.toString(sp.getFloat("sumDay2WeekTwo", 0)));
            txtWeekTwoWeightThree.setText(Float.toString(sp.getFloat("sumDay3WeekTwo", 0)));
            txtWeekTwoWeightFourth.setText(Float.toString(sp.getFloat("sumDay4WeekTwo", 0)));
        } else if(linearLayout.getId() == tableLayoutWeekThree.getId()) {
            txtWeekThreeWeightOne.setText(Float.toString(sp.getFloat("sumDay1WeekThree", 0)));
            txtWeekThreeWeightTwo.setText(Float.toString(sp.getFloat("sumDay2WeekThree", 0)));
            txtWeekThreeWeightThree.setText(Float.toString(sp.getFloat("sumDay3WeekThree", 0)));
            txtWeekThreeWeightFourth.setText(Float.toString(sp.getFloat("sumDay4WeekThree", 0)));
        }
    }

    //Called when the previous, next or end cycle buttons are pressed
    @Override
    public void onClick(View v) {
        // Moving from week one to week two stores 2 at once, so reopening the screen starts on
        // week two even if the slide never finishes. The week two weights are filled before the
        // table slides in.
        if(nextWeekButton.getId() == v.getId()) {
            spEditor.putInt("CurrentWeek", 2).commit();
            txtNoCycle.setVisibility(View.GONE);
            weekText.setVisibility(View.GONE);
            weekText2.setText(getString(R.string.week_number) + " 2");
            weekText2.setGravity(Gravity.CENTER);
            weekText2.setVisibility(View.VISIBLE);
            setTextInLayout(tableLayoutWeekTwo);
            previousWeekButton.setVisibility(View.VISIBLE);
            nextWeekButton.setVisibility(View.GONE);

            nextWeekButton1.setVisibility(View.VISIBLE);
            nextWeekButton1.setText("  Next Week  ");

            // Week one slides off and, after the delay, week two is shown and slides to x 0.
            animateNextLayout(tableLayoutWeekOne, tableLayoutWeekTwo);
            Log.d("CurrentWeek", "Week Two currently showing");
        } else if(previousWeekButton.getId() == v.getId()) {
            weekText.setVisibility(View.VISIBLE);
            weekText.setText(getString(R.string.week_number) + " 1");
            weekText2.setVisibility(View.GONE);
            setTextInLayout(tableLayoutWeekOne);
            previousWeekButton.setVisibility(View.GONE); //no previous week
            nextWeekButton.setVisibility(View.VISIBLE);
            nextWeekButton1.setVisibility(View.GONE);
            // Stores 1, so the next onCreateView opens on week one with its ticks restored.
            spEditor.putInt("CurrentWeek",1).commit();

            // The arguments are given in the helper's (enter, exit) order: week one enters and
            // week two exits.
            animatePreviousLayout(tableLayoutWeekOne, tableLayoutWeekTwo);
        } else if(nextWeekButton1.getId() == v.getId()) {
            txtNoCycle.setVisibility(View.GONE);
            spEditor.putInt("CurrentWeek", 3).commit();
            weekText2.setVisibility(View.GONE);
            weekText3.setText(getString(R.string.week_number) + " 3");
            weekText3.setGravity(Gravity.CENTER);
            weekText3.setVisibility(View.VISIBLE);
            setTextInLayout(tableLayoutWeekThree);
            nextWeekButton1.setVisibility(View.GONE);
            endCycleButton.setVisibility(View.VISIBLE);
            endCycleButton.setText("  End Cycle  ");
            previousWeekButton.setVisibility(View.GONE);
            previousWeekButton1.setVisibility(View.VISIBLE);

            animateNextLayout(tableLayoutWeekTwo, tableLayoutWeekThree);
            Log.d("CurrentWeek", "Week Three currently showing");
        } else if(previousWeekButton1.getId() == v.getId()) {
            weekText2.setVisibility(View.VISIBLE);
            weekText2.setText(getString(R.string.week_number) + " 2");
            weekText3.setVisibility(View.GONE);
            setTextInLayout(tableLayoutWeekTwo);
            previousWeekButton1.setVisibility(View.GONE);
            previousWeekButton.setVisibility(View.VISIBLE);
            nextWeekButton1.setVisibility(View.VISIBLE);
            endCycleButton.setVisibility(View.GONE);
            spEditor.putInt("CurrentWeek",2).commit();
            Log.d("CurrentWeek",""+currentWeek);
            // Week two enters from wherever its table was left and week three slides off.
            animatePreviousLayout(tableLayoutWeekTwo, tableLayoutWeekThree);
        } else if(endCycleButton.getId() == v.getId()) {
            // Week 0 is written before anything else, so the next onCreateView opens with no
            // cycle. The finished cycle is recorded next, then the ticks are cleared and reloaded,
            // so every isDay field reads false afterward. The boxes are unchecked from them, so
            // the pause that follows the navigation stores no old tick.
            spEditor.putInt("CurrentWeek", 0).commit();
            workoutDone();
            resetCheckboxes();
            createStateOfCheckBoxes();
            checkBoxDay1WeekOne.setChecked(isDay1WeekOne);
            checkBoxDay2WeekOne.setChecked(isDay2WeekOne);
            checkBoxDay3WeekOne.setChecked(isDay3WeekOne);
            checkBoxDay4WeekOne.setChecked(isDay4WeekOne);
            checkBoxDay1WeekTwo.setChecked(isDay1WeekTwo);
            checkBoxDay2WeekTwo.setChecked(isDay2WeekTwo);
            checkBoxDay3WeekTwo.setChecked(isDay3WeekTwo);
            checkBoxDay4WeekTwo.setChecked(isDay4WeekTwo);
            checkBoxDay1WeekThree.setChecked(isDay1WeekThree);
            checkBoxDay2WeekThree.setChecked(isDay2WeekThree);
            checkBoxDay3WeekThree.setChecked(isDay3WeekThree);
            checkBoxDay4WeekThree.setChecked(isDay4WeekThree);
            Log.d("CurrentWeek", "" + currentWeek);
            ((MainActivity) getActivity()).onNavigationDrawerItemSelected(1);
            ((MainActivity) getActivity()).cancelAlarm();
        }
    }

    //Sets animation for next pressed
    private void animateNextLayout(final View viewToExit, final View viewToEnter){
        //Prevents from leaving screen with large width
        viewToExit.animate().x(screenHeight);
        // The exiting view animates its x to screenHeight; for example, a portrait display of 1080
        // by 1920 moves it to x 1920, past the right edge. After 500 ms it is hidden and the
        // entering view is shown and animated to x 0. A table that slid off earlier therefore
        // slides back in from that far position.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewToExit.setVisibility(View.GONE);
                viewToEnter.setVisibility(View.VISIBLE);
                viewToEnter.animate().x(0);
            }
        }, 500);
    }

    /**
     * The body is the same as animateNextLayout, with the parameters declared in (enter, exit)
     * order. After going from week one to two, week one sits at x equal to screenHeight, and this
     * call brings it back to 0 while week two leaves.
     */
    private void animatePreviousLayout(final View viewToEnter, final View viewToExit){
        //Prevents from leaving screen with large width
        viewToExit.animate().x(screenHeight);

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewToExit.setVisibility(View.GONE);
                viewToEnter.setVisibility(View.VISIBLE);
                viewToEnter.animate().x(0);
            }
        }, 500);
    }

    /**
     * Builds a cycle record from three stored settings and adds it through the DatabaseHandler
     * singleton. A missing exercise gets the fallback text, and a missing oneRM or chosenIncrease
     * is stored as "0.0".
     */
    public void workoutDone() {
        Workouts workouts = new Workouts();
        workouts.setChosenExercise(sp.getString("chosenExercise", "none exercise found"));
        workouts.setChosenOneRm(Float.toString(sp.getFloat("oneRM",0)));
        workouts.setChosenIncrease(Float.toString(sp.getFloat("chosenIncrease", 0)));

        DatabaseHandler.getInstance(getActivity()).addCycle(workouts);
    }

    /**
     * Nothing is put in the bundle; the week and ticks live in preferences instead.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Reports section 2 to the host, which must be a MainActivity for the cast to succeed.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(2);
    }

    /**
     * Each box's state is written, so a box unchecked on screen is stored as false. The checkbox
     * fields must already be set by onCreateView.
     */
    @Override
    public void onDestroy() {
        // Each tick is committed on its own before super.onDestroy runs.
        Log.d("isCheckedDay1?",""+checkBoxDay1WeekOne.isChecked());
        spEditor.putBoolean("CheckBoxDay1WeekOne", checkBoxDay1WeekOne.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay2WeekOne", checkBoxDay2WeekOne.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay3WeekOne", checkBoxDay3WeekOne.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay4WeekOne", checkBoxDay4WeekOne.isChecked()).commit();

        spEditor.putBoolean("CheckBoxDay1WeekTwo", checkBoxDay1WeekTwo.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay2WeekTwo", checkBoxDay2WeekTwo.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay3WeekTwo", checkBoxDay3WeekTwo.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay4WeekTwo", checkBoxDay4WeekTwo.isChecked()).commit();

        spEditor.putBoolean("CheckBoxDay1WeekThree", checkBoxDay1WeekThree.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay2WeekThree", checkBoxDay2WeekThree.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay3WeekThree", checkBoxDay3WeekThree.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay4WeekThree", checkBoxDay4WeekThree.isChecked()).commit();
        super.onDestroy();
    }

    /**
     * This writes the same tick state as onDestroy, so ticks are saved whenever the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        // The twelve keys written here are the ones createStateOfCheckBoxes reads on the next
        // onCreateView.
        Log.d("isCheckedDay1?",""+checkBoxDay1WeekOne.isChecked());
        spEditor.putBoolean("CheckBoxDay1WeekOne", checkBoxDay1WeekOne.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay2WeekOne", checkBoxDay2WeekOne.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay3WeekOne", checkBoxDay3WeekOne.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay4WeekOne", checkBoxDay4WeekOne.isChecked()).commit();

        spEditor.putBoolean("CheckBoxDay1WeekTwo", checkBoxDay1WeekTwo.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay2WeekTwo", checkBoxDay2WeekTwo.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay3WeekTwo", checkBoxDay3WeekTwo.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay4WeekTwo", checkBoxDay4WeekTwo.isChecked()).commit();

        spEditor.putBoolean("CheckBoxDay1WeekThree", checkBoxDay1WeekThree.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay2WeekThree", checkBoxDay2WeekThree.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay3WeekThree", checkBoxDay3WeekThree.isChecked()).commit();
        spEditor.putBoolean("CheckBoxDay4WeekThree", checkBoxDay4WeekThree.isChecked()).commit();
        super.onDestroyView();
    }
}
