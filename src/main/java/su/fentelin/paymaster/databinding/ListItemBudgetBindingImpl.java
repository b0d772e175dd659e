/*
 * Binds one budget list row to a BudgetItem and a BudgetAdapter.BudgetCallback. The two setters
 * only record a dirty bit in mDirtyFlags and request a rebind. Later, executeBindings takes those
 * bits under the lock, derives texts, visibilities, progress fractions, drawables and a title
 * colour from the item's BudgetExpenses and its nested Budget, and pushes them into the views. The
 * single click listener, created in the constructor, goes through ClickHandler to
 * _internalCallbackOnClick, which reads the current item and handler at click time.
 */
package su.fentelin.paymaster.databinding;

import app.binding.BindingAdapters;

import android.content.Context;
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


import budget.list.BudgetAdapter;

import callback.ClickHandler;

import app.colors.ColorUtilsKt;

import app.res2.DrawableIds;

import app.budget.icon.Icon2;

import budget.BudgetItem;

import java.math.BigDecimal;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.res.ViewIds;

import su.fentelin.paymaster.model.Budget;
import su.fentelin.paymaster.model.BudgetExpenses;
import su.fentelin.paymaster.model.BudgetType;
import su.fentelin.paymaster.model.family.Member;

/**
 * Implements ClickHandler.ClickCallback so that the ClickHandler built with id 1 can call back
 * into _internalCallbackOnClick.
 */
public class ListItemBudgetBindingImpl extends ListItemBudgetBinding implements ClickHandler.ClickCallback {

