/*
 * Defines the Room-stored fund record: an id-keyed row with icon, title, amount, currency code,
 * list item type, order index and creation time. Extra display-only fields ride along unstored.
 * Two entry points build fresh funds with a random UUID and the current time. Helpers pick an
 * amount color, look up a currency symbol and report whether the row is a non-entity list item.
 */
package su.fentelin.paymaster.model

import android.content.Context
import android.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import currency.CurrencyFormatter
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.res2.ColorIds
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

@Entity
data class Fund @JvmOverloads constructor(
  @PrimaryKey(autoGenerate = false)
  val id: String,
  @Embedded
  val icon: Icon2,
  val title: String,
  val amount: BigDecimal,
  val currencyCode: String,
  @ColumnInfo(defaultValue = "ENTITY")
  val separatorListItemType: SeparatorListItemType,
  val orderIndex: Int,
  val createdAt: Long,
  @Ignore
  val show: Boolean = true,
  @Ignore
  val isChild: Boolean = false,
  @Ignore
  val expenses: BigDecimal = BigDecimal.ZERO
) {
  /**
   * Excluded from Room; builds a fresh fund of the given item type, with orderIndex defaulting to
   * Int.MAX_VALUE so it sorts after any smaller index.
   */
  @Ignore
  constructor(
    separatorListItemType: SeparatorListItemType,
    orderIndex: Int = Int.MAX_VALUE
  ) : this(
    id = UUID.randomUUID().toString(),
    icon = Icon2(IconImage.IC_1, AppColor.BLUE),
    title = "",
    amount = BigDecimal.ZERO,
    currencyCode = "",
    separatorListItemType = separatorListItemType,
    orderIndex = orderIndex,
    createdAt = Date().time
  )

  /**
   * Positive amounts take color03; zero or negative amounts, e.g. 0 or -5, fall to Color.RED.
   */
  fun amountColor(context: Context): Int {
    return when {
      amount.toDouble() > 0.0 -> context.getColor(ColorIds.color03)
      else -> Color.RED
    }
  }

  fun getCurrencySymbol(): String {
    return CurrencyFormatter.getSymbol(currencyCode)
  }

  /**
   * True for every item type except ENTITY.
   */
  val empty
    get() = separatorListItemType != SeparatorListItemType.ENTITY

  companion object {
    /**
     * Same defaults as the secondary constructor, but the item type is always ENTITY.
     */
    fun newInstance(): Fund {
      return Fund(
        id = UUID.randomUUID().toString(),
        icon = Icon2(IconImage.IC_1, AppColor.BLUE),
        title = "",
        amount = BigDecimal.ZERO,
        currencyCode = "",
        show = true,
        orderIndex = Int.MAX_VALUE,
        createdAt = Date().time,
        separatorListItemType = SeparatorListItemType.ENTITY
      )
    }
  }
}
