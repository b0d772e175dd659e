/*
 * Keeps an ordered list of entities and separators consistent and persisted.
 * splitTrailingSeparators makes a list of two or more items end in exactly one base separator and
 * drops empty items just before it, recording every change in the add and remove lists. When there
 * are changes, rebuildAccountList persists them; otherwise it groups entities under the separator
 * above them, computes each separator's balance and hides entities under collapsed separators.
 * moveAccount moves one item, runs the same cleanup, renumbers orderIndex and writes everything
 * back through EntityModelSource.
 */
package app.category

import com.google.firebase.crashlytics.FirebaseCrashlytics
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.EntityModel
import su.fentelin.paymaster.model.EntityModelFactory
import su.fentelin.paymaster.model.EntityModelSource
import su.fentelin.paymaster.model.account.SeparatorListItemType
import kotlin.math.max

object AccountListArranger {

    /**
     * Reached only with two or more items. Appends a base built from the first item when the last
     * item is not a base. With exactly two items where the second is the base, that base is
     * dropped instead. Example: [E1, E2] becomes [E1, E2, B] with B in add, and [E, B] becomes [E]
     * with B in remove.
     */
    private fun ensureBaseSeparator(
        accounts: MutableList<EntityModel>,
        remove: MutableList<EntityModel>,
        add: MutableList<EntityModel>,
        entityModelFactory: EntityModelFactory
    ) {

        val size = accounts.size

        if (size >= 2 && accounts[size - 1].entityItemType != SeparatorListItemType.BASE_SEPARATOR) {
            val baseSeparator = entityModelFactory.createBase(accounts[0])
            accounts.add(baseSeparator)
            add.add(baseSeparator)
        } else if (size == 2 && accounts[size - 1].entityItemType == SeparatorListItemType.BASE_SEPARATOR) {
            remove.add(accounts.removeAt(1))
        }
    }

    /**
     * The previous item is remembered only while it is a separator. Example: [S1, S2, E] turns S1
     * into SEPARATOR_EXPANDED with its balance cleared and returns true. A separator in the last
     * position is never changed because nothing follows it.
     */
    private fun resetEmptySeparators(accounts: List<EntityModel>): Boolean {

        var arrangingSeparator: EntityModel? = null
        var result = false
        val size = accounts.size

        for (i in 0 until size) {
            val current = accounts[i]

            // A separator directly followed by another separator has no entities of its own
            if (current.entityItemType != SeparatorListItemType.ENTITY &&
                arrangingSeparator != null) {

                arrangingSeparator.entityItemType = SeparatorListItemType.SEPARATOR_EXPANDED
                arrangingSeparator.clearBalance()
                result = true
            }

            arrangingSeparator =
                if (current.entityItemType != SeparatorListItemType.ENTITY) {
                    current
                } else {
                    null
                }
        }

        return result
    }

    fun rebuildAccountList(
        db: PaymasterDb,
        input: MutableList<EntityModel>,
        entityModelFactory: EntityModelFactory,
        entityModelSource: EntityModelSource
    ) {

        val remove = ArrayList<EntityModel>()
        val add = ArrayList<EntityModel>()
        val accounts = ArrayList<EntityModel>(input)

        splitTrailingSeparators(accounts, remove, add, entityModelFactory)

        // Empty add and remove lists mean the copy still matches input item for item, so indexes
        // found in accounts are valid in input.
        if (remove.isEmpty() && add.isEmpty()) {

            val separatorsToEntitiesMap = groupEntitiesBySeparator(
                input,
                remove,
                accounts,
                entityModelFactory
            )

            // Currency data is loaded once and shared by every separator's calculation.
            val currencyPairs = db.currencyPairDao().getCurrencyPairs()
            val defaultCurrencies = db.currencyPairDao().getDefaultCurrencies()

            for (pair in separatorsToEntitiesMap) {
                val separator = pair.key
                val balance = entityModelFactory.calculateAmounts(
                    separator,
                    currencyPairs,
                    defaultCurrencies,
                    pair.value,
                    separator.currencyCode
                )
                input[input.indexOf(separator)] = balance
            }

            if (input.isEmpty()) {
                return
            }
            // Entities under collapsed separators were already counted in the balances and are now
            // taken out of input.
            input.removeAll(remove)
        } else {
            // Structural changes are only persisted, and input is left as it was. Each item gets
            // orderIndex i * 10000, so index 3 gets 30000.
            val size = accounts.size
            for (i in 0 until size) {
                accounts[i].orderIndex = i * 10000
            }
            entityModelSource.update(accounts)
            entityModelSource.insert(add)
            entityModelSource.remove(remove)
        }
    }

