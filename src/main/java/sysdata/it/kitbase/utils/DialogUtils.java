/*
 * Builds the dialog models that the kit screens show for fixed alerts, and wraps a dialog content
 * model in a view. Each builder takes its title and message from string resources through the
 * application-wide context, so it needs no activity. Each returns a full-screen dialog that closes
 * on an outside touch.
 */
package sysdata.it.kitbase.utils;

import android.content.Context;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.kitbase.R;

public class DialogUtils {

    /**
     * Pairs the common uppercase attention title with the message about the maximum number of
     * associated seats, and sets the error type explicitly to null.
     */
    public static DialogUiModel buildMaxSeatsDialog(){

        SimpleDialogContentUiModel content =  new SimpleDialogContentUiModel
                        .Builder()
                        .setMessage(CoreApplicationContext.getAppContext().getString(R.string.alert_descript_alert_max_numbers_seat_associated))
                       .build();

        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.common_attention_uppercase))
                .setFullScreen(true)
                .setDismissOnOutsideTouch(true)
                .setContent(content)
                .setErrorType(null)
                .build();

    }

    /**
     * Has the same shape as the seats dialog and differs only in its message, which reports that
     * the maximum number of delegates is reached.
     */
    public static DialogUiModel buildMaxDelegatesDialog(){

        SimpleDialogContentUiModel content =  new SimpleDialogContentUiModel
                .Builder()
                .setMessage(CoreApplicationContext.getAppContext().getString(R.string.delegates_max_number_reached))
                .build();

        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.common_attention_uppercase))
                .setFullScreen(true)
                .setDismissOnOutsideTouch(true)
                .setContent(content)
                .setErrorType(null)
                .build();

    }

    /**
     * Creates the widget with the caller's context, not the application context the builders use,
     * and binds the model before returning, so the caller gets a filled widget.
     */
    public static SimpleDialogContentWidget buildContentWidget(DialogContentUiModel model, Context context){

        final SimpleDialogContentWidget contentWidget = new SimpleDialogContentWidget(context);
        contentWidget.bind(model);

        return contentWidget;
    }

    /**
     * Reads the context once and reuses it for the success title and message; unlike the two
     * alerts above, it never sets an error type.
     */
    public static DialogUiModel buildSuccessDialog(){
        final Context ctx = CoreApplicationContext.getAppContext();

        SimpleDialogContentUiModel content =  new SimpleDialogContentUiModel
                .Builder()
                .setMessage(ctx.getString(R.string.common_success_alert_message))
                .build();

        return new DialogUiModel.Builder()
                .setTitle(ctx.getString(R.string.common_success_alert_title))
                .setFullScreen(true)
                .setDismissOnOutsideTouch(true)
                .setContent(content)
                .build();


    }
}
