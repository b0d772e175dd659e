/*
 * Shows a reorderable list of goals above a bottom panel of goal execution templates, and uses two
 * toggles to pick which part is expanded. View model state is collected in a coroutine while the
 * view is started, then pushed into both adapters and into which action buttons are visible. User
 * actions go back to the view model through the adapter callbacks and button listeners. A local
 * tabState LiveData drives renderTabs, which animates the panel height and swaps the buttons and
 * toggle icons. The drag-drop and touch-guard managers and the wrapped templates adapter exist
 * only from onViewCreated until onDestroyView releases them.
 */
package app.goals.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import kotlinx.coroutines.launch
import logging.logError
import app.navigation.TitledScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentGoalsBinding
import su.fentelin.paymaster.model.goal.GoalDetailed
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed
import app.subscription.SubscriptionScreen
import app.res.viewBinding as autoCleared
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import swipe.DividerDecoration

class GoalsFragment : BaseRecyclerFragment<GoalDetailed, GoalListAdapter>(R.layout.fragment_goals), TitledScreen {

    /**
     * NONE shows the panel at its default height, GOALS collapses the panel to zero, and TEMPLATES
     * stretches it to nearly the full root height.
     */
    enum class Tab { NONE, GOALS, TEMPLATES }

    private val binding by viewBinding(FragmentGoalsBinding::class.java, CreateMethod.BIND, emptyVbCallback())
    /**
     * Assigned in onViewCreated before state collection starts, so renderState can always write
     * its templates.
     */
    private var goalExecutionTemplatesAdapter: GoalTemplatesAdapter by autoCleared()

    private val viewModel by viewModel<GoalsViewModel>()

    /**
     * Starts at NONE. Because it is observed with viewLifecycleOwner, the current value is
     * delivered when the view becomes active, so the panel is laid out for NONE on first display.
     */
    private val tabState = MutableLiveData(Tab.NONE)

    // Templates adapter as wrapped by templatesHelper
    private var templatesAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Both managers are nullable because they only exist between onViewCreated and onDestroyView.
     */
    private var templatesHelper: RecyclerViewDragDropManager? = null
    private var touchHelper: RecyclerViewTouchActionGuardManager? = null

    // Panel height animation currently running, if any
    private var templatesAnimator: ValueAnimator? = null

    override val draggable = true

    /**
     * Reads the item now at the target position. Items whose data is not a GoalDetailed are
     * skipped and produce no callback.
     */
    override fun onItemMoved(from: Int, to: Int) {
        (adapter.items[to].data as? GoalDetailed)?.let { adapter.goalCallback.onItemMoved(to, it) }
    }

    /**
     * Each callback unwraps the GoalDetailed to its goal before calling the view model, except
     * where the view model takes nothing.
     */
    override fun createAdapter(): GoalListAdapter {
        return GoalListAdapter(requireContext(), object : GoalListAdapter.GoalCallback {
            override fun onItemAdded(item: GoalDetailed) {
                viewModel.editGoal(item.goal)
            }

            override fun onItemAction(item: GoalDetailed) {
                viewModel.performGoalAction(item.goal)
            }

            override fun onSeparatorClick() {
                SubscriptionScreen.open(requireActivity(), "goals_list")
            }

            override fun onGoalClick(goal: GoalDetailed) {
                viewModel.openGoal(goal.goal)
            }

            override fun remove(item: GoalDetailed) {
                viewModel.deleteGoal(item.goal)
            }

            override fun onItemClick(item: GoalDetailed) {
                viewModel.openGoalDetails(item.goal)
            }

            override fun onItemMoved(index: Int, moved: GoalDetailed) {
                viewModel.moveGoal(moved.goal, index)
            }

            // Returning true consumes the long click.
            override fun onItemLongClick(item: GoalDetailed): Boolean {
                viewModel.confirmGoalRemoval(item.goal)

                return true
            }

            // Passing null to openGoalDetails is also what the add-goal button does.
            override fun onDataChanged() {
                viewModel.openGoalDetails(null)
            }
        })
    }

