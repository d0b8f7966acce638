package sysdata.it.core.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Receives intents built by createErrorIntent and passes their extras to the listener.
 */
public class SystemStatusErrorBroadcastReceiver extends BroadcastReceiver {

    // region Properties

    private static final BaseLogger logger = BaseLoggerFactory.forClass(SystemStatusErrorBroadcastReceiver.class);
    /**
     * The broadcast receiver listener.
     */
    private final Listener listener;

    // endregion

    // region Constructors

    /**
     * Creates a new instance of SystemStatusErrorBroadcastReceiver.
     *
     * @param listener the listener
     */
    public SystemStatusErrorBroadcastReceiver(final Listener listener) {
        this.listener = listener;
    }

    // endregion

    // region Public Methods

    /**
     * Creates an intent carrying a system status error.
     *
     * @param forceRedirect   force the redirection.
     * @param redirectText    the redirect text.
     * @param redirectMessage the redirect message.
     *
     * @return the intent.
     */
    public static Intent createErrorIntent(final Boolean forceRedirect,
                                           final String redirectText,
                                           final String redirectMessage) {

        // The action and the three extra keys must match the ones read in onReceive.
        final Intent intent = new Intent("it.sysdata.core.system.SYSTEM_STATUS_ERROR_BROADCAST");
        // putExtra takes a primitive boolean here, so a null forceRedirect throws on unboxing.
        intent.putExtra("force_redirection", forceRedirect);
        intent.putExtra("redirect_text", redirectText);
        intent.putExtra("redirect_message", redirectMessage);

        return intent;
    }

    // endregion

    // region Override Methods

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Any throwable, including one raised by the listener, is logged here and never escapes
        // onReceive.
        try {
            // When the extra is missing, redirection is forced. The two string extras may be null.
            final Boolean forceRedirection = intent.getBooleanExtra("force_redirection", true);
            final String redirectText = intent.getStringExtra("redirect_text");
            final String redirectMessage = intent.getStringExtra("redirect_message");

            this.listener
                    .onStatusError(forceRedirection, redirectText, redirectMessage);
        } catch (Throwable throwable) {
            logger.error(
                    "SystemStatusErrorBroadcastReceiver failure",
                    throwable
            );
        }
    }

    // endregion

    // region Nested Classes

    /**
     * Listener interface.
     */
    public interface Listener {
        /**
         * On status error.
         *
         * @param forceRedirection force the redirection or not.
         * @param redirectText     the redirect text.
         * @param redirectMessage  the redirect message.
         */
        void onStatusError(final Boolean forceRedirection,
                           final String redirectText,
                           final String redirectMessage);
    }

    // endregion
}
