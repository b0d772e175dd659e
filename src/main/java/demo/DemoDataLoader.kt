/*
 * Builds a demo data set in the app's databases: accounts from the CharsetCoder entries, about
 * three years of daily random expenses, monthly salary, family income and transfers, two food
 * budgets and twelve periodic rules. run() first creates the Account objects in memory. populate()
 * then writes demo info, transactions, budgets and periodic rules inside one db.runInTransaction
 * block. After that, accounts are written through the accounts repository and the EMPTY_1 and
 * EMPTY_2 accounts are inserted with systemDb. Each amount starts as a USD base figure and is
 * multiplied by currencyConverter.rateFor for the target currency, and transactionCounter carries
 * state between createTransaction calls.
 */
package demo

import android.content.Context
import android.util.Log
import app.budget.viewmodel.CategoryIndex
import app.budget.viewmodel.CurrencyConverter
import app.budget.viewmodel.PaymasterLinks
import app.budget.viewmodel.PurposeEntry
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.category.AmountParser
import app.category.DateUtils
import app.model.Money
import app.res.SettingsRepository
import di.NewTransactionModule
import timezone.TimeZoneHolder
import kotlinx.datetime.Clock
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.SyncAccount
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionCreateType
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.metadata.DemoInfo
import su.fentelin.paymaster.model.separator.SeparatorInfo
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Генерация демо-данных для first-run: счета, транзакции, бюджеты и периодические правила.
 */