    /**
     * Lists of fewer than two items are left alone. Example: [E, B1, E2, X, B2] where only X is
     * empty loses X in the backward walk. The second walk keeps B2, the base nearest the end, and
     * drops B1, which leaves [E, E2, B2].
     */
    fun splitTrailingSeparators(
        accountsValues: MutableList<EntityModel>,
        remove: MutableList<EntityModel>,
        add: MutableList<EntityModel>,
        entityModelFactory: EntityModelFactory
    ) {

        if (accountsValues.isNotEmpty() && accountsValues.size != 1) {
            ensureBaseSeparator(accountsValues, remove, add, entityModelFactory)

            var i = accountsValues.size - 2
            while (i > -1) {
                if (accountsValues[i].isEmpty) {
                    // Removing while walking backward leaves the lower indexes still to be visited
                    // unchanged.
                    remove.add(accountsValues.removeAt(i))
                } else {
                    break
                }
                i--
            }
            var haveBase = false
            i = accountsValues.size - 1
            while (i > -1) {
                if (accountsValues[i].entityItemType == SeparatorListItemType.BASE_SEPARATOR) {
                    if (!haveBase) {
                        haveBase = true
                    } else {
                        remove.add(accountsValues.removeAt(i))
                    }
                }
                i--
            }
        }
    }

    /**
     * Entities are listed under the nearest separator above them, and items before the first
     * separator belong to none. Each expanded or collapsed separator after the first has its
     * balance cleared. An entity under a collapsed separator is both listed, so it counts toward
     * the balance, and added to remove.
     */
    fun groupEntitiesBySeparator(
        input: MutableList<EntityModel>,
        remove: ArrayList<EntityModel>,
        accounts: ArrayList<EntityModel>,
        entityModelFactory: EntityModelFactory
    ): Map<EntityModel, MutableList<EntityModel>> {
        val separatorsToEntitiesMap = HashMap<EntityModel, MutableList<EntityModel>>()
        var arrangingSeparator: EntityModel? = null
        var separatorIndex = 0
        var arrangingIsCollapsed = false
        var i = 0
        for (entityModel in accounts) {

            i++

            if (arrangingSeparator != null) {
                if (entityModel.entityItemType == SeparatorListItemType.ENTITY) {

                    separatorsToEntitiesMap
                        .getOrPut(arrangingSeparator) { ArrayList() }
                        .add(entityModel)

                } else if (entityModel.entityItemType == SeparatorListItemType.SEPARATOR_EXPANDED ||
                    entityModel.entityItemType == SeparatorListItemType.SEPARATOR_COLLAPSED
                ) {
                    entityModel.clearBalance()
                }
            }

            // The collapsed flag is not updated for hidden entities, so it holds until the next
            // separator.
            if (arrangingIsCollapsed && entityModel.entityItemType == SeparatorListItemType.ENTITY) {
                remove.add(entityModel)
            } else {
                arrangingIsCollapsed =
                    entityModel.entityItemType == SeparatorListItemType.SEPARATOR_COLLAPSED

                if (entityModel.entityItemType != SeparatorListItemType.ENTITY) {
                    // A separator that collected no entities and has a currencyCode is replaced in
                    // input by its expanded default-currency form. The last separator in the list
                    // is never checked this way.
                    if (arrangingSeparator != null &&
                        separatorsToEntitiesMap[arrangingSeparator] == null &&
                        arrangingSeparator.currencyCode != null
                    ) {
                        input[separatorIndex] =
                            entityModelFactory.createExpandedWithDefaultCurrency(arrangingSeparator)
                    }

                    // i was already incremented, so i - 1 is this separator's 0-based index.
                    separatorIndex = i - 1
                    arrangingSeparator = entityModel
                }
            }
        }

        return separatorsToEntitiesMap
    }

    /**
     * A negative target becomes 0, and a source at or past the end is reported to Crashlytics and
     * nothing else happens. Moving the base turns it into an expanded separator first, so cleanup
     * appends a new base. Moving a separator directly below a collapsed one expands that one
     * first. Persistence runs remove, then insert, then update.
     */
    fun moveAccount(
        from: Int,
        to: Int,
        accounts: MutableList<EntityModel>,
        entityModelFactory: EntityModelFactory,
        entityModelSource: EntityModelSource
    ) {

        val toSafe = max(0, to)

        if (from >= accounts.size) {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalStateException("move from >= size "))

            return
        }

        val account = accounts[from]
        val previousAccount: EntityModel? = if (from > 0) accounts[from - 1] else null

        if (account.entityItemType == SeparatorListItemType.BASE_SEPARATOR) {

            accounts[from] = entityModelFactory.createExpandedWithDefaultCurrency(account)

        } else if (previousAccount != null &&
            previousAccount.entityItemType == SeparatorListItemType.SEPARATOR_COLLAPSED &&
            account.entityItemType != SeparatorListItemType.ENTITY
        ) {
            accounts[from - 1] = entityModelFactory.createExpanded(previousAccount)
        }

        ItemOrdering.moveItem(accounts, from, toSafe)

        val remove = ArrayList<EntityModel>()
        val add = ArrayList<EntityModel>()

        splitTrailingSeparators(accounts, remove, add, entityModelFactory)
        resetEmptySeparators(accounts)

        val size = accounts.size
        for (i in 0 until size) {
            accounts[i].orderIndex = i * 10000
        }

        entityModelSource.remove(remove)
        entityModelSource.insert(add)
        entityModelSource.update(accounts)
    }
}
