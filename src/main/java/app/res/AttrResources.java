/*
 * Holds six integer attribute identifiers as public static fields that are not final, so other
 * code can reassign them.
 */
package app.res;

public abstract class AttrResources {
    public static int attr1 = 2130772000;
    public static int attr2 = 2130772001;
    public static int attr3 = 2130772033;
    public static int attr4 = 2130772034;
    public static int attr5 = 2130772035;
    public static int attr6 = 2130772036;
}
