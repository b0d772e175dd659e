/*
 * Builds one Material Typography when the class loads and returns that same instance from
 * getTypography. The first four styles use the platform default font family with explicit spacing
 * and line-height values. The rest mix the default and SansSerif families, and some of them pass
 * null for those last two values.
 */
package app.colors;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;

public abstract class AppTypography {
    private static final SystemFontFamily defaultFontFamily;

    private static final Typography typography;

    /**
     * Returns the shared instance built once in the static block; no new Typography is made per
     * call.
     */
    public static final Typography getTypography() {
        return typography;
    }

    static {
        // Set of Material typography styles
        defaultFontFamily = FontFamily.Companion.getDefault();

        // defaultFontFamily is assigned first because the style calls read it, and Java rejects
        // reading a blank final before it is assigned. After the family argument, the thirteen
        // styles fill the Material slots by position: h1 to h6, subtitle1, subtitle2, body1,
        // body2, button, caption and overline.
        typography = new Typography(
                FontFamily.Companion.getDefault(),
                TextStyles.textStyle(57f, FontWeight.Companion.getW400(), defaultFontFamily, -0.25f, 64f),
                TextStyles.textStyle(45f, FontWeight.Companion.getW400(), defaultFontFamily, 0f, 52f),
                TextStyles.textStyle(36f, FontWeight.Companion.getW400(), defaultFontFamily, 0f, 44f),
                TextStyles.textStyle(32f, FontWeight.Companion.getW400(), defaultFontFamily, 0f, 40f),
                TextStyles.textStyle(18f, FontWeight.Companion.getMedium(), FontFamily.Companion.getSansSerif(), null, null),
                TextStyles.textStyle(15.5f, FontWeight.Companion.getMedium(), FontFamily.Companion.getSansSerif(), 1f, null),
                TextStyles.textStyle(16f, FontWeight.Companion.getMedium(), defaultFontFamily, 0.1f, 24f),
                TextStyles.textStyle(14f, FontWeight.Companion.getMedium(), defaultFontFamily, 0.1f, 20f),
                TextStyles.textStyle(18f, FontWeight.Companion.getNormal(), FontFamily.Companion.getSansSerif(), null, null),
                TextStyles.textStyle(15f, FontWeight.Companion.getNormal(), FontFamily.Companion.getSansSerif(), null, null),
                TextStyles.textStyle(14f, FontWeight.Companion.getMedium(), defaultFontFamily, 0.5f, 16f),
                TextStyles.textStyle(12f, FontWeight.Companion.getNormal(), FontFamily.Companion.getSansSerif(), null, null),
                TextStyles.textStyle(10f, FontWeight.Companion.getMedium(), defaultFontFamily, 0.5f, 16f)
        );
    }
}
