/*
 * Paints an ImageView icon in two colors split down its middle. tintIcon first decodes the
 * resource with BitmapFactory, which returns null for non-bitmap drawables such as vector XML, and
 * then falls back to drawableToBitmap, which rasterizes the drawable at its intrinsic size. The
 * left and right halves of the source are drawn into a new bitmap with different SRC_IN color
 * filters, so each half keeps the icon's shape but takes one solid color.
 */
package app.drawables

import logging.Logger
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Shader
import android.widget.ImageView
import androidx.core.content.ContextCompat

fun drawableToBitmap(context: Context, drawableId: Int): Bitmap? {
    val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
    // Drawables without an intrinsic size report -1, and createBitmap throws for sizes below 1.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun ImageView.tintIcon(drawableId: Int?, firstColor: Int, secondColor: Int) {
    if (drawableId == null) return

    try {
        val sourceBitmap = BitmapFactory.decodeResource(resources, drawableId)
            ?: drawableToBitmap(context, drawableId)
                ?: return

        // Integer division sets the split: for a 47-pixel-wide icon halfWidth is 23, so the left
        // part covers columns 0 to 22 and the right part covers 24 columns, 23 to 46.
        val width = sourceBitmap.width / 2
        val halfWidth = width

        val firstShader = BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val firstPaint = Paint().apply {
            shader = firstShader
            // SRC_IN keeps each pixel's alpha and replaces its color, so transparent pixels stay
            // transparent.
            colorFilter = PorterDuffColorFilter(firstColor, PorterDuff.Mode.SRC_IN)
        }

        val secondShader = BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val secondPaint = Paint().apply {
            shader = secondShader
            colorFilter = PorterDuffColorFilter(secondColor, PorterDuff.Mode.SRC_IN)
        }

        val finalBitmap = Bitmap.createBitmap(
            sourceBitmap.width,
            sourceBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(finalBitmap)

        // Left half is tinted with the first color
        canvas.drawBitmap(
            sourceBitmap,
            Rect(0, 0, halfWidth, sourceBitmap.height),
            Rect(0, 0, halfWidth, sourceBitmap.height),
            firstPaint
        )

        // Right half is tinted with the second color
        canvas.drawBitmap(
            sourceBitmap,
            Rect(halfWidth, 0, sourceBitmap.width, sourceBitmap.height),
            Rect(halfWidth, 0, sourceBitmap.width, sourceBitmap.height),
            secondPaint
        )

        setImageBitmap(finalBitmap)
    } catch (e: Exception) {
        // A failure while decoding or drawing is only logged, and the ImageView keeps its previous
        // image.
        Logger.error(
            "Error while tinting icon. " +
                    "Drawable: $drawableId, " +
                    "firstColor: $firstColor, " +
                    "secondColor: $secondColor",
            e
        )
    }
}
