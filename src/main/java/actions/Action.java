package actions;

/**
 * A callback run after a dialog is confirmed or cancelled.
 */
public interface Action<T> {

    void run();
}
