/*
 * Holds style ids in two kinds of field. Lettered fields take literal values and come in an _ALT
 * group and a plain group; each letter has a 0 variant, and letters A to G in the plain group also
 * have a 1 variant. ResourceKeys reads the lettered fields once, while building its shared keys.
 * Named fields after them copy ids from the generated R class at class initialization: mostly
 * strings, but also raw and style resources. None is final, so a later reassignment reaches only
 * readers that look after it.
 */
package app.resources2;

import su.fentelin.paymaster.R;

/**
 * Abstract, blocking direct instantiation; everything here is static.
 */
public abstract class StyleIds {
    /**
     * _ALT fields run in letter pairs, X_ALT then X0_ALT, for every letter A to Z. In ResourceKeys
     * each is read by the key with the uppercase name, for example STYLE_A_ALT by KEY_A and
     * STYLE_A0_ALT by KEY_A0.
     */
    public static int STYLE_A_ALT = 2131951822;

    public static int STYLE_A0_ALT = 2131952514;

    public static int STYLE_B_ALT = 2131951837;

    public static int STYLE_B0_ALT = 2131952515;

    public static int STYLE_C_ALT = 2131951881;

    public static int STYLE_C0_ALT = 2131952516;

    public static int STYLE_D_ALT = 2131951885;

    public static int STYLE_D0_ALT = 2131952517;

    public static int STYLE_E_ALT = 2131951886;

    public static int STYLE_E0_ALT = 2131952518;

    public static int STYLE_F_ALT = 2131951887;

    public static int STYLE_F0_ALT = 2131952519;

    public static int STYLE_G_ALT = 2131951888;

    public static int STYLE_G0_ALT = 2131952520;

    public static int STYLE_H_ALT = 2131951889;

    public static int STYLE_H0_ALT = 2131952521;

    public static int STYLE_I_ALT = 2131951890;

    public static int STYLE_I0_ALT = 2131952530;

    public static int STYLE_J_ALT = 2131951891;

    public static int STYLE_J0_ALT = 2131952532;

    public static int STYLE_K_ALT = 2131951892;

    public static int STYLE_K0_ALT = 2131952533;

    public static int STYLE_L_ALT = 2131951893;

    public static int STYLE_L0_ALT = 2131952535;

    public static int STYLE_M_ALT = 2131951898;

    public static int STYLE_M0_ALT = 2131952574;

    public static int STYLE_N_ALT = 2131951915;

    public static int STYLE_N0_ALT = 2131952581;

    public static int STYLE_O_ALT = 2131951921;

    public static int STYLE_O0_ALT = 2131952587;

    public static int STYLE_P_ALT = 2131951928;

    public static int STYLE_P0_ALT = 2131952596;

    public static int STYLE_Q_ALT = 2131951959;

    public static int STYLE_Q0_ALT = 2131952651;

    /**
     * Read by KEY_R, the first key ResourceKeys builds, so reading it is what first initializes
     * StyleIds from there. That initialization also runs every R-based assignment at the bottom of
     * this class, so an R field that fails to resolve surfaces during ResourceKeys setup.
     */
    public static int STYLE_R_ALT = 2131951962;

    public static int STYLE_R0_ALT = 2131952652;

    public static int STYLE_S_ALT = 2131952007;

    public static int STYLE_S0_ALT = 2131952653;

    public static int STYLE_T_ALT = 2131952010;

    public static int STYLE_T0_ALT = 2131952674;

    public static int STYLE_U_ALT = 2131952024;

    public static int STYLE_U0_ALT = 2131952684;

    public static int STYLE_V_ALT = 2131952026;

    public static int STYLE_V0_ALT = 2131952685;

    public static int STYLE_W_ALT = 2131952028;

    public static int STYLE_W0_ALT = 2131952692;

    public static int STYLE_X_ALT = 2131952035;

    public static int STYLE_X0_ALT = 2131952701;

    public static int STYLE_Y_ALT = 2131952036;

    public static int STYLE_Y0_ALT = 2131952702;

    public static int STYLE_Z_ALT = 2131952048;

    public static int STYLE_Z0_ALT = 2131952713;

    /**
     * Plain fields run in groups X, X0 and, up to G, X1. ResourceKeys reads each through the key
     * with the lowercase name, for example STYLE_A by KEY_a, STYLE_A0 by KEY_a0 and STYLE_A1 by
     * KEY_a1.
     */
    public static int STYLE_A = 2131951658;

    public static int STYLE_A0 = 2131952049;

    public static int STYLE_A1 = 2131952715;

    public static int STYLE_B = 2131951693;

    public static int STYLE_B0 = 2131952050;

    public static int STYLE_B1 = 2131952736;

    public static int STYLE_C = 2131951698;

    public static int STYLE_C0 = 2131952052;

    public static int STYLE_C1 = 2131952743;

    public static int STYLE_D = 2131951700;

    public static int STYLE_D0 = 2131952057;

    public static int STYLE_D1 = 2131952744;

    public static int STYLE_E = 2131951701;

    public static int STYLE_E0 = 2131952060;

    public static int STYLE_E1 = 2131952745;

    public static int STYLE_F = 2131951711;

    public static int STYLE_F0 = 2131952075;

    public static int STYLE_F1 = 2131952749;

    public static int STYLE_G = 2131951718;

