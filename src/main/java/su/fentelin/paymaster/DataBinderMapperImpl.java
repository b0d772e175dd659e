/*
 * Resolves layout resource ids to binding objects for the androidx data binding framework, which
 * this class serves by extending DataBinderMapper. getDataBinder first turns a layout id into a
 * dense index from 1 to 98 through keyToIndex and rejects a root view without a tag. It then hands
 * the index to one of two switch helpers, split at 50, which compare the root tag with an exact
 * string and construct the matching binding class. getLayoutId runs the other way, from a tag
 * string to a layout id. convertBrIdToString turns a numeric bindable-property id into its name,
 * and collectDependencies supplies two further mappers. All three lookup tables are static, filled
 * once in static initializers and only read by the methods here.
 */
package su.fentelin.paymaster;

import app.res.LayoutIds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import su.fentelin.paymaster.databinding.ActivityEditTransactionsDividersBindingImpl;
import su.fentelin.paymaster.databinding.ActivityNewAccountBindingImpl;
import su.fentelin.paymaster.databinding.ActivityNewBudgetBindingImpl;
import su.fentelin.paymaster.databinding.ActivityNewSeparatorBindingImpl;
import su.fentelin.paymaster.databinding.ActivityNewTransactionBindingImpl;
import su.fentelin.paymaster.databinding.ActivityQrBindingImpl;
import su.fentelin.paymaster.databinding.ActivityWebQrBindingImpl;
import su.fentelin.paymaster.databinding.BarChartFragmentBindingImpl;
import su.fentelin.paymaster.databinding.BudgetDialogLayoutBindingImpl;
import su.fentelin.paymaster.databinding.CategoryTransactionsActivityBindingImpl;
import su.fentelin.paymaster.databinding.ChartCategoryFragmentBindingImpl;
import su.fentelin.paymaster.databinding.CurrenciesChartItemBindingImpl;
import su.fentelin.paymaster.databinding.ExportTransactionsActivityBindingImpl;
import su.fentelin.paymaster.databinding.FragmentAddEditGoalBindingImpl;
import su.fentelin.paymaster.databinding.FragmentAddEditNumberBindingImpl;
import su.fentelin.paymaster.databinding.FragmentAddEditWordAccountBindingImpl;
import su.fentelin.paymaster.databinding.FragmentAddEditWordCategoryBindingImpl;
import su.fentelin.paymaster.databinding.FragmentBlacklistBindingImpl;
import su.fentelin.paymaster.databinding.FragmentBudgetBindingImpl;
import su.fentelin.paymaster.databinding.FragmentChartCurrenciesBindingImpl;
import su.fentelin.paymaster.databinding.FragmentCurrenciesSettingsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentCurrencySymbolsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentDetailedRequestsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentFaqBindingImpl;
import su.fentelin.paymaster.databinding.FragmentIntroDemoBindingImpl;
import su.fentelin.paymaster.databinding.FragmentIntroHelpBindingImpl;
import su.fentelin.paymaster.databinding.FragmentIntroPermissionsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentIntroWelcomeBindingImpl;
import su.fentelin.paymaster.databinding.FragmentJointBindingImpl;
import su.fentelin.paymaster.databinding.FragmentMainScreenBindingImpl;
import su.fentelin.paymaster.databinding.FragmentMemberBindingImpl;
import su.fentelin.paymaster.databinding.FragmentMessagesBindingImpl;
import su.fentelin.paymaster.databinding.FragmentPeriodicTransactionBindingImpl;
import su.fentelin.paymaster.databinding.FragmentProjectBarChartBindingImpl;
import su.fentelin.paymaster.databinding.FragmentProjectBindingImpl;
import su.fentelin.paymaster.databinding.FragmentProjectsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentServerRequestsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentSettingsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentTransactionsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentWordAccountsBindingImpl;
import su.fentelin.paymaster.databinding.FragmentWordCategoriesBindingImpl;
import su.fentelin.paymaster.databinding.IntroListItemBindingImpl;
import su.fentelin.paymaster.databinding.ItemMemberBindingImpl;
import su.fentelin.paymaster.databinding.LayoutAccountIncomesOutcomesBindingImpl;
import su.fentelin.paymaster.databinding.LayoutAccountsBindingImpl;
import su.fentelin.paymaster.databinding.LayoutCardSubscribeBindingImpl;
import su.fentelin.paymaster.databinding.LayoutCardSubscriptionFreeBindingImpl;
import su.fentelin.paymaster.databinding.LayoutCardSubscriptionPlanBindingImpl;
import su.fentelin.paymaster.databinding.LayoutCardSubscriptionTempFreeBindingImpl;
import su.fentelin.paymaster.databinding.LayoutCardSubscriptionTimeBindingImpl;
import su.fentelin.paymaster.databinding.LayoutCommentPopupBindingImpl;
import su.fentelin.paymaster.databinding.LayoutIntroPermissionBindingImpl;
import su.fentelin.paymaster.databinding.LayoutItemCurrencyBindingImpl;
import su.fentelin.paymaster.databinding.LayoutItemSettingsOpenBindingImpl;
import su.fentelin.paymaster.databinding.LayoutItemSettingsRadiobtnBindingImpl;
import su.fentelin.paymaster.databinding.LayoutItemSettingsTitleBindingImpl;
import su.fentelin.paymaster.databinding.LayoutItemSettingsVariantBindingImpl;
import su.fentelin.paymaster.databinding.LayoutPeriodicTransactionBindingImpl;
import su.fentelin.paymaster.databinding.LayoutPeriodicTransactionPeriodBindingImpl;
import su.fentelin.paymaster.databinding.ListItemAccountBindingImpl;
import su.fentelin.paymaster.databinding.ListItemBalanceAccountBindingImpl;
import su.fentelin.paymaster.databinding.ListItemBudgetBindingImpl;
import su.fentelin.paymaster.databinding.ListItemBudgetSeparatorBindingImpl;
import su.fentelin.paymaster.databinding.ListItemCategorySelectableBindingImpl;
import su.fentelin.paymaster.databinding.ListItemChartCategoryBindingImpl;
import su.fentelin.paymaster.databinding.ListItemCurrenciesBindingImpl;
import su.fentelin.paymaster.databinding.ListItemCurrencySymbolBindingImpl;
import su.fentelin.paymaster.databinding.ListItemDividerPeriodicTransactionBindingImpl;
import su.fentelin.paymaster.databinding.ListItemDividerTransactionBindingImpl;
import su.fentelin.paymaster.databinding.ListItemEmptyAccountBindingImpl;
import su.fentelin.paymaster.databinding.ListItemGoalSeparatorBindingImpl;
import su.fentelin.paymaster.databinding.ListItemHelp2BindingImpl;
import su.fentelin.paymaster.databinding.ListItemMemberAccountAccessBindingImpl;
import su.fentelin.paymaster.databinding.ListItemMemberAccountBindingImpl;
import su.fentelin.paymaster.databinding.ListItemMemberBindingImpl;
import su.fentelin.paymaster.databinding.ListItemMemberBudgetAccessBindingImpl;
import su.fentelin.paymaster.databinding.ListItemMemberProjectAccessBindingImpl;
import su.fentelin.paymaster.databinding.ListItemMemberStateBindingImpl;
import su.fentelin.paymaster.databinding.ListItemMessageBindingImpl;
import su.fentelin.paymaster.databinding.ListItemNumberBindingImpl;
import su.fentelin.paymaster.databinding.ListItemParBindingImpl;
import su.fentelin.paymaster.databinding.ListItemPeriodicTransactionBindingImpl;
import su.fentelin.paymaster.databinding.ListItemProjectBindingImpl;
import su.fentelin.paymaster.databinding.ListItemSeparatorAccountBindingImpl;
import su.fentelin.paymaster.databinding.ListItemSubscriptionPointBindingImpl;
import su.fentelin.paymaster.databinding.ListItemSyncAccountBindingImpl;
import su.fentelin.paymaster.databinding.ListItemTransactionBaseBindingImpl;
import su.fentelin.paymaster.databinding.ListItemTransactionBindingImpl;
import su.fentelin.paymaster.databinding.ListItemTransactionDeletableBindingImpl;
import su.fentelin.paymaster.databinding.ListItemTransactionNoActionsBindingImpl;
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateBindingImpl;
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateSeparatorBindingImpl;
import su.fentelin.paymaster.databinding.ListItemWordAccountLinkBindingImpl;
import su.fentelin.paymaster.databinding.ListItemWordCategoriesLinkBindingImpl;
import su.fentelin.paymaster.databinding.ListItemWordExceptionBindingImpl;
import su.fentelin.paymaster.databinding.ListServerRequestItemlBindingImpl;
import su.fentelin.paymaster.databinding.PieChartFragmentBindingImpl;
import su.fentelin.paymaster.databinding.SubscriptionFragmentNewBindingImpl;

