package app.importer

import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.Transaction
import tag.Tag2

/** What an import stores: its transactions and the accounts, categories and tags not stored yet. */
data class ImportResult(
    val transactions: List<Triple<Transaction, Any?, Category?>>,
    val accounts: List<Account>,
    val categories: List<Category>,
    val tags: List<Tag2>,
)
