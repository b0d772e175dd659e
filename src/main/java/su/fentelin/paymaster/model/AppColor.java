/*
 * Enum of the app's selectable colors that maps each constant to an oval drawable and to a color
 * value, both resolved through ContextCompat with the caller's Context. Both methods are
 * exhaustive switch expressions with no default branch, so a new constant will not compile until
 * it has a case in each switch.
 */
package su.fentelin.paymaster.model;

import app.res2.ColorIds;
import app.res2.DrawableIds;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public enum AppColor {
    BLUE, GREEN, RED, YELLOW, PURPLE, RED_2, YELLOW_2, GREEN_2, BLUE_2, PURPLE_2, NONE;

    /**
     * Loads the oval drawable for this color from the DrawableIds resource ids; needs a Context
     * that can resolve app resources.
     */
    public Drawable getOval(Context context) {
        return switch (this) {
            // NONE has its own oval drawable, unlike getColorRes, where it shares BLUE's color.
            case NONE -> ContextCompat.getDrawable(context, DrawableIds.ovalNone);
            case BLUE -> ContextCompat.getDrawable(context, DrawableIds.ovalBlue);
            case GREEN -> ContextCompat.getDrawable(context, DrawableIds.ovalGreen);
            case RED -> ContextCompat.getDrawable(context, DrawableIds.ovalRed);
            case YELLOW -> ContextCompat.getDrawable(context, DrawableIds.ovalYellow);
            case PURPLE -> ContextCompat.getDrawable(context, DrawableIds.ovalPurple);
            case RED_2 -> ContextCompat.getDrawable(context, DrawableIds.ovalRed2);
            case BLUE_2 -> ContextCompat.getDrawable(context, DrawableIds.ovalBlue2);
            case GREEN_2 -> ContextCompat.getDrawable(context, DrawableIds.ovalGreen2);
            case PURPLE_2 -> ContextCompat.getDrawable(context, DrawableIds.ovalPurple2);
            case YELLOW_2 -> ContextCompat.getDrawable(context, DrawableIds.ovalYellow2);
        };
    }

    /**
     * Returns the color that ContextCompat.getColor resolves, a packed color int and not a
     * resource id, so it can be applied to views directly.
     */
    public int getColorRes(Context context) {
        return switch (this) {
            // NONE has no color of its own here and resolves to the same color as BLUE.
            case NONE -> ContextCompat.getColor(context, ColorIds.colorBlue);
            case BLUE -> ContextCompat.getColor(context, ColorIds.colorBlue);
            case GREEN -> ContextCompat.getColor(context, ColorIds.colorGreen);
            case RED -> ContextCompat.getColor(context, ColorIds.colorRed);
            case YELLOW -> ContextCompat.getColor(context, ColorIds.colorYellow);
            case PURPLE -> ContextCompat.getColor(context, ColorIds.colorPurple);
            case RED_2 -> ContextCompat.getColor(context, ColorIds.colorRed2);
            case BLUE_2 -> ContextCompat.getColor(context, ColorIds.colorBlue2);
            case GREEN_2 -> ContextCompat.getColor(context, ColorIds.colorGreen2);
            case PURPLE_2 -> ContextCompat.getColor(context, ColorIds.colorPurple2);
            case YELLOW_2 -> ContextCompat.getColor(context, ColorIds.colorYellow2);
        };
    }

}
