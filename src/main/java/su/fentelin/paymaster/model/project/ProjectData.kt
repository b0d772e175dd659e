/*
 * Room entity for table project_data that stores a project's id, icon, title, order, optional
 * currency and list item type. It is parcelled field by field in a fixed order. It supplies its id
 * as its identifier and reorders through copies rather than mutation.
 */
package su.fentelin.paymaster.model.project

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import common.Identifiable
import ordering.Orderable
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.util.UUID

@Entity(
    tableName = "project_data"
)
data class ProjectData(
    @PrimaryKey var id: String = UUID.randomUUID().toString(),
    @Embedded var icon: Icon2 = Icon2(IconImage.IC_1, AppColor.BLUE),
    var title: String = "",
    var orderIndex: Long,
    var currencyCode: String? = null,
    var separatorListItemType: SeparatorListItemType = SeparatorListItemType.ENTITY
) : Parcelable, Identifiable, Orderable {
    /**
     * copy leaves this instance unchanged, so callers must use the returned object.
     */
    override fun withOrder(index: Long): Orderable {
        return copy(orderIndex = index)
    }

    override val order: Long get() = orderIndex

    override fun getIdentifier(): Any = id

    /**
     * Reads fields in writeToParcel's order. A null id, icon, title or type name throws, while
     * currencyCode may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<Icon2>(ProjectData::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        SeparatorListItemType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(icon, flags)
        parcel.writeString(title)
        parcel.writeLong(orderIndex)
        parcel.writeString(currencyCode)
        // The type is stored by name and restored with valueOf, so an unknown name throws
        // IllegalArgumentException on read.
        parcel.writeString(separatorListItemType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True for any type other than ENTITY, so the default type gives false.
     */
    val empty: Boolean
        get() = separatorListItemType != SeparatorListItemType.ENTITY

    companion object CREATOR : Parcelable.Creator<ProjectData> {
        override fun createFromParcel(parcel: Parcel): ProjectData {
            return ProjectData(parcel)
        }

        override fun newArray(size: Int): Array<ProjectData?> {
            return arrayOfNulls(size)
        }
    }
}
