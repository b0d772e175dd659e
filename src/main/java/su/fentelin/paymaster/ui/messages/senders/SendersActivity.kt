/*
 * Lists the senders of one type given by the "sender" extra. The toolbar title is chosen by that
 * type, and a SendersFragment is added only while the content container is empty. Activity results
 * are passed on to every attached fragment.
 */
package su.fentelin.paymaster.ui.messages.senders

import insets.applySystemWindowInsets
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.model.SenderType

class SendersActivity : ServiceBoundActivity() {

    companion object {

        /**
         * senderType must be a SenderType constant name; onCreate parses it and the fragment also
         * receives it.
         */
        fun createIntent(
            context: Context,
            senderType: String
        ): Intent {
            return Intent(context, SendersActivity::class.java).apply {
                putExtra("sender", senderType)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_numbers)
        findViewById<View>(R.id.toolbar_container).applySystemWindowInsets(right = true, left = true)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Clears the action bar's own title so only tvToolbarTitle shows text.
            title = null
        }
        val sender = intent.getStringExtra("sender")
        val senderType = SenderType.valueOf(sender!!)
        if (senderType == SenderType.PUSH_NOTIFICATION) {
            findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.notifications_list_title)
        } else {
            findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.sms_list_title)
        }

        // An empty container means first creation. After a recreation the restored fragment is
        // kept rather than replaced.
        if (supportFragmentManager.findFragmentById(R.id.fragment_content) == null) {
            val sender = intent.getStringExtra("sender")
            SendersFragment.newInstance(
                sender!!
            ).also { fragment ->
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_content, fragment)
                    .commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow acts as back; super is still called and its result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every fragment in the manager gets the same request code, result code and data.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }
}
