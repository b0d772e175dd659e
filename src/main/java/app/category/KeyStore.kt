package app.category

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator

/**
 * A key pair kept in the Android key store under an alias; its public half, which the store lets
 * out, serves as the install's secret for the encrypted preferences.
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

    /** The public key of the alias in Base64; null when there is no such key. */
    @JvmStatic
    fun getKeyString(alias: String): String? {
        val certificate = store().getCertificate(alias) ?: return null
        return Base64.encodeToString(certificate.publicKey.encoded, Base64.NO_WRAP)
    }
}
