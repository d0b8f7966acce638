package app.localstorage.crypto

import java.io.File
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.crypto.Cipher as JavaCipher

/**
 * AES-256-GCM for the stored configuration. The key is made once per install and kept in the
 * app's private no-backup storage ([keyFile], set by the DataStore that uses this cipher). Each
 * message is a random 12-byte IV followed by the ciphertext and its tag.
 */
object Cipher {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    @Volatile
    var keyFile: File? = null
    private var loaded: Pair<File, SecretKey>? = null

    @Synchronized
    private fun key(): SecretKey {
        val file = checkNotNull(keyFile) { "Cipher.keyFile is not set" }
        loaded?.let { if (it.first == file) return it.second }
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.writeBytes(KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded)
        }
        return SecretKeySpec(file.readBytes(), "AES").also { loaded = file to it }
    }

    fun encrypt(data: ByteArray): ByteArray {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = JavaCipher.getInstance(TRANSFORMATION)
        cipher.init(JavaCipher.ENCRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        return iv + cipher.doFinal(data)
    }

    fun decrypt(data: ByteArray): ByteArray {
        val cipher = JavaCipher.getInstance(TRANSFORMATION)
        cipher.init(JavaCipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    }
}
