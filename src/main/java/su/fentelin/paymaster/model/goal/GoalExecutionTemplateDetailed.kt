/*
 * Wraps a GoalExecutionTemplate with its goals keyed by string, a title and a selection flag, and
 * writes all of it into one Parcel. The layout is the template's own fields, then a goal count,
 * then each key followed by its goal, then the title, then selected as 0 or 1. createFromParcel
 * reads the fields back in exactly this order.
 */
package su.fentelin.paymaster.model.goal

import android.os.Parcel
import android.os.Parcelable

data class GoalExecutionTemplateDetailed(
    val template: GoalExecutionTemplate,
    val goals: Map<String, ExecutionTemplateGoal>,
    val title: String,
    val selected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        template.writeToParcel(dest, flags)
        dest.writeInt(goals.size)
        goals.forEach { (id, goal) ->
            dest.writeString(id)
            goal.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GoalExecutionTemplateDetailed> {
        override fun createFromParcel(parcel: Parcel): GoalExecutionTemplateDetailed {
            val template = GoalExecutionTemplate.createFromParcel(parcel)
            // The count read here sizes the map and sets how many key and goal pairs the loop
            // reads; with zero, goals comes back empty.
            val size = parcel.readInt()
            val goals = buildMap(capacity = size) {
                repeat(size) {
                    put(parcel.readString()!!, ExecutionTemplateGoal.Creator().createFromParcel(parcel))
                }
            }

            return GoalExecutionTemplateDetailed(
                template,
                goals,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GoalExecutionTemplateDetailed?> {
            return arrayOfNulls(size)
        }
    }
}
