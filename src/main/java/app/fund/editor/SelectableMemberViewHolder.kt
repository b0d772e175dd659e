/*
 * Binds one SelectableMember row. The switch shows the member's name and selection, the icon shows
 * the member's icon resource tinted with its color, and the switch background uses a color blended
 * from that icon.
 */
package app.fund.editor

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.ui.common.getBlendedBackgroundColor
import su.fentelin.paymaster.model.family.SelectableMember

class SelectableMemberViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    /**
     * These views are looked up once per holder and reused on every bind.
     */
    private val selectedSwitch = view.findViewById<SwitchCompat>(ViewIds.memberSwitch)
    private val iconView = view.findViewById<ImageView>(ViewIds.memberIcon)

    fun bind(member: SelectableMember) {
        selectedSwitch.isChecked = member.isSelected
        selectedSwitch.text = member.member.name
        iconView.setImageResource(member.member.icon.getIconRes(itemView.context))
        iconView.setColorFilter(member.member.icon.color())
        selectedSwitch.setBackgroundColor(
            getBlendedBackgroundColor(
                member.member.icon,
                itemView.context,
            ),
        )
    }
}
