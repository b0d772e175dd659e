/*
 * Holds public static int fields in two groups: string001 to string336 are fixed integer literals,
 * and the named fields copy entries from the generated R.string class when the class is first
 * initialized. The literals never change with the resources, while the named fields follow
 * R.string on each build. No field is final, so reads are not compile-time constants: they cannot
 * be switch case labels or annotation values. Any assignment changes the value for every later
 * reader, with no synchronization around it. The class is abstract and declares no methods.
 */
package app.res2;

import su.fentelin.paymaster.R;

/**
 * Being abstract only blocks direct instantiation; there are no abstract methods, so a subclass
 * would compile with an empty body.
 */
public  abstract class StringIds {

    /**
     * Values rise with the suffix, starting at 2131951616 for string001 and increasing by exactly
     * one up to string028 at 2131951643.
     */
    public static int string001 = 2131951616;

    public static int string002 = 2131951617;

    public static int string003 = 2131951618;

    public static int string004 = 2131951619;

    public static int string005 = 2131951620;

    public static int string006 = 2131951621;

    public static int string007 = 2131951622;

    public static int string008 = 2131951623;

    public static int string009 = 2131951624;

    public static int string010 = 2131951625;

    public static int string011 = 2131951626;

    public static int string012 = 2131951627;

    public static int string013 = 2131951628;

    public static int string014 = 2131951629;

    public static int string015 = 2131951630;

    public static int string016 = 2131951631;

    public static int string017 = 2131951632;

    public static int string018 = 2131951633;

    public static int string019 = 2131951634;

    public static int string020 = 2131951635;

    public static int string021 = 2131951636;

    public static int string022 = 2131951637;

    public static int string023 = 2131951638;

    public static int string024 = 2131951639;

    public static int string025 = 2131951640;

    public static int string026 = 2131951641;

    public static int string027 = 2131951642;

    public static int string028 = 2131951643;

    /**
     * The run breaks here: string029 is 2131951645, skipping 2131951644, so from this point a
     * suffix can no longer be turned into a value by adding a fixed offset.
     */
    public static int string029 = 2131951645;

    public static int string030 = 2131951646;

    public static int string031 = 2131951647;

    public static int string032 = 2131951648;

    public static int string033 = 2131951649;

    public static int string034 = 2131951650;

    public static int string035 = 2131951651;

    public static int string036 = 2131951652;

    public static int string037 = 2131951653;

    public static int string038 = 2131951654;

    public static int string039 = 2131951655;

    /**
     * A wider gap follows: string039 is 2131951655 and string040 is 2131951688, a step of 33, so
     * the block lists individual values rather than a range.
     */
    public static int string040 = 2131951688;

    public static int string041 = 2131951689;

    public static int string042 = 2131951694;

    public static int string043 = 2131951696;

    public static int string044 = 2131951697;

    public static int string045 = 2131951702;

    public static int string046 = 2131951703;

    public static int string047 = 2131951704;

    public static int string048 = 2131951705;

    public static int string049 = 2131951706;

    public static int string050 = 2131951707;

    public static int string051 = 2131951708;

    public static int string052 = 2131951709;

    public static int string053 = 2131951710;

    public static int string054 = 2131951712;

    public static int string055 = 2131951715;

    public static int string056 = 2131951716;

    public static int string057 = 2131951717;

    public static int string058 = 2131951723;

    public static int string059 = 2131951725;

    public static int string060 = 2131951726;

    public static int string061 = 2131951727;

    public static int string062 = 2131951728;

    public static int string063 = 2131951731;

    public static int string064 = 2131951734;

    public static int string065 = 2131951735;

    public static int string066 = 2131951742;

    public static int string067 = 2131951746;

    public static int string068 = 2131951748;

    public static int string069 = 2131951749;

    public static int string070 = 2131951750;

    public static int string071 = 2131951752;

    public static int string072 = 2131951754;

    public static int string073 = 2131951755;

    public static int string074 = 2131951756;

    public static int string075 = 2131951757;

    public static int string076 = 2131951758;

    public static int string077 = 2131951761;

    public static int string078 = 2131951762;

    public static int string079 = 2131951763;

    public static int string080 = 2131951764;

    public static int string081 = 2131951765;

    public static int string082 = 2131951767;

    public static int string083 = 2131951768;

    public static int string084 = 2131951769;

    public static int string085 = 2131951770;

