/*
 * Shows the settings list as a ListAdapter of SettingsItem. The three SWITCHES rows inflate the
 * radio-button layout and the rest inflate the variant layout. Each bind creates a fresh
 * SettingsViewModel. Switch rows take their checked state from the current state at bind time: SMS
 * from the settings store, push from the system's list of enabled notification listeners, and the
 * nested row from its stored flag. Because Diff never reports equal contents, every submitList
 * rebinds all rows and refreshes those states.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.SettingsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.databinding.LayoutItemSettingsRadiobtnBinding
import su.fentelin.paymaster.databinding.LayoutItemSettingsVariantBinding
import su.fentelin.paymaster.model.prefs.BooleanKey

/**
 * The settings list: the access rows (SMS, push, deleting the push's transaction) are switches
 * that show what is granted and stored; every other row opens its screen through [listener].
 */
class SettingsAdapter(private val listener: SettingsCheckListener) :
    ListAdapter<SettingsItem, SettingsAdapter.Holder>(Diff), KoinComponent {

    /**
     * Resolved from Koin lazily, on the first bind of a switch row.
     */
    private val settings: SettingsStore by inject()

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * For example, NUMBERS is not in SWITCHES, so it gets TYPE_VARIANT.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) in SWITCHES) TYPE_SWITCH else TYPE_VARIANT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            if (viewType == TYPE_SWITCH) LayoutItemSettingsRadiobtnBinding.inflate(inflater, parent, false)
            else LayoutItemSettingsVariantBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // A new row model is made on every bind, so a recycled holder never carries over the
        // previous row's checked state.
        val row = SettingsViewModel(item)
        when (val binding = holder.binding) {
            is LayoutItemSettingsRadiobtnBinding -> {
                row.checked().set(isChecked(item, binding))
                binding.setItem(item)
                binding.setViewModel(row)
                binding.setListener(listener)
            }
            is LayoutItemSettingsVariantBinding -> {
                binding.setViewModel(row)
                binding.setListener(listener)
            }
        }
        // Applies the bindings immediately rather than on the next frame, so a recycled row never
        // briefly shows the old item.
        holder.binding.executePendingBindings()
    }

    private fun isChecked(item: SettingsItem, binding: ViewDataBinding): Boolean {
        val context = binding.root.context
        // Only switch rows reach this method, so the else branch serves only
        // DELETE_NOTIFICATION_TRANSACTION.
        return when (item) {
            SettingsItem.SMS_ACCESS -> settings.canReadSms(context)
            SettingsItem.PUSH_ACCESS ->
                NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
            else -> settings.getFlag(BooleanKey.DELETE_NOTIFICATION_TRANSACTION)
        }
    }

    private object Diff : DiffUtil.ItemCallback<SettingsItem>() {
        /**
         * The items are enum constants, so equality is identity.
         */
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem

        // A row's switch reads the store when bound, so a resubmitted list binds every row again.
        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = false
    }

    private companion object {
        const val TYPE_SWITCH = 0
        const val TYPE_VARIANT = 1
        /**
         * This one set decides both the view type and which rows isChecked is asked about.
         */
        val SWITCHES = setOf(
            SettingsItem.SMS_ACCESS, SettingsItem.PUSH_ACCESS, SettingsItem.DELETE_NOTIFICATION_TRANSACTION,
        )
    }
}
