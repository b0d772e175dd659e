package swipe

import app.colors.resolveColor
import app.category.Vibrations
import app.category.dpToPx
import app.model.SwipeAction
import app.res.SettingsStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ImageView.ScaleType.FIT_END
import android.widget.ImageView.ScaleType.FIT_START
import app.list.BaseViewHolder
import ksa.paymaster.shared.ui.theme.ColorType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.res2.DimenIds
import app.res.ViewIds
import kotlin.math.abs
import kotlin.math.max

/**
 * Lays out row action buttons behind a swiped item. bindActions fills startViews and endViews, and
 * onSwipe sizes and places those buttons and the content for each swipe value.
 */
abstract class SwipeViewHolder(view: View, val listener: ActionListener?) :
    BaseViewHolder(view), KoinComponent {

    /**
     * Every method has an empty default body, so implementers override only what they need.
     */
    interface ActionListener {
        fun onItemRemoved(item: Any?) {}
        fun onItemOpened(item: Any?) {}
        fun remove(item: Any?) {}

        companion object {
            /**
             * Inherits all the empty defaults, so any call on it does nothing.
             */
            fun noop(): ActionListener = object : ActionListener {
            }
        }
    }

    protected val preferences by inject<SettingsStore>()

    /**
     * Raw swipe value from the previous onSwipe call, used to detect the call that first crosses
     * the threshold.
     */
    var offset = 0f
        private set

    open val contentFrame: View? = null
    open val deleteButton: ImageButton? = null
    open val editButton: ImageButton? = null
    open val copyButton: ImageButton? = null
    open val moreButton: ImageButton? = null

    val startViews: MutableList<View> = ArrayList()
    val endViews: MutableList<View> = ArrayList()

    /**
     * Width of one button in pixels, and the minimum width each button gets in onSwipe.
     */
    private val buttonWidth = itemView.resources.getDimension(DimenIds.dimen04)
    /**
     * Starts at five button widths and becomes 60% of the item width once the item has a positive
     * width; a 1000 px item gives 600.
     */
    var swipeThreshold = buttonWidth * 5
        private set

    val indicator: ImageView? = itemView.findViewById(ViewIds.swipeIndicator)

    /**
     * Read once from the first configured locale; false when there is none.
     */
    val rtl = isLocaleRtl()

    fun isRtl() = rtl

    fun isLandscape() = itemView.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /**
     * Pins the view to the physical left in left-to-right layouts (right in right-to-left) and
     * appends it to that side's list.
     */
    private fun addToSide(view: View) {
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = if (rtl) Gravity.RIGHT else Gravity.LEFT
        }
        (if (rtl) endViews else startViews).add(view)
    }

    private fun isLocaleRtl(): Boolean {
        return itemView.resources.configuration.locales.get(0)?.let { locale ->
            TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
        } ?: false
    }

    private fun applyGravityAndWidth(view: View, gravity: Int, width: Int, animate: Boolean) {
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            this.gravity = gravity
            this.width = width
        }
    }

    private fun setViewWidth(view: View, width: Int) {
        view.layoutParams = view.layoutParams.apply {
            this.width = width
        }
    }

    /**
     * Buttons are pinned to the edge opposite addToSide. The button matching the swipe action is
     * appended and brought to the front so it draws above the others, while the rest are inserted
     * at index 0. Buttons go into startViews in right-to-left layouts, otherwise into endViews.
     */
    protected fun addButton(view: View, start: Boolean) {
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = if (rtl) Gravity.LEFT else Gravity.RIGHT
        }
        if (rtl) {
            if (!start) {
                startViews.add(0, view)
            } else {
                startViews.add(view)
                view.bringToFront()
            }
        } else {
            if (!start) {
                endViews.add(0, view)
            } else {
                endViews.add(view)
                view.bringToFront()
            }
        }
    }

    /** Shows or hides a row button; a hidden one is left out of the swipe layout. */
    protected fun setButtonVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        // Removing from both lists is harmless when the view is in only one or neither.
        if (!visible) { startViews.remove(view); endViews.remove(view) }
    }

    abstract val startAction: SwipeAction?
    abstract val endAction: SwipeAction?

    open fun bindActions() {
        // Rebuilt from scratch so repeated binding never adds a view twice.
        startViews.clear()
        endViews.clear()
        val button = dpToPx(10f, itemView.context).toInt()
        indicator?.setPadding(button, button, button, button)
        deleteButton?.let {
            it.setPadding(button, button, button, button)
            it.scaleType = if (!rtl) FIT_START else FIT_END
            // Left-to-right layouts compare against startAction, right-to-left against endAction.
            addButton(it, if (!rtl) startAction == SwipeAction.DELETE else endAction == SwipeAction.DELETE)
            it.setBackgroundColor(it.context.resolveColor(ColorType.Delete))
        }
        editButton?.let {
            it.setPadding(button, button, button, button)
            it.scaleType = if (!rtl) FIT_START else FIT_END
            addButton(it, if (!rtl) startAction == SwipeAction.EDIT else endAction == SwipeAction.EDIT)
            it.setBackgroundColor(it.context.resolveColor(ColorType.Edit))
        }
        copyButton?.let {
            it.setPadding(button, button, button, button)
            it.scaleType = if (!rtl) FIT_START else FIT_END
            addButton(it, if (!rtl) startAction == SwipeAction.COPY else endAction == SwipeAction.COPY)
            it.setBackgroundColor(it.context.resolveColor(ColorType.Copy))
        }
        moreButton?.let {
            it.setPadding(button, button, button, button)
            it.scaleType = if (!rtl) FIT_END else FIT_START
            addToSide(it)
        }

        // Runs after all buttons are added so the indicator draws above them.
        indicator?.bringToFront()
    }

    fun close() {
        animated = false
        // Offsets are whole button widths per side; for example, three end buttons of 48 px give
        // -144.
        translateLeft(-buttonWidth * endViews.size)
        translateRight(+buttonWidth * startViews.size)
    }

    override fun onSwipe(value: Float, velocity: Float, animate: Boolean) {

        if (itemView.width > 0) {
            swipeThreshold = itemView.width * 0.6f
        }

        // Vibrates only on the call that first crosses the threshold, and only if that direction
        // has an action: negative values need startAction, positive values need endAction.
        if (abs(offset) < swipeThreshold && abs(value) >= swipeThreshold) {
            if (value < 0 && startAction != null || value > 0 && endAction != null) {
                Vibrations.vibrateLong(itemView.context)
            }
        }

        // Past the threshold the content jumps to at least 90% of the item width
        val finalValue = if (abs(value) >= swipeThreshold) {
            max(itemView.width * 0.9f, abs(value)) * (if (value < 0) -1 else 1)
        } else {
            value
        }

        // Positive values use startViews and negative values use endViews; zero uses startViews
        // only when endViews is empty.
        val list = if (value > 0 || value == 0f && endViews.isEmpty()) startViews else endViews

        // Returns early, so offset is left unchanged when the chosen side has no buttons.
        if (list.size == 0) {
            return
        }

        val maxValue = Math.abs(finalValue)
        // Each button gets an equal share of the distance but never less than buttonWidth. Three
        // 48 px buttons give 100 px each for a 300 px swipe, and 48 px each for a 90 px swipe.
        val buttonSize = Math.max(buttonWidth, maxValue / list.size)
        // The unclamped share is used as the step between buttons, so at small swipes the buttons
        // overlap.
        val spacing = Math.max(0f, Math.abs(finalValue) / list.size)

        for (view in endViews) {
            setViewWidth(view, (buttonSize + 0.5f).toInt())
        }

        for (view in startViews) {
            setViewWidth(view, (buttonSize + 0.5f).toInt())
        }

        // Index 0 is shifted farthest: with three buttons and both spacing and buttonSize at 100,
        // the translations are 200, 100 and 0.
        startViews.forEachIndexed { index, view ->
            view.translationX = (startViews.size - index) * spacing - buttonSize
        }

        // Mirrors the start side: the same numbers give -200, -100 and 0.
        endViews.forEachIndexed { index, view ->
            view.translationX = -spacing * (endViews.size - index) + buttonSize
        }

        contentView?.translationX = finalValue

        if (value < 0) {
            // The indicator shows only past the threshold when startAction exists, and the end
            // buttons are hidden then so only it is seen.
            indicator?.visibility = if (value < -swipeThreshold && startAction != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (value < -swipeThreshold) {
                // The indicator width follows the content shift; a finalValue of -700 gives 700
                // px.
                indicator?.let { applyGravityAndWidth(it, Gravity.RIGHT, -finalValue.toInt(), animate) }
            }
            // Start buttons are always hidden during a negative swipe.
            for (view in startViews)
                view.visibility = View.INVISIBLE
            for (view in endViews)
                view.visibility =
                    if (value < -swipeThreshold && startAction != null) View.INVISIBLE else View.VISIBLE
        } else {
            // Mirrors the negative case using endAction.
            indicator?.visibility =
                if (value > swipeThreshold && endAction != null) View.VISIBLE else View.GONE
            if (value > -swipeThreshold) {
                indicator?.let { applyGravityAndWidth(it, Gravity.LEFT, value.toInt(), animate) }
            }
            for (view in startViews) {
                view.visibility =
                    if (value == 0f || value > swipeThreshold && endAction != null) View.INVISIBLE else View.VISIBLE
            }
            for (view in endViews) {
                view.visibility = View.INVISIBLE
            }
        }
        // Stored last so the next call can compare against it.
        offset = value
    }
}
