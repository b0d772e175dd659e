/*
 * Drives ReplenishmentTemplateViewModel directly on an in-memory database. It seeds funds through
 * FundsRepository, waits until the editor's state lists them, and changes portions either all at
 * once with distributeEvenly or one by one with setFundPortion. It then checks the stored shares
 * through prefsDao or in the editor state. Every step that changes state is followed by a waitFor
 * on stateFlow, because the updates do not land at once.
 */
package app.funds

import android.app.Application
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.FundsRepository
import app.funds.ui.ReplenishmentTemplateViewModel
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.account.SeparatorListItemType

/** A new replenishment template split evenly between the funds is stored with each fund's share. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplenishmentTemplateTest : InMemoryDbTest() {
    @Test
    fun evenlySplitTemplateIsStoredWithEachFundsShare() {
        val funds = koin.get<FundsRepository>()
        runBlocking {
            for (id in listOf("car", "flat")) {
                funds.save(null, Fund(id, Icon2(IconImage.IC_1, "#395caa"), id, BigDecimal.ZERO, "USD", SeparatorListItemType.ENTITY, 0, 0L), emptySet(), emptyList())
            }
        }
        // parametersOf(null) starts a new template.
        val editor = koin.get<ReplenishmentTemplateViewModel> { parametersOf(null) }
        waitFor { editor.stateFlow.value.funds.size == 2 }
        editor.distributeEvenly()
        waitFor { editor.stateFlow.value.funds.values.all { it.portion.signum() > 0 } }
        // The pending amount becomes the template amount only when it is committed.
        editor.setPendingAmount("1000")
        editor.commitPendingAmount()
        editor.saveTemplate()
        // The id is read from the state after saveTemplate, and the DAO is polled for both the
        // template and its two share rows.
        val id = editor.stateFlow.value.template.id
        waitFor { db.prefsDao().getTemplateById(id) != null && db.prefsDao().getTemplateFundsByTemplateId(id).size == 2 }

        assertEquals(0, BigDecimal("1000").compareTo(db.prefsDao().getTemplateById(id).amount))
        // Two funds evenly split gives each 0.50, with scale 2 as toPlainString shows, in the
        // order the DAO returns them.
        assertEquals(listOf("0.50", "0.50"), db.prefsDao().getTemplateFundsByTemplateId(id).map { it.portion.toPlainString() })
    }

    /** With car set to 0% before flat's 60%, a 50% for home releases flat (car holds nothing) and the shares add up to 100%. */
    @Test
    fun aPortionPastTheWholeReleasesTheEarlierManualFunds() {
        val funds = koin.get<FundsRepository>()
        runBlocking {
            for ((index, id) in listOf("car", "flat", "home").withIndex()) {
                // Each fund gets its index 0, 1, 2 in the same argument slot, so car, flat and
                // home differ there in that order.
                funds.save(null, Fund(id, Icon2(IconImage.IC_1, "#395caa"), id, BigDecimal.ZERO, "USD", SeparatorListItemType.ENTITY, index, 0L), emptySet(), emptyList())
            }
        }
        val editor = koin.get<ReplenishmentTemplateViewModel> { parametersOf(null) }
        waitFor { editor.stateFlow.value.funds.size == 3 }
        for ((id, percent) in listOf("car" to 0, "flat" to 60, "home" to 50)) {
            // Leaves time between successive manual edits, whose order the expected result depends
            // on.
            Thread.sleep(20)
            // Given as percents, 0, 60 and 50. They are read back as fractions, so 50 becomes 0.5.
            editor.setFundPortion(id, BigDecimal(percent))
            waitFor { editor.stateFlow.value.funds[id]!!.isPortionChangedManually }
        }

        // Worked case: 0 + 0.6 + 0.5 = 1.1 is more than the whole. Home must keep 0.5 and all
        // shares must add to exactly 1, for example when flat drops to 0.5.
        val portions = editor.stateFlow.value.funds.mapValues { it.value.portion }
        assertEquals(0, BigDecimal("0.5").compareTo(portions["home"]))
        assertEquals(0, BigDecimal.ONE.compareTo(portions.values.fold(BigDecimal.ZERO, BigDecimal::add)))
    }
}
