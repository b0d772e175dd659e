/*
 * Binds a subscription screen's views to a SubscriptionViewModel: three plan cards, month and year
 * cards for the save-up and manage plans, a free card, a temporary-free card, a reward list and a
 * subscribe card. Clicks on the plan and period containers go through ClickHandler instances to
 * _internalCallbackOnClick, which calls selectPlan or selectPeriod on the view model. Eight of the
 * view model's LiveData values are observed under local field ids 2 to 7 and 9; each change sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * recomputes only the values whose bits are set, and pushes them into the views and included
 * bindings. setViewModel and invalidateAll set the two bits that make the data blocks run, and
 * invalidateAll must run once, as the constructor does, before listeners, titles and fixed plans
 * are applied.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;
import app.res.LayoutIds;

import app.res2.StringIds;

import app.subscription.SubscriptionViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.BindingAdapters;

import java.util.List;

import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.subscription.SubscriptionPlan;
import su.fentelin.paymaster.subscription.SubscriptionPlanModel;
import su.fentelin.paymaster.subscription.SubscriptionPlanRewardItem;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;

/**
 * Keeps the bound views the parent binding does not expose and implements the click callback;
 * after construction every read and write of mDirtyFlags is synchronized on this instance, while
 * view updates happen only in executeBindings.
 */
public class SubscriptionFragmentNewBindingImpl extends SubscriptionFragmentNewBinding implements ClickHandler.ClickCallback {

