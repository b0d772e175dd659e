/*
 * Maps each app screen to a navigation destination. Fragment screens are wrapped by
 * FragmentDestination.create around a lambda that constructs the fragment, and activity screens by
 * ActivityDestination.create around a lambda that turns a Context into an explicit Intent. The
 * arguments a caller passes are captured by those lambdas. They end up either in fragment factory
 * methods or in Intent extras under string keys that the target activities read back. The object
 * holds no state, so specs can be requested in any order, and each call returns a new destination
 * built from its arguments.
 */
package app.navigation

import about.AboutFragment
import account.edit.AccountEditViewModel
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.categories.CategoriesFragment
import app.categories.TagsFragment
import app.chart.TransactionChartFragment
import app.currencies.CurrenciesFragment
import app.export.ExportTransactionsFragment
import app.fund.details.FundDetailsFragment
import app.fund.editor.CreateFundFragment
import app.funds.ui.FundOverviewFragment
import app.goal.detail.GoalDetailFragment
import app.goal.model.AddEditGoalFragment
import app.goals.ui.GoalsFragment
import app.members.ui.MembersFragment
import app.plot.normalize.CurrenciesChartFragment
import app.settings.SettingsFragment
import appearance.AppearanceFragment
import budget.list.BudgetListFragment
import charts.RootChartsFragment
import pelnotor.categories.CategoryChartsFragment
import dashboard.DashboardFragment
import destinations.ActivityDestination
import destinations.FragmentDestination
import exchange.ExchangeRatesFragment
import goallist.GoalListFragment
import help.HelpFragment
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.ui.goals.executiontemplate.ExecutionTemplateFragment
import su.fentelin.paymaster.ui.changelog.ChangeLogFragment
import su.fentelin.paymaster.ui.help.VideoHelpActivity
import su.fentelin.paymaster.ui.help.faq.FAQActivity
import su.fentelin.paymaster.ui.newaccount.NewAccountActivity
import su.fentelin.paymaster.ui.newaccount.separator.NewSeparatorActivity
import su.fentelin.paymaster.ui.newcategory.NewCategoryActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateOneShotTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdatePeriodicTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateTransactionActivity
import su.fentelin.paymaster.ui.projects.ProjectActivity
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity
import nordevel.NordeVelFragment
import tutorial.TutorialFragment
import ui.chart.ChartFragment
import ui.deletedata.DeleteDataFragment
import ui.funds.FundsFragment
import ui.periodictransaction.PeriodicTransactionFragment
import ui.projects.ProjectsFragment
import ui.transactions.RecurringTransactionsFragment

/**
 * Builds the intent for NewAccountActivity, putting the requested mode under the "mode" key;
 * newAccountSpec is its only caller here.
 */
private fun newAccountIntent(mode: AccountEditViewModel.AccountMode, context: Context): Intent =
    Intent(context, NewAccountActivity::class.java).apply {
        putExtra("mode", mode)
    }

/**
 * Builds the NewCategoryActivity intent. The "entity" extra is always "category", and "type" is
 * written even when it is null. TextUtils.isEmpty counts both null and "" as empty, so a
 * categoryId of "" produces an intent with no "id" key, just as null does.
 */
private fun newCategoryIntent(type: CategoryType?, categoryId: String?, context: Context): Intent {
    return Intent(context, NewCategoryActivity::class.java).apply {
        putExtra("type", type)
        putExtra("entity", "category")
        // An existing category is edited only when its id is given
        if (!TextUtils.isEmpty(categoryId)) {
            putExtra("id", categoryId)
        }
    }
}

object Destinations {
    fun recurringSpec(): FragmentDestination =
        FragmentDestination.create { RecurringTransactionsFragment() }

    fun blankSpec(): FragmentDestination =
        FragmentDestination.create { NordeVelFragment() }

    /**
     * goalId may be null and is passed unchanged to ExecutionTemplateFragment.newInstance.
     */
    fun goalTemplateSpec(goalId: String?): FragmentDestination {
        return FragmentDestination.create { ExecutionTemplateFragment.newInstance(goalId) }
    }

    /**
     * Both extras are always written: "id" may hold null, and "goToMain" is false unless the
     * caller passes true. So the boolean key is present in every intent built here.
     */
    fun updateTransactionSpec(
        transactionId: String?,
        goToMainForResult: Boolean = false
    ): ActivityDestination {
        // The Intent is created only when this lambda is invoked with a Context, so the extras are
        // filled from the captured parameters at that moment.
        return ActivityDestination.create { context ->
            Intent(context, UpdateTransactionActivity::class.java).apply {
                putExtra("id", transactionId)
                putExtra("goToMain", goToMainForResult)
            }
        }
    }

    fun categoryListSpec(): FragmentDestination =
        FragmentDestination.create { ExportTransactionsFragment() }

    /**
     * The id must be non-null here, unlike the nullable ids accepted by the editor specs further
     * down.
     */
    fun fundDetailsSpec(id: String): FragmentDestination {
        return FragmentDestination.create { FundDetailsFragment.newInstance(id) }
    }

