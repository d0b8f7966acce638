/*
 * Builds the feedback e-mail intent from a plain-text body of device, Android version, app version
 * and package lines. SDGenericEmailIntentProvider turns it into an intent, with or without an
 * attachment.
 */
package sysdata.it.core.utils.bugshaker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import sysdata.it.core.utils.DeviceUtils;

/**
 * The feedback e-mail: device and app details in the body, screenshot and logs attached.
 */
final class SDFeedbackEmailIntentProvider {
    private final Context context;
    private final SDGenericEmailIntentProvider genericEmailIntentProvider;

    SDFeedbackEmailIntentProvider(Context context, SDGenericEmailIntentProvider genericEmailIntentProvider) {
        this.context = context;
        this.genericEmailIntentProvider = genericEmailIntentProvider;
    }

    Intent getFeedbackEmailIntent(String[] addresses, String subject, Uri screenshotUri, boolean attachLogs) {
        String body = "My Device: " + DeviceUtils.getDeviceName() + "\n"
                + "Android Version: " + Build.VERSION.RELEASE + "\n"
                + "App Version: " + DeviceUtils.getAppVersion() + "\n"
                + "App Package: " + context.getPackageName() + "\n\n";
        // The attachment form is chosen when there is a screenshot or logs are requested; with no
        // screenshot, Uri.EMPTY is passed as the attachment URI.
        if (screenshotUri != null || attachLogs) {
            return genericEmailIntentProvider.createEmailIntentWithAttachment(addresses, subject, body,
                    screenshotUri != null ? screenshotUri : Uri.EMPTY);
        }
        // With neither a screenshot nor logs, the intent carries only recipients, subject and
        // body.
        return genericEmailIntentProvider.createEmailIntent(addresses, subject, body);
    }
}
