/*
 * Links a budget goal to a goal execution template with a portion amount. Room stores it, and
 * Android passes it between components as a Parcelable. Only goalId, templateId and portion are
 * table columns. The other fields come from a joined cursor or from a parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package su.fentelin.paymaster.model.goal

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore

import app.budget.icon.AppColor
import app.budget.icon.Icon2 as Icon
import app.budget.icon.IconImage

import app.category.AmountParser

import java.math.BigDecimal

import su.fentelin.paymaster.model.Budget

/**
 * Deleting or re-keying the referenced Budget or GoalExecutionTemplate cascades to this row, and
 * the key allows one row per goal and template pair.
 */
@Entity(
    tableName = "execution_template_goal",
    primaryKeys = ["goalId", "templateId"],
    foreignKeys = [
        ForeignKey(Budget::class, ["id"], ["goalId"], ForeignKey.CASCADE, ForeignKey.CASCADE),
        ForeignKey(GoalExecutionTemplate::class, ["id"], ["templateId"], ForeignKey.CASCADE, ForeignKey.CASCADE),
    ]
)
data class ExecutionTemplateGoal @JvmOverloads constructor(
    val goalId: String,
    val templateId: String,
    val portion: BigDecimal,
    @Ignore val title: String = "",
    @Ignore val icon: Icon = Icon(IconImage.IC_1, AppColor.BLUE),
    @Ignore val isPortionChangedManually: Boolean = false,
    @Ignore val portionChangeTime: Long = 0L,
) : Parcelable {

    /**
     * Reads a query row that must also carry title, image and color columns, since
     * getColumnIndexOrThrow fails otherwise; a null portion is parsed as "0", and the
     * manual-change flag and time keep their defaults.
     */
    @Ignore
    constructor(cursor: Cursor) : this(
        cursor.getString(cursor.getColumnIndexOrThrow("goalId")),
        cursor.getString(cursor.getColumnIndexOrThrow("templateId")),
        AmountParser.parse(cursor.getString(cursor.getColumnIndexOrThrow("portion")) ?: "0"),
        cursor.getString(cursor.getColumnIndexOrThrow("title")),
        Icon(
            IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("image"))),
            cursor.getString(cursor.getColumnIndexOrThrow("color"))
        )
    )

    /**************************************************************
     * Static stuff
     *
     **************************************************************/

    class Creator : Parcelable.Creator<ExecutionTemplateGoal> {
        // Reads the fields in exactly the order writeToParcel writes them, and any nonzero int
        // becomes true for isPortionChangedManually.
        override fun createFromParcel(source: Parcel): ExecutionTemplateGoal =
            ExecutionTemplateGoal(
                goalId = source.readString()!!,
                templateId = source.readString()!!,
                portion = source.readSerializable() as BigDecimal,
                title = source.readString()!!,
                icon = source.readParcelable<Icon>(ExecutionTemplateGoal::class.java.classLoader)!!,
                isPortionChangedManually = source.readInt() != 0,
                portionChangeTime = source.readLong()
            )

        override fun newArray(size: Int): Array<ExecutionTemplateGoal?> =
            arrayOfNulls<ExecutionTemplateGoal>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExecutionTemplateGoal> = Creator()
    }

    /***************************
     * Interface stuff
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(goalId)
        writeString(templateId)
        writeSerializable(portion)
        writeString(title)
        writeParcelable(icon, flags)
        // Parcel has no boolean writer used here, so true is written as 1 and false as 0.
        writeInt((if (isPortionChangedManually) 1 else 0))
        writeLong(portionChangeTime)
    }

    /***************************
     * Model stuff
     */

    fun reset() = copy(portion = BigDecimal.ZERO, isPortionChangedManually = false, portionChangeTime = 0L)
}
