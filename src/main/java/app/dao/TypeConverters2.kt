/*
 * Converts model values to and from the column forms Room stores: enums as their constant names,
 * dates and instants as epoch milliseconds, decimals and money as plain text, string lists as
 * comma-joined text, and transactions and accounts as JSON. Most converters map null to null,
 * while a few fall back to a default value instead. The Gson instance comes from Koin through a
 * lazy delegate, so it is looked up on first JSON use rather than when the object is created.
 */
package app.dao

import android.text.TextUtils
import androidx.room.TypeConverter
import app.budget.icon.AppColor
import app.budget.icon.IconImage
import app.category.AmountParser
import CurrencyTypes.CurrencyType
import CurrencyTypes.FractionType
import app.model.Money
import com.google.gson.Gson
import kotlinx.datetime.Instant
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.ChangeLogType
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PrefType
import su.fentelin.paymaster.model.Preference
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.SenderType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.filter.DataFilterType
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.model.logs.RecognizeStep
import su.fentelin.paymaster.model.recognize.MessageState
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState
import java.math.BigDecimal
import java.util.Date

object TypeConverters2 : KoinComponent {
    /**
     * inject() returns a Lazy; nothing is resolved until gson is first read, so Koin must be
     * started before any JSON conversion runs.
     */
    private val gsonLazy: Lazy<Gson> = inject()

    private val gson: Gson get() = gsonLazy.value


    /**
     * Without the TypeConverter annotation Room does not pick up this pair; they are plain static
     * helpers. An unknown name makes valueOf throw IllegalArgumentException.
     */
    @JvmStatic
    fun stringToAccountType(value: String?): SeparatorListItemType? {
        return if (value != null) {
            SeparatorListItemType.valueOf(value)
        } else {
            null
        }
    }

    @JvmStatic
    fun accountTypeToString(type: SeparatorListItemType?): String? {
        return type?.name
    }

    @TypeConverter
    @JvmStatic
    fun joinList(list: List<String>?): String? {
        // Example: ["a","b"] becomes "a,b"; an item that itself contains a comma would come back
        // from stringToList as two items.
        return list?.let { TextUtils.join(",", it) }
    }

    @TypeConverter
    @JvmStatic
    fun stringToMoney(value: String?): Money {
        // A null column reads as Money("USD 0") rather than null, so callers always receive a
        // Money.
        return value?.let { Money(it) } ?: Money("USD 0")
    }

    @TypeConverter
    @JvmStatic
    fun moneyToString(money: Money): String = money.toPlainText()

    @TypeConverter
    @JvmStatic
    fun iconImageToString(iconImage: IconImage?) = iconImage?.name

    @TypeConverter
    @JvmStatic
    fun stringToIconImage(value: String?): IconImage = if (value == null) {
        IconImage.IC_1
    } else {
        try {
            IconImage.valueOf(value)
        } catch (e: IllegalArgumentException) {
            IconImage.IC_1
        }
    }

