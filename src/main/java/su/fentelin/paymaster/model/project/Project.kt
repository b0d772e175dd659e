/*
 * Room relation that pairs a ProjectData row with the NestedCategory rows whose ownerId matches
 * its id, and carries both across a Parcel.
 */
package su.fentelin.paymaster.model.project

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import su.fentelin.paymaster.model.NestedCategory

data class Project(
    @Embedded
    var projectData: ProjectData,
    @Relation(
        parentColumn = "id",
        entityColumn = "ownerId",
        entity = NestedCategory::class
    )
    var categories: List<NestedCategory>
) : Parcelable {

    // The project data is written inline, followed by the category count and the categories
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        ProjectData.createFromParcel(parcel),
        parcel.readInt().let { size ->
            ArrayList<NestedCategory?>(size).apply {
                // Reads exactly the count written earlier, in write order. The cast is unchecked,
                // so a null entry would pass through as a list element.
                repeat(size) {
                    add(parcel.readParcelable<NestedCategory>(Project::class.java.classLoader))
                }
            }
        } as List<NestedCategory>
    )

    /**
     * Write order must match the parcel constructor: project data, then the count, then each
     * category.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        projectData.writeToParcel(parcel, flags)
        parcel.writeInt(categories.size)
        categories.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to projectData, so it is true for any separator type other than ENTITY.
     */
    val empty: Boolean
        get() = projectData.empty

    companion object CREATOR : Parcelable.Creator<Project> {
        override fun createFromParcel(parcel: Parcel): Project {
            return Project(parcel)
        }

        override fun newArray(size: Int): Array<Project?> {
            return arrayOfNulls(size)
        }
    }
}
