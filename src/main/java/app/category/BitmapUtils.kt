@file:JvmName("BitmapUtils")

package app.category

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import app.ui.common.getLanguageName
import su.fentelin.paymaster.model.Language

/**
 * Конвертирует Drawable в Bitmap с сохранением всех следов прозрачности
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    // Returns the drawable's own bitmap object, so drawing on it changes the drawable too.
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }

    // Создаем Bitmap с поддержкой прозрачности
    val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Явно указываем ARGB_8888
    } else {
        Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    }

    // Не заполняем фон - оставляем прозрачным
    val canvas = Canvas(bitmap)
    // The drawable is scaled to the bitmap size.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas) // Рисуем drawable на canvas без предварительной заливки

    return bitmap
}

fun dpToPx(dp: Float, context: Context): Float {
    // At density 2.0, 1dp gives 2.0px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    )
}

fun getLanguageNames(context: Context): Array<String> {
    val languages: Array<Language> = Language.entries.toTypedArray()
    // Order follows Language.entries, so an array index matches the entry ordinal.
    return languages.map { it.getLanguageName(context) }.toTypedArray()
}

fun createStrokeDrawable(context: Context, strokeColor: Int, strokeWidthDp: Float = 1f): GradientDrawable {
    val drawable = GradientDrawable().apply {
        cornerRadius = 0f // Ноль для квадратных углов
        // toInt truncates: 1dp at density 1.5 gives 1px.
        val strokeWidthPx = dpToPx(strokeWidthDp, context).toInt()
        setStroke(strokeWidthPx, strokeColor)
    }
    return drawable
}

/**
 * Обрезает прозрачные поля по краям изображения
 */
fun trimTransparentBorders(source: Bitmap): Bitmap {
    // If no pixel is found these stay at the full size, so a fully transparent image is returned
    // uncropped.
    var lastHeight = source.height
    var lastWidth = source.width
    val imgWidth = source.width
    // Memory grows with width * height ints.
    val pixels = IntArray(source.width * source.height)
    source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
    var firstW = 0
    var player = 0
    var finded = false

    // первая слева колонка с непрозрачным пикселем
    while (player < imgWidth) {
        var playerY = 0
        while (playerY < source.height) {
            // Only an exact 0 counts as empty; a pixel with zero alpha but colour bits set is
            // kept.
            if (pixels[playerY * source.width + player] != Color.TRANSPARENT) {
                finded = true
                break
            }
            playerY++
        }
        if (finded) {
            firstW = player
            break
        }
        player++
    }

    var firstH = 0
    player = 0
    finded = false

    // первая сверху строка с непрозрачным пикселем
    while (player < source.height) {
        // Columns left of firstW are already known empty, so the scan starts there.
        var playerX = firstW
        while (playerX < source.width) {
            if (pixels[player * source.width + playerX] != Color.TRANSPARENT) {
                finded = true
                break
            }
            playerX++
        }
        if (finded) {
            firstH = player
            break
        }
        player++
    }

    // последняя справа колонка с непрозрачным пикселем
    var playerX = source.width - 1
    finded = false
    // Rows above firstH are empty, so lower bounds stop there.
    while (playerX >= firstW) {
        var playerY = source.height - 1
        while (playerY >= firstH) {
            if (pixels[playerY * source.width + playerX] != Color.TRANSPARENT) {
                finded = true
                break
            }
            playerY--
        }
        if (finded) {
            lastWidth = playerX + 1
            break
        }
        playerX--
    }

    // последняя снизу строка с непрозрачным пикселем
    var playerRow = source.height - 1
    finded = false
    while (playerRow >= firstH) {
        var currentPlayerX = source.width - 1
        while (currentPlayerX >= firstW) {
            if (pixels[playerRow * source.width + currentPlayerX] != Color.TRANSPARENT) {
                finded = true
                break
            }
            currentPlayerX--
        }
        if (finded) {
            lastHeight = playerRow + 1
            break
        }
        playerRow--
    }

    // Remove transparent padding from the image
    return Bitmap.createBitmap(
        source, // Source image
        firstW, // X coordinate to start cropping from
        firstH, // Y coordinate to start cropping from
        lastWidth - firstW, // Cropped image width
        lastHeight - firstH
    ) // Cropped image height
}

fun trimTransparentDrawable(source: Drawable): Bitmap {
    return trimTransparentBorders(drawableToBitmap(source))
}