    /**
     * Every enum reader built on valueOf throws IllegalArgumentException when a stored name
     * matches no constant; null passes through as null.
     */
    @TypeConverter
    @JvmStatic
    fun stringToCurrencyType(value: String?) =
        value?.let { CurrencyType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun currencyTypeToString(currencyType: CurrencyType?) =
        currencyType?.name

    @TypeConverter
    @JvmStatic
    fun stringToFractionType(value: String?) =
        value?.let { FractionType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun fractionTypeToString(fractionType: FractionType?) = fractionType?.name


    @TypeConverter
    @JvmStatic
    fun appColorToString(appColor: AppColor?) = appColor?.name

    @TypeConverter
    @JvmStatic
    fun stringToAppColor(value: String?): AppColor = if (value == null) {
        AppColor.NONE
    } else {
        // Values with "#" hold a color code instead of a constant name.
        if (value.contains("#")) {
            AppColor.findByHex(value) ?: AppColor.NONE
        } else {
            // Unlike stringToIconImage, an unknown name here throws; only a hex value that matches
            // no color falls back to NONE.
            AppColor.valueOf(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun stringToList(data: String?): List<String?>? {
        return data?.let {
            // Example: "a,b" gives ["a","b"], and an empty string gives an empty list because
            // TextUtils.split returns an empty array for it.
            listOf(*TextUtils.split(it, ","))
        }
    }

    @TypeConverter
    @JvmStatic
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    @JvmStatic
    fun longToDate(value: Long?): Date? {
        return if (value == null) {
            null
        } else {
            Date(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun instantToLong(value: Instant?): Long? {
        // Any sub-millisecond part of the instant is dropped, so a round trip keeps only whole
        // milliseconds.
        return value?.toEpochMilliseconds()
    }

    @TypeConverter
    @JvmStatic
    fun longToInstant(value: Long?): Instant? {
        return if (value == null) {
            null
        } else {
            Instant.fromEpochMilliseconds(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun decimalToString(decimal: BigDecimal?): String? {
        return if (decimal == null) {
            null
        } else {
            // toPlainString avoids exponent notation, e.g. a value of 1E+3 is stored as "1000".
            decimal.toPlainString()
        }
    }

    @TypeConverter
    @JvmStatic
    fun decimalFromString(decimal: String?): BigDecimal? {
        return if (decimal == null) {
            null
        } else {
            // Parsing goes through AmountParser rather than the BigDecimal constructor.
            AmountParser.parse(decimal)
        }
    }

    @TypeConverter
    @JvmStatic
    fun transactionTypeToString(transactionType: TransactionType?): String? =
        transactionType?.name

    @TypeConverter
    @JvmStatic
    fun transactionTypeFromString(value: String?) =
        value?.let { TransactionType.valueOf(it) }

    /**
     * This pair and the Preference and ChangeLogType pairs take and return non-null values, so a
     * null stored name cannot be read through them.
     */
    @TypeConverter
    @JvmStatic
    fun prefTypeToString(type: PrefType): String = type.name

    @TypeConverter
    @JvmStatic
    fun prefTypeFromName(name: String): PrefType = PrefType.valueOf(name)


    @TypeConverter
    @JvmStatic
    fun preferenceToString(preference: Preference): String = preference.name

    @TypeConverter
    @JvmStatic
    fun preferenceFromName(name: String): Preference = Preference.valueOf(name)

    @TypeConverter
    @JvmStatic
    fun changeLogTypeToString(type: ChangeLogType): String = type.name

    @TypeConverter
    @JvmStatic
    fun changeLogTypeFromString(name: String): ChangeLogType =
        ChangeLogType.valueOf(name)

    @TypeConverter
    @JvmStatic
    fun notificationPeriodFromString(value: String?) =
        value?.let { NotificationPeriod.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun notificationPeriodToString(notificationPeriod: NotificationPeriod?) =
        notificationPeriod?.name

    @TypeConverter
    @JvmStatic
    fun goalOperationTypeFromString(value: String?) =
        value?.let { GoalOperation.OperationType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun goalOperationTypeToString(goalOperationType: GoalOperation.OperationType? ) =
        goalOperationType?.name

    @TypeConverter
    @JvmStatic
    fun fundOperationTypeFromString(value: String?) =
        value?.let { FundOperation.OperationType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun fundOperationTypeToString(fundType: FundOperation.OperationType?) =
        fundType?.name

    @TypeConverter
    @JvmStatic
    fun periodToString(period: Period?) = period?.name

    @TypeConverter
    @JvmStatic
    fun periodFromString(character: String?) =
        character?.let { Period.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun recognizeStepToString(step: RecognizeStep?) = step?.name

    @TypeConverter
    @JvmStatic
    fun messageStateToString(messageState: MessageState?) = messageState?.name

    @TypeConverter
    @JvmStatic
    fun messageStateFromString(value: String?) =
        value?.let { MessageState.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun senderTypeToString(senderType: SenderType?) = senderType?.name

    @TypeConverter
    @JvmStatic
    fun senderTypeFromString(value: String?) = value?.let { SenderType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun categoryTypeToString(categoryType: CategoryType?): String? = categoryType?.name

    @TypeConverter
    @JvmStatic
    fun categoryTypeFromString(value: String?): CategoryType? =
        value?.let { CategoryType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun createTypeToString(type: RecognizedSmsTips.CreateType?) = type?.name

    @TypeConverter
    @JvmStatic
    fun createTypeFromString(value: String?) = value?.let { RecognizedSmsTips.CreateType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun separatorListItemTypeToString(type: SeparatorListItemType?) = type?.name


    @TypeConverter
    @JvmStatic
    fun separatorListItemTypeFromString(value: String?) =
        value?.let { SeparatorListItemType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun budgetTypeToString(type: BudgetType?) = type?.name

    @TypeConverter
    @JvmStatic
    fun budgetTypeFromString(value: String?) = value?.let { BudgetType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun transactionFromJson(string: String?): Transaction? {
        return when {
            // Null and blank strings both read as null, so an empty column never reaches Gson.
            string == null -> null
            string.isBlank() -> {
                null
            }
            else -> {
                gson.fromJson(string, Transaction::class.java)
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun transactionToJson(transaction: Transaction?): String? {
        // Gson writes a null transaction as the text "null", which transactionFromJson reads back
        // as null because Gson parses that literal to null.
        return gson.toJson(transaction)
    }


    @TypeConverter
    @JvmStatic
    fun accountFromJson(string: String?): Account? {
        return when {
            string == null -> null
            string.isBlank() -> {
                null
            }
            else -> {
                gson.fromJson(string, Account::class.java)
            }
        }
    }

    @TypeConverter
    @JvmStatic
    fun accountToJson(account: Account?): String? {
        // As with transactions, a null account is stored as the text "null" and reads back as
        // null.
        return gson.toJson(account)
    }

    @TypeConverter
    @JvmStatic
    fun dataFilterTypeToString(type: DataFilterType?): String? = type?.name

    @TypeConverter
    @JvmStatic
    fun accountFilterTypeToString(type: AccountFilterType?): String? = type?.name

    @TypeConverter
    @JvmStatic
    fun accountFilterTypeFromString(value: String?): AccountFilterType? =
        value?.let { AccountFilterType.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun transactionSeparatorStateToString(state: TransactionSeparatorState?) = state?.name

    @TypeConverter
    @JvmStatic
    fun transactionSeparatorStateFromString(value: String?): TransactionSeparatorState? =
        value?.let { TransactionSeparatorState.valueOf(it) }
}
