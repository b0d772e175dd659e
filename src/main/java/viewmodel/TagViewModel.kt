package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.binding.XAndVButtonsToggle
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage

/**
 * The model of the new-tag screen: the title typed and the tag's icon.
 */
class TagViewModel : ViewModel(), XAndVButtonsToggle {

    @JvmField
    val titleField = ObservableField<String>("")

    /** The icon of the tag. */
    @JvmField
    val switchListener2 = ObservableField(Icon2(IconImage.IC_1, AppColor.BLUE))

    /** The icon's picture is shown once there is an icon; its plain background otherwise. */
    fun detailsBlock(): Boolean = switchListener2.get() != null

    override fun showXAndVButtons(): Boolean = true
}
