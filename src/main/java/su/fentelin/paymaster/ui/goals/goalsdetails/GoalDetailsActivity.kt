/*
 * Shows one goal's details by placing GoalDetailFragment in the container, with the id taken from
 * the intent extra. Back and the toolbar Up arrow both hide the keyboard first and never ask the
 * fragment whether leaving is allowed. Titles are shown upper-cased in the layout's title
 * TextView, as on the add/edit screen.
 */
package su.fentelin.paymaster.ui.goals.goalsdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import app.goal.detail.GoalDetailFragment
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.R
import su.fentelin.paymaster.utils.hideKeyboard

/**
 * Hosts GoalDetailFragment for the goal id passed through the "goalId" extra.
 */
class GoalDetailsActivity : BaseActivity() {

    companion object {

        fun newIntent(context: Context, goalId: String?): Intent {
            // A null goalId is stored as is and reaches GoalDetailFragment.newInstance as null.
            return Intent(context, GoalDetailsActivity::class.java).putExtra("goalId", goalId)
        }

    }

    override fun onBackPressed() {
        hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_details)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.title = null
            it.setDisplayHomeAsUpEnabled(true)
        }
        findViewById<TextView>(R.id.title).setText(R.string.objective)
        setTitleText(getString(R.string.objective))
        // This runs on every onCreate, including after recreation, so any restored fragment in the
        // container is replaced by a fresh one for the same id.
        val fragment = GoalDetailFragment.newInstance(intent?.extras?.getString("goalId"))
        val manager = supportFragmentManager
        val ft = manager.beginTransaction()
        ft.replace(R.id.container, fragment)
        ft.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is routed through onBackPressed so that the keyboard is hidden; super is still
            // called afterwards and its result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence?) {
        // The built-in title is cleared, and the cast throws for any CharSequence that is not a
        // String.
        super.setTitle("")
        setTitleText(title as String?)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(null)
        setTitleText(getString(titleId))
    }

    private fun setTitleText(title: String?) {
        val titleView: TextView = findViewById(R.id.title)
        // Upper-casing uses the configuration's locale, so the result follows the device
        // language's casing rules.
        titleView.text = title?.uppercase(resources.configuration.locale)
    }

}
