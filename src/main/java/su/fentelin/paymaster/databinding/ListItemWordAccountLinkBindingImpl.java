/*
 * Fills an account-link row from an AccountLink. The recognized account's title goes in the main
 * text, the linked account's title in the secondary text, and the account's icon in the image
 * view. setAccountLink marks bit 8 and requests a rebind; executeBindings then consumes the dirty
 * bits. On the initial bind it also applies theme colors to the frame and both text views. The
 * other variables passed through setVariable are only stored and trigger no view update.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.res.ViewIds;

import accountlink.AccountLink;
import accountlink.AccountLinkHandler;

import app.binding.BindingAdapters;

import app.budget.icon.Icon2;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.RecognizedAccount;

import ui.accounts.AccountEventHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ListItemWordAccountLinkBindingImpl extends ListItemWordAccountLinkBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // Bit 8: account link, bit 32: initial bind
    private long dirtyFlags = -1;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only the initial-bind bit. executeBindings also treats that bit as a link
            // change, so colors, icon and both titles are all rewritten.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The five tagged views take slots 0 to 4, and these id-only action views take slots 5 to
        // 8.
        sparseIntArray.put(ViewIds.actionIcon, 5);
        sViewsWithIds.put(ViewIds.actionButtonEnd, 6);
        sViewsWithIds.put(ViewIds.actionButtonCenter, 7);
        sViewsWithIds.put(ViewIds.actionButtonStart, 8);
    }

    public ListItemWordAccountLinkBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ListItemWordAccountLinkBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Tagged slots map as 0 separator frame, 1 frame, 2 image, 3 secondary title and 4 title.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[1], (ImageButton) objArr[8], (ImageButton) objArr[7], (ImageView) objArr[2], (TextView) objArr[4], (TextView) objArr[3], (ImageButton) objArr[6], (ImageView) objArr[5], (FrameLayout) objArr[0]);
        this.frame.setTag(null);
        this.imageView.setTag(null);
        this.title.setTag(null);
        this.titleSecondary.setTag(null);
        this.viewSeperator.setTag(null);
        setRootTag(view);
        // Needed so the first pass sees bit 32 and applies both the colors and the content.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String accountTitle;
        Icon2 icon;
        String title;
        long flags;
        // Snapshots and clears together under the lock, so bits set by a concurrent setter survive
        // for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountLink accountLink = this.mAccountLink;
        String recognizedTitle = null;
        // Mask 40 is bit 8 (link changed) or bit 32 (initial bind).
        if ((flags & 40) != 0) {
            Account account = accountLink != null ? accountLink.getAccount() : null;
            RecognizedAccount recognizedAccount = accountLink != null ? accountLink.getRecognizedAccount() : null;
            // Example: the account has title A and the recognized account has title R, giving main
            // title R and secondary A. With no recognized account the main title is null and only
            // the secondary shows A.
            if (account != null) {
                icon = account.getIcon();
                title = account.getTitle();
            } else {
                icon = null;
                title = null;
            }
            if (recognizedAccount != null) {
                recognizedTitle = recognizedAccount.getRecognizedTitle();
                accountTitle = title;
            } else {
                accountTitle = title;
            }
        } else {
            // Never written to a view, because the updates below use the same mask.
            accountTitle = null;
            icon = null;
        }
        if ((32 & flags) != 0) {
            // Colors are resolved from the root view's context only on the initial bind, and later
            // link changes do not reapply them.
            ViewBindingAdapter.setBackground(this.frame, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            this.title.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1));
            this.titleSecondary.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2));
        }
        if ((flags & 40) != 0) {
            BindingAdapters.bindAccountIcon(this.imageView, icon);
            TextViewBindingAdapter.setText(this.title, recognizedTitle);
            TextViewBindingAdapter.setText(this.titleSecondary, accountTitle);
        }
    }

    @Override
    public void setAccountLink(AccountLink accountLink) {
        this.mAccountLink = accountLink;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        // Id 1 matches the account-link case in setVariable.
        super.requestRebind();
    }

    public void setHandler(AccountLinkHandler accountLinkHandler) {
        // This setter and the position and selection setters only store the value; none requests a
        // rebind.
        this.mHandler = accountLinkHandler;
    }

    public void setLinkDetails(AccountEventHandler accountEventHandler) {
    }

    public void setPosition(Integer num) {
        this.mPosition = num;
    }

    public void setSelected(Boolean bool) {
        this.mSelected = bool;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts ids 28, 33, 6, 1 and 50; any other id returns false. A value of the wrong type
        // fails its cast.
        if (28 == variableId) {
            setPosition((Integer) variable);
        } else if (33 == variableId) {
            setSelected((Boolean) variable);
        } else if (6 == variableId) {
            // The value is handed to a shrunk helper; the setter always receives null
            setLinkDetails((AccountEventHandler) variable);
        } else if (1 == variableId) {
            setAccountLink((AccountLink) variable);
        } else if (50 != variableId) {
            return false;
        } else {
            setHandler((AccountLinkHandler) variable);
        }
        return true;
    }
}
