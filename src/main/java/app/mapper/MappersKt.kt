/*
 * Converts between the shared entity types (imported with an Entity prefix) and the app's model
 * types, in both directions, through extension functions. Composite mappers for budgets with
 * categories or tags, nested wrappers, transactions and sync batches call the single-item mappers
 * for their parts, so a change to a single-item mapper reaches every composite that uses it.
 * Values the source lacks are filled with fixed defaults such as "USD", a "1.0" price,
 * AppColor.BLUE or IC_BANK_CARD_1. Every constructor here takes its arguments by position, so the
 * argument order must follow each constructor's parameter order.
 */
package app.mapper

import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.category.AmountParser
import app.model.Money
import kotlin.math.abs
import kotlinx.datetime.Instant
import ksa.paymaster.shared.entity.Account as EntityAccount
import ksa.paymaster.shared.entity.Budget as EntityBudget
import ksa.paymaster.shared.entity.Category as EntityCategory
import ksa.paymaster.shared.entity.CategoryBudget as EntityCategoryBudget
import ksa.paymaster.shared.entity.CategoryType as EntityCategoryType
import ksa.paymaster.shared.entity.CurrencyData as EntityCurrencyData
import ksa.paymaster.shared.entity.CurrencyPair as EntityCurrencyPair
import ksa.paymaster.shared.entity.Icon
import ksa.paymaster.shared.entity.NestedCategory as EntityNestedCategory
import ksa.paymaster.shared.entity.NestedTag as EntityNestedTag
import ksa.paymaster.shared.entity.SyncTransactions as EntitySyncTransactions
import ksa.paymaster.shared.entity.Tag as EntityTag
import ksa.paymaster.shared.entity.TagBudget as EntityTagBudget
import ksa.paymaster.shared.entity.Transaction as EntityTransaction
import ksa.paymaster.shared.entity.TransactionType as EntityTransactionType
import tag.Tag2
import su.fentelin.paymaster.api.paymaster.vo.family.SyncTransactions
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TagBudget
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionCreateType
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.hash.PeriodHash
import su.fentelin.paymaster.model.period.NestedTag

/**
 * The icon image is looked up through IconImage.colorsByHex() by the stored ordinal, unlike
 * toModelCategory, which indexes IconImage.values(). The balance fills both the string field and a
 * Money in the same currency. Fields the entity does not carry get fixed values: 0, false, null, a
 * zero Money and the epoch-zero Instant.
 */
fun EntityAccount.toModelAccount(): Account {
    return Account(
        id,
        Icon2(
            IconImage.colorsByHex()[icon.imageOrdinal],
            icon.hexColor
        ),
        title,
        balance.toString(),
        currencyCode,
        0,
        memberId,
        overdraft?.toString(),
        SeparatorListItemType.ENTITY,
        false,
        null,
        Money(
            0.0,
            currencyCode
        ),
        Instant.fromEpochMilliseconds(0),
        Money(
            balance,
            currencyCode
        ),
        comment
    )
}

/**
 * A null entity icon falls back to ordinal 0 and AppColor.BLUE. A null period stays null, and a
 * non-null period is parsed by enum name.
 */
fun EntityBudget.toModelBudget(): Budget {
    return Budget(
        id,
        title,
        Icon2(
            IconImage.colorsByHex()[icon?.imageOrdinal ?: 0],
            icon?.hexColor ?: AppColor.BLUE.hexColor
        ),
        amount,
        period?.let { Period.valueOf(it) },
        currencyCode,
        type?.let {
            // valueOf throws IllegalArgumentException for a name that is not a BudgetType; the
            // elvis default only covers a null type string.
            BudgetType.valueOf(it)
        } ?: BudgetType.CATEGORY_BUDGET,
        order.toLong(),
        selected,
        SeparatorListItemType.ENTITY,
        startTime,
        endTime
    )
}

/**
 * Maps the budget and every nested category in list order.
 */
fun EntityCategoryBudget.toModelCategoryBudget(): CategoryBudget {
    return CategoryBudget(
        budget.toModelBudget(),
        categories.map { it.toModelNestedCategory() }
    )
}

/**
 * Keeps the wrapper's id and ownerId and maps only the inner category.
 */
fun EntityNestedCategory.toModelNestedCategory(): NestedCategory {
    return NestedCategory(
        id,
        ownerId,
        category.toModelCategory()
    )
}

/**
 * Keeps the wrapper's id and ownerId and maps only the inner tag.
 */
fun EntityNestedTag.toModelNestedTag(): NestedTag {
    return NestedTag(
        id,
        ownerId,
        tag.toModelTag()
    )
}

/**
 * The balance string goes through AmountParser and then to Double; overdraft is parsed only when
 * present. A null currency code is written as "USD". The model's list-item and display fields are
 * not stored.
 */
