package su.fentelin.paymaster.res;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class IdRes {
    public static int apply = R.id.apply;
    public static int cancel = R.id.cancel;
    public static int colors_view_pager = R.id.colors_view_pager;
    public static int currencies_1_recycler_view = R.id.currencies_1_recycler_view;
    public static int currencies_2_recycler_view = R.id.currencies_2_recycler_view;
    public static int icons_layout = R.id.icons_layout;
    public static int swipe_color_layout = R.id.swipe_color_layout;
}
