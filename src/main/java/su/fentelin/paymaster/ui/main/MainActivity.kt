package su.fentelin.paymaster.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import app.model.MenuSection
import app.navigation.Destinations
import app.navigation.Router
import app.navigation.TitledScreen
import app.res.SettingsStore
import app.ui2.iconFor
import core.CategoryNav
import destinations.ActivityDestination
import destinations.Destination
import destinations.FragmentDestination
import mainscreen.MainFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.model.BackupInfo
import su.fentelin.paymaster.ui.backup.BackupViewModel
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.ui.newcategory.NewCategoryActivity
import su.fentelin.paymaster.ui.newtransaction.NewPeriodicTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.ui.member.MemberActivity
import su.fentelin.paymaster.widget.PMRadioButton
import ui.accounts.AccountsFragment
import ui.transactions.TransactionsFragment

/**
 * The main screen: the main page and, through the drawer, the program's sections. It is the
 * [Router] of the screens it hosts: fragment destinations replace the content and go on the back
 * stack, activity destinations are started.
 */
class MainActivity : BaseActivity(), Router, CategoryNav {
    private lateinit var drawer: DrawerLayout
    private lateinit var toolbar: Toolbar
    private lateinit var menu: Map<MenuSection, PMRadioButton>
    private val settings: SettingsStore by inject()
    private var section = MenuSection.MAIN
    /** The section last opened from the drawer: its screen is the one on the back stack. */
    private var opened = MenuSection.MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawer = findViewById(R.id.main_drawer)
        toolbar = findViewById(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.menu_open, R.string.menu_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        menu = bindMenu(NavigationViewBinding.bind(findViewById(R.id.main_navigation)))
        supportFragmentManager.addOnBackStackChangedListener { updateTitle() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START)
                } else {
                    back()
                }
            }
        })

        // The start page is the home screen picked in the settings.
        section = MenuSection.valueOf(savedInstanceState?.getString(STATE_SECTION) ?: settings.screen.name)
        opened = MenuSection.valueOf(savedInstanceState?.getString(STATE_OPENED) ?: section.name)
        selectSection(section)
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_ADD_TRANSACTION, false)) {
            NewTransactionActivity.start(this, null)
        }
        // An invite link (forwarded by the launcher) opens the member editor with its payload.
        if (savedInstanceState == null) intent.data?.getQueryParameter("payload")?.let {
            startActivity(Intent(this, MemberActivity::class.java).putExtra("payload", it))
        }
    }

    /** A backup file picked in the settings' backup section (openBackupPicker) goes to that section's view model to restore. */
    override fun onBackupInfoReceived(backupInfo: BackupInfo) {
        getViewModel<BackupViewModel> { parametersOf(false) }.restoreBackup(backupInfo)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_SECTION, section.name)
        outState.putString(STATE_OPENED, opened.name)
    }

    /**
     * The drawer's items, one a section in the sections' order. A section
     * opens from its item when it is on the main page or [iconFor] gives it a screen; the others stay disabled.
     */
    private fun bindMenu(binding: NavigationViewBinding): Map<MenuSection, PMRadioButton> {
        val items = with(binding) {
            listOf(
                radioFirst, radioSecond, radioThird, radioFourth, radioFifth, radioSixth, radioSeventh,
                radioEighth, radioNinth, radioTenth, radioEleventh, radioTwelfth, radioThirteenth,
                radioFourteenth, radioFifteenth, radioSixteenth, radioSeventeenth, radioEighteenth,
                radioNineteenth, radioTwenty, radioTwentyOne, radioTwentyTwo, radioTwentyThree,
                radioTwentyFour, radioTwentyFive
            )
        }
        val titles = resources.getStringArray(R.array.menu_sections)
        items.drop(MenuSection.entries.size).forEach { it.visibility = android.view.View.GONE }
        return MenuSection.entries.zip(items).associate { (section, item) ->
            item.text = titles[section.ordinal]
            item.isEnabled = isOnMainPage(section) || screenOf(section) != null
            item.setOnClickListener { openSection(section) }
            section to item
        }
    }

    private fun isOnMainPage(section: MenuSection) =
        section == MenuSection.MAIN || section == MenuSection.ACCOUNTS || section == MenuSection.TRANSACTIONS

    private fun screenOf(section: MenuSection): Destination? =
        if (section == MenuSection.TRANSACTION_TEMPLATES) Destinations.blankSpec() else try {
            section.iconFor()
        } catch (e: IllegalArgumentException) {
            null
        }

    fun openSection(section: MenuSection) {
        drawer.closeDrawer(GravityCompat.START)
        opened = section
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (isOnMainPage(section)) {
            selectSection(section)
        } else {
            screenOf(section)?.let { navigate(it) }
        }
    }

    private fun selectSection(section: MenuSection) {
        this.section = section
        menu.forEach { (s, item) -> item.isChecked = s == section }
        showPage(section)
        updateTitle()
    }

    /** The main page's list of the section: the transactions list for TRANSACTIONS, the accounts for ACCOUNTS, the main page for MAIN. */
    private fun showPage(section: MenuSection) {
        val shown = supportFragmentManager.findFragmentById(R.id.main_container)
        val transaction = supportFragmentManager.beginTransaction()
        if (section == MenuSection.TRANSACTIONS) {
            if (shown !is TransactionsFragment) transaction.replace(R.id.main_container, TransactionsFragment())
        } else if (section == MenuSection.ACCOUNTS) {
            if (shown !is AccountsFragment) transaction.replace(R.id.main_container, AccountsFragment())
        } else if (section == MenuSection.MAIN) {
            if (shown !is MainFragment) transaction.replace(R.id.main_container, MainFragment())
        } else if (shown != null) {
            transaction.remove(shown)
        }
        transaction.commitNow()
    }

    /** The section's title goes to the activity's title, which the toolbar shows as the support action bar. */
    private fun updateTitle() {
        val screen = supportFragmentManager.findFragmentById(R.id.main_container)
        title = if (screen is TitledScreen) {
            getString(screen.titleRes)
        } else {
            val shown = if (supportFragmentManager.backStackEntryCount > 0) opened else section
            resources.getStringArray(R.array.menu_sections)[shown.ordinal]
        }
    }

    /** Opens a new repeating transaction of the account, on the period's [page] (month) and [item] (day). */
    fun openPeriodicTransaction(period: Period?, page: Int, item: Int, accountId: String) {
        NewPeriodicTransactionActivity.start(this, period, item, page, accountId)
    }

    /** Opens the category editor: a new category of [type] when [id] is null. */
    override fun navigateToCategory(type: CategoryType?, id: String?, editable: Boolean) {
        NewCategoryActivity.start(this, type, id, editable)
    }

    override fun navigate(destination: Destination) {
        when (destination) {
            is FragmentDestination -> supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, destination.createFragment())
                .addToBackStack(null)
                .commit()

            is ActivityDestination -> startActivity(destination.createIntent(this))
        }
    }

    override fun back() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun exit() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    companion object {
        private const val STATE_SECTION = "section"
        private const val STATE_OPENED = "opened"
        private const val EXTRA_ADD_TRANSACTION = "add_transaction"

        /** The main screen; with [addTransaction] it opens the new-transaction screen over it. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, addTransaction: Boolean = false): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_ADD_TRANSACTION, addTransaction)
    }
}