/**
 * Holds no instance state, because every table is static, so any two instances give identical
 * answers to every call. The tables must agree with each other: an index in keyToIndex selects a
 * case, that case checks a tag string, and the same tag string is a key in LayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates a layout id from LayoutIds into a dense index used as the case label in the two
   * switch helpers. Index 0 is never stored, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder reads 0 as "not handled by this mapper". Each stored index must equal
   * the label of the case that builds that layout's binding. If the index pointed at another case,
   * that case's tag check would reject the view with an IllegalArgumentException.
   */
  private static final SparseIntArray keyToIndex;

  static {
    // The initial capacity of 98 equals the number of put calls that follow, so filling the table
    // fits the first allocation. Adding a layout only makes the array grow; lookups still work.
    keyToIndex = new SparseIntArray(98);
    // Numbering starts at 1 so that no stored index can be mistaken for the 0 returned for an
    // unknown id. Here activity_edit_transactions_dividers gets 1 and is built by case 1 of
    // bindLayoutsUpTo50.
    keyToIndex.put(LayoutIds.activity_edit_transactions_dividers, 1);
    keyToIndex.put(LayoutIds.activity_new_account, 2);
    keyToIndex.put(LayoutIds.activity_new_budget, 3);
    keyToIndex.put(LayoutIds.activity_new_separator, 4);
    keyToIndex.put(LayoutIds.activity_new_transaction, 5);
    keyToIndex.put(LayoutIds.activity_qr, 6);
    keyToIndex.put(LayoutIds.activity_web_qr, 7);
    keyToIndex.put(LayoutIds.bar_chart_fragment, 8);
    keyToIndex.put(LayoutIds.budget_dialog_layout, 9);
    keyToIndex.put(LayoutIds.category_transactions_activity,10);
    keyToIndex.put(LayoutIds.chart_category_fragment,11);
    keyToIndex.put(LayoutIds.currencies_chart_item,12);
    keyToIndex.put(LayoutIds.export_transactions_activity,13);
    keyToIndex.put(LayoutIds.fragment_add_edit_goal,14);
    keyToIndex.put(LayoutIds.fragment_add_edit_number,15);
    keyToIndex.put(LayoutIds.fragment_add_edit_word_account,16);
    keyToIndex.put(LayoutIds.fragment_add_edit_word_category,17);
    keyToIndex.put(LayoutIds.fragment_blacklist,18);
    keyToIndex.put(LayoutIds.fragment_budget,19);
    keyToIndex.put(LayoutIds.fragment_chart_currencies,20);
    keyToIndex.put(LayoutIds.fragment_currencies_settings,21);
    keyToIndex.put(LayoutIds.fragment_currency_symbols,22);
    keyToIndex.put(LayoutIds.fragment_detailed_requests,23);
    keyToIndex.put(LayoutIds.fragment_faq,24);
    keyToIndex.put(LayoutIds.fragment_intro_demo,25);
    keyToIndex.put(LayoutIds.fragment_intro_help,26);
    keyToIndex.put(LayoutIds.fragment_intro_permissions,27);
    keyToIndex.put(LayoutIds.fragment_intro_welcome,28);
    keyToIndex.put(LayoutIds.fragment_joint,29);
    keyToIndex.put(LayoutIds.fragment_main_screen,30);
    keyToIndex.put(LayoutIds.fragment_member,31);
    keyToIndex.put(LayoutIds.fragment_messages,32);
    keyToIndex.put(LayoutIds.fragment_periodic_transaction,33);
    keyToIndex.put(LayoutIds.fragment_project,34);
    keyToIndex.put(LayoutIds.fragment_project_bar_chart,35);
    // fragment_projects comes after fragment_project_bar_chart because underscore sorts before the
    // letter s. The numbering follows the ascending string order of the layout names, though
    // lookups do not depend on that order.
    keyToIndex.put(LayoutIds.fragment_projects,36);
    keyToIndex.put(LayoutIds.fragment_server_requests,37);
    keyToIndex.put(LayoutIds.fragment_settings,38);
    keyToIndex.put(LayoutIds.fragment_transactions,39);
    keyToIndex.put(LayoutIds.fragment_word_accounts,40);
    keyToIndex.put(LayoutIds.fragment_word_categories,41);
    keyToIndex.put(LayoutIds.intro_list_item,42);
    keyToIndex.put(LayoutIds.item_member,43);
    keyToIndex.put(LayoutIds.layout_account_incomes_outcomes,44);
    keyToIndex.put(LayoutIds.layout_accounts,45);
    keyToIndex.put(LayoutIds.layout_card_subscribe,46);
    keyToIndex.put(LayoutIds.layout_card_subscription_free,47);
    keyToIndex.put(LayoutIds.layout_card_subscription_plan,48);
    keyToIndex.put(LayoutIds.layout_card_subscription_temp_free,49);
    // Index 50 is the last index routed to bindLayoutsUpTo50, since (50 - 1) / 50 is 0 in integer
    // division. So layout_card_subscription_time lands in batch 0.
    keyToIndex.put(LayoutIds.layout_card_subscription_time,50);
    // Index 51 is the first index of batch 1, because (51 - 1) / 50 is 1, so layout_comment_popup
    // is built by bindLayoutsFrom51. An entry renumbered across this boundary needs its case moved
    // to the other helper as well.
    keyToIndex.put(LayoutIds.layout_comment_popup,51);
    keyToIndex.put(LayoutIds.layout_intro_permission,52);
    keyToIndex.put(LayoutIds.layout_item_currency,53);
    keyToIndex.put(LayoutIds.layout_item_settings_open,54);
    keyToIndex.put(LayoutIds.layout_item_settings_radiobtn,55);
    keyToIndex.put(LayoutIds.layout_item_settings_title,56);
    keyToIndex.put(LayoutIds.layout_item_settings_variant,57);
    keyToIndex.put(LayoutIds.layout_periodic_transaction,58);
    keyToIndex.put(LayoutIds.layout_periodic_transaction_period,59);
    keyToIndex.put(LayoutIds.list_item_account,60);
    keyToIndex.put(LayoutIds.list_item_balance_account,61);
    keyToIndex.put(LayoutIds.list_item_budget,62);
    keyToIndex.put(LayoutIds.list_item_budget_separator,63);
    keyToIndex.put(LayoutIds.list_item_category_selectable,64);
    keyToIndex.put(LayoutIds.list_item_chart_category,65);
    keyToIndex.put(LayoutIds.list_item_currencies,66);
    keyToIndex.put(LayoutIds.list_item_currency_symbol,67);
    keyToIndex.put(LayoutIds.list_item_divider_periodic_transaction,68);
    keyToIndex.put(LayoutIds.list_item_divider_transaction,69);
    keyToIndex.put(LayoutIds.list_item_empty_account,70);
    keyToIndex.put(LayoutIds.list_item_goal_separator,71);
    keyToIndex.put(LayoutIds.list_item_help_2,72);
    keyToIndex.put(LayoutIds.list_item_member,73);
    keyToIndex.put(LayoutIds.list_item_member_account,74);
    keyToIndex.put(LayoutIds.list_item_member_account_access,75);
    keyToIndex.put(LayoutIds.list_item_member_budget_access,76);
    keyToIndex.put(LayoutIds.list_item_member_project_access,77);
    keyToIndex.put(LayoutIds.list_item_member_state,78);
    keyToIndex.put(LayoutIds.list_item_message,79);
    keyToIndex.put(LayoutIds.list_item_number,80);
    keyToIndex.put(LayoutIds.list_item_par,81);
    keyToIndex.put(LayoutIds.list_item_periodic_transaction,82);
    keyToIndex.put(LayoutIds.list_item_project,83);
    keyToIndex.put(LayoutIds.list_item_separator_account,84);
    keyToIndex.put(LayoutIds.list_item_subscription_point,85);
    keyToIndex.put(LayoutIds.list_item_sync_account,86);
    // Indexes follow the ascending order of the names, so list_item_transaction (87) comes before
    // list_item_transaction_base (88). Keeping that order makes it easy to find a layout's index
    // among the case labels.
    keyToIndex.put(LayoutIds.list_item_transaction,87);
    keyToIndex.put(LayoutIds.list_item_transaction_base,88);
    keyToIndex.put(LayoutIds.list_item_transaction_deletable,89);
    keyToIndex.put(LayoutIds.list_item_transaction_no_actions,90);
    keyToIndex.put(LayoutIds.list_item_transaction_template,91);
    keyToIndex.put(LayoutIds.list_item_transaction_template_separator,92);
    keyToIndex.put(LayoutIds.list_item_word_account_link,93);
    keyToIndex.put(LayoutIds.list_item_word_categories_link,94);
    keyToIndex.put(LayoutIds.list_item_word_exception,95);
    keyToIndex.put(LayoutIds.list_server_request_iteml,96);
    keyToIndex.put(LayoutIds.pie_chart_fragment,97);
    // Index 98 is the highest, and (98 - 1) / 50 is 1, so every index from 51 to 98 reaches
    // bindLayoutsFrom51. A new layout needs four things: an entry here with the next free index, a
    // case with that label in the helper for its batch, its tag in LayoutIdLookup and an import of
    // its binding class. An index of 101 would compute batch 2, which getDataBinder does not
    // dispatch, so that call would return null.
    keyToIndex.put(LayoutIds.subscription_fragment_new,98);
  }

  /**
   * Builds the binding for one inflated root view and returns one of three outcomes. It returns
   * null when layoutId is not in keyToIndex. It throws when the view has no tag or the wrong tag.
   * Otherwise it returns a new binding object. For example, a layoutId absent from the table reads
   * as index 0, fails the positive check and falls through to the final return null, and the
   * view's tag is never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a key it does not hold, which is why the positive check on
    // the next line is the test for "known layout".
    int localizedLayoutId = keyToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is the only thing that identifies the layout the view came from. It is read
      // once here and passed down, so the helper compares against this same object.
      final Object tag = view.getTag();
      // A missing tag is rejected before a batch is chosen, so neither helper has to handle null.
      // A tag that is present but wrong is caught later, inside the helper, as an
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in batches of 50, one helper per batch
      int batch = (localizedLayoutId - 1) / 50;
      // Batch 0 covers indexes 1 to 50. For index 30 (fragment_main_screen), (30 - 1) / 50 is 0,
      // so the view goes to bindLayoutsUpTo50.
      if (batch == 0) {
        return bindLayoutsUpTo50(component, view, localizedLayoutId, tag);
      }
      // Batch 1 covers indexes 51 to 100 by the arithmetic, although only 51 to 98 are assigned.
      // For index 87 (list_item_transaction), (87 - 1) / 50 is 1.
      if (batch == 1) {
        return bindLayoutsFrom51(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layoutId and for any index whose batch is neither 0 nor 1. Each
    // helper also returns null from its default branch, and that null is passed straight back by
    // the return statements above.
    return null;
  }

  /**
   * Overload for a layout given as several root views. For a layout known to keyToIndex, it only
   * checks that the first view carries a tag and throws when it does not. In every other case,
   * including a tagged first view, it returns null, so none of the layouts listed here yields a
   * binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The conditions are ordered so that views[0] is read only after views is known to be non-null
    // and non-empty. A null array, an empty array and an unknown layoutId all skip the tag check
    // and reach the return null below.
    if(views != null && views.length != 0 && keyToIndex.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Constructs the binding for indexes 1 to 50. Each case accepts the view only when its tag
   * equals the exact string for that layout, for example "layout/activity_qr_0" for index 6.
   * Otherwise it throws IllegalArgumentException naming the layout and echoing the received tag.
   * The caller has already rejected a null tag, so tag is non-null on entry. The default branch is
   * reached only for an index outside 1 to 50.
   */
  private final ViewDataBinding bindLayoutsUpTo50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The string literal is the receiver of equals. A tag that is not a String, such as an
      // Integer, therefore compares false and leads to the exception below rather than a
      // ClassCastException.
      case 1: {
        if ("layout/activity_edit_transactions_dividers_0".equals(tag)) {
          return new ActivityEditTransactionsDividersBindingImpl(component, view);
        }
        // String concatenation renders the received tag through its toString, so the message shows
        // exactly what the view carried next to the layout that was expected.
        throw new IllegalArgumentException("The tag for activity_edit_transactions_dividers is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_new_account_0".equals(tag)) {
          return new ActivityNewAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_account is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_new_budget_0".equals(tag)) {
          return new ActivityNewBudgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_budget is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_new_separator_0".equals(tag)) {
          return new ActivityNewSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_separator is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_new_transaction_0".equals(tag)) {
          return new ActivityNewTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_transaction is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_qr_0".equals(tag)) {
          return new ActivityQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_web_qr_0".equals(tag)) {
          return new ActivityWebQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_qr is invalid. Received: " + tag);
      }
      // Case 8 pairs with the keyToIndex entry for bar_chart_fragment. A view tagged
      // "layout/pie_chart_fragment_0" is rejected here even though that tag is valid for case 97,
      // because the index, not the tag, picks the case.
      case 8: {
        if ("layout/bar_chart_fragment_0".equals(tag)) {
          return new BarChartFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_chart_fragment is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/budget_dialog_layout_0".equals(tag)) {
          return new BudgetDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for budget_dialog_layout is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/category_transactions_activity_0".equals(tag)) {
          return new CategoryTransactionsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_transactions_activity is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/chart_category_fragment_0".equals(tag)) {
          return new ChartCategoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chart_category_fragment is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/currencies_chart_item_0".equals(tag)) {
          return new CurrenciesChartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for currencies_chart_item is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/export_transactions_activity_0".equals(tag)) {
          return new ExportTransactionsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for export_transactions_activity is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/fragment_add_edit_goal_0".equals(tag)) {
          return new FragmentAddEditGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_edit_goal is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_add_edit_number_0".equals(tag)) {
          return new FragmentAddEditNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_edit_number is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_add_edit_word_account_0".equals(tag)) {
          return new FragmentAddEditWordAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_edit_word_account is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_add_edit_word_category_0".equals(tag)) {
          return new FragmentAddEditWordCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_edit_word_category is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_blacklist_0".equals(tag)) {
          return new FragmentBlacklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blacklist is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_budget_0".equals(tag)) {
          return new FragmentBudgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_budget is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_chart_currencies_0".equals(tag)) {
          return new FragmentChartCurrenciesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chart_currencies is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_currencies_settings_0".equals(tag)) {
          return new FragmentCurrenciesSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_currencies_settings is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_currency_symbols_0".equals(tag)) {
          return new FragmentCurrencySymbolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_currency_symbols is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_detailed_requests_0".equals(tag)) {
          return new FragmentDetailedRequestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detailed_requests is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_faq_0".equals(tag)) {
          return new FragmentFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_intro_demo_0".equals(tag)) {
          return new FragmentIntroDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_demo is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_intro_help_0".equals(tag)) {
          return new FragmentIntroHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_help is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_intro_permissions_0".equals(tag)) {
          return new FragmentIntroPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_permissions is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_intro_welcome_0".equals(tag)) {
          return new FragmentIntroWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_welcome is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_joint_0".equals(tag)) {
          return new FragmentJointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joint is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_main_screen_0".equals(tag)) {
          return new FragmentMainScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_screen is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_member_0".equals(tag)) {
          return new FragmentMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new FragmentMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_periodic_transaction_0".equals(tag)) {
          return new FragmentPeriodicTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_periodic_transaction is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_project_0".equals(tag)) {
          return new FragmentProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
      }
      // Cases 34 and 35 have tags that share the prefix "layout/fragment_project". equals compares
      // whole strings, so "layout/fragment_project_0" never matches
      // "layout/fragment_project_bar_chart_0", and the reverse holds too.
      case 35: {
        if ("layout/fragment_project_bar_chart_0".equals(tag)) {
          return new FragmentProjectBarChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_bar_chart is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_projects_0".equals(tag)) {
          return new FragmentProjectsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_projects is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_server_requests_0".equals(tag)) {
          return new FragmentServerRequestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_requests is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_transactions_0".equals(tag)) {
          return new FragmentTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_word_accounts_0".equals(tag)) {
          return new FragmentWordAccountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_word_accounts is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_word_categories_0".equals(tag)) {
          return new FragmentWordCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_word_categories is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/intro_list_item_0".equals(tag)) {
          return new IntroListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for intro_list_item is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/item_member_0".equals(tag)) {
          return new ItemMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/layout_account_incomes_outcomes_0".equals(tag)) {
          return new LayoutAccountIncomesOutcomesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_incomes_outcomes is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/layout_accounts_0".equals(tag)) {
          return new LayoutAccountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_accounts is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/layout_card_subscribe_0".equals(tag)) {
          return new LayoutCardSubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_subscribe is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/layout_card_subscription_free_0".equals(tag)) {
          return new LayoutCardSubscriptionFreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_subscription_free is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/layout_card_subscription_plan_0".equals(tag)) {
          return new LayoutCardSubscriptionPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_subscription_plan is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/layout_card_subscription_temp_free_0".equals(tag)) {
          return new LayoutCardSubscriptionTempFreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_subscription_temp_free is invalid. Received: " + tag);
      }
      // The last case of this helper. An index of 51 or more would fall to the default branch
      // here, which is why getDataBinder sends those indexes to bindLayoutsFrom51 instead.
      case 50: {
        if ("layout/layout_card_subscription_time_0".equals(tag)) {
          return new LayoutCardSubscriptionTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_subscription_time is invalid. Received: " + tag);
      }
      // Returns null for an index with no case. getDataBinder passes that null on unchanged to its
      // own caller.
      default:
        return null;
    }
  }

  /**
   * Constructs the binding for indexes 51 to 98, using the same tag-check-then-construct pattern
   * as bindLayoutsUpTo50. The caller sends it every index whose (index - 1) / 50 is 1. That range
   * includes the unassigned indexes 99 and 100, which reach the default branch and yield null.
   */
  private final ViewDataBinding bindLayoutsFrom51(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Case 51 is the first index in this batch and matches the keyToIndex entry for
      // layout_comment_popup.
      case 51: {
        if ("layout/layout_comment_popup_0".equals(tag)) {
          return new LayoutCommentPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_comment_popup is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/layout_intro_permission_0".equals(tag)) {
          return new LayoutIntroPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_intro_permission is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/layout_item_currency_0".equals(tag)) {
          return new LayoutItemCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_currency is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/layout_item_settings_open_0".equals(tag)) {
          return new LayoutItemSettingsOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_settings_open is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/layout_item_settings_radiobtn_0".equals(tag)) {
          return new LayoutItemSettingsRadiobtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_settings_radiobtn is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/layout_item_settings_title_0".equals(tag)) {
          return new LayoutItemSettingsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_settings_title is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/layout_item_settings_variant_0".equals(tag)) {
          return new LayoutItemSettingsVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_settings_variant is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/layout_periodic_transaction_0".equals(tag)) {
          return new LayoutPeriodicTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_periodic_transaction is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/layout_periodic_transaction_period_0".equals(tag)) {
          return new LayoutPeriodicTransactionPeriodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_periodic_transaction_period is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/list_item_account_0".equals(tag)) {
          return new ListItemAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_account is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/list_item_balance_account_0".equals(tag)) {
          return new ListItemBalanceAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_balance_account is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/list_item_budget_0".equals(tag)) {
          return new ListItemBudgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_budget is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/list_item_budget_separator_0".equals(tag)) {
          return new ListItemBudgetSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_budget_separator is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/list_item_category_selectable_0".equals(tag)) {
          return new ListItemCategorySelectableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_category_selectable is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/list_item_chart_category_0".equals(tag)) {
          return new ListItemChartCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chart_category is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/list_item_currencies_0".equals(tag)) {
          return new ListItemCurrenciesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_currencies is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/list_item_currency_symbol_0".equals(tag)) {
          return new ListItemCurrencySymbolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_currency_symbol is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/list_item_divider_periodic_transaction_0".equals(tag)) {
          return new ListItemDividerPeriodicTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_divider_periodic_transaction is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/list_item_divider_transaction_0".equals(tag)) {
          return new ListItemDividerTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_divider_transaction is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/list_item_empty_account_0".equals(tag)) {
          return new ListItemEmptyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_empty_account is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/list_item_goal_separator_0".equals(tag)) {
          return new ListItemGoalSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_goal_separator is invalid. Received: " + tag);
      }
      // The expected tag is the layout name list_item_help_2 followed by the _0 ending that every
      // tag here shares, which gives "layout/list_item_help_2_0".
      case 72: {
        if ("layout/list_item_help_2_0".equals(tag)) {
          return new ListItemHelp2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_help_2 is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/list_item_member_0".equals(tag)) {
          return new ListItemMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_member is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/list_item_member_account_0".equals(tag)) {
          return new ListItemMemberAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_member_account is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/list_item_member_account_access_0".equals(tag)) {
          return new ListItemMemberAccountAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_member_account_access is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/list_item_member_budget_access_0".equals(tag)) {
          return new ListItemMemberBudgetAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_member_budget_access is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/list_item_member_project_access_0".equals(tag)) {
          return new ListItemMemberProjectAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_member_project_access is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/list_item_member_state_0".equals(tag)) {
          return new ListItemMemberStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_member_state is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/list_item_message_0".equals(tag)) {
          return new ListItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_message is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/list_item_number_0".equals(tag)) {
          return new ListItemNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_number is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/list_item_par_0".equals(tag)) {
          return new ListItemParBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_par is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/list_item_periodic_transaction_0".equals(tag)) {
          return new ListItemPeriodicTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_periodic_transaction is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/list_item_project_0".equals(tag)) {
          return new ListItemProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_project is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/list_item_separator_account_0".equals(tag)) {
          return new ListItemSeparatorAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_separator_account is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/list_item_subscription_point_0".equals(tag)) {
          return new ListItemSubscriptionPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_subscription_point is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/list_item_sync_account_0".equals(tag)) {
          return new ListItemSyncAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sync_account is invalid. Received: " + tag);
      }
      // Cases 87 to 92 cover list_item_transaction and the longer names that start with it. Each
      // case compares the whole tag, so a shared prefix never lets one variant's view bind as
      // another.
      case 87: {
        if ("layout/list_item_transaction_0".equals(tag)) {
          return new ListItemTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/list_item_transaction_base_0".equals(tag)) {
          return new ListItemTransactionBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction_base is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/list_item_transaction_deletable_0".equals(tag)) {
          return new ListItemTransactionDeletableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction_deletable is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/list_item_transaction_no_actions_0".equals(tag)) {
          return new ListItemTransactionNoActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction_no_actions is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/list_item_transaction_template_0".equals(tag)) {
          return new ListItemTransactionTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction_template is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/list_item_transaction_template_separator_0".equals(tag)) {
          return new ListItemTransactionTemplateSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction_template_separator is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/list_item_word_account_link_0".equals(tag)) {
          return new ListItemWordAccountLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_word_account_link is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/list_item_word_categories_link_0".equals(tag)) {
          return new ListItemWordCategoriesLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_word_categories_link is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/list_item_word_exception_0".equals(tag)) {
          return new ListItemWordExceptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_word_exception is invalid. Received: " + tag);
      }
      // The expected tag uses the layout name list_server_request_iteml exactly as written.
      // LayoutIdLookup holds the same spelling, and the two must stay identical for getLayoutId
      // and this check to agree.
      case 96: {
        if ("layout/list_server_request_iteml_0".equals(tag)) {
          return new ListServerRequestItemlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_server_request_iteml is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/pie_chart_fragment_0".equals(tag)) {
          return new PieChartFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pie_chart_fragment is invalid. Received: " + tag);
      }
      // Case 98 is the highest index assigned in keyToIndex and pairs with
      // subscription_fragment_new.
      case 98: {
        if ("layout/subscription_fragment_new_0".equals(tag)) {
          return new SubscriptionFragmentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_fragment_new is invalid. Received: " + tag);
      }
      // Reached for an index with no case here, such as 99 or 100, which the batch arithmetic in
      // getDataBinder still routes to this helper.
      default:
        return null;
    }
  }

  /**
   * Returns a fresh list on every call. It holds two further mappers: one from the data binding
   * base adapters and one from the util package next to this class. These cover layouts and
   * property ids that are absent from this class's tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new su.fentelin.paymaster.util.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a bindable-property id into its name through BrIdNameLookup. Ids 0 to 52 are known, and
   * any other id, such as 53 or -1, gives null because SparseArray.get returns null for a missing
   * key. The first call loads BrIdNameLookup, and its static initializer fills the table at that
   * point.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNameLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag checks in the helpers: for a root tag such as "layout/fragment_faq_0", it
   * returns the layout id stored for that tag in LayoutIdLookup. A null tag and an unknown tag
   * both give 0, so a caller can read 0 as "not a layout of this mapper".
   */
  @Override
  public int getLayoutId(String tag) {
    // For a null tag, HashMap.get would simply miss and the result would still be 0. The early
    // return reaches that same result without loading LayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    // The map stores boxed Integer values and get returns null for a missing tag. Checking before
    // unboxing turns that miss into 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-layout table in a nested class so the JVM builds it during class
   * initialization only on the first getLayoutId call with a non-null tag, not when
   * DataBinderMapperImpl itself is loaded. The class is abstract and has no instance members; only
   * its static field is used.
   */
  private abstract static class LayoutIdLookup {
    /**
     * Keys are the exact root tag strings the switch helpers compare against. Values are layout
     * ids from LayoutIds, the same ids used as keys in keyToIndex.
     */
    static final HashMap<String, Integer> layoutIdsByTag;

    static {
      // The capacity hint of 98 matches the number of entries that follow, one per layout in
      // keyToIndex.
      layoutIdsByTag = new HashMap<>(98);
      // Entries follow the same order as the keyToIndex indexes, so this first entry corresponds
      // to index 1 and case 1. Order has no effect on lookup, since the map is keyed by string.
      layoutIdsByTag.put("layout/activity_edit_transactions_dividers_0", LayoutIds.activity_edit_transactions_dividers);
      layoutIdsByTag.put("layout/activity_new_account_0", LayoutIds.activity_new_account);
      layoutIdsByTag.put("layout/activity_new_budget_0", LayoutIds.activity_new_budget);
      layoutIdsByTag.put("layout/activity_new_separator_0", LayoutIds.activity_new_separator);
      layoutIdsByTag.put("layout/activity_new_transaction_0", LayoutIds.activity_new_transaction);
      layoutIdsByTag.put("layout/activity_qr_0", LayoutIds.activity_qr);
      layoutIdsByTag.put("layout/activity_web_qr_0", LayoutIds.activity_web_qr);
      layoutIdsByTag.put("layout/bar_chart_fragment_0", LayoutIds.bar_chart_fragment);
      layoutIdsByTag.put("layout/budget_dialog_layout_0", LayoutIds.budget_dialog_layout);
      layoutIdsByTag.put("layout/category_transactions_activity_0", LayoutIds.category_transactions_activity);
      layoutIdsByTag.put("layout/chart_category_fragment_0", LayoutIds.chart_category_fragment);
      layoutIdsByTag.put("layout/currencies_chart_item_0", LayoutIds.currencies_chart_item);
      layoutIdsByTag.put("layout/export_transactions_activity_0", LayoutIds.export_transactions_activity);
      layoutIdsByTag.put("layout/fragment_add_edit_goal_0", LayoutIds.fragment_add_edit_goal);
      layoutIdsByTag.put("layout/fragment_add_edit_number_0", LayoutIds.fragment_add_edit_number);
      layoutIdsByTag.put("layout/fragment_add_edit_word_account_0", LayoutIds.fragment_add_edit_word_account);
      layoutIdsByTag.put("layout/fragment_add_edit_word_category_0", LayoutIds.fragment_add_edit_word_category);
      layoutIdsByTag.put("layout/fragment_blacklist_0", LayoutIds.fragment_blacklist);
      layoutIdsByTag.put("layout/fragment_budget_0", LayoutIds.fragment_budget);
      layoutIdsByTag.put("layout/fragment_chart_currencies_0", LayoutIds.fragment_chart_currencies);
      layoutIdsByTag.put("layout/fragment_currencies_settings_0", LayoutIds.fragment_currencies_settings);
      layoutIdsByTag.put("layout/fragment_currency_symbols_0", LayoutIds.fragment_currency_symbols);
      layoutIdsByTag.put("layout/fragment_detailed_requests_0", LayoutIds.fragment_detailed_requests);
      layoutIdsByTag.put("layout/fragment_faq_0", LayoutIds.fragment_faq);
      layoutIdsByTag.put("layout/fragment_intro_demo_0", LayoutIds.fragment_intro_demo);
      layoutIdsByTag.put("layout/fragment_intro_help_0", LayoutIds.fragment_intro_help);
      layoutIdsByTag.put("layout/fragment_intro_permissions_0", LayoutIds.fragment_intro_permissions);
      layoutIdsByTag.put("layout/fragment_intro_welcome_0", LayoutIds.fragment_intro_welcome);
      layoutIdsByTag.put("layout/fragment_joint_0", LayoutIds.fragment_joint);
      layoutIdsByTag.put("layout/fragment_main_screen_0", LayoutIds.fragment_main_screen);
      layoutIdsByTag.put("layout/fragment_member_0", LayoutIds.fragment_member);
      layoutIdsByTag.put("layout/fragment_messages_0", LayoutIds.fragment_messages);
      layoutIdsByTag.put("layout/fragment_periodic_transaction_0", LayoutIds.fragment_periodic_transaction);
      layoutIdsByTag.put("layout/fragment_project_0", LayoutIds.fragment_project);
      layoutIdsByTag.put("layout/fragment_project_bar_chart_0", LayoutIds.fragment_project_bar_chart);
      layoutIdsByTag.put("layout/fragment_projects_0", LayoutIds.fragment_projects);
      layoutIdsByTag.put("layout/fragment_server_requests_0", LayoutIds.fragment_server_requests);
      layoutIdsByTag.put("layout/fragment_settings_0", LayoutIds.fragment_settings);
      layoutIdsByTag.put("layout/fragment_transactions_0", LayoutIds.fragment_transactions);
      layoutIdsByTag.put("layout/fragment_word_accounts_0", LayoutIds.fragment_word_accounts);
      layoutIdsByTag.put("layout/fragment_word_categories_0", LayoutIds.fragment_word_categories);
      layoutIdsByTag.put("layout/intro_list_item_0", LayoutIds.intro_list_item);
      layoutIdsByTag.put("layout/item_member_0", LayoutIds.item_member);
      layoutIdsByTag.put("layout/layout_account_incomes_outcomes_0", LayoutIds.layout_account_incomes_outcomes);
      layoutIdsByTag.put("layout/layout_accounts_0", LayoutIds.layout_accounts);
      layoutIdsByTag.put("layout/layout_card_subscribe_0", LayoutIds.layout_card_subscribe);
      layoutIdsByTag.put("layout/layout_card_subscription_free_0", LayoutIds.layout_card_subscription_free);
      layoutIdsByTag.put("layout/layout_card_subscription_plan_0", LayoutIds.layout_card_subscription_plan);
      layoutIdsByTag.put("layout/layout_card_subscription_temp_free_0", LayoutIds.layout_card_subscription_temp_free);
      layoutIdsByTag.put("layout/layout_card_subscription_time_0", LayoutIds.layout_card_subscription_time);
      // Unlike the switch helpers, this table is not split into batches. The entries for indexes
      // 50 and 51 sit side by side in a single map.
      layoutIdsByTag.put("layout/layout_comment_popup_0", LayoutIds.layout_comment_popup);
      layoutIdsByTag.put("layout/layout_intro_permission_0", LayoutIds.layout_intro_permission);
      layoutIdsByTag.put("layout/layout_item_currency_0", LayoutIds.layout_item_currency);
      layoutIdsByTag.put("layout/layout_item_settings_open_0", LayoutIds.layout_item_settings_open);
      layoutIdsByTag.put("layout/layout_item_settings_radiobtn_0", LayoutIds.layout_item_settings_radiobtn);
      layoutIdsByTag.put("layout/layout_item_settings_title_0", LayoutIds.layout_item_settings_title);
      layoutIdsByTag.put("layout/layout_item_settings_variant_0", LayoutIds.layout_item_settings_variant);
      layoutIdsByTag.put("layout/layout_periodic_transaction_0", LayoutIds.layout_periodic_transaction);
      layoutIdsByTag.put("layout/layout_periodic_transaction_period_0", LayoutIds.layout_periodic_transaction_period);
      layoutIdsByTag.put("layout/list_item_account_0", LayoutIds.list_item_account);
      layoutIdsByTag.put("layout/list_item_balance_account_0", LayoutIds.list_item_balance_account);
      layoutIdsByTag.put("layout/list_item_budget_0", LayoutIds.list_item_budget);
      layoutIdsByTag.put("layout/list_item_budget_separator_0", LayoutIds.list_item_budget_separator);
      layoutIdsByTag.put("layout/list_item_category_selectable_0", LayoutIds.list_item_category_selectable);
      layoutIdsByTag.put("layout/list_item_chart_category_0", LayoutIds.list_item_chart_category);
      layoutIdsByTag.put("layout/list_item_currencies_0", LayoutIds.list_item_currencies);
      layoutIdsByTag.put("layout/list_item_currency_symbol_0", LayoutIds.list_item_currency_symbol);
      layoutIdsByTag.put("layout/list_item_divider_periodic_transaction_0", LayoutIds.list_item_divider_periodic_transaction);
      layoutIdsByTag.put("layout/list_item_divider_transaction_0", LayoutIds.list_item_divider_transaction);
      layoutIdsByTag.put("layout/list_item_empty_account_0", LayoutIds.list_item_empty_account);
      layoutIdsByTag.put("layout/list_item_goal_separator_0", LayoutIds.list_item_goal_separator);
      layoutIdsByTag.put("layout/list_item_help_2_0", LayoutIds.list_item_help_2);
      layoutIdsByTag.put("layout/list_item_member_0", LayoutIds.list_item_member);
      layoutIdsByTag.put("layout/list_item_member_account_0", LayoutIds.list_item_member_account);
      layoutIdsByTag.put("layout/list_item_member_account_access_0", LayoutIds.list_item_member_account_access);
      layoutIdsByTag.put("layout/list_item_member_budget_access_0", LayoutIds.list_item_member_budget_access);
      layoutIdsByTag.put("layout/list_item_member_project_access_0", LayoutIds.list_item_member_project_access);
      layoutIdsByTag.put("layout/list_item_member_state_0", LayoutIds.list_item_member_state);
      layoutIdsByTag.put("layout/list_item_message_0", LayoutIds.list_item_message);
      layoutIdsByTag.put("layout/list_item_number_0", LayoutIds.list_item_number);
      layoutIdsByTag.put("layout/list_item_par_0", LayoutIds.list_item_par);
      layoutIdsByTag.put("layout/list_item_periodic_transaction_0", LayoutIds.list_item_periodic_transaction);
      layoutIdsByTag.put("layout/list_item_project_0", LayoutIds.list_item_project);
      layoutIdsByTag.put("layout/list_item_separator_account_0", LayoutIds.list_item_separator_account);
      layoutIdsByTag.put("layout/list_item_subscription_point_0", LayoutIds.list_item_subscription_point);
      layoutIdsByTag.put("layout/list_item_sync_account_0", LayoutIds.list_item_sync_account);
      layoutIdsByTag.put("layout/list_item_transaction_0", LayoutIds.list_item_transaction);
      layoutIdsByTag.put("layout/list_item_transaction_base_0", LayoutIds.list_item_transaction_base);
      layoutIdsByTag.put("layout/list_item_transaction_deletable_0", LayoutIds.list_item_transaction_deletable);
      layoutIdsByTag.put("layout/list_item_transaction_no_actions_0", LayoutIds.list_item_transaction_no_actions);
      layoutIdsByTag.put("layout/list_item_transaction_template_0", LayoutIds.list_item_transaction_template);
      layoutIdsByTag.put("layout/list_item_transaction_template_separator_0", LayoutIds.list_item_transaction_template_separator);
      layoutIdsByTag.put("layout/list_item_word_account_link_0", LayoutIds.list_item_word_account_link);
      layoutIdsByTag.put("layout/list_item_word_categories_link_0", LayoutIds.list_item_word_categories_link);
      layoutIdsByTag.put("layout/list_item_word_exception_0", LayoutIds.list_item_word_exception);
      layoutIdsByTag.put("layout/list_server_request_iteml_0", LayoutIds.list_server_request_iteml);
      layoutIdsByTag.put("layout/pie_chart_fragment_0", LayoutIds.pie_chart_fragment);
      // The last of the 98 tags. A tag left out of this map would make getLayoutId return 0 even
      // though the matching switch case would still accept a view carrying that tag.
      layoutIdsByTag.put("layout/subscription_fragment_new_0", LayoutIds.subscription_fragment_new);
    }
  }

  /**
   * Keeps the id-to-name pairs for bindable properties in a nested class, so the table is built
   * only when convertBrIdToString first runs. Ids run without gaps from 0 to 52. The names are
   * numbered in ascending string order, which places _all first and viewModel before viewmodel,
   * because uppercase letters sort before lowercase.
   */
  private abstract static class BrIdNameLookup {
    /**
     * Maps each bindable-property id to the name that convertBrIdToString returns.
     */
    static final SparseArray<String> brIdNames;

    static {
      // Capacity 53 equals the number of ids, 0 through 52.
      brIdNames = new SparseArray<>(53);
      // Id 0 carries the name _all. It comes first because the underscore sorts ahead of every
      // lowercase letter that begins the other names.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "account");
      brIdNames.put(2, "addAccountCallback");
      brIdNames.put(3, "back");
      brIdNames.put(4, "budget");
      brIdNames.put(5, "budgetId");
      brIdNames.put(6, "callback");
      brIdNames.put(7, "category");
      brIdNames.put(8, "color");
      brIdNames.put(9, "current");
      brIdNames.put(10, "data");
      brIdNames.put(11, "driveModel");
      brIdNames.put(12, "expenses");
      brIdNames.put(13, "hideDivider");
      brIdNames.put(14, "hidePeriod");
      brIdNames.put(15, "hideSums");
      brIdNames.put(16, "incomes");
      brIdNames.put(17, "isFilterActive");
      brIdNames.put(18, "isShowBudgetAlert");
      brIdNames.put(19, "item");
      brIdNames.put(20, "largePadding");
      brIdNames.put(21, "lock");
      brIdNames.put(22, "messageState");
      brIdNames.put(23, "model");
      brIdNames.put(24, "notificationsModel");
      brIdNames.put(25, "period");
      brIdNames.put(26, "periodic");
      brIdNames.put(27, "plan");
      brIdNames.put(28, "position");
      brIdNames.put(29, "priceMonth");
      brIdNames.put(30, "priceYear");
      brIdNames.put(31, "projectId");
      brIdNames.put(32, "pushModel");
      brIdNames.put(33, "selectable");
      brIdNames.put(34, "selected");
      brIdNames.put(35, "showExpandButton");
      brIdNames.put(36, "showExpenses");
      brIdNames.put(37, "showExternal");
      brIdNames.put(38, "showIncome");
      brIdNames.put(39, "smsModel");
      brIdNames.put(40, "state");
      brIdNames.put(41, "subscriptionModel");
      brIdNames.put(42, "tag");
      brIdNames.put(43, "text");
      brIdNames.put(44, "textSms");
      brIdNames.put(45, "title");
      brIdNames.put(46, "transaction");
      brIdNames.put(47, "type");
      brIdNames.put(48, "value");
      // viewModel (49) and viewmodel (50) are separate entries. The keys are the numbers, and the
      // two names differ only in case, so neither entry replaces the other. A lookup returns
      // exactly the spelling stored for its id.
      brIdNames.put(49, "viewModel");
      brIdNames.put(50, "viewmodel");
      brIdNames.put(51, "wordException");
      // Id 52 is the highest key, so any id above it makes convertBrIdToString return null.
      brIdNames.put(52, "yandexDiskModel");
    }
  }
}
