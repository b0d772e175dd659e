/*
 * Binds one budget row from a BudgetItem and routes its clicks and long clicks to a listener.
 * Setters store a variable, set a dirty bit and request a rebind. executeBindings then takes and
 * clears the bits under the lock, derives texts, progress, drawables, title colour and
 * visibilities from the item's expenses and budget, and writes them to the views. Bit 0x1 marks
 * the listener, 0x2 the item and 0x4 a full invalidation. Views are written only for 0x2 or 0x4,
 * and click handlers are attached only for 0x4. The handlers read the current item and listener
 * when a click arrives.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;
import callback.LongClickCallback;

import app.res.ViewIds;
import app.res2.DrawableIds;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.BindingAdapters;

import budget.BudgetItem;

import app.colors.ColorUtilsKt;

import budget.list.BudgetAdapter;

import java.math.BigDecimal;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.Budget;
import su.fentelin.paymaster.model.BudgetExpenses;
import su.fentelin.paymaster.model.BudgetType;
import su.fentelin.paymaster.model.account.SeparatorListItemType;

import swipe.SeparatorCallback;

/**
 * Implements both callback interfaces so one object receives every click and long click of the
 * row, told apart by the integer id given to each handler.
 */
public class ListItemBudgetSeparatorBindingImpl extends ListItemBudgetSeparatorBinding implements ClickHandler.ClickCallback, LongClickCallback.LongClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = null;
        // Puts these five views, found by ID, at slots 14 to 18 of the 19-slot array that
        // mapBindings fills in the public constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.budgetMarker, 14);
        viewIdsMap.put(ViewIds.budgetMenuButton, 15);
        viewIdsMap.put(ViewIds.budgetEditButton, 16);
        viewIdsMap.put(ViewIds.budgetAddButton, 17);
        viewIdsMap.put(ViewIds.budgetInfoLayout, 18);
    }

    /**
     * Starts with every bit set so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback20;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ListItemBudgetSeparatorBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the 19 views by slot; the
        // private constructor casts each slot to the type the base class expects.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 19, includedLayouts, viewIdsMap));
    }

    private ListItemBudgetSeparatorBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, which is why onFieldChange simply
        // returns false; the views after it must follow the base constructor's parameter order.
        super(dataBindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (su.fentelin.paymaster.widget.PMTextView) bindings[13]
                , (android.widget.ImageButton) bindings[17]
                , (android.widget.ImageButton) bindings[16]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[18]
                , (su.fentelin.paymaster.widget.PMTextView) bindings[10]
                , (android.widget.ImageButton) bindings[15]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the layout tags that mapBindings used to find each view, leaving the views' tags
        // free; the root is then tagged with this binding by setRootTag.
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.statusIcon.setTag(null);
        this.categoryIcon.setTag(null);
        this.leadingIcon.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ClickHandler(this, 1);
        mCallback19 = new ClickHandler(this, 2);
        mCallback20 = new LongClickCallback(this, 3);
        mCallback21 = new LongClickCallback(this, 5);
        mCallback22 = new ClickHandler(this, 4);
        // Forces the first full pass with bit 0x4, which both writes the views and attaches these
        // handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so other pending bits are replaced; 0x4 lies in every
                // mask executeBindings tests, so every view is written again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 6 is the listener and 4 the item; any other id returns false so the caller
        // knows this layout does not declare it.
        boolean variableSet = true;
        if (6 == variableId) {
            setListener((BudgetAdapter.BudgetCallback) variable);
        }
        else if (4 == variableId) {
            setBudgetItem((BudgetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is read only when a click arrives, so bit 0x1 is outside the 0x6 mask and a
     * listener change alone writes no view, although the rebind still runs.
     */
    public void setListener(@Nullable BudgetAdapter.BudgetCallback Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBudgetItem(@Nullable BudgetItem BudgetItem) {
        this.item = BudgetItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on a single item even if the setter runs
        // meanwhile.
        BudgetItem budgetItem = item;
        long budgetItemFlags = dirtyFlags & 0x6L;
        float progress = 0.0F;
        BigDecimal futureExpenses;
        boolean futureCritical;
        int visibilityCollapsed;
        boolean budgetLimit;
        int visibilityGoal;
        int visibilityLimit;
        boolean critical;
        String expenses;
        String currencyCode;
        Drawable futureProgressDrawable;
        int visibilityNoAmount;
        float futureProgress;
        String interval;
        int visibilityExpanded;
        String title;
        BudgetType budgetType;
        BigDecimal leftAmountUntilSpentBudget;
        String amount;
        Drawable progressDrawable;

        // With a null item or null expenses every derived value falls back to null, false or 0.
        // budgetType is then null, which is not GOAL, so the limit bar shows, the goal bar hides
        // and the amount-missing icon shows.
        if (budgetItemFlags != 0) {
            BudgetExpenses budgetExpenses;
            if (budgetItem != null) {
                budgetExpenses = budgetItem.getExpenses();
                currencyCode = budgetItem.getCurrencyCode();
            }
            else {
                currencyCode = null;
                budgetExpenses = null;
            }
            Budget budget;
            if (budgetExpenses != null) {
                title = budgetExpenses.getTitle();
                critical = budgetExpenses.getExceeded();
                progress = budgetExpenses.getPercentageOfAmount();
                futureExpenses = budgetExpenses.futureExpenses;
                budget = budgetExpenses.budget;
                amount = budgetExpenses.getAmount();
                leftAmountUntilSpentBudget = budgetExpenses.getLeftAmountUntilSpentBudget();
                expenses = budgetExpenses.getExpenses();
                futureProgress = budgetExpenses.getPercentageOfAmountFuture();
            }
            else {
                futureProgress = 0.0F;
                title = null;
                budget = null;
                critical = false;
                futureExpenses = null;
                amount = null;
                leftAmountUntilSpentBudget = null;
                expenses = null;
            }
            if (budgetItemFlags != 0) {
                // The branch bits ORed here and below go only into the local copy, which ends with
                // this method, so they do not carry over to later passes.
                dirtyFlags |= critical ? 0x1000L : 0x800L;
            }
            boolean amountMissing = true;
            // progress is compared against 1.0 as a fraction of the budget amount; above 1.0 the
            // spent bar gets the exceeded drawable.
            boolean progressExceeded = progress > 1.0F;
            // spent share plus the share of the planned future expenses
            float totalProgress = progress + futureProgress;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= progressExceeded ? 0x4000L : 0x2000L;
            }
            String budgetAmount;
            SeparatorListItemType budgetListSeparatorType;
            if (budget != null) {
                budgetListSeparatorType = budget.getBudgetListSeparatorType();
                budgetType = budget.getBudgetType();
                interval = budget.getInterval();
                budgetAmount = budget.getAmount();
            }
            else {
                budgetType = null;
                budgetListSeparatorType = null;
                budgetAmount = null;
                interval = null;
            }
            progressDrawable = AppCompatResources.getDrawable(mboundView2.getContext(), progressExceeded ? DrawableIds.progressExceeded : DrawableIds.progressNormal);
            // Example: progress 0.8 and futureProgress 0.3 give 1.1, so the future bar gets
            // progressFutureExceeded while the spent bar keeps progressNormal.
            futureCritical = totalProgress > 1.0F;
            // Only the separator type picks the icons: expanded shows statusIcon, collapsed shows
            // leadingIcon, and null or any other type hides both.
            boolean budgetExpanded = budgetListSeparatorType == SeparatorListItemType.SEPARATOR_EXPANDED;
            boolean budgetCollapsed = budgetListSeparatorType == SeparatorListItemType.SEPARATOR_COLLAPSED;
            BudgetType goal = BudgetType.GOAL;
            boolean budgetGoal = budgetType == goal;
            // Any type other than GOAL, including null, counts as a limit budget.
            budgetLimit = budgetType != goal;
            // amountMissing stays true when the budget or its amount is null, which makes
            // categoryIcon visible.
            if (budgetAmount != null) {
                amountMissing = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= futureCritical ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= budgetExpanded ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= budgetCollapsed ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= budgetGoal ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= budgetLimit ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= amountMissing ? 0x400L : 0x200L;
            }
            futureProgressDrawable = AppCompatResources.getDrawable(mboundView4.getContext(), futureCritical ? DrawableIds.progressFutureExceeded : DrawableIds.progressFuture);
            visibilityExpanded = budgetExpanded ? View.VISIBLE : View.GONE;
            visibilityCollapsed = budgetCollapsed ? View.VISIBLE : View.GONE;
            visibilityGoal = budgetGoal ? View.VISIBLE : View.GONE;
            visibilityLimit = budgetLimit ? View.VISIBLE : View.GONE;
            visibilityNoAmount = amountMissing ? View.VISIBLE : View.GONE;
        }
        else {
            // These zero values are not written to any view, because the write blocks below test
            // the same 0x6 mask that chose this branch.
            futureProgress = 0.0F;
            visibilityNoAmount = 0;
            visibilityExpanded = 0;
            futureCritical = false;
            visibilityCollapsed = 0;
            progressDrawable = null;
            critical = false;
            budgetType = null;
            leftAmountUntilSpentBudget = null;
            interval = null;
            expenses = null;
            currencyCode = null;
            futureExpenses = null;
            budgetLimit = false;
            title = null;
            amount = null;
            futureProgressDrawable = null;
            visibilityGoal = 0;
            visibilityLimit = 0;
        }
        long titleFlags = dirtyFlags & 0x6L;
        int titleColor;
        if (titleFlags != 0) {
            // only an exceeded limit budget gets the warning title colour
            if (!critical) {
                budgetLimit = false;
            }
            if (titleFlags != 0) {
                dirtyFlags |= budgetLimit ? 0x100L : 0x80L;
            }
            // budgetLimit is overwritten only after visibilityLimit was computed from it, so
            // narrowing it to exceeded limit budgets does not change the limit bar.
            titleColor = ColorUtilsKt.resolveColor(getRoot().getContext(), budgetLimit ? ColorType.Text4 : ColorType.Text2);
        }
        else {
            titleColor = 0;
        }
        // Handlers are attached only on a full invalidation because they never change; they read
        // the item and listener when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(mCallback18);
            this.statusIcon.setOnClickListener(mCallback22);
            this.statusIcon.setOnLongClickListener(mCallback21);
            this.leadingIcon.setOnClickListener(mCallback19);
            this.leadingIcon.setOnLongClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, interval);
            // amountText gets the spent expenses with the critical flag; mboundView11 gets the
            // amount left with the same flag, and mboundView12 the future expenses with
            // futureCritical, all with the same currency and budget type.
            BindingAdapters.bindBudgetText(this.amountText, expenses, critical, currencyCode, budgetType);
            this.statusIcon.setVisibility(visibilityExpanded);
            this.categoryIcon.setVisibility(visibilityNoAmount);
            this.leadingIcon.setVisibility(visibilityCollapsed);
            BindingAdapters.bindBudgetAmount(this.mboundView11, leftAmountUntilSpentBudget, critical, currencyCode, budgetType);
            BindingAdapters.bindBudgetAmount(this.mboundView12, futureExpenses, futureCritical, currencyCode, budgetType);
            // mboundView2 and mboundView3 both show the spent progress, but only one is visible:
            // the limit bar, with an exceeded or normal background, or the goal bar; mboundView4
            // shows the future share.
            BindingAdapters.setProgress(this.mboundView2, progress);
            ViewBindingAdapter.setBackground(this.mboundView2, progressDrawable);
            this.mboundView2.setVisibility(visibilityLimit);
            BindingAdapters.setProgress(this.mboundView3, progress);
            this.mboundView3.setVisibility(visibilityGoal);
            BindingAdapters.setProgress(this.mboundView4, futureProgress);
            ViewBindingAdapter.setBackground(this.mboundView4, futureProgressDrawable);
            BindingAdapters.bindAmountText(this.subtitleText, amount, currencyCode);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setTextColor(titleColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                BudgetItem budgetItem = item;
                BudgetAdapter.BudgetCallback listener = this.listener;
                if (listener != null) {
                    listener.onBudgetSelected(budgetItem);
                }
                break;
            }
            case 2: {
                BudgetItem budgetItem = item;
                // The listener is used here as a SeparatorCallback, so both icon clicks go to
                // onItemClick while a content click goes to onBudgetSelected.
                SeparatorCallback listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(budgetItem);
                }
                break;
            }
            case 4: {
                BudgetItem budgetItem = item;
                SeparatorCallback listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(budgetItem);
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        boolean result = false;
        switch(sourceId) {
            case 3: {
                BudgetItem budgetItem = item;
                SeparatorCallback listener = this.listener;
                return listener != null ? listener.onItemLongClick(budgetItem) : result;
            }
            case 5: {
                BudgetItem budgetItem = item;
                SeparatorCallback listener = this.listener;
                return listener != null ? listener.onItemLongClick(budgetItem) : result;
            }
        }
        return false;
    }
}
