/*
 * Turns one message text into a recognized transaction by combining local matches with a server
 * recognition call. recognize trims the text and builds a RawTransaction from the local category
 * and account lookups. It then blocks on requestRecognition, whose flag mask asks the server only
 * for what was not found locally. A non-empty answer passes through collectResults to
 * buildRecognizeResult, which resolves account, purpose, currency and amount, builds the
 * Transaction, its RecognizedSmsTips and an original-text log, and writes a sent-to-server log. IO
 * and null-pointer failures come back as timeout Resources instead of being thrown.
 */
package recognition

import androidx.core.util.Pair

import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.budget.viewmodel.CurrencyRepository2
import tag.Tag2
import logging.Logger
import network.RequestExecutor
import recognize.RecognizeDataProvider
import app.res2.StringIds
import app.res.SettingsStore
import tags.TagsStorage
import timezone.TimeZoneHolder
import transactions.applyPurpose
import app.category.AmountParser
import app.category.DateUtils

import kotlinx.coroutines.runBlocking

import ksa.paymaster.shared.entity.RecognitionRequest
import ksa.paymaster.shared.entity.RecognitionResult
import ksa.paymaster.shared.network.Result

import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.RecognizeResult
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.Resource
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPurpose
import su.fentelin.paymaster.model.category.CategoryTransactionPurpose
import su.fentelin.paymaster.model.logs.LogOriginalText
import su.fentelin.paymaster.model.logs.LogSentToServerText
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.recognize.MessageState

import java.io.IOException
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

