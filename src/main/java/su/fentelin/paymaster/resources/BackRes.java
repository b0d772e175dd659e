/*
 * Gives each background drawable an int field holding its R.drawable id under the same name, so
 * code that reads a field gets whatever value the field holds at that moment.
 */
package su.fentelin.paymaster.resources;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class BackRes {
    public static int bg = R.drawable.bg;
    public static int bg_green = R.drawable.bg_green;
    /**
     * These names pair with NameRes and ThemeRes entries only by spelling, as bg_radial_bronze
     * does with radial_bronze, and nothing in these classes links them.
     */
    public static int bg_radial_bronze = R.drawable.bg_radial_bronze;
    public static int bg_radial_cerulean = R.drawable.bg_radial_cerulean;
    public static int bg_radial_eggplant = R.drawable.bg_radial_eggplant;
    public static int bg_radial_indigo = R.drawable.bg_radial_indigo;
    public static int bg_radial_plum = R.drawable.bg_radial_plum;
    public static int bg_radial_redviolet = R.drawable.bg_radial_redviolet;
    public static int bg_radial_steelblue = R.drawable.bg_radial_steelblue;
    public static int blue_2 = R.drawable.blue_2;
    public static int blue_bg = R.drawable.blue_bg;
    public static int diamonds = R.drawable.diamonds;
    public static int motion = R.drawable.motion;
    public static int orange_waves = R.drawable.orange_waves;
    public static int polygon_bg = R.drawable.polygon_bg;
    public static int waves = R.drawable.waves;
}