    /**
     * Says which included layout sits inside which parent view; each entry gives the parent's
     * slot, the layout name, the slot the included binding takes and its layout id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, placed in slots 27 and 28 of the bindings
     * array and handed to the parent constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per observed source (bit 1 shifted by its local field id), plus 0x800 for a new view
     * model and 0x1000 for full invalidation; it starts with all bits set, and the constructor's
     * invalidateAll replaces that with 0x1000.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView10;
    /**
     * Manage year card in slot 23: view 10 around it selects Period.YEAR, it shows the manage
     * month-in-year price over the yearly price, and its badge marks a current yearly MANAGE
     * subscription.
     */
    @NonNull
    private final LayoutCardSubscriptionTimeBinding mboundView101;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final FrameLayout mboundView12;
    /**
     * Free card in slot 24: hasDiscount is fixed to TRUE, subscribed follows whether the current
     * plan is TRACK, and view 12 around it selects Period.MONTH.
     */
    @NonNull
    private final LayoutCardSubscriptionFreeBinding mboundView121;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final FrameLayout mboundView14;
    /**
     * Temporary-free card in slot 25: showFree is fixed to TRUE, showTemp is true whenever the
     * current plan is not TRACK, null included, and view 14 around it gets no click listener.
     */
    @NonNull
    private final LayoutCardSubscriptionTempFreeBinding mboundView141;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final FrameLayout mboundView6;
    /**
     * Save-up month card in slot 20: month title, the save-up month price as both price and
     * subtitle, highlighted when the selected period is MONTH.
     */
    @NonNull
    private final LayoutCardSubscriptionTimeBinding mboundView61;
    @NonNull
    private final FrameLayout mboundView7;
    /**
     * Save-up year card in slot 21: year title, the save-up month-in-year price with the yearly
     * price as subtitle, highlighted when the selected period is YEAR.
     */
    @NonNull
    private final LayoutCardSubscriptionTimeBinding mboundView71;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final FrameLayout mboundView9;
    /**
     * Manage month card in slot 22: month title and the manage month price as both price and
     * subtitle; view 9 around it selects Period.MONTH.
     */
    @NonNull
    private final LayoutCardSubscriptionTimeBinding mboundView91;
    /**
     * Click listeners are built once in the constructor; the number passed to each ClickHandler
     * matches a case of _internalCallbackOnClick, and it differs from the number in the field
     * name, so trace a click by that number.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback1;

    static {
        // Slots 0 to 16 hold views from the layout, 17 to 26 the included bindings and 27 and 28
        // the id-only views, 29 in all; changing the layout means keeping these counts and indexes
        // in step.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The subscribe card sits inside view 1 and takes slot 26, the last slot for an included
        // binding.
        sIncludes.setIncludes(1, new String[]{"layout_card_subscribe"}, new int[]{26}, new int[]{LayoutIds.layoutCardSubscribe});
        // Views 2, 3 and 4 each hold one plan card in slots 17, 18 and 19; the three share one
        // layout, and executeBindings gives each its own plan.
        sIncludes.setIncludes(2, new String[]{"layout_card_subscription_plan"}, new int[]{17}, new int[]{LayoutIds.layoutCardSubscriptionPlan});
        sIncludes.setIncludes(3, new String[]{"layout_card_subscription_plan"}, new int[]{18}, new int[]{LayoutIds.layoutCardSubscriptionPlan});
        sIncludes.setIncludes(4, new String[]{"layout_card_subscription_plan"}, new int[]{19}, new int[]{LayoutIds.layoutCardSubscriptionPlan});
        // Views 6, 7, 9 and 10 each hold a time card in slots 20 to 23 from one shared layout;
        // title, prices, highlight and badge are set per card.
        sIncludes.setIncludes(6, new String[]{"layout_card_subscription_time"}, new int[]{20}, new int[]{LayoutIds.layoutCardSubscriptionTime});
        sIncludes.setIncludes(7, new String[]{"layout_card_subscription_time"}, new int[]{21}, new int[]{LayoutIds.layoutCardSubscriptionTime});
        sIncludes.setIncludes(9, new String[]{"layout_card_subscription_time"}, new int[]{22}, new int[]{LayoutIds.layoutCardSubscriptionTime});
        sIncludes.setIncludes(10, new String[]{"layout_card_subscription_time"}, new int[]{23}, new int[]{LayoutIds.layoutCardSubscriptionTime});
        sIncludes.setIncludes(12, new String[]{"layout_card_subscription_free"}, new int[]{24}, new int[]{LayoutIds.layoutCardSubscriptionFree});
        sIncludes.setIncludes(14, new String[]{"layout_card_subscription_temp_free"}, new int[]{25}, new int[]{LayoutIds.layoutCardSubscriptionTempFree});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.subscriptionCard, 27);
        sViewsWithIds.put(ViewIds.subscriptionCardContent, 28);
    }

    public SubscriptionFragmentNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree from root and fills an array of 29 with each tagged
        // view, included binding and id-only view, guided by sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private SubscriptionFragmentNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable ids, 0 to 10, that onFieldChange switches on and
        // that updateLiveDataRegistration uses below.
        super(bindingComponent, root, 11
                , (LinearLayout) bindings[16]
                , (LayoutCardSubscribeBinding) bindings[26]
                , (LayoutCardSubscriptionPlanBinding) bindings[17]
                , (LayoutCardSubscriptionPlanBinding) bindings[18]
                , (LayoutCardSubscriptionPlanBinding) bindings[19]
                , (PMTextView) bindings[15]
                , (PMCardView) bindings[27]
                , (LinearLayout) bindings[28]
        );
        // Each view's tag is cleared once the view has been taken from the bindings array.
        this.rootLayout.setTag(null);
        // Registers the subscribe card as a child of this binding; the later calls do the same for
        // the time, free and temporary-free cards and the three plan cards.
        setContainedBinding(this.subscribeCard);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView101 = (LayoutCardSubscriptionTimeBinding) bindings[23];
        setContainedBinding(this.mboundView101);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView121 = (LayoutCardSubscriptionFreeBinding) bindings[24];
        setContainedBinding(this.mboundView121);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView141 = (LayoutCardSubscriptionTempFreeBinding) bindings[25];
        setContainedBinding(this.mboundView141);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (LayoutCardSubscriptionTimeBinding) bindings[20];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (LayoutCardSubscriptionTimeBinding) bindings[21];
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (LayoutCardSubscriptionTimeBinding) bindings[22];
        setContainedBinding(this.mboundView91);
        setContainedBinding(this.planCardMonthly);
        setContainedBinding(this.planCardYearly);
        setContainedBinding(this.planCardLifetime);
        this.titleText.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Numbers 1 to 3 select a plan and 4 to 8 a period; for example mCallback9 carries 4, is
        // set on view 6 and selects Period.MONTH.
        this.mCallback9 = new ClickHandler(this, 4);
        this.mCallback13 = new ClickHandler(this, 8);
        this.mCallback12 = new ClickHandler(this, 7);
        this.mCallback10 = new ClickHandler(this, 1);
        this.mCallback11 = new ClickHandler(this, 2);
        this.mCallback15 = new ClickHandler(this, 5);
        this.mCallback14 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 6);
        // Sets the 0x1000 bit so the first executeBindings runs every block, including the one
        // that installs listeners, titles and fixed plans.
        invalidateAll();
    }

    /**
     * Each case copies mViewModel into a local so the null check and the call use the same
     * reference; a click before setViewModel, or after it was set to null, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SubscriptionViewModel viewModel;
        switch (sourceId) {
            // Numbers 1, 2 and 3 come from views 2, 3 and 4, the containers of the plan cards
            // showing TRACK, SAVE_UP and MANAGE, so each click selects the plan of the card it was
            // on.
            case 1: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPlan(SubscriptionPlan.TRACK);
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPlan(SubscriptionPlan.SAVE_UP);
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPlan(SubscriptionPlan.MANAGE);
                }
                break;
            }
            // Numbers 4 to 8 come from the period cards: 4 from view 6, 5 from view 7, 6 from view
            // 9, 7 from view 10 and 8 from view 12; each section's month card selects MONTH and
            // its year card YEAR.
            case 4: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPeriod(Period.MONTH);
                }
                break;
            }
            case 5: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPeriod(Period.YEAR);
                }
                break;
            }
            case 6: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPeriod(Period.MONTH);
                }
                break;
            }
            case 7: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPeriod(Period.YEAR);
                }
                break;
            }
            // The free card's container also selects MONTH; no plan is changed, so the selected
            // plan stays as it was.
            case 8: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPeriod(Period.MONTH);
                }
                break;
            }
            // Any other number is ignored.
            default:
                break;
        }
    }

    /**
     * Passes the same owner to every included binding so their LiveData observers follow that
     * owner's lifecycle as this binding's do.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.planCardMonthly.setLifecycleOwner(lifecycleOwner);
        this.planCardYearly.setLifecycleOwner(lifecycleOwner);
        this.planCardLifetime.setLifecycleOwner(lifecycleOwner);
        this.mboundView61.setLifecycleOwner(lifecycleOwner);
        this.mboundView71.setLifecycleOwner(lifecycleOwner);
        this.mboundView91.setLifecycleOwner(lifecycleOwner);
        this.mboundView101.setLifecycleOwner(lifecycleOwner);
        this.mboundView121.setLifecycleOwner(lifecycleOwner);
        this.mboundView141.setLifecycleOwner(lifecycleOwner);
        this.subscribeCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * True while this binding has any dirty bit or any included binding reports pending work; the
     * own flags are read under the lock, the children after it is released, and the first hit
     * returns at once.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        if (this.planCardMonthly.hasPendingBindings())
            return true;
        if (this.planCardYearly.hasPendingBindings())
            return true;
        if (this.planCardLifetime.hasPendingBindings())
            return true;
        if (this.mboundView61.hasPendingBindings())
            return true;
        if (this.mboundView71.hasPendingBindings())
            return true;
        if (this.mboundView91.hasPendingBindings())
            return true;
        if (this.mboundView101.hasPendingBindings())
            return true;
        if (this.mboundView121.hasPendingBindings())
            return true;
        if (this.mboundView141.hasPendingBindings())
            return true;
        if (this.subscribeCard.hasPendingBindings())
            return true;
        return false;
    }

    /**
     * Assigns 0x1000 rather than OR-ing it: every mask tested in executeBindings contains that
     * bit, so no finer bit is needed; the children are invalidated as well before a rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }
        this.planCardMonthly.invalidateAll();
        this.planCardYearly.invalidateAll();
        this.planCardLifetime.invalidateAll();
        this.mboundView61.invalidateAll();
        this.mboundView71.invalidateAll();
        this.mboundView91.invalidateAll();
        this.mboundView101.invalidateAll();
        this.mboundView121.invalidateAll();
        this.mboundView141.invalidateAll();
        this.subscribeCard.invalidateAll();
        requestRebind();
    }

    /**
     * Ids 0, 1, 8 and 10 belong to included bindings and 2 to 7 and 9 to view model LiveData; each
     * handler sets bit 1 shifted by its id, e.g. id 9 sets 0x200. A true result asks for a rebind,
     * and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentLayout((LayoutCardSubscribeBinding) object, fieldId);
            case 1:
                return onChangePlanCardLifetime((LayoutCardSubscriptionPlanBinding) object, fieldId);
            case 2:
                return onChangeViewModelSelectedPeriod((MutableLiveData<Period>) object, fieldId);
            case 3:
                return onChangeViewModelSaveUpPlanModel((MediatorLiveData<SubscriptionPlanModel>) object, fieldId);
            case 4:
                return onChangeViewModelCurrentPlan((MutableLiveData<SubscriptionPlan>) object, fieldId);
            case 5:
                return onChangeViewModelCurrentPeriod((MutableLiveData<Period>) object, fieldId);
            case 6:
                return onChangeViewModelSelectedPlan((MutableLiveData<SubscriptionPlan>) object, fieldId);
            case 7:
                return onChangeViewModelTempFreePlan((MutableLiveData<SubscriptionPlan>) object, fieldId);
            case 8:
                return onChangePlanCardYearly((LayoutCardSubscriptionPlanBinding) object, fieldId);
            case 9:
                return onChangeViewModelManagePlanModel((MediatorLiveData<SubscriptionPlanModel>) object, fieldId);
            case 10:
                return onChangePlanCardMonthly((LayoutCardSubscriptionPlanBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets the bit; any other id returns false and leaves the flags untouched.
     * Every handler below follows the same rule with its own bit.
     */
    private boolean onChangeContentLayout(LayoutCardSubscribeBinding ContentLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangePlanCardLifetime(LayoutCardSubscriptionPlanBinding PlanCardLifetime, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x4 drives the highlighted state of the four time cards.
     */
    private boolean onChangeViewModelSelectedPeriod(MutableLiveData<Period> ViewModelSelectedPeriod, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Bit 0x8 makes the save-up prices be formatted again.
     */
    private boolean onChangeViewModelSaveUpPlanModel(MediatorLiveData<SubscriptionPlanModel> ViewModelSaveUpPlanModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Bit 0x10 feeds the subscribed, showTemp and discounted flags.
     */
    private boolean onChangeViewModelCurrentPlan(MutableLiveData<SubscriptionPlan> ViewModelCurrentPlan, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 0x20 feeds the badges of the four time cards.
     */
    private boolean onChangeViewModelCurrentPeriod(MutableLiveData<Period> ViewModelCurrentPeriod, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 0x40 feeds the reward list, plan card selection, the title and free-section swap and the
     * section visibility.
     */
    private boolean onChangeViewModelSelectedPlan(MutableLiveData<SubscriptionPlan> ViewModelSelectedPlan, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Bit 0x80 affects section visibility only.
     */
    private boolean onChangeViewModelTempFreePlan(MutableLiveData<SubscriptionPlan> ViewModelTempFreePlan, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangePlanCardYearly(LayoutCardSubscriptionPlanBinding PlanCardYearly, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Bit 0x200 makes the manage prices be formatted again.
     */
    private boolean onChangeViewModelManagePlanModel(MediatorLiveData<SubscriptionPlanModel> ViewModelManagePlanModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onChangePlanCardMonthly(LayoutCardSubscriptionPlanBinding PlanCardMonthly, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Only variable id 23, the view model, is accepted; any other id returns false and nothing
     * changes, while a value of another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (23 == variableId) {
            setViewModel((SubscriptionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The field is written outside the lock and bit 0x800 set inside it; that bit is in every mask
     * but the fixed-setup one, so a new view model recomputes each observed value and registers
     * its LiveData again.
     */
    @Override
    public void setViewModel(@Nullable SubscriptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so changes that arrive during the pass set
     * fresh bits for the next one. The local dirtyFlags is then widened with high bits recording
     * which way a derived value went, and later steps test some of those bits; none of them is
     * written back to mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SubscriptionViewModel viewModel = this.mViewModel;
        // Starts at 1 and is cleared below unless MANAGE is the selected plan and is not the
        // temporary-free plan.
        int manageSectionVisible = 1;
        LiveData currentPlanLiveData = null;
        // Also used as a temporary by the badge step further down.
        boolean yearManageActive = false;
        boolean currentNotTrack;
        SubscriptionPlan currentPlan;
        boolean selectedMonth;
        boolean selectedIsManage;
        boolean selectedIsSaveUp;
        int tempFreeNotTrack;
        boolean selectedIsTrack;
        String saveUpMonthInYearPrice;
        SubscriptionPlan selectedPlan;
        int isCurrentMonth;
        List<SubscriptionPlanRewardItem> rewards;
        String saveUpYearPrice;
        int titleVisibility;
        SubscriptionPlan tempFreePlan;
        int isCurrentYear;
        boolean selectedYear;
        boolean currentIsTrack;
        int freeSectionVisibility;
        String manageYearPrice;
        String manageMonthInYearPrice;
        boolean currentIsSaveUp;
        boolean currentIsManage;
        String manageMonthPrice;
        String saveUpMonthPrice;
        // 0x1afc covers every LiveData bit plus 0x800 and 0x1000; when none is set, every derived
        // value takes its default, no view setter runs and only the included bindings are
        // executed.
        if ((0x1afcL & dirtyFlags) != 0L) {
            // Each sub-block tests its own bit together with 0x1800, so a new view model or full
            // invalidation refreshes it too.
            if ((dirtyFlags & 0x1804L) != 0L) {
                LiveData selectedPeriodLiveData;
                if (viewModel != null) {
                    selectedPeriodLiveData = viewModel.getSelectedPeriod();
                } else {
                    selectedPeriodLiveData = null;
                }
                // Registering under id 2 sends later changes to onChangeViewModelSelectedPeriod;
                // with null, the previous observer for that id is dropped.
                updateLiveDataRegistration(2, selectedPeriodLiveData);
                Period selectedPeriod;
                if (selectedPeriodLiveData != null) {
                    selectedPeriod = (Period) selectedPeriodLiveData.getValue();
                } else {
                    selectedPeriod = null;
                }
                // A null period leaves both false, so no time card is highlighted.
                selectedMonth = selectedPeriod == Period.MONTH;
                selectedYear = selectedPeriod == Period.YEAR;
            } else {
                selectedYear = false;
                selectedMonth = false;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                LiveData saveUpModelLiveData;
                if (viewModel != null) {
                    saveUpModelLiveData = viewModel.getSaveUpPlanModel();
                } else {
                    saveUpModelLiveData = null;
                }
                updateLiveDataRegistration(3, saveUpModelLiveData);
                SubscriptionPlanModel saveUpModel;
                if (saveUpModelLiveData != null) {
                    saveUpModel = (SubscriptionPlanModel) saveUpModelLiveData.getValue();
                } else {
                    saveUpModel = null;
                }
                if (saveUpModel != null) {
                    // The model formats each price with the root view's context; with no model,
                    // the three strings stay null and are passed on as null.
                    saveUpYearPrice = saveUpModel.getYearPrice(getRoot().getContext());
                    saveUpMonthInYearPrice = saveUpModel.getMonthInYearPrice(getRoot().getContext());
                    saveUpMonthPrice = saveUpModel.getMonthPrice(getRoot().getContext());
                } else {
                    saveUpMonthPrice = null;
                    saveUpYearPrice = null;
                    saveUpMonthInYearPrice = null;
                }
            } else {
                saveUpMonthPrice = null;
                saveUpYearPrice = null;
                saveUpMonthInYearPrice = null;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                if (viewModel != null) {
                    currentPlanLiveData = viewModel.getCurrentPlan();
                } else {
                    currentPlanLiveData = null;
                }
                updateLiveDataRegistration(4, currentPlanLiveData);
                if (currentPlanLiveData != null) {
                    currentPlan = (SubscriptionPlan) currentPlanLiveData.getValue();
                } else {
                    currentPlan = null;
                }
                currentIsManage = currentPlan == SubscriptionPlan.MANAGE;
                currentIsSaveUp = currentPlan == SubscriptionPlan.SAVE_UP;
                SubscriptionPlan trackPlan = SubscriptionPlan.TRACK;
                // A null current plan counts as not TRACK, so showTemp is true before any current
                // plan is known.
                currentNotTrack = currentPlan != trackPlan;
                currentIsTrack = currentPlan == trackPlan;
            } else {
                currentPlan = null;
                currentPlanLiveData = null;
                currentIsManage = false;
                currentIsSaveUp = false;
                currentIsTrack = false;
                currentNotTrack = false;
            }
            long currentPeriodFlags = dirtyFlags & 0x1830L;
            if (currentPeriodFlags != 0L) {
                LiveData currentPeriodLiveData;
                if (viewModel != null) {
                    currentPeriodLiveData = viewModel.getCurrentPeriod();
                } else {
                    currentPeriodLiveData = null;
                }
                updateLiveDataRegistration(5, currentPeriodLiveData);
                Period currentPeriod;
                if (currentPeriodLiveData != null) {
                    currentPeriod = (Period) currentPeriodLiveData.getValue();
                } else {
                    currentPeriod = null;
                }
                isCurrentYear = currentPeriod == Period.YEAR ? 1 : 0;
                isCurrentMonth = currentPeriod == Period.MONTH ? 1 : 0;
                if (currentPeriodFlags != 0L) {
                    // A yearly current period adds bits 0x1000000000 and 0x4000000, otherwise
                    // 0x802000000; a monthly one adds 0x10400000, otherwise 0x8200000. The first
                    // value of each pair is what the current-plan re-read after this block tests.
                    dirtyFlags |= isCurrentYear != 0 ? 68786585600L : 34393292800L;
                }
                if ((dirtyFlags & 0x1830L) != 0L) {
                    dirtyFlags |= isCurrentMonth != 0 ? 272629760L : 136314880L;
                }
            } else {
                isCurrentMonth = 0;
                isCurrentYear = 0;
            }
            // The selected plan and the temporary-free plan are read together, so a change to
            // either recomputes both and the section visibility.
            long planFlags = dirtyFlags & 0x18c0L;
            if (planFlags != 0L) {
                LiveData selectedPlanLiveData;
                LiveData tempFreePlanLiveData;
                if (viewModel != null) {
                    selectedPlanLiveData = viewModel.getSelectedPlan();
                    tempFreePlanLiveData = viewModel.getTempFreePlan();
                } else {
                    selectedPlanLiveData = null;
                    tempFreePlanLiveData = null;
                }
                updateLiveDataRegistration(6, selectedPlanLiveData);
                updateLiveDataRegistration(7, tempFreePlanLiveData);
                if (selectedPlanLiveData != null) {
                    selectedPlan = (SubscriptionPlan) selectedPlanLiveData.getValue();
                } else {
                    selectedPlan = null;
                }
                if (tempFreePlanLiveData != null) {
                    tempFreePlan = (SubscriptionPlan) tempFreePlanLiveData.getValue();
                } else {
                    tempFreePlan = null;
                }
                selectedIsManage = selectedPlan == SubscriptionPlan.MANAGE;
                selectedIsSaveUp = selectedPlan == SubscriptionPlan.SAVE_UP;
                SubscriptionPlan trackPlan = SubscriptionPlan.TRACK;
                // Null counts as not TRACK here as well.
                tempFreeNotTrack = tempFreePlan != trackPlan ? 1 : 0;
                // Bit 0x40000000 records a selected MANAGE, 0x1000000 a selected SAVE_UP and
                // 0x4000 a temporary-free plan other than TRACK; the visibility steps below read
                // these bits.
                if (planFlags != 0L) {
                    if (selectedIsManage) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x18c0L) != 0L) {
                    if (selectedIsSaveUp) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x18c0L) != 0L) {
                    if (tempFreeNotTrack != 0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Reward list, plan card selection and the title and free-section swap depend on
                // the selected plan alone, so a change of only the temporary-free plan skips them.
                long selectedPlanFlags = dirtyFlags & 0x1840L;
                if (selectedPlanFlags != 0L) {
                    selectedIsTrack = selectedPlan == trackPlan;
                    if (selectedPlanFlags != 0L) {
                        dirtyFlags |= selectedIsTrack ? 4295229440L : 2147614720L;
                    }
                    if (selectedPlan != null) {
                        // The reward items come from the selected plan; with no plan, the list is
                        // bound as null.
                        rewards = selectedPlan.getEnumerationReward();
                    } else {
                        rewards = null;
                    }
                    // 8 is View.GONE and 0 View.VISIBLE: selecting TRACK hides the title and shows
                    // the free section, and any other plan does the reverse.
                    titleVisibility = selectedIsTrack ? 8 : 0;
                    freeSectionVisibility = selectedIsTrack ? 0 : 8;
                } else {
                    // These defaults are never applied, because the step that would use them tests
                    // the same 0x1840 mask.
                    rewards = null;
                    selectedIsTrack = false;
                    titleVisibility = 0;
                    freeSectionVisibility = 0;
                }
            } else {
                selectedPlan = null;
                tempFreePlan = null;
                rewards = null;
                selectedIsManage = false;
                selectedIsSaveUp = false;
                selectedIsTrack = false;
                tempFreeNotTrack = 0;
                titleVisibility = 0;
                freeSectionVisibility = 0;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                LiveData manageModelLiveData;
                if (viewModel != null) {
                    // Same pattern as the save-up model: read the LiveData, register it under id 9
                    // and format three prices.
                    manageModelLiveData = viewModel.getManagePlanModel();
                } else {
                    manageModelLiveData = null;
                }
                updateLiveDataRegistration(9, manageModelLiveData);
                SubscriptionPlanModel manageModel;
                if (manageModelLiveData != null) {
                    manageModel = (SubscriptionPlanModel) manageModelLiveData.getValue();
                } else {
                    manageModel = null;
                }
                if (manageModel != null) {
                    manageYearPrice = manageModel.getYearPrice(getRoot().getContext());
                    manageMonthInYearPrice = manageModel.getMonthInYearPrice(getRoot().getContext());
                    manageMonthPrice = manageModel.getMonthPrice(getRoot().getContext());
                } else {
                    manageYearPrice = null;
                    manageMonthInYearPrice = null;
                    manageMonthPrice = null;
                }
            } else {
                manageYearPrice = null;
                manageMonthInYearPrice = null;
                manageMonthPrice = null;
            }
        } else {
            tempFreePlan = null;
            selectedPlan = null;
            rewards = null;
            manageYearPrice = null;
            manageMonthInYearPrice = null;
            saveUpYearPrice = null;
            currentPlan = null;
            manageMonthPrice = null;
            saveUpMonthInYearPrice = null;
            saveUpMonthPrice = null;
            isCurrentMonth = 0;
            isCurrentYear = 0;
            titleVisibility = 0;
            selectedIsManage = false;
            selectedIsSaveUp = false;
            selectedIsTrack = false;
            freeSectionVisibility = 0;
            currentNotTrack = false;
            currentIsManage = false;
            currentIsSaveUp = false;
            currentIsTrack = false;
            selectedYear = false;
            selectedMonth = false;
            tempFreeNotTrack = 0;
        }
        int saveUpSectionVisible;
        // Example: selected SAVE_UP with temporary-free SAVE_UP sets bit 0x1000000 but fails the
        // second test, so the paid save-up section is hidden; with temporary-free MANAGE it stays
        // visible.
        if ((dirtyFlags & 0x1000000L) != 0L && tempFreePlan != SubscriptionPlan.SAVE_UP) {
            saveUpSectionVisible = 1;
        } else {
            saveUpSectionVisible = 0;
        }
        // Runs when the current period is month or year, as recorded above, and reads the current
        // plan again; so if only the current period changed (bit 0x20), current MANAGE with period
        // YEAR still yields a true currentIsManage for the year badge.
        if ((dirtyFlags & 0x1014400000L) != 0L) {
            // Without a view model, it falls back to what the current-plan block read, which is
            // then null too.
            LiveData planLiveData = viewModel != null ? viewModel.getCurrentPlan() : currentPlanLiveData;
            // Registering id 4 again keeps the current-plan observer in place even when the
            // current-plan block was skipped.
            updateLiveDataRegistration(4, planLiveData);
            SubscriptionPlan plan = planLiveData != null ? (SubscriptionPlan) planLiveData.getValue() : currentPlan;
            if ((dirtyFlags & 0x4400000L) != 0L) {
                currentIsManage = plan == SubscriptionPlan.MANAGE;
            }
            if ((dirtyFlags & 0x1010000000L) != 0L) {
                currentIsSaveUp = plan == SubscriptionPlan.SAVE_UP;
            }
        }
        int tempFreeSectionVisible;
        // The temporary-free section needs a temporary-free plan other than TRACK that is also the
        // selected plan; when both plans are null the test also passes.
        if ((dirtyFlags & 0x4000L) != 0L && tempFreePlan == selectedPlan) {
            tempFreeSectionVisible = 1;
        } else {
            tempFreeSectionVisible = 0;
        }
        // Example: selected MANAGE with temporary-free MANAGE clears the flag here, so the
        // temporary-free section replaces the paid manage section.
        if ((dirtyFlags & 0x40000000L) == 0L || tempFreePlan == SubscriptionPlan.MANAGE) {
            manageSectionVisible = 0;
        }
        long sectionFlags = dirtyFlags & 0x18c0L;
        int manageSectionVisibility;
        int saveUpSectionVisibility;
        int tempFreeSectionVisibility;
        if (sectionFlags != 0L) {
            // Each flag is cleared unless its plan is the selected one; the bits set after this
            // record the outcome.
            if (tempFreeNotTrack == 0) {
                tempFreeSectionVisible = 0;
            }
            if (!selectedIsSaveUp) {
                saveUpSectionVisible = 0;
            }
            if (!selectedIsManage) {
                manageSectionVisible = 0;
            }
            if (sectionFlags != 0L) {
                dirtyFlags |= tempFreeSectionVisible != 0 ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x18c0L) != 0L) {
                dirtyFlags |= saveUpSectionVisible != 0 ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x18c0L) != 0L) {
                dirtyFlags |= manageSectionVisible != 0 ? 1048576L : 524288L;
            }
            // A set flag becomes View.VISIBLE (0), a cleared one View.GONE (8).
            tempFreeSectionVisibility = tempFreeSectionVisible != 0 ? 0 : 8;
            saveUpSectionVisibility = saveUpSectionVisible != 0 ? 0 : 8;
            manageSectionVisibility = manageSectionVisible != 0 ? 0 : 8;
        } else {
            // These defaults are never applied, since the visibility step tests the same 0x18c0
            // mask.
            tempFreeSectionVisibility = 0;
            saveUpSectionVisibility = 0;
            manageSectionVisibility = 0;
        }
        long periodFlags = dirtyFlags & 0x1830L;
        boolean monthManageActive;
        boolean monthSaveUpActive;
        boolean yearSaveUpActive;
        // Badges mark the card whose plan and period both equal the current subscription; with a
        // null current period all four stay off.
        if (periodFlags != 0L) {
            monthManageActive = isCurrentMonth != 0 ? currentIsManage : false;
            boolean yearManage = isCurrentYear != 0 ? currentIsManage : false;
            monthSaveUpActive = isCurrentMonth != 0 ? currentIsSaveUp : false;
            // yearManageActive first holds year-and-SAVE_UP, is copied to yearSaveUpActive, then
            // replaced by year-and-MANAGE, so each year card gets its own plan's result.
            if (isCurrentYear != 0) {
                yearManageActive = currentIsSaveUp;
            }
            yearSaveUpActive = yearManageActive;
            yearManageActive = yearManage;
        } else {
            monthSaveUpActive = false;
            yearSaveUpActive = false;
            monthManageActive = false;
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            // Rewards go into rootLayout through BindingAdapters.bindItemsList with the reward
            // item layout, and each plan card's selected state compares the selected plan with
            // that card's fixed plan.
            BindingAdapters.bindItemsList(this.rootLayout, rewards, LayoutIds.itemSubscriptionReward);
            this.mboundView11.setVisibility(freeSectionVisibility);
            this.planCardMonthly.setSelected(selectedIsTrack);
            this.planCardYearly.setSelected(selectedIsSaveUp);
            this.planCardLifetime.setSelected(selectedIsManage);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((0x1800L & dirtyFlags) != 0L) {
            // The subscribe card gets the view model itself, so it is rebound only when the view
            // model changes or on full invalidation.
            this.subscribeCard.setItem(viewModel);
        }
        // Runs only after invalidateAll: listeners, card titles from string resources and fixed
        // flags; a new view model does not repeat it, since the listeners read mViewModel only
        // when clicked.
        if ((0x1000L & dirtyFlags) != 0L) {
            this.mboundView10.setOnClickListener(mCallback12);
            this.mboundView101.setTitleText(getRoot().getResources().getString(StringIds.subscriptionYear));
            this.mboundView12.setOnClickListener(mCallback13);
            this.mboundView121.setHasDiscount(Boolean.TRUE);
            this.mboundView141.setShowFree(Boolean.TRUE);
            this.mboundView2.setOnClickListener(mCallback10);
            this.mboundView3.setOnClickListener(mCallback11);
            this.mboundView4.setOnClickListener(mCallback14);
            this.mboundView6.setOnClickListener(mCallback9);
            this.mboundView61.setTitleText(getRoot().getResources().getString(StringIds.subscriptionMonth));
            this.mboundView7.setOnClickListener(mCallback15);
            this.mboundView71.setTitleText(getRoot().getResources().getString(StringIds.subscriptionYear));
            this.mboundView9.setOnClickListener(mCallback1);
            this.mboundView91.setTitleText(getRoot().getResources().getString(StringIds.subscriptionMonth));
            // Fixes the plan each plan card shows; these are the same plans the selection and
            // discount steps compare against, TRACK, SAVE_UP and MANAGE in that order.
            this.planCardMonthly.setPlan(SubscriptionPlan.TRACK);
            this.planCardYearly.setPlan(SubscriptionPlan.SAVE_UP);
            this.planCardLifetime.setPlan(SubscriptionPlan.MANAGE);
        }
        if (periodFlags != 0L) {
            this.mboundView101.setShowBadge(yearManageActive);
            this.mboundView61.setShowBadge(monthSaveUpActive);
            this.mboundView71.setShowBadge(yearSaveUpActive);
            this.mboundView91.setShowBadge(monthManageActive);
        }
        if ((0x1a00L & dirtyFlags) != 0L) {
            // The manage year card shows the month-in-year price over the yearly price, while the
            // manage month card uses the month price as both price and subtitle.
            this.mboundView101.setPriceText(manageMonthInYearPrice);
            this.mboundView101.setSubtitleText(manageYearPrice);
            this.mboundView91.setPriceText(manageMonthPrice);
            this.mboundView91.setSubtitleText(manageMonthPrice);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            // Both year cards follow selectedYear and both month cards selectedMonth, so one
            // selected period highlights one card in each paid section.
            this.mboundView101.setHighlighted(selectedYear);
            this.mboundView61.setHighlighted(selectedMonth);
            this.mboundView71.setHighlighted(selectedYear);
            this.mboundView91.setHighlighted(selectedMonth);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            // Current TRACK marks the free card subscribed and hides showTemp; any other current
            // plan, null included, sets showTemp, and each plan card is discounted only when it
            // shows the current plan.
            this.mboundView121.setSubscribed(currentIsTrack);
            this.mboundView141.setShowTemp(currentNotTrack);
            this.planCardMonthly.setDiscounted(currentIsTrack);
            this.planCardYearly.setDiscounted(currentIsSaveUp);
            this.planCardLifetime.setDiscounted(currentIsManage);
        }
        if ((dirtyFlags & 0x18c0L) != 0L) {
            // The temporary-free, save-up and manage sections take the visibility worked out
            // above; at most one of them is visible, since each needs its plan to be the selected
            // one and the temporary-free test hides the matching paid section.
            this.mboundView13.setVisibility(tempFreeSectionVisibility);
            this.mboundView5.setVisibility(saveUpSectionVisibility);
            this.mboundView8.setVisibility(manageSectionVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            // Save-up month card uses the month price as both price and subtitle; the year card
            // shows the month-in-year price over the yearly price.
            this.mboundView61.setPriceText(saveUpMonthPrice);
            this.mboundView61.setSubtitleText(saveUpMonthPrice);
            this.mboundView71.setPriceText(saveUpMonthInYearPrice);
            this.mboundView71.setSubtitleText(saveUpYearPrice);
        }
        // Included bindings execute after this pass has set their values, so the new values reach
        // their views in the same pass.
        ViewDataBinding.executeBindingsOn(this.planCardMonthly);
        ViewDataBinding.executeBindingsOn(this.planCardYearly);
        ViewDataBinding.executeBindingsOn(this.planCardLifetime);
        ViewDataBinding.executeBindingsOn(this.mboundView61);
        ViewDataBinding.executeBindingsOn(this.mboundView71);
        ViewDataBinding.executeBindingsOn(this.mboundView91);
        ViewDataBinding.executeBindingsOn(this.mboundView101);
        ViewDataBinding.executeBindingsOn(this.mboundView121);
        ViewDataBinding.executeBindingsOn(this.mboundView141);
        ViewDataBinding.executeBindingsOn(this.subscribeCard);
    }

}