    public static int string086 = 2131951771;

    public static int string087 = 2131951774;

    public static int string088 = 2131951778;

    public static int string089 = 2131951779;

    public static int string090 = 2131951783;

    public static int string091 = 2131951785;

    public static int string092 = 2131951795;

    public static int string093 = 2131951796;

    public static int string094 = 2131951802;

    public static int string095 = 2131951813;

    public static int string096 = 2131951814;

    public static int string097 = 2131951815;

    public static int string098 = 2131951817;

    public static int string099 = 2131951818;

    public static int string100 = 2131951821;

    public static int string101 = 2131951823;

    public static int string102 = 2131951824;

    public static int string103 = 2131951825;

    public static int string104 = 2131951830;

    public static int string105 = 2131951831;

    public static int string106 = 2131951832;

    /**
     * string104 to string106 step by one, ending at 2131951832, but string107 is 2131951866, a
     * step of 34.
     */
    public static int string107 = 2131951866;

    public static int string108 = 2131951870;

    public static int string109 = 2131951872;

    public static int string110 = 2131951873;

    public static int string111 = 2131951874;

    public static int string112 = 2131951876;

    public static int string113 = 2131951877;

    public static int string114 = 2131951882;

    public static int string115 = 2131951883;

    public static int string116 = 2131951884;

    public static int string117 = 2131951894;

    public static int string118 = 2131951896;

    public static int string119 = 2131951898;

    public static int string120 = 2131951902;

    public static int string121 = 2131951903;

    public static int string122 = 2131951904;

    public static int string123 = 2131951912;

    public static int string124 = 2131951917;

    public static int string125 = 2131951918;

    public static int string126 = 2131951919;

    public static int string127 = 2131951920;

    public static int string128 = 2131951923;

    public static int string129 = 2131951925;

    public static int string130 = 2131951931;

    public static int string131 = 2131951932;

    public static int string132 = 2131951933;

    public static int string133 = 2131951953;

    public static int string134 = 2131951954;

    public static int string135 = 2131951956;

    public static int string136 = 2131951958;

    public static int string137 = 2131951964;

    public static int string138 = 2131951965;

    public static int string139 = 2131951968;

    public static int string140 = 2131951969;

    public static int string141 = 2131951971;

    public static int string142 = 2131951973;

    public static int string143 = 2131951976;

    public static int string144 = 2131951977;

    public static int string145 = 2131951985;

    public static int string146 = 2131951986;

    public static int string147 = 2131951987;

    public static int string148 = 2131951988;

    public static int string149 = 2131951989;

    public static int string150 = 2131951992;

    public static int string151 = 2131951993;

    public static int string152 = 2131951994;

    public static int string153 = 2131951995;

    public static int string154 = 2131951996;

    public static int string155 = 2131951997;

    public static int string156 = 2131951998;

    public static int string157 = 2131951999;

    /**
     * string153 at 2131951995 through string164 at 2131952006 step by exactly one, and string165
     * then jumps to 2131952019.
     */
    public static int string158 = 2131952000;

    public static int string159 = 2131952001;

    public static int string160 = 2131952002;

    public static int string161 = 2131952003;

    public static int string162 = 2131952004;

    public static int string163 = 2131952005;

    public static int string164 = 2131952006;

    public static int string165 = 2131952019;

    public static int string166 = 2131952021;

    public static int string167 = 2131952022;

    public static int string168 = 2131952023;

    public static int string169 = 2131952032;

    public static int string170 = 2131952033;

    public static int string171 = 2131952038;

    public static int string172 = 2131952040;

    public static int string173 = 2131952041;

    public static int string174 = 2131952051;

    public static int string175 = 2131952056;

    public static int string176 = 2131952058;

    public static int string177 = 2131952064;

    public static int string178 = 2131952068;

    public static int string179 = 2131952069;

    public static int string180 = 2131952070;

    public static int string181 = 2131952073;

    public static int string182 = 2131952074;

    public static int string183 = 2131952080;

    public static int string184 = 2131952081;

    public static int string185 = 2131952086;

    public static int string186 = 2131952087;

    public static int string187 = 2131952091;

    public static int string188 = 2131952092;

    public static int string189 = 2131952093;

    public static int string190 = 2131952094;

    public static int string191 = 2131952117;

    public static int string192 = 2131952118;

    public static int string193 = 2131952123;

