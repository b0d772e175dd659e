/*
 * Binds one member-account row to a SyncMemberAccount, a nullable selected flag and a Presenter
 * using androidx data binding. Each setter stores its value, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and refreshes only the views
 * whose inputs changed. Balance, title, icon and image title come from
 * syncMemberAccount.memberAccount.account. selected drives the arrow and, together with the
 * presenter's observableBalance, the check image. observableBalance is registered as local field
 * 0, so a change to it arrives through onFieldChange, sets bit 0x1 and triggers another pass.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

import ui.accounts.Callbacks;
import ui.accounts.Presenter;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.SyncMemberAccount;
import su.fentelin.paymaster.model.family.MemberAccount;

/**
 * Implements ClickHandler.ClickCallback so the row's click listener can call back into this
 * binding with a source id.
 */
public class ListItemMemberAccountBindingImpl extends ListItemMemberAccountBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives views that have no bound expressions fixed slots 7, 8 and 9 in the bindings array, so
     * mapBindings still finds them for the superclass fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_layout, 7);
        sViewsWithIds.put(ViewIds.details_layout, 8);
        sViewsWithIds.put(ViewIds.subtitle, 9);
    }
    /**
     * Created once in the constructor with this binding as callback and source id 1; attached to
     * the row only on the initial pass.
     */
    private final View.OnClickListener mCallback13;

    public ListItemMemberAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 10-slot array; slot 0 is the root, and the
        // constructor below casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemMemberAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, here only observableBalance; each slot is
        // cast to the type the superclass expects, so a view of another type at that slot throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.labelText.setTag(null);
        this.avatarImage.setTag(null);
        this.checkImage.setTag(null);
        this.rowLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.nameText.setTag(null);
        this.arrowImage.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        mCallback13 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x20 is part of every mask that updates a view (0x22,
                // 0x35, 0x24, 0x20), so the next pass refreshes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The casts throw ClassCastException for a value of the wrong type; an unknown id changes
        // nothing and returns false, so the caller can tell this layout has no such variable.
        boolean variableSet = true;
        if (23 == variableId) {
            setSyncMemberAccount((SyncMemberAccount) variable);
        }
        else if (33 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (6 == variableId) {
            setCallbacks((Callbacks) variable);
        }
        else if (1 == variableId) {
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSyncMemberAccount(SyncMemberAccount syncMemberAccount) {
        // Every setter follows the same steps: store, OR its bit under the lock, notify property
        // listeners, then schedule a rebind; bit 0x2 drives the account views.
        this.mSyncMemberAccount = syncMemberAccount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean selected) {
        // A boxed Boolean, so null is accepted and later unboxes to false.
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setCallbacks(Callbacks listener) {
        // the listener is not kept; only the change is signalled
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPresenter(Presenter viewModel) {
        // Bit 0x10 makes the next pass look up observableBalance on the new presenter, but only
        // when selected is true.
        this.mPresenter = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is observableBalance, the only object passed to updateRegistration; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableBalance((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableBalance(ObservableBoolean viewModelObservableBalance, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true lets the base class schedule a rebind, while
        // false changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setter running during this pass
        // leaves fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelObservableBalanceGet = false;
        String viewModelAccountTitle = null;
        SyncMemberAccount syncMemberAccount = mSyncMemberAccount;
        String viewModelAccountFormattedBalance = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedViewGONEViewVISIBLE = 0;
        Boolean selected = mSelected;
        String viewModelMemberAccountAccountImageTitle = null;
        boolean viewModelMemberAccountAccountImageTitleJavaLangObjectNull = false;
        ObservableBoolean viewModelObservableBalance = null;
        int viewModelObservableBalanceGetViewVISIBLEViewGONE = 0;
        Presenter viewModel = mPresenter;
        MemberAccount viewModelMemberAccount = null;
        Account viewModelAccount = null;
        Icon2 viewModelAccountIcon = null;
        int viewModelMemberAccountAccountImageTitleViewVISIBLEViewGONE = 0;

        // 0x22 is syncMemberAccount or initial binding; each link of the chain is null-checked, so
        // a missing link leaves the texts and icon null and hides the avatar.
        if ((dirtyFlags & 0x22L) != 0) {
                if (syncMemberAccount != null) {
                    // read syncMemberAccount.memberAccount
                    viewModelMemberAccount = syncMemberAccount.memberAccount;
                }

                if (viewModelMemberAccount != null) {
                    // read syncMemberAccount.memberAccount.account
                    viewModelAccount = viewModelMemberAccount.getAccount();
                }

                if (viewModelAccount != null) {
                    // read syncMemberAccount.memberAccount.account.formattedBalance
                    viewModelAccountFormattedBalance = viewModelAccount.getFormattedBalance();
                    // read syncMemberAccount.memberAccount.account.icon
                    viewModelAccountIcon = viewModelAccount.getIcon();
                    // read syncMemberAccount.memberAccount.account.title
                    viewModelAccountTitle = viewModelAccount.getTitle();
                    // read syncMemberAccount.memberAccount.account.imageTitle
                    viewModelMemberAccountAccountImageTitle = viewModelAccount.getImageTitle();
                }

                // read syncMemberAccount.memberAccount.account.imageTitle != null
                viewModelMemberAccountAccountImageTitleJavaLangObjectNull = (viewModelMemberAccountAccountImageTitle) != (null);
                if((dirtyFlags & 0x22L) != 0) {
                    if(viewModelMemberAccountAccountImageTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read syncMemberAccount.memberAccount.account.imageTitle != null ? View.VISIBLE : View.GONE
                viewModelMemberAccountAccountImageTitleViewVISIBLEViewGONE = (viewModelMemberAccountAccountImageTitleJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
        }
        // 0x35 covers observableBalance, selected, presenter and initial binding, all inputs of
        // the check image; safeUnbox turns a null selected into false.
        if ((dirtyFlags & 0x35L) != 0) {
                // read safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x35L) != 0) {
                // Bit 0x80 records in the local copy that selected is true; it gates the presenter
                // read below.
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // 0x24 is selected or initial: a selected row hides the arrow, and an unselected or
            // null one shows it.
            if ((dirtyFlags & 0x24L) != 0) {
                // read safeUnbox(selected) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxSelectedViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxSelected) ? (View.GONE) : (View.VISIBLE);
            }
        }

        // Reached only when selected was true in this pass; a null presenter or observableBalance
        // gives false, so the check image ends up GONE.
        if ((dirtyFlags & 0x80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.observableBalance
                    viewModelObservableBalance = viewModel.observableBalance;
                }
            // Replaces any earlier registration for local field 0, so later changes to this
            // observable come back through onFieldChange.
            updateRegistration(0, viewModelObservableBalance);

                if (viewModelObservableBalance != null) {
                    // read viewModel.observableBalance.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelObservableBalanceGet = viewModelObservableBalance.get();
                }
            if((dirtyFlags & 0x80L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelObservableBalanceGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read viewModel.observableBalance.get() ? View.VISIBLE : View.GONE
                viewModelObservableBalanceGetViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelObservableBalanceGet) ? (View.VISIBLE) : (View.GONE);
        }

        // Example: selected true with observableBalance true gives VISIBLE; selected true with it
        // false gives GONE; selected false or null gives GONE without reading the presenter.
        if ((dirtyFlags & 0x35L) != 0) {
            if (androidxDatabindingViewDataBindingSafeUnboxSelected) {
                androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE = viewModelObservableBalanceGetViewVISIBLEViewGONE;
            } else {
                androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE = View.GONE;
            }
        }
        // Account views change only when syncMemberAccount or the initial bit is set;
        // bindAccountIcon gets a null icon when the chain is incomplete.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelAccountFormattedBalance);
            this.avatarImage.setVisibility(viewModelMemberAccountAccountImageTitleViewVISIBLEViewGONE);
            BindingAdapters.bindAccountIcon(this.badgeImage, viewModelAccountIcon);
            TextViewBindingAdapter.setText(this.nameText, viewModelAccountTitle);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            this.checkImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE);
        }
        // The click listener never changes, so it is set only on the initial pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rowLayout.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.arrowImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.observableBalance
        0x2L: syncMemberAccount
        0x4L: selected
        0x8L: listener
        0x10L: viewModel
        0x20L: initial binding
    */
}
