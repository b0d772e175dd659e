/*
 * Hosts the project screen. It sets up a toolbar whose separate title view replaces the action
 * bar's built-in title and applies system window insets to the content root. On first creation it
 * places a ProjectFragment built from the intent's "projectId" and "isCopy" extras. createIntent
 * writes those extras, so its key strings must stay the same as the ones read in onCreate. A touch
 * outside a focused text field hides the keyboard, and so does pressing back.
 */
package su.fentelin.paymaster.ui.projects

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import insets.applySystemWindowInsets
import app.res.LayoutIds
import app.res.ViewIds
import app.res2.DrawableIds
import app.res2.StringIds
import su.fentelin.paymaster.ServiceBoundActivity
import app.category.DateUtils

class ProjectActivity : ServiceBoundActivity() {
    override fun setTitle(title: CharSequence?) {
        // The built-in title is blanked so only the toolbar's own title view shows text.
        super.setTitle("")
        // The cast accepts only a String or null; any other CharSequence fails here.
        setToolbarTitle(title as String?)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(null as CharSequence?)
        setToolbarTitle(getString(titleId))
    }

    private fun setToolbarTitle(toolbarTitle: String?) {
        (findViewById<View>(ViewIds.toolbarTitle) as TextView).setText(if (toolbarTitle != null) toolbarTitle.uppercase(resources.configuration.locale) else toolbarTitle)
    }

    // A touch outside the focused text field clears its focus and hides the keyboard.
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // Action 0 is ACTION_DOWN, so the check runs only when a gesture starts, not on every
        // move.
        if (motionEvent.action == 0) {
            val currentFocus: View? = currentFocus
            if (currentFocus is EditText) {
                val rect = Rect()
                currentFocus.getGlobalVisibleRect(rect)
                // getGlobalVisibleRect and rawX/rawY both use screen coordinates, so they can be
                // compared directly.
                if (!rect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                    currentFocus.clearFocus()
                    (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                        currentFocus.windowToken,
                        0
                    )
                }
            }
        }
        // The event is always passed on, so a tap that hides the keyboard still reaches its
        // target.
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onBackPressed() {
        DateUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutIds.activityProject)
        setSupportActionBar(findViewById<View>(ViewIds.toolbar) as Toolbar)
        val supportActionBar: ActionBar? = supportActionBar
        if (supportActionBar != null) {
            // Clears the action bar title so only the toolbarTitle view shows one.
            supportActionBar.setTitle(null as CharSequence?)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeAsUpIndicator(DrawableIds.homeAsUp)
        }
        (findViewById<View>(ViewIds.toolbarTitle) as TextView).setText(getString(StringIds.projectTitle))
        val contentView = findViewById<View>(ViewIds.contentRoot)
        contentView.applySystemWindowInsets(top = true, bottom = true)
        val intent = getIntent()
        var projectId: String?
        var isCopy = false
        // With no intent or no extras, projectId stays null and isCopy stays false. Both values
        // are still passed to the fragment.
        if (intent != null) {
            val extras = intent.extras
            projectId = if (extras != null) extras.getString("projectId", null) else null
        } else {
            projectId = null
        }
        val intent2 = getIntent()
        if (intent2 != null) {
            val extras2 = intent2.extras
            if (extras2 != null) {
                isCopy = extras2.getBoolean("isCopy", false)
            }
        }
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the fragment, so adding it again would create a duplicate.
        if (bundle == null) {
            val newInstance = ProjectFragment.newInstance(projectId, isCopy)
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(ViewIds.fragmentContainer, newInstance)
            beginTransaction.commit()
        }
    }

    companion object {
        /**
         * Builds the only intent form that onCreate reads. projectId may be null.
         */
        fun createIntent(context: Context, projectId: String?, isCopy: Boolean): Intent {
            val intent = Intent(context, ProjectActivity::class.java)
            intent.putExtra("projectId", projectId)
            intent.putExtra("isCopy", isCopy)
            return intent
        }
    }
}
