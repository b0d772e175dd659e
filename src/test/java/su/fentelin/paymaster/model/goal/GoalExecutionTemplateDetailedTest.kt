package su.fentelin.paymaster.model.goal

import android.app.Application
import android.os.Parcel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalExecutionTemplateDetailedTest {

    @Test
    fun parcelKeepsTemplateGoalsTitleAndSelection() {
        val template = GoalExecutionTemplate("t1", BigDecimal("1500.50"), "RUB", 2)
        val detailed = GoalExecutionTemplateDetailed(
            template,
            mapOf(
                "g1" to ExecutionTemplateGoal("g1", "t1", BigDecimal("0.25"), "Car"),
                "g2" to ExecutionTemplateGoal("g2", "t1", BigDecimal("0.75"), "Trip", isPortionChangedManually = true)
            ),
            "Salary",
            selected = true
        )
        val parcel = Parcel.obtain()
        detailed.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = GoalExecutionTemplateDetailed.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(detailed, read)
    }
}