fun Account.toEntityAccount(): EntityAccount {
    return EntityAccount(
        id,
        title,
        AmountParser.parse(balance).toDouble(),
        this.currencyCode ?: "USD",
        Icon(
            icon.color,
            icon.image.ordinal
        ),
        memberId,
        overdraft?.let { AmountParser.parse(it).toDouble() },
        comment,
        this.initialBalance?.toPlainText()
    )
}

/**
 * A null title is written as an empty string. Budget type and period are stored by enum name, so
 * toModelBudget can read them back with valueOf. The selected flag is always written as false, and
 * order is narrowed from Long to Int.
 */
fun Budget.toEntityBudget(): EntityBudget {
    return EntityBudget(
        id,
        title.orEmpty(),
        Icon(icon.color, icon.image.ordinal),
        amount,
        currencyCode,
        order.toInt(),
        budgetType?.name,
        period?.name,
        false,
        startTime,
        endTime
    )
}

/**
 * Any category type other than INCOME is stored as EXPENSE, so only these two kinds survive the
 * round trip.
 */
fun Category.toEntityCategory(): EntityCategory {
    return EntityCategory(
        this.id,
        this.title.orEmpty(),
        if (this.type == CategoryType.INCOME) {
            EntityCategoryType.INCOME
        } else {
            EntityCategoryType.EXPENSE
        },
        Icon(this.icon.color, this.icon.image.ordinal),
        this.parentId,
        memberId
    )
}

/**
 * Maps the budget and every nested category in list order.
 */
fun CategoryBudget.toEntityCategoryBudget(): EntityCategoryBudget {
    return EntityCategoryBudget(
        budget.toEntityBudget(),
        categories.map { category -> category.toEntityNestedCategory() }
    )
}

fun NestedCategory.toEntityNestedCategory(): EntityNestedCategory {
    return EntityNestedCategory(
        id,
        ownerId,
        category.toEntityCategory()
    )
}

fun NestedTag.toEntityNestedTag(): EntityNestedTag {
    return EntityNestedTag(
        id,
        ownerId,
        tag.toEntityTag()
    )
}

/**
 * A null icon falls back to the AppColor.BLUE color and the IC_BANK_CARD_1 ordinal and name. The
 * image name is stored next to its ordinal. orderIndex is narrowed to Int.
 */
fun Tag2.toEntityTag(): EntityTag {
    return EntityTag(
        id,
        title.orEmpty(),
        Icon(
            icon?.color ?: AppColor.BLUE.hexColor,
            icon?.image?.ordinal ?: IconImage.IC_BANK_CARD_1.ordinal
        ),
        orderIndex.toInt(),
        null,
        null,
        icon?.image?.name ?: IconImage.IC_BANK_CARD_1.name
    )
}

/**
 * Maps the budget and every nested tag in list order.
 */
fun TagBudget.toEntityTagBudget(): EntityTagBudget {
    return EntityTagBudget(
        budget.toEntityBudget(),
        tags.map { it.toEntityNestedTag() }
    )
}

fun Transaction.toEntityTransaction(): EntityTransaction {
    // Each missing part of the currency data becomes a "1.0" price or a "USD" code, so a
    // transaction without currency data is stored as USD to USD at rate 1.0. Each pair is passed
    // as quoteCode, then baseCode, then price.
    val data = EntityCurrencyData(
        currencyData?.price ?: "1.0",
        EntityCurrencyPair(
            currencyData?.accountCurrency?.quoteCode ?: "USD",
            currencyData?.accountCurrency?.baseCode ?: "USD",
            currencyData?.accountCurrency?.price ?: "1.0"
        ),
        EntityCurrencyPair(
            currencyData?.transactionCurrency?.quoteCode ?: "USD",
            currencyData?.transactionCurrency?.baseCode ?: "USD",
            currencyData?.transactionCurrency?.price ?: "1.0"
        ),
        currencyData?.isReversed == true
    )

    // Only INCOMES and TRANSFER map by name; EXPENSES and every other model type become EXPENSE.
    val transactionTypeDb = when (type) {
        TransactionType.INCOMES -> EntityTransactionType.INCOME
        TransactionType.TRANSFER -> EntityTransactionType.TRANSFER
        else -> EntityTransactionType.EXPENSE
    }
    // Expenses are stored with a negative amount
    val amount = AmountParser.parse(transaction.amount).toDouble().let {
        // The sign is forced only for EXPENSES: "25" and "-25" both become -25.0. Other types keep
        // the parsed sign, so an income of "-5" stays -5.0.
        if (type == TransactionType.EXPENSES) {
            -abs(it)
        } else {
            it
        }
    }

    // A non-transfer puts its account in the first account slot and a transfer in the second.
    // toModelTransaction reads the first slot, then the second, so either way the account comes
    // back. A category with a null id is dropped. A null create type is stored as 0.
    return EntityTransaction(
        id,
        if (type != TransactionType.TRANSFER) account?.toEntityAccount() else null,
        if (type == TransactionType.TRANSFER) account?.toEntityAccount() else null,
        transferAccount?.toEntityAccount(),
        category?.takeIf { it.id != null }?.toEntityCategory(),
        data,
        this.currencyData?.transactionCurrency?.quoteCode,
        amount,
        transactionTypeDb,
        transaction.transactionCreateType?.createType ?: 0,
        memberId,
        receiverId,
        comment,
        isProject,
        createdAt,
        editedAt,
        timezone,
        date,
        strDate,
        tag?.toEntityTag(),
        tag2?.toEntityTag(),
        tag3?.toEntityTag(),
        tag4?.toEntityTag(),
        tag5?.toEntityTag()
    )
}

