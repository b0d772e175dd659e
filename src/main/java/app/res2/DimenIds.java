/*
 * Public static, non-final int fields: dimen01 to dimen15 are fixed integer literals, and the
 * named fields copy entries from the generated R.dimen class at class initialization. Because none
 * is final, they are read at runtime and any caller may reassign them.
 */
package app.res2;

import su.fentelin.paymaster.R;

public abstract class DimenIds {

    public static int dimen01 = 2131165277;

    public static int dimen02 = 2131165307;

    public static int dimen03 = 2131165384;

    public static int dimen04 = 2131165401;

    public static int dimen05 = 2131165402;

    public static int dimen06 = 2131165403;

    public static int dimen07 = 2131165405;

    public static int dimen08 = 2131165406;

    public static int dimen09 = 2131165407;

    public static int dimen10 = 2131165408;

    public static int dimen11 = 2131165410;

    public static int dimen12 = 2131165412;

    public static int dimen13 = 2131166200;

    public static int dimen14 = 2131166207;

    public static int dimen15 = 2131166226;

    // Resources named by the code, resolved through the generated R class.
    public static int color_cell_padding = R.dimen.color_cell_padding;
    /**
     * dimen_04 copies R.dimen.dimen04 and is separate from the numbered literal field dimen04
     * above.
     */
    public static int dimen_04 = R.dimen.dimen04;
    public static int dimen_28k = R.dimen.dimen_28k;
    public static int dimen_40k = R.dimen.dimen_40k;
    public static int itemHeight = R.dimen.itemHeight;
    /**
     * listItemHeight and list_item_height both copy R.dimen.list_item_height, so the two always
     * match.
     */
    public static int listItemHeight = R.dimen.list_item_height;
    public static int list_item_height = R.dimen.list_item_height;
    public static int noActionButtonsWidth = R.dimen.noActionButtonsWidth;
    public static int oneActionButtonWidth = R.dimen.oneActionButtonWidth;
    public static int rowHeight = R.dimen.rowHeight;
    public static int swipeLayoutHeight = R.dimen.swipeLayoutHeight;
    public static int templatesPeekHeight = R.dimen.templatesPeekHeight;
    public static int templatesTopOffset = R.dimen.templatesTopOffset;
    public static int titleIconPadding = R.dimen.titleIconPadding;
    public static int twoActionButtonsWidth = R.dimen.twoActionButtonsWidth;
}