    public static int STYLE_G0 = 2131952076;

    public static int STYLE_G1 = 2131952750;

    public static int STYLE_H = 2131951719;

    /**
     * From H onward the plain group has no 1 variant; STYLE_G1 is the last of them.
     */
    public static int STYLE_H0 = 2131952079;

    public static int STYLE_I = 2131951721;

    public static int STYLE_I0 = 2131952114;

    public static int STYLE_J = 2131951730;

    public static int STYLE_J0 = 2131952115;

    public static int STYLE_K = 2131951731;

    public static int STYLE_K0 = 2131952139;

    public static int STYLE_L = 2131951732;

    public static int STYLE_L0 = 2131952140;

    public static int STYLE_M = 2131951733;

    public static int STYLE_M0 = 2131952142;

    public static int STYLE_N = 2131951772;

    public static int STYLE_N0 = 2131952144;

    public static int STYLE_O = 2131951773;

    public static int STYLE_O0 = 2131952227;

    public static int STYLE_P = 2131951776;

    public static int STYLE_P0 = 2131952260;

    public static int STYLE_Q = 2131951777;

    public static int STYLE_Q0 = 2131952261;

    public static int STYLE_R = 2131951784;

    public static int STYLE_R0 = 2131952331;

    public static int STYLE_S = 2131951786;

    public static int STYLE_S0 = 2131952342;

    public static int STYLE_T = 2131951787;

    public static int STYLE_T0 = 2131952354;

    public static int STYLE_U = 2131951794;

    public static int STYLE_U0 = 2131952357;

    public static int STYLE_V = 2131951798;

    public static int STYLE_V0 = 2131952359;

    public static int STYLE_W = 2131951815;

    public static int STYLE_W0 = 2131952366;

    public static int STYLE_X = 2131951817;

    public static int STYLE_X0 = 2131952472;

    public static int STYLE_Y = 2131951819;

    public static int STYLE_Y0 = 2131952483;

    public static int STYLE_Z = 2131951820;

    public static int STYLE_Z0 = 2131952499;

    // Resources named by the code, resolved through the generated R class.
    public static int HowToChangeNumberRate = R.raw.how_to_change_number_rate;
    /**
     * Named fields reference R entries by name, so renaming or removing a resource without
     * updating its field here stops the class from compiling. The HowTo fields read raw resources
     * whose R names are in snake_case, unlike the field names.
     */
    public static int HowToDeleteAnAccount = R.raw.how_to_delete_an_account;
    public static int HowToDeleteData = R.raw.how_to_delete_data;
    /**
     * From here the ids are string resources, apart from the two style ids noted below.
     */
    public static int actionItemLabel = R.string.actionItemLabel;
    public static int alertMessage = R.string.alertMessage;
    public static int cannotLinkSelf = R.string.cannotLinkSelf;
    public static int cardAccount = R.string.cardAccount;
    public static int categoryTitle = R.string.categoryTitle;
    public static int deleteMemberMessage = R.string.deleteMemberMessage;
    /**
     * error_backup, period_quarter, period_two_weeks, tab_templates and transaction_templates keep
     * snake_case names matching their R entries.
     */
    public static int error_backup = R.string.error_backup;
    public static int firstActionLabel = R.string.firstActionLabel;
    public static int firstMonth = R.string.firstMonth;
    public static int goalList = R.string.goalList;
    public static int goalTemplates = R.string.goalTemplates;
    public static int googleTrialMessage = R.string.googleTrialMessage;
    /**
     * A style id from R.style, not a string id, despite its place among the strings.
     */
    public static int htmlDialog = R.style.htmlDialog;
    public static int invalidLink = R.string.invalidLink;
    public static int linkExpired = R.string.linkExpired;
    public static int linkParsingError = R.string.linkParsingError;
    public static int memberTitle = R.string.memberTitle;
    /**
     * Also a style id from R.style; it has to go where a style is expected, not a string.
     */
    public static int numberPickerTitle = R.style.numberPickerTitle;
    public static int operationExecution = R.string.operationExecution;
    public static int operationFunding = R.string.operationFunding;
    public static int period_quarter = R.string.period_quarter;
    public static int period_two_weeks = R.string.period_two_weeks;
    public static int planFeature6 = R.string.planFeature6;
    public static int secondActionLabel = R.string.secondActionLabel;
    public static int secondMonth = R.string.secondMonth;
    public static int senderAdapter = R.string.senderAdapter;
    public static int storageOptionTitle = R.string.storageOptionTitle;
    public static int systemThemeName = R.string.systemThemeName;
    public static int tab_templates = R.string.tab_templates;
    public static int templateTitle = R.string.templateTitle;
    public static int templates = R.string.templates;
    public static int thirdMonth = R.string.thirdMonth;
    public static int transaction_templates = R.string.transaction_templates;
    public static int transferLabel = R.string.transferLabel;
    public static int transferTitle = R.string.transferTitle;
    public static int walletAccount = R.string.walletAccount;
    public static int wordsStyle = R.string.wordsStyle;
    public static int yandexDisk = R.string.yandexDisk;
    /**
     * Placed after the alphabetical run above; the order affects only the order of assignment
     * during initialization, which runs top to bottom.
     */
    public static int shareInstruction = R.string.shareInstruction;
}
