/*
 * Stores an AppSafeConfiguration for an androidx DataStore as base64 text of encrypted JSON.
 * Writing turns the object into UTF-8 JSON, encrypts it with Cipher, base64-encodes it and writes
 * it on the IO dispatcher, and reading undoes these steps in reverse order. A read that fails with
 * a SerializationException yields a fresh default configuration.
 */
package app.localstorage.serializer

import android.util.Log
import androidx.datastore.core.Serializer
import app.localstorage.crypto.Cipher
import app.localstorage.model.AppSafeConfiguration
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object AppSafeConfigurationSerializer : Serializer<AppSafeConfiguration> {

    private val json: Json = Json {
        // Properties still holding their default values are written too, so the stored JSON lists
        // every field.
        encodeDefaults = true
    }

    override val defaultValue: AppSafeConfiguration
        get() = AppSafeConfiguration()

    override suspend fun readFrom(input: InputStream): AppSafeConfiguration {
        return try {
            // Read encrypted bytes from input stream.
            val encryptedBytesBase64 = withContext(Dispatchers.IO) {
                input.use {
                    it.readBytes()
                }
            }
            // Decode from base64.
            val decodedBytes = Base64.getDecoder().decode(encryptedBytesBase64)
            // Decrypt JSON.
            val decryptedJson = Cipher.decrypt(decodedBytes).toString(charset = Charsets.UTF_8)

            json.decodeFromString(AppSafeConfiguration.serializer(), decryptedJson)
        } catch (e: SerializationException) {
            // If the exception wraps a cause, the cause's type picks the message; with no cause, e
            // is itself a SerializationException and the first branch logs.
            when (e.cause ?: e) { // Get more specific cause if available.
                is SerializationException -> Log.e(this::class.java.simpleName, "Malformed JSON after retrieval from local storage.")
                is IOException -> Log.e(this::class.java.simpleName, "I/O error occurred while accessing local storage.")
                else -> {
                    Log.e(this::class.java.simpleName, "Unknown error occurred while retrieving data from local storage.")
                    e.printStackTrace()
                }
            }
            // Only SerializationException is caught, so other exceptions from base64 decoding or
            // decryption reach the DataStore caller.
            defaultValue
        }
    }

    override suspend fun writeTo(t: AppSafeConfiguration, output: OutputStream) {
        // Create JSON.
        val jsonBytes = json.encodeToString(AppSafeConfiguration.serializer(), t).toByteArray(charset = Charsets.UTF_8)
        // Encrypt JSON.
        val encryptedJson = Cipher.encrypt(jsonBytes)
        // Encode to base64.
        val encodedBytes = Base64.getEncoder().encode(encryptedJson)

        // Write encrypted bytes to output stream.
        withContext(Dispatchers.IO) {
            // use closes the stream after writing, even if the write throws.
            output.use {
                it.write(encodedBytes)
            }
        }
    }

}
