/*
 * Shows the subscription screen and turns subscribe clicks, the available store set, subscription
 * requests and billing events into dialogs and purchase calls. A subscribe click either shows a
 * help bubble once, or reads the current stores from subscriptionHandler. It then lets the user
 * pick a store, or selects the single or default store on subscriptionState(). subscriptionState()
 * publishes a SubscriptionRequest whose flags decide which messages appear and which
 * initiatePurchaseFlow overload runs. Billing events are collected while the view is started,
 * dispatched one per emission and acknowledged by id. The last click time and the bubble flag
 * persist in prefs.
 */
package su.fentelin.paymaster.ui.subscription

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.category.dpToPx
import app.category.DialogUtils
import app.res.LayoutIds
import app.res.SettingsStore
import app.res.ViewIds
import app.res.viewBinding
import app.res2.StringIds
import app.res2.ColorIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import debug.DebugLog
import errors.showRuStoreError
import java.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import ru.rustore.sdk.core.exception.RuStoreException
import rustore.RuStoreInstaller
import su.fentelin.paymaster.databinding.SubscriptionFragmentNewBinding
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.subscription.BillingEvent
import su.fentelin.paymaster.subscription.Store
import su.fentelin.paymaster.subscription.SubscriptionRequest

class SubscriptionFragment : BaseSubscriptionFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must be set before onViewCreated
     * touches it.
     */
    private var binding by viewBinding<SubscriptionFragmentNewBinding>()

    private val prefs: SettingsStore by inject()

    private fun onSubscribeClicked() {
        val currentTime = Clock.systemUTC().millis()
        val lastClickTime = prefs.getLongFlag(LongKey.LAST_SUBSCRIPTION_TIME_CLICK)
        // The new time is written before the check, so every click, including one that shows the
        // bubble, becomes the reference for the next click.
        prefs.putLongFlag(LongKey.LAST_SUBSCRIPTION_TIME_CLICK, currentTime)

        val showBubbleHelp = prefs.getFlag(BooleanKey.IS_SUBSCRIPTION_HELP_BUBBLE_SHOWN)

        // A second click within an hour shows the help bubble once
        if (lastClickTime > 0 && currentTime - lastClickTime < 60 * 60 * 1000L && !showBubbleHelp) {
            // Example: clicks 30 minutes apart give a gap of 1,800,000 ms, under the 3,600,000 ms
            // limit, so while the flag is false the bubble shows and this click skips the store
            // lookup. If the host activity is not a SubscriptionActivity, the click falls through
            // to the lookup instead.
            val activity = requireActivity() as? SubscriptionActivity
            if (activity != null) {
                prefs.setFlag(BooleanKey.IS_SUBSCRIPTION_HELP_BUBBLE_SHOWN, true)
                activity.showHelpBubble()
                return
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // first() takes the current value of the stores flow. The coroutine runs in the view's
            // lifecycle scope, so it is cancelled if the view is destroyed first.
            val stores = subscriptionHandler.stores.first()
            DebugLog.print("stores: $stores")
            // A null set counts as one store, so null, empty and single-store sets take the else
            // branch. Only two or more stores open the chooser, which is also why the non-null
            // assertion holds there.
            if ((stores?.size ?: 1) > 1) {
                showStoreChooser(stores!!)
            } else {
                // An empty or null set falls back to Store.GOOGLE.
                val defaultStore = stores?.firstOrNull() ?: Store.GOOGLE
                subscriptionState().selectStore(defaultStore)
            }
        }
    }

    private fun showAlreadySubscribedToast() {
        DialogUtils.showMessageResource(context, StringIds.already_subscribed)
    }

    /**
     * RUSTORE gets its own message text, and null or any other store gets the generic downgrade
     * text.
     */
    private fun showDowngradeToast(currentStore: Store?) {
        DialogUtils.showMessageResource(context,
            if (currentStore == Store.RUSTORE) {
                StringIds.downgrade_rustore
            } else {
                StringIds.downgrade
            }
        )
    }

    /**
     * isRuStoreShowed decides both whether back or an outside touch can close the dialog and what
     * the Cancel button does.
     */
    private fun showRuStoreInstallDialog(isRuStoreShowed: Boolean) {
        val textView = TextView(requireContext())
        val padding = dpToPx(16f, requireContext()).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Without LinkMovementMethod, the anchor in the HTML text would not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text =
            Html.fromHtml("Установите магазин приложений <a href='https://www.rustore.ru'>RuStore</a>. Зарегистрируйтесь и привяжите карту. Перезагрузите телефон.")
        AlertDialog.Builder(requireContext())
            .setView(textView)
            .setPositiveButton(
                "Установить RuStore"
            ) { di, _ -> openRuStoreInstallPage(di) }
            .setNegativeButton(
                "Отмена"
            ) { di, _ -> onRuStoreDialogCancel(isRuStoreShowed, di) }
            .setCancelable(isRuStoreShowed)
            .create()
            .show()
    }

    private fun openRuStoreInstallPage(di: DialogInterface) {
        RuStoreInstaller.openInstallPage(requireContext())
    }

    /**
     * When false, the dialog is not cancelable, so Cancel is the only exit besides installing, and
     * it leaves the screen through back navigation.
     */
    private fun onRuStoreDialogCancel(isRuStoreShowed: Boolean, di: DialogInterface) {
        if (!isRuStoreShowed) {
            activity?.onBackPressed()
        }
    }

    private fun showStoreChooser(stores: Set<Store>) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val paddingPx = dpToPx(8f, requireContext()).toInt()

        val layout = LinearLayout(requireContext()).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.background))
            orientation = LinearLayout.VERTICAL
            setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }

        val title = TextView(requireContext()).apply {
            text = "Выберите магазин"
            textSize = 20f
            setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }
        layout.addView(title)

        // Builds one row per store in the set's iteration order; the mapped list is only used to
        // add the rows to the layout.
        stores.map { store ->
            TextView(requireContext()).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER_VERTICAL
                textSize = 18f
                setText(store.title)

                // Places store.icon at the start edge; the zeros leave the other edges empty.
                setCompoundDrawablesRelativeWithIntrinsicBounds(store.icon, 0, 0, 0)
                compoundDrawablePadding = dpToPx(16f, requireContext()).toInt()

                setOnClickListener { v ->
                    onStoreSelected(store, bottomSheetDialog, v)
                }
                setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            }
        }
            .onEach { layout.addView(it) }

        bottomSheetDialog.setContentView(layout)
        bottomSheetDialog.show()
    }

    /**
     * The choice goes to subscriptionState(), which produces the later SubscriptionRequest; the
     * sheet is dismissed afterwards.
     */
    private fun onStoreSelected(store: Store, bottomSheetDialog: BottomSheetDialog, v: View?) {
        subscriptionState().selectStore(store)
        bottomSheetDialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(from: String?): SubscriptionFragment {
            val args = Bundle()
            val fragment = SubscriptionFragment()
            // A null source is stored as is under the "from" key.
            args.putString("from", from)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.subscription_fragment_new,
            container,
            false
        )
        // Lets LiveData bound in the layout update the views only while the fragment's view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the RuStore install page triggers the check
        // again.
        subscriptionHandler.checkRustoreIfNeeded()
    }

    private fun onSubscribeButtonClick(view: View) {
        onSubscribeClicked()
    }

    private fun handleSubscriptionRequest(subscriptionRequest: SubscriptionRequest?) {
        subscriptionRequest?.let {
            Logger.log("subscriptionRequest: $it")
            val currentTariff = it.oldTariff
            val tariff = it.tariff

            // The flags are checked independently, so one request can show both messages and start
            // a purchase. If both purchase flags are set, both calls run.
            if (it.showAlreadySubscribed) {
                showAlreadySubscribedToast()
            }

            if (it.showDowngradeDialog) {
                showDowngradeToast(it.store)
            }

            // The change path also passes the old tariff; both purchase paths are skipped when
            // tariff is null.
            if (it.initChangeSubscription && tariff != null) {
                subscriptionHandler.initiatePurchaseFlow(tariff, currentTariff, it.store, requireActivity())
            }

            if (it.initSubscribe && tariff != null) {
                subscriptionHandler.initiatePurchaseFlow(tariff, it.store, requireActivity())
            }
        }
    }

    private fun handleEvents(events: List<BillingEvent>) {
        // Only the head of each emitted list is handled; an empty list does nothing.
        val event = events.firstOrNull()
        event?.let {
            Logger.log("event: $it")
            when (it) {
                is BillingEvent.ShowError -> {
                    if (it.error is RuStoreException) {
                        showRuStoreError(it.error, requireContext())
                    } else {
                        DialogUtils.showMessage(requireContext(), it.error.message)
                    }
                }

                is BillingEvent.ShowDialog -> {}

                is BillingEvent.UpdateUI -> {
                    subscriptionState().updateUi()
                }

                is BillingEvent.ShowRateDialog -> {
                    (requireActivity() as SubscriptionActivity).showRateDialog()
                }

                is BillingEvent.RuStoreNotAvailable -> {
                    // RuStoreNotAvailable opens a cancelable dialog, where Cancel just closes it.
                    showRuStoreInstallDialog(true)
                }

                is BillingEvent.RuStoreNotAvailableMessage -> {
                    // RuStoreNotAvailableMessage opens a non-cancelable dialog, where Cancel
                    // leaves the screen.
                    showRuStoreInstallDialog(false)
                }
            }
            // Acknowledged after dispatch for every event type, including ShowDialog, which shows
            // nothing.
            subscriptionHandler.eventHandled(it.uniqueId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the shared state to the layout before the click handler and observers are wired.
        binding.setViewModel(subscriptionState())
        view.findViewById<View>(ViewIds.subscribe_button)
            .setOnClickListener { onSubscribeButtonClick(it) }
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start, so events arriving in between are not handled until then.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                subscriptionHandler.events.collect(::handleEvents)
            }
        }

        // The observer is tied to the view lifecycle, and handleSubscriptionRequest ignores null
        // values.
        subscriptionState().subscriptionRequest.observe(viewLifecycleOwner) { subscriptionRequest ->
            handleSubscriptionRequest(subscriptionRequest)
        }
    }
}
