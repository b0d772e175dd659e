package ui.transactions

import ui.periodictransaction.PeriodicTransactionFragment

/** The repeating transactions: the scheduled transactions list, which opens on them. */
class RecurringTransactionsFragment : PeriodicTransactionFragment()
