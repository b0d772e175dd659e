package app.category

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature

/**
 * A key pair kept in the Android key store under an alias; its private half, which never leaves the
 * store, signs the alias, and that signature serves as the install's secret for the encrypted
 * preferences.
 */
object KeyStore {

    private const val PROVIDER = "AndroidKeyStore"

    private fun store(): java.security.KeyStore = java.security.KeyStore.getInstance(PROVIDER).apply { load(null) }

    /** Creates the pair once; later calls keep the existing one. */
    @JvmStatic
    fun createKey(context: Context, alias: String) {
        if (store().containsAlias(alias)) return
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER)
        generator.initialize(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .build()
        )
        generator.generateKeyPair()
    }

    /**
     * The alias signed by its private key (PKCS#1, the same every time) in Base64; null when there is
     * no such key.
     */
    @JvmStatic
    fun getKeyString(alias: String): String? {
        val key = store().getKey(alias, null) as? PrivateKey ?: return null
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(key); update(alias.toByteArray()) }.sign()
        return Base64.encodeToString(signature, Base64.NO_WRAP)
    }
}
