/*
 * Holds string resource ids, each field named after and set from its R.string entry; a caller
 * still needs a Context or Resources to turn an id into text.
 */
package su.fentelin.paymaster.resources;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class NameRes {
    public static int blue = R.string.blue;
    public static int dark = R.string.dark;
    public static int denim = R.string.denim;
    public static int flame = R.string.flame;
    /**
     * from_gallery sits among the other names only by alphabetical order; like them, it is a plain
     * id whose value any code can change by assigning the field.
     */
    public static int from_gallery = R.string.from_gallery;
    public static int green = R.string.green;
    public static int lime = R.string.lime;
    public static int plum = R.string.plum;
    public static int radial_bronze = R.string.radial_bronze;
    public static int radial_cerulean = R.string.radial_cerulean;
    public static int radial_eggplant = R.string.radial_eggplant;
    public static int radial_indigo = R.string.radial_indigo;
    public static int radial_plum = R.string.radial_plum;
    public static int radial_redviolet = R.string.radial_redviolet;
    public static int radial_steelblue = R.string.radial_steelblue;
    public static int turquoise = R.string.turquoise;
    public static int violet = R.string.violet;
}
