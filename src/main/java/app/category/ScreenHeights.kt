/*
 * Reports screen height two ways: in pixels through the Android window service, or in dp from the
 * Compose configuration.
 */
package app.category

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun getScreenHeight(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // From Android R the current window's bounds are used; older versions read the default
    // display's size through deprecated calls. Both give pixels.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        metrics.getBounds().height()
    } else {
        @Suppress("DEPRECATION")
        val display: Display = windowManager.defaultDisplay
        @Suppress("DEPRECATION")
        val size = Point()
        @Suppress("DEPRECATION")
        display.getSize(size)
        size.y
    }
}

/** The screen's height, for Compose layouts. */
@Composable
fun getScreenHeight(): Dp = LocalConfiguration.current.screenHeightDp.dp
