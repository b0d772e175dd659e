package app.res2;

/**
 * Holder of mutable static ints. These are not compile-time constants, so they cannot be used
 * where a constant expression is required.
 */
public abstract class DimenIds {

    /**
     * Values rise with the suffix, with gaps. For example, dimen04 to dimen06 are consecutive, but
     * dimen06 to dimen07 skips one.
     */
    public static int dimen01 = 2131165277;

    public static int dimen02 = 2131165307;

    public static int dimen03 = 2131165384;

    public static int dimen04 = 2131165401;

    public static int dimen05 = 2131165402;

    public static int dimen06 = 2131165403;

    public static int dimen07 = 2131165405;

    public static int dimen08 = 2131165406;

    public static int dimen09 = 2131165407;

    public static int dimen10 = 2131165408;

    public static int dimen11 = 2131165410;

    public static int dimen12 = 2131165412;

    public static int dimen13 = 2131166200;

    public static int dimen14 = 2131166207;

    public static int dimen15 = 2131166226;
}
