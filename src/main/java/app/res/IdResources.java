/*
 * Holds eight integer view identifiers as public static, non-final fields that other code can
 * reassign.
 */
package app.res;

public abstract class IdResources {
    public static int id1 = 2131165185;
    public static int id2 = 2131165275;
    public static int id3 = 2131165276;
    public static int id4 = 2131165286;
    public static int id5 = 2131165843;
    public static int id6 = 2131166197;
    public static int id7 = 2131166227;
    public static int id8 = 2131166230;
}
