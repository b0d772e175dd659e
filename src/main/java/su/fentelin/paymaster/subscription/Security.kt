/*
 * Verification runs in two steps. First the Base64 key is decoded into an RSA public key. Then the
 * Base64 signature is decoded and checked against the data's bytes with SHA1withRSA. A bad key
 * throws, while a bad signature only yields false.
 */
package su.fentelin.paymaster.subscription

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a Play purchase's signature against the app's public key (Base64 X.509 RSA key).
 */
object Security {

    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * True only when [signature] is a valid signature of [signedData] by [base64Key]. Empty data, key
     * or signature is refused. A key that can't be read throws IOException.
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64Key: String, signedData: String, signature: String): Boolean {
        // This check runs before any decoding. An empty key therefore returns false instead of the
        // IOException an unreadable key would throw.
        if (signedData.isEmpty() || base64Key.isEmpty() || signature.isEmpty()) {
            return false
        }
        val key = generatePublicKey(base64Key)
        return verify(key, signedData, signature)
    }

    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        // Key text that is not Base64 (IllegalArgumentException from decode) and bytes that are
        // not an X.509 key spec (InvalidKeySpecException) are both turned into IOException, the
        // one exception verifyPurchase declares.
        try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
                .generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: InvalidKeySpecException) {
            throw IOException("Invalid key specification: $e")
        } catch (e: IllegalArgumentException) {
            throw IOException("Key is not Base64: $e")
        }
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        // A signature that is not Base64 counts as invalid and returns false rather than throwing.
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // Kotlin's toByteArray encodes in UTF-8, so the signature must have been made over the
            // UTF-8 bytes of signedData.
            signatureAlgorithm.update(signedData.toByteArray())
            // Verification either returns false or throws SignatureException for a malformed
            // signature. That exception is also mapped to false below.
            signatureAlgorithm.verify(signatureBytes)
        } catch (e: SignatureException) {
            false
        } catch (e: java.security.InvalidKeyException) {
            false
        }
    }
}
