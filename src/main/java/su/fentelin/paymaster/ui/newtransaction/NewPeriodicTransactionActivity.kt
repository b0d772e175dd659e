/*
 * Runs the new-transaction screen for recurring transactions. The launch intent carries a period,
 * day, month and account id, and createViewModel hands them to a PeriodicTransactionViewModel.
 * onCreate sets a monthly default and later applies the initial period. A date click opens
 * PeriodPicker with the model's values, and the choice comes back through onPeriodSelected. A
 * successful save restarts PeriodicTransactionWorker before leaving.
 */
package su.fentelin.paymaster.ui.newtransaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.lifecycle.Observer
import app.form.BaseTransactionViewModel
import app.form.PeriodicTransactionViewModel
import app.res.ViewIds
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import picker.PanelType
import picker.PeriodPicker
import app.res2.StringIds
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.services.PeriodicTransactionWorker

open class NewPeriodicTransactionActivity : NewTransactionActivity() {
    override fun createViewModel(): BaseTransactionViewModel {
        // start stores its day argument under "month" and its month under "days", and these reads
        // use the same crossed keys, so each value returns to the variable of its own name; a
        // missing extra gives 0.
        val day = intent.getIntExtra("month", 0)
        val month = intent.getIntExtra("days", 0)
        // Without a period extra, for example when start got a null period, the screen falls back
        // to monthly; a name that is not a Period makes valueOf throw.
        val period = if (intent.getStringExtra("period") != null) {
            Period.valueOf(intent.getStringExtra("period")!!)
        } else {
            Period.MONTH
        }

        return getViewModel<PeriodicTransactionViewModel> {
            parametersOf(
                intent.getStringExtra("su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID"),
                period,
                day,
                month
            )
        }
    }

    override fun onDoneClicked() {
        // The worker restarts only when the form is ready and save returns non-null;
        // suspendInteraction runs in every case, even after leaving.
        if (isReady && viewModel.save() != null) {
            restartPeriodicWorker()
            onBackPressed()
        }
        suspendInteraction()
    }

    override fun onPeriodSelected(period: Period, day: Int, month: Int, biweekStart: Long) {
        val model = viewModel as PeriodicTransactionViewModel
        // Weekly, biweekly and monthly periods pass 0 in the month slot, while quarterly and
        // yearly keep the chosen month; for example, YEAR with month 3 and day 15 passes both. Any
        // other period changes nothing but still closes the panel.
        when (period) {
            Period.WEEK, Period.BIWEEK, Period.MONTH -> model.setPeriod(period, 0, day, biweekStart)
            Period.QUARTER, Period.YEAR -> model.setPeriod(period, month, day, biweekStart)
            else -> {}
        }
        showPanel(PanelType.NONE)
    }

    private fun openPeriodDialog() {
        closeKeyboards()
        val model = viewModel as PeriodicTransactionViewModel
        val period = model.getPeriodField().get()
        val day = model.getDayValue().get()
        val month = model.getMonthValue().get()
        val biweekStart = model.getBiweekStartValue().get()

        Logger.log("biweek start: $biweekStart, $day")
        // period!! needs the model's period field set, and onCreate sets it to MONTH before any
        // click.
        PeriodPicker.show(period!!, day, month, biweekStart, supportFragmentManager)
    }

    fun restartPeriodicWorker() {
        PeriodicTransactionWorker.restart(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbarTitle.setText(StringIds.periodicTitle)
        val model = (viewModel as PeriodicTransactionViewModel)
        binding.iconImage.visibility = View.GONE
        model.setDaySuffix(getString(StringIds.daySuffix))
        model.setPeriod(Period.MONTH, 0, 0, System.currentTimeMillis())
        // Null emissions are ignored; for a real one the form is filled first, then the model
        // loads the periodic settings.
        model.getTransactionsByPeriod().observe(this, Observer {
            it?.let {
                setTransaction(it.transaction)
                model.loadPeriodicTransaction(it)
            }
        })
        model.isLoading.set(false)

        binding.tagIcon.visibility = View.GONE
        binding.typeIcon.visibility = View.GONE
        binding.categoryText.visibility = View.GONE
        binding.periodBlock.setViewModel(model).apply {
            binding.tagFrame.visibility = View.VISIBLE
            binding.tagFrame.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    showPanel(PanelType.NONE)
                }
            }
        }
        // Runs half a second later on the main thread, after onCreate has returned and the monthly
        // default is set.
        binding.tagFrame.postDelayed({
            model.applyInitialPeriod()
        }, 500)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        menu.findItem(ViewIds.extraAction).isVisible = false
        return result
    }

    override fun onSelectDateClick(v: View?) {
        openPeriodDialog()
    }

    companion object {
        fun start(context: Context, period: Period?, day: Int, month: Int, accountId: String?) {
            val intent = Intent(context, NewPeriodicTransactionActivity::class.java)
            intent.putExtra("period", period?.name)
            intent.putExtra("month", day)
            intent.putExtra("days", month)
            intent.putExtra("su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID", accountId)
            context.startActivity(intent)
        }
    }
}