/**
 * The period hash's fields are passed by position, so their order here must match the
 * `PeriodHash` constructor.
 */
fun EntitySyncTransactions.toModelSyncTransactions(): SyncTransactions {
    // Transactions are mapped one by one, in order, through toModelTransaction.
    return SyncTransactions(
        PeriodHash(
            hash.start,
            hash.owner,
            hash.count,
            hash.end,
            hash.hash
        ),
        transactions.map { it.toModelTransaction() }
    )
}

/**
 * Maps the budget and every nested tag in list order.
 */
fun EntityTagBudget.toModelTagBudget(): TagBudget {
    return TagBudget(
        budget.toModelBudget(),
        tags.map { it.toModelNestedTag() }
    )
}

/**
 * The image comes from IconImage.values() by ordinal, so an ordinal outside the enum throws
 * ArrayIndexOutOfBoundsException. The positions the entity has no data for get fixed values: 0L,
 * null and the constant boolean flags.
 */
fun EntityCategory.toModelCategory(): Category {
    return Category(
        id,
        Icon2(
            IconImage.values()[icon.imageOrdinal],
            icon.hexColor
        ),
        title,
        if (type == EntityCategoryType.INCOME) {
            CategoryType.INCOME
        } else {
            CategoryType.EXPENSE
        },
        0L,
        memberId,
        null,
        true,
        false,
        true,
        parentId,
        true
    )
}

/**
 * A null itemType becomes ENTITY. Any other value is parsed with valueOf and throws if it does not
 * name a SeparatorListItemType.
 */
fun EntityTag.toModelTag(): Tag2 {
    return Tag2(
        id,
        title,
        Icon2(IconImage.colorsByHex()[icon.imageOrdinal], icon.hexColor),
        order.toLong(),
        itemType?.let { SeparatorListItemType.valueOf(it) } ?: SeparatorListItemType.ENTITY
    )
}

/**
 * The account comes from the first slot and falls back to the second, the transfer slot, because
 * toEntityTransaction files a transfer's account there. The amount is the stored Double turned
 * into a string, so a stored expense of -25.0 comes back as "-25.0". The type mapping mirrors
 * toEntityTransaction, and a null currency price becomes "1.0". Each currency pair is built from
 * baseCode, then quoteCode, then price.
 */
fun EntityTransaction.toModelTransaction(): Transaction {
    return Transaction.Builder(
        id,
        account?.toModelAccount() ?: toAccount?.toModelAccount(),
        amount.toString(),
        date
    )
        .setStrDate(strDate)
        .setType(
            when (type) {
                EntityTransactionType.INCOME -> TransactionType.INCOMES
                EntityTransactionType.TRANSFER -> TransactionType.TRANSFER
                else -> TransactionType.EXPENSES
            }
        ).setCategory(category?.toModelCategory())
        .setProject(project)
        .setCreatedAt(createdAt)
        .setTimezone(timezone)
        .setReceiverId(receiverId)
        .setComment(comment)
        .setTag(tag?.toModelTag())
        .setTag2(tag2?.toModelTag())
        .setTag3(tag3?.toModelTag())
        .setTag4(tag4?.toModelTag())
        .setTag5(tag5?.toModelTag())
        .setTransactionCreateType(TransactionCreateType.from(createType))
        .setEditedAt(editedAt)
        .setTransferAccount(transferAccount?.toModelAccount())
        .setCurrencyData(
            CurrencyData(
                currencyData.price ?: "1.0",
                CurrencyPair(
                    currencyData.accountCurrency.baseCode,
                    currencyData.accountCurrency.quoteCode,
                    currencyData.accountCurrency.price
                ),
                CurrencyPair(
                    currencyData.transactionCurrency.baseCode,
                    currencyData.transactionCurrency.quoteCode,
                    currencyData.transactionCurrency.price
                ),
                currencyData.reversed
            )
        )
        .setMemberId(memberId)
        .build()
}
