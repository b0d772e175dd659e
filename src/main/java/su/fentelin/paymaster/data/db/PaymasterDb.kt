/*
 * Declares the Room database behind the app's stored data. Sixty-one entity classes map to tables,
 * and one set of type converters serves all of them. Room generates a concrete subclass of
 * PaymasterDb at build time and implements each abstract accessor to return a DAO bound to this
 * database, so callers reach the data only through those accessors once the database has been
 * built. The version number ties the entity list to the schema on disk. Any change to the entities
 * or their columns must come with a version bump and a migration path, or Room will not open a
 * database file that already exists.
 */
package su.fentelin.paymaster.data.db

import app.dao.DemoInfoDao
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.dao.AccountDao
import app.dao.BudgetDao
import app.dao.CategoryDao
import app.dao.CategoryDao2
import app.dao.ChangeLogDao
import app.dao.ColorDao
import app.dao.CurrencyPairDao
import app.dao.EntryCacheDao
import app.dao.ExecutionTemplateDao
import app.dao.FilterDao
import app.dao.FundDao
import app.dao.MemberDaoBase
import app.dao.MessageSenderDao
import app.dao.ProjectDao
import app.dao.SettingsDao
import app.dao.TransactionCacheDao
import app.dao.TransactionDao
import app.dao.TransactionSmsDao
import app.dao.TransactionTemplateDao
import app.dao.BackupInfoDao
import app.dao.TypeConverters2
import app.dao.UnbalanceAccountDao

import app.database.BackupDao

import su.fentelin.paymaster.api.paymaster.Purchase
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.AccountWidgetSettings
import su.fentelin.paymaster.model.BackupInfo
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryChartItemState
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.CurrenciesChartItemState
import su.fentelin.paymaster.model.CurrencyChanges
import su.fentelin.paymaster.model.CurrencyDirection
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.FixedCurrencyPair
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.FundMember
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.FundReplenishmentTemplate
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.PrefsHolder
import su.fentelin.paymaster.model.ProjectNotification
import su.fentelin.paymaster.model.RecognizedAccount
import su.fentelin.paymaster.model.RecognizedPurpose
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.ReplenishmentTemplateFund
import su.fentelin.paymaster.model.SelectedTransaction
import su.fentelin.paymaster.model.SyncAccount
import su.fentelin.paymaster.model.TimeExecute
import su.fentelin.paymaster.model.TrackedCurrencyPairModel
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.UnbalanceAccount
import su.fentelin.paymaster.model.WordException
import su.fentelin.paymaster.model.account.notifications.NotificationShowAccount
import su.fentelin.paymaster.model.budget.BudgetWidgetSettings
import su.fentelin.paymaster.model.budget.SyncBudget
import su.fentelin.paymaster.model.chart.filter.FilterModelAccount
import su.fentelin.paymaster.model.chart.filter.FilterModelAccount2
import su.fentelin.paymaster.model.chart.filter.FilterModelAccount3
import su.fentelin.paymaster.model.chart.filter.FilterModelCategory
import su.fentelin.paymaster.model.chart.filter.FilterModelCategory2
import su.fentelin.paymaster.model.colors.ColorModel
import su.fentelin.paymaster.model.currency.CurrencyFraction
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.model.divider.Settings
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.model.family.SelfProfile
import su.fentelin.paymaster.model.filter.FilterModelCategory3
import su.fentelin.paymaster.model.filter.FilterModelTag
import su.fentelin.paymaster.model.filter.FilterTransactionData
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal
import su.fentelin.paymaster.model.goal.ExecutionTemplateTransaction
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.model.metadata.DemoInfo
import su.fentelin.paymaster.model.period.NestedTag
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.model.project.ProjectMember
import su.fentelin.paymaster.model.transaction.TransactionCacheEntity
import su.fentelin.paymaster.model.transaction.TransactionTemplate

import tag.Tag2

