/*
 * Static facade over one LocalStorage, created when the class loads, that reads and writes the
 * user's profile, session tokens, badge counters, flags and per-kit TSP credentials. Each accessor
 * forwards to the storage and logs at debug level, but it shows passwords, tokens and auth passes
 * only as "****" or null. String setters either ignore null or reject it with the parameter check,
 * so a stored value is never replaced by null. migrateFromOld copies the values that
 * PreferencesManagerOld reads into this storage and then wipes the old stores. clearPreferences
 * wipes this storage.
 */
package sysdata.it.androidarchitecture.repository.local;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import localstorage.LocalStorage;
import localstorage.LocalStorageFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.localstorage.model.TspAuthCredentials;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;

public final class PreferencesManager {
    public static final PreferencesManager instance = new PreferencesManager();
    private static final Logger logger;
    private static final LocalStorage preferences;

    static {
        // Runs once, on first use of the class. If AndroidArchitectureContext has no context yet,
        // the null check throws and the class fails to initialise, so it must be touched only
        // after the app context is set.
        Logger logger2 = LoggerFactory.getLogger(PreferencesManager.class);
        Intrinsics.checkNotNullExpressionValue(logger2, "getLogger(...)");
        logger = logger2;
        LocalStorageFactory localStorageFactory = LocalStorageFactory.instance;
        Context context = AndroidArchitectureContext.getInstance().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Kotlin default-argument bridge: mask 2 marks the factory's second parameter as omitted,
        // so its default applies.
        preferences = LocalStorageFactory.create$default(localStorageFactory, context, null, 2, null);
    }

    private PreferencesManager() {
    }

    public static final String getSavedCredentialsUsername() {
        String username = preferences.getUsername();
        logger.debug("Retrieved savedCredentialsUsername: " + username);
        return username;
    }

    /**
     * A null username is logged but not stored, so the earlier value stays. The other nullable
     * String setters below work the same way.
     */
    public static final void setSavedCredentialsUsername(String username) {
        logger.debug("Storing savedCredentialsUsername: " + username);
        if (username != null) {
            preferences.setUsername(username);
        }
    }

    public static final String getSavedCredentialsPassword() {
        String password = preferences.getPassword();
        // Only presence is logged: "****" when a value exists and "null" otherwise, so the secret
        // itself never reaches the log.
        logger.debug("Retrieved savedCredentialsPassword: " + (password != null ? "****" : null));
        return password;
    }

    public static final void setSavedCredentialsPassword(String password) {
        logger.debug("Storing savedCredentialsPassword: " + (password != null ? "****" : null));
        if (password != null) {
            preferences.setPassword(password);
        }
    }

    public static final String getSavedName() {
        String name = preferences.getName();
        logger.debug("Retrieved savedName: " + name);
        return name;
    }

    public static final void setSavedName(String name) {
        logger.debug("Storing savedName: " + name);
        if (name != null) {
            preferences.setName(name);
        }
    }

    public static final String getSavedSurname() {
        String surname = preferences.getSurname();
        logger.debug("Retrieved savedSurname: " + surname);
        return surname;
    }

    public static final void setSavedSurname(String surname) {
        logger.debug("Storing savedSurname: " + surname);
        if (surname != null) {
            preferences.setSurname(surname);
        }
    }

    public static final String getSavedDeviceId() {
        String deviceId = preferences.getDeviceId();
        logger.debug("Retrieved savedDeviceId: " + deviceId);
        return deviceId;
    }

