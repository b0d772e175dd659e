/*
 * Holds sixteen integer drawable identifiers as public static fields. None of them is final, so
 * any code can reassign one, and every later reader then sees the new value.
 */
package app.res;

public abstract class DrawableResources {
    public static int drawable1 = 2131230862;
    public static int drawable2 = 2131231153;
    public static int drawable3 = 2131231154;
    public static int drawable4 = 2131231155;
    public static int drawable5 = 2131231165;
    public static int drawable6 = 2131231166;
    public static int drawable7 = 2131231169;
    public static int drawable8 = 2131231170;
    public static int drawable9 = 2131231256;
    public static int drawable10 = 2131231260;
    public static int drawable11 = 2131231261;
    public static int drawable12 = 2131231349;
    public static int drawable13 = 2131231350;
    public static int drawable14 = 2131231351;
    public static int drawable15 = 2131231431;
    public static int drawable16 = 2131231600;
}