@Database(
    entities = [
        Transaction::class,
        Category::class,
        Account::class,
        Budget::class,
        NestedTag::class,
        Tag2::class,
        NestedCategory::class,
        TrackedCurrencyPairModel::class,
        PeriodicTransaction::class,
        PrefsHolder::class,
        CurrencyPair::class,
        RecognizedPurpose::class,
        RecognizedSmsTips::class,
        RecognizedAccount::class,
        BackupInfo::class,
        MessageSender::class,
        TimeExecute::class,
        FixedCurrencyPair::class,
        UnbalanceAccount::class,
        CurrencyDirection::class,
        CurrenciesChartItemState::class,
        CategoryChartItemState::class,
        CurrencyChanges::class,
        WordException::class,
        SyncAccount::class,
        Member::class,
        SelfProfile::class,
        ProjectNotification::class,
        AccountWidgetSettings::class,
        Purchase::class,
        DemoInfo::class,
        FilterModelAccount::class,
        FilterModelCategory::class,
        FilterModelAccount2::class,
        FilterModelCategory2::class,
        FilterTransactionData::class,
        Settings::class,
        ColorModel::class,
        SyncBudget::class,
        CurrencyFraction::class,
        CurrencyInfo::class,
        BudgetWidgetSettings::class,
        FilterModelAccount3::class,
        FilterModelCategory3::class,
        GoalOperation::class,
        GoalExecutionTemplate::class,
        ExecutionTemplateTransaction::class,
        ExecutionTemplateGoal::class,
        NotificationShowAccount::class,
        ProjectData::class,
        ProjectMember::class,
        SelectedTransaction::class,
        Fund::class,
        FundMember::class,
        FundOperation::class,
        FundReplenishmentTemplate::class,
        ReplenishmentTemplateFund::class,
        ChangeLogItem::class,
        TransactionTemplate::class,
        FilterModelTag::class,
        TransactionCacheEntity::class
    ],
    version = 94
)
/**
 * Registered at database level, so the conversions in TypeConverters2 apply to every entity column
 * and DAO parameter in this database. Columns such as ChangeLogItem's Instant date and its
 * Transaction and Account snapshots can be stored only if such a converter, or one Room provides,
 * maps them to a storable type.
 */
@TypeConverters(
    TypeConverters2::class
)
/**
 * Abstract because Room generates the implementing subclass. Instances come from Room's database
 * builder, never from a direct constructor call.
 */
abstract class PaymasterDb : RoomDatabase() {
    // Room implements each accessor from the DAO type it returns, not from its name. Here
    // transactionDao yields an AccountDao, categoryDao a BackupInfoDao, accountDao a BudgetDao,
    // and so on down the list, so callers must choose the accessor whose return type matches the
    // DAO they need.
    abstract fun transactionDao(): AccountDao
    abstract fun categoryDao(): BackupInfoDao
    abstract fun accountDao(): BudgetDao
    abstract fun budgetDao(): CategoryDao2
    abstract fun nestedTagDao(): ChangeLogDao
    abstract fun nestedCategoryDao(): ColorDao
    abstract fun currencyPairDao(): CurrencyPairDao
    abstract fun periodicTransactionDao(): FilterDao
    abstract fun prefsDao(): FundDao
    abstract fun recognizedPurposeDao(): ExecutionTemplateDao
    abstract fun recognizedSmsTipsDao(): TransactionDao
    abstract fun recognizedAccountDao(): MemberDaoBase
    abstract fun backupDao(): BackupDao
    abstract fun messageSenderDao(): MessageSenderDao
    abstract fun timeExecuteDao(): ProjectDao
    abstract fun fixedCurrencyPairDao(): CategoryDao
    abstract fun unbalanceAccountDao(): UnbalanceAccountDao
    abstract fun currencyDirectionDao(): SettingsDao
    abstract fun chartStateDao(): EntryCacheDao
    abstract fun currencyChangesDao(): TransactionCacheDao
    abstract fun memberDao(): TransactionSmsDao
    abstract fun transactionTemplateDao(): TransactionTemplateDao
    abstract fun demoInfoDao(): DemoInfoDao

    // An empty companion object. It lets code declare extension members on PaymasterDb.Companion,
    // callable as PaymasterDb.name, without adding anything to the database class itself.
    companion object

}
