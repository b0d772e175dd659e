/*
 * Builds its only view in code: an ImageView fitted to the screen, showing a Uri passed as an
 * extra through start.
 */
package su.fentelin.paymaster.ui.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat

/** Shows a photo (an account's or a transaction's) on the whole screen; a tap closes it. */
class ImageViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // A missing extra gives a null Uri, and the view stays empty.
        image.setImageURI(IntentCompat.getParcelableExtra(intent, ARG_URI, Uri::class.java))
        image.setOnClickListener { finish() }
        setContentView(image)
    }

    companion object {
        private const val ARG_URI = "uri"

        fun start(uri: Uri, context: Context) {
            val intent = Intent(context, ImageViewActivity::class.java).putExtra(ARG_URI, uri)
            // A context that is not an activity, such as the application, can only start an
            // activity in a new task. From an activity, the photo opens in that activity's task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
