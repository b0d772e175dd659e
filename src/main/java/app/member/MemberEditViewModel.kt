/*
 * Backs a member edit screen by loading one member and that member's balance accounts into
 * MemberViewState, taking edits to name, icon, auto-confirm flag and account inclusion, then
 * saving through MemberRepository. Every change goes through updateState as a copy of the
 * immutable state, and one-shot UI signals (error, focus, share link, close, shared notice) travel
 * as Event values. A deep-link payload is checked only after the member has loaded, and if it
 * passes, the member takes the shared profile's id and table id. Saving a member with no id
 * produces a share link, and saving one with an id closes the screen.
 */
package app.member

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.budget.icon.Icon2
import app.budget.viewmodel.MemberRepository
import events.Event
import dispatchers.AppDispatchers
import logging.Logger
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.SettingsStore
import app.res2.StringIds
import app.resources2.AppEventBus
import app.resources2.ShareLinkCodec
import app.resources2.StyleIds
import java.time.Clock
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import ksa.paymaster.shared.entity.ShareProfileItem
import su.fentelin.paymaster.model.BalanceAccount
import su.fentelin.paymaster.model.SyncAccount
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.ui.member.JointAccountingBroadcastReceiver

/**
 * A null memberId becomes an empty string for every repository lookup, and the initial state reads
 * only the nav-button flag from prefs.
 */
