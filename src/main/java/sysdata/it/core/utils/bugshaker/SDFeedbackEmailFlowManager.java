/*
 * Runs the shake-to-report flow. Lifecycle callbacks keep the foreground activity in
 * ActivityReferenceManager, and startFeedbackFlow uses that activity both to take the screenshot
 * and to launch the e-mail intent. onActivityResumed must have run for some activity before a
 * report can start; otherwise the flow does nothing. E-mail support is checked before any
 * screenshot is taken.
 */
package sysdata.it.core.utils.bugshaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import activity.ActivityReferenceManager;
import screenshot.ScreenshotProvider;
import utilities.Toaster;

/**
 * The shake-to-report flow: takes a screenshot of the activity in front and opens the e-mail app
 * with the feedback e-mail.
 */
final class SDFeedbackEmailFlowManager {
    private final Context context;
    private final SDEmailCapabilitiesProvider emailCapabilitiesProvider;
    private final Toaster toaster;
    private final ActivityReferenceManager activityReferenceManager;
    private final SDFeedbackEmailIntentProvider feedbackEmailIntentProvider;
    private final ScreenshotProvider screenshotProvider;

    SDFeedbackEmailFlowManager(Context context,
                               SDEmailCapabilitiesProvider emailCapabilitiesProvider,
                               Toaster toaster,
                               ActivityReferenceManager activityReferenceManager,
                               SDFeedbackEmailIntentProvider feedbackEmailIntentProvider,
                               ScreenshotProvider screenshotProvider) {
        this.context = context;
        this.emailCapabilitiesProvider = emailCapabilitiesProvider;
        this.toaster = toaster;
        this.activityReferenceManager = activityReferenceManager;
        this.feedbackEmailIntentProvider = feedbackEmailIntentProvider;
        this.screenshotProvider = screenshotProvider;
    }

    void onActivityResumed(Activity activity) {
        // Each resumed activity replaces the one held, so the most recently resumed screen is the
        // one reported.
        activityReferenceManager.setActivity(activity);
    }

    /**
     * Only the stop of the activity held clears it: the next one may have resumed before (a
     * finished login screen stops after the screen it opened).
     */
    void onActivityStopped(Activity activity) {
        if (activityReferenceManager.getValidatedActivity() == activity) {
            activityReferenceManager.setActivity(null);
        }
    }

    void startFeedbackFlow(String[] recipients, String subject, boolean attachLogs) {
        Activity activity = activityReferenceManager.getValidatedActivity();
        // With no activity held, for example after the last one stopped, the shake is ignored
        // silently.
        if (activity == null) {
            return;
        }
        // This check comes before the screenshot, so no capture is made when nothing could send
        // it; the user gets a short toast instead.
        if (!emailCapabilitiesProvider.canSendEmails()) {
            toaster.toastShort("No e-mail app to send the report with");
            return;
        }
        Uri screenshotUri = screenshotProvider.getScreenshotUri(activity);
        Intent intent = feedbackEmailIntentProvider.getFeedbackEmailIntent(recipients, subject, screenshotUri, attachLogs);
        // The intent is started from the activity rather than the stored context, so Android needs
        // no new-task flag to launch it.
        activity.startActivity(intent);
    }
}
