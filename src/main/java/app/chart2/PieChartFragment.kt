/*
 * Shows categorised amounts as up to three pie charts above a list of category rows, all driven by
 * ChartViewModel. onCreate registers child-fragment result listeners whose results (chosen tags,
 * picker dismissal, custom date range) are passed back into the view model. onViewCreated builds
 * the adapter, configures the charts and subscribes to the view model's LiveData; each observer
 * hands its value to a render method that updates chart data, view visibility, the segmented tabs
 * or the content panel's height. Tab taps and category-row taps flow the other way, into view
 * model selection calls or into CategoryTransactionsActivity with the current period and filters.
 */
package app.chart2

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import app.category.dpToPx
import app.chart2.ChartViewModel.ChartState
import app.res.viewBinding
import charts.BaseChartFragment
import charts.CategoryLabel
import chart.ChartCategoriesAdapter
import app.chart.ChartEntry
import com.github.mikephil.charting.charts.PieChart
import currency.CurrencyFormatter
import logging.Logger
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.DateRangePicker
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.PieChartFragmentBinding
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.ui.transactions.detail.category.CategoryTransactionsActivity
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab
import swipe.DividerDecoration
import tagpicker.TagPickerBottomSheet
import com.github.mikephil.charting.utils.MPPointF

class PieChartFragment : BaseChartFragment(), SegmentedGroup.OnSegmentedGroupListener {
    /**
     * Stays false until renderPeriod has run once, so the first period rendered never opens the
     * date range picker.
     */
    private var periodSelected = false
    private val viewModel: ChartViewModel by viewModel()

    /**
     * Assigned in onViewCreated before any observer is registered; renderState and
     * renderCategories rely on that order.
     */
    private var categoriesAdapter: ChartCategoriesAdapter by viewBinding()

    private var binding: PieChartFragmentBinding by viewBinding()

    private val categoryClickListener = object : ChartCategoriesAdapter.OnCategoryClickListener {
        override fun onCategoryClick(
            position: Int,
            category: Category,
            costCategory: CategoryLabel,
        ) {
            // The click expects currentPeriod to already hold a period, because the !! below
            // throws otherwise.
            val period = viewModel.currentPeriod.get()
            var categoryId = category.contentId
            // Deleted categories are opened by their id instead of the content id
            if (category.id == "deleted_categories") {
                categoryId = "deleted_categories"
            }
            CategoryTransactionsActivity.launch(
                activity!!,
                categoryId,
                period!!.startTime,
                period.endTime,
                period.period,
                costCategory,
                viewModel.selectedFilters(),
            )
        }

        override fun onEmptyClick() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pickers are shown through childFragmentManager, so their results are delivered to
        // these listeners, which are bound to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            "tag_picker_result",
            this
        ) { key, bundle ->
            onTagPickerResult(key, bundle)
        }
        childFragmentManager.setFragmentResultListener(
            "dismiss_picker",
            this
        ) { key, bundle ->
            onDismissPickerResult(key, bundle)
        }
        // Bundle.getLong yields 0 for an absent key, so a missing date arrives as 0 rather than
        // failing.
        childFragmentManager.setFragmentResultListener("date_range_picker_result", this) { key, data ->
            val startDate = data.getLong("default_start_date")
            val endDate = data.getLong("default_ent_date")
            viewModel.setCustomInterval(startDate, endDate)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.pie_chart_fragment,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the data-bound layout observe the view model's fields only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        categoriesAdapter = ChartCategoriesAdapter(ArrayList(), categoryClickListener)
        binding.recyclerView.adapter = categoriesAdapter
        binding.recyclerView.addItemDecoration(DividerDecoration(requireContext(), 1))
        binding.segmentedGroup.setOnSegmentedGroupListener(this)
        // All three charts get the same styling before any data arrives, so a chart made visible
        // later already has it.
        configureChart(binding.pieChartSecondary)
        configureChart(binding.pieChartTertiary)
        configureChart(binding.pieChartPrimary)
        // The layout reads the total, empty and legend fields that renderState writes into the
        // view model.
        binding.viewModel = viewModel

        viewModel.chartState().observe(viewLifecycleOwner) { state: ChartViewModel.ChartUiState? ->
            renderState(
                state,
            )
        }
        viewModel.categoriesData().observe(viewLifecycleOwner) { data: Pair<Int, List<Category>>? ->
            renderCategories(
                data,
            )
        }
        viewModel.tabSelection.observe(viewLifecycleOwner) { period: Period ->
            renderPeriod(
                period,
            )
        }
        viewModel.selectionType().observe(viewLifecycleOwner) { selectionType: ChartState ->
            onSelectionTypeChanged(
                selectionType,
            )
        }
        viewModel.tagSelector().observe(viewLifecycleOwner) { it -> showTagSelector(it) }
        viewModel.tagSelectionEnabled().observe(viewLifecycleOwner) { enabled: Boolean ->
            renderTagSelection(
                enabled,
            )
        }
        viewModel.onLabelChanged.observe(viewLifecycleOwner) { period: TransactionPeriod ->
            onTransactionPeriodChanged(
                period,
            )
        }
        requireActivity().invalidateOptionsMenu()
    }

