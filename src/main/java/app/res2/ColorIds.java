/*
 * Holds public static int fields in two groups: color01 to color34 are fixed integer literals, and
 * the named fields copy entries from the generated R.color class when this class is first
 * initialized. No field is final, so reads are not compile-time constants. They cannot serve as
 * switch case labels, and an assignment anywhere changes the value for every later reader. The
 * class is abstract and declares no methods; it only holds static values.
 */
package app.res2;

import su.fentelin.paymaster.R;

public abstract class ColorIds {

    /**
     * The numbered fields do not refer to R, so changing the resources changes the named fields
     * below but never these literals.
     */
    public static int color01 = 2131099678;

    public static int color02 = 2131099699;

    public static int color03 = 2131099709;

    public static int color04 = 2131099712;

    public static int color05 = 2131099720;

    public static int color06 = 2131099731;

    public static int color07 = 2131099733;

    public static int color08 = 2131099748;

    public static int color09 = 2131099795;

    public static int color10 = 2131099807;

    public static int color11 = 2131099811;

    public static int color12 = 2131099817;

    public static int color13 = 2131099821;

    public static int color14 = 2131099822;

    public static int color15 = 2131099823;

    public static int color16 = 2131099824;

    public static int color17 = 2131099825;

    public static int color18 = 2131099826;

    public static int color19 = 2131099827;

    public static int color20 = 2131099828;

    public static int color21 = 2131099829;

    public static int color22 = 2131099830;

    public static int color23 = 2131099831;

    public static int color24 = 2131100820;

    public static int color25 = 2131100833;

    public static int color26 = 2131100841;

    public static int color27 = 2131100848;

    public static int color28 = 2131100857;

    public static int color29 = 2131100858;

    public static int color30 = 2131100859;

    public static int color31 = 2131100862;

    public static int color32 = 2131100865;

    public static int color33 = 2131100869;

    public static int color34 = 2131100874;

    // Resources named by the code, resolved through the generated R class.
    public static int accent = R.color.accent;
    public static int actionBackground = R.color.actionBackground;
    public static int background = R.color.background;
    /**
     * cardBackground and card_background both copy R.color.card_background, so the two always hold
     * the same value.
     */
    public static int cardBackground = R.color.card_background;
    public static int card_background = R.color.card_background;
    public static int cell_text = R.color.cell_text;
    public static int colorBlue = R.color.colorBlue;
    public static int colorBlue2 = R.color.colorBlue2;
    public static int colorGreen = R.color.colorGreen;
    public static int colorGreen2 = R.color.colorGreen2;
    public static int colorInactive = R.color.colorInactive;
    public static int colorPurple = R.color.colorPurple;
    public static int colorPurple2 = R.color.colorPurple2;
    public static int colorRed = R.color.colorRed;
    public static int colorRed2 = R.color.colorRed2;
    public static int colorTextPrimary = R.color.colorTextPrimary;
    public static int colorYellow = R.color.colorYellow;
    public static int colorYellow2 = R.color.colorYellow2;
    /**
     * color_07 copies R.color.color07 and is a different field from the numbered color07 literal
     * above; nothing here makes the two equal.
     */
    public static int color_07 = R.color.color07;
    public static int defaultIconColor = R.color.defaultIconColor;
    public static int defaultText = R.color.defaultText;
    public static int deleted = R.color.deleted;
    public static int disabledTint = R.color.disabledTint;
    public static int disabled_text = R.color.disabled_text;
    public static int errorText = R.color.errorText;
    public static int expense = R.color.expense;
    public static int expense_color = R.color.expense_color;
    public static int futureTransactionText = R.color.futureTransactionText;
    /**
     * icon_inactive and inactiveIcon copy two distinct R.color entries, as do expense and
     * expense_color, and income and income_color, so swapping these look-alike names still
     * compiles but reads a different resource.
     */
    public static int icon_inactive = R.color.icon_inactive;
    public static int inactiveIcon = R.color.inactiveIcon;
    public static int income = R.color.income;
    public static int income_color = R.color.income_color;
    public static int itemBackground = R.color.itemBackground;
    public static int keyboardDividerColor = R.color.keyboardDividerColor;
    public static int listItemContent = R.color.listItemContent;
    public static int pendingText = R.color.pendingText;
    public static int projectText = R.color.projectText;
    public static int refreshIndicator = R.color.refreshIndicator;
    public static int selectedBackground = R.color.selectedBackground;
    public static int tabColor = R.color.tabColor;
    public static int tag_text = R.color.tag_text;
    public static int text_inactive = R.color.text_inactive;
    public static int text_secondary = R.color.text_secondary;
}
