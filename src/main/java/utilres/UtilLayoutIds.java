package utilres;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class UtilLayoutIds {
    public static int layoutEntityNav = R.layout.layout_entity_nav;
    public static int layoutPeriod = R.layout.layout_period;
    public static int layout_entity_nav = R.layout.layout_entity_nav;
    public static int layout_period = R.layout.layout_period;
    public static int list_item_add = R.layout.list_item_add;
    public static int list_item_category_level_1 = R.layout.list_item_category_level_1;
    public static int list_item_tag_selectable = R.layout.list_item_tag_selectable;
}