    private fun createTemplatesAdapter(): GoalTemplatesAdapter {
        return GoalTemplatesAdapter(
            requireContext(), object : GoalTemplatesAdapter.GoalTemplateCallback {
                override fun onItemClick(item: GoalExecutionTemplateDetailed) {
                    viewModel.openTemplateDetails(item)
                }

                // Chooses select or deselect from the item's selected flag as it stands when the
                // callback fires.
                override fun onTemplateClick(goal: GoalExecutionTemplateDetailed) {
                    if (goal.selected) {
                        viewModel.selectTemplate(goal.template)
                    } else {
                        viewModel.deselectTemplate(goal.template)
                    }
                }

                override fun remove(item: GoalExecutionTemplateDetailed) {
                    viewModel.removeTemplate(item)
                }

                override fun onDataChanged() {
                    viewModel.openTemplateDetails(null)
                }
            }
        )
    }

    /**
     * Clicking the active tab's toggle returns to NONE, and clicking the other one switches
     * straight across. For example, GOALS goes to NONE on this click, and TEMPLATES goes to GOALS.
     */
    private fun onGoalsToggleClick(view: View?) {
        tabState.value = if (tabState.value == Tab.GOALS) {
            Tab.NONE
        } else {
            Tab.GOALS
        }
    }

    private fun onTemplatesToggleClick(view: View?) {
        tabState.value = if (tabState.value == Tab.TEMPLATES) {
            Tab.NONE
        } else {
            Tab.TEMPLATES
        }
    }

    private fun onAddGoalClick(view: View?) {
        viewModel.openGoalDetails(null)
    }

    private fun onSaveClick(view: View?) {
        viewModel.saveTemplates()
    }

    private fun onArchiveClick(view: View?) {
        viewModel.archiveGoals()
    }

    private fun onDeleteClick(view: View?) {
        viewModel.deleteGoals()
    }

    /**
     * Starts the height animation first, then sets the add and save buttons and both toggle icons
     * for the chosen tab.
     */
    private fun renderTabs(tab: Tab) {
        animateTemplatesPanel(tab)

        when (tab) {
            Tab.NONE -> {
                binding.firstFab.show()
                binding.secondFab.show()

                binding.imageOne.setImageResource(R.drawable.ic_toggle_collapsed)
                binding.imageTwo.setImageResource(R.drawable.ic_toggle_collapsed)
            }

            Tab.GOALS -> {
                binding.firstFab.show()
                binding.secondFab.hide()

                binding.imageOne.setImageResource(R.drawable.ic_toggle_expanded)
                binding.imageTwo.setImageResource(R.drawable.ic_toggle_collapsed)
            }

            Tab.TEMPLATES -> {
                binding.firstFab.hide()
                binding.secondFab.show()

                binding.imageOne.setImageResource(R.drawable.ic_toggle_collapsed)
                binding.imageTwo.setImageResource(R.drawable.ic_toggle_expanded)
            }
        }
    }