    /**
     * Unlike the nullable setters, a null id throws from the parameter check before anything is
     * logged or stored. Language and user id behave the same way.
     */
    public static final void setSavedDeviceId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        logger.debug("Storing savedDeviceId: " + id);
        preferences.setDeviceId(id);
    }

    public static final String getSavedTokenLTPA2() {
        String tokenLtpa2 = preferences.getTokenLtpa2();
        logger.debug("Retrieved savedTokenLTPA2: " + (tokenLtpa2 != null ? "****" : null));
        return tokenLtpa2;
    }

    public static final void setSavedTokenLTPA2(String token) {
        logger.debug("Storing savedTokenLTPA2: " + (token != null ? "****" : null));
        if (token != null) {
            preferences.setTokenLtpa2(token);
        }
    }

    public static final String getSavedTokenMRHSession() {
        String tokenMrhSession = preferences.getTokenMrhSession();
        logger.debug("Retrieved savedTokenMRHSession: " + (tokenMrhSession != null ? "****" : null));
        return tokenMrhSession;
    }

    public static final void setSavedTokenMRHSession(String token) {
        logger.debug("Storing savedTokenMRHSession: " + (token != null ? "****" : null));
        if (token != null) {
            preferences.setTokenMrhSession(token);
        }
    }

    public static final String getSavedTokenLastMRHSession() {
        String tokenLastMrhSession = preferences.getTokenLastMrhSession();
        logger.debug("Retrieved savedTokenLastMRHSession: " + (tokenLastMrhSession != null ? "****" : null));
        return tokenLastMrhSession;
    }

    public static final void setSavedTokenLastMRHSession(String token) {
        logger.debug("Storing savedTokenLastMRHSession: " + (token != null ? "****" : null));
        if (token != null) {
            preferences.setTokenLastMrhSession(token);
        }
    }

    /**
     * The result is boxed and passed to callers without a null check.
     */
    public static final Long getSavedLastUpdate() {
        Long lastUpdate = preferences.getLastUpdate();
        logger.debug("Retrieved savedLastUpdate: " + lastUpdate);
        return lastUpdate;
    }

    public static final void setSavedLastUpdate(long lastUpdate) {
        logger.debug("Storing savedLastUpdate: " + lastUpdate);
        preferences.setLastUpdate(lastUpdate);
    }

    public static final String getSavedLanguage() {
        String language = preferences.getLanguage();
        logger.debug("Retrieved savedLanguage: " + language);
        return language;
    }

    public static final void setSavedLanguage(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        logger.debug("Storing savedLanguage: " + value);
        preferences.setLanguage(value);
    }

    public static final String getSavedUserId() {
        String userId = preferences.getUserId();
        logger.debug("Retrieved savedUserId: " + userId);
        return userId;
    }

    public static final void setSavedUserId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        logger.debug("Storing savedUserId: " + id);
        preferences.setUserId(id);
    }

    public static final boolean getSavedUserIsClient() {
        boolean userIsClient = preferences.getUserIsClient();
        logger.debug("Retrieved savedUserIsClient: " + userIsClient);
        return userIsClient;
    }

    public static final void setSavedUserIsClient(boolean userIsClient) {
        logger.debug("Storing savedUserIsClient: " + userIsClient);
        preferences.setUserIsClient(userIsClient);
    }

    /**
     * Delegates are managed by clients only, as the navigation drawer builds its entries; the
     * list of delegations received is open to every user.
     */
    public static final boolean areDelegatesEnabled() {
        return getSavedUserIsClient();
    }

    /**
     * Like areDelegatesEnabled, this reads the stored client flag on every call, so it follows
     * setSavedUserIsClient at once.
     */
    public static final boolean isDelegateManagementEnabled() {
        return getSavedUserIsClient();
    }

    public static final boolean isDelegateListEnabled() {
        return true;
    }

    public static final int getManageDelegatesBadgeValue() {
        int manageDelegatesBadgeValue = preferences.getManageDelegatesBadgeValue();
        logger.debug("Retrieved manageDelegatesBadgeValue: " + manageDelegatesBadgeValue);
        return manageDelegatesBadgeValue;
    }

    public static final void setManageDelegatesBadgeValue(int manageDelegatesBadgeValue) {
        logger.debug("Storing manageDelegatesBadgeValue: " + manageDelegatesBadgeValue);
        preferences.setManageDelegatesBadgeValue(manageDelegatesBadgeValue);
    }

    public static final int getDelegationsReceivedBadgeValue() {
        int delegationsReceivedBadgeValue = preferences.getDelegationsReceivedBadgeValue();
        logger.debug("Retrieved delegationsReceivedBadgeValue: " + delegationsReceivedBadgeValue);
        return delegationsReceivedBadgeValue;
    }

    public static final void setDelegationsReceivedBadgeValue(int delegationsReceivedBadgeValue) {
        logger.debug("Storing delegationsReceivedBadgeValue: " + delegationsReceivedBadgeValue);
        preferences.setDelegationsReceivedBadgeValue(delegationsReceivedBadgeValue);
    }

    public static final boolean getBatteryToastShown() {
        boolean batteryToastShown = preferences.getBatteryToastShown();
        logger.debug("Retrieved batteryToastShown: " + batteryToastShown);
        return batteryToastShown;
    }

    public static final void setBatteryToastShown(boolean batteryToastShown) {
        logger.debug("Storing batteryToastShown: " + batteryToastShown);
        preferences.setBatteryToastShown(batteryToastShown);
    }

    /**
     * Copies legacy data only when both the legacy username and password are non-empty. Otherwise
     * nothing is copied and the legacy stores are left as they are.
     */
    public static final void migrateFromOld() {
        logger.debug("Starting migration from PreferencesManagerOld");
        String userSaved = PreferencesManagerOld.getUserSaved();
        String userPassword = PreferencesManagerOld.getUserPassword();
        if (userSaved == null || userSaved.length() == 0 || userPassword == null || userPassword.length() == 0) {
            logger.debug("Migration skipped: username or password is empty");
            return;
        }
        logger.debug("Migrating user credentials");
        // Credentials go first. Each later String field is copied only when its legacy getter
        // returns non-null, so an absent legacy value leaves the current value in place.
        setSavedCredentialsUsername(userSaved);
        setSavedCredentialsPassword(userPassword);
        String userName = PreferencesManagerOld.getUserName();
        if (userName != null) {
            setSavedName(userName);
        }
        String deviceId = PreferencesManagerOld.getDeviceId();
        if (deviceId != null) {
            setSavedDeviceId(deviceId);
        }
        String userSurname = PreferencesManagerOld.getUserSurname();
        if (userSurname != null) {
            setSavedSurname(userSurname);
        }
        String userId = PreferencesManagerOld.getUserId();
        if (userId != null) {
            setSavedUserId(userId);
        }
        String tokenLtpa2 = PreferencesManagerOld.getTokenLtpa2();
        if (tokenLtpa2 != null) {
            setSavedTokenLTPA2(tokenLtpa2);
        }
        String tokenMrhSession = PreferencesManagerOld.getTokenMrhSession();
        if (tokenMrhSession != null) {
            setSavedTokenMRHSession(tokenMrhSession);
        }
        String tokenLastMrhSession = PreferencesManagerOld.getTokenLastMrhSession();
        if (tokenLastMrhSession != null) {
            setSavedTokenLastMRHSession(tokenLastMrhSession);
        }
        String lastUpdate = PreferencesManagerOld.getLastUpdate();
        if (lastUpdate != null) {
            // The legacy timestamp is text: "12345" becomes 12345L, while text such as "abc" gives
            // null and the timestamp is skipped.
            Number parseNumber = StringsKt.toLongOrNull(lastUpdate);
            if (parseNumber != null) {
                setSavedLastUpdate(parseNumber.longValue());
            }
        }
        String language = PreferencesManagerOld.getLanguage2();
        if (language != null) {
            setSavedLanguage(language);
        }
        // These legacy getters fall back to false or 0 instead of null, so these four values are
        // always written.
        setSavedUserIsClient(PreferencesManagerOld.getUserIsClient());
        setManageDelegatesBadgeValue(PreferencesManagerOld.getManageDelegatesBadgeValue());
        setDelegationsReceivedBadgeValue(PreferencesManagerOld.getDelegationsReceivedBadgeValue());
        setBatteryToastShown(PreferencesManagerOld.getBatteryToastShown());
        // Clearing comes last: if an earlier step throws, the legacy data survives and a later
        // call tries again. After a successful run, the legacy credentials read as null, so later
        // calls skip.
        PreferencesManagerOld.instance.clearAll();
        logger.debug("Migration completed successfully");
    }

    /**
     * All three values are required and only the auth pass is masked in the log.
     * InterruptedException comes from the storage call and is passed on to the caller.
     */
    public static final void storeTspAuthCredentials(String kitId, String plugId, String authPass) throws InterruptedException {
        Intrinsics.checkNotNullParameter(kitId, "kitId");
        Intrinsics.checkNotNullParameter(plugId, "plugId");
        Intrinsics.checkNotNullParameter(authPass, "authPass");
        logger.debug("Storing tspAuthCredentials for kitId " + kitId + ": plugId=" + plugId + ", authPass=****");
        preferences.storeTspAuthCredentials(kitId, plugId, authPass);
    }

    /**
     * Each TSP getter looks up the kit on its own. An unknown kitId gives null rather than an
     * exception.
     */
    public static final String getTspAuthPlugId(String kitId) {
        Intrinsics.checkNotNullParameter(kitId, "kitId");
        TspAuthCredentials tspAuthCredentials = preferences.getTspAuthCredentials(kitId);
        String plugId = tspAuthCredentials != null ? tspAuthCredentials.getPlugId() : null;
        logger.debug("Retrieved tspAuthPlugId for kitId " + kitId + ": " + plugId);
        return plugId;
    }

    public static final String getTspAuthAuthPass(String kitId) {
        Intrinsics.checkNotNullParameter(kitId, "kitId");
        TspAuthCredentials tspAuthCredentials = preferences.getTspAuthCredentials(kitId);
        String authPass = tspAuthCredentials != null ? tspAuthCredentials.getAuthPass() : null;
        logger.debug("Retrieved tspAuthAuthPass for kitId " + kitId + ": " + (authPass != null ? "****" : null));
        return authPass;
    }

    /**
     * Wipes everything this storage holds, including credentials, tokens, badges and TSP entries,
     * not just session keys.
     */
    public static final void clearPreferences() {
        logger.info("Clearing all preferences relative to the previous session!");
        preferences.clearAll();
    }
}
