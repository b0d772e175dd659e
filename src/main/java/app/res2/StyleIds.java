/*
 * Three public static, non-final int fields set to fixed integer literals.
 */
package app.res2;

public abstract class StyleIds {

    public static int style01 = 2131886088;

    public static int style02 = 2131886104;

    public static int style03 = 2131886113;
}
