/*
 * Holds one public static int that is not final, so any caller can reassign it.
 */
package app.res2;

public abstract class BoolIds {

    public static int bool01 = 2132017197;
}
