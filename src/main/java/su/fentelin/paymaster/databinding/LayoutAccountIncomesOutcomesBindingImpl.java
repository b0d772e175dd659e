/*
 * Binds one account/category row: the host sets a CategoryEntry, which marks the binding dirty and
 * schedules a rebind. executeBindings then reads the entry, its presenter and that presenter's
 * account, and pushes texts, a balance color, an icon and an icon visibility into the row's views.
 * State lives in the item field and the dirtyFlags bits. setItem and invalidateAll raise those
 * bits, and executeBindings consumes them under the object lock. The counter, index and selected
 * setters store their values without setting a dirty bit, so none of them refreshes the views.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import entries.CategoryEntry;

import app.binding.BindingAdapters;

import ui.accounts.AccountEventHandler;
import ui.accounts.Presenter;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.model.Account;

public class LayoutAccountIncomesOutcomesBindingImpl extends LayoutAccountIncomesOutcomesBinding  {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Maps view ids to slots 10 through 21 of the bindings array; slots 0 through 9 have no id entry
   * here.
   */
  private static final android.util.SparseIntArray viewsWithIds;
  /**
   * Starts with all bits set so a binding is pending before the constructor's invalidateAll
   * narrows it to the full-rebind bit 0x20.
   */
  private long dirtyFlags = -1;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put( ViewIds.accountHeader, 10);
    viewsWithIds.put( ViewIds.accountInfo, 11);
    viewsWithIds.put( ViewIds.amountsRow, 12);
    viewsWithIds.put( ViewIds.dividerImage, 13);
    viewsWithIds.put( ViewIds.dividerTop, 14);
    viewsWithIds.put( ViewIds.incomesPanel, 15);
    viewsWithIds.put( ViewIds.incomesLabel, 16);
    viewsWithIds.put( ViewIds.incomesList, 17);
    viewsWithIds.put( ViewIds.dividerBottom, 18);
    viewsWithIds.put( ViewIds.outcomesPanel, 19);
    viewsWithIds.put( ViewIds.outcomesLabel, 20);
    viewsWithIds.put( ViewIds.outcomesList, 21);
  }

  public LayoutAccountIncomesOutcomesBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root
  ) {
    // 22 is the size of the bindings array, one slot for each view the layout binds or looks up,
    // indices 0 through 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds));
  }

  private LayoutAccountIncomesOutcomesBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings
  ) {
    // Each cast must match the view type at its slot, so a layout change that moves a view to
    // another slot or type surfaces here as a ClassCastException. The 0 is the count of observable
    // local fields, which is why onFieldChange has nothing to handle.
    super(
        bindingComponent,
        root,
        0,
        (android.widget.RelativeLayout) bindings[ 10],
        (android.widget.TextView) bindings[ 4],
        (android.widget.TextView) bindings[ 5],
        (android.widget.LinearLayout) bindings[ 12],
        (android.widget.ImageView) bindings[ 2],
        (android.view.View) bindings[ 14],
        (android.view.View) bindings[ 18],
        (android.widget.ImageView) bindings[ 13],
        (android.widget.TextView) bindings[ 7],
        (android.widget.ImageView) bindings[ 1],
        (android.widget.TextView) bindings[ 8],
        (android.widget.TextView) bindings[ 6],
        (android.widget.LinearLayout) bindings[ 17],
        (android.widget.TextView) bindings[ 16],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[ 15],
        (android.widget.LinearLayout) bindings[ 0],
        (android.widget.LinearLayout) bindings[ 11],
        (android.widget.TextView) bindings[ 3],
        (android.widget.TextView) bindings[ 9],
        (android.widget.LinearLayout) bindings[ 21],
        (android.widget.TextView) bindings[ 20],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[ 19]
    );
    // Clears the tags that mapBindings used to locate these views.
    this.incomeText.setTag(null);
    this.outcomeText.setTag(null);
    this.incomeIcon.setTag(null);
    this.dateText.setTag(null);
    this.arrowIcon.setTag(null);
    this.balanceText.setTag(null);
    this.categoryText.setTag(null);
    this.headerLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Leaves 0x20 set, so the first executeBindings fills every view even if setItem is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops any other bits, because 0x20 already makes
        // executeBindings rebind everything.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (28 == variableId) {
        setCounter((Integer) variable);
      }
      else if (3 == variableId) {
        setIndex((Integer) variable);
      }
      else if (33 == variableId) {
        setSelected((Boolean) variable);
      }
      else if (6 == variableId) {
        setHandler((AccountEventHandler) variable);
      }
      else if (1 == variableId) {
        setItem((CategoryEntry) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores into index without marking anything dirty, so this call alone does not refresh the
   * views.
   */
  public void setCounter(@Nullable Integer Counter) {
    this.index = Counter;
  }
  @Override
  public void setIndex(@Nullable Integer Index) {
    this.count = Index;
  }
  public void setSelected(@Nullable Boolean Selected) {
    this.enabled = Selected;
  }
  public void setHandler(@Nullable AccountEventHandler Handler) {
  }
  @Override
  public void setItem(@Nullable CategoryEntry Item) {
    // Sets bit 0x10, which executeBindings tests through mask 0x30 together with the full-rebind
    // bit.
    this.item = Item;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    // Notifies observers of variable id 1 before scheduling the rebind; requestRebind defers the
    // view updates instead of running them here.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId,
      Object object,
      int fieldId
  ) {
    // Always false because no observable fields are registered with the base class.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a setItem arriving while views are being
    // written sets a fresh bit and gets its own rebind.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    CategoryEntry item = this.item;
    java.lang.String incomeTextAccountBalance = null;
    java.lang.CharSequence outcomeTextValue = null;
    java.lang.String dateTextDate = null;
    java.lang.String categoryTextTitle = null;
    java.lang.String titleTextValueImageTitle = null;
    java.lang.String subtitleTextSubtitle = null;
    int incomeTextAccountBalanceColor = 0;
    java.lang.String balanceTextBalance = null;
    int incomeIconVisibility = 0;
    Icon2 arrowIconValueIcon = null;
    boolean valueImageTitles = false;
    Presenter itemAccountAccountModel = null;
    Account valueAccountBalanceValue = null;
    java.lang.String accountImageTitle = null;

    // Either 0x10 (new item) or 0x20 (full rebind) recomputes every value. Each lookup step is
    // skipped when the step before produced null, so a null item leaves all texts null, the color
    // 0 and the icon hidden.
    if ((dirtyFlags & 0x30L) != 0) {
        if (item != null) {
            outcomeTextValue = item.getValue(getRoot().getContext());
            itemAccountAccountModel = item.getPresenter();
            subtitleTextSubtitle = item.getSubtitle();
            balanceTextBalance = item.getBalance();
            categoryTextTitle = item.getTitle();
            dateTextDate = item.getDate();
        }
        if (itemAccountAccountModel != null) {
            valueAccountBalanceValue = itemAccountAccountModel.getAccount();
        }
        if (valueAccountBalanceValue != null) {
            incomeTextAccountBalance = valueAccountBalanceValue.getFormattedBalance();
            arrowIconValueIcon = valueAccountBalanceValue.getIcon();
            accountImageTitle = valueAccountBalanceValue.getImageTitle();
            // With no account this stays 0, and setTextColor(0) paints the text fully transparent.
            incomeTextAccountBalanceColor = valueAccountBalanceValue.getBalanceColor(getRoot().getContext());
            titleTextValueImageTitle = valueAccountBalanceValue.getTitle();
        }
        // the icon is only shown when the account has an image title
        valueImageTitles = accountImageTitle != null;
        if ((dirtyFlags & 0x30L) != 0) {
            if (valueImageTitles) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // Example: an account with an image title yields VISIBLE. A null item, presenter, account
        // or image title yields GONE, which also removes the view from layout space.
        incomeIconVisibility = valueImageTitles ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x30L) != 0) {
        // All ten views are written together whenever the mask matches, even if only one value
        // changed.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomeText, incomeTextAccountBalance);
        this.incomeText.setTextColor(incomeTextAccountBalanceColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outcomeText, outcomeTextValue);
        this.incomeIcon.setVisibility(incomeIconVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextDate);
        // The icon goes through the project's binding adapter rather than a plain setter, and a
        // null icon is passed to that adapter as is.
        BindingAdapters.bindAccountIcon(this.arrowIcon, arrowIconValueIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceTextBalance);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, categoryTextTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValueImageTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextSubtitle);
    }
  }
}
