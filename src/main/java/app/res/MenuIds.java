package app.res;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class MenuIds {
    public static int FEATURE_MENU_RES = R.menu.feature_menu_res;
    public static int addEditCategory = R.menu.add_edit_category;
    public static int chartsMenu = R.menu.charts_menu;
    public static int goalMenu = R.menu.goal_menu;
    public static int memberMenu = R.menu.member_menu;
    public static int projects = R.menu.projects;
    public static int senders = R.menu.senders;
}
