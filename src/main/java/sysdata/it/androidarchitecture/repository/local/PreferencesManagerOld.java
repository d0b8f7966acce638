/*
 * Reads values left by an older storage layout so that PreferencesManager can migrate them. It
 * reads from Hawk when Hawk has been built and from the app's default SharedPreferences otherwise.
 * Most values are read once in the static initialiser and served from final fields. The password,
 * saved user, device id, language, MRH token and user id are read fresh on each call. The saved
 * user and password are stored as bracketed byte lists; they are parsed and passed through
 * CryptoUtils, and the raw string is the fallback. clearAll wipes both stores.
 */
package sysdata.it.androidarchitecture.repository.local;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.orhanobut.hawk.Hawk;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;

public final class PreferencesManagerOld {
    public static final PreferencesManagerOld instance = new PreferencesManagerOld();
    private static final Logger logger;
    private static final int manageDelegatesBadgeValue;
    private static final int delegationsReceivedBadgeValue;
    private static final boolean userIsClient;

    private static final boolean batteryToastShown;
    private static final String tokenLtpa2;
    private static final String tokenLastMrhSession;
    private static final String userName;
    private static final String userSurname;
    private static final String lastUpdate;

    private PreferencesManagerOld() {
    }

    static {
        // Static initialisers run in textual order, so instance is already set and
        // instance.getSharedPreferences() works here. These values are fixed at class load, so
        // later writes and clearAll do not change what their getters return.
        Logger logger2 = LoggerFactory.getLogger(PreferencesManagerOld.class);
        Intrinsics.checkNotNullExpressionValue(logger2, "getLogger(...)");
        logger = logger2;
        userIsClient = Hawk.isBuilt() ? ((Boolean) Hawk.get("user_isclient", false)).booleanValue() : instance.getSharedPreferences().getBoolean("user_isclient", false);

        // In demo mode the stored values are ignored and fixed placeholders are used. Otherwise
        // the given defaults apply when the key is absent.
        userName = AndroidArchitectureContext.isDemo() ? "Mario" : Hawk.isBuilt() ? Hawk.get("user_name", "Nome") : instance.getSharedPreferences().getString("user_name", "Nome");

        userSurname = AndroidArchitectureContext.isDemo() ? "Rossi" : Hawk.isBuilt() ? Hawk.get("user_surname", "Cognome") : instance.getSharedPreferences().getString("user_surname", "Cognome");

        // Empty values are turned into null only when read from the plain shared preferences
        String ltpa2Token;
        if (Hawk.isBuilt()) {
            // When Hawk is used, an absent key yields the non-null empty string, which
            // PreferencesManager will then copy as an empty token.
            ltpa2Token = Hawk.get("token_ltpa2", "");
        } else {
            ltpa2Token = instance.getSharedPreferences().getString("token_ltpa2", "");
            if (ltpa2Token == null || ltpa2Token.length() == 0) {
                ltpa2Token = null;
            }
        }
        tokenLtpa2 = ltpa2Token;

        String lastMrhSessionToken;
        if (Hawk.isBuilt()) {
            lastMrhSessionToken = Hawk.get("TOKEN_LASTMRHSSESSION", "");
        } else {
            lastMrhSessionToken = instance.getSharedPreferences().getString("TOKEN_LASTMRHSSESSION", "");
            if (lastMrhSessionToken == null || lastMrhSessionToken.length() == 0) {
                lastMrhSessionToken = null;
            }
        }
        tokenLastMrhSession = lastMrhSessionToken;

        // Null when absent from either store, so migration skips the timestamp.
        lastUpdate = Hawk.isBuilt() ? Hawk.get("last_update", (String) null) : instance.getSharedPreferences().getString("last_update", (String) null);
        manageDelegatesBadgeValue = Hawk.isBuilt() ? ((Number) Hawk.get("MANAGE_DELEGATES_BADGE_VALUE", 0)).intValue() : instance.getSharedPreferences().getInt("MANAGE_DELEGATES_BADGE_VALUE", 0);
        delegationsReceivedBadgeValue = Hawk.isBuilt() ? ((Number) Hawk.get("DELEGATIONS_RECEIVED_BADGE_VALUE", 0)).intValue() : instance.getSharedPreferences().getInt("DELEGATIONS_RECEIVED_BADGE_VALUE", 0);
        // This flag is read only from shared preferences, even when Hawk is built.
        batteryToastShown = instance.getSharedPreferences().getBoolean("BATTERY_TOAST_SHOWN", false);
    }

    public static final boolean getBatteryToastShown() {
        return batteryToastShown;
    }

    /**
     * The allowed list holds only "it", so the result is "it" both when the device language
     * matches and when it falls back.
     */
    private final String getDefaultLanguage() {
        String language = Locale.getDefault().getLanguage();
        if (CollectionsKt.listOf("it").contains(language)) {
            return language;
        }
        return "it";
    }

    public static final int getDelegationsReceivedBadgeValue() {
        return delegationsReceivedBadgeValue;
    }

    public static final int getManageDelegatesBadgeValue() {
        return manageDelegatesBadgeValue;
    }

