/*
 * Checks Security.verifyPurchase against RSA key pairs that each test instance generates for
 * itself. The first pair's public key, in Base64 without line breaks, is the key under test. sign
 * produces SHA1withRSA signatures of the purchase JSON in the same Base64 form. One test expects
 * true only for the owner's signature over unchanged data, and the other expects an IOException
 * when the key string does not decode to a key.
 */
package su.fentelin.paymaster.subscription

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature

/** The purchase check: only data signed by the key's owner passes. Keys are made here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseSignatureTest {

    /**
     * Both pairs come from one 1024-bit generator: the first is the owner, and the second is a
     * foreign signer whose signature must fail under the first public key.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.let { it.generateKeyPair() to it.generateKeyPair() }
    private val publicKey = Base64.encodeToString(keys.first.public.encoded, Base64.NO_WRAP)
    private val data = """{"productId":"su.fentelin.paymaster.subscription.manage.month.444","purchaseState":0}"""

    /**
     * Signs the UTF-8 bytes of text, so verification must hash the same bytes; NO_WRAP keeps the
     * Base64 on a single line.
     */
    private fun sign(key: PrivateKey, text: String): String = Signature.getInstance("SHA1withRSA").run {
        initSign(key)
        update(text.toByteArray())
        Base64.encodeToString(sign(), Base64.NO_WRAP)
    }

    @Test
    fun onlyTheKeyOwnersSignatureOfTheSameDataPasses() {
        assertTrue(Security.verifyPurchase(publicKey, data, sign(keys.first.private, data)))
        assertFalse(Security.verifyPurchase(publicKey, data, sign(keys.second.private, data)))
        // Changing the data after signing (444 becomes 000) fails, even with the owner's
        // signature.
        assertFalse(Security.verifyPurchase(publicKey, data.replace("444", "000"), sign(keys.first.private, data)))
        // An empty signature and an empty key both give false, not an exception, unlike the
        // undecodable key in the next test.
        assertFalse(Security.verifyPurchase(publicKey, data, ""))
        assertFalse(Security.verifyPurchase("", data, sign(keys.first.private, data)))
    }

    @Test(expected = IOException::class)
    fun anUnreadableKeyIsAnError() {
        // A non-empty string that is not a valid encoded key makes verifyPurchase throw
        // IOException instead of returning false.
        Security.verifyPurchase("bm90IGEga2V5", data, sign(keys.first.private, data))
    }
}
