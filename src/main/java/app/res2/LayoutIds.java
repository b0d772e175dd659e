/*
 * Four public static, non-final int fields set to fixed integer literals; no other members.
 */
package app.res2;

public abstract class LayoutIds {

    public static int layoutOne = 2130903046;

    public static int layoutTwo = 2130903047;

    public static int layoutThree = 2130903049;

    public static int layoutFour = 2130903051;
}
