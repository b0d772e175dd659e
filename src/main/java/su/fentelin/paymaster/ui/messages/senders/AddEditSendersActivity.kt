/*
 * Hosts AddEditSenderFragment for one sender and takes its address and sender type from the intent
 * extras. The toolbar gets a back arrow and a title chosen by sender type. The fragment is added
 * only on first creation. setTitle is overridden so every title lands, uppercased, in the custom
 * toolbar TextView. Touches outside the focused field and back presses both hide the keyboard.
 */
package su.fentelin.paymaster.ui.messages.senders

import insets.applySystemWindowInsets
import su.fentelin.paymaster.utils.hideKeyboard
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.model.SenderType

class AddEditSendersActivity : ServiceBoundActivity() {

    companion object {

        /**
         * senderType must be a SenderType constant name, because onCreate parses it with valueOf.
         */
        fun createIntent(
            context: Context,
            address: String?,
            senderType: String
        ): Intent {
            return Intent(context, AddEditSendersActivity::class.java).apply {
                putExtra("address", address)
                putExtra("sender", senderType)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_numbers)
        findViewById<View>(R.id.toolbar_container).applySystemWindowInsets(right = true, left = true)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Inside apply this clears the action bar's own title, so only tvToolbarTitle shows
            // text.
            setTitle(null)
            setHomeAsUpIndicator(R.drawable.ic_back)
        }
        val sender = intent.getStringExtra("sender")
        // Throws if the extra is missing or is not a SenderType constant name.
        val senderType = SenderType.valueOf(sender!!)
        if (senderType == SenderType.PUSH_NOTIFICATION) {
            findViewById<TextView>(R.id.tvToolbarTitle).text =
                getString(R.string.add_edit_sender_notification_title)
        } else {
            findViewById<TextView>(R.id.tvToolbarTitle).text =
                getString(R.string.add_edit_sender_sms_title)
        }

        // Null only on first creation. After a recreation the fragment manager restores the
        // fragment, and this check keeps it and its state.
        if (savedInstanceState == null) {
            val fragment = AddEditSenderFragment.newInstance(
                address = intent?.extras?.getString("address", null),
                senderType.name
            )

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit()
        }
    }

    /**
     * The cast expects a String or null. The window title is emptied so the text appears only in
     * the toolbar TextView.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle("")
        setToolbarTitle(title as String?)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(null)
        setToolbarTitle(getString(titleId))
    }

    private fun setToolbarTitle(title: String?) {
        findViewById<TextView>(R.id.tvToolbarTitle).text =
            title?.uppercase(resources.configuration.locale)
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the screen is left.
        hideKeyboard(this)
        super.onBackPressed()
    }

    // A touch outside the focused text field clears its focus and hides the keyboard
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so this runs once at the start of each gesture.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)

                // Compares the field's visible rectangle with the raw touch coordinates.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(event)
    }
}
