package sysdata.it.core.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;

/**
 * The user's language (a code such as "it"): saved in the preferences, sent in the "lang" header
 * and applied as the app's locale.
 */
public class LanguageUtils {

    private static final String DEFAULT_LANGUAGE = "it";

    public static String getDefaultLanguage() {
        return DEFAULT_LANGUAGE;
    }

    /** Saves and applies a language; a null language (none in the reply) keeps the saved one. */
    public static void setLanguage(String language) {
        if (language == null) {
            return;
        }
        PreferencesManager.setSavedLanguage(language);
        applyLocale(language);
    }

    public static void applyLocale(String language) {
        Locale locale = new Locale(language != null ? language : DEFAULT_LANGUAGE);
        Locale.setDefault(locale);
        Context context = CoreApplicationContext.getAppContext();
        if (context != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
    }
}
