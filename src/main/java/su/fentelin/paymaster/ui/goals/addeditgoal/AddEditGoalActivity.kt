/*
 * The screen for adding or editing a goal. newIntent stores an optional goal id under the "goalId"
 * extra, and onCreate passes it to AddEditGoalFragment on a fresh start. A back press is carried
 * out only when that fragment's canLeave() returns true. Every title change is written in upper
 * case into the layout's own title TextView, while the action bar's built-in title is kept empty.
 */
package su.fentelin.paymaster.ui.goals.addeditgoal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.goal.model.AddEditGoalFragment
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.R
import su.fentelin.paymaster.utils.hideKeyboard

class AddEditGoalActivity : BaseActivity() {

    companion object {

        /**
         * goalId may be null; a null extra is read back as null in onCreate and passed on to the
         * fragment unchanged.
         */
        fun newIntent(context: Context, goalId: String?): Intent {
            val intent = Intent(context, AddEditGoalActivity::class.java)
            intent.putExtra("goalId", goalId)
            return intent
        }

    }

    override fun onBackPressed() {
        // The keyboard is hidden before the fragment is asked, so it closes even when canLeave()
        // blocks the back press.
        hideKeyboard(this)
        // The non-null cast requires the container to hold an AddEditGoalFragment; if it is empty
        // or holds another fragment, the cast throws.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as AddEditGoalFragment
        if (fragment.canLeave()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_goal)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.title = null
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_action_cancel)
        }
        findViewById<TextView>(R.id.title).setText(R.string.objective)
        setTitleText(getString(R.string.objective))
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on a first start and the restored form keeps its state.
        if (savedInstanceState == null) {
            val fragment = AddEditGoalFragment.newInstance(intent?.extras?.getString("goalId"), false)
            val manager = supportFragmentManager
            val ft = manager.beginTransaction()
            ft.replace(R.id.container, fragment)
            ft.commit()
        }
    }

    override fun setTitle(title: CharSequence?) {
        // An empty string keeps the built-in action bar title blank, so only the custom title view
        // shows text.
        super.setTitle("")
        // The cast accepts only String or null; any other CharSequence, such as a styled span,
        // throws ClassCastException.
        setTitleText(title as String?)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(null)
        setTitleText(getString(titleId))
    }

    private fun setTitleText(title: String?) {
        val titleView: TextView = findViewById(R.id.title)
        titleView.text = title?.uppercase(resources.configuration.locale)
    }

}
