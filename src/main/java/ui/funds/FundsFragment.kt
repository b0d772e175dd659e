/*
 * Shows two lists, funds and fund replenishment templates, with the templates list in a card whose
 * height animates. Every user action goes to FundsViewModel. The model's state flow is collected
 * while the view is started and rendered into both adapters and the FABs. In onViewCreated the
 * templates adapter is wrapped by a drag-drop manager and a touch guard, and onDestroyView
 * releases these. The expandedSection LiveData chooses which panel is open; each change animates
 * the card height and swaps FAB visibility and arrow icons.
 */
package ui.funds

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import app.category.dpToPx
import swipe.DividerDecoration
import app.ui.fab.FabScroller
import app.resources2.AppLogger
import logging.Logger
import app.res.LayoutIds
import app.res.viewBinding as binding
import app.res2.DimenIds
import app.res2.DrawableIds
import app.res2.StringIds
import app.navigation.TitledScreen
import app.subscription.SubscriptionScreen
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentFundsBinding
import su.fentelin.paymaster.model.FundDetailed
import su.fentelin.paymaster.model.FundReplenishmentTemplateDetailed

class FundsFragment :
    BaseRecyclerFragment<FundDetailed, FundsAdapter>(LayoutIds.fragmentFunds),
    TitledScreen {

    /**
     * Koin supplies this view model; clicks and list callbacks are forwarded to it, and its state
     * flow drives renderState.
     */
    private val viewModel: FundsViewModel by viewModel()

    /**
     * CreateMethod.BIND binds to the view already inflated from the layout passed to the base
     * constructor.
     */
    private val binding: FragmentFundsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Assigned in onViewCreated before anything reads it; renderState and the onStop observer both
     * call into it.
     */
    private var fundReplenishmentTemplatesAdapter: FundReplenishmentTemplatesAdapter by binding<FundReplenishmentTemplatesAdapter>()

    /**
     * The drag-drop wrapper around the templates adapter; secondList gets this wrapper, not the
     * raw adapter, and onDestroyView releases the whole wrapper chain.
     */
    private var templatesAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Nullable because it exists only between onViewCreated and onDestroyView.
     */
    private var templatesTouchHelper: RecyclerViewDragDropManager? = null

    private var dragHelper: RecyclerViewTouchActionGuardManager? = null

    /**
     * Lives on the fragment, not the view, but onViewCreated writes NONE to it for every new view.
     */
    private val expandedSection = MutableLiveData(Section.NONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate on the fragment lifecycle, so it is added once and is not tied to
        // a single view.
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onStop(owner: LifecycleOwner) {
                // Tells the templates adapter to commit the changes it is holding each time the
                // fragment stops.
                fundReplenishmentTemplatesAdapter.commitPendingChanges()
            }
        })
    }

    override val recyclerView: RecyclerView
        get() = binding.firstList

    override val titleRes: Int
        get() = StringIds.fundsTitle

    /**
     * Releases the drag manager, the touch guard and the wrapped adapters, then nulls them so a
     * destroyed view's list is not kept alive while the fragment waits on the back stack.
     */
    override fun onDestroyView() {
        templatesTouchHelper?.release()
        templatesTouchHelper = null
        dragHelper?.release()
        dragHelper = null
        WrapperAdapterUtils.releaseAll(templatesAdapter)
        templatesAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on screens opened from here show up on return.
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        // The raw adapter must exist before the drag manager can wrap it below.
        fundReplenishmentTemplatesAdapter = createTemplatesAdapter()
        // The templates list is wrapped for drag & drop reordering
        templatesTouchHelper = RecyclerViewDragDropManager()
            .apply { setLongPressTimeout(750) }
        // The returned wrapper is what secondList displays.
        templatesAdapter = templatesTouchHelper!!.createWrappedAdapter(fundReplenishmentTemplatesAdapter)
        // Intercepts vertical scrolling while item animations run.
        dragHelper = RecyclerViewTouchActionGuardManager().apply {
            setInterceptVerticalScrollingWhileAnimationRunning(true)
            setEnabled(true)
        }
        with(binding) {
            secondList.adapter = templatesAdapter
            secondList.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            // Both managers attach to secondList only after its adapter is set to the wrapper.
            dragHelper!!.attachRecyclerView(secondList)
            templatesTouchHelper!!.attachRecyclerView(secondList)
            thirdFab.setOnClickListener(::onAddFundClick)
            fourthFab.setOnClickListener(::onFundsActionClick)
            firstFab.setOnClickListener(::onClearSelectionClick)
            secondFab.setOnClickListener(::onTemplatesActionClick)
            secondPanel.setOnClickListener(::toggleFundsPanel)
            thirdPanel.setOnClickListener(::toggleTemplatesPanel)
        }
        FabScroller.attach(recyclerView, binding.firstFab)
        FabScroller.attach(binding.secondList, binding.secondFab)
        // The coroutine runs in the fragment scope, but repeatOnLifecycle follows the view
        // lifecycle: collection stops when the view stops, restarts when it starts again, and ends
        // when the view is destroyed.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { renderState(it) }
            }
        }
        // The LiveData is reset to NONE, so each new view runs the NONE animation once and settles
        // at the peek height.
        expandedSection.value = Section.NONE
        // The view lifecycle owner keeps old views from being updated, and observe immediately
        // delivers the current NONE, which starts the initial animation.
        expandedSection.observe(viewLifecycleOwner, ::onSectionChanged)
        viewModel.attach(viewLifecycleOwner)
    }

    override val draggable = true

    /**
     * Only the target position reaches the adapter; the source position is not used.
     */
    override fun onItemMoved(from: Int, to: Int) = adapter.onItemMoved(to)

    /**
     * The base class calls this; each listener callback unwraps item.fund and forwards it to the
     * view model.
     */
    override fun createAdapter(): FundsAdapter {
        val listener = object : FundsAdapter.Listener {

            override fun onItemLongClick(item: FundDetailed): Boolean {
                viewModel.onFundLongClick(item.fund)
                return true
            }

            override fun remove(item: FundDetailed) {
                viewModel.removeFund(item.fund)
            }

            override fun onItemSecondaryAction(item: FundDetailed) {
                viewModel.onFundSecondaryAction(item.fund)
            }

            override fun onItemClick(item: FundDetailed) {
                viewModel.openFund(item.fund)
            }

            override fun onItemAction(item: FundDetailed) {
                viewModel.onFundAction(item.fund)
            }

            override fun onItemMoved(position: Int, moved: FundDetailed) {
                viewModel.moveFund(moved.fund, position)
            }

            override fun onFundToggle(fund: FundDetailed) {
                viewModel.toggleFund(fund.fund)
            }

            override fun onAddClick() {
                viewModel.openFund(fund = null)
            }

            override fun onPremiumRequired() {
                // "funds_list" is the source tag passed to the subscription screen.
                SubscriptionScreen.open(requireActivity(), "funds_list")
            }
        }
        return FundsAdapter(requireContext(), listener)
    }

    private fun createTemplatesAdapter(): FundReplenishmentTemplatesAdapter {
        val listener = object : FundReplenishmentTemplatesAdapter.Listener {

            override fun remove(item: FundReplenishmentTemplateDetailed) {
                viewModel.removeTemplate(item)
            }

            override fun onItemClick(item: FundReplenishmentTemplateDetailed) {
                viewModel.openTemplate(item)
            }

            override fun onTemplateToggle(fund: FundReplenishmentTemplateDetailed) {
                // The item's selected flag decides whether the template is selected or unselected.
                if (fund.selected) {
                    viewModel.selectTemplate(fund = fund.template)
                } else {
                    viewModel.unselectTemplate(fund = fund.template)
                }
            }

            override fun onAddClick() {
                viewModel.openTemplate(fund = null)
            }
        }
        return FundReplenishmentTemplatesAdapter(requireContext(), listener)
    }

    private fun onFundsActionClick(v: View) {
        viewModel.onSecondaryActionClick()
    }

    private fun onAddFundClick(v: View) {
        viewModel.onPrimaryActionClick()
    }

    private fun onClearSelectionClick(v: View) {
        viewModel.openFund(fund = null)
    }

    private fun onTemplatesActionClick(v: View) {
        viewModel.onTemplateFabClick()
    }

    /**
     * Tapping the header of the open section collapses to NONE; from any other state it opens
     * FUNDS, so TEMPLATES switches straight to FUNDS.
     */
    private fun toggleFundsPanel(v: View) {
        if (expandedSection.value == Section.FUNDS) {
            expandedSection.value = Section.NONE
        } else {
            expandedSection.value = Section.FUNDS
        }
    }

    /**
     * Mirror of toggleFundsPanel for the templates header.
     */
    private fun toggleTemplatesPanel(v: View) {
        if (expandedSection.value == Section.TEMPLATES) {
            expandedSection.value = Section.NONE
        } else {
            expandedSection.value = Section.TEMPLATES
        }
    }

    /**
     * Animates first, then shows the FAB of each list that stays visible, hides the other one, and
     * points the open panel's arrow to expanded.
     */
    private fun onSectionChanged(item: Section) {
        animatePanel(item)
        when (item) {
            Section.NONE -> {
                binding.firstFab.show()
                binding.secondFab.show()
                binding.firstIcon.setImageResource(DrawableIds.arrowCollapsed)
                binding.secondIcon.setImageResource(DrawableIds.arrowCollapsed)
            }

            Section.FUNDS -> {
                binding.firstFab.show()
                binding.secondFab.hide()
                binding.firstIcon.setImageResource(DrawableIds.arrowExpanded)
                binding.secondIcon.setImageResource(DrawableIds.arrowCollapsed)
            }

            Section.TEMPLATES -> {
                binding.firstFab.hide()
                binding.secondFab.show()
                binding.firstIcon.setImageResource(DrawableIds.arrowCollapsed)
                binding.secondIcon.setImageResource(DrawableIds.arrowExpanded)
            }
        }
    }

    /**
     * Runs on every state emission: both lists get the new items, and the add and action FABs
     * appear only when their action is non-null.
     */
    private fun renderState(state: FundsState) {
        adapter.submitItems(state.funds)
        fundReplenishmentTemplatesAdapter.submitItems(state.templates)
        if (state.primaryAction != null) {
            binding.thirdFab.show()
        } else {
            binding.thirdFab.hide()
        }
        if (state.secondaryAction != null) {
            binding.fourthFab.show()
        } else {
            binding.fourthFab.hide()
        }
        // The templates FAB icon shows whether a template is currently selected.
        binding.secondFab.setImageResource(
            if (state.selectedTemplate != null) {
                DrawableIds.templateFabSelected
            } else {
                DrawableIds.templateFabDefault
            }
        )
        // Selection is applied after submitItems, so the funds adapter already holds the new
        // items.
        adapter.setSelectedId(selectedId = state.selectedFundId)
    }

    /**
     * Animates secondCard from its current layout height to a target. FUNDS goes to 0 and the card
     * is then hidden. NONE goes to the peek height dimension. TEMPLATES goes to the fragment view
     * height minus the top offset minus 10dp. For example, a 1600 px view, a 200 px offset and
     * 10dp at density 2 (20 px) give 1380 px.
     */
    private fun animatePanel(item: Section) {
        // Made visible first because an earlier FUNDS animation may have left the card GONE.
        binding.secondCard.visibility = View.VISIBLE
        val params = binding.secondCard.layoutParams
        with(receiver = ValueAnimator.ofFloat(
            if (binding.secondCard.visibility == View.VISIBLE) {
                params.height.toFloat()
            } else {
                0f
            },
            when (item) {
                Section.FUNDS -> {
                    0f
                }

                // Uses measuredHeight, so it needs the view to have been measured at least once.
                Section.TEMPLATES -> {
                    (requireView().measuredHeight.toFloat() - resources.getDimension(DimenIds.templatesTopOffset) -
                            dpToPx(10.0f, requireContext()))
                }

                Section.NONE -> {
                    resources.getDimension(DimenIds.templatesPeekHeight)
                }
            }
        )) {
            // Runs for 300 ms with a fast-out, linear-in curve.
            duration = 300
            interpolator = FastOutLinearInInterpolator()
            addUpdateListener(::onPanelHeightChanged)
            // Only the collapse to FUNDS adds an end listener, so the card is hidden only after it
            // has shrunk to zero.
            if (item == Section.FUNDS) {
                addListener(object : Animator.AnimatorListener {

                    override fun onAnimationRepeat(animation: Animator) {
                    }


                    override fun onAnimationEnd(animation: Animator) {
                        // GONE removes the card from layout, leaving the space to the funds list.
                        binding.secondCard.visibility = View.GONE
                    }


                    override fun onAnimationCancel(animation: Animator) {
                    }


                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }
            start()
        }
    }

    /**
     * Called on each animation frame; it writes the animated height into the card's layout params.
     */
    private fun onPanelHeightChanged(updatedAnimation: ValueAnimator) {
        try {
            val value = updatedAnimation.animatedValue as Float
            AppLogger.debug("animatedValue: $value")
            val params = binding.secondCard.layoutParams
            // The float is truncated to whole pixels, for example 412.8 becomes 412.
            params.height = value.toInt()
            // Reassigning the params, not only changing them, makes the card lay out again with
            // the new height.
            binding.secondCard.layoutParams = params
        } catch (e: Exception) {
            // Any exception is reported through Logger and does not propagate out of the
            // animator's frame callback.
            Logger.report(e)
        }
    }

    /**
     * NONE leaves the card at its peek height; FUNDS and TEMPLATES each give one list the space.
     */
    enum class Section {

        NONE, FUNDS, TEMPLATES
    }
}