    public static int string194 = 2131952124;

    public static int string195 = 2131952125;

    public static int string196 = 2131952126;

    public static int string197 = 2131952127;

    public static int string198 = 2131952128;

    public static int string199 = 2131952129;

    public static int string200 = 2131952130;

    public static int string201 = 2131952131;

    public static int string202 = 2131952132;

    public static int string203 = 2131952133;

    public static int string204 = 2131952134;

    public static int string205 = 2131952135;

    public static int string206 = 2131952136;

    public static int string207 = 2131952138;

    public static int string208 = 2131952145;

    public static int string209 = 2131952147;

    public static int string210 = 2131952148;

    public static int string211 = 2131952151;

    /**
     * string211 is 2131952151 and string212 is 2131952225, a step of 74.
     */
    public static int string212 = 2131952225;

    public static int string213 = 2131952228;

    public static int string214 = 2131952229;

    public static int string215 = 2131952252;

    public static int string216 = 2131952253;

    public static int string217 = 2131952259;

    public static int string218 = 2131952262;

    public static int string219 = 2131952263;

    public static int string220 = 2131952264;

    public static int string221 = 2131952265;

    public static int string222 = 2131952266;

    public static int string223 = 2131952267;

    public static int string224 = 2131952268;

    public static int string225 = 2131952332;

    public static int string226 = 2131952333;

    public static int string227 = 2131952334;

    public static int string228 = 2131952339;

    public static int string229 = 2131952341;

    public static int string230 = 2131952343;

    public static int string231 = 2131952344;

    public static int string232 = 2131952346;

    public static int string233 = 2131952347;

    public static int string234 = 2131952350;

    public static int string235 = 2131952351;

    public static int string236 = 2131952352;

    public static int string237 = 2131952356;

    public static int string238 = 2131952358;

    public static int string239 = 2131952360;

    public static int string240 = 2131952361;

    public static int string241 = 2131952362;

    public static int string242 = 2131952364;

    public static int string243 = 2131952370;

    /**
     * string243 to string244 jumps 97, from 2131952370 to 2131952467.
     */
    public static int string244 = 2131952467;

    public static int string245 = 2131952469;

    public static int string246 = 2131952470;

    public static int string247 = 2131952471;

    public static int string248 = 2131952476;

    public static int string249 = 2131952478;

    public static int string250 = 2131952480;

    public static int string251 = 2131952481;

    public static int string252 = 2131952484;

    public static int string253 = 2131952485;

    public static int string254 = 2131952486;

    public static int string255 = 2131952487;

    public static int string256 = 2131952488;

    public static int string257 = 2131952489;

    public static int string258 = 2131952491;

    public static int string259 = 2131952494;

    public static int string260 = 2131952503;

    public static int string261 = 2131952504;

    public static int string262 = 2131952507;

    public static int string263 = 2131952509;

    public static int string264 = 2131952513;

    public static int string265 = 2131952534;

    public static int string266 = 2131952536;

    public static int string267 = 2131952537;

    public static int string268 = 2131952538;

    public static int string269 = 2131952539;

    public static int string270 = 2131952540;

    public static int string271 = 2131952542;

    public static int string272 = 2131952550;

    public static int string273 = 2131952551;

    public static int string274 = 2131952555;

    public static int string275 = 2131952557;

    public static int string276 = 2131952558;

    public static int string277 = 2131952573;

    public static int string278 = 2131952576;

    public static int string279 = 2131952577;

    public static int string280 = 2131952578;

    public static int string281 = 2131952579;

    public static int string282 = 2131952580;

    public static int string283 = 2131952586;

    public static int string284 = 2131952593;

    public static int string285 = 2131952597;

    public static int string286 = 2131952599;

    public static int string287 = 2131952608;

    public static int string288 = 2131952620;

    public static int string289 = 2131952621;

    public static int string290 = 2131952623;

    public static int string291 = 2131952624;

    public static int string292 = 2131952626;

    public static int string293 = 2131952638;

    public static int string294 = 2131952639;

    public static int string295 = 2131952645;

    public static int string296 = 2131952650;

    public static int string297 = 2131952663;

    public static int string298 = 2131952664;

    public static int string299 = 2131952665;

    public static int string300 = 2131952666;

    public static int string301 = 2131952668;

    /**
     * string302 is a literal field and is distinct from the named field string_302 further down,
     * which copies R.string.string_302; the two need not be equal.
     */
    public static int string302 = 2131952671;

