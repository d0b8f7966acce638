/*
 * Declares the stored session, token and settings values as get/set pairs, with per-kit credential
 * storage and a full wipe.
 */
package localstorage

import app.localstorage.model.TspAuthCredentials

/** The app's stored session and settings values (read and written through PreferencesManager). */
interface LocalStorage {
    /**
     * String and Long getters are nullable, so an implementation can report a value that was never
     * stored.
     */
    fun getUsername(): String?
    fun setUsername(username: String)
    fun getPassword(): String?
    fun setPassword(password: String)
    fun getName(): String?
    fun setName(name: String)
    fun getSurname(): String?
    fun setSurname(surname: String)
    fun getDeviceId(): String?
    fun setDeviceId(id: String)
    fun getTokenLtpa2(): String?
    fun setTokenLtpa2(token: String)
    fun getTokenMrhSession(): String?
    fun setTokenMrhSession(token: String)
    fun getTokenLastMrhSession(): String?
    fun setTokenLastMrhSession(token: String)
    fun getLastUpdate(): Long?
    fun setLastUpdate(lastUpdate: Long)
    fun getLanguage(): String?
    fun setLanguage(value: String)
    fun getUserId(): String?
    fun setUserId(id: String)
    /**
     * Boolean and Int getters are not nullable, so an implementation must supply a value even when
     * nothing is stored.
     */
    fun getUserIsClient(): Boolean
    fun setUserIsClient(userIsClient: Boolean)
    fun getManageDelegatesBadgeValue(): Int
    fun setManageDelegatesBadgeValue(value: Int)
    fun getDelegationsReceivedBadgeValue(): Int
    fun setDelegationsReceivedBadgeValue(value: Int)
    fun getBatteryToastShown(): Boolean
    fun setBatteryToastShown(value: Boolean)
    /**
     * Credentials are stored under a kit id, and the lookup below uses that same id; its nullable
     * result covers a kit with nothing stored.
     */
    fun storeTspAuthCredentials(kitId: String, plugId: String, authPass: String)
    fun getTspAuthCredentials(kitId: String): TspAuthCredentials?
    fun clearAll()
}
