/*
 * Hosts one AddEditWordCategoryFragment, built from the optional "title" and required "type"
 * extras that createIntent puts on the intent. onCreate sets the layout, pads the app bar for
 * system window insets, installs the toolbar with no title and a back-arrow home indicator, then
 * puts the fragment in its container. A press outside a focused text field clears its focus and
 * hides the soft keyboard, and back presses hide the keyboard first.
 */
package su.fentelin.paymaster.ui.messages.categories.addedit

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import su.fentelin.paymaster.R
import insets.applySystemWindowInsets
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.utils.hideKeyboard

class AddEditWordCategoryActivity : ServiceBoundActivity() {

    /**
     * This runs before any child view gets the touch, so a press outside the focused field hides
     * the keyboard, and the event is still passed on.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view: View? = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // rawX and rawY are screen coordinates, the same space as the global visible rect:
                // for a field spanning y 200 to 320, a press at y 500 falls outside and clears
                // focus.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_word_category)

        val appBar: View = findViewById(R.id.app_bar)
        appBar.applySystemWindowInsets(left = true, top = true, right = true)

        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(su.fentelin.paymaster.R.drawable.toolbar_back)
        }

        val title = intent?.extras?.getString("title", null)
        // Unlike title, type is required: if the extras or the "type" entry is missing, this line
        // throws.
        val type = intent!!.extras!!.getSerializable("type") as TransactionType
        // replace puts a new fragment in the container on every onCreate and swaps out any
        // fragment already there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AddEditWordCategoryFragment.newInstance(title, type))
            .commit()
    }

    companion object {

        /**
         * The keys must match those read in onCreate, and a null title reaches the fragment as
         * null.
         */
        fun createIntent(context: Context, title: String?, type: TransactionType): Intent {
            return Intent(context, AddEditWordCategoryActivity::class.java)
                .putExtra("title", title)
                .putExtra("type", type)
        }
    }
}
