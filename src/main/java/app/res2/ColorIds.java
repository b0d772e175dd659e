package app.res2;

/**
 * Abstract only so that it cannot be instantiated; it is used purely as a holder of static ints.
 * The fields are not final, so an assignment anywhere changes the value for all readers.
 */
public abstract class ColorIds {

    /**
     * Values rise with the suffix, but the steps between them vary. For example, 2131099678 to
     * 2131099699 jumps by 21, while color13 to color23 step by one.
     */
    public static int color01 = 2131099678;

    public static int color02 = 2131099699;

    public static int color03 = 2131099709;

    public static int color04 = 2131099712;

    public static int color05 = 2131099720;

    public static int color06 = 2131099731;

    public static int color07 = 2131099733;

    public static int color08 = 2131099748;

    public static int color09 = 2131099795;

    public static int color10 = 2131099807;

    public static int color11 = 2131099811;

    public static int color12 = 2131099817;

    public static int color13 = 2131099821;

    public static int color14 = 2131099822;

    public static int color15 = 2131099823;

    public static int color16 = 2131099824;

    public static int color17 = 2131099825;

    public static int color18 = 2131099826;

    public static int color19 = 2131099827;

    public static int color20 = 2131099828;

    public static int color21 = 2131099829;

    public static int color22 = 2131099830;

    /**
     * color23 to color24 jumps from 2131099831 to 2131100820. Never derive one field from another
     * by offset.
     */
    public static int color23 = 2131099831;

    public static int color24 = 2131100820;

    public static int color25 = 2131100833;

    public static int color26 = 2131100841;

    public static int color27 = 2131100848;

    public static int color28 = 2131100857;

    public static int color29 = 2131100858;

    public static int color30 = 2131100859;

    public static int color31 = 2131100862;

    public static int color32 = 2131100865;

    public static int color33 = 2131100869;

    public static int color34 = 2131100874;
}