    // Falls back to the stored string when it cannot be decoded
    public static final String getUserPassword() {
        byte[] encryptedData;

        // Example: a stored "[10, 20]" parses to bytes {10, 20}, which go through CryptoUtils. If
        // parsing or decryption yields null, the raw stored string is returned.
        String passwordBytesStr = Hawk.isBuilt() ? Hawk.get("user_password", (String) null) : instance.getSharedPreferences().getString("user_password", (String) null);
        if (passwordBytesStr != null) {
            encryptedData = instance.parseByteArray(passwordBytesStr);
        } else {
            encryptedData = null;
        }

        byte[] decryptedBytes = null;
        if (encryptedData != null) {
            decryptedBytes = CryptoUtils.companion.encryptBytes(encryptedData);
        }
        return decryptedBytes != null ? new String(decryptedBytes, StandardCharsets.UTF_8) : passwordBytesStr;
    }

    // Falls back to the stored string when it cannot be decoded
    public static final String getUserSaved() {

        byte[] encryptedData;

        String userSavedBytesStr = Hawk.isBuilt() ? Hawk.get("user_saved", (String) null) : instance.getSharedPreferences().getString("user_saved", (String) null);
        if (userSavedBytesStr != null) {
            encryptedData = instance.parseByteArray(userSavedBytesStr);
        } else {
            encryptedData = null;
        }

        byte[] decryptedBytes = null;

        if (encryptedData != null) {
            decryptedBytes = CryptoUtils.companion.encryptBytes(encryptedData);
        }

        return decryptedBytes != null ? new String(decryptedBytes, StandardCharsets.UTF_8) : userSavedBytesStr;
    }

    // Parses a string like "[1, 2, 3]" into bytes; returns null if an element is not a byte
    private final byte[] parseByteArray(String str) {
        // Drops exactly one character at each end, assumed to be the brackets, then splits on the
        // exact separator ", ".
        String stringWithoutBrackets = str.substring(1, str.length() - 1);
        Intrinsics.checkNotNullExpressionValue(stringWithoutBrackets, "substring(...)");
        List elements = new Regex(", ").split(stringWithoutBrackets, 0);
        List list;
        if (!elements.isEmpty()) {
            // Walks backward to drop trailing empty elements. For "[]", the only element is empty,
            // so the list becomes empty and a zero-length array is returned.
            ListIterator listIterator = elements.listIterator(elements.size());
            while (true) {
                if (!listIterator.hasPrevious()) {
                    list = CollectionsKt.emptyList();
                    break;
                }
                if (((CharSequence) listIterator.previous()).length() != 0) {
                    // After previous(), nextIndex() is the index of the last non-empty element.
                    // For ["1", "2", ""] it is 1, so take(2) keeps "1" and "2".
                    list = CollectionsKt.take(elements, listIterator.nextIndex() + 1);
                    break;
                }
            }
        } else {
            list = CollectionsKt.emptyList();
        }

        Object[] parts = list.toArray(new String[0]);
        byte[] bytes = new byte[parts.length];
        int index = 0;

        for (int count = parts.length; index < count; ++index) {
            try {
                // Byte.parseByte takes only -128 to 127 with no spaces, so an element like "200"
                // or " 5" fails and the whole parse returns null.
                bytes[index] = Byte.parseByte((String) parts[index]);
            } catch (NumberFormatException ex) {
                logger.error("getArrayFromString: ", ex);
                return null;
            }
        }

        return bytes;
    }

    public static final String getDeviceId() {
        // Neither default is null, so even an absent key gives a device id that migration copies.
        return Hawk.isBuilt() ? Hawk.get("device_id", "dsas54885445") : instance.getSharedPreferences().getString("device_id", "");
    }

    public static final String getLanguage2() {
        // The default language also applies when the key is absent, so migration always has a
        // language to copy.
        return Hawk.isBuilt() ? Hawk.get("LANGUAGE", instance.getDefaultLanguage()) : instance.getSharedPreferences().getString("LANGUAGE", instance.getDefaultLanguage());
    }

    public static final String getLastUpdate() {
        return lastUpdate;
    }

    public static final String getUserName() {
        return userName;
    }

    public static final String getUserSurname() {
        return userSurname;
    }

    public static final String getTokenLtpa2() {
        return tokenLtpa2;
    }

    public static final String getTokenLastMrhSession() {
        return tokenLastMrhSession;
    }

    /**
     * Same empty-to-null rule as the LTPA2 token, but read on each call instead of at class load.
     */
    public static final String getTokenMrhSession() {
        String tokenMrhSession;
        if (Hawk.isBuilt()) {
            tokenMrhSession = Hawk.get("TOKEN_MRHSSESSION", "");
        } else {
            tokenMrhSession = instance.getSharedPreferences().getString("TOKEN_MRHSSESSION", "");
            if (tokenMrhSession == null || tokenMrhSession.length() == 0) {
                tokenMrhSession = null;
            }
        }
        return tokenMrhSession;
    }

    public static final String getUserId() {
        String userId;
        if (Hawk.isBuilt()) {
            userId = Hawk.get("user_id", (String) null);
        } else {
            userId = instance.getSharedPreferences().getString("user_id", (String) null);
            if (userId == null || userId.length() == 0) {
                userId = null;
            }
        }
        return userId;
    }

    public static final boolean getUserIsClient() {
        return userIsClient;
    }

    /**
     * Fetched anew on every call and synchronized on the single instance.
     */
    private synchronized SharedPreferences getSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AndroidArchitectureContext.getInstance().getContext());
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(...)");
        return preferences;
    }

    /**
     * Deletes every Hawk entry and every key in the default shared preferences file, not only the
     * keys read here. apply writes asynchronously, and the static fields keep their load-time
     * values.
     */
    public final void clearAll() {
        Hawk.deleteAll();

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.apply();
    }
}
