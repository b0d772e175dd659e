/*
 * Tag with a title, an icon image and a color. The icon property builds an Icon2 from the image
 * and color, and setting it copies both back.
 */
package su.fentelin.paymaster.model.tags

import androidx.room.Ignore
import app.budget.icon.Icon2
import app.budget.icon.IconImage

data class ContentTag(
    var title: String,
    var image: IconImage,
    var color: String
) {

    @Ignore
    var removed = true

    var icon: Icon2
        get() = Icon2(image, color)
        set(value) {
            this.image = value.image
            this.color = value.color
        }

}
