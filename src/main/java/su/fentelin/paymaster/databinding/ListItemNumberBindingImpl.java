/*
 * Binds one message-sender row. setSender and setPresenter store a value, set a dirty bit and
 * request a rebind, and executeBindings turns the sender's address, server flag, active flag and
 * account id into the number text, its color and the visibility of three images. The item
 * background and the row's click listener are set only on a full rebind (bit 0x4), which the
 * constructor starts. A click on layoutItem reaches _internalCallbackOnClick, which hands the
 * current sender to the current presenter.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import callback.ClickHandler;

import app.res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.number.model.SenderPresenter;

import app.res2.ColorIds;

import ksa.paymaster.shared.ui.theme.ColorType;

/**
 * ClickCallback is implemented so that the ClickHandler built in the constructor sends row clicks,
 * with source id 1, back to _internalCallbackOnClick.
 */
public class ListItemNumberBindingImpl extends ListItemNumberBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The four views found by id take slots 6 to 9; mapBindings fills slots 0 to 5 from the
        // layout's binding tags.
        sViewsWithIds.put(ViewIds.icon, 6);
        sViewsWithIds.put(ViewIds.button_more, 7);
        sViewsWithIds.put(ViewIds.button_delete, 8);
        sViewsWithIds.put(ViewIds.button_edit, 9);
    }
    // bit 0x1: sender, 0x2: presenter, 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.TextView textNumber;
    @NonNull
    private final su.fentelin.paymaster.widget.PMImageView imageContact;
    @Nullable
    private final android.view.View.OnClickListener onClickListener;

    public ListItemNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 10 slots, indices 0 to 9, one for each view this class or its
        // superclass references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    private ListItemNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, frameContainer, is the root; slot 1, layoutItem, is the view that later receives
        // the click listener.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.layoutItem.setTag(null);
        this.imageAvatar.setTag(null);
        this.imageStatus.setTag(null);
        // textNumber and imageContact are referenced only by this class, so they are kept as
        // private fields rather than passed to the superclass.
        this.textNumber = (android.widget.TextView) bindings[4];
        this.textNumber.setTag(null);
        this.imageContact = (su.fentelin.paymaster.widget.PMImageView) bindings[5];
        this.imageContact.setTag(null);
        this.frameContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new ClickHandler(this, 1);
        // This must come last, after onClickListener is assigned, because the full-rebind pass
        // attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced by 0x4, which alone makes the next pass rewrite every
                // sender-derived view as well as the background and the click listener.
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
        boolean variableSet = true;
        // Variable id 23 sets the sender and id 50 the presenter; any other id returns false, and
        // a value of the wrong type fails the cast.
        if (23 == variableId) {
            setSender((su.fentelin.paymaster.model.MessageSender) variable);
        }
        else if (50 == variableId) {
            setPresenter((SenderPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSender(@Nullable su.fentelin.paymaster.model.MessageSender Sender) {
        this.mSender = Sender;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable SenderPresenter Presenter) {
        // Only bit 0x2 is raised and no view depends on it; the presenter is read only when a
        // click arrives.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no fields are observed (the local field count passed to the superclass is
        // 0), so only the setters and invalidateAll schedule work.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits that a setter raises during
        // this pass remain for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the sender is null, the address, flags and account id keep their defaults:
        // imageAvatar becomes VISIBLE, imageStatus and imageContact become GONE, and the number
        // text is null in the Text1 color.
        su.fentelin.paymaster.model.MessageSender sender = mSender;
        int imageStatusViewVisibleViewGONE = 0;
        boolean messageServer = false;
        boolean messageActive = false;
        int viewDataBindinggetColorFromResourcetextNumbercolorcolor07androidxappcoloruiThemeColorTypeText1 = 0;
        java.lang.String accountId = null;
        boolean accountIdJavaLangObjectNull = false;
        boolean accountIdId0 = false;
        int imageAvatarViewVisibleViewGone = 0;
        java.lang.String address = null;
        int imageContactViewVisibleViewGONE = 0;

        // Bit 0x1 (new sender) or 0x4 (full rebind) is required; all sender-derived values are
        // computed only here.
        if ((dirtyFlags & 0x5L) != 0) {



                if (sender != null) {
                    // read sender.address
                    address = sender.getAddress();
                    // read sender.fromServer
                    messageServer = sender.isFromServer();
                    // read sender.active
                    messageActive = sender.isActive();
                    // read sender.accountId
                    accountId = sender.getAccountId();
                }
            // The branch bits from here on (0x8 to 0x400) go only to the local dirtyFlags copy and
            // are never stored back.
            if((dirtyFlags & 0x5L) != 0) {
                if(messageServer) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageActive) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }



                // read sender.fromServer ? text_inactive : ColorType.Text1
                viewDataBindinggetColorFromResourcetextNumbercolorcolor07androidxappcoloruiThemeColorTypeText1 = ((messageServer) ? (ViewDataBinding.getColorFromResource(textNumber, ColorIds.text_inactive)) : (ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1)));
                // read sender.active ? View.VISIBLE : GONE
                imageContactViewVisibleViewGONE = ((messageActive ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
                // read (sender.accountId == null)
                accountIdJavaLangObjectNull = (accountId == (null));
                // read (sender.accountId != null)
                accountIdId0 = (accountId != (null));
            // The two account-id checks are exact opposites, so exactly one of imageAvatar (no
            // account id) and imageStatus (an account id is present) is visible; a sender with any
            // non-null account id shows imageStatus and hides imageAvatar.
            if((dirtyFlags & 0x5L) != 0) {
                if(accountIdJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(accountIdId0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (sender.accountId == null) ? View.VISIBLE : GONE
                imageAvatarViewVisibleViewGone = ((accountIdJavaLangObjectNull ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
                // read (sender.accountId != null) ? View.VISIBLE : GONE
                imageStatusViewVisibleViewGONE = ((accountIdId0 ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // This runs on the same condition as the block above, so setting only the presenter leaves
        // these views as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            this.imageAvatar.setVisibility(imageAvatarViewVisibleViewGone);
            this.imageStatus.setVisibility(imageStatusViewVisibleViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNumber, address);
            // Senders that come from the server get the text_inactive resource color; all others
            // get the theme's Text1 color.
            this.textNumber.setTextColor(viewDataBindinggetColorFromResourcetextNumbercolorcolor07androidxappcoloruiThemeColorTypeText1);
            this.imageContact.setVisibility(imageContactViewVisibleViewGONE);
        }
        // Full rebind only: the theme background and the click listener are not refreshed when the
        // sender changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutItem, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            // The whole row is the click target; the edit, delete and more buttons get no listener
            // in this class.
            this.layoutItem.setOnClickListener(onClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sender
        su.fentelin.paymaster.model.MessageSender sender = mSender;
        // presenter
        SenderPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;




        // A null presenter drops the click; the sender is passed on even if it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onMessageSelected(sender);
        }
    }
}
