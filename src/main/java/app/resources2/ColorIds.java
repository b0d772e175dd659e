/*
 * Holds colour resource ids as public static int fields with literal values: an _ALT group
 * lettered A to E, then a plain group lettered A to Z. None of the fields is final, so readers
 * fetch the value current at the time of the read, and any code can reassign one for all later
 * readers.
 */
package app.resources2;

/**
 * Declared abstract, which blocks direct instantiation; only its static fields are used.
 */
public abstract class ColorIds {
    /**
     * Only letters A through E have an _ALT variant; the plain group below covers A to Z.
     */
    public static int COLOR_A_ALT = 2131100859;

    public static int COLOR_B_ALT = 2131100861;

    public static int COLOR_C_ALT = 2131100862;

    public static int COLOR_D_ALT = 2131100866;

    public static int COLOR_E_ALT = 2131100869;

    public static int COLOR_A = 2131099686;

    public static int COLOR_B = 2131099687;

    public static int COLOR_C = 2131099709;

    public static int COLOR_D = 2131099713;

    public static int COLOR_E = 2131099716;

    public static int COLOR_F = 2131099717;

    public static int COLOR_G = 2131099719;

    public static int COLOR_H = 2131099723;

    public static int COLOR_I = 2131099724;

    public static int COLOR_J = 2131099725;

    public static int COLOR_K = 2131099726;

    public static int COLOR_L = 2131099727;

    public static int COLOR_M = 2131099728;

    public static int COLOR_N = 2131099746;

    public static int COLOR_O = 2131099747;

    public static int COLOR_P = 2131099749;

    public static int COLOR_Q = 2131099750;

    public static int COLOR_R = 2131099789;

    public static int COLOR_S = 2131099796;

    public static int COLOR_T = 2131099797;

    public static int COLOR_U = 2131099835;

    public static int COLOR_V = 2131099836;

    public static int COLOR_W = 2131100830;

    public static int COLOR_X = 2131100831;

    public static int COLOR_Y = 2131100833;

    public static int COLOR_Z = 2131100858;
}