class MemberEditViewModel(
    private val application: Application,
    private val memberRepository: MemberRepository,
    prefs: SettingsStore,
    memberId: String?,
    private val deepLinkPayload: String?,
    private val dispatchers: AppDispatchers,
) : BaseViewModel<MemberViewState>(
    initialState = MemberViewState(
        showNavButtons = prefs.getFlag(BooleanKey.SHOW_X_AND_V_BUTTONS)
    )
) {

    /**
     * Starts three independent collectors. The account flow keeps running, and each emission
     * replaces the whole accounts list, including flags toggled locally.
     */
    init {
        // Fetch balance-related info.
        memberRepository
            .observeBalanceAccounts(memberId.orEmpty())
            .onEach { balanceAccounts ->
                updateState { copy(accounts = balanceAccounts) }
            }
            .launchIn(
                scope = CoroutineScope(
                    context = viewModelScope.coroutineContext + dispatchers.io,
                ),
            )
        // Fetch and show member's info.
        viewModelScope.launch(dispatchers.io) {
            val member = memberRepository.getMember(memberId.orEmpty())
            if (member == null) {
                updateState {
                    copy(errorEvent = Event(Throwable(application.getString(StringIds.memberNotFound))))
                }
            } else {
                updateState {
                    copy(
                        member = member,
                        name = member.name,
                        icon = member.icon,
                        autoConfirmTransactions = member.isAutoTransactionsConfirm
                    )
                }
                // The deep link is handled only once a member exists, because ShareLinkAcceptor
                // builds from it; if the member is missing, the payload is never read.
                acceptDeepLink(member)
            }
        }
        // Listen for joint accounting broadcast events.
        FilteredShareFlow(AppEventBus.instance.events())
            .onEach {
                // Only JointAccountingEvent values get past FilteredShareFlow, and each one posts
                // a fresh eventShared event.
                updateState { copy(eventShared = Event(true)) }
            }
            .launchIn(viewModelScope)
    }

    //region Data setters
    fun setName(name: String?) = updateState { applyName(name) }

    /**
     * Unlike applyName and applyAutoConfirm, applyIcon always copies, even when the icon is
     * unchanged.
     */
    fun setIcon(icon: Icon2) = updateState { applyIcon(icon) }

    fun setAutoTransactionsConfirm(autoConfirm: Boolean) =
        updateState { applyAutoConfirm(autoConfirm) }
    //endregion

    //region Balance Accounts
    fun setBalanceAccountExcluded(id: String, balanceExcluded: Boolean) {
        // An unknown id leaves the state instance untouched. removeAt followed by add at the same
        // index keeps the list order.
        viewModelScope.launch(dispatchers.default) {
            updateState {
                val balanceAccounts = accounts.toMutableList()
                val index = balanceAccounts.indexOfFirst { balanceAccount ->
                    balanceAccount.id == id
                }
                if (index < 0) return@updateState this
                val account = balanceAccounts.removeAt(index)
                // The last constructor argument is the negation of balanceExcluded, so a call with
                // true stores false in that position.
                balanceAccounts.add(
                    index,
                    BalanceAccount(
                        account.id, account.balance, account.currencyCode, account.title,
                        account.memberId, account.icon, !balanceExcluded
                    )
                )
                return@updateState copy(accounts = balanceAccounts)
            }
        }
    }

    fun toggleAllBalanceAccounts() {
        viewModelScope.launch(dispatchers.default) {
            updateState {
                // If any account currently has balanceExcluded set, every account gets false as
                // the last argument; otherwise every account gets true. For example, flags [true,
                // false] become [false, false].
                val balanceExcluded = accounts.any { balanceAccount -> balanceAccount.balanceExcluded }
                val newAccounts = accounts.map { balanceAccount ->
                    BalanceAccount(
                        balanceAccount.id, balanceAccount.balance, balanceAccount.currencyCode,
                        balanceAccount.title, balanceAccount.memberId, balanceAccount.icon, !balanceExcluded
                    )
                }
                return@updateState copy(accounts = newAccounts)
            }
        }
    }
    //endregion

    //region Save logic
    fun saveMember() {
        viewModelScope.launch {
            val profile = memberRepository.getSelfProfile()
            // The snapshot is taken after getSelfProfile returns. Later checks read this copy,
            // except hasRequiredFields, which reads state.value again.
            val s = state.value
            // saveMember must only be called after the member has loaded; otherwise the !! throws
            // inside the coroutine.
            val oldMember = s.member!!
            // A member whose id equals the user's own profile id is refused before any field
            // checks run.
            if (profile.id == oldMember.id) {
                updateState {
                    copy(errorEvent = Event(Throwable(application.getString(StyleIds.cannotLinkSelf))))
                }
                return@launch
            }
            if (!hasRequiredFields()) return@launch
            val currName = s.name
            val currIcon = s.icon
            val currAutoConfirm = s.autoConfirmTransactions
            // Both name and icon must be set, or nothing is saved and no event is posted.
            if (currName != null && currIcon != null) {
                val newMember = Member.MemberBuilder(oldMember)
                    .withName(currName)
                    .withIcon(currIcon)
                    .withAutoTransactionsConfirm(currAutoConfirm)
                    .build()
                // Each account becomes a SyncAccount carrying the member's tableId and that
                // account's excluded flag.
                val newAccounts = s.accounts.map {
                    SyncAccount(it.id, oldMember.tableId, it.balanceExcluded)
                }
                val id = oldMember.id
                // The third argument is true only when the member has a non-empty id and the
                // deep-link payload is null or blank. For example, id "a" with no payload gives
                // true, and an empty id gives false.
                memberRepository.updateMember(newMember, newAccounts, !(id == null || id.isEmpty())
                        && (deepLinkPayload == null || deepLinkPayload.isBlank()))
                // A member with no id gets a share link built from the user's own profile id, the
                // member's tableId and the member's createdAt as the timestamp. ShareLinkAcceptor
                // later measures link age from that same timestamp field.
                if (id == null || id.isEmpty()) {
                    val link = ShareLinkCodec.encode(
                        ShareProfileItem(
                            id = profile.id,
                            tableId = oldMember.tableId,
                            timestamp = oldMember.createdAt,
                        )
                    )
                    updateState {
                        copy(shareEvent = Event(link))
                    }
                } else {
                    updateState {
                        copy(closeEvent = Event(true))
                    }
                }
            }
        }
    }
    //endregion

    //region Joint accounting
    private fun acceptDeepLink(member: Member) {
        if (deepLinkPayload == null) return
        viewModelScope.launch {
            ShareLinkAcceptor(deepLinkPayload, member).accept()
        }
    }

    /**
     * This is an inner class so it can reach updateState, application and memberRepository. It
     * holds one payload and the loaded member for one accept call.
     */
    private inner class ShareLinkAcceptor(
        private val link: String,
        private val member: Member,
    ) {

        /**
         * Checks run in a fixed order. The first failure posts one errorEvent and stops, and
         * anything thrown lands in the catch, which posts the linkParsingError message.
         */
        suspend fun accept() {
            try {
                val sharedProfile = ShareLinkCodec.decode(link)
                // UUID.fromString throws IllegalArgumentException on a malformed id, and that
                // exception goes to the catch below.
                val uuid: UUID? = UUID.fromString(sharedProfile.id)
                if (uuid == null) {
                    updateState { setMalformedLinkError(this) }
                    return
                }
                val tableUUID: UUID? = UUID.fromString(sharedProfile.tableId)
                if (tableUUID == null) {
                    updateState { setInvalidUuidError(this) }
                    return
                }
                Logger.debug("uuid: $uuid, tableUUID: $tableUUID, timestamp: ${sharedProfile.timestamp}")
                // Link age is measured in UTC milliseconds. With a 10-minute limit (600000 ms), a
                // timestamp 300000 ms old passes, while one from the future (negative diff) or
                // older than 600000 ms is rejected with the linkExpired message.
                val diff = Clock.systemUTC().millis() - sharedProfile.timestamp
                if (diff < 0L || diff > TimeUnit.MINUTES.toMillis(MAX_LINK_LIFETIME_MINUTES)) {
                    updateState { setRepositoryError(this) }
                    return
                }
                val profile = memberRepository.getSelfProfile()
                // A link carrying the user's own profile id is rejected.
                if (profile.id == sharedProfile.id) {
                    updateState { setUnknownLinkError(this) }
                    return
                }
                // A profile id already stored as a member is rejected with memberAlreadyAdded.
                val memberExists = memberRepository.hasMember(sharedProfile.id)
                if (memberExists) {
                    updateState { setLinkNotFoundError(this) }
                    return
                }
                // Only the id and table id are replaced. Name, icon and the other fields stay as
                // loaded, and nothing is saved until saveMember.
                updateState { attachMemberToShare(this, sharedProfile) }
            } catch (e: Throwable) {
                Logger.error("Deep link payload parsing error.", e)
                updateState { setExpiredLinkError(this) }
            }
        }

        /**
         * Each error helper returns a copy that changes only errorEvent, so pending edits in the
         * state survive a failed link.
         */
        private fun setInvalidUuidError(s: MemberViewState) = s.copy(
            errorEvent = Event(Throwable(application.getString(StyleIds.invalidLink)))
        )

        private fun setExpiredLinkError(s: MemberViewState) = s.copy(
            errorEvent = Event(Throwable(application.getString(StyleIds.linkParsingError)))
        )

        private fun setMalformedLinkError(s: MemberViewState) = s.copy(
            errorEvent = Event(Throwable(application.getString(StyleIds.invalidLink)))
        )

        private fun setUnknownLinkError(s: MemberViewState) = s.copy(
            errorEvent = Event(Throwable(application.getString(StyleIds.cannotLinkSelf)))
        )

        private fun setLinkNotFoundError(s: MemberViewState) = s.copy(
            errorEvent = Event(Throwable(application.getString(StringIds.memberAlreadyAdded)))
        )

        private fun setRepositoryError(s: MemberViewState) = s.copy(
            errorEvent = Event(Throwable(application.getString(StyleIds.linkExpired)))
        )

        private fun attachMemberToShare(
            s: MemberViewState,
            sharedProfile: ShareProfileItem
        ) = s.copy(
            member = Member.MemberBuilder(member)
                .withId(sharedProfile.id)
                .withTableId(sharedProfile.tableId)
                .build()
        )
    }
    //endregion

    private fun setNameErrorState(s: MemberViewState) =
        s.copy(focusViewEvent = Event(FocusView.NAME))

    /**
     * Both failure paths of hasRequiredFields post the same focus event on the name field.
     */
    private fun setNameErrorOnSubmit(s: MemberViewState) =
        s.copy(focusViewEvent = Event(FocusView.NAME))

    private fun MemberViewState.applyIcon(icon: Icon2): MemberViewState = copy(icon = icon)

    /**
     * Returns the same instance when the name is unchanged, so updateState receives an identical
     * state.
     */
    private fun MemberViewState.applyName(name: String?): MemberViewState =
        if (this.name == name) this else copy(name = name)

    private fun MemberViewState.applyAutoConfirm(autoConfirm: Boolean): MemberViewState =
        if (autoConfirmTransactions == autoConfirm) this
        else copy(autoConfirmTransactions = autoConfirm)

    /**
     * Reads the current state rather than saveMember's snapshot. The first failing check posts a
     * focus event and returns false.
     */
    private fun hasRequiredFields(): Boolean {
        with(state.value) {
            val name = name
            if (name == null || name.isBlank()) {
                updateState { setNameErrorState(this) }
                return false
            }
            // There should be at least one included account.
            val includedAccount = accounts.find { balanceAccount -> !balanceAccount.balanceExcluded }
            // For example, accounts whose flags are all true fail this check, while a single false
            // passes it.
            if (includedAccount == null) {
                updateState { setNameErrorOnSubmit(this) }
                return false
            }
            return true
        }
    }

    /**
     * Wraps the event bus flow and forwards only JointAccountingEvent values to the downstream
     * collector; all other values are dropped without emitting.
     */
    private class FilteredShareFlow(
        private val flow: Flow<Any?>,
    ) : Flow<Any?> {

        override suspend fun collect(collector: FlowCollector<Any?>) =
            flow.collect(JointAccountingFilterCollector(collector))

        private class JointAccountingFilterCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                if (value is JointAccountingBroadcastReceiver.JointAccountingEvent) {
                    collector.emit(value)
                }
            }
        }
    }

    companion object {

        /**
         * Converted with TimeUnit.MINUTES in ShareLinkAcceptor, so the limit is 600000 ms.
         */
        const val MAX_LINK_LIFETIME_MINUTES = 10L
    }
}
