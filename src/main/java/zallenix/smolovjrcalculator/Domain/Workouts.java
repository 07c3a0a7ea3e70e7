/*
 * A plain holder for one saved cycle, filled by and passed to DatabaseHandler and read by
 * WorkoutsAdapter.
 */
package zallenix.smolovjrcalculator.Domain;

// One finished cycle as stored in the WORKOUTS table
public class Workouts {
    /**
     * The database row id, which WorkoutsAdapter returns as each list item's id.
     */
    private int workoutID;
    private String chosenExercise;
    private String chosenOneRm;
    /**
     * Kept as text, for example "5.0". It can be null for a row saved before the table had this
     * column.
     */
    private String chosenIncrease;

    public int getWorkoutID() {
        return workoutID;
    }

    public void setWorkoutID(int workoutID) {
        this.workoutID = workoutID;
    }

    public String getChosenExercise() {
        return chosenExercise;
    }

    public void setChosenExercise(String chosenExercise) {
        this.chosenExercise = chosenExercise;
    }

    public String getChosenOneRm() {
        return chosenOneRm;
    }

    public void setChosenOneRm(String chosenOneRm) {
        this.chosenOneRm = chosenOneRm;
    }

    public String getChosenIncrease() {
        return chosenIncrease;
    }

    public void setChosenIncrease(String chosenIncrease) {
        this.chosenIncrease = chosenIncrease;
    }
}
