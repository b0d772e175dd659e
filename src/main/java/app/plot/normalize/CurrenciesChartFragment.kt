/*
 * Shows a price chart for tracked currency pairs above a list of those pairs that can be reordered
 * by drag and changed by swipe, and forwards all user actions to a view model. onCreateView builds
 * the list adapter, wraps it first in a drag-drop manager and then in a swipe manager, and
 * attaches the managers to the RecyclerView. onViewCreated sets up the chart and observes the view
 * model's items, selected period, chart data, picker requests and pairs. Successful chart data
 * goes to bindChartData, which sets the x range and places the caption TextViews itself.
 * onDestroyView releases every manager and the wrapped adapter.
 */
package app.plot.normalize

import su.fentelin.paymaster.model.Status as LoadStatus
import base.BaseFragment
import app.res.LayoutIds
import app.res.MenuIds
import app.res.ViewIds
import app.res.viewBinding
import app.res2.DrawableIds
import app.res2.StringIds
import app.resources2.LocaleProvider
import android.graphics.Color
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.forEachIndexed
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import swipe.DividerDecoration
import app.base.ChartXAxisRenderer as XAxisRenderer
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import app.category.DateUtils
import picker.CurrencyPairPickerDialog
import app.navigation.TitledScreen
import currency.CurrencyCodeList
import su.fentelin.paymaster.databinding.FragmentChartCurrenciesBinding
import su.fentelin.paymaster.model.CurrenciesChartItem
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TransactionPeriod
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class CurrenciesChartFragment : BaseFragment(), TitledScreen {
    companion object {
        /**
         * Used raw as the chart's minOffset. Multiplied by display density, it is also the extra
         * start margin of the first caption outside the year view, e.g. 8 × 2.0 = 16 px.
         */
        private const val LABEL_MARGIN_DP: Int = 8
    }

    private var adapter: CurrenciesChartAdapter by viewBinding()
    private var binding: FragmentChartCurrenciesBinding by viewBinding()

    /**
     * These four fields are set in onCreateView and nulled in onDestroyView, so they exist only
     * while the view exists; the field holds the drag-drop manager.
     */
    private var headerDecoration: RecyclerViewDragDropManager? = null
    /**
     * Holds the swipe manager.
     */
    private var expandableWrapper: RecyclerViewSwipeManager? = null
    private var swipeHelper: RecyclerViewTouchActionGuardManager? = null
    /**
     * Holds the outermost wrapped adapter that the RecyclerView uses; onDestroyView unwinds the
     * whole wrapper chain from it.
     */
    private var recyclerAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Koin supplies the view model, scoped to this fragment rather than to its view.
     */
    private val viewModel: CurrenciesChartViewModel by viewModel()

    override val titleRes: Int
        get() = StringIds.chartCurrenciesTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as lifecycle owner, so the listener outlives
        // view recreation; showCurrencyPicker uses the same child manager.
        childFragmentManager.setFragmentResultListener("currency_pair_picker_result", this) { s: String, bundle: Bundle -> onFragmentResult(s, bundle) }
    }

    @Suppress("DataFlowIssue")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentChartCurrencies, container, false)
        adapter = CurrenciesChartAdapter(
            context = requireContext(),
            itemListener = object : CurrenciesChartAdapter.ItemListener {
                override fun remove(item: CurrenciesChartItem) {
                    viewModel.removeItem(item)
                }

                override fun onItemEnabled(item: CurrenciesChartItem) {
                    viewModel.setItemEnabled(item, true)
                }

                override fun onItemDisabled(item: CurrenciesChartItem) {
                    viewModel.setItemEnabled(item, false)
                }

                override fun onAddClick() {
                    viewModel.requestNewPair()
                }

                override fun onReverseClick(item: CurrenciesChartItem) {
                    // Items without a trackedCurrencyPairModel ignore the click; otherwise the
                    // reversed pair is passed to updatePair.
                    item.trackedCurrencyPairModel?.run {
                        viewModel.updatePair(reverse())
                    }
                }

                override fun onItemClick(item: CurrenciesChartItem) {
                    viewModel.selectItem(item)
                }
            })


        // Blocks vertical scrolling while an item animation runs, so a scroll gesture cannot cut
        // into a running swipe or drag animation.
        swipeHelper = RecyclerViewTouchActionGuardManager().apply {
            setInterceptVerticalScrollingWhileAnimationRunning(true)
            isEnabled = true
        }

        // Drag starts only after a 750 ms long press, never on plain movement, and the manager
        // asks the adapter whether each drop target is allowed. The cast throws if the shadow
        // resource is not a nine-patch.
        headerDecoration = RecyclerViewDragDropManager().apply {
            setDraggingItemShadowDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.dragShadow) as NinePatchDrawable)
            setInitiateOnLongPress(true)
            setInitiateOnMove(false)
            setLongPressTimeout(750)
            setCheckCanDropEnabled(true)
        }

        expandableWrapper = RecyclerViewSwipeManager().apply {
            // Uses the same 750 ms timeout as the drag manager.
            setLongPressTimeout(750)
        }

        // The drag wrapper wraps the raw adapter, and the swipe wrapper wraps that result; only
        // the outermost adapter is set on the RecyclerView.
        recyclerAdapter = headerDecoration!!.createWrappedAdapter(adapter)
        recyclerAdapter = expandableWrapper!!.createWrappedAdapter(recyclerAdapter!!)

        binding.recyclerViewAlso.adapter = recyclerAdapter

        binding.recyclerViewAlso.itemAnimator = SwipeDismissItemAnimator().apply {
            // Turning off change animations stops item updates from cross-fading during
            // swipe-dismiss animations.
            supportsChangeAnimations = false
        }

        binding.recyclerViewAlso.addItemDecoration(DividerDecoration(requireContext(), 1))
        // The managers are attached in this order: touch guard, then swipe, then drag. The
        // non-null assertions hold because all three were created above.
        swipeHelper!!.attachRecyclerView(binding.recyclerViewAlso)
        expandableWrapper!!.attachRecyclerView(binding.recyclerViewAlso)
        headerDecoration!!.attachRecyclerView(binding.recyclerViewAlso)

        return binding.root
    }

    /**
     * The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
     * this is why setupMenu runs from onViewCreated.
     */
    private fun setupMenu() {
        val menuProvider: MenuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuIds.FEATURE_MENU_RES, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // findItem returns null for an id missing from the inflated menu, and setting
                // isVisible on it would then throw.
                menu.findItem(ViewIds.COLOR_MENU_ITEM_ID).isVisible = false
                menu.findItem(ViewIds.REFRESH_MENU_ITEM).isVisible = true
                menu.findItem(ViewIds.SHARE_MENU_ITEM).isVisible = true
                menu.findItem(ViewIds.SETTINGS_MENU_ITEM).isVisible = false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == ViewIds.REFRESH_MENU_ITEM) {
                    viewModel.refresh()
                }

                // Returns true for every item, including share, so any selection counts as handled
                // here; only refresh does any work.
                return true
            }
        }

        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()

        binding.run {
            // Binds the view model into the layout's data-binding expressions.
            setData(viewModel)

            chartPrice.run {
                setXAxisRenderer(
                    XAxisRenderer(
                        viewPortHandler = viewPortHandler,
                        xAxis = xAxis,
                        transformer = getTransformer(YAxis.AxisDependency.LEFT)
                    )
                )

                xAxis.run {
                    // The chart draws no x labels of its own; the captions are TextViews in
                    // indexChartRelativeLayout, placed by bindChartData.
                    granularity = 1f
                    isGranularityEnabled = false
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    setDrawLabels(false)
                    position = XAxis.XAxisPosition.BOTTOM
                    textSize = 12f
                    textColor = Color.WHITE
                }

                axisLeft.run {
                    setDrawAxisLine(false)
                    textColor = Color.WHITE
                    textSize = 12f
                    setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
                    setDrawLabels(true)
                    setDrawZeroLine(false)
                    // The grid is semi-transparent white, and the chart border below reuses the
                    // same colour.
                    gridColor = Color.parseColor("#54ffffff")
                    labelCount = 4
                }

                // The y range is recomputed from the values visible in the viewport.
                isAutoScaleMinMaxEnabled = true

                setBorderColor(axisLeft.gridColor)
                setDrawBorders(true)
                setBorderWidth(1f)

                legend.isEnabled = false
                description.isEnabled = false
                axisRight.isEnabled = false

                // All drag and zoom is off so the viewport stays fixed. bindChartData places the
                // captions using the content width and an unzoomed axis.
                isDragXEnabled = false
                isDragYEnabled = false
                setPinchZoom(false)
                isDoubleTapToZoomEnabled = false
                isScaleXEnabled = false
                isScaleYEnabled = false
                setDrawGridBackground(false)

                // A tap highlights a value, which shows the ChartMarker set below.
                isHighlightPerTapEnabled = true

                setNoDataTextColor(Color.WHITE)
                // With empty no-data text, nothing is shown before the first data arrives.
                setNoDataText("")

                minOffset = LABEL_MARGIN_DP.toFloat()

                setMarker(
                    ChartMarker(
                        context = requireContext(),
                        locale = LocaleProvider.currentLocale()
                    ).apply {
                        chartView = binding.chartPrice
                    }
                )

                // The list always ends with the "add pair" row
                viewModel.chartItems().observe(viewLifecycleOwner) {
                    // A null emission leaves the adapter as it was. The copy made by toMutableList
                    // keeps the appended row out of the view model's own list.
                    it?.toMutableList()?.apply {
                        add(CurrenciesChartItem.createAddElement())
                        adapter.setItems(this)
                        viewModel.setDisplayedItems(this)
                    }
                }

                viewModel.onLabelChanged.observe(viewLifecycleOwner) { period ->
                    chartPrice.clear()
                    viewModel.selectPeriod(period)
                }

                viewModel.chartData().observe(viewLifecycleOwner) {
                    it?.let {
                        val data = it.data
                        val period = viewModel.onLabelChanged.value

                        // Data is drawn only on SUCCESS with both data and a period present. The
                        // progress bar shows only while LOADING, and the chart only on SUCCESS, so
                        // any other status hides both.
                        if (it.status == LoadStatus.SUCCESS && data != null && period != null) {
                            bindChartData(charData = data, period = period)
                        }
                        indexChartProgressBar.visibility = if (it.status == LoadStatus.LOADING) View.VISIBLE else View.GONE
                        chartPrice.visibility = if (it.status == LoadStatus.SUCCESS) View.VISIBLE else View.GONE
                    }
                }

                viewModel.pickerEvent().observe(viewLifecycleOwner) { codes ->
                    showCurrencyPicker(codes)
                }

                viewModel.pairs().observe(viewLifecycleOwner) { pairs ->
                    onPairsChanged(pairs)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops an ongoing drag when the fragment leaves the foreground.
        headerDecoration?.cancelDrag()
    }

    override fun onDestroyView() {
        // Each manager is released and nulled so the next onCreateView builds fresh ones;
        // releaseAll then frees the adapter wrapper chain.
        headerDecoration?.release()
        headerDecoration = null

        expandableWrapper?.release()
        expandableWrapper = null

        swipeHelper?.release()
        swipeHelper = null

        recyclerAdapter?.apply {
            WrapperAdapterUtils.releaseAll(this)
            recyclerAdapter = null
        }

        super.onDestroyView()
    }

    private fun showCurrencyPicker(codes: CurrencyCodeList) {
        // The result comes back through the listener registered in onCreate.
        CurrencyPairPickerDialog.show(codes, null, null, childFragmentManager)
    }

    private fun onPairsChanged(list: List<CurrenciesChartItem>?) {
        // Passes the observed pairs straight back to the view model, null included.
        viewModel.updatePairs(list)
    }

    @Suppress("DataFlowIssue")
    private fun bindChartData(charData: List<ILineDataSet>, period: TransactionPeriod) {
        // Week captions show a short weekday name, month captions a day number and year captions a
        // stand-alone month name; any other period throws IllegalArgumentException.
        val outFormatter: DateFormat = when (period.period) {
            Period.WEEK -> SimpleDateFormat("EEE", LocaleProvider.currentLocale())
            Period.MONTH -> SimpleDateFormat("dd", LocaleProvider.currentLocale())
            Period.YEAR -> SimpleDateFormat("LLL", LocaleProvider.currentLocale())
            else -> throw IllegalArgumentException()
        }

        binding.chartPrice.run {
            highlightValues(arrayOf())

            xAxis.axisMinimum = period.startTime.toFloat()
            // The axis ends one day before endTime, e.g. an endTime seven days after startTime
            // puts the last x value six days after the start.
            xAxis.axisMaximum = period.endTime.toFloat() - TimeUnit.DAYS.toMillis(1L)

            xAxis.setLabelCount(
                when (period.period) {
                    Period.WEEK -> 7
                    Period.MONTH -> {
                        // The calendar uses the default time zone; a start in February of a
                        // non-leap year gives 28 labels.
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = period.startTime
                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    }
                    Period.YEAR -> 12
                    else -> throw IllegalArgumentException()
                }
            )
            data = LineData(charData)
            // notifyDataSetChanged recomputes the chart's bounds from the new LineData, and
            // invalidate then redraws it.
            notifyDataSetChanged()

            invalidate()
        }

        // Number of days between two neighbouring x-axis captions
        val labelBinsStatic = when (period.period) {
            // Month captions fall at day offsets 0, 5, 10, 15, 20 and 25 from the start; year
            // captions fall every 61 days.
            Period.MONTH -> 5
            Period.YEAR -> 61
            else -> 1
        }

        Calendar.getInstance().timeInMillis = DateUtils.normalizeTime(period.startTime)
        val days = ChronoUnit.DAYS.between(period.startDate, period.endDate)
        // Gives pixels per day, e.g. a 700 px content width over 7 days is 100 px per day.
        val labelBinsDynamic = binding.chartPrice.viewPortHandler.contentRect.width() / days

        // Each child is assumed to be a TextView with RelativeLayout params. Child 0 shows the
        // start, children 1 to 5 show getDateByIndex(index × labelBinsStatic), child 6 shows
        // endTime, and any later child keeps the start date.
        binding.indexChartRelativeLayout.forEachIndexed { index, v ->
            var date = Date(period.startTime)

            if (index == 6) {
                date = Date(period.endTime)
            } else if (index in 1..5) {
                date = period.getDateByIndex(index * labelBinsStatic)
            }

            (v as TextView).run {
                // Year captions start at their tick; other captions are centred on it.
                if (period.period == Period.YEAR) {
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                } else {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }

                text = outFormatter.format(date)
            }

            // The last caption keeps the position given by the layout; only the others are moved.
            if (index != 6) {
                (v.layoutParams as RelativeLayout.LayoutParams).run {
                    // Example: month view, 600 px width and 30 days give 20 px per day, so index 2
                    // gets 2 × 20 × 5 = 200 px.
                    var offset = index * labelBinsDynamic * labelBinsStatic

                    if (period.period != Period.YEAR && index == 0) {
                        // Only the first caption outside the year view is pushed in by the chart's
                        // label margin, converted to pixels.
                        offset += LABEL_MARGIN_DP * resources.displayMetrics.density
                    }

                    marginStart = offset.toInt()
                }

                // Needed so the new margin takes effect.
                v.requestLayout()
            }
        }
    }

    private fun onFragmentResult(s: String, bundle: Bundle) {
        // A missing code ends handling silently and adds nothing.
        val currency1 = bundle.getString("currency_code_1") ?: return
        val currency2 = bundle.getString("currency_code_2") ?: return

        // A pair with two identical codes, or one the view model already contains, is ignored.
        if (currency1 != currency2 && !viewModel.containsPair(currency1, currency2)) {
            viewModel.addPair(
                currency1 = currency1,
                currency2 = currency2
            )
        }
    }
}
