/*
 * Answers whether any installed activity can handle a generic e-mail intent, by asking the
 * PackageManager about an intent built by the shared SDGenericEmailIntentProvider.
 */
package sysdata.it.core.utils.bugshaker;

import android.content.pm.PackageManager;

/**
 * Tells whether the device has an app that can send the feedback e-mail.
 */
final class SDEmailCapabilitiesProvider {
    private final PackageManager packageManager;
    private final SDGenericEmailIntentProvider genericEmailIntentProvider;

    SDEmailCapabilitiesProvider(PackageManager packageManager, SDGenericEmailIntentProvider genericEmailIntentProvider) {
        this.packageManager = packageManager;
        this.genericEmailIntentProvider = genericEmailIntentProvider;
    }

    boolean canSendEmails() {
        // Empty recipients, subject and body are enough here, since only whether any activity
        // resolves matters.
        return !packageManager.queryIntentActivities(
                genericEmailIntentProvider.createEmailIntent(new String[0], "", ""), 0).isEmpty();
    }
}
