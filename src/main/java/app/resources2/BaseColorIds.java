package app.resources2;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class BaseColorIds {
    public static int rowBackground = R.color.rowBackground;
}
