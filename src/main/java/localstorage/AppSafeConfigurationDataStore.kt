/*
 * Gives each Context one encrypted DataStore for the app configuration, and adds a copy with named
 * arguments that turns any List argument into a persistent list before the data class's own copy
 * is called. Each time the store is read, the getter points the shared Cipher at the key file in
 * no-backup storage and then returns the cached store for the data file.
 */
package localstorage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import app.localstorage.crypto.Cipher
import app.localstorage.model.AppSafeConfiguration
import app.localstorage.model.TspAuthCredentials
import app.localstorage.serializer.AppSafeConfigurationSerializer
import java.io.File
import kotlinx.collections.immutable.toPersistentList

/**
 * Stores keyed by data file. DataStore does not allow two active instances on one file, so the
 * getter reuses the first store it made, and the map is also the lock for that check.
 */
private val appSafeConfigurationStores = HashMap<File, DataStore<AppSafeConfiguration>>()

/** The encrypted store of the app's configuration: one DataStore per file, as DataStore requires. */
val Context.appSafeConfigurationDataStore: DataStore<AppSafeConfiguration>
    get() = synchronized(appSafeConfigurationStores) {
        // Set on every access, before the store is handed out, so the Cipher always has its key
        // file when the store encrypts or decrypts.
        Cipher.keyFile = File(applicationContext.noBackupFilesDir, "app_safe_configuration.key")
        val file = applicationContext.dataStoreFile("app_safe_configuration")
        // Both paths come from applicationContext, so every Context of the app resolves to the
        // same file and gets the same store, which is created only on the first access.
        appSafeConfigurationStores.getOrPut(file) {
            DataStoreFactory.create(serializer = AppSafeConfigurationSerializer, produceFile = { file })
        }
    }

/** Named-argument copy of the data class: each field not given keeps this configuration's value. */
fun AppSafeConfiguration.copy(
    userId: String? = this.userId, userSaved: String? = this.userSaved, userPassword: String? = this.userPassword,
    userName: String = this.userName, userSurname: String = this.userSurname, tokenLTPA2: String = this.tokenLTPA2,
    tokenMRHSESSION: String = this.tokenMRHSESSION, tokenLASTMRHSESSION: String = this.tokenLASTMRHSESSION,
    deviceId: String = this.deviceId, lastUpdate: Long? = this.lastUpdate, language: String = this.language,
    userIsClient: Boolean = this.userIsClient, batteryToastShown: Boolean = this.batteryToastShown,
    manageDelegatesBadgeValue: Int = this.manageDelegatesBadgeValue,
    delegationsReceivedBadgeValue: Int = this.delegationsReceivedBadgeValue,
    tspAuthCredentials: List<TspAuthCredentials> = this.tspAuthCredentials,
): AppSafeConfiguration = copy(userId, userSaved, userPassword, userName, userSurname, tokenLTPA2, tokenMRHSESSION,
    tokenLASTMRHSESSION, deviceId, lastUpdate, language, userIsClient, batteryToastShown, manageDelegatesBadgeValue,
    delegationsReceivedBadgeValue, tspAuthCredentials.toPersistentList())
