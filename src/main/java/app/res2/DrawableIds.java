/*
 * Public static, non-final int fields: drawable001 to drawable085 are fixed integer literals, and
 * the named fields copy entries from the generated R.drawable class when the class is first
 * initialized. Because no field is final, reads are not compile-time constants, so they cannot be
 * switch case labels, and a reassignment anywhere changes the value every later reader sees.
 * Several named fields share a simple name with fields in ColorIds and StringIds. The class
 * qualifier decides which kind of resource id is read.
 */
package app.res2;

import su.fentelin.paymaster.R;

public abstract class DrawableIds {

    /**
     * Values rise with the three-digit suffix but with gaps. For example, drawable005 is
     * 2131230900 and drawable006 is 2131230982, so a suffix cannot be turned into a value by
     * arithmetic, and each field must be used by name.
     */
    public static int drawable001 = 2131230892;

    public static int drawable002 = 2131230893;

    public static int drawable003 = 2131230894;

    public static int drawable004 = 2131230897;

    public static int drawable005 = 2131230900;

    public static int drawable006 = 2131230982;

    public static int drawable007 = 2131230984;

    public static int drawable008 = 2131230994;

    public static int drawable009 = 2131230998;

    public static int drawable010 = 2131231000;

    public static int drawable011 = 2131231005;

    public static int drawable012 = 2131231024;

    public static int drawable013 = 2131231029;

    public static int drawable014 = 2131231032;

    public static int drawable015 = 2131231040;

    public static int drawable016 = 2131231073;

    public static int drawable017 = 2131231086;

    public static int drawable018 = 2131231093;

    public static int drawable019 = 2131231095;

    public static int drawable020 = 2131231098;

    public static int drawable021 = 2131231099;

    public static int drawable022 = 2131231100;

    public static int drawable023 = 2131231101;

    public static int drawable024 = 2131231103;

    public static int drawable025 = 2131231122;

    public static int drawable026 = 2131231126;

    public static int drawable027 = 2131231130;

    public static int drawable028 = 2131231138;

    public static int drawable029 = 2131231143;

    public static int drawable030 = 2131231145;

    public static int drawable031 = 2131231172;

    public static int drawable032 = 2131231175;

    public static int drawable033 = 2131231188;

    public static int drawable034 = 2131231191;

    public static int drawable035 = 2131231221;

    public static int drawable036 = 2131231222;

    public static int drawable037 = 2131231223;

    public static int drawable038 = 2131231232;

    public static int drawable039 = 2131231236;

    public static int drawable040 = 2131231258;

    public static int drawable041 = 2131231259;

    public static int drawable042 = 2131231275;

    public static int drawable043 = 2131231279;

    public static int drawable044 = 2131231315;

    public static int drawable045 = 2131231334;

    public static int drawable046 = 2131231335;

    public static int drawable047 = 2131231336;

    public static int drawable048 = 2131231339;

    public static int drawable049 = 2131231341;

    public static int drawable050 = 2131231347;

    public static int drawable051 = 2131231358;

    public static int drawable052 = 2131231359;

    public static int drawable053 = 2131231360;

    public static int drawable054 = 2131231373;

    public static int drawable055 = 2131231383;

    public static int drawable056 = 2131231392;

    public static int drawable057 = 2131231430;

    public static int drawable058 = 2131231434;

    public static int drawable059 = 2131231490;

    public static int drawable060 = 2131231491;

    public static int drawable061 = 2131231493;

    public static int drawable062 = 2131231494;

    public static int drawable063 = 2131231495;

    public static int drawable064 = 2131231497;

    public static int drawable065 = 2131231500;

    public static int drawable066 = 2131231501;

    public static int drawable067 = 2131231502;

    public static int drawable068 = 2131231503;

    public static int drawable069 = 2131231504;

    public static int drawable070 = 2131231505;

    public static int drawable071 = 2131231506;

    public static int drawable072 = 2131231602;

    public static int drawable073 = 2131231603;

    public static int drawable074 = 2131231606;

    public static int drawable075 = 2131231611;

    public static int drawable076 = 2131231619;

    public static int drawable077 = 2131231623;

    public static int drawable078 = 2131231626;

    public static int drawable079 = 2131231628;

    public static int drawable080 = 2131231629;

    public static int drawable081 = 2131231631;

