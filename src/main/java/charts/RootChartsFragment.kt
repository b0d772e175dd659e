/*
 * Shows four chart pages in a ViewPager2 that cannot be swiped, so the header and footer images
 * are the only way to step between pages, and they wrap around at both ends. Selecting a page
 * updates the title text and icon, rebuilds the options menu and saves that page's chart as the
 * current one in preferences. Each time the view resumes, the pager jumps to the page of the
 * stored current chart. A menu provider shows a filter item only on pages 0 to 2, and its icon
 * follows the filter state collected from the chart repository.
 */
package charts

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import pelnotor.categories.CategoryChartsFragment as CategoriesChartFragment
import app.res.LayoutIds
import app.res.MenuIds
import app.res.ViewIds
import app.res.viewBinding as autoCleared
import design.DesignDrawables
import app.filter2.ChartFilterDialogs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ksa.paymaster.shared.repository.Chart
import ksa.paymaster.shared.repository.PreferencesRepository
import logging.Logger
import app.navigation.TitledScreen
import org.koin.android.ext.android.inject
import app.chart2.PieChartFragment
import data.queries.ChartRepository
import app.res2.DimenIds
import app.res2.DrawableIds
import app.res2.StringIds
import stateschart.StatesChartFragment
import su.fentelin.paymaster.databinding.RootChartsFragmentBinding
import su.fentelin.paymaster.model.filter.AccountFilterType
import app.chart.TransactionChartFragment
import app.ui.common.MenuActions