    override fun onTabSelected(
        segmentedButton: SegmentedTab,
        id: Int,
    ) {
        // An id other than these three is ignored.
        if (id == R.id.radio_expense) {
            viewModel.selectExpense()
        } else if (id == R.id.radio_income) {
            viewModel.selectIncome()
        } else if (id == R.id.radio_category_tag) {
            viewModel.selectTag()
        }
    }

    /**
     * Builds one unlabelled PieEntry per ChartEntry and takes the slice colour from the entry's
     * icon. The !! on icon throws if an entry has none. For values 40 and 5, the first slice gets
     * its drawable and the second gets null. setData followed by invalidate redraws the chart at
     * once.
     */
    private fun setChartData(
        mChart: PieChart,
        entries: List<ChartEntry>,
    ) {
        val yVals1 = ArrayList<PieEntry>()
        val colors: MutableList<Int> = ArrayList()
        for (i in entries.indices) {
            val iconDrawable = ContextCompat.getDrawable(
                requireContext(), entries[i].icon!!.iconRes(
                    requireContext(),
                ),
            )
            // Icons are only drawn on slices large enough to hold them
            yVals1.add(PieEntry(entries[i].value, "", if (entries[i].value >= 9f) iconDrawable else null))
            colors.add(entries[i].icon!!.color())
        }

        val dataSet = PieDataSet(yVals1, "")
        dataSet.setDrawIcons(true)
        dataSet.setSliceSpace(2f)
        // Shifts each icon 16 units along x from its slice position.
        dataSet.setIconsOffset(MPPointF(16f, 0f))
        dataSet.setColors(colors)

        val data = PieData(dataSet)
        // Slice values are shown through PercentValueFormatter in white 12-size text.
        data.setValueFormatter(PercentValueFormatter())
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(12f)
        mChart.setData(data)
        mChart.invalidate()
    }

    /**
     * Turns off highlighting, rotation, drag deceleration, legend and description. It sets a
     * transparent hole of radius 40 and an empty no-data text, so a chart without data draws
     * nothing.
     */
    private fun configureChart(mChart: PieChart) {
        mChart.highlightValues(null)
        mChart.setTransparentCircleRadius(0f)
        mChart.setHoleColor(0)
        mChart.setHoleRadius(40f)
        mChart.getLegend().setEnabled(false)
        mChart.setHighlightPerTapEnabled(false)
        mChart.setDragDecelerationEnabled(false)
        mChart.setRotationEnabled(false)
        mChart.setEntryLabelColor(Color.WHITE)
        mChart.getDescription().setEnabled(false)
        mChart.setNoDataText("")
    }

    /**
     * The target height is 325dp in tag mode (animate true) and 282dp otherwise. expand true
     * animates from the target down to 0, and false animates from 0 up to the target. For example,
     * expand false and animate true runs from 0 to dpToPx(325) over 300 ms.
     */
    private fun animatePanelHeight(
        expand: Boolean,
        animate: Boolean,
    ) {
        val targetHeightFloat = if (animate) 325.0f else 282.0f
        val targetHeightPx =
            dpToPx(targetHeightFloat, requireContext())
        val start = if (expand) targetHeightPx else 0f
        val end = if (expand) 0f else targetHeightPx
        val animator = ValueAnimator.ofFloat(start, end)
        animator.duration = 300
        animator.interpolator = FastOutLinearInInterpolator()
        animator.addUpdateListener { updatedAnimation: ValueAnimator ->
            val animatedValue =
                updatedAnimation.animatedValue as Float
            // The cast requires contentLayout to sit inside a LinearLayout. Reassigning
            // layoutParams on every frame is what triggers the relayout.
            val layoutParams =
                binding.contentLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = animatedValue.toInt()
            binding.contentLayout.layoutParams = layoutParams
        }
        animator.start()
    }

    private fun onTransactionPeriodChanged(period: TransactionPeriod) {
        // The same reload runs whichever period arrives.
        viewModel.reloadTransactions()
    }

    private fun showTagSelector(it: String?) {
        Logger.log("show tag selector")
        showCategoryPicker()
    }

    private fun showCategoryPicker() {
        // The result comes back through the "tag_picker_result" listener. selectedTags() must
        // already hold a value, or the !! throws.
        TagPickerBottomSheet.show(
            false,
            viewModel.selectedTags().value!!,
            childFragmentManager,
        )
    }

