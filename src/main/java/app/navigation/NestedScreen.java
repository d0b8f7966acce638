package app.navigation;

import android.app.Activity;

/**
 * Defines the operations between Activity and {@link ScreenLink} objects.
 */
public interface NestedScreen {

    /**
     * isNNB is true when shown through goToNoHistory, and false when goBack re-shows a target.
     */
    void show(Activity activity, boolean isNNB);

    void hide(Activity activity);

    /**
     * goBack calls this after hide. If it still returns true, goBack recurses one more step.
     */
    boolean isShowing(Activity activity);

    /** Called once per History Step when going back
     * @param activity the activity that hold the NestedScreen
     * @return true if there is some job to do for close the current history step.
     * Return false if nothing has to be done*/
    boolean handleBack(Activity activity);

    /**
     * Initializes the NestedScreen with the activity that holds it; called during setup in debug mode
     * @param activity the activity that holds the NestedScreen
     * @param configuration the navigation configuration
     */
    void initialize(Activity activity, NavigationConfiguration configuration) throws RuntimeException;
}
