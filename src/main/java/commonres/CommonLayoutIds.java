package commonres;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class CommonLayoutIds {
    public static int list_item_separator_base = R.layout.list_item_separator_base;
}