    public static int drawable082 = 2131231632;

    public static int drawable083 = 2131231640;

    public static int drawable084 = 2131231664;

    public static int drawable085 = 2131231665;

    // Resources named by the code, resolved through the generated R class.
    public static int actionRowIcon = R.drawable.action_row_icon;
    /**
     * arrowCollapsed/arrowExpanded, collapsedIcon/expandedIcon and expandLess/expandMore are three
     * separate pairs copied from six different R.drawable entries, so choosing one pair says
     * nothing about the others.
     */
    public static int arrowCollapsed = R.drawable.arrow_collapsed;
    public static int arrowExpanded = R.drawable.arrow_expanded;
    public static int btn_primary_light = R.drawable.btn_primary_light;
    public static int btn_secondary_light = R.drawable.btn_secondary_light;
    public static int chartCategories = R.drawable.chart_categories;
    public static int chartExpensesIncomes = R.drawable.chart_expenses_incomes;
    public static int chartPie = R.drawable.chart_pie;
    public static int chartStates = R.drawable.chart_states;
    public static int circle_drawable = R.drawable.circle_drawable;
    public static int collapsedIcon = R.drawable.collapsed_icon;
    /**
     * colorBlue through colorYellow2 copy R.drawable entries, not R.color, so they differ from the
     * same-named fields in ColorIds; colorGray and colorNone have no same-named field there.
     */
    public static int colorBlue = R.drawable.color_blue;
    public static int colorBlue2 = R.drawable.color_blue_2;
    public static int colorGray = R.drawable.color_gray;
    public static int colorGreen = R.drawable.color_green;
    public static int colorGreen2 = R.drawable.color_green_2;
    public static int colorNone = R.drawable.color_none;
    public static int colorPurple = R.drawable.color_purple;
    public static int colorPurple2 = R.drawable.color_purple_2;
    public static int colorRed = R.drawable.color_red;
    public static int colorRed2 = R.drawable.color_red_2;
    public static int colorYellow = R.drawable.color_yellow;
    public static int colorYellow2 = R.drawable.color_yellow_2;
    public static int dragShadow = R.drawable.drag_shadow;
    public static int editIcon = R.drawable.edit_icon;
    public static int exceededBudgetBackground = R.drawable.exceeded_budget_background;
    public static int expandLess = R.drawable.expand_less;
    public static int expandMore = R.drawable.expand_more;
    public static int expandedIcon = R.drawable.expanded_icon;
    public static int fabIcon = R.drawable.fab_icon;
    public static int filter = R.drawable.filter;
    public static int homeAsUp = R.drawable.home_as_up;
    /**
     * homeAsUp and home_up_indicator copy two different R.drawable entries despite the similar
     * names.
     */
    public static int home_up_indicator = R.drawable.home_up_indicator;
    public static int icNoMember = R.drawable.ic_no_member;
    /**
     * icSwipeDelete and ic_swipe_delete both copy R.drawable.ic_swipe_delete and therefore always
     * hold the same value; icTransfer and icTransferProject are separate entries.
     */
    public static int icSwipeDelete = R.drawable.ic_swipe_delete;
    public static int icTransfer = R.drawable.ic_transfer;
    public static int icTransferProject = R.drawable.ic_transfer_project;
    /**
     * ic_add_black_024dp keeps the digits exactly as the R name spells them, and renaming the R
     * entry turns this line into a compile error.
     */
    public static int ic_add_black_024dp = R.drawable.ic_add_black_024dp;
    public static int ic_add_white_24dp = R.drawable.ic_add_white_24dp;
    public static int ic_import_export_gray_24dp = R.drawable.ic_import_export_gray_24dp;
    public static int ic_locked_silver = R.drawable.ic_locked_silver;
    public static int ic_minus_black_24dp = R.drawable.ic_minus_black_24dp;
    public static int ic_swipe_copy = R.drawable.ic_swipe_copy;
    public static int ic_swipe_delete = R.drawable.ic_swipe_delete;
    public static int ic_swipe_edit = R.drawable.ic_swipe_edit;
    /**
     * iconBackgroundActive/iconBackgroundInactive and iconEnabled/iconDisabled are distinct pairs,
     * each field copying its own R.drawable entry.
     */
    public static int iconBackgroundActive = R.drawable.icon_background_active;
    public static int iconBackgroundInactive = R.drawable.icon_background_inactive;
    public static int iconDisabled = R.drawable.icon_disabled;
    public static int iconEnabled = R.drawable.icon_enabled;
    public static int incomeHiddenIcon = R.drawable.income_hidden_icon;
    public static int incomeShownIcon = R.drawable.income_shown_icon;
    public static int listDivider = R.drawable.list_divider;
    public static int lock = R.drawable.lock;
    /**
     * managePlanImage, saveUpPlanImage and trackPlanImage each copy a separate R.drawable entry.
     */
    public static int managePlanImage = R.drawable.manage_plan_image;
    /**
     * ovalBlue through ovalYellow2, plus ovalNone, follow the same suffixes as the color fields
     * above but copy oval_ entries, so a field from one set cannot stand in for its namesake in
     * the other.
     */
    public static int ovalBlue = R.drawable.oval_blue;
    public static int ovalBlue2 = R.drawable.oval_blue_2;
    public static int ovalGreen = R.drawable.oval_green;
    public static int ovalGreen2 = R.drawable.oval_green_2;
    public static int ovalNone = R.drawable.oval_none;
    public static int ovalPurple = R.drawable.oval_purple;
    public static int ovalPurple2 = R.drawable.oval_purple_2;
    public static int ovalRed = R.drawable.oval_red;
    public static int ovalRed2 = R.drawable.oval_red_2;
    public static int ovalYellow = R.drawable.oval_yellow;
    public static int ovalYellow2 = R.drawable.oval_yellow_2;
    /**
     * progressBar, progressBarExceeded, progressBarFuture and progressBarFutureExceeded copy
     * progress_bar entries. progressExceeded, progressFuture, progressFutureExceeded and
     * progressNormal copy a separate progress_ set, so the two groups of four are different
     * resources.
     */
    public static int progressBar = R.drawable.progress_bar;
    public static int progressBarExceeded = R.drawable.progress_bar_exceeded;
    public static int progressBarFuture = R.drawable.progress_bar_future;
    public static int progressBarFutureExceeded = R.drawable.progress_bar_future_exceeded;
    public static int progressExceeded = R.drawable.progress_exceeded;
    public static int progressFuture = R.drawable.progress_future;
    public static int progressFutureExceeded = R.drawable.progress_future_exceeded;
    public static int progressNormal = R.drawable.progress_normal;
    public static int rewardDefault = R.drawable.reward_default;
    public static int rewardNone = R.drawable.reward_none;
    public static int rewardSilver = R.drawable.reward_silver;
    public static int saveUpPlanImage = R.drawable.save_up_plan_image;
    /**
     * selectedIcon, selectedIndicator and unselectedIcon copy three distinct entries.
     */
    public static int selectedIcon = R.drawable.selected_icon;
    public static int selectedIndicator = R.drawable.selected_indicator;
    /**
     * selectionAll, selectionNone and selectionPartial copy selection_ entries, while
     * selectionAllIcon, selectionNoneIcon and selectionPartialIcon copy the matching _icon
     * entries; the two triples are separate resources.
     */
    public static int selectionAll = R.drawable.selection_all;
    public static int selectionAllIcon = R.drawable.selection_all_icon;
    public static int selectionNone = R.drawable.selection_none;
    public static int selectionNoneIcon = R.drawable.selection_none_icon;
    public static int selectionPartial = R.drawable.selection_partial;
    public static int selectionPartialIcon = R.drawable.selection_partial_icon;
    public static int sumsHiddenIcon = R.drawable.sums_hidden_icon;
    public static int sumsShownIcon = R.drawable.sums_shown_icon;
    /**
     * templateFabDefault and templateFabSelected copy two entries, and fabIcon above is a third,
     * independent one.
     */
    public static int templateFabDefault = R.drawable.template_fab_default;
    public static int templateFabSelected = R.drawable.template_fab_selected;
    public static int tintableIcon = R.drawable.tintable_icon;
    public static int trackPlanImage = R.drawable.track_plan_image;
    /**
     * transfer, transferIcon and icTransfer are three distinct drawable entries, and
     * StringIds.transfer is a string id, not any of these.
     */
    public static int transfer = R.drawable.transfer;
    public static int transferIcon = R.drawable.transfer_icon;
    public static int unselectedIcon = R.drawable.unselected_icon;
}
