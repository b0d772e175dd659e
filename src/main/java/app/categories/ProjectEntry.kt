package app.categories

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import tag.Tag2

/**
 * One tag in a selectable tag list (a tag budget's tags): the tag, whether it is picked, and the
 * texts the row shows under it.
 */
class ProjectEntry(@JvmField val tag: Tag2, selected: Boolean) {

    @JvmField
    val selected = ObservableBoolean(selected)

    @JvmField
    val title = ObservableField<String>()

    @JvmField
    val subtitle = ObservableField<String>()
}
