/*
 * Room entity linking a replenishment template to a fund along with that fund's portion. Cascading
 * foreign keys delete or rekey the row when either parent's id is removed or changed. Only
 * templateId, fundId and portion are stored as columns. Title, icon and the manual-change flag and
 * time are ignored by Room and filled in memory, for example from a joined query cursor.
 */
package su.fentelin.paymaster.model

import android.database.Cursor
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.category.AmountParser
import java.math.BigDecimal

@Entity(
    tableName = "replenishment_template_fund",
    primaryKeys = ["templateId", "fundId"],
    foreignKeys = [
        ForeignKey(
            entity = FundReplenishmentTemplate::class,
            parentColumns = ["id"],
            childColumns = ["templateId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Fund::class,
            parentColumns = ["id"],
            childColumns = ["fundId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
data class ReplenishmentTemplateFund @JvmOverloads constructor(
    val templateId: String,
    val fundId: String,
    val portion: BigDecimal,
    @Ignore val title: String = "",
    @Ignore val icon: Icon2 = Icon2(IconImage.IC_1, AppColor.BLUE),
    @Ignore val isPortionChangedManually: Boolean = false,
    @Ignore val portionChangeTime: Long = 0
) {

    /**
     * Reads a joined row that must also carry title, image and color columns, since
     * getColumnIndexOrThrow throws if any is absent. A null portion is parsed as "0", and the
     * image string must be a name that IconImage.valueOf accepts.
     */
    @Ignore
    constructor(cursor: Cursor) : this(
        cursor.getString(cursor.getColumnIndexOrThrow("templateId")),
        cursor.getString(cursor.getColumnIndexOrThrow("fundId")),
        AmountParser.parse(cursor.getString(cursor.getColumnIndexOrThrow("portion")) ?: "0"),
        cursor.getString(cursor.getColumnIndexOrThrow("title")),
        Icon2(
            IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("image"))),
            cursor.getString(cursor.getColumnIndexOrThrow("color"))
        ),
        false,
        0
    )

    /**
     * Returns a copy with a zero portion and the manual-change markers cleared, keeping the ids,
     * title and icon.
     */
    fun reset(): ReplenishmentTemplateFund =
        copy(portion = BigDecimal.ZERO, isPortionChangedManually = false, portionChangeTime = 0)
}
