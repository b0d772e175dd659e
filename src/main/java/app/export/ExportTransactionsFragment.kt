/*
 * Shows a filterable transaction list and moves spreadsheets both ways: it shares a workbook that
 * TransactionExportViewModel produces, and it passes a workbook the user picks back into the view
 * model. The view model is the hub. The fragment observes its LiveData streams and the stored
 * EXPORT filter row, and reacts by refreshing the options menu, opening a date range picker, or
 * writing and sharing a file. User input goes back through calls such as setCustomInterval,
 * beginExport, finishExport and submitWorkbook. Picking a file uses request code 1, which the
 * permission callback, the document picker and onActivityResult all share.
 */
package app.export

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import app.category.DateUtils
import app.category.DialogUtils
import app.res.EventObserver
import app.res.viewBinding
import debug.DebugLog
import app.filter2.ChartFilterDialogs
import logging.Logger
import app.navigation.TitledScreen
import app.storage.FileStorage
import app.ui.common.MenuActions
import kotlin.jvm.internal.FunctionAdapter
import org.apache.poi.openxml4j.exceptions.InvalidFormatException
import org.apache.poi.openxml4j.exceptions.NotOfficeXmlFileException
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.DateRangePicker
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ExportTransactionsActivityBinding
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.filter.FilterData
import su.fentelin.paymaster.model.filter.FilterTransactionData
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab
import ui.transactions.TransactionListAdapter
import ui.transactions.TransactionListPresenter
import ui.transactions.TransactionViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The base class gets its adapter from createAdapter and reads recyclerView. The EasyPermissions
 * callbacks route permission results back into onSelectFile.
 */