    private fun animateTemplatesPanel(tab: Tab) {
        // Cancelling fires the old animator's end listener, which may set the card to GONE. That
        // is why VISIBLE is set only after the cancel, so the new animation is not hidden.
        templatesAnimator?.cancel()
        templatesAnimator = null
        // The animation starts from the card's current height, so switching tabs mid-animation
        // continues smoothly from where the panel is.
        val fromHeight = binding.cardBottom.layoutParams.height.toFloat()
        binding.cardBottom.visibility = View.VISIBLE

        val toHeight = when (tab) {
            Tab.NONE -> resources.getDimension(R.dimen.templates_panel_height)
            Tab.GOALS -> 0f
            Tab.TEMPLATES -> {
                val root = requireView()
                // Before the root is measured, such as on the first render, the target height is
                // unknown. A one-shot layout listener removes itself and retries, but only if that
                // view is still this fragment's view and the tab has not changed since.
                if (root.measuredHeight == 0) {
                    root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            if (view === v && tabState.value == tab) animateTemplatesPanel(tab)
                        }
                    })
                    // No animator is started here, so the card keeps its current height until the
                    // deferred retry.
                    return
                }
                // For example, a 2000 px root with a 120 px top offset gives a target of 1880 px.
                root.measuredHeight - resources.getDimension(R.dimen.templates_panel_top_offset)
            }
        }

        val animator = ValueAnimator.ofFloat(fromHeight, toHeight)
        templatesAnimator = animator
        animator.duration = 300L
        animator.interpolator = FastOutLinearInInterpolator()
        animator.addUpdateListener(::onTemplatesAnimationUpdate)

        // Only the collapse to GOALS hides the card at the end, so the empty panel takes no layout
        // space.
        if (tab == Tab.GOALS) {
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.cardBottom.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        animator.start()
    }

    /**
     * Runs on every frame and writes the animated value back as the card's height in whole pixels.
     * Any exception is logged instead of thrown, so one failing frame does not crash the screen.
     */
    private fun onTemplatesAnimationUpdate(updatedAnimation: ValueAnimator) {
        try {
            val value = updatedAnimation.animatedValue as Float
            val params = binding.cardBottom.layoutParams
            params.height = value.toInt()
            binding.cardBottom.layoutParams = params
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Releases the drag-drop and touch-guard managers, then the wrapped adapter chain, and only
     * then calls the base teardown.
     */
    override fun onDestroyView() {
        templatesHelper?.release()
        templatesHelper = null

        touchHelper?.release()
        touchHelper = null

        WrapperAdapterUtils.releaseAll(templatesAdapter)
        templatesAdapter = null

        super.onDestroyView()
    }

    /**
     * The base class uses this for the goal list it manages with the adapter from createAdapter.
     */
    override val recyclerView: RecyclerView get() = binding.goalsList

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, not just the first one.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.addItemDecoration(DividerDecoration(requireContext()))

        goalExecutionTemplatesAdapter = createTemplatesAdapter()

        templatesHelper = RecyclerViewDragDropManager().apply {
            // A long press of 750 ms is needed before a template drag starts.
            setLongPressTimeout(750)
        }
        // The list must get this wrapped adapter for dragging to work. The raw adapter is still
        // the one given new data in renderState.
        templatesAdapter = templatesHelper!!.createWrappedAdapter(goalExecutionTemplatesAdapter)

        touchHelper = RecyclerViewTouchActionGuardManager().apply {
            setEnabled(true)
            setInterceptVerticalScrollingWhileAnimationRunning(true)
        }

        with(binding) {
            listBottom.adapter = templatesAdapter
            listBottom.addItemDecoration(DividerDecoration(requireContext(), RecyclerView.VERTICAL))
            // The touch guard is attached before the drag-drop manager, and both are attached to
            // the same list as the wrapped adapter.
            touchHelper!!.attachRecyclerView(listBottom)
            templatesHelper!!.attachRecyclerView(
                listBottom
            )

            // The bottom container toggles GOALS and the footer toggles TEMPLATES, and both go
            // through the same toggle rule.
            containerBottom.setOnClickListener { view: View? -> onGoalsToggleClick(view) }
            containerFooter.setOnClickListener { view: View? -> onTemplatesToggleClick(view) }

            firstFab.setOnClickListener { view: View? -> onAddGoalClick(view) }
            secondFab.setOnClickListener { view: View? -> onSaveClick(view) }
            thirdFab.setOnClickListener { view: View? -> onArchiveClick(view) }
            fourthFab.setOnClickListener { view: View? -> onDeleteClick(view) }
        }

        // Collection runs only while the view is at least STARTED and starts again each time the
        // view returns to STARTED.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { renderState(it) }
            }
        }

        tabState.observe(viewLifecycleOwner, ::renderTabs)
    }

    /**
     * Sends goals and templates to their adapters. It shows the third button only while a deleted
     * goal is pending and the fourth only while a deleted template is pending. The save button
     * icon reflects whether a template is selected.
     */
    private fun renderState(state: GoalsViewState) {
        adapter.goals = state.goals
        goalExecutionTemplatesAdapter.templates = state.templates

        if (state.deletedGoal != null) {
            binding.thirdFab.show()
        } else {
            binding.thirdFab.hide()
        }

        if (state.deletedTemplate != null) {
            binding.fourthFab.show()
        } else {
            binding.fourthFab.hide()
        }

        binding.secondFab.setImageResource(
            if (state.selectedTemplate != null) R.drawable.ic_template_selected else R.drawable.ic_template
        )
        // Passes the view model's lock flag for adding items straight to the goal adapter.
        adapter.lockAddItem = state.lockAddItem
    }

    /**
     * Provides the screen title through TitledScreen.
     */
    override val titleRes: Int
        get() = R.string.goals_title
}
