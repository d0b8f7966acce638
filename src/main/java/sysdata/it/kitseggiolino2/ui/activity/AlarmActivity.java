/*
 * Shows a full-screen alarm dialog that cannot be cancelled and removes it when its button is
 * pressed or when an intent carries stopAlarmExtra, at creation or through onNewIntent. Removal is
 * always posted to the main looper. If the dialog still exists, removal dismisses it, clears it
 * and restarts the kit screen looked up through DependencyManager; otherwise it just finishes.
 * Pressing the button also notifies the user action listener before removal is scheduled.
 */
package sysdata.it.kitseggiolino2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.OneButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class AlarmActivity extends BaseApplicationActivity {

    /**
     * Intent extra keys; only stopAlarmExtra is read in this class, as a boolean in onCreate and
     * onNewIntent.
     */
    public static String startAlarmExtra = "extra_start_alarm";
    public static String stopAlarmExtra = "extra_stop_alarm";
    private final BaseLogger logger10 =
            BaseLoggerFactory.forClass(AlarmActivity.class);
    private DialogScreen dialog;

    private void scheduleRemoveAlarm() {
        final Runnable doSomethingRunnable = this::removeAlarm;
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting defers removeAlarm until the current lifecycle callback has returned, for
        // example until onCreate finishes when a stop intent launches the activity.
        handler.post(doSomethingRunnable);
    }

    private DialogUiModel buildDialogModel() {
        String color = Configuration.getColor().getPrimaryColor();
        // Title and texts come from string resources; several setters here and in the content
        // builder receive colour strings from Configuration instead.
        DialogUiModel.Builder builder = new DialogUiModel.Builder()
                .setFullScreen(true)
                .setNegativeText(Configuration.getColor().getPrimaryColor())
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.alarm_dialog_title))
                .setCancelable(false)
                .setDismissOnOutsideTouch(false);
        builder.setContent(
                new OneButtonDialogContentUiModel.Builder()
                        .setButtonText(CoreApplicationContext.getAppContext().getString(R.string.alarm_dialog_subtitle))
                        .setExtraText(CoreApplicationContext.getAppContext().getString(R.string.alarm_dialog_description))
                        .setPrimaryButtonText(color)
                        .setPrimaryText(Configuration.getColor().getAccentColor())
                        .setTertiaryText(CoreApplicationContext.getAppContext().getString(R.string.alarm_dialog_button_text))
                        .build());

        return builder.build();
    }

    private void restartKitScreen() {
        // Only the class of the activity returned for "KitScreen" in "kitbase" is used, to build a
        // fresh intent; if none is found, this activity just finishes.
        Activity activity = DependencyManager.getService(Activity.class, "KitScreen", null, "kitbase", this);
        if (activity != null) {
            Intent intent = new Intent(this, activity.getClass());
            // finishAffinity runs first, so the alarm and the activities below it in this task
            // close and the kit screen starts on its own.
            finishAffinity();
            startActivity(intent);
        } else {
            finish();
        }
    }

    private void onConfirmStop() {
        Injection.component.getUserActionListener().onUserAction();
        scheduleRemoveAlarm();
    }

    private void removeAlarm() {
        logger10.debug("remove alarm");
        // dialog is set to null after the first removal. If a stop request arrives twice, the
        // first dismisses the dialog and restarts the kit screen, and the second only calls
        // finish().
        if (dialog != null) {
            try {
                logger10.debug("dismiss dialog");
                dialog.dismiss();
            } catch (IllegalStateException e) {
                // no-op
            }
            dialog = null;
            restartKitScreen();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);

        DialogUiModel model = buildDialogModel();
        dialog = DialogScreen.newInstance(model);
        // The content widget is bound to the same model content the dialog was built with, and its
        // single button leads to onConfirmStop.
        OneButtonDialogContentWidget mDialogContent = new OneButtonDialogContentWidget(this);
        mDialogContent.bind(model.getContent());
        mDialogContent.setListener(this::onConfirmStop);
        dialog.setContent(mDialogContent);
        dialog.setCancelable(false);


        // When launched with the stop extra, the dialog is created but never shown before removal
        // is scheduled.
        if (getIntent().getBooleanExtra(stopAlarmExtra, false)) {
            scheduleRemoveAlarm();
        } else {
            dialog.show(getSupportFragmentManager(), "mAlarmDialog");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the new intent is checked; an intent without the stop extra leaves the dialog as it
        // is.
        if (intent.getBooleanExtra(stopAlarmExtra, false)) {
            scheduleRemoveAlarm();
        }

    }
}
