/*
 * Gates the app behind a stored password, a biometric prompt, or both, and closes once either one
 * succeeds. onCreate reads the expected password and wires the field so that a match is accepted
 * as soon as it is typed or when the keyboard's Done action fires. authenticateIfAvailable runs on
 * every onResume and on each tap of the fingerprint button. It checks that biometrics, permission
 * and a secure lock screen are in place, then generates a keystore key, binds an AES cipher to it,
 * and hands that cipher to the prompt as its crypto object. Both success paths mark the session as
 * logged in and finish the activity.
 */
package su.fentelin.paymaster

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.category.IdComparator
import su.fentelin.paymaster.utils.ActivityUtils
import logging.Logger
import app.res.AnimIds
import app.res.LayoutIds
import app.res.SecurePrefs
import app.res.SettingsStore2
import app.res.ViewIds
import app.res2.ColorIds
import app.res2.StringIds
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class LoginActivity : ServiceBoundActivity() {

    /**
     * Session state; markLoggedIn is the only call made on it here, from both the password path
     * and the biometric path.
     */
    private val session by inject<SettingsStore2>()

    /**
     * Provides the stored password and the flags that decide which login methods are offered.
     */
    private val authSettings by inject<SecurePrefs>()

    /**
     * Assigned in initKeystoreKey and read in initCipher, so initCipher has to run after
     * initKeystoreKey.
     */
    private lateinit var keyStore: KeyStore
    /**
     * Assigned by initCipher and wrapped in the CryptoObject that is passed to the biometric
     * prompt.
     */
    private lateinit var cipher: Cipher

    private lateinit var statusText: TextView
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var passwordField: EditText
    /**
     * Read once in onCreate, so a password changed while this activity is alive is not seen.
     */
    private lateinit var expectedPassword: String

    // Helper function for vibration
    private fun vibrateFeedback(isSuccess: Boolean) {
        // Timings are in milliseconds and alternate between off and on, starting with a wait.
        // Success is a 0 ms wait and then a 30 ms buzz. Failure is a 25 ms buzz, a 60 ms pause and
        // another 25 ms buzz.
        val pattern = if (isSuccess) {
            longArrayOf(0, 30)  // Single short pulse for success
        } else {
            longArrayOf(0, 25, 60, 25)  // Double pulse for error
        }

        // VibratorManager exists from API 31 onward, and older versions use the deprecated
        // Vibrator call with the same pattern. In both calls, -1 means the pattern plays once
        // without repeating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.vibrate(
                CombinedVibration.createParallel(
                    VibrationEffect.createWaveform(pattern, -1)
                )
            )
        } else {
            @Suppress("DEPRECATION")
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(pattern, -1)
        }
    }

    /**
     * Success path for typed passwords. The biometric callback repeats markLoggedIn and finish but
     * skips the vibration.
     */
    private fun onLoginSuccess() {
        session.markLoggedIn()
        vibrateFeedback(true)
        passwordField.setTextColor(ContextCompat.getColor(this, ColorIds.cell_text))
        finish()
    }

    private fun playShakeAnimation() {
        val shake = AnimationUtils.loadAnimation(this, AnimIds.shake)
        findViewById<View>(ViewIds.fingerprintButton).startAnimation(shake)
    }

    override fun shouldSkipRefresh(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_login)

        // Create biometric prompt
        biometricPrompt = createBiometricPrompt()

        // Close activity if neither password nor fingerprint is set
        if (!authSettings.hasPassword() && !authSettings.isFingerprintEnabled()) {
            // finish only schedules the close, so the rest of onCreate still runs and the views
            // and listeners below are still set up.
            finish()
        }

        // Initialize password field
        expectedPassword = authSettings.getPassword()
        passwordField = findViewById(ViewIds.passwordField)

        // The keyboard's Done key submits through onLogin. Returning false for other IME actions
        // leaves them to default handling.
        passwordField.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onLogin(v)
                true
            } else {
                false
            }
        }

        passwordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Checked on every keystroke, so the correct password logs in as soon as its last
                // character is typed, without pressing Done.
                if (IdComparator.matches(passwordField.text, expectedPassword)) {
                    onLoginSuccess()
                }
            }

            override fun afterTextChanged(s: Editable) = Unit
        })

        // Show or hide password field based on authentication settings
        if (authSettings.hasPassword()) {
            // The keyboard opens only when a password exists. With fingerprint login alone, the
            // field and its label are removed from the layout.
            ActivityUtils.showKeyboard(this)
        } else {
            passwordField.visibility = View.GONE
            findViewById<View>(ViewIds.passwordLabel).visibility = View.GONE
            ActivityUtils.hideKeyboard(this)
        }

        // Status text view for biometric authentication
        statusText = findViewById(ViewIds.statusText)
        // Stays hidden until authenticateIfAvailable needs to explain why biometrics cannot be
        // used.
        statusText.visibility = View.GONE

        // Set click listener for fingerprint button
        findViewById<View>(ViewIds.fingerprintButton).setOnClickListener {
            // Each tap repeats the full availability check and key setup, so a dismissed prompt
            // can be reopened.
            authenticateIfAvailable()
        }
    }

    /**
     * Also called from the Done action with the field passed as v; v is not read.
     */
    fun onLogin(v: View?) {
        passwordField.setText(passwordField.text)
        if (IdComparator.matches(passwordField.text, expectedPassword)) {
            onLoginSuccess()
        } else {
            // On a mismatch the field shakes, switches to the secondary text color and vibrates
            // twice. After 500 ms its color returns to black and its contents are cleared for the
            // next attempt.
            val shake = AnimationUtils.loadAnimation(this, AnimIds.shake)
            passwordField.startAnimation(shake)
            passwordField.setTextColor(ContextCompat.getColor(this, ColorIds.text_secondary))
            vibrateFeedback(false)
            passwordField.postDelayed({
                passwordField.setTextColor(Color.BLACK)
                passwordField.text = null
            }, 500)
        }
    }

    /**
     * Generates the AES key under KEY_NAME in the Android keystore on every call, replacing any
     * earlier key under that alias. The key uses CBC with PKCS7 padding and requires user
     * authentication, so a cipher bound to it becomes usable only after the biometric prompt
     * succeeds.
     */
    private fun initKeystoreKey() {
        // Obtain a reference to the Keystore using the standard Android keystore container identifier ("AndroidKeyStore")
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val keyGenerator: KeyGenerator
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: NoSuchAlgorithmException) {
            // Provider failures are rethrown unchecked, and authenticateIfAvailable catches them
            // by hiding the fingerprint button.
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        }

        try {
            // The Android keystore has no stream to read, so load(null) only initializes it before
            // keys are generated or fetched.
            keyStore.load(null)
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            keyGenerator.generateKey()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        } catch (e: CertificateException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Sends the user to system security settings to set up a lock screen or biometrics. The
     * dialog's only button is OK.
     */
    private fun showSecuritySettingsDialog() {
        AlertDialog.Builder(this)
            .setMessage(StringIds.biometric_dialog_message)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }
            .show()
    }

    /**
     * Confirmation is turned off so that a passive biometric completes without an extra tap.
     * Because device credentials are not allowed, the prompt needs the negative button text.
     */
    private fun createPromptInfo(): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(StringIds.biometric_prompt_title))
            .setConfirmationRequired(false)
            .setNegativeButtonText(getString(StringIds.btn_cancel))
            .build()

    /**
     * Builds an AES/CBC/PKCS7 cipher and binds it in encrypt mode to the stored key. It returns
     * false only when that key has been permanently invalidated, and rethrows every other listed
     * failure as a RuntimeException.
     */
    fun initCipher(): Boolean {
        try {
            cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get Cipher", e)
        }

        try {
            keyStore.load(null)
            // If no key exists under KEY_NAME, getKey yields null and the cast throws, which is
            // why initKeystoreKey must run first.
            val key: SecretKey = keyStore.getKey(KEY_NAME, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            //Return true if the cipher has been initialized successfully
            return true
        } catch (e: KeyPermanentlyInvalidatedException) {
            //Return false if cipher initialization failed
            return false
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: UnrecoverableKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: InvalidKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        }
    }

    private fun createBiometricPrompt(
    ): BiometricPrompt = run {
        // The main executor delivers callbacks on the UI thread, so they can touch views and
        // finish the activity.
        val executor = ContextCompat.getMainExecutor(this)

        val callback = object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(
                errCode: Int,
                errString: CharSequence
            ) {
                Logger.error("$errCode :: $errString")

                when (errCode) {

                    // The hardware is unavailable.
                    1 ->
                        // Ask user to go to security setting and choose that instead of pin or alphabetic code
                        showSecuritySettingsDialog()

                    // If the user hasn’t configured any biometrics
                    // yet (but the hardware is present and functional).
                    11 ->
                        // Ask user to go to security setting and choose that instead of pin or alphabetic code
                        showSecuritySettingsDialog()

                    // The user pressed the negative button.
                    13 ->
                        Unit

                    // Any other error shakes the fingerprint button
                    else ->
                        playShakeAnimation()

                }
            }

            // Called when a biometric is read but not recognized. The prompt stays open for
            // another try, so this only writes a log entry.
            override fun onAuthenticationFailed() = Logger.error("Authentication failed for an unknown reason")

            override fun onAuthenticationSucceeded(
                result: BiometricPrompt.AuthenticationResult
            ) {

                // Marks the session and closes without vibrating or touching the password field.
                Logger.info("Authentication was successful")

                // Mark as logged in
                session.markLoggedIn()
                finish()

            }

        }

        // Initialize biometric prompt
        BiometricPrompt(this, executor, callback)

    }

    private fun authenticateIfAvailable() {
        // With fingerprint login switched off, the button is hidden and no prompt opens, which
        // leaves the password field as the only way in.
        if (!authSettings.isFingerprintEnabled()) {
            findViewById<View>(ViewIds.fingerprintButton).visibility = View.GONE
            return
        }

        val keyguardManager =
            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val biometricManager = BiometricManager.from(this)

        // Either weak or strong biometrics are accepted. BIOMETRIC_SUCCESS is returned only when
        // the hardware works and a biometric is enrolled.
        val hasBiometric = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
        ) == BiometricManager.BIOMETRIC_SUCCESS

        if (hasBiometric) {
            // Each unmet precondition shows a status message and the settings dialog instead of
            // the prompt.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.USE_BIOMETRIC
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                statusText.text = "Biometric authentication permission not enabled"
                statusText.visibility = View.VISIBLE
                showSecuritySettingsDialog()
            } else if (!keyguardManager.isKeyguardSecure) {
                // Show a message that the user hasn't set up a lock screen.
                statusText.text = "Lock screen security not enabled in Settings"
                statusText.visibility = View.VISIBLE
                showSecuritySettingsDialog()
            } else {
                try {
                    findViewById<View>(ViewIds.fingerprintButton).visibility = View.VISIBLE
                    statusText.visibility = View.GONE

                    // The key must exist before initCipher reads it, and the prompt opens only
                    // when initCipher returns true. A false result leaves the screen with the
                    // button visible but no prompt and no message.
                    initKeystoreKey()

                    val cipherInit = initCipher()
                    if (cipherInit) {
                        val cryptoObject = BiometricPrompt.CryptoObject(cipher)
                        val promptInfo = createPromptInfo()
                        biometricPrompt.authenticate(promptInfo, cryptoObject)
                    }
                } catch (_: Exception) {
                    // Any exception during key or cipher setup hides the button and points the
                    // user to security settings.
                    findViewById<View>(ViewIds.fingerprintButton).visibility = View.GONE
                    showSecuritySettingsDialog()
                }
            }
        } else {
            findViewById<View>(ViewIds.fingerprintButton).visibility = View.GONE
        }
    }

    override fun onResume() {

        super.onResume()

        // Runs every time the activity comes back to the foreground, so the prompt reopens and a
        // new key is generated each time.
        authenticateIfAvailable()

    }

    companion object {

        private const val KEY_NAME = "paymaster_key"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
         * activity, such as the application context.
         */
        fun launch(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

}