class DemoDataLoader(
    private val context: Context,
    private val db: PaymasterDb,
    private val systemDb: SystemDb,
    private val prefs: SettingsRepository,
    private val newTransactionModule: NewTransactionModule,
    private val currencyConverter: CurrencyConverter,
) : Runnable {

    /**
     * Set when the loader is constructed, so logTiming also counts any delay before run() is
     * called.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Incremented only for transactions whose account title contains neither "VISA" nor "Master",
     * because the first when branch in createTransaction short-circuits. Every third such
     * transaction gets the voice create type.
     */
    private var transactionCounter = 0
    /**
     * Read once, so every generated transaction and transfer carries the same timezone.
     */
    private val timezone = TimeZoneHolder.current()

    /**
     * The order matters: transactions in populate refer to Account objects that are persisted only
     * afterwards, and the balances written in persistAccounts use rates that populate may have
     * refreshed.
     */
    override fun run() {
        logTiming("start")
        // Счета строятся по описаниям CharsetCoder, индекс в перечислении задаёт порядок.
        val accounts: Map<CharsetCoder, Account> = CharsetCoder.values().mapIndexed { order, coder ->
            coder to Account(
                coder.name,
                coder.icon,
                if (coder.titleRes == 0) "" else context.getString(coder.titleRes),
                coder.balance.toString(),
                coder.currencyCode ?: prefs.defaultCurrencySync(),
                order,
                null,
                null,
                if (coder.isSeparatorExpanded) SeparatorListItemType.SEPARATOR_EXPANDED else SeparatorListItemType.ENTITY,
                false,
                null,
                Money(coder.balance, coder.currencyCode ?: prefs.defaultCurrencySync()),
                Clock.System.now(),
                Money(coder.balance, coder.currencyCode ?: prefs.defaultCurrencySync()),
                null,
            )
        }.toMap()
        logTiming("after accounts")
        // All demo rows, including the DemoInfo marker, are written within this single
        // runInTransaction call.
        db.runInTransaction { populate(accounts) }
        logTiming("after endTransaction")
        // Accounts for which isEmpty() is true are skipped here.
        persistAccounts(accounts.values.filter { !it.isEmpty() })
        persistSystemAccounts(accounts)
        logTiming("after insert")
    }

    /**
     * Each account's balance is treated as a USD amount and replaced by balance × rate before the
     * account is saved. For example, balance "100" with pair price "90" is saved as "9000".
     */
    private fun persistAccounts(userAccounts: List<Account>) {
        for (account in userAccounts) {
            val code = account.currencyCode
            val pair = CurrencyPair("USD", code, currencyConverter.rateFor(account.currencyCode))
            val balance = AmountParser.parse(account.balance)
                .multiply(AmountParser.parse(pair.price))
            // The account is saved through the repository with a null second argument, true and an
            // empty array, rather than through accountDao.
            newTransactionModule.accountsRepository.updateAccount(
                Account.Builder(account).balance(balance.toPlainString()).build(),
                null,
                true,
                arrayOf(),
            )
        }
    }

    /**
     * The order indexes 30 000 and 50 000 put these two accounts far after the others, whose order
     * index is their enum position.
     */
    private fun persistSystemAccounts(accounts: Map<CharsetCoder, Account>) {
        db.accountDao().insert(Account.Builder(accounts[CharsetCoder.EMPTY_1]).orderIndex(30_000).build(), systemDb)
        db.accountDao().insert(Account.Builder(accounts[CharsetCoder.EMPTY_2]).orderIndex(50_000).build(), systemDb)
    }

    private fun populate(accounts: Map<CharsetCoder, Account>) {
        // Records the demo start time. DemoViewModel compares this timestamp against 24 hours to
        // expire demo mode.
        db.demoInfoDao().insert(DemoInfo(true, Date().time))
        // Runs before any rateFor call below, so every scaled amount in this method uses the rates
        // available after the update.
        if (currencyConverter.isStale()) {
            newTransactionModule.accountRepository.updateRates()
        }

        // Existing categories are read through fixedCurrencyPairDao, filtered by type.
        var expenseCategories = db.fixedCurrencyPairDao().getByType(CategoryType.EXPENSE)
        var incomeCategories = db.fixedCurrencyPairDao().getByType(CategoryType.INCOME)

        // The fallback is decided only by the expense list. When it is empty, the income list is
        // also replaced by the defaults, even if the database already had income categories.
        if (expenseCategories.isEmpty()) {
            // The !! throws if defaultCategories returns null, which aborts populate.
            val allCategories = PurposeEntry.defaultCategories(
                context,
                prefs.getLanguage(),
                PaymasterLinks.PAYMASTER,
            )!!
            expenseCategories = allCategories.filter { it.type == CategoryType.EXPENSE }
            incomeCategories = allCategories.filter { it.type == CategoryType.INCOME }
        }

        // The loop walks now backwards one day at a time until it is no longer after start, which
        // is three years ago.
        val now = Calendar.getInstance()
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -3) }
        logTiming("after cat")

        // Random daily expenses are spread across CASH_1, VISA and MASTER_CARD. Food expenses use
        // only CASH_2.
        val allAccounts = arrayListOf(
            accounts.getValue(CharsetCoder.CASH_1),
            accounts.getValue(CharsetCoder.VISA),
            accounts.getValue(CharsetCoder.MASTER_CARD),
        )
        val cashAccount = arrayListOf(accounts.getValue(CharsetCoder.CASH_2))
        val visaAccount = arrayListOf(accounts.getValue(CharsetCoder.VISA))

        // Each list holds the categories whose order matches the CategoryIndex entries for the
        // given codes. An unknown code contributes nothing, and the result can be empty.
        val foodCategories = selectCategories(expenseCategories, "A1")
        val salaryCategories = selectCategories(incomeCategories, "P1")
        val familyCategories = selectCategories(
            incomeCategories,
            "P",
            "P1",
            "R",
            "P2",
        )

        // Nullable because createTransaction returns null when an account or category cannot be
        // picked. The nulls are dropped before the insert.
        val dailyTransactions = mutableListOf<Transaction?>()

        logTiming("before calendar")

        // A USD base amount, scaled by the VISA account's rate on each transfer day.
        val transferAmount = BigDecimal(500)
        // The day is decremented before use, so the first generated date is yesterday. About 3 ×
        // 365 days yield roughly 5 500 random transactions plus the monthly ones.
        while (now.after(start)) {
            now.add(Calendar.DAY_OF_YEAR, -1)
            // The date is normalized from the calendar time, and createdAt and editedAt use the
            // same value.
            val date = DateUtils.normalizeDate(now.timeInMillis).time

            // Four expenses come from any account and category and one comes from cash with a food
            // category, each for an amount between -50 and -10 in USD terms before scaling.
            val transactions = listOf(
                createTransaction(date, allAccounts, expenseCategories, randomInRange(-50, -10)),
                createTransaction(date, allAccounts, expenseCategories, randomInRange(-50, -10)),
                createTransaction(date, allAccounts, expenseCategories, randomInRange(-50, -10)),
                createTransaction(date, allAccounts, expenseCategories, randomInRange(-50, -10)),
                createTransaction(date, cashAccount, foodCategories, randomInRange(-50, -10)),
            )

            // The day-of-month checks read the calendar after the decrement, so they match the
            // date just computed. Salary is added on the 10th at 1500 × rate.
            if (now[Calendar.DAY_OF_MONTH] == 10) {
                dailyTransactions.add(
                    createTransaction(date, visaAccount, salaryCategories, 1500),
                )
            }
            // Family income of 500 × rate is added on the 1st.
            if (now[Calendar.DAY_OF_MONTH] == 1) {
                dailyTransactions.add(
                    createTransaction(date, visaAccount, familyCategories, 500),
                )
            }
            // On the 20th, a transfer goes from VISA to MORTGAGE. The same pair is used for both
            // currency slots of CurrencyData. With price "2", the amount is 500 × 2 = "1000".
            if (now[Calendar.DAY_OF_MONTH] == 20) {
                val from = accounts.getValue(CharsetCoder.VISA)
                val to = accounts.getValue(CharsetCoder.MORTGAGE)
                val pair = CurrencyPair("USD", from.currencyCode, currencyConverter.rateFor(from.currencyCode))
                val currencyData = CurrencyData(null, pair, pair, false)
                val amount = transferAmount.multiply(AmountParser.parse(pair.price)).toPlainString()
                dailyTransactions.add(buildTransfer(from, to, date, currencyData, amount))
            }
            // The day's monthly entries are added before that day's five random ones.
            dailyTransactions.addAll(transactions)
        }
        logTiming("before transactions")

        // Budgets are in the default currency: 300 monthly and 20 weekly, each multiplied by that
        // currency's rate.
        val defaultCurrency = prefs.defaultCurrencySync()
        val pair = CurrencyPair("USD", defaultCurrency, currencyConverter.rateFor(defaultCurrency))
        val budgetMonthly = AmountParser.parse("300").multiply(AmountParser.parse(pair.price))
        val budgetWeekly = AmountParser.parse("20").multiply(AmountParser.parse(pair.price))

        // Budgets are created only when at least one food category matched. Transactions are
        // inserted whether or not one did.
        val foodCategory = foodCategories.firstOrNull()
        db.memberDao().insertTransactionsList(dailyTransactions.filterNotNull())
        if (foodCategory != null) {
            // The category title is used as the budget name, falling back to "C1" when it is null,
            // or "C2" for the weekly budget.
            val monthlyFoodBudget = Budget(
                UUID.randomUUID().toString(),
                foodCategory.title ?: "C1",
                Icon2(IconImage.IC_KEYBORD_FOOD, AppColor.RED),
                budgetMonthly.toPlainString(),
                Period.MONTH,
                defaultCurrency,
                BudgetType.CATEGORY_BUDGET,
                0L,
                true,
                SeparatorListItemType.ENTITY,
                0L,
                0L,
            )
            val weeklyFoodBudget = Budget(
                UUID.randomUUID().toString(),
                foodCategory.title ?: "C2",
                Icon2(IconImage.IC_KEYBORD_FOOD, AppColor.RED),
                budgetWeekly.toPlainString(),
                Period.WEEK,
                defaultCurrency,
                BudgetType.CATEGORY_BUDGET,
                0L,
                true,
                SeparatorListItemType.ENTITY,
                0L,
                0L,
            )

            // Each budget is then linked to the food category through a NestedCategory keyed by
            // the budget's id.
            db.accountDao().insertBudgets(listOf(monthlyFoodBudget, weeklyFoodBudget))
            db.accountDao().insertNestedCategories(listOf(NestedCategory(monthlyFoodBudget.id, foodCategory), NestedCategory(weeklyFoodBudget.id, foodCategory)))
        }

        logTiming("after foodCategory")

        // Four rounds of monthly, weekly and yearly rules, 12 in all. Their createdAt values are
        // 0, 1000, 2000 and 3000.
        for (index in 0..3) {
            val baseTime = index * 1000L
            val periodicExpense = buildMonthlyPeriodic(allAccounts, expenseCategories, baseTime)
            val periodicIncome = buildWeeklyPeriodic(allAccounts, expenseCategories, baseTime)
            val periodicTransfer = buildYearlyPeriodic(allAccounts, expenseCategories, baseTime)
            db.memberDao().insertPeriodicTransactionId(periodicExpense)
            db.memberDao().insertPeriodicTransactionId(periodicIncome)
            db.memberDao().insertPeriodicTransactionId(periodicTransfer)
        }
    }

    /**
     * Elapsed time is truncated to whole seconds, so any step shorter than a second logs the same
     * value as the step before it.
     */
    private fun logTiming(label: String) {
        Log.d("perfff", "$label  ${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)}")
    }

    // Категории, чей порядок совпадает с одной из записей CategoryIndex по указанным ключам.
    private fun selectCategories(
        source: List<Category>,
        vararg orders: String,
    ): List<Category> {
        // Codes missing from entriesByCode map to null, and the any check below ignores them.
        val entries = orders.map { CategoryIndex.entriesByCode[it] }
        return source.filter { category ->
            entries.any { entry -> entry != null && category.order == entry.order }
        }
    }

    /**
     * A monthly rule with a template date of 0, a day drawn from 0 to 28 and monthAmount 0.
     */
    private fun buildMonthlyPeriodic(
        accounts: ArrayList<Account>,
        categories: List<Category>,
        timestamp: Long,
    ): PeriodicTransaction = buildPeriodic(
        date = 0L,
        accounts = accounts,
        categories = categories,
        amount = randomInRange(-50, -10),
        period = Period.MONTH,
        dayAmount = randomInRange(0, 28),
        monthAmount = 0,
        createdAt = timestamp,
    )

    /**
     * A weekly rule whose day value is drawn from 0 to 6.
     */
    private fun buildWeeklyPeriodic(
        accounts: ArrayList<Account>,
        categories: List<Category>,
        timestamp: Long,
    ): PeriodicTransaction = buildPeriodic(
        date = 0L,
        accounts = accounts,
        categories = categories,
        amount = randomInRange(-50, -10),
        period = Period.WEEK,
        dayAmount = randomInRange(0, 6),
        monthAmount = 0,
        createdAt = timestamp,
    )

    /**
     * A yearly rule that draws both the day (0 to 28) and the month (0 to 11).
     */
    private fun buildYearlyPeriodic(
        accounts: ArrayList<Account>,
        categories: List<Category>,
        timestamp: Long,
    ): PeriodicTransaction = buildPeriodic(
        date = 0L,
        accounts = accounts,
        categories = categories,
        amount = randomInRange(-50, -10),
        period = Period.YEAR,
        dayAmount = randomInRange(0, 28),
        monthAmount = randomInRange(0, 11),
        createdAt = timestamp,
    )

    /**
     * The template transaction comes from createTransaction, so it follows the same account,
     * category, scaling and create-type rules as the daily ones.
     */
    private fun buildPeriodic(
        date: Long,
        accounts: List<Account>,
        categories: List<Category>,
        amount: Int,
        period: Period,
        dayAmount: Int,
        monthAmount: Int,
        createdAt: Long,
    ): PeriodicTransaction {
        val transaction = createTransaction(date, accounts, categories, amount)
        return PeriodicTransaction(
            transaction,
            period,
            dayAmount,
            monthAmount,
            null,
            createdAt,
            SeparatorInfo(),
        )
    }

    /**
     * Picks one random account and one random category. If pickRandom yields null for either list,
     * no transaction is built.
     */
    private fun createTransaction(
        date: Long,
        accounts: List<Account>,
        categories: List<Category>,
        amount: Int,
    ): Transaction? {
        val account = accounts.pickRandom()
        val category = categories.pickRandom()
        if (account == null || category == null) {
            return null
        }

        val pair = CurrencyPair("USD", account.currencyCode, currencyConverter.rateFor(account.currencyCode))
        val currencyData = CurrencyData(null, pair, pair, false)
        // Card accounts are marked as SMS-created. For other accounts, the counter is bumped: if
        // it goes from 2 to 3, 5 to 6 and so on, the transaction is marked as voice-created, and
        // otherwise the type stays null.
        val createType = when {
            account.title.contains("VISA") || account.title.contains("Master") -> TransactionCreateType.sms()
            ++transactionCounter % 3 == 0 -> TransactionCreateType.voice()
            else -> null
        }
        // The integer amount is scaled by the account's rate. For example, -30 with price "1.5"
        // gives "-45.0".
        val scaledAmount = AmountParser.parse(amount.toString()).multiply(AmountParser.parse(pair.price))
        return buildTransaction(account, date, createType, category, currencyData, scaledAmount.toPlainString())
    }

    /**
     * Any category that is not EXPENSE produces an INCOMES transaction. The date also serves as
     * createdAt and editedAt.
     */
    private fun buildTransaction(
        account: Account,
        date: Long,
        type: TransactionCreateType?,
        category: Category,
        data: CurrencyData,
        amount: String,
    ): Transaction = Transaction.Builder()
        .setReceiverId(null)
        .setProject(false)
        .setAccount(account)
        .setAmount(amount)
        .setDate(date)
        .setTimezone(timezone)
        .setCreatedAt(date)
        .setEditedAt(date)
        .setType(if (category.type == CategoryType.EXPENSE) TransactionType.EXPENSES else TransactionType.INCOMES)
        .setCurrencyData(data)
        .setTransactionCreateType(type)
        .setCategory(category)
        .build()

    /**
     * A transfer sets the target account and the TRANSFER type but has no category and no create
     * type.
     */
    private fun buildTransfer(
        from: Account,
        to: Account,
        date: Long,
        data: CurrencyData,
        amount: String,
    ): Transaction = Transaction.Builder()
        .setReceiverId(null)
        .setProject(false)
        .setAccount(from)
        .setAmount(amount)
        .setDate(date)
        .setCreatedAt(date)
        .setEditedAt(date)
        .setTimezone(timezone)
        .setTransferAccount(to)
        .setType(TransactionType.TRANSFER)
        .setCurrencyData(data)
        .build()

    /**
     * Whether the bounds are inclusive depends on DateUtils.randomInt.
     */
    private fun randomInRange(min: Int, max: Int): Int = DateUtils.randomInt(min, max)
}
