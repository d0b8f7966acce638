package app.navigation;

import android.app.Activity;

/**
 * Defines the functionality of a "trigger" in the navigation process.
 * A trigger controls the navigation process by evaluating the result of {@code resolve}:
 * <ul>
 *   <li><b>Interrupting the navigation process:</b> If {@code resolve} returns {@code null},
 *   the process stops. The trigger responsible for the blockage must guide navigation undertake
 *   actions to prevent blocks.</li>
 *   <li><b>Redirect process:</b> If {@code resolve} returns any other {@link ScreenLink}, the navigation is redirected.</li>
 * </ul>
 *   <b>Example usage:</b>
 *   It can be used, for example, to do API calls in the background or display the "login screen" when necessary.
 */
public interface ScreenCondition {

    /**
     * Evaluates the current conditions and then decides whether to block the navigation or not.
     * @param activity The activity from which this request originates.
     * @param currentDestination The current screen.
     * @param requestedDestination The screen that is being requested.
     * @param isGoingForward {@code true} if forward navigation is requested, {@code false} for backward navigation.
     * @return The requested ScreenLink if the condition is met. Otherwise, a different ScreenLink to redirect the user to,
     * or {@code null} if the navigation flow should be interrupted.
     */
    ScreenLink resolve(Activity activity, ScreenLink currentDestination, ScreenLink requestedDestination, boolean isGoingForward);
}
