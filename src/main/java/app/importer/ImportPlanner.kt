/*
 * Merges imported transactions with the existing tags, categories and accounts. It reuses any
 * entity whose key already exists and creates new entities otherwise. planImport walks the
 * transactions once, in order. Each entity kind has a lookup map that starts from the existing
 * list and grows as entities are added, so later transactions reuse entities created by earlier
 * ones. The result holds the kept transactions plus only the newly created entities.
 */
package app.importer

import app.budget.icon.AppColor
import app.budget.icon.Icon2
import su.fentelin.paymaster.model.account.SeparatorListItemType
import tag.Tag2
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction

class ImportPlanner(
    private val actualAccounts: List<Account>,
    private val actualCategories: List<Category>,
    private val actualTags: List<Tag2>,
    private val currencyPairs: List<CurrencyPair>,
) {
    fun planImport(
        transactions: List<Triple<Transaction, Any?, Category?>>,
    ): ImportResult {
        // Pairs are keyed by quote code. With duplicate codes the last pair wins, and a code with
        // no pair looks up as null.
        val currencyPairByCurrencyCode = currencyPairs.associateBy { it.quoteCode }
        // Keys are title plus type, so one title can exist once per type. A duplicate key keeps
        // the last existing category.
        val newCategoriesMap = actualCategories.associateBy { Pair(it.title, it.type) }.toMutableMap()
        val newAccountsMap = actualAccounts.associateBy { Pair(it.title, it.currencyCode) }.toMutableMap()
        val newTagsMap = actualTags.associateBy { it.title }.toMutableMap()
        // Each counter starts at the existing maximum, or at 0 when the list is empty, and grows
        // by 1000 per new entity. With a highest tag index of 3000, the first two new tags get
        // 4000 and 5000.
        var lastNewTagOrderIndex: Long = actualTags.maxOfOrNull { it.orderIndex } ?: 0
        var lastNewAccountOrderIndex = actualAccounts.maxOfOrNull { it.orderIndex } ?: 0
        var lastNewCategoryOrderIndex: Long = actualCategories.maxOfOrNull { it.orderIndex } ?: 0
        val newTags = mutableListOf<Tag2>()
        val newAccounts = mutableListOf<Account>()
        val newCategories = mutableListOf<Category>()
        val filteredTransactions = mutableListOf<Triple<Transaction, Any?, Category?>>()
        // forEach returns Unit, so run ignores its receiver and only builds the result from the
        // lists filled during the loop.
        return transactions
            .forEach { transactionPair ->
                val newTag = (transactionPair.first.tag
                    ?.let {
                        // Tags match by title only. A new tag keeps the incoming id, title and
                        // icon, and is stored so that later transactions with that title get the
                        // same instance.
                        if (newTagsMap.containsKey(it.title)) {
                            newTagsMap[it.title]
                        } else {
                            lastNewTagOrderIndex += 1000
                            val tag = Tag2(
                                it.id,
                                it.title,
                                it.icon,
                                lastNewTagOrderIndex,
                                SeparatorListItemType.ENTITY,
                            )
                            newTags += tag
                            newTagsMap[it.title] = tag
                            tag
                        }
                    })
                // The third element is resolved against the same map as transaction categories. An
                // import category and a transaction category with equal title and type therefore
                // become one object.
                val newImportCategory = transactionPair.third
                    ?.let {
                        if (newCategoriesMap.containsKey(Pair(it.title, it.type))) {
                            newCategoriesMap[Pair(it.title, it.type)]
                        } else {
                            lastNewCategoryOrderIndex += 1000
                            val category = it.toBuilder()
                                .withOrderIndex(lastNewCategoryOrderIndex)
                                .build()
                            newCategories += category
                            newCategoriesMap[Pair(it.title, it.type)] = category
                            category
                        }
                    }

                val category = transactionPair.first.category
                    ?.let {
                        if (newCategoriesMap.containsKey(Pair(it.title, it.type))) {
                            newCategoriesMap[Pair(it.title, it.type)]
                        } else if (newCategoriesMap.containsKey(Pair(it.title, it.type.other()))) {
                            // A category with the same title but the opposite type exists: mark the copy yellow
                            lastNewCategoryOrderIndex += 1000
                            val category = it.toBuilder().withOrderIndex(lastNewCategoryOrderIndex).build()
                            category.icon = Icon2(category.icon.image, AppColor.YELLOW.hexColor)
                            newCategories += category
                            // The yellow copy is stored under its own type, so later transactions
                            // with this title and type reuse it without another recolor.
                            newCategoriesMap[Pair(it.title, it.type)] = category
                            category
                        } else {
                            lastNewCategoryOrderIndex += 1000
                            val category = it.toBuilder().withOrderIndex(lastNewCategoryOrderIndex).build()
                            newCategories += category
                            newCategoriesMap[Pair(it.title, it.type)] = category
                            category
                        }
                    }

                val importAccount = (transactionPair.first.account
                    ?.let {
                        if (newAccountsMap.containsKey(Pair(it.title, it.currencyCode))) {
                            newAccountsMap[Pair(it.title, it.currencyCode)]!!
                        } else {
                            lastNewAccountOrderIndex += 1000
                            val account = Account.Builder(it)
                                .orderIndex(lastNewAccountOrderIndex)
                                .build()
                            newAccounts += account
                            newAccountsMap[Pair(it.title, it.currencyCode)] = account
                            account
                        }
                    })
                    ?: transactionPair.first.account!!

                // Holds the resolved transfer account, or null when the transaction has none. New
                // transfer accounts share the order counter and the map with main accounts.
                val isTransfer =
                    (transactionPair.first.transferAccount
                        ?.let {
                            if (newAccountsMap.containsKey(Pair(it.title, it.currencyCode))) {
                                newAccountsMap[Pair(it.title, it.currencyCode)]!!
                            } else {
                                lastNewAccountOrderIndex += 1000
                                val account = Account.Builder(it)
                                    .orderIndex(lastNewAccountOrderIndex)
                                    .build()
                                newAccounts += account
                                newAccountsMap[Pair(it.title, it.currencyCode)] = account
                                account
                            }
                        })
                // A transfer is skipped when its account currency differs from both the import
                // account currency and the quote code. For example, a EUR transfer account with a
                // USD account and a RUB quote is dropped. Entities created for a skipped
                // transaction still stay in the result.
                val skipTransaction = isTransfer
                    ?.let {
                        (it.currencyCode != importAccount.currencyCode
                                && it.currencyCode != transactionPair.first.currencyData.quoteCode)
                    }
                    ?: false
                if (skipTransaction.not()) {
                    // Currency data is rebuilt from pairs looked up by the account currency and
                    // the original quote code. Either pair is null when no pair has that code.
                    val transaction = Transaction.Builder(transactionPair.first)
                        .setTag(newTag)
                        .setAccount(importAccount)
                        .setCategory(category)
                        .setTransferAccount(isTransfer)
                        .setTransferCurrencyPair(
                            currencyPairByCurrencyCode[
                                transactionPair.first.currencyData.quoteCode
                            ]
                        )
                        .setCurrencyData(CurrencyData(null,
                            currencyPairByCurrencyCode[importAccount.currencyCode],
                            currencyPairByCurrencyCode[transactionPair.first.currencyData.quoteCode],
                            false
                        ))
                        .build()
                    // The second element passes through unchanged, and the third is replaced by
                    // the resolved import category, which may be null.
                    filteredTransactions +=
                        Triple(
                            transaction,
                            transactionPair.second,
                            newImportCategory,
                        )
                }
            }
            .run { ImportResult(filteredTransactions, newAccounts, newCategories, newTags) }
    }
}
