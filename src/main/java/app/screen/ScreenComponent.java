package app.screen;

/**
 * Implemented by fragments and views that a ScreenCoordinator binds, resets and asks about back
 * handling.
 */
public interface ScreenComponent {
    
    /**
     * Reset the state if is necessary
     */
    void reset();
    
    /**
     * Bind the Object to the scope before Fragment or View are loaded;
     */
    void bindArgs(Object... objs);
    
    /**
     * Like Handler of onBackPressed of Activity.
     *
     * @return true if this component not allow the back of other component, false otherwise
     */
    boolean consumesBack();
}
