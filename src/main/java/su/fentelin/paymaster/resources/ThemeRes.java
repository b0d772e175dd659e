/*
 * Holds style resource ids for AppTheme and its suffixed variants, each set from the R.style entry
 * of the same name. An activity picks up a style like these only if it is applied before its views
 * are inflated.
 */
package su.fentelin.paymaster.resources;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class ThemeRes {
    /**
     * This is the only field without a suffix; suffixes such as RadialBronze echo names in BackRes
     * and NameRes but share no value with them.
     */
    public static int AppTheme = R.style.AppTheme;
    public static int AppTheme_Blue = R.style.AppTheme_Blue;
    public static int AppTheme_Denim = R.style.AppTheme_Denim;
    public static int AppTheme_Flame = R.style.AppTheme_Flame;
    public static int AppTheme_Lime = R.style.AppTheme_Lime;
    public static int AppTheme_Motion = R.style.AppTheme_Motion;
    public static int AppTheme_Plum = R.style.AppTheme_Plum;
    public static int AppTheme_RadialBronze = R.style.AppTheme_RadialBronze;
    public static int AppTheme_RadialCerulean = R.style.AppTheme_RadialCerulean;
    public static int AppTheme_RadialEggplant = R.style.AppTheme_RadialEggplant;
    public static int AppTheme_RadialIndigo = R.style.AppTheme_RadialIndigo;
    public static int AppTheme_RadialPlum = R.style.AppTheme_RadialPlum;
    public static int AppTheme_RadialRedviolet = R.style.AppTheme_RadialRedviolet;
    public static int AppTheme_RadialSteelblue = R.style.AppTheme_RadialSteelblue;
    public static int AppTheme_Turquoise = R.style.AppTheme_Turquoise;
    public static int AppTheme_Violet = R.style.AppTheme_Violet;
}