class RemoteRecognitionProcessor(
        private val requestExecutor: RequestExecutor,
        private val currenciesDataSource: CurrencyRepository2,
        private val tagsStorage: TagsStorage,
        private val recognizeDataProvider: RecognizeDataProvider,
        private val db: PaymasterDb,
        private val systemDb: SystemDb,
        private val prefs: SettingsStore
) : ButtonLabels {

    /**
     * Default capability mask: currency, amount and date. requestRecognition widens a per-call
     * copy of this mask, so every call starts from the default unless a request brings its own key.
     */
    private var flags: Int = AppExecutors.CURRENCY.mask or
            AppExecutors.AMOUNT.mask or
            AppExecutors.DATE.mask

    /**
     * runBlocking holds the calling thread until requestRecognition returns, so this call lasts as
     * long as the server round trip.
     */
    override fun recognize(params: RecognitionRequest): Resource<List<RecognizeResult>> {
        try {
            // Strips leading and trailing characters at or below a space, control characters
            // included; the same trimmed text feeds local matching, the request, the built
            // transaction and the logs.
            val text = params.text.trim { it <= ' ' }
            val purpose = buildRawTransaction(params, text)
            val (request, result) = runBlocking {
                requestRecognition(params, purpose, text)
            }
            // Success needs both a non-null data object and a non-empty one; any other answer
            // becomes a recognitionFailed error.
            if (result.data != null && !result.data!!.isEmpty()) {
                return Resource.success(collectResults(result, purpose, text, params, request, result))
            }
            return Resource.error(StringIds.recognitionFailed, null)
        } catch (exception: IOException) {
            Logger.error("RemoteRecognitionProcessor", "Recognition error", exception)
            return Resource.timeOutError(StringIds.recognitionTimeout, null)
        } catch (exception: NullPointerException) {
            Logger.error("RemoteRecognitionProcessor", "Recognition error", exception)
            return Resource.timeOutError(StringIds.recognitionTimeout, null)
        }
    }

    /**
     * Resolution order: the account found locally before the request, then an account whose title
     * matches the server's account name, then an empty placeholder account.
     */
    private fun resolveAccount(account: Account?, accountName: String?): Account? {
        return account ?: db.transactionDao()
                .findAccountByTitle(accountName) ?: Account.empty(SeparatorListItemType.SEPARATOR_EXPANDED)
    }

    /**
     * With no recognized currency, the default code fills all three arguments. Otherwise a
     * non-empty account's own currency becomes the base: for a EUR account and a recognized "USD"
     * the call is (EUR, USD, EUR), and without a usable account it is (USD, USD, USD).
     */
    private fun resolveCurrency(
            account: Account?,
            currency: String?,
            defaultCurrency: String
    ): CurrencyData {
        if (currency.isNullOrEmpty()) {
            return currenciesDataSource
                    .computeComparison(defaultCurrency, defaultCurrency, defaultCurrency)
        }

        val baseCurrency: String = when {
            account != null && !account.isEmpty -> account.currencyCode
            else -> currency
        }

        return currenciesDataSource.computeComparison(
                baseCurrency,
                currency,
                baseCurrency
        )
    }

    /**
     * Without a purpose, a positive amount is treated as spending and negated: "150" gives -150,
     * while "-150" and zero pass through unchanged. With a purpose, that purpose's sign method
     * decides the sign.
     */
    private fun resolveAmount(
            purpose: TransactionPurpose?,
            amount: String?
    ): BigDecimal {
        when (purpose) {
            null -> {
                val sum = AmountParser.parse(amount)
                if (sum > BigDecimal.ZERO) return sum.negate()
                return sum
            }
            else -> {
                return purpose.sign(AmountParser.parse(amount))
            }
        }
    }

    /**
     * A null or empty package name means the text came from SMS; any package name marks it as
     * GOOGLE_PAY. The account is the second element of the provider's match.
     */
    private fun buildRawTransaction(
            params: RecognitionRequest,
            text: String
    ): RawTransaction {
        val createType: RecognizedSmsTips.CreateType =
                when {
                    params.pkg.isNullOrEmpty() -> {
                        RecognizedSmsTips.CreateType.SMS
                    }
                    else -> {
                        RecognizedSmsTips.CreateType.GOOGLE_PAY
                    }
                }
        val purpose: Pair<String, TransactionPurpose>? = findLocalCategory(text)
        val account: Account? = recognizeDataProvider.findAccount(params)?.second

        return RawTransaction(
                createType = createType,
                purpose = purpose,
                account = account
        )
    }

    /**
     * Missing tag storage yields an empty list, which leaves every tag slot on the built
     * transaction null.
     */
    private fun getTags(): List<Tag2> {
        return tagsStorage.loadTags() ?: emptyList()
    }

    /**
     * recognize passes the same response object as both result and resultData. The list holds the
     * single built result, or nothing when the response carries no data.
     */
    private fun collectResults(
            result: Result<RecognitionResult>,
            purpose: RawTransaction,
            text: String,
            params: RecognitionRequest,
            request: RecognitionRequest,
            resultData: Result<RecognitionResult>
    ): MutableList<RecognizeResult> {
        val recognizeResults = mutableListOf<RecognizeResult>()
        recognizeResults.addRecognizedResult(
                purpose,
                text,
                params,
                request,
                resultData,
                result.data
        )
        return recognizeResults
    }

    private fun MutableList<RecognizeResult>.addRecognizedResult(
            rawTransaction: RawTransaction,
            text: String,
            request: RecognitionRequest,
            recognizedRequest: RecognitionRequest,
            response: Result<RecognitionResult>,
            recognitionResult: RecognitionResult?
    ) {
        recognitionResult?.let {
            val recognizeResult = buildRecognizeResult(
                    it,
                    rawTransaction,
                    text,
                    request,
                    recognizedRequest,
                    response
            )
            add(recognizeResult)
        }
    }

    /**
     * Only the tip's formatted date uses the server date, which is taken from its GMT timestamp or
     * is the current time when absent. The transaction itself is dated by date1 below.
     */
    private fun buildRecognizeResult(
            it: RecognitionResult,
            rawTransaction: RawTransaction,
            text: String,
            request: RecognitionRequest,
            recognizedRequest: RecognitionRequest,
            response: Result<RecognitionResult>
    ): RecognizeResult {
        val currencyCode = it.currency
        val sum = it.sum
        val accountName = it.account
        val date = it.date?.let { gmt -> Date(gmt.timestamp) } ?: Date()
        val probableCategories = it.probableCategory
        val categoryName = it.category

        val account: Account? = resolveAccount(
                rawTransaction.account,
                accountName
        )
        // The server's category name and its probable categories are turned into a purpose, which
        // may be a category or an account.
        val categoryPurpose = recognizeDataProvider
                .resolvePurpose(categoryName, probableCategories)
        val predefined = rawTransaction
                .purpose?.second
        // A recognized purpose that is the transaction's own account is not applied
        val isSameAccount = predefined == null && categoryPurpose is Account && categoryPurpose.id == account?.id
        // A locally found purpose wins; otherwise use a recognized category or a different account
        var purpose: TransactionPurpose? = predefined
        // Example: with no local purpose, a recognized account with id 7 on a transaction whose
        // account id is 5 becomes the purpose, while one with id 5 is ignored and the transaction
        // keeps no purpose.
        if (predefined == null && (categoryPurpose is CategoryTransactionPurpose
                || categoryPurpose is Account && categoryPurpose.id != account?.id)) {
            purpose = categoryPurpose
        }
        val defaultCurrencyCode: String = prefs.defaultCurrencyCode
        val currencyData = resolveCurrency(
                account,
                currencyCode,
                defaultCurrencyCode
        )
        // The amount is computed after the purpose is chosen because the purpose decides the sign.
        val amount = resolveAmount(
                purpose,
                sum
        )
        // A single timestamp serves as the transaction date, its created and edited times, the tip
        // time and both log times, so all records of one recognition carry the same moment.
        val date1 = Date()
        val tags = getTags()
        // The first five stored tags fill tag slots one to five in order, and applyPurpose then
        // attaches the chosen purpose, or none for a same-account match.
        val recognizedTransaction = Transaction.Builder(
                account,
                amount.toString(),
                date1.time
        )
                .setProject(true)
                .setCreatedAt(date1.time)
                .setEditedAt(date1.time)
                .setTimezone(TimeZoneHolder.timeZone)
                .setCurrencyData(currencyData)
                .setTransactionCreateType(rawTransaction.createType.transactionCreateType)
                .setSourceText(text)
                .setTag(tags.getOrNull(0))
                .setTag2(tags.getOrNull(1))
                .setTag3(tags.getOrNull(2))
                .setTag4(tags.getOrNull(3))
                .setTag5(tags.getOrNull(4))
                .applyPurpose(if (isSameAccount) null else purpose)
                .build()

        // Keeps the server's raw strings (account, category, sum, currency) with the request's
        // package, sender and title, and links them to the transaction by its id.
        val aliasRecognized = RecognizedSmsTips(
                recognizedTransaction.id,
                accountName,
                categoryName,
                DateUtils.formatDate(date),
                sum,
                currencyCode,
                text,
                rawTransaction.createType,
                request.pkg,
                request.from,
                request.title,
                date1,
                MessageState.RECOGNIZED,
                null
        )

        val temp = date1
        // Each original-text log gets a fresh random UUID, so repeated recognitions of the same
        // text produce separate entries.
        val logOriginalText = LogOriginalText(
                UUID.randomUUID().toString(),
                rawTransaction.createType,
                text,
                "",
                temp.time,
                DateUtils.formatDate(temp)
        )

        val recognizeResult = RecognizeResult(
                text,
                accountName,
                recognizedTransaction,
                aliasRecognized,
                logOriginalText
        )

        // Logging runs once for each built result, after the transaction and tip exist; its own
        // null-pointer failures are swallowed and do not affect the returned result.
        logSentToServer(text, recognizedRequest, response, temp.time)
        return recognizeResult
    }

    /**
     * When the preference is off, the lookup is skipped and the null result makes
     * requestRecognition ask the server for category and probable category.
     */
    private fun findLocalCategory(text: String): Pair<String, TransactionPurpose>? {
        val allowLocalCategoryRecognation = prefs.getFlag(BooleanKey.ALLOW_LOCAL_CATEGORY_RECOGNATION)
        if (allowLocalCategoryRecognation) {
            return recognizeDataProvider.findCategory(text)
        }

        return null
    }

    /**
     * Example: with key 0, no local purpose and a local account, the mask is
     * CURRENCY|AMOUNT|DATE|CATEGORY|PROBABLE_CATEGORY. A positive key replaces the default mask
     * before these additions. The request is returned alongside the response so the log records
     * the exact mask sent.
     */
    private suspend fun requestRecognition(
            params: RecognitionRequest,
            purpose: RawTransaction,
            text: String
    ): kotlin.Pair<RecognitionRequest, Result<RecognitionResult>> {
        // Works on a local copy so the shared default field stays unchanged between calls.
        var flags = this.flags
        if (params.key > 0) {
            flags = params.key
        }

        if (purpose.purpose?.second == null) {
            flags = flags or AppExecutors.CATEGORY.mask or AppExecutors.PROBABLE_CATEGORY.mask
        }

        if (purpose.account == null) {
            flags = flags or AppExecutors.ACCOUNT.mask
        }

        val request = RecognitionRequest(
                text = text,
                key = flags,
                from = params.from,
                title = params.title,
                pkg = params.pkg
        )
        return request to requestExecutor.recognize(request)
    }

    /**
     * Uses a fresh RecognizeDataProvider over the same database to rerun the category and account
     * matching on the text, then stores those matches beside the request, the response data, a
     * fixed 200 status and a fixed path string.
     */
    private fun logSentToServer(
            request: String,
            params: RecognitionRequest,
            recognizedData: Result<RecognitionResult>,
            dateInLong: Long
    ) {
        try {
            val recognizeDataProvider = RecognizeDataProvider(db)
            val categoryPair = recognizeDataProvider.findCategory(request)
            val category = categoryPair?.first
            val categoryName = categoryPair?.second?.title
            val accountPair = recognizeDataProvider.findAccountByText(request)
            val accountName = accountPair?.first
            val account = accountPair?.second
            val log = LogSentToServerText(
                    UUID.randomUUID().toString(),
                    200,
                    "/sms/recognize_sms",
                    params.toString(),
                    recognizedData.data.toString(),
                    dateInLong,
                    DateUtils.formatDate(dateInLong),
                    params.key.toString(),
                    account?.title,
                    categoryName,
                    accountName,
                    category
            )
            // The log is written to the system database, separate from the transaction database
            // used for lookups.
            systemDb.logDao
                    .dispatchSentToServerText(log)
        } catch (ignored: NullPointerException) {
        }
    }

}
