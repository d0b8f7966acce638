/*
 * Unrelated Android helpers: converting dp to pixels, measuring views, reading raw text resources,
 * replacing fragments, opening URLs in a Custom Tab, finding the Activity behind a Context and
 * tinting checkboxes. Several of them catch and log errors instead of throwing, so callers learn
 * of a failure only from the log.
 */
package sysdata.it.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class Utils {
    // Logger
    private static final BaseLogger logger = BaseLoggerFactory.forClass(Utils.class);

    public static float dpToPx(float inputDp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The scale is densityDpi/160, so 10dp at 480 dpi gives 30px. The value is rounded to a
        // whole pixel before it is returned as a float.
        int dp = Math.round(inputDp * (metrics.densityDpi / 160f));
        return (float) dp;
    }

    public static int measureHeight(ViewGroup view){
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredHeight();
    }

    public static String readRawResource(String rawTextFileName) throws IOException {
        Context context = CoreApplicationContext.getAppContext();
        // The resource is looked up by name at runtime, so rawTextFileName must be the raw
        // resource name without its extension.
        int rawResourceID = context.getResources().getIdentifier("raw/" + rawTextFileName, null, context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(rawResourceID);

        // Build string
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];

        try{
            String encoding = "UTF-8";

            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, encoding)
            );

            int n;
            // Copies in 1024-char chunks until read returns -1 at the end of the stream.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // A read error is printed and the text read so far is still returned. Only closing the
            // stream can throw to the caller.
            e.printStackTrace();
        } finally {
            inputStream.close();
        }

        return writer.toString();
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment){
        try {
            // Any exception from building or committing the transaction is logged and swallowed.
            // commit schedules the replacement rather than running it at once.
            fragmentManager.beginTransaction().replace(containerId, fragment).commit();
        } catch (Exception e) {
            logger.warn("loadFragment: ", e);
        }
    }

    public static void openUrl(Context context, String url){
        if(context != null) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
            logger.info("Open Url: " + url);
        }else{
            // With a null context nothing is opened and only an error is logged.
            logger.error("ERRORE: Impossibile aprire l'url: " + url);
        }
    }

    public static Activity getActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        // Unwraps nested wrappers recursively until an Activity is found or a context that is not
        // a wrapper ends the search with null.
        if (context instanceof ContextWrapper) return getActivity(((ContextWrapper)context).getBaseContext());
        return null;
    }

    @SuppressLint("RestrictedApi")
    public static void setCheckBoxTint(AppCompatCheckBox checkBox, int color) {
        // One empty state set matches every state, so the checkbox gets the same tint whether it
        // is checked, unchecked or disabled.
        checkBox.setSupportButtonTintList(
                new ColorStateList(new int[][]{new int[]{}}, new int[]{color})
        );
    }
}
