/*
 * File and dialog helpers built on the application context or the current activity.
 * copyStreamToFile writes an input stream to a file, and getFirmwarePath builds a PDF path in the
 * app's files directory. createFileUri makes sure a JPEG file exists in that directory and exposes
 * it through FileProvider. The two dialog helpers build a content widget and a success dialog
 * model from string resources.
 */
package sysdata.it.core.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class FileUtils {

    /**
     * Get the logger of the current class.
     */
    private static final BaseLogger logger = BaseLoggerFactory.forClass(FileUtils.class);

    /**
     * Default constructor
     */
    private FileUtils() {
    }

    /**
     * Copies in 1024-byte chunks and closes both streams on success or failure; an existing file
     * is overwritten.
     */
    public static void copyStreamToFile(InputStream inputStream, File outputFile) throws IOException {
        // Here we assume inputStream and outputFile are all non-null.
        OutputStream out = null;
        try {
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Make sure you close both streams.
            try {
                // The nested finally closes the output even when closing the input throws.
                if (inputStream != null)
                    inputStream.close();
            } finally {
                if (out != null)
                    out.close();
            }
        }
    }

    /**
     * For example, user "abc" and kit 42 give "<filesDir>/firmware-abc-42.pdf".
     */
    public static String getFirmwarePath(String userId, long kitId) {
        return CoreApplicationContext.getAppContext().getFilesDir() + File.separator + "firmware-" + userId + "-" + kitId + ".pdf";
    }

    /**
     * Builds the widget with the application context and binds the given content before returning
     * it.
     */
    public static SimpleDialogContentWidget createContentWidget(DialogContentUiModel content) {
        SimpleDialogContentWidget contentWidget;
        contentWidget = new SimpleDialogContentWidget(CoreApplicationContext.getAppContext());
        contentWidget.bind(content);
        return contentWidget;
    }

    /**
     * The dialog is marked cancelable, dismissable on outside touch and without a progress
     * indicator.
     */
    public static DialogUiModel createSuccessDialog() {
        DialogUiModel successDialog;
        SimpleDialogContentUiModel dialogContent = new SimpleDialogContentUiModel.Builder()
                .setMessage(CoreApplicationContext.getAppContext().getString(R.string.alert_image_saved_with_success_description))
                .build();
        successDialog = new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.common_success_alert_title))
                .setCancelable(true)
                .setDismissOnOutsideTouch(true)
                .setContent(dialogContent)
                .setShowProgress(false)
                .build();

        return successDialog;
    }

    /**
     * For filename "photo" the file is "<filesDir>/photo.jpg" under the current activity's files
     * directory. The URI authority is the package name plus ".provider", which must match a
     * FileProvider declared by the app, or getUriForFile throws.
     */
    public static Uri createFileUri(String filename) {
        Context context = AndroidArchitectureContext.getInstance().getCurrentActivity();

        final String rootPath = context.getFilesDir().getAbsolutePath() + File.separator;
        final String fileName = filename + ".jpg";
        final String authority = context.getPackageName() + ".provider";

        java.io.File rootDir = new java.io.File(rootPath);
        rootDir.mkdirs();
        java.io.File file = new java.io.File(rootDir, fileName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                // A creation failure is only logged, and a URI is still returned for the missing
                // file.
                file.createNewFile();
            } catch (IOException e) {
                logger.error("getUriForFileName: ", e);
            }
        }
        final Uri contentUri = FileProvider.getUriForFile(context, authority, file);
        return contentUri;
    }
}