    /**
     * A null state is ignored. Both the primary and the secondary pie are fed pieEntries(), and
     * only the tertiary pie uses tertiaryEntries().
     */
    private fun renderState(state: ChartViewModel.ChartUiState?) {
        if (state == null) {
            return
        }
        categoriesAdapter.setItems(state.categoryRows())
        if (state.hasSecondaryPie()) {
            setChartData(binding.pieChartSecondary, state.pieEntries())
        }
        if (state.hasTertiaryPie()) {
            setChartData(binding.pieChartTertiary, state.tertiaryEntries())
        }
        if (state.hasPrimaryPie()) {
            setChartData(binding.pieChartPrimary, state.pieEntries())
        }
        // The totals are formatted here and pushed into the view model's observable fields for the
        // bound layout.
        viewModel.primaryTotalField().set(CurrencyFormatter.format(state.primaryTotal()))
        viewModel.secondaryTotalField().set(CurrencyFormatter.format(state.secondaryTotal()))
        viewModel.isEmptyField().set(state.isEmpty())
        // The legend shows only alongside the secondary or tertiary pie, not for the primary one
        // alone.
        viewModel.legendVisibleField()
            .set(state.hasSecondaryPie() || state.hasTertiaryPie())
        binding.subtitleText.setVisibility(if (state.hasPrimaryPie()) View.VISIBLE else View.GONE)
        binding.valueText.setVisibility(if (state.hasSecondaryPie()) View.VISIBLE else View.GONE)
        binding.totalText.setVisibility(if (state.hasTertiaryPie()) View.VISIBLE else View.GONE)
        binding.pieChartPrimary.setVisibility(if (state.hasPrimaryPie()) View.VISIBLE else View.GONE)
        binding.pieChartSecondary.setVisibility(if (state.hasSecondaryPie()) View.VISIBLE else View.GONE)
        binding.pieChartTertiary.setVisibility(if (state.hasTertiaryPie()) View.VISIBLE else View.GONE)
        // The card and title need both data and at least one pie. For example, a state with only
        // the primary pie and isEmpty false shows them, while isEmpty true hides them even when
        // pies are flagged.
        if (!state.isEmpty() && (state.hasSecondaryPie() || state.hasPrimaryPie() || state.hasTertiaryPie())) {
            binding.cardView.setVisibility(View.VISIBLE)
            binding.titleText.setVisibility(View.VISIBLE)
        } else {
            binding.cardView.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.GONE)
        }
    }

    private fun onTagPickerResult(
        requestKey: String?,
        result: Bundle,
    ) {
        // The result bundle must carry "selected_tags", or the !! throws.
        viewModel.setSelectedTags(
            result.getParcelableArrayList("selected_tags")!!,
        )
    }

    private fun onDismissPickerResult(
        requestKey: String?,
        bundle: Bundle?,
    ) {
        viewModel.onPickerDismissed()
    }

    private fun renderCategories(data: Pair<Int, List<Category>>?) {
        if (data == null) {
            return
        }
        // The int and the category list are handed to the adapter unchanged.
        categoriesAdapter.setCategories(data.first, data.second)
    }

    private fun renderPeriod(period: Period) {
        // WEEK, MONTH and YEAR map to segments 0 to 2. Every other period, UNCERTAIN included,
        // maps to segment 3.
        when (period) {
            Period.WEEK -> binding.periodLayout.periodTabs.selectSegment(0)

            Period.MONTH -> binding.periodLayout.periodTabs.selectSegment(1)

            Period.YEAR -> binding.periodLayout.periodTabs.selectSegment(2)

            else -> binding.periodLayout.periodTabs.selectSegment(3)
        }
        // The range picker is only shown for a custom period chosen after the first render
        if (period === Period.UNCERTAIN) {
            if (periodSelected) {
                val startTime = viewModel.getCustomStartMillis()
                val endTime = viewModel.getCustomEndMillis()
                DateRangePicker.show(startTime, endTime, childFragmentManager)
            }
        }
        // Set after the check, so only later UNCERTAIN renders reach DateRangePicker.
        periodSelected = true
        Logger.log("selected period: $period")
    }

    private fun renderSelectionSegment(selectionType: ChartState) {
        // EXPENSE selects segment 0 and INCOME selects 1. Any other state selects 2, in the same
        // order as the radio ids in onTabSelected.
        when (selectionType) {
            ChartState.EXPENSE -> {
                binding.segmentedGroup.selectSegment(0)
            }

            ChartState.INCOME -> {
                binding.segmentedGroup.selectSegment(1)
            }

            else -> {
                binding.segmentedGroup.selectSegment(2)
            }
        }
    }

    private fun renderTagSelection(enabled: Boolean) {
        // A null or non-TAG selection type yields the 282dp target.
        animatePanelHeight(enabled, viewModel.selectionType().value == ChartState.TAG)
    }

    private fun onSelectionTypeChanged(selectionType: ChartState) {
        // The observed value is written back to the view model before the segment and panel are
        // updated.
        viewModel.setSelectionType(selectionType)
        renderSelectionSegment(selectionType)
        animatePanelHeight(
            viewModel.tagSelectionEnabled().value != false,
            selectionType === ChartState.TAG,
        )
    }
}
