/*
 * Each constant is a background choice made of a display-name string resource, a theme and a
 * background drawable, where 0 stands for no resource. GALLERY has a name and a theme but no
 * drawable; EMPTY has none of the three. getArrayName lists the display names in declaration
 * order, so position i in its array is the constant at position i of values(). Reordering the
 * constants therefore shifts those positions.
 */
package su.fentelin.paymaster.model;

import android.content.Context;

import su.fentelin.paymaster.resources.BackRes;
import su.fentelin.paymaster.resources.NameRes;
import su.fentelin.paymaster.resources.ThemeRes;

public enum Background {
    GALLERY(NameRes.from_gallery, ThemeRes.AppTheme, 0),
    EMPTY(0, 0, 0),
    GREEN(NameRes.green, ThemeRes.AppTheme, BackRes.bg),
    TURQUOISE(NameRes.turquoise, ThemeRes.AppTheme_Turquoise, BackRes.blue_bg),
    BLUE(NameRes.blue, ThemeRes.AppTheme_Blue, BackRes.blue_2),
    DENIM(NameRes.denim, ThemeRes.AppTheme_Denim, BackRes.polygon_bg),
    VIOLET(NameRes.violet, ThemeRes.AppTheme_Violet, BackRes.diamonds),
    FLAME(NameRes.flame, ThemeRes.AppTheme_Flame, BackRes.orange_waves),
    PLUM(NameRes.plum, ThemeRes.AppTheme_Plum, BackRes.waves),
    LIME(NameRes.lime, ThemeRes.AppTheme_Lime, BackRes.bg_green),
    DARK(NameRes.dark, ThemeRes.AppTheme_Motion, BackRes.motion),
    RADIAL_STEELBLUE(NameRes.radial_steelblue, ThemeRes.AppTheme_RadialSteelblue, BackRes.bg_radial_steelblue),
    RADIAL_EGGPLANT(NameRes.radial_eggplant, ThemeRes.AppTheme_RadialEggplant, BackRes.bg_radial_eggplant),
    RADIAL_CERULEAN(NameRes.radial_cerulean, ThemeRes.AppTheme_RadialCerulean, BackRes.bg_radial_cerulean),
    RADIAL_INDIGO(NameRes.radial_indigo, ThemeRes.AppTheme_RadialIndigo, BackRes.bg_radial_indigo),
    RADIAL_REDVIOLET(NameRes.radial_redviolet, ThemeRes.AppTheme_RadialRedviolet, BackRes.bg_radial_redviolet),
    RADIAL_PLUM(NameRes.radial_plum, ThemeRes.AppTheme_RadialPlum, BackRes.bg_radial_plum),
    RADIAL_BRONZE(NameRes.radial_bronze, ThemeRes.AppTheme_RadialBronze, BackRes.bg_radial_bronze);

    /**
     * These are resource ids; 0 means no resource of that kind.
     */
    public final int nameRes;
    public final int themeRes;
    public final int backRes;

    Background(
            int nameRes,
            int themeRes,
            int backRes
    ) {
        this.nameRes = nameRes;
        this.themeRes = themeRes;
        this.backRes = backRes;
    }

    public String getDisplayName(Context context) {
        return context.getString(nameRes);
    }

    public int getBackground() {
        return backRes;
    }

    public int getTheme() {
        return themeRes;
    }

    /**
     * The array is as long as values(), with EMPTY's slot left as an empty string so the positions
     * still match the constants.
     */
    public static String[] getArrayName(Context context) {
        Background[] references = Background.values();
        String[] arrayNames = new String[references.length];
        for (int i = 0; i < references.length; i++) {
            Background background = references[i];
            // EMPTY has nameRes 0, and context.getString with id 0 would throw, so its name is
            // never looked up.
            if (background == EMPTY) {
                arrayNames[i] = "";
                continue;
            }
            arrayNames[i] = background.getDisplayName(context);
        }
        return arrayNames;
    }
}
