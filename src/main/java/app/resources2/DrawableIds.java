/*
 * Holds drawable resource ids as public static int fields with literal values: an _ALT group
 * lettered A to O, then a plain group lettered A to Z. None of the fields is final, so a reader
 * gets the value current at the moment of the read. A reassignment anywhere changes what every
 * later reader sees.
 */
package app.resources2;

/**
 * Abstract, so it cannot be instantiated directly; it carries only static state.
 */
public abstract class DrawableIds {
    /**
     * The _ALT group stops at O, so a plain letter from P to Z has no _ALT field of the same
     * letter.
     */
    public static int DRAWABLE_A_ALT = 2131230945;

    public static int DRAWABLE_B_ALT = 2131230946;

    public static int DRAWABLE_C_ALT = 2131230953;

    public static int DRAWABLE_D_ALT = 2131230955;

    public static int DRAWABLE_E_ALT = 2131230956;

    public static int DRAWABLE_F_ALT = 2131230975;

    public static int DRAWABLE_G_ALT = 2131230976;

    public static int DRAWABLE_H_ALT = 2131231085;

    public static int DRAWABLE_I_ALT = 2131231436;

    public static int DRAWABLE_J_ALT = 2131231489;

    public static int DRAWABLE_K_ALT = 2131231597;

    public static int DRAWABLE_L_ALT = 2131231643;

    public static int DRAWABLE_M_ALT = 2131231644;

    public static int DRAWABLE_N_ALT = 2131231657;

    public static int DRAWABLE_O_ALT = 2131231666;

    /**
     * Plain lettered ids, A to Z; only A to O share their letter with an _ALT field above.
     */
    public static int DRAWABLE_A = 2131230864;

    public static int DRAWABLE_B = 2131230868;

    public static int DRAWABLE_C = 2131230871;

    public static int DRAWABLE_D = 2131230873;

    public static int DRAWABLE_E = 2131230874;

    public static int DRAWABLE_F = 2131230875;

    public static int DRAWABLE_G = 2131230876;

    public static int DRAWABLE_H = 2131230877;

    public static int DRAWABLE_I = 2131230878;

    public static int DRAWABLE_J = 2131230879;

    public static int DRAWABLE_K = 2131230881;

    public static int DRAWABLE_L = 2131230882;

    public static int DRAWABLE_M = 2131230900;

    public static int DRAWABLE_N = 2131230901;

    public static int DRAWABLE_O = 2131230912;

    public static int DRAWABLE_P = 2131230913;

    public static int DRAWABLE_Q = 2131230914;

    public static int DRAWABLE_R = 2131230916;

    public static int DRAWABLE_S = 2131230936;

    public static int DRAWABLE_T = 2131230938;

    public static int DRAWABLE_U = 2131230939;

    public static int DRAWABLE_V = 2131230940;

    public static int DRAWABLE_W = 2131230941;

    public static int DRAWABLE_X = 2131230942;

    public static int DRAWABLE_Y = 2131230943;

    public static int DRAWABLE_Z = 2131230944;
}
