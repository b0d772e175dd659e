package widgets;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class SeparatorLayoutIds {
    public static int baseSeparator = R.layout.base_separator;
}