    /**
     * Null because the row has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have ids but no bound expressions, so mapBindings can find them by id and
     * place them in the fixed slots 15 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Created once in the constructor and reused by every rebind, so the row never gets a new
     * listener object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4. The
     * bits are 0x1 for the click handler, 0x2 for the budget and 0x4 for a full rebind; the larger
     * bits are only ever ORed into the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.markerImage, 15);
        sViewsWithIds.put(ViewIds.moreButton, 16);
        sViewsWithIds.put(ViewIds.editButton, 17);
        sViewsWithIds.put(ViewIds.shareButton, 18);
        sViewsWithIds.put(ViewIds.deleteButton, 19);
    }

    public ListItemBudgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the size of the bindings array, which gives slots 0 to 19 filled from the
        // layout and from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ListItemBudgetBindingImpl(DataBindingComponent bindingComponent,
                                      View root, Object[] bindings) {
        // The slot numbers follow the mapping: for example bindings[17] is the view with
        // ViewIds.editButton, because sViewsWithIds put that id at 17. Swapping an index would
        // cast the wrong view or fail the cast.
        super(bindingComponent,
                root,
                0,
                (android.widget.FrameLayout) bindings[0],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.ImageButton) bindings[17],
                (su.fentelin.paymaster.widget.PMTextView) bindings[5],
                (android.widget.ImageButton) bindings[19],
                (android.widget.ImageButton) bindings[18],
                (android.widget.TextView) bindings[11],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[6],
                (su.fentelin.paymaster.widget.PMTextView) bindings[12],
                (android.widget.ImageButton) bindings[16],
                (android.widget.ImageView) bindings[15],
                (android.widget.TextView) bindings[10]);
        // Clears the tag each bound view carried in the layout, once the views have been located.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.statusIcon.setTag(null);
        this.iconView.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);
        // Links this binding to the root view so that later lookups on that view find it.
        setRootTag(root);
        // The id 1 comes back as arg0 on each click; with only one listener it is never examined.
        mCallback35 = new ClickHandler(this, 1);
        // Sets the full-rebind bit so that the first executeBindings pass fills every view and
        // attaches the click listener.
        invalidateAll();
    }

    /**
     * If the handler is null, the click does nothing. The item is passed on as it is, so
     * onBudgetSelected can receive null when no budget has been set.
     */
    @Override
    public final void _internalCallbackOnClick(int arg0, android.view.View arg1) {
        // localize variables for thread safety
        // budget
        BudgetItem budget = mBudget;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        BudgetAdapter.BudgetCallback clickHandler = mClickHandler;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onBudgetSelected(budget);
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock. A setter that runs during this pass sets
        // its bit again and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BudgetItem budget = mBudget;
        float percentageOfAmount = 0f;
        float percentageOfAmountFuture;
        String amount;
        BigDecimal futureExpenses;
        boolean futureExceeded;
        int budgetIconVisibility;
        int notificationsVisibility;
        int memberIconVisibility;
        int goalProgressVisibility;
        int progressVisibility;
        Drawable progressDrawable;
        String title;
        String interval;
        int goalIconVisibility;
        Icon2 icon;
        boolean notGoal;
        BudgetType budgetType;
        int intervalVisibility;
        String currencyCode;
        boolean exceeded;
        String expenses;
        Drawable futureProgressDrawable;
        Icon2 memberIcon;
        BigDecimal leftAmountUntilSpentBudget;
        String expensesCurrencyCode;
        // 0x6 means the budget changed (0x2) or everything was invalidated (0x4). A change to the
        // click handler alone (0x1) updates no view, because the handler is only read when a click
        // happens.
        if ((dirtyFlags & 0x6L) != 0) {
            BudgetExpenses budgetExpenses;
            // With a null item, every derived value falls back to null, false or 0. Because
            // budgetType is then null, the row is treated as a non-goal, non-one-time budget.
            if (budget != null) {
                budgetExpenses = budget.getExpenses();
                currencyCode = budget.getCurrencyCode();
            } else {
                currencyCode = null;
                budgetExpenses = null;
            }
            boolean showNotifications;
            Member member;
            Budget expensesBudget;
            if (budgetExpenses != null) {
                title = budgetExpenses.getTitle();
                member = budgetExpenses.getMember();
                exceeded = budgetExpenses.getExceeded();
                percentageOfAmount = budgetExpenses.getPercentageOfAmount();
                futureExpenses = budgetExpenses.futureExpenses;
                expensesBudget = budgetExpenses.budget;
                showNotifications = budgetExpenses.isShowNotifications();
                amount = budgetExpenses.getAmount();
                leftAmountUntilSpentBudget = budgetExpenses.getLeftAmountUntilSpentBudget();
                expenses = budgetExpenses.getExpenses();
                percentageOfAmountFuture = budgetExpenses.getPercentageOfAmountFuture();
                expensesCurrencyCode = budgetExpenses.getCurrencyCode();
            } else {
                percentageOfAmountFuture = 0f;
                title = null;
                futureExpenses = null;
                expensesBudget = null;
                expensesCurrencyCode = null;
                member = null;
                exceeded = false;
                showNotifications = false;
                amount = null;
                leftAmountUntilSpentBudget = null;
                expenses = null;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (exceeded) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (showNotifications) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            boolean memberNull = member == null;
            // The test is strict. A fraction of exactly 1.0 (fully spent) keeps the normal
            // progressBar drawable, while 1.05 switches mboundView2 to progressBarExceeded.
            boolean overBudget = percentageOfAmount > 1.0f;
            // The flag is inverted: showNotifications true hides mboundView8 (GONE), and false
            // shows it.
            notificationsVisibility = showNotifications ? View.GONE : View.VISIBLE;
            // Spent and future fractions are added together. For example, 0.7 + 0.4 = 1.1, which
            // is above 1.0, so futureExceeded becomes true, the future bar gets
            // progressBarFutureExceeded, and mboundView13 is formatted as exceeded.
            float totalPercentage = percentageOfAmount + percentageOfAmountFuture;
            if ((dirtyFlags & 0x6L) != 0) {
                if (memberNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (overBudget) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // With no member, memberIcon is null and mboundView9 is hidden by
            // memberIconVisibility.
            memberIcon = member != null ? member.getIcon() : null;
            // Type, interval and icon come from the nested Budget, not from the item itself. A
            // missing Budget leaves budgetType null, so isGoal and isOneTime are false and notGoal
            // is true.
            if (expensesBudget != null) {
                budgetType = expensesBudget.getBudgetType();
                interval = expensesBudget.getInterval();
                icon = expensesBudget.getIcon();
            } else {
                budgetType = null;
                interval = null;
                icon = null;
            }
            memberIconVisibility = memberNull ? View.GONE : View.VISIBLE;
            progressDrawable = overBudget
                    ? AppCompatResources.getDrawable(mboundView2.getContext(), DrawableIds.progressBarExceeded)
                    : AppCompatResources.getDrawable(mboundView2.getContext(), DrawableIds.progressBar);
            futureExceeded = totalPercentage > 1.0f;
            boolean isGoal = budgetType == BudgetType.GOAL;
            notGoal = budgetType != BudgetType.GOAL;
            boolean isOneTime = budgetType == BudgetType.ONE_TIME_BUDGET;
            if ((dirtyFlags & 0x6L) != 0) {
                if (futureExceeded) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isGoal) {
                    dirtyFlags |= 0x1400400L;
                } else {
                    dirtyFlags |= 0xA00200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (notGoal) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isOneTime) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            futureProgressDrawable = AppCompatResources.getDrawable(mboundView4.getContext(),
                    futureExceeded ? DrawableIds.progressBarFutureExceeded : DrawableIds.progressBarFuture);
            // Goal and non-goal rows swap statusIcon and iconView. INVISIBLE keeps the hidden
            // icon's space, so the layout does not shift between row types.
            goalIconVisibility = isGoal ? View.VISIBLE : View.INVISIBLE;
            budgetIconVisibility = isGoal ? View.INVISIBLE : View.VISIBLE;
            // The interval subtitle appears only for ONE_TIME_BUDGET; every other type removes it
            // with GONE.
            intervalVisibility = isOneTime ? View.VISIBLE : View.GONE;
            // Only one of the two progress views is visible: mboundView3 for goals and mboundView2
            // otherwise.
            goalProgressVisibility = isGoal ? View.VISIBLE : View.GONE;
            progressVisibility = notGoal ? View.VISIBLE : View.GONE;
        } else {
            // These defaults only satisfy definite assignment. The view updates below share the
            // same 0x6 test, so none of them reaches a view.
            percentageOfAmountFuture = 0f;
            percentageOfAmount = 0f;
            exceeded = false;
            icon = null;
            futureExceeded = false;
            currencyCode = null;
            budgetIconVisibility = 0;
            budgetType = null;
            goalIconVisibility = 0;
            interval = null;
            futureExpenses = null;
            intervalVisibility = 0;
            leftAmountUntilSpentBudget = null;
            expensesCurrencyCode = null;
            expenses = null;
            notGoal = false;
            title = null;
            amount = null;
            memberIcon = null;
            futureProgressDrawable = null;
            progressDrawable = null;
            notificationsVisibility = 0;
            memberIconVisibility = 0;
            goalProgressVisibility = 0;
            progressVisibility = 0;
        }
        int titleTextColor;
        // The colour is resolved from the theme through the root's context. Text4 is used only
        // when exceeded is true and the type is not GOAL. An exceeded goal, an unexceeded budget
        // or a null item all get Text2.
        if ((dirtyFlags & 0x6L) != 0) {
            // the title is highlighted only for an exceeded budget that is not a goal
            boolean highlightTitle = exceeded ? notGoal : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if (highlightTitle) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            Context context;
            ColorType colorType;
            if (highlightTitle) {
                context = getRoot().getContext();
                colorType = ColorType.Text4;
            } else {
                context = getRoot().getContext();
                colorType = ColorType.Text2;
            }
            titleTextColor = ColorUtilsKt.resolveColor(context, colorType);
        } else {
            titleTextColor = 0;
        }
        // The listener is attached only on a full rebind (0x4), in practice the first pass after
        // construction. That is enough because mCallback35 never changes and the handler is read
        // at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, interval);
            this.subtitleText.setVisibility(intervalVisibility);
            // valueText shows the spent expenses coloured by exceeded, and amountText shows the
            // budget amount.
            BindingAdapters.bindBudgetText(this.valueText, expenses, exceeded, currencyCode, budgetType);
            BindingAdapters.bindAccountIcon(this.statusIcon, icon);
            this.statusIcon.setVisibility(goalIconVisibility);
            BindingAdapters.bindAccountIcon(this.iconView, icon);
            this.iconView.setVisibility(budgetIconVisibility);
            // mboundView13 formats the future expenses with the budget's currency code.
            // mboundView14 formats the amount left with the expenses' own currency code.
            BindingAdapters.bindBudgetAmount(this.mboundView13, futureExpenses, futureExceeded, currencyCode, budgetType);
            BindingAdapters.bindBudgetAmount(this.mboundView14, leftAmountUntilSpentBudget, exceeded, expensesCurrencyCode, budgetType);
            // Both progress views receive the same spent fraction, but the visibilities above
            // leave only one of them shown. The future bar mboundView4 gets its fraction and
            // drawable but no visibility change here.
            BindingAdapters.setProgress(this.mboundView2, percentageOfAmount);
            ViewBindingAdapter.setBackground(this.mboundView2, progressDrawable);
            this.mboundView2.setVisibility(progressVisibility);
            BindingAdapters.setProgress(this.mboundView3, percentageOfAmount);
            this.mboundView3.setVisibility(goalProgressVisibility);
            BindingAdapters.setProgress(this.mboundView4, percentageOfAmountFuture);
            ViewBindingAdapter.setBackground(this.mboundView4, futureProgressDrawable);
            this.mboundView8.setVisibility(notificationsVisibility);
            BindingAdapters.bindAccountIcon(this.mboundView9, memberIcon);
            this.mboundView9.setVisibility(memberIconVisibility);
            BindingAdapters.bindAmountText(this.amountText, amount, currencyCode);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setTextColor(titleTextColor);
        }
    }

    /**
     * The 0x2 bit makes the next executeBindings refresh every view. Property id 4 is the same id
     * that setVariable maps to this setter.
     */
    @Override
    public void setBudget(@Nullable BudgetItem Budget) {
        this.mBudget = Budget;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The 0x1 bit refreshes no view. It only makes hasPendingBindings report true until the next
     * pass.
     */
    @Override
    public void setClickHandler(@Nullable BudgetAdapter.BudgetCallback ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Reports true while any bit, including the click-handler bit, is still unprocessed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x4 instead of ORing it in. Any pending 0x1 or 0x2 bit is dropped, but 0x4 alone
     * already satisfies every 0x6 and 0x4 test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * There are no observable fields to watch (the local field count passed to the superclass is
     * 0), so no field change ever schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ids 6 and 4 select the click handler and the budget; any other id returns false and leaves
     * the binding unchanged. A value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setClickHandler((BudgetAdapter.BudgetCallback) variable);
        } else if (4 == variableId) {
            setBudget((BudgetItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