    fun settingsSpec(): FragmentDestination =
        FragmentDestination.create { FundsFragment() }

    fun goalDetailSpec(id: String): FragmentDestination {
        return FragmentDestination.create { GoalDetailFragment.newInstance(id) }
    }

    fun goalsSpec(): FragmentDestination =
        FragmentDestination.create { GoalsFragment() }

    // Opens the video help screen, otherwise the FAQ
    fun helpSpec(openYoutube: Boolean): ActivityDestination {
        // Both branches return an explicit Intent with no extras, so the flag only selects the
        // target activity class.
        return ActivityDestination.create { context ->
            if (openYoutube) {
                Intent(context, VideoHelpActivity::class.java)
            } else {
                Intent(context, FAQActivity::class.java)
            }
        }
    }

    fun tutorialSpec(): FragmentDestination =
        FragmentDestination.create { TutorialFragment() }

    /**
     * Unlike helpSpec, this variant does not choose an activity; it passes the flag to
     * HelpFragment.newInstance.
     */
    fun helpFragmentSpec(openYoutube: Boolean): FragmentDestination {
        return FragmentDestination.create { HelpFragment.newInstance(openYoutube) }
    }

    /**
     * Both the account and the category are non-null and go straight to
     * AppearanceFragment.newInstance.
     */
    fun categoryDetailSpec(account: Account, category: Category): FragmentDestination {
        return FragmentDestination.create { AppearanceFragment.newInstance(account, category) }
    }

    fun reportsSpec(): FragmentDestination =
        FragmentDestination.create { TransactionChartFragment() }

    fun aboutSpec(): FragmentDestination =
        FragmentDestination.create { AboutFragment() }

    fun accountsSpec(): FragmentDestination =
        FragmentDestination.create { MembersFragment() }

    fun budgetSpec(): FragmentDestination =
        FragmentDestination.create { BudgetListFragment() }

    /**
     * Delegates to newAccountIntent; "it" is the Context supplied to the lambda.
     */
    fun newAccountSpec(mode: AccountEditViewModel.AccountMode): ActivityDestination {
        return ActivityDestination.create { newAccountIntent(mode, it) }
    }

    fun categoriesSpec(): FragmentDestination =
        FragmentDestination.create { CategoriesFragment() }

    /**
     * Puts separatorId under "id" with no other extras. The goal, periodic, project and fund
     * separator specs below open the same NewSeparatorActivity but write their own keys.
     */
    fun newSeparatorSpec(separatorId: String?): ActivityDestination {
        return ActivityDestination.create { context ->
            Intent(context, NewSeparatorActivity::class.java).apply {
                putExtra("id", separatorId)
            }
        }
    }

    fun categoryChartsSpec(): FragmentDestination =
        FragmentDestination.create { CategoryChartsFragment() }

    /**
     * A null type and a null or empty categoryId are both accepted; newCategoryIntent decides how
     * each one lands in the intent.
     */
    fun newCategorySpec(type: CategoryType?, categoryId: String?): ActivityDestination {
        return ActivityDestination.create { newCategoryIntent(type, categoryId, it) }
    }

    fun currenciesSpec(): FragmentDestination =
        FragmentDestination.create { CurrenciesFragment() }

    fun goalListSpec(): FragmentDestination =
        FragmentDestination.create { GoalListFragment() }

    /**
     * Calls the two-argument HelpFragment.newInstance with false and then true, whereas
     * helpFragmentSpec uses the one-argument form.
     */
    fun helpCenterSpec(): FragmentDestination =
        FragmentDestination.create { HelpFragment.newInstance(false, true) }

    @JvmStatic
    fun oneShotTransactionSpec(transaction: PeriodicTransaction): ActivityDestination {
        return ActivityDestination.create { context ->
            Intent(context, UpdateOneShotTransactionActivity::class.java).apply {
                // The account is read from transaction.transaction when the intent is built. "id"
                // gets that account's id, or null when there is no account. "tid" gets the inner
                // transaction id, and "ptid" gets the periodic transaction id converted with
                // toInt.
                val account = transaction.transaction.account
                putExtra("id", account?.id)
                putExtra("tid", transaction.transaction.id)
                putExtra("ptid", transaction.id.toInt())
            }
        }
    }

    @JvmStatic
    fun updatePeriodicTransactionSpec(transaction: PeriodicTransaction): ActivityDestination {
        return ActivityDestination.create { context ->
            Intent(context, UpdatePeriodicTransactionActivity::class.java).apply {
                val account = transaction.transaction.account
                putExtra("id", account?.id)
                putExtra("tid", transaction.transaction.id)
                putExtra("ptid", transaction.id.toInt())
            }
        }
    }

