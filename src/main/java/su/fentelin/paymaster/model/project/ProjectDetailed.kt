/*
 * Pairs a project with its income and expense totals over a start-to-end span, so it can serve as
 * an EntityModel list item and travel between Android components as a Parcelable. The identifier
 * and list item type are read from the wrapped project's data, and the formatted totals use that
 * data's currency code. writeToParcel and the CREATOR handle fields in one fixed order, which both
 * sides must keep.
 */
package su.fentelin.paymaster.model.project

import common.Identifiable
import android.os.Parcel
import android.os.Parcelable
import currency.CurrencyFormatter
import java.math.BigDecimal
import su.fentelin.paymaster.model.EntityModel
import su.fentelin.paymaster.model.account.SeparatorListItemType

data class ProjectDetailed(
    val project: Project,
    val income: BigDecimal = BigDecimal.ZERO,
    val expenses: BigDecimal = BigDecimal.ZERO,
    val start: Long,
    val end: Long,
    val isChild: Boolean = false,
    val show: Boolean = true
) : EntityModel, Parcelable, Identifiable {

    override fun getIdentifier() = project.projectData.id
    override fun getCurrencyCode() = "USD"
    override fun getMonetaryValue() = ""
    override fun getMonetaryCurrency() = ""
    override fun getEntityItemType(): SeparatorListItemType {
        return project.projectData.separatorListItemType
    }

    override fun setEntityItemType(type: SeparatorListItemType) {
        TODO("Not yet implemented")
    }

    override fun isEmpty() = false

    override fun setOrderIndex(index: Int) {
        TODO("Not yet implemented")
    }

    override fun clearBalance() {
        TODO("Not yet implemented")
    }

    /**
     * Formats with the wrapped project's currency code.
     */
    val incomesFormatted get() = CurrencyFormatter.format(income, project.projectData.currencyCode)

    val expensesFormatted get() = CurrencyFormatter.format(expenses, project.projectData.currencyCode)

    /**
     * Adds both totals before converting, so income 100 and expenses 30.50 give 130.5f; toFloat
     * can round long decimals.
     */
    val projectSum get() = expenses.plus(income).toFloat()

    /**
     * The project goes first, then income, expenses, start, end, and the two flags as 1 or 0;
     * createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            project.writeToParcel(this, flags)
            writeSerializable(income)
            writeSerializable(expenses)
            writeLong(start)
            writeLong(end)
            writeInt(if (isChild) 1 else 0)
            writeInt(if (show) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProjectDetailed> {
        // The project is written inline without its class name, so it is read back through its own creator.
        override fun createFromParcel(parcel: Parcel) = ProjectDetailed(
            project = Project.CREATOR.createFromParcel(parcel),
            income = parcel.readSerializable() as BigDecimal,
            expenses = parcel.readSerializable() as BigDecimal,
            start = parcel.readLong(),
            end = parcel.readLong(),
            isChild = parcel.readInt() != 0,
            show = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProjectDetailed?> = arrayOfNulls(size)
    }
}
