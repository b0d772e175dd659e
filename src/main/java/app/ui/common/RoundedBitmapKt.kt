package app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.Background

/**
 * Any failure falls back to GREEN's background image: null name, unknown Background constant, no
 * background image, or an exception while building the bitmap.
 */
fun loadBitmapByName(context: Context, name: String?): Bitmap {
    return try {
        val themeColor = Background.valueOf(name!!)
        createRoundedBitmap(context, themeColor.background)
    } catch (e: Exception) {
        createRoundedBitmap(context, Background.GREEN.background)
    }
}

fun createRoundedBitmap(context: Context, icon: Int): Bitmap {

    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = false
    // RGB_565 carries no alpha, so all transparency in the result comes from the rounded mask
    // drawn below.
    options.inPreferredConfig = Bitmap.Config.RGB_565
    options.inDither = true

    val decodeResource = BitmapFactory.decodeResource(context.resources, icon, options)
    // The top 5% of the decoded height is cut off before scaling, e.g. 400 px tall gives 20 rows
    // dropped and 380 kept.
    val trimPercent = decodeResource.height * 0.05
    val iconWidth = context.resources.getDimensionPixelOffset(R.dimen.icon_width)
    val iconHeight = context.resources.getDimensionPixelOffset(R.dimen.icon_height)
    val trimmedBitmap = Bitmap.createBitmap(decodeResource, 0, trimPercent.toInt(), decodeResource.width, decodeResource.height - trimPercent.toInt())
    val scaledBitmap = Bitmap.createScaledBitmap(trimmedBitmap, iconWidth, iconHeight, false)
    decodeResource.recycle()

    val output = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val paint = Paint()
    val backgroundRect = Rect(0, 0, output.width, output.height)
    val backgroundRectF = RectF(backgroundRect)

    paint.isAntiAlias = true

    // Clear to fully transparent so pixels outside the rounded rect stay transparent in the
    // ARGB_8888 output.
    canvas.drawARGB(0, 0, 0, 0)
    // opaque dark gray (0xFF424242)
    paint.color = -12434878

    // The corner radius is 15 raw pixels, not scaled by screen density.
    canvas.drawRoundRect(backgroundRectF, 15f, 15f, paint)

    // This line creates a PorterDuffXfermode that determines
    // how the pixels of the source bitmap (drawn next) are composited with the pixels of the destination
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    // This line actually draws the source bitmap onto the canvas.
    // Because of the PorterDuffXfermode, only the parts of the source bitmap
    // that overlap with the already-drawn rounded gray background will be visible.
    canvas.drawBitmap(scaledBitmap, backgroundRect, backgroundRect, paint)

    scaledBitmap.recycle()
    return output
}