class RootChartsFragment :
    Fragment(LayoutIds.rootCharts),
    TitledScreen {
    private val binding: RootChartsFragmentBinding by viewBinding(CreateMethod.BIND)
    /**
     * Assigned in onViewCreated. updateMenuVisibility and the companion click handlers read it, so
     * they rely on that assignment having run.
     */
    private var adapter: PagerAdapter by autoCleared()

    private val chartRepository: ChartRepository by inject()
    private val chartsRepository: PreferencesRepository by inject()

    private var filterActive = false
    /**
     * Mirrors isHasDisabledFilter from filterFlow, and onPrepareMenu uses it to pick the filter
     * icon.
     */
    private var hasDisabledFilter = false

    private fun installMenuProvider() {
        // Registered against viewLifecycleOwner, so the provider lives only as long as the current
        // view and is added again with each new view.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    menuInflater.inflate(MenuIds.chartsMenu, menu)
                }

                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    val filterItem = menu.findItem(ViewIds.filter)
                    // The active-filter drawable is used only while hasDisabledFilter is true;
                    // otherwise the plain filter drawable is shown.
                    filterItem.icon =
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (hasDisabledFilter) DesignDrawables.filterActive else DrawableIds.filter,
                        )
                    MenuActions.setActionClick(filterItem, menu, ::clearFilter)
                    updateMenuVisibility(menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        ViewIds.filter -> {
                            // Opens the chart filter dialog in the child fragment manager. The
                            // last argument is true only while the states page, index 2, is
                            // showing.
                            ChartFilterDialogs.show(
                                AccountFilterType.CHART,
                                null,
                                childFragmentManager,
                                binding.pager.currentItem == 2,
                            )
                        }
                    }
                    // Returns true for every item, including ids that this when does not match.
                    return true
                }

                private fun clearFilter() {
                    chartRepository.clearFilter(AccountFilterType.CHART)
                }
            },
            viewLifecycleOwner,
        )
    }

    // The filter item is shown only on pages that support filtering; the other item takes its place otherwise.
    private fun updateMenuVisibility(menu: Menu) {
        val filterItem = menu.findItem(ViewIds.filter)
        // Pages 0, 1 and 2 show the filter item and page 3 shows the placeholder, so exactly one
        // of the two is ever visible.
        filterItem.isVisible =
            adapter.isValidPage(binding.pager.currentItem)
        menu.findItem(ViewIds.filterPlaceholder)
            .isVisible = !filterItem.isVisible
    }

    override val titleRes: Int get() = StringIds.chartsTitle

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        installMenuProvider()
        // Created before the pager receives it and before either click listener can fire, because
        // both paths read the adapter.
        adapter = PagerAdapter(this, requireContext())

        binding.headerImage.setOnClickListener {
            onPreviousClick(binding, this, it)
        }
        binding.footerImage.setOnClickListener {
            onNextClick(binding, this, it)
        }
        binding.pager.offscreenPageLimit = 1
        // Returning true consumes every touch on the pager. Together with isUserInputEnabled =
        // false, pages change only through the header and footer clicks or setCurrentItem.
        binding.pager.setOnTouchListener { _, _ -> true }

        binding.pager.adapter = adapter
        // Sets the title and icon for the starting page here; the callback below only runs when a
        // page is selected.
        binding.titleText.text = adapter.getPageTitle(binding.pager.currentItem)
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
            adapter.getPageIcon(binding.pager.currentItem),
            0,
            0,
            0,
        )
        binding.titleText.compoundDrawablePadding = resources.getDimensionPixelOffset(DimenIds.titleIconPadding)

        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.titleText.text = adapter.getPageTitle(position)
                    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                        adapter.getPageIcon(position),
                        0,
                        0,
                        0,
                    )
                    // Invalidating the menu makes onPrepareMenu run again, so updateMenuVisibility
                    // sees the new position.
                    requireActivity().invalidateOptionsMenu()
                    loadCharts(position)
                }
            },
        )

        // Observed with viewLifecycleOwner, so each new value goes to onFilterChanged only while
        // the view exists.
        chartRepository.observeFilter(filterType = AccountFilterType.CHART).observe(viewLifecycleOwner) {
            onFilterChanged(this, it)
        }
        lifecycleScope.launch {
            // Collection runs while the view is at least STARTED and restarts each time it returns
            // to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                chartRepository.filterFlow(filterType = AccountFilterType.CHART).collect { filter ->
                    hasDisabledFilter = filter.isHasDisabledFilter
                    // Rebuilds the menu so that the icon reflects the new hasDisabledFilter value.
                    requireActivity().invalidateMenu()
                }
            }
        }

        // Restores the page of the stored current chart.
        lifecycleScope.launch {
            // Runs on every resume and reads one snapshot of the stored charts. For example, a
            // current Chart.States selects page 2. A null snapshot leaves the pager where it is.
            // The jump is not animated, and it goes through onPageSelected like any other page
            // change.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val charts = chartsRepository.charts().first()
                if (charts != null) {
                    binding.pager.setCurrentItem(
                        when (charts.current) {
                            is Chart.ExpensesIncomes -> 1
                            is Chart.States -> 2
                            is Chart.Categories -> 3
                            else -> 0
                        },
                        false,
                    )
                }
            }
        }
    }

    // Stores the chart of the selected page as the current one.
    private fun loadCharts(position: Int) {
        lifecycleScope.launch {
            // Reads one snapshot with first(). When it is null, nothing is saved. Position 2
            // stores charts.states as current, and any position outside 0 to 3 falls back to
            // charts.pie.
            val charts = chartsRepository.charts().first()
            if (charts != null) {
                chartsRepository.saveCharts(
                    charts.copy(
                        current =
                            when (position) {
                                0 -> charts.pie
                                1 -> charts.expensesIncomes
                                2 -> charts.states
                                3 -> charts.categories
                                else -> charts.pie
                            },
                    ),
                )
            }
        }
    }

    class PagerAdapter(
        fragment: Fragment,
        private val context: Context,
    ) : FragmentStateAdapter(fragment) {
        /**
         * Only pages 0, 1 and 2 offer the filter, so the categories page at 3 returns false.
         */
        fun isValidPage(position: Int): Boolean = position == 0 || position == 1 || position == 2

        /**
         * Positions outside 0 to 3 fall back to the categories title.
         */
        fun getPageTitle(position: Int): CharSequence =
            when (position) {
                0 -> context.getString(StringIds.chartPieTitle)
                1 -> context.getString(StringIds.chartExpensesIncomesTitle)
                2 -> context.getString(StringIds.chartStatesTitle)
                3 -> context.getString(StringIds.chartCategoriesTitle)
                else -> context.getString(StringIds.chartCategoriesTitle)
            }

        /**
         * Returns a drawable resource id. Positions outside 0 to 3 fall back to the categories
         * icon.
         */
        fun getPageIcon(position: Int): Int =
            when (position) {
                0 -> DrawableIds.chartPie
                1 -> DrawableIds.chartExpensesIncomes
                2 -> DrawableIds.chartStates
                3 -> DrawableIds.chartCategories
                else -> DrawableIds.chartCategories
            }

        /**
         * Four pages, matching the positions 0 to 3 used by the title, icon and fragment mappings
         * and by the restore in onViewCreated.
         */
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            // FragmentStateAdapter calls this when it needs a fragment for a position, and each
            // call is logged with that position.
            Logger.log("create fragment: $position")
            return when (position) {
                0 -> PieChartFragment()
                1 -> TransactionChartFragment()
                2 -> StatesChartFragment()
                3 -> CategoriesChartFragment()
                else -> CategoriesChartFragment()
            }
        }
    }

    companion object {
        private fun onPreviousClick(
            binding: RootChartsFragmentBinding,
            fragment: RootChartsFragment,
            view: View,
        ) {
            // Wraps backward: from page 0, the value -1 fails takeIf, so the pager goes to
            // itemCount - 1, which is 3.
            binding.pager.currentItem =
                (binding.pager.currentItem - 1)
                    .takeIf { it >= 0 } ?: (fragment.adapter.itemCount - 1)
        }

        private fun onNextClick(
            binding: RootChartsFragmentBinding,
            fragment: RootChartsFragment,
            view: View,
        ) {
            // Wraps forward: from page 3, the value 4 is not below itemCount 4, so the pager goes
            // back to 0.
            binding.pager.currentItem =
                (binding.pager.currentItem + 1)
                    .takeIf { it < fragment.adapter.itemCount } ?: 0
        }

        private fun onFilterChanged(
            fragment: RootChartsFragment,
            active: Boolean,
        ) {
            // Records the value observed from observeFilter and asks the activity to rebuild the
            // options menu.
            fragment.filterActive = active
            fragment.requireActivity().invalidateOptionsMenu()
        }
    }
}
