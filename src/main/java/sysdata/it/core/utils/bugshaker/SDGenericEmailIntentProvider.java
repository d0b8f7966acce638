/*
 * Builds `ACTION_SENDTO` `mailto:` intents carrying the addresses, subject and body text. Where
 * possible it attaches one zip that holds the logback log folder, a fixed screenshot file and the
 * `carseat-database` file. The zip is written to the cache directory and exposed as a content URI
 * from the app's FileProvider, with read permission granted to the receiving app. The two intent
 * builders differ only in the argument they pass to `createAttachmentUri`; `createEmailIntent`
 * passes null, so its zip never includes the screenshot.
 */
package sysdata.it.core.utils.bugshaker;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.FileAppender;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.slf4j.LoggerFactory;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.utils.DateUtils;
import sysdata.it.core.utils.ZipUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

final class SDGenericEmailIntentProvider {

    private final static BaseLogger logger = BaseLoggerFactory.forClass(SDGenericEmailIntentProvider.class);

    /**
     * Zips the log folder, the latest screenshot (if requested) and the database into the app's cache
     * folder, handed out through the app's FileProvider.
     */
    private Uri createAttachmentUri(Uri dbUri) {
        File logFile = getLogFile();
        File dbfile = getDatabaseFile();
        File screenFile = null;
        // The URI acts only as a switch. The file zipped is always `latest-screenshot.jpg` under
        // the `bugshaker-internal` files folder, never the URI's target. The `Uri.EMPTY` test
        // compares references.
        if (dbUri != Uri.EMPTY && dbUri != null) {
            File mainFolder = new File(CoreApplicationContext.getAppContext().getApplicationContext().getFilesDir() + File.separator + "bugshaker-internal");
            screenFile = new File(mainFolder, "latest-screenshot.jpg");
        }

        List<String> content = new ArrayList<>();
        if(logFile != null && logFile.exists()){
            // Adds the log file's parent folder rather than the file itself.
            content.add(logFile.getParent());
        }
        if(screenFile != null && screenFile.exists()){
            content.add(screenFile.getAbsolutePath());
        }
        if(dbfile != null && dbfile.exists()){
            content.add(dbfile.getAbsolutePath());
        }

        Uri uri = null;
        // When none of the three files exists, no zip is made and null is returned, so the intent
        // is sent without an attachment.
        if(!content.isEmpty()) {

            String[] fileList = new String[content.size()];
            content.toArray(fileList);

            DateFormat timestampFormat = DateUtils.getDateFormat("dd-MM-yyyy_HH-mm-ss");
            Context context = CoreApplicationContext.getAppContext();
            // The timestamp is precise only to the second, so two calls within the same second
            // produce the same zip path.
            String zipPath = context.getCacheDir().getAbsolutePath() + File.separator + "log_" + timestampFormat.format(new Date()) + ".zip";
            try {
                // A URI is produced only when `zipFiles` returns true. An exception is logged and
                // leaves `uri` null.
                if (ZipUtils.zipFiles(fileList, zipPath)) {
                    // The authority `<package>.provider` must match a FileProvider declared in the
                    // manifest, or this call throws and the throw is caught above.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(zipPath));
                }
            } catch (Exception ex) {
                logger.error("Can't zip file", ex);
            }
        }

        return uri;
    }

    private File getDatabaseFile(){
        // Always returns a `File`, whether or not it exists; the caller checks existence.
        return new File(
                CoreApplicationContext.getAppContext().getApplicationContext().getDatabasePath("carseat-database").getAbsolutePath()
        );
    }

    /**
     * Returns the file of the last logback file appender found, or null if there is none.
     */
    private File getLogFile(){
        File f = null;
        FileAppender fa = null;
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        List<Logger> loggerList = lc.getLoggerList();
        Iterator<Appender<ILoggingEvent>> index;
        Appender<ILoggingEvent> appender;

        // Scans every appender of every logger. `fa` is overwritten on each match, so the last
        // `FileAppender` in iteration order wins.
        for(Logger loggerz : loggerList) {
            index = loggerz.iteratorForAppenders();
            while(index.hasNext()) {
                appender = index.next();
                if(appender instanceof FileAppender) {
                    fa = (FileAppender) appender;
                }
            }
        }

        if(fa!=null) {
            f = new File(fa.getFile());
        }
        return f;
    }

    /**
     * Creates the intent used to send emails
     */
    Intent createEmailIntent(String[] addresses, String subject, String bodyText) {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // `ACTION_SENDTO` with a `mailto:` URI limits the chooser to apps that handle email.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);

        Uri logUri = createAttachmentUri(null);
        if(logUri != null){
            emailIntent.putExtra(Intent.EXTRA_STREAM, logUri);
            // Setting the URI as `ClipData` together with `FLAG_GRANT_READ_URI_PERMISSION` lets
            // the receiving mail app read the content URI.
            emailIntent.setClipData(ClipData.newRawUri("", logUri));
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return emailIntent;
    }

    /**
     * Creates the intent used to send emails
     */
    Intent createEmailIntentWithAttachment(String[] addresses, String subject, String bodyText, Uri screenUri) {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);

        // Any non-null, non-`EMPTY` `screenUri` adds the fixed screenshot file to the zip, if that
        // file exists.
        Uri logUri = createAttachmentUri(screenUri);
        if(logUri != null){
            emailIntent.putExtra(Intent.EXTRA_STREAM, logUri);
            emailIntent.setClipData(ClipData.newRawUri("", logUri));
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return emailIntent;
    }
}
