package N4

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Preferences kept encrypted in the file [name]: each key is stored as its HMAC and each value
 * AES-GCM encrypted with a key derived from [password], so the file reads as noise without it.
 * getAll answers with the stored (hashed) keys.
 */
class EncryptedPreferences(context: Context, password: String, name: String) : SharedPreferences {

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val aesKey: SecretKeySpec
    private val macKey: SecretKeySpec
    private val listeners = HashMap<SharedPreferences.OnSharedPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener>()

    init {
        val salt = prefs.getString(SALT, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?: ByteArray(16).also {
                SecureRandom().nextBytes(it)
                prefs.edit().putString(SALT, Base64.encodeToString(it, Base64.NO_WRAP)).apply()
            }
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 512)).encoded
        aesKey = SecretKeySpec(bytes.copyOfRange(0, 32), "AES")
        macKey = SecretKeySpec(bytes.copyOfRange(32, 64), "HmacSHA256")
    }

    private fun hash(key: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(macKey) }
        return Base64.encodeToString(mac.doFinal(key.toByteArray()), Base64.NO_WRAP or Base64.URL_SAFE)
    }

    private fun encrypt(text: String): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(128, iv)) }
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    private fun decrypt(stored: String): String? = try {
        val data = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            .apply { init(Cipher.DECRYPT_MODE, aesKey, GCMParameterSpec(128, data, 0, 12)) }
        String(cipher.doFinal(data, 12, data.size - 12))
    } catch (e: Exception) {
        null
    }

    /** The stored text of a key: its type letter, a colon, the value. */
    private fun read(key: String?, type: Char): String? {
        val text = prefs.getString(hash(key.orEmpty()), null)?.let { decrypt(it) } ?: return null
        return if (text.firstOrNull() == type) text.substring(2) else null
    }

    override fun getAll(): MutableMap<String, *> =
        prefs.all.filterKeys { it != SALT }.mapValues { (it.value as? String)?.let { v -> decrypt(v)?.substring(2) } }.toMutableMap()

    override fun getString(key: String?, defValue: String?): String? = read(key, 'S') ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        read(key, 'T')?.let { text -> if (text.isEmpty()) mutableSetOf() else text.split(SEPARATOR).toMutableSet() } ?: defValues

    override fun getInt(key: String?, defValue: Int): Int = read(key, 'I')?.toIntOrNull() ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = read(key, 'L')?.toLongOrNull() ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = read(key, 'F')?.toFloatOrNull() ?: defValue

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key, 'B')?.toBooleanStrictOrNull() ?: defValue

    override fun contains(key: String?): Boolean = prefs.contains(hash(key.orEmpty()))

    override fun edit(): SharedPreferences.Editor = Editor(prefs.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        val inner = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> listener.onSharedPreferenceChanged(this, key) }
        listeners[listener] = inner
        prefs.registerOnSharedPreferenceChangeListener(inner)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)?.let { prefs.unregisterOnSharedPreferenceChangeListener(it) }
    }

    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {

        private fun put(key: String?, type: Char, value: Any?): SharedPreferences.Editor = apply {
            if (value == null) editor.remove(hash(key.orEmpty())) else editor.putString(hash(key.orEmpty()), encrypt("$type:$value"))
        }

        override fun putString(key: String?, value: String?) = put(key, 'S', value)

        override fun putStringSet(key: String?, values: MutableSet<String>?) = put(key, 'T', values?.joinToString(SEPARATOR))

        override fun putInt(key: String?, value: Int) = put(key, 'I', value)

        override fun putLong(key: String?, value: Long) = put(key, 'L', value)

        override fun putFloat(key: String?, value: Float) = put(key, 'F', value)

        override fun putBoolean(key: String?, value: Boolean) = put(key, 'B', value)

        override fun remove(key: String?): SharedPreferences.Editor = apply { editor.remove(hash(key.orEmpty())) }

        override fun clear(): SharedPreferences.Editor = apply {
            prefs.all.keys.filter { it != SALT }.forEach { editor.remove(it) }
        }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }

    private companion object {
        const val SALT = "__salt"
        const val SEPARATOR = "\u0000"
    }
}
