package accountpicker

import android.content.Context
import su.fentelin.paymaster.model.SyncMemberAccount

/**
 * The accounts a word→account rule can point at, with the plan flag the picker shows them under.
 */
class PickerItems(val items: List<SyncMemberAccount>, val isPremium: Boolean)

fun buildPickerItems(context: Context, accounts: List<SyncMemberAccount>, isPremium: Boolean): PickerItems =
    PickerItems(accounts, isPremium)