    public static int string303 = 2131952672;

    public static int string304 = 2131952673;

    public static int string305 = 2131952679;

    public static int string306 = 2131952680;

    public static int string307 = 2131952681;

    public static int string308 = 2131952682;

    public static int string309 = 2131952683;

    public static int string310 = 2131952684;

    public static int string311 = 2131952686;

    public static int string312 = 2131952687;

    public static int string313 = 2131952689;

    public static int string314 = 2131952690;

    public static int string315 = 2131952691;

    public static int string316 = 2131952693;

    public static int string317 = 2131952694;

    public static int string318 = 2131952695;

    public static int string319 = 2131952704;

    public static int string320 = 2131952706;

    public static int string321 = 2131952714;

    public static int string322 = 2131952716;

    public static int string323 = 2131952717;

    public static int string324 = 2131952723;

    public static int string325 = 2131952724;

    public static int string326 = 2131952726;

    public static int string327 = 2131952728;

    public static int string328 = 2131952730;

    public static int string329 = 2131952731;

    public static int string330 = 2131952732;

    public static int string331 = 2131952733;

    public static int string332 = 2131952734;

    public static int string333 = 2131952735;

    public static int string334 = 2131952746;

    public static int string335 = 2131952747;

    /**
     * string336 holds the largest literal, 2131952748. The numbered names are only sequence
     * labels, so a new field can be appended after it without touching earlier ones.
     */
    public static int string336 = 2131952748;