class ExportTransactionsFragment :
    BaseRecyclerFragment<TransactionItem, TransactionListAdapter>(),
    TitledScreen,
    EasyPermissions.PermissionCallbacks {
    companion object {
        private val TAG: String? = ExportTransactionsFragment::class.java.simpleName
    }

    /**
     * Assigned in onCreateView, so every later use, recyclerView included, must come after that
     * call.
     */
    private var binding: ExportTransactionsActivityBinding by viewBinding()
    private val viewModel: TransactionExportViewModel by viewModel()
    /**
     * True when the latest filter result reports a disabled filter, in which case onPrepareMenu
     * shows the red filter icon.
     */
    private var hasDisabledFilter = false
    /**
     * Holds the inverse of the view model's pending flag and is updated in onHideExportChanged; it
     * starts as true.
     */
    private var hideExport = true

    override val recyclerView: RecyclerView
    get() = binding.recyclerView

    init {
        // Points Apache POI's StAX factory lookups at the Aalto implementations. These are
        // process-wide system properties, set in the constructor so they are in place before this
        // screen reads or writes any workbook.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl")
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl")
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the child manager because DateRangePicker.show uses childFragmentManager.
        // It is bound to the fragment's own lifecycle rather than the view's, and the two longs it
        // receives become the custom interval.
        childFragmentManager.setFragmentResultListener("date_range_picker_result", this) { _: String, result: Bundle ->
            val start = result.getLong("default_start_date")
            val end = result.getLong("default_ent_date")
            viewModel.setCustomInterval(start, end)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.export_transactions_activity, container, false)
        return binding.root
    }

    override fun createAdapter(): TransactionListAdapter {
        // A single presenter fills both presenter parameters of the adapter, and the trailing
        // callback passes its value to viewModel.setOffset.
        val presenter = ExportAdapter(viewModel, requireActivity())
        return TransactionListAdapter(
            requireContext(),
            presenter,
            presenter,
            {
                viewModel.setOffset(it)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout gets the view model, and the lifecycle owner lets LiveData used in binding
        // expressions refresh the views.
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        // Uses viewLifecycleOwner, so it must run after the view exists.
        setupMenu()

        viewModel.getFilteredTransactions().observe(viewLifecycleOwner, FunctionObserver<Pair<FilterData, TransactionViewModel.SearchQuery>> { onFilterResult(it) })

        // The tab with id first_tab starts export mode, and any other tab id finishes it.
        binding.segmentedGroup.setOnSegmentedGroupListener(object: SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, id: Int) {
                if (id == R.id.first_tab) {
                    viewModel.beginExport()
                } else {
                    viewModel.finishExport()
                }
            }
        })
        
        viewModel.memberFilterLive.observe(viewLifecycleOwner, FunctionObserver<List<TransactionItem>> { showTransactions(it) })

        // Watches the stored filter row for the EXPORT type; a null row means no filter is saved.
        val db: PaymasterDb = getKoinScope().get<PaymasterDb>()
        db.periodicTransactionDao().observeFilterLive(AccountFilterType.EXPORT)
            .observe(viewLifecycleOwner, FunctionObserver<FilterTransactionData?> { onFilterTransactionChanged(it) })

        // Tied to the view's lifecycle, like the other observers here.
        viewModel.tabSelection.observe(viewLifecycleOwner, FunctionObserver<Period> { onPeriodChanged(it) })
        viewModel.periodLiveData.observe(viewLifecycleOwner, FunctionObserver<TransactionPeriod> { onTransactionPeriod(it) })
        viewModel.getPending().observe(viewLifecycleOwner, FunctionObserver<Boolean?> { onHideExportChanged(it) })
        // Each non-null workbook this stream emits is written to a file and shared.
        viewModel.getTransactions2().observe(viewLifecycleOwner, FunctionObserver<Workbook?> { exportWorkbook(it) })
        requireActivity().invalidateOptionsMenu()
        observeTransactions()
        observeStoragePermission()
    }

    private fun onFilterTransactionChanged(data: FilterTransactionData?) {
        // With no saved filter, members are excluded, because null maps to setMemberFilter(false).
        if (data == null) {
            viewModel.setMemberFilter(false)
        } else {
            viewModel.setMemberFilter(data.withMembers)
        }
        // Makes the menu prepare again, so onPrepareMenu runs with the new state.
        requireActivity().invalidateOptionsMenu()
    } 

    private fun setupMenu() {
        // Passing viewLifecycleOwner means the provider is removed when the view is destroyed, so
        // recreating the view does not stack extra providers.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater
            ) {
                menuInflater.inflate(R.menu.menu_share, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.getItemId() == R.id.filter) {
                    // Opens the filter dialog for the EXPORT filter type inside this fragment's
                    // child manager.
                    ChartFilterDialogs.show(AccountFilterType.EXPORT, null, getChildFragmentManager())
                    return true
                }
                // Only the filter item counts as handled.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // R.menu.menu_share has to contain R.id.filter, because the item is dereferenced
                // with !! below.
                val item :MenuItem? = menu.findItem(R.id.filter)
                item!!.setIcon(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if ((hasDisabledFilter)) R.drawable.ic_filter_red else R.drawable.ic_filter_white
                    )
                )
                // Registers a click action on the filter item that runs applyFilter.
                MenuActions.setActionClick(item, menu) {
                    viewModel.applyFilter()
                }
            }
        }, viewLifecycleOwner)
   }

    private fun onFilterResult(r: Pair<FilterData, TransactionViewModel.SearchQuery>) {
        // Stores the flag, then re-prepares the menu so the icon matches it.
        hasDisabledFilter = r.first.isHasDisabledFilter
        requireActivity().invalidateMenu()
    }

    private fun showTransactions(list: List<TransactionItem>) {
        adapter.submit(list, recyclerView)
    }

    private fun onPeriodChanged(period: Period) {
        // Only Period.UNCERTAIN opens the picker, seeded with the current custom bounds. The
        // chosen range comes back through the listener registered in onCreate.
        if (period == Period.UNCERTAIN) {
            val start = viewModel.getCustomStartMillis()
            val end = viewModel.getCustomEndMillis()
            DateRangePicker.show(start, end, childFragmentManager)
        }
    }

    private fun onTransactionPeriod(period: TransactionPeriod) {
        // Observing keeps the period data active; nothing to do with the value.
    }

    private fun onHideExportChanged(b: Boolean?) {
        // For example, a pending value of true gives hideExport false.
        hideExport = !b!!
        requireActivity().invalidateOptionsMenu()
    }

    private fun exportWorkbook(workbook: Workbook?) {
        // A null workbook from the stream is ignored.
        if (workbook != null) {
            // The English locale keeps the digits the same whatever the device locale is. The file
            // name is a fixed prefix, then the formatted custom range, then .xlsx.
            val formatter = SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH)
            val dateString = DateUtils.formatRange(formatter, viewModel.getCustomStartMillis(), viewModel.getCustomEndMillis(), false)
            shareWorkbook(workbook, "Paymaster_$dateString.xlsx")
        }
    }

    private fun observeStoragePermission() {
        // A true result shows the granted message, and false shows the denial message.
        viewModel.getImportResult().observe(viewLifecycleOwner, FunctionObserver<Boolean> { onPermissionChecked(it) })
    }

    private fun onPermissionChecked(result: Boolean) {
        if (result) {
            DialogUtils.showMessageResource(requireContext(), R.string.Permission_granted)
        } else {
            showPermissionDenied()
        }
    }

    private fun shareWorkbook(wb: Workbook, name: String) {
        try {
            // Writes into app-private files storage under the given name; use closes the stream
            // even if write throws.
            val filepath = File(requireContext().filesDir, name)
            FileOutputStream(filepath).use { file ->
                wb.write(file)
            }
        } catch (e: IOException) {
            // When the write fails, nothing is shared.
            e.printStackTrace()
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        // The shared URI ends with the same file name that was just written.
        intent.putExtra(Intent.EXTRA_STREAM, "content://su.fentelin.paymaster.prov/report/$name".toUri())
        intent.putExtra(Intent.EXTRA_SUBJECT, name)
        // Lets the chooser start even when the context is not treated as a foreground task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val shareIntent = Intent.createChooser(intent, "Export data...")
        requireActivity().startActivity(shareIntent)
        requireActivity().invalidateOptionsMenu()
    } 

    private fun observeTransactions() {
        // Each event from getEvents opens the document picker; EventObserver passes the Unit
        // payload on to onSelectFileClicked.
        viewModel.getEvents().observe(viewLifecycleOwner, EventObserver<Unit> { onSelectFileClicked(it) })
    }

    private fun onSelectFileClicked(it: Unit) {
        onSelectFile()
    }

    private fun showPermissionDenied() {
        DialogUtils.showMessageResource(requireContext(), R.string.You_can_not_use_Export_feature_without_Storage_permission)
    }

    /**
     * EasyPermissions calls this method again once every permission requested with code 1 has been
     * granted.
     */
    @AfterPermissionGranted(1)
    private fun onSelectFile() {
        DebugLog.log("onSelectFile")
        val mimeTypes = arrayOf(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        )
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // EXTRA_MIME_TYPES narrows the wildcard type down to the two spreadsheet types.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // onActivityResult matches on this request code 1.
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied and to the method annotated with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled results and results for other request codes are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Copies the picked document into a local file named export.xls, and that copy is what
            // gets parsed.
            val file = FileStorage.copyToFile(requireContext(), intent!!.data!!, "export.xls");
            try {
                // XSSFWorkbook reads only OOXML content. A file it rejects lands in one of the
                // catch branches below, each of which logs the error and shows the
                // storage-permission message.
                val wb = XSSFWorkbook(file)
                viewModel.submitWorkbook(wb)
            } catch (e: IOException) {
                Logger.error("XSSFWorkbook parse exception", e)
                showPermissionDenied()
            } catch (e: InvalidFormatException) {
                Logger.error("XSSFWorkbook parse exception", e)
                showPermissionDenied()
            } catch (e: NotOfficeXmlFileException) {
                Logger.error("XSSFWorkbook parse exception", e)
                showPermissionDenied()
            }
        }
    }

    /**
     * A grant starts the document picker.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onSelectFile()
    }

    /**
     * A denial triggers no action here.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override val titleRes: Int
        get() = R.string.export_xlxs_action

    /**
     * Adds nothing to TransactionListPresenter and only passes the view model and activity through
     * to it.
     */
    private class ExportAdapter(
        vm: TransactionExportViewModel,
        activity: FragmentActivity
    ) : TransactionListPresenter(vm, activity)

    /**
     * Wraps a Kotlin function as a LiveData Observer. Because it is a FunctionAdapter, equality
     * and hash come from the wrapped function, so two wrappers around the same function object
     * count as the same observer.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(t: T) {
            function(t)
        }

        /**
         * For example, FunctionObserver(f) equals another FunctionObserver(f), but not one
         * wrapping a different lambda that has the same body.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                    this.getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }
    }
}
