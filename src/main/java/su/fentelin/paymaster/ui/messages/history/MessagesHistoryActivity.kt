/*
 * Hosts MessagesFragment in the fragment_content container, under a toolbar set as the action bar
 * with an up arrow that acts like back.
 */
package su.fentelin.paymaster.ui.messages.history

import android.os.Bundle
import android.view.MenuItem
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ServiceBoundActivity

/** Settings screen with the history of the SMS and push messages sent to recognition. */
class MessagesHistoryActivity : ServiceBoundActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages_history)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.settings_messages_history)
        }
        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment is kept and no copy is stacked on it.
        if (supportFragmentManager.findFragmentById(R.id.fragment_content) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_content, MessagesFragment()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through the back dispatcher, so registered back callbacks still apply;
        // the return value still comes from the superclass.
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