    // Resources named by the code, resolved through the generated R class.
    public static int account_line_tap = R.string.account_line_tap;
    /**
     * Each named field copies the R.string entry with the same or a closely spelled name. A few
     * differ in spelling only, such as chartTitle, which copies R.string.chart_title.
     */
    public static int accounts = R.string.accounts;
    /**
     * accounts, accountsLabel, accountsSheetName and accountsTitle are four distinct entries; the
     * same holds for categories and categoriesTitle.
     */
    public static int accountsLabel = R.string.accountsLabel;
    public static int accountsSheetName = R.string.accountsSheetName;
    public static int accountsTitle = R.string.accountsTitle;
    public static int actionRowTitle = R.string.actionRowTitle;
    public static int addAccountText = R.string.addAccountText;
    public static int addCategory = R.string.addCategory;
    public static int add_accounts = R.string.add_accounts;
    public static int allow_sms_permission_for_correct_working = R.string.allow_sms_permission_for_correct_working;
    public static int already_subscribed = R.string.already_subscribed;
    public static int amountFormat = R.string.amountFormat;
    public static int average_annual_values = R.string.average_annual_values;
    public static int average_monthly_values = R.string.average_monthly_values;
    /**
     * background and deleted also exist in ColorIds, and transfer exists in DrawableIds. The class
     * qualifier decides whether a string, color or drawable id is read.
     */
    public static int background = R.string.background;
    public static int backup_period = R.string.backup_period;
    public static int biometric_dialog_message = R.string.biometric_dialog_message;
    public static int biometric_prompt_title = R.string.biometric_prompt_title;
    public static int blacklistedMessage = R.string.blacklistedMessage;
    /**
     * btn_cancel, cancel and cancelLabel copy three distinct R.string entries, so replacing one
     * with another compiles but references a different string resource.
     */
    public static int btn_cancel = R.string.btn_cancel;
    public static int budgetsTitle = R.string.budgetsTitle;
    public static int canNotPayASubscriptionTitle = R.string.canNotPayASubscriptionTitle;
    public static int cancel = R.string.cancel;
    public static int cancelLabel = R.string.cancelLabel;
    public static int categories = R.string.categories;
    public static int categoriesTitle = R.string.categoriesTitle;
    public static int category_structure = R.string.category_structure;
    public static int chartCategoriesTitle = R.string.chartCategoriesTitle;
    public static int chartCurrenciesTitle = R.string.chartCurrenciesTitle;
    public static int chartExpensesIncomesTitle = R.string.chartExpensesIncomesTitle;
    public static int chartPieTitle = R.string.chartPieTitle;
    public static int chartStatesTitle = R.string.chartStatesTitle;
    /**
     * chartTitle and chart_title both copy R.string.chart_title and therefore always hold the same
     * value.
     */
    public static int chartTitle = R.string.chart_title;
    public static int chart_title = R.string.chart_title;
    public static int chartsTitle = R.string.chartsTitle;
    public static int clipboardEmpty = R.string.clipboardEmpty;
    public static int confirmDelete = R.string.confirmDelete;
    public static int currenciesTitle = R.string.currenciesTitle;
    public static int currencies_list = R.string.currencies_list;
    public static int currencyPairError = R.string.currencyPairError;
    public static int daily_values = R.string.daily_values;
    public static int dataSafeTitle = R.string.dataSafeTitle;
    public static int daySuffix = R.string.daySuffix;
    public static int deleteAllButton = R.string.deleteAllButton;
    public static int deleteAllCategories = R.string.deleteAllCategories;
    public static int deleteAllGoals = R.string.deleteAllGoals;
    public static int deleteAllProjects = R.string.deleteAllProjects;
    public static int deleteAllTransactions = R.string.deleteAllTransactions;
    public static int deleteBudgets = R.string.deleteBudgets;
    public static int deleteScheduledTransactions = R.string.deleteScheduledTransactions;
    public static int deleteSharing = R.string.deleteSharing;
    public static int deleteTags = R.string.deleteTags;
    public static int deleted = R.string.deleted;
    public static int dialog_projects_text = R.string.dialog_projects_text;
    /**
     * do_restart_when_changed_language and need_restart further down copy separate entries.
     */
    public static int do_restart_when_changed_language = R.string.do_restart_when_changed_language;
    public static int downgrade = R.string.downgrade;
    public static int downgrade_rustore = R.string.downgrade_rustore;
    public static int drive = R.string.drive;
    public static int error_file_too_big = R.string.error_file_too_big;
    public static int error_insufficient_storage = R.string.error_insufficient_storage;
    public static int error_unauthorized = R.string.error_unauthorized;
    /**
     * expenses and expenses_label are separate R.string entries, as are income, incomes and
     * income_label; the look-alike names do not point to one resource.
     */
    public static int expenses = R.string.expenses;
    public static int expenses_label = R.string.expenses_label;
    public static int exportTitle = R.string.exportTitle;
    public static int first_day_month = R.string.first_day_month;
    public static int first_weekday = R.string.first_weekday;
    public static int fortune = R.string.fortune;
    public static int freeAmount = R.string.freeAmount;
    public static int freeLabel = R.string.freeLabel;
    public static int fund_replenishment = R.string.fund_replenishment;
    public static int fund_withdrawal = R.string.fund_withdrawal;
    public static int fundsTitle = R.string.fundsTitle;
    public static int goalProgress = R.string.goalProgress;
    public static int goal_empty_title = R.string.goal_empty_title;
    public static int goals = R.string.goals;
    public static int goldRewardTitle = R.string.goldRewardTitle;
    public static int googleAccountMissing = R.string.googleAccountMissing;
    /**
     * The five hint fields copy five separate entries. recognitionFailed and recognitionTimeout
     * further down are different entries again, not aliases of hintNotRecognized or hintTimeOut.
     */
    public static int hintFilteredBlacklist = R.string.hintFilteredBlacklist;
    public static int hintFilteredWhitelist = R.string.hintFilteredWhitelist;
    public static int hintNotRecognized = R.string.hintNotRecognized;
    public static int hintRejected = R.string.hintRejected;
    public static int hintTimeOut = R.string.hintTimeOut;
    public static int home_screen = R.string.home_screen;
    public static int howToCancelTheSubscriptionTitle = R.string.howToCancelTheSubscriptionTitle;
    public static int howToSetUpSmsRecognitionTitle = R.string.howToSetUpSmsRecognitionTitle;
    public static int howToSetupPushNotificationsRecognitionTitle = R.string.howToSetupPushNotificationsRecognitionTitle;
    public static int howToStartFromTheScratchTitle = R.string.howToStartFromTheScratchTitle;
    public static int howToTransferDataToANewPhoneTitle = R.string.howToTransferDataToANewPhoneTitle;
    public static int how_to_change_country_rate = R.string.how_to_change_country_rate;
    public static int how_to_delete_accounts = R.string.how_to_delete_accounts;
    public static int how_to_delete_data = R.string.how_to_delete_data;
    public static int ignore_duplicate = R.string.ignore_duplicate;
    public static int ignore_duplicate_option = R.string.ignore_duplicate_option;
    public static int importCategories = R.string.importCategories;
    public static int income = R.string.income;
    public static int income_and_expenses = R.string.income_and_expenses;
    public static int income_label = R.string.income_label;
    public static int incomes = R.string.incomes;
    public static int introHeader = R.string.introHeader;
    public static int introItemOneSubtitle = R.string.introItemOneSubtitle;
    public static int introItemTwoSubtitle = R.string.introItemTwoSubtitle;
    public static int introTitle = R.string.introTitle;
    public static int jointAccountingTitle = R.string.jointAccountingTitle;
    public static int labelAll = R.string.labelAll;
    public static int labelFormat = R.string.labelFormat;
    public static int labelPopular = R.string.labelPopular;
    public static int labelRecent = R.string.labelRecent;
    public static int label_transfer = R.string.label_transfer;
    /**
     * Thirteen language fields follow, each copying its own R.string entry.
     */
    public static int languageAr = R.string.languageAr;
    public static int languageChS = R.string.languageChS;
    public static int languageChT = R.string.languageChT;
    public static int languageDe = R.string.languageDe;
    public static int languageEnglish = R.string.languageEnglish;
    public static int languageEsp = R.string.languageEsp;
    public static int languageFr = R.string.languageFr;
    public static int languageJap = R.string.languageJap;
    public static int languageKo = R.string.languageKo;
    public static int languagePt = R.string.languagePt;
    public static int languageRussian = R.string.languageRussian;
    public static int languageTur = R.string.languageTur;
    public static int languageUk = R.string.languageUk;
    public static int limitCountTitle = R.string.limitCountTitle;
    public static int limitNoCountTitle = R.string.limitNoCountTitle;
    /**
     * listItemAddText and list_add_item copy two different entries.
     */
    public static int listItemAddText = R.string.listItemAddText;
    public static int list_add_item = R.string.list_add_item;
    public static int loansAndDebtsTitle = R.string.loansAndDebtsTitle;
    public static int main = R.string.main;
    public static int managePlanTitle = R.string.managePlanTitle;
    public static int memberAlreadyAdded = R.string.memberAlreadyAdded;
    public static int memberNotFound = R.string.memberNotFound;
    public static int memberScreenTitle = R.string.memberScreenTitle;
    public static int membersLoadError = R.string.membersLoadError;
    public static int membersTitle = R.string.membersTitle;
    public static int month = R.string.month;
    public static int need_restart = R.string.need_restart;
    public static int new_transaction = R.string.new_transaction;
    public static int noChartData = R.string.noChartData;
    public static int noMember = R.string.noMember;
    public static int no_data = R.string.no_data;
    public static int noteFormat = R.string.noteFormat;
    /**
     * notification_of_percent_day, notification_of_percent_month and notification_of_percent_week
     * copy three separate entries.
     */
    public static int notification_of_percent_day = R.string.notification_of_percent_day;
    public static int notification_of_percent_month = R.string.notification_of_percent_month;
    public static int notification_of_percent_week = R.string.notification_of_percent_week;
    public static int notifications = R.string.notifications;
    public static int ok = R.string.ok;
    public static int oneShotTitle = R.string.oneShotTitle;
    public static int paidSubscriptionIsNotWorkingTitle = R.string.paidSubscriptionIsNotWorkingTitle;
    public static int paymaster_replenishment_funds_label = R.string.paymaster_replenishment_funds_label;
    public static int perMonth = R.string.perMonth;
    public static int perYear = R.string.perYear;
    /**
     * period_day, period_month, period_week and period_year are separate from month, week and
     * year, from perMonth and perYear, and from subscriptionMonth and subscriptionYear; each field
     * copies its own entry.
     */
    public static int period_day = R.string.period_day;
    public static int period_month = R.string.period_month;
    public static int period_week = R.string.period_week;
    public static int period_year = R.string.period_year;
    /**
     * periodicTitle, periodic_transactions_title and type_periodic, like oneShotTitle and
     * type_one_shot, copy separate entries.
     */
    public static int periodicTitle = R.string.periodicTitle;
    public static int periodic_transactions_title = R.string.periodic_transactions_title;
    public static int photos_size = R.string.photos_size;
    /**
     * The planFeature fields are declared in string order, so planFeature10 to planFeature14 sit
     * between planFeature1 and planFeature2. Declaration order has no effect on the values, since
     * no initializer in this class reads another field.
     */
    public static int planFeature1 = R.string.planFeature1;
    public static int planFeature10 = R.string.planFeature10;
    public static int planFeature11 = R.string.planFeature11;
    public static int planFeature12 = R.string.planFeature12;
    public static int planFeature13 = R.string.planFeature13;
    public static int planFeature14 = R.string.planFeature14;
    public static int planFeature2 = R.string.planFeature2;
    public static int planFeature3 = R.string.planFeature3;
    public static int planFeature4 = R.string.planFeature4;
    public static int planFeature5 = R.string.planFeature5;
    public static int planFeature7 = R.string.planFeature7;
    public static int planFeature8 = R.string.planFeature8;
    public static int planFeature9 = R.string.planFeature9;
    public static int priceTitle = R.string.priceTitle;
    public static int projectTitle = R.string.projectTitle;
    public static int projectsInfoMessage = R.string.projectsInfoMessage;
    public static int projectsTitle = R.string.projectsTitle;
    public static int push = R.string.push;
    public static int recognitionFailed = R.string.recognitionFailed;
    public static int recognitionTimeout = R.string.recognitionTimeout;
    public static int reminderMessage = R.string.reminderMessage;
    public static int reminderNotificationText = R.string.reminderNotificationText;
    public static int reminderNotificationTitle = R.string.reminderNotificationTitle;
    public static int reminderTitle = R.string.reminderTitle;
    public static int saveUpPlanSlogan = R.string.saveUpPlanSlogan;
    public static int saveUpPlanTitle = R.string.saveUpPlanTitle;
    public static int scheduledTransactionsTitle = R.string.scheduledTransactionsTitle;
    public static int select_account_message = R.string.select_account_message;
    /**
     * separatorFirst, separatorSecond and separatorThird each copy their own R.string entry;
     * nothing in this class ties them together.
     */
    public static int separatorFirst = R.string.separatorFirst;
    public static int separatorSecond = R.string.separatorSecond;
    public static int separatorThird = R.string.separatorThird;
    public static int settings = R.string.settings;
    public static int shareChooserTitle = R.string.shareChooserTitle;
    public static int sms = R.string.sms;
    public static int smsAccessRequired = R.string.smsAccessRequired;
    public static int smsAndPushNotificationsAreNotAutomaticallyRecognizedTitle = R.string.smsAndPushNotificationsAreNotAutomaticallyRecognizedTitle;
    public static int smsAndPushNotificationsRecognitionTitle = R.string.smsAndPushNotificationsRecognitionTitle;
    public static int smsRationale = R.string.smsRationale;
    public static int smsRecognitionUnavailable = R.string.smsRecognitionUnavailable;
    public static int statistics = R.string.statistics;
    public static int string_302 = R.string.string_302;
    public static int string_select_account = R.string.string_select_account;
    public static int subscriptionMonth = R.string.subscriptionMonth;
    public static int subscriptionYear = R.string.subscriptionYear;
    public static int summaryFormat = R.string.summaryFormat;
    public static int swipeActionCopy = R.string.swipeActionCopy;
    public static int swipeActionDelete = R.string.swipeActionDelete;
    public static int swipeActionEdit = R.string.swipeActionEdit;
    public static int tab_scheduled = R.string.tab_scheduled;
    public static int tagsTitle = R.string.tagsTitle;
    public static int trackPlanSlogan = R.string.trackPlanSlogan;
    public static int trackPlanTitle = R.string.trackPlanTitle;
    public static int transactionCreationTitle = R.string.transactionCreationTitle;
    public static int transactionTypeTitle = R.string.transactionTypeTitle;
    public static int transactions = R.string.transactions;
    public static int transactionsSheetName = R.string.transactionsSheetName;
    public static int transfer = R.string.transfer;
    public static int transferTitle = R.string.transferTitle;
    public static int type_one_shot = R.string.type_one_shot;
    public static int type_periodic = R.string.type_periodic;
    public static int week = R.string.week;
    public static int widgetNotice = R.string.widgetNotice;
    public static int year = R.string.year;
    /**
     * goal_progress_amount and splitTitle sit after year, outside the alphabetical order of the
     * rest, yet behave like every other named field. goal_progress_amount is separate from
     * goalProgress.
     */
    public static int goal_progress_amount = R.string.goal_progress_amount;
    public static int splitTitle = R.string.splitTitle;
}
