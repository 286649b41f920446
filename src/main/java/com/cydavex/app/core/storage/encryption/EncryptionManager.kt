package com.cydavex.app.core.storage.encryption

import android.content.Context
import java.io.File
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM encryption of the values the app stores and backs up. The key is made once and kept in
 * the app's private storage; each result is Base64 of a fresh 12-byte IV followed by the
 * ciphertext.
 */
class EncryptionManager(context: Context) {
    private val key: SecretKey = loadOrCreateKey(File(context.filesDir, KEY_FILE))

    fun encrypt(plainText: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(plainText.toByteArray()))
    }

    fun decrypt(cipherText: String): String {
        val bytes = Base64.getDecoder().decode(cipherText)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }

    private fun loadOrCreateKey(file: File): SecretKey {
        if (file.exists()) return SecretKeySpec(file.readBytes(), "AES")
        val newKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        file.writeBytes(newKey.encoded)
        return newKey
    }

    private companion object {
        const val KEY_FILE = "data_key.bin"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
