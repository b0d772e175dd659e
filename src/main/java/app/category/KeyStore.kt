package app.category

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator

/**
 * A key pair kept in the Android key store under an alias; its public half, as text, is the
 * password of the encrypted settings file.
 */
object KeyStore {
    private const val PROVIDER = "AndroidKeyStore"

    @JvmStatic
    fun createKey(context: Context, alias: String) {
        val store = java.security.KeyStore.getInstance(PROVIDER).apply { load(null) }
        if (store.containsAlias(alias)) return
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER).apply {
            initialize(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            )
        }.generateKeyPair()
    }

    /** The stored public key as Base64 text, or null when there is none under [alias]. */
    @JvmStatic
    fun getKeyString(alias: String): String? {
        val store = java.security.KeyStore.getInstance(PROVIDER).apply { load(null) }
        val key = store.getCertificate(alias)?.publicKey ?: return null
        return Base64.encodeToString(key.encoded, Base64.NO_WRAP)
    }
}
