package nav;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class NavLayoutIds {
    public static int layout_entity_nav = R.layout.layout_entity_nav;
}
