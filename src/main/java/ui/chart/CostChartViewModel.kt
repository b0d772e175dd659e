/*
 * Subscribes to the repository's per-period cost stream as soon as the view model is built, and
 * turns each emission into one styled line data set per period plus a list of day dates. It
 * publishes these, together with the emitted maximum cost, into ChartState. The work runs in
 * viewModelScope on the background dispatcher, so it stops when the view model is cleared. On an
 * error the stream is logged and only maxCost is reset. Five public toggles flip independent
 * boolean flags in the same state and do not touch the chart data.
 */
package ui.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import app.budget.viewmodel.TransactionsRepository
import android.graphics.Color
import app.budget.icon.AppColor
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import logging.Logger
import dispatchers.AppDispatchers
import java.util.Date
import java.util.LinkedHashMap
import su.fentelin.paymaster.model.CostPeriod
import su.fentelin.paymaster.model.Period

/**
 * ViewModel для управления данными графика затрат
 * Преобразует исходные данные в формат, пригодный для отображения на диаграмме
 */
class CostChartViewModel(
    private val transactionsDataSource: TransactionsRepository,
    private val dispatcher: AppDispatchers
) : BaseViewModel<ChartState>(ChartState()) {

    /**
     * Инициализация - начинаем подписку на данные
     */
    init {
        // Called from init, so collection starts at construction and lasts for the view model's
        // lifetime.
        collectChartData()
    }

    /**
     * Возвращает цвет для указанного периода
     */
    private fun colorForPeriod(period: Period): Int = when (period) {
        // Each listed period maps to a fixed AppColor, and any other Period value falls through to
        // purple; the same colour is used for both the line and its fill.
        Period.DAY -> Color.parseColor(AppColor.BLUE.hexColor)
        Period.WEEK -> Color.parseColor(AppColor.GREEN.hexColor)
        Period.MONTH -> Color.parseColor(AppColor.YELLOW.hexColor)
        Period.QUARTER -> Color.parseColor(AppColor.RED.hexColor)
        else -> Color.parseColor(AppColor.PURPLE.hexColor)
    }

    /**
     * Подписывается на данные и преобразует их в формат для графика
     */
    private fun collectChartData() {
        // Every emission rebuilds the map and the date list from scratch, and the state is
        // replaced rather than merged with earlier data.
        transactionsDataSource.observePeriodCosts()
            .map { data ->
                val costs = LinkedHashMap<Period, LineDataSet>()
                // Only DAY items add dates, in list order, so dates[i] lines up with x = i of the
                // DAY series.
                val dates = mutableListOf<Date>()

                // Обработка каждого периода
                data.periodCosts.forEach { (period, costList) ->
                    // Создаем записи для графика
                    val entries = costList.mapIndexed { index, item ->
                        val costPeriod = item as CostPeriod
                        // Date(long) reads the value as milliseconds since the epoch.
                        val date = Date(costPeriod.key.getDateStart())
                        if (period == Period.DAY) {
                            dates.add(date)
                        }

                        // Both entries made for the last item carry this same payload map.
                        val entryData = mapOf(
                            "period" to period,
                            "date" to date,
                            "value" to costPeriod.value()
                        )

                        // Для последней точки создаем дополнительную запись
                        val lastEntry = if (index == costList.size - 1) {
                            // The last item is drawn twice, so the line extends one step past the
                            // data. For example, three items give x values 0, 1, 2 and 3, with x =
                            // 3 repeating item 2's value. An empty list yields no entries at all.
                            Entry((index + 1).toFloat(), costPeriod.value(), entryData)
                        } else null

                        // Создаем основную запись
                        Entry(index.toFloat(), costPeriod.value(), entryData) to lastEntry
                    }.flatMap { entryPair ->
                        listOfNotNull(entryPair.first, entryPair.second)
                    }

                    // Настраиваем набор данных для графика
                    val color = colorForPeriod(period)
                    // The LinkedHashMap keeps periods in the order periodCosts iterates them, and
                    // a repeated period key replaces the earlier set.
                    costs[period] = LineDataSet(entries, "").apply {
                        setColor(color)
                        setDrawCircles(false)
                        setDrawCircleHole(false)
                        setLineWidth(3f)
                        setDrawFilled(true)
                        // An alpha of 51 out of 255 makes the fill about 20% opaque.
                        setFillAlpha(51)
                        setFillColor(color)
                        setDrawValues(false)
                        setHighLightColor(Color.WHITE)
                        setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                    }
                }

                // Возвращаем подготовленные данные
                Triple(costs, dates, data.maxCost)
            }
            .onEach { (costs, dates, maxValue) ->
                // Обновляем состояние с новыми данными
                updateState { withChartData(costs, dates, maxValue, this) }
            }
            .catch { error ->
                // При ошибке сбрасываем максимальное значение
                Logger.error("Error occurred!", error)
                // catch ends the flow, so no later emissions are collected. Only maxCost becomes
                // 1f, and the existing costs and dates stay in state.
                updateState { resetMaxCost(this) }
            }
            .launchIn(viewModelScope + dispatcher.background)
    }

    /**
     * Обновляет состояние с новыми данными для графика
     */
    private fun withChartData(
        costs: LinkedHashMap<Period, LineDataSet>,
        dates: MutableList<Date>,
        value: Float,
        current: ChartState
    ) = current.copy(dateCosts = costs, dates = dates, maxCost = value)

    /**
     * Сбрасывает максимальное значение графика
     */
    private fun resetMaxCost(current: ChartState) =
        current.copy(maxCost = 1f)

    /**
     * Each flip helper returns a copy with exactly one flag negated and every other field
     * unchanged.
     */
    private fun flipFirstOption(current: ChartState) =
        current.copy(isFirstOptionEnabled = !current.isFirstOptionEnabled)

    private fun flipSecondOption(current: ChartState) =
        current.copy(isSecondOptionEnabled = !current.isSecondOptionEnabled)

    private fun flipThirdOption(current: ChartState) =
        current.copy(isThirdOptionEnabled = !current.isThirdOptionEnabled)

    private fun flipFourthOption(current: ChartState) =
        current.copy(isFourthOptionEnabled = !current.isFourthOptionEnabled)

    private fun flipFifthOption(current: ChartState) =
        current.copy(isFifthOptionEnabled = !current.isFifthOptionEnabled)

    /**
     * The toggles go through updateState, so calling one twice restores the original value.
     */
    fun toggleFirstOption() {
        updateState { flipFirstOption(this) }
    }

    fun toggleSecondOption() {
        updateState { flipSecondOption(this) }
    }

    fun toggleThirdOption() {
        updateState { flipThirdOption(this) }
    }

    fun toggleFourthOption() {
        updateState { flipFourthOption(this) }
    }

    fun toggleFifthOption() {
        updateState { flipFifthOption(this) }
    }
}
