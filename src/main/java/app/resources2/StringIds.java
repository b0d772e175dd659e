/*
 * Holds a single string resource id as a mutable static int.
 */
package app.resources2;

public abstract class StringIds {
    public static int STRING_A = 2131886087;
}
