/*
 * Implements LocalStorage by keeping every setting in one AppSafeConfiguration record held in the
 * Context's appSafeConfigurationDataStore. Each setter runs updateData inside runBlocking and
 * copies the current record with one field changed, so the calling thread waits until the write
 * completes. Each getter goes through readDataStoreSync, which blocks for the first value of the
 * data flow, so a read made after a setter returns sees that write. clearAll and
 * storeTspAuthCredentials derive the new record from the current one inside the same updateData
 * transform.
 */
package localstorage

import android.content.Context
import app.localstorage.model.AppSafeConfiguration
import app.localstorage.model.TspAuthCredentials
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Holds no fields besides the Context, so all state lives in the DataStore record and nothing is
 * cached here.
 */
class DataStoreLocalStorage(private val context: Context): LocalStorage {
    override fun setDeviceId(id: String) {
        // runBlocking makes this setter synchronous: it returns only once updateData has finished.
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(deviceId = id)
            }
        }
    }

    override fun getDeviceId(): String? = readDataStoreSync().deviceId

    override fun clearAll() {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { preferences ->
                // Only these values survive a session wipe; everything else falls back to its default
                AppSafeConfiguration().copy(
                    userSaved = preferences.userSaved,
                    userIsClient = preferences.userIsClient,
                    language = preferences.language,
                    deviceId = preferences.deviceId,
                    lastUpdate = preferences.lastUpdate,
                )
            }
        }
    }

    override fun setLastUpdate(lastUpdate: Long) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(lastUpdate = lastUpdate)
            }
        }
    }

    override fun getLastUpdate(): Long? = readDataStoreSync().lastUpdate

    /**
     * Declared for Java callers, since runBlocking can throw InterruptedException when the waiting
     * thread is interrupted.
     */
    @Throws(InterruptedException::class)
    override fun storeTspAuthCredentials(kitId: String, plugId: String, authPass: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                val existingCredential = currentSettings.tspAuthCredentials.find { it.kitId == kitId }
                val newCredential = TspAuthCredentials(kitId, plugId, authPass)

                // When an identical entry is already stored, the record is returned as it is.
                if (existingCredential == newCredential) return@updateData currentSettings
                // With no entry for this kitId the list is used unchanged; otherwise the old entry
                // is removed first. For example, storing k1 into [k1, k2] gives [k2, k1 with its
                // new plugId and authPass].
                val credentials = existingCredential?.let { currentSettings.tspAuthCredentials.remove(it) } ?: currentSettings.tspAuthCredentials
                return@updateData currentSettings.copy(tspAuthCredentials = credentials.plus(newCredential))
            }
        }
    }

    /**
     * Gives the first entry whose kitId matches, or null when none matches.
     */
    override fun getTspAuthCredentials(kitId: String): TspAuthCredentials? =
        readDataStoreSync().tspAuthCredentials.find { it.kitId == kitId }

    override fun getTokenMrhSession(): String? = readDataStoreSync().tokenMRHSESSION

    override fun setTokenMrhSession(token: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(tokenMRHSESSION = token)
            }
        }
    }

    override fun getUserId(): String? = readDataStoreSync().userId

    override fun setUserId(id: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(userId = id)
            }
        }
    }

    override fun getPassword(): String? = readDataStoreSync().userPassword

    override fun setUsername(username: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(userSaved = username)
            }
        }
    }

    override fun setPassword(password: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(userPassword = password)
            }
        }
    }

    /**
     * Returns a plain Boolean, unlike the nullable String getters, and clearAll keeps this flag.
     */
    override fun getUserIsClient(): Boolean = readDataStoreSync().userIsClient

    override fun setTokenLastMrhSession(token: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(tokenLASTMRHSESSION = token)
            }
        }
    }

    override fun getTokenLastMrhSession(): String? = readDataStoreSync().tokenLASTMRHSESSION

    /**
     * The count is stored as given, with no range check, and clearAll resets it to the model's
     * default.
     */
    override fun setDelegationsReceivedBadgeValue(value: Int) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(delegationsReceivedBadgeValue = value)
            }
        }
    }

    override fun getDelegationsReceivedBadgeValue(): Int = readDataStoreSync().delegationsReceivedBadgeValue

    override fun setManageDelegatesBadgeValue(value: Int) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(manageDelegatesBadgeValue = value)
            }
        }
    }

    override fun getManageDelegatesBadgeValue(): Int = readDataStoreSync().manageDelegatesBadgeValue

    /**
     * clearAll resets this flag to the default, unlike userIsClient and language.
     */
    override fun setBatteryToastShown(value: Boolean) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(batteryToastShown = value)
            }
        }
    }

    override fun getBatteryToastShown(): Boolean = readDataStoreSync().batteryToastShown

    override fun setTokenLtpa2(token: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(tokenLTPA2 = token)
            }
        }
    }

    override fun getTokenLtpa2(): String? = readDataStoreSync().tokenLTPA2

    /**
     * language is one of the five fields that survive clearAll.
     */
    override fun setLanguage(value: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(language = value)
            }
        }
    }


    override fun setUserIsClient(userIsClient: Boolean) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(userIsClient = userIsClient)
            }
        }
    }

    override fun getLanguage(): String? = readDataStoreSync().language

    /**
     * userName is reset by clearAll, unlike userSaved, which setUsername writes.
     */
    override fun setName(name: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData {
                it.copy(userName = name)
            }
        }
    }

    override fun getName(): String?  = readDataStoreSync().userName

    override fun setSurname(surname: String) {
        runBlocking {
            context.appSafeConfigurationDataStore.updateData { currentSettings ->
                currentSettings.copy(userSurname = surname)
            }
        }
    }

    override fun getSurname(): String? = readDataStoreSync().userSurname

    /**
     * Reads userSaved, the field setUsername writes and clearAll keeps.
     */
    override fun getUsername(): String? = readDataStoreSync().userSaved

    // PRIVATE CLASS METHODS

    private fun readDataStoreSync(): AppSafeConfiguration = runBlocking {
        // first() takes the current value and stops collecting, so each getter makes a fresh
        // blocking read of the whole record.
        context.appSafeConfigurationDataStore.data.first()
    }
}
