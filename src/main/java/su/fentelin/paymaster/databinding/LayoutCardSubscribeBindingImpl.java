/*
 * Binds one SubscriptionViewModel to a subscription card and turns its LiveData values
 * (auto-renew, period, plan, plan model, trial) into visibility, title and price-text updates on
 * the card's views. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock, reads the current
 * values, and re-registers the LiveData it reads in six observation slots. It updates only the
 * views whose mask overlaps the taken bits. Bits 0x1 to 0x20 stand for slots 0 to 5, 0x40 for
 * setItem and 0x80 for invalidateAll, and every view mask includes 0xc0, so a new item or a full
 * refresh updates every view.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import app.subscription.PriceTextFormatter;
import app.subscription.SubscriptionViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.subscription.SubscriptionPlan;
import su.fentelin.paymaster.subscription.SubscriptionPlanModel;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;

public class LayoutCardSubscribeBindingImpl extends LayoutCardSubscribeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 16 of the bindings array holds the contentLayout view, which is located by id
        // rather than by a binding tag, and it is handed to the superclass as its third view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentLayout, 16);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    private final PMTextView planTitle;
    private final FrameLayout priceContainer;
    private final TextView currencyLabel;
    private final PMTextView priceText;
    private final AppCompatButton trialButton;
    private final PMTextView planDescription;
    private final FrameLayout periodContainer;
    private final PMTextView yearBadge;
    private final PMTextView monthBadge;
    private final PMTextView periodPrice;
    private final FrameLayout trackContainer;
    private final PMTextView periodCurrency;
    private final PMTextView periodLabel;
    private final View divider;

    public LayoutCardSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 17 views into an array indexed by binding position,
        // and sViewsWithIds adds the id-only view at position 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutCardSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData observation slots, matching cases 0 to 5 in
        // onFieldChange and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (AppCompatButton) bindings[13]
            , (PMCardView) bindings[0]
            , (LinearLayout) bindings[16]
            );
        // The tags in the inflated layout only mark views for mapBindings, so they are cleared
        // once each view has been captured.
        this.subscribeButton.setTag(null);
        this.cardView.setTag(null);
        this.planTitle = (PMTextView) bindings[1];
        this.planTitle.setTag(null);
        this.priceContainer = (FrameLayout) bindings[10];
        this.priceContainer.setTag(null);
        this.currencyLabel = (TextView) bindings[11];
        this.currencyLabel.setTag(null);
        this.priceText = (PMTextView) bindings[12];
        this.priceText.setTag(null);
        this.trialButton = (AppCompatButton) bindings[14];
        this.trialButton.setTag(null);
        this.planDescription = (PMTextView) bindings[15];
        this.planDescription.setTag(null);
        this.periodContainer = (FrameLayout) bindings[2];
        this.periodContainer.setTag(null);
        this.yearBadge = (PMTextView) bindings[3];
        this.yearBadge.setTag(null);
        this.monthBadge = (PMTextView) bindings[4];
        this.monthBadge.setTag(null);
        this.periodPrice = (PMTextView) bindings[5];
        this.periodPrice.setTag(null);
        this.trackContainer = (FrameLayout) bindings[6];
        this.trackContainer.setTag(null);
        this.periodCurrency = (PMTextView) bindings[7];
        this.periodCurrency.setTag(null);
        this.periodLabel = (PMTextView) bindings[8];
        this.periodLabel.setTag(null);
        this.divider = (View) bindings[9];
        this.divider.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to compute and apply every view and to register every
        // LiveData the item exposes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so this single bit
                // refreshes all views on the next pass.
                mDirtyFlags = 0x80L;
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
        boolean variableSet = true;
        // 23 is the generated id of the item variable; any other id returns false to tell the
        // caller this layout has no such variable.
        if (23 == variableId) {
            setItem((SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SubscriptionViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so a new item causes all of its
            // LiveData to be read again and the observers to move from the old item's values to
            // the new ones.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits. localFieldId is the slot it was registered in,
        // and a true result makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAutoRenewState((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeItemPeriodState((MutableLiveData<Period>) object, fieldId);
            case 2 :
                return onChangeItemPlanState((MutableLiveData<SubscriptionPlan>) object, fieldId);
            case 3 :
                return onChangeItemExpandedState((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeItemPlanModelState((LiveData<SubscriptionPlanModel>) object, fieldId);
            case 5 :
                return onChangeItemTrialState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAutoRenewState(MutableLiveData<Boolean> ItemAutoRenewState, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks a bit; any other field id is ignored
        // and the false result causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPeriodState(MutableLiveData<Period> ItemPeriodState, int fieldId) {
        // Bit 0x2 feeds the badge mask 0xc2 and the price mask 0xd2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPlanState(MutableLiveData<SubscriptionPlan> ItemPlanState, int fieldId) {
        // Bit 0x4 feeds the title mask 0xc4, the price-container mask 0xe4 and the period-view
        // mask 0xcc.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemExpandedState(MutableLiveData<Boolean> ItemExpandedState, int fieldId) {
        // Bit 0x8 appears only in mask 0xcc, so it refreshes just the period container, the period
        // label and the divider.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPlanModelState(LiveData<SubscriptionPlanModel> ItemPlanModelState, int fieldId) {
        // Bit 0x10 appears in masks 0xd0 and 0xd2, so it refreshes both currency views and both
        // price texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTrialState(LiveData<Boolean> ItemTrialState, int fieldId) {
        // Bit 0x20 appears in masks 0xe0 and 0xe4, so it refreshes the two buttons and the price
        // container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionViewModel item = mItem;
        int currencyLabelVisibility;
        int priceTextVisibility;
        boolean periodIsMonth;
        int trackContainerVisibility;
        boolean trial;
        int subscribeButtonVisibility;
        SubscriptionPlan plan;
        LiveData planState;
        int planDescriptionVisibility;
        int titleRes;
        SubscriptionPlanModel planModel;
        int trialButtonVisibility;
        int monthBadgeVisibility;
        int yearBadgeVisibility;
        boolean planIsTrack;
        LiveData planModelState;
        String currencyCode;
        // 0xff covers every source bit. Without any of them, all values keep their defaults and no
        // view block below matches.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc1 is the auto-renew value, a new item or a full refresh.
            long autoRenewDirty = dirtyFlags & 0xc1L;
            if (autoRenewDirty != 0) {
                // With no item the registration is cleared and safeUnbox turns the null into
                // false, so the currency label is hidden and the plain price text is shown.
                LiveData autoRenewState = item != null ? item.autoRenewState() : null;
                updateLiveDataRegistration(0, autoRenewState);
                boolean autoRenew = ViewDataBinding.safeUnbox(autoRenewState != null ? (Boolean) autoRenewState.getValue() : null);
                if (autoRenewDirty != 0) {
                    // The high bits set here and in later steps record which branch of each
                    // condition was taken. Later steps test some of them (0x100000, 0x1000000,
                    // 0x2000000, 0x40000000) to decide which extra values to read.
                    dirtyFlags |= autoRenew ? 0x800000L : 0x400000L;
                }
                currencyLabelVisibility = autoRenew ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= !autoRenew ? 0x8000000L : 0x4000000L;
                }
                // Exactly one of currencyLabel and priceText is visible: true shows the label and
                // false shows the price text.
                priceTextVisibility = !autoRenew ? View.VISIBLE : View.GONE;
            } else {
                currencyLabelVisibility = 0;
                priceTextVisibility = 0;
            }
            // Mask 0xd2 is the period, the plan model, a new item or a full refresh. The plan
            // model is included because the price chosen below depends on the period.
            if ((dirtyFlags & 0xd2L) != 0) {
                LiveData periodState = item != null ? item.periodState() : null;
                updateLiveDataRegistration(1, periodState);
                Period period = periodState != null ? (Period) periodState.getValue() : null;
                // A null period counts as not month.
                periodIsMonth = period == Period.MONTH;
                if ((dirtyFlags & 0xc2L) != 0) {
                    dirtyFlags |= periodIsMonth ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xd2L) != 0) {
                    if (periodIsMonth) {
                        // 0x2000000 asks the price step below to read the month price; 0x1000000
                        // asks it to read the year price.
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                long periodDirty = dirtyFlags & 0xc2L;
                // Only a dirty period can hide the month badge. For example, period YEAR gives a
                // GONE month badge and a VISIBLE year badge, and a null period hides both.
                if (periodDirty != 0 && !periodIsMonth) {
                    monthBadgeVisibility = View.GONE;
                } else {
                    monthBadgeVisibility = View.VISIBLE;
                }
                if (periodDirty != 0) {
                    boolean periodIsYear = period == Period.YEAR;
                    if (periodDirty != 0) {
                        dirtyFlags |= periodIsYear ? 0x800L : 0x400L;
                    }
                    yearBadgeVisibility = !periodIsYear ? View.GONE : View.VISIBLE;
                } else {
                    yearBadgeVisibility = 0;
                }
            } else {
                yearBadgeVisibility = 0;
                periodIsMonth = false;
                monthBadgeVisibility = 0;
            }
            // Mask 0xcc is the plan, slot 3, a new item or a full refresh; the period views below
            // depend on the plan.
            if ((dirtyFlags & 0xccL) != 0) {
                planState = item != null ? item.planState() : null;
                updateLiveDataRegistration(2, planState);
                plan = planState != null ? (SubscriptionPlan) planState.getValue() : null;
                SubscriptionPlan trackPlan = SubscriptionPlan.TRACK;
                planIsTrack = plan == trackPlan;
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (planIsTrack) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xccL) != 0) {
                    if (planIsTrack) {
                        // 0x40000000 (plan is not TRACK) tells the period-view step to read
                        // auto-renew. 0x80000000 lets that step skip the read, because TRACK hides
                        // those views anyway.
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                long planDirty = dirtyFlags & 0xc4L;
                if (planDirty != 0 && planIsTrack) {
                    planDescriptionVisibility = View.GONE;
                } else {
                    planDescriptionVisibility = View.VISIBLE;
                }
                if (planDirty != 0) {
                    // A null plan yields title resource 0 and is treated as not TRACK.
                    titleRes = plan != null ? plan.getTitleRes() : 0;
                    boolean planIsNotTrack = plan != trackPlan;
                    if (planDirty != 0) {
                        dirtyFlags |= planIsNotTrack ? 0x20000L : 0x10000L;
                    }
                    // trackContainer and planDescription swap: TRACK shows the container and hides
                    // the description, while any other plan or null does the reverse.
                    trackContainerVisibility = planIsNotTrack ? View.GONE : View.VISIBLE;
                } else {
                    trackContainerVisibility = 0;
                    titleRes = 0;
                }
            } else {
                plan = null;
                planState = null;
                trackContainerVisibility = 0;
                planIsTrack = false;
                planDescriptionVisibility = 0;
                titleRes = 0;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                planModelState = item != null ? item.planModelState() : null;
                updateLiveDataRegistration(4, planModelState);
                planModel = planModelState != null ? (SubscriptionPlanModel) planModelState.getValue() : null;
                // A missing item or plan model leaves the currency code null.
                currencyCode = planModel != null ? planModel.getCurrencyCode() : null;
            } else {
                planModelState = null;
                planModel = null;
                currencyCode = null;
            }
            // Mask 0xe4 is trial, plan, a new item or a full refresh. Trial alone decides the two
            // buttons (mask 0xe0), while trial together with the plan decides the price container.
            long trialDirty = dirtyFlags & 0xe4L;
            if (trialDirty != 0) {
                LiveData trialState = item != null ? item.trialState() : null;
                updateLiveDataRegistration(5, trialState);
                trial = ViewDataBinding.safeUnbox(trialState != null ? (Boolean) trialState.getValue() : null);
                if (trialDirty != 0) {
                    if (trial) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    dirtyFlags |= trial ? 9126805504L : 4563402752L;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    // Exactly one of the subscribe and trial buttons is shown; trial true shows
                    // the trial button.
                    subscribeButtonVisibility = trial ? View.GONE : View.VISIBLE;
                    trialButtonVisibility = trial ? View.VISIBLE : View.GONE;
                } else {
                    subscribeButtonVisibility = 0;
                    trialButtonVisibility = 0;
                }
            } else {
                trial = false;
                subscribeButtonVisibility = 0;
                trialButtonVisibility = 0;
            }
        } else {
            currencyCode = null;
            plan = null;
            planState = null;
            planModelState = null;
            planModel = null;
            trial = false;
            subscribeButtonVisibility = 0;
            currencyLabelVisibility = 0;
            monthBadgeVisibility = 0;
            yearBadgeVisibility = 0;
            periodIsMonth = false;
            priceTextVisibility = 0;
            trackContainerVisibility = 0;
            planDescriptionVisibility = 0;
            titleRes = 0;
            trialButtonVisibility = 0;
            planIsTrack = false;
        }
        // 0x100000 means trial is false, so the price container now depends on whether the plan is
        // TRACK. When only the trial bit was dirty, the plan block above did not run, so the plan
        // is read again here, falling back to the earlier values when there is no item.
        if ((dirtyFlags & 0x100000L) != 0) {
            LiveData currentPlanState = item != null ? item.planState() : planState;
            updateLiveDataRegistration(2, currentPlanState);
            planIsTrack = (currentPlanState != null ? (SubscriptionPlan) currentPlanState.getValue() : plan) == SubscriptionPlan.TRACK;
            if ((dirtyFlags & 0xc4L) != 0) {
                dirtyFlags |= !planIsTrack ? 0x1000L : 0x2000L;
            }
            if ((dirtyFlags & 0xccL) != 0) {
                if (planIsTrack) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        // holds the year price unless the month period is selected
        String price;
        // Filled only when the month period is selected.
        String monthPrice;
        // Runs when the period step chose a price. The plan model is read again here because a
        // change of period alone skips the plan-model block, which would otherwise leave planModel
        // null.
        if ((dirtyFlags & 0x3000000L) != 0) {
            if (item != null) {
                planModelState = item.planModelState();
            }
            updateLiveDataRegistration(4, planModelState);
            if (planModelState != null) {
                planModel = (SubscriptionPlanModel) planModelState.getValue();
            }
            if ((dirtyFlags & 0x1000000L) != 0 && planModel != null) {
                price = planModel.getYearPrice();
            } else {
                price = null;
            }
            monthPrice = (dirtyFlags & 0x2000000L) != 0 && planModel != null ? planModel.getMonthPrice() : null;
        } else {
            price = null;
            monthPrice = null;
        }
        long priceContainerDirty = dirtyFlags & 0xe4L;
        int priceContainerVisibility;
        if (priceContainerDirty != 0) {
            // The price container is VISIBLE only when trial is false and the plan is not TRACK.
            // For example, trial false with plan TRACK gives true here, so the container is GONE.
            boolean hidePriceContainer = trial || planIsTrack;
            if (priceContainerDirty != 0) {
                dirtyFlags |= hidePriceContainer ? 0x80000L : 0x40000L;
            }
            priceContainerVisibility = hidePriceContainer ? View.GONE : View.VISIBLE;
        } else {
            priceContainerVisibility = 0;
        }
        // For a monthly period the month price replaces the year price; outside mask 0xd2 the
        // price is never applied, so it is dropped.
        if ((dirtyFlags & 0xd2L) != 0) {
            if (periodIsMonth) {
                price = monthPrice;
            }
        } else {
            price = null;
        }
        boolean hidePeriodViews;
        // Reached only when the plan is not TRACK. The period views are then hidden when
        // auto-renew is false or null.
        if ((dirtyFlags & 0x40000000L) != 0) {
            LiveData autoRenewState = item != null ? item.autoRenewState() : null;
            updateLiveDataRegistration(3, autoRenewState);
            hidePeriodViews = !ViewDataBinding.safeUnbox(autoRenewState != null ? (Boolean) autoRenewState.getValue() : null);
        } else {
            hidePeriodViews = false;
        }
        long periodViewsDirty = dirtyFlags & 0xccL;
        int periodViewsVisibility;
        if (periodViewsDirty != 0) {
            // TRACK hides periodContainer, periodLabel and divider whatever auto-renew holds; a
            // non-TRACK plan with auto-renew true shows them.
            if (planIsTrack) {
                hidePeriodViews = true;
            }
            if (periodViewsDirty != 0) {
                dirtyFlags |= hidePeriodViews ? 0x200L : 0x100L;
            }
            periodViewsVisibility = !hidePeriodViews ? View.VISIBLE : View.GONE;
        } else {
            periodViewsVisibility = 0;
        }
        // Each view block below is gated by the mask of the sources it depends on, so a pass
        // touches only views whose inputs may have changed.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.subscribeButton.setVisibility(subscribeButtonVisibility);
            this.trialButton.setVisibility(trialButtonVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.planTitle.setText(titleRes);
            this.planDescription.setVisibility(planDescriptionVisibility);
            this.trackContainer.setVisibility(trackContainerVisibility);
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            this.priceContainer.setVisibility(priceContainerVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.currencyLabel.setVisibility(currencyLabelVisibility);
            this.priceText.setVisibility(priceTextVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Both currency views get the plan model's currency code, or null when there is no
            // plan model, through the same formatter call with the code passed in both arguments.
            PriceTextFormatter.setPriceText(this.currencyLabel, currencyCode, currencyCode);
            PriceTextFormatter.setPriceText(this.periodCurrency, currencyCode, currencyCode);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            // priceText and periodPrice always receive the same string.
            TextViewBindingAdapter.setText(this.priceText, price);
            TextViewBindingAdapter.setText(this.periodPrice, price);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            this.periodContainer.setVisibility(periodViewsVisibility);
            this.periodLabel.setVisibility(periodViewsVisibility);
            this.divider.setVisibility(periodViewsVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Both badges share mask 0xc2, so they change only with the period, a new item or a
            // full refresh.
            this.yearBadge.setVisibility(yearBadgeVisibility);
            this.monthBadge.setVisibility(monthBadgeVisibility);
        }
    }
}