    @JvmStatic
    fun copyOneShotTransactionSpec(transaction: PeriodicTransaction): ActivityDestination {
        return ActivityDestination.create { context ->
            Intent(context, UpdateOneShotTransactionActivity::class.java).apply {
                val account = transaction.transaction.account
                putExtra("id", account?.id)
                putExtra("tid", transaction.transaction.id)
                putExtra("ptid", transaction.id.toInt())
                putExtra("isCopy", true)
            }
        }
    }

    @JvmStatic
    fun copyPeriodicTransactionSpec(transaction: PeriodicTransaction): ActivityDestination {
        return ActivityDestination.create { context ->
            Intent(context, UpdatePeriodicTransactionActivity::class.java).apply {
                val account = transaction.transaction.account
                putExtra("id", account?.id)
                putExtra("tid", transaction.transaction.id)
                putExtra("ptid", transaction.id.toInt())
                putExtra("isCopy", true)
            }
        }
    }

    fun projectsSpec(): FragmentDestination =
        FragmentDestination.create { ProjectsFragment() }

    /**
     * isDebt defaults to false, so callers creating an ordinary fund can omit it; id may be null.
     */
    fun createFundSpec(id: String?, isDebt: Boolean = false): FragmentDestination {
        return FragmentDestination.create { CreateFundFragment.newInstance(id, isDebt) }
    }

    fun fundOverviewSpec(id: String?): FragmentDestination {
        return FragmentDestination.create { FundOverviewFragment.newInstance(id) }
    }

    /**
     * Both arguments go straight to AddEditGoalFragment.newInstance without any check here.
     */
    fun addEditGoalSpec(id: String?, isGroupCopy: Boolean): FragmentDestination {
        return FragmentDestination.create { AddEditGoalFragment.newInstance(id, isGroupCopy) }
    }

    fun rootChartsSpec(): FragmentDestination =
        FragmentDestination.create { RootChartsFragment() }

    /**
     * Building the Intent is left to ProjectActivity.createIntent, so the extra keys for this
     * screen are defined there rather than in this object.
     */
    fun projectSpec(projectId: String?, isGroupCopy: Boolean): ActivityDestination {
        return ActivityDestination.create { ProjectActivity.createIntent(it, projectId, isGroupCopy) }
    }

    fun periodicTransactionsSpec(): FragmentDestination =
        FragmentDestination.create { PeriodicTransactionFragment() }

    fun exchangeRatesSpec(): FragmentDestination =
        FragmentDestination.create { ExchangeRatesFragment() }

    fun appSettingsSpec(): FragmentDestination =
        FragmentDestination.create { SettingsFragment() }

    fun currenciesChartSpec(): FragmentDestination =
        FragmentDestination.create { CurrenciesChartFragment() }

    fun chartSpec(): FragmentDestination =
        FragmentDestination.create { ChartFragment() }

    fun deleteDataSpec(): FragmentDestination =
        FragmentDestination.create { DeleteDataFragment() }

    /** The subscription screen; [from] names the screen asking, as SubscriptionScreen passes it. */
    fun subscriptionSpec(from: String): ActivityDestination =
        ActivityDestination.create { Intent(it, SubscriptionActivity::class.java).putExtra(SubscriptionActivity.EXTRA_FROM, from) }

    fun dashboardSpec(): FragmentDestination =
        FragmentDestination.create { DashboardFragment() }

    /**
     * Puts BudgetType.GOAL under "type" and the goal id under "id". newSeparatorSpec writes the
     * same "id" key but no "type".
     */
    fun goalSeparatorSpec(goalId: String?): ActivityDestination =
        ActivityDestination.create { context ->
            Intent(context, NewSeparatorActivity::class.java).apply {
                putExtra("type", BudgetType.GOAL)
                putExtra("id", goalId)
            }
        }

    /**
     * periodicId is stored as an Int extra under "periodicId", so it must be read back with the
     * int getter; no "id" or "type" is set.
     */
    @JvmStatic
    fun periodicSeparatorSpec(periodicId: Int): ActivityDestination =
        ActivityDestination.create { context ->
            Intent(context, NewSeparatorActivity::class.java).apply {
                putExtra("periodicId", periodicId)
            }
        }

    /**
     * Writes only "projectId", which may be null.
     */
    fun projectSeparatorSpec(projectId: String?): ActivityDestination =
        ActivityDestination.create { context ->
            Intent(context, NewSeparatorActivity::class.java).apply {
                putExtra("projectId", projectId)
            }
        }

    /**
     * Writes only "fundId", which may be null. Together with the specs above, each separator spec
     * writes a different set of keys to NewSeparatorActivity.
     */
    fun fundSeparatorSpec(fundId: String?): ActivityDestination =
        ActivityDestination.create { context ->
            Intent(context, NewSeparatorActivity::class.java).apply {
                putExtra("fundId", fundId)
            }
        }

    fun tagsSpec(): FragmentDestination =
        FragmentDestination.create { TagsFragment() }

    fun changeLogSpec(): FragmentDestination =
        FragmentDestination.create { ChangeLogFragment() }
}
