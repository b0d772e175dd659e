/*
 * Binds one account row in a list. executeBindings copies the presenter's Account title, formatted
 * balance, balance colour and icon into the row, picks the row background from the selection state
 * and an optional colour, and shows or hides the status and arrow icons from the balance-excluded
 * flag. Setters and the observed selection flag each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, then rewrites only the views
 * whose inputs changed.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.res.ViewIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.BindingAdapters;

import ui.accounts.AccountEventHandler;

import ui.accounts.Presenter;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public class ListItemAccountBindingImpl extends ListItemAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 8 to 14 of the array mapBindings
     * fills, so the base class also receives those views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.doneText, 8);
        sViewsWithIds.put(ViewIds.cancelText, 9);
        sViewsWithIds.put(ViewIds.moreImageButton, 10);
        sViewsWithIds.put(ViewIds.swipeLayout, 11);
        sViewsWithIds.put(ViewIds.deleteLayout, 12);
        sViewsWithIds.put(ViewIds.deleteLabelText, 13);
        sViewsWithIds.put(ViewIds.deleteButton, 14);
    }

    public ListItemAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 15 views: slots 8 to 14 come from sViewsWithIds and the others from
        // the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ListItemAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingBindings) {
        // Array slots are cast in the order of the base constructor's view parameters; the 1 is
        // the count of observable local fields, used for the presenter's selection flag.
        super(bindingComponent, root, 1, (TextView) bindingBindings[5], (TextView) bindingBindings[14],
                (LinearLayout) bindingBindings[13], (ImageView) bindingBindings[3],
                (PMImageView) bindingBindings[7], (RelativeLayout) bindingBindings[1],
                (ImageButton) bindingBindings[11], (ImageButton) bindingBindings[10],
                (ImageView) bindingBindings[2], (LinearLayout) bindingBindings[12],
                (PMTextView) bindingBindings[4], (ImageView) bindingBindings[6],
                (ImageButton) bindingBindings[9], (ImageView) bindingBindings[8],
                (FrameLayout) bindingBindings[0]);
        // These tags held binding markers needed only while mapBindings collected the views, so
        // they are cleared once the views are stored.
        this.balanceText.setTag(null);
        this.accountIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.arrowIcon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Starts the row with a full refresh so the first binding pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs: 0x40 alone matches every mask executeBindings tests (0x65,
            // 0x63, 0x60, 0x44), so all view groups are rewritten.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a binding pass is still
            // owed.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // local field 0 observes the selection state of the account item
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onObservableChanged((ObservableBoolean) object, fieldId);
    }

    private boolean onObservableChanged(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        // ObservableBoolean.set reports BR._all, which marks bit 0x1 and triggers a rebind; any
        // other field id is ignored and returns false.
        if (fieldId == su.fentelin.paymaster.BR._all) {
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
        // Snapshotting and clearing the bits under the lock means a setter running during this
        // pass sets fresh bits and gets its own rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer backgroundColor = iconRes;
        java.lang.Boolean selected1 = selected;
        Presenter accountItem = this.accountItem;
        // 0x65 covers every input of the status-icon and arrow logic: observed selection (0x1),
        // excluded flag (0x4), presenter (0x20) and full refresh (0x40).
        long excludedFlags = dirtyFlags & 0x65L;
        int itemBackgroundColor = 0;
        boolean balanceExcluded;
        int includedIconVisibility;
        if (excludedFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset flag behaves as not excluded.
            balanceExcluded = ViewDataBinding.safeUnbox(selected1);
            if (excludedFlags != 0L) {
                if (balanceExcluded) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= balanceExcluded ? 65536L : 32768L;
            }
            // Example: setBalanceExcluded(true) sets 0x4, which matches 0x44, so the arrow gets
            // GONE (8); a non-excluded row gets VISIBLE (0).
            includedIconVisibility = (dirtyFlags & 0x44L) != 0L && balanceExcluded ? 8 : 0;
        } else {
            balanceExcluded = false;
            includedIconVisibility = 0;
        }
        // 0x63 covers the background inputs: selection (0x1), background colour (0x2), presenter
        // (0x20) and full refresh (0x40).
        long itemFlags = dirtyFlags & 0x63L;
        int useDefaultColor = 1;
        ObservableBoolean selectedState = null;
        Object imageTitle = null;
        boolean isSelected;
        int balanceColor;
        String title;
        Icon2 icon;
        String formattedBalance;
        int imageTitleVisibility;
        if (itemFlags != 0L) {
            if (accountItem != null) {
                selectedState = accountItem.selected;
            } else {
                selectedState = null;
            }
            // Registers the presenter's selection flag as local field 0, so a later toggle reaches
            // onFieldChange and sets bit 0x1.
            updateRegistration(0, selectedState);
            if (selectedState != null) {
                isSelected = selectedState.get();
            } else {
                isSelected = false;
            }
            if (itemFlags != 0L) {
                if (isSelected) {
                    // 0x80 (not selected) later gates the normal-colour lookup, which a selected
                    // row skips.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                if (isSelected) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Account fields are read only when the presenter changed or on full refresh; a
            // selection or colour change leaves the text and icon views untouched.
            long accountFlags = dirtyFlags & 0x60L;
            if (accountFlags != 0L) {
                Account account;
                if (accountItem != null) {
                    account = accountItem.getAccount();
                } else {
                    account = null;
                }
                if (account != null) {
                    balanceColor = account.getBalanceColor(getRoot().getContext());
                    formattedBalance = account.getFormattedBalance();
                    title = account.getTitle();
                    icon = account.getIcon();
                    imageTitle = account.getImageTitle();
                } else {
                    // With no account, the texts are empty, the balance colour is 0 and there is
                    // no icon; imageTitle stays null, so the account icon below becomes GONE.
                    balanceColor = 0;
                    formattedBalance = null;
                    title = null;
                    icon = null;
                }
                int hasImageTitle;
                if (imageTitle != null) {
                    hasImageTitle = 1;
                } else {
                    hasImageTitle = 0;
                }
                if (accountFlags != 0L) {
                    dirtyFlags |= hasImageTitle != 0 ? 1024L : 512L;
                }
                imageTitle = selectedState;
                imageTitleVisibility = hasImageTitle != 0 ? 0 : 8;
            } else {
                imageTitleVisibility = 0;
                balanceColor = 0;
                title = null;
                icon = null;
                imageTitle = selectedState;
                formattedBalance = null;
            }
        } else {
            imageTitleVisibility = 0;
            balanceColor = 0;
            isSelected = false;
            formattedBalance = null;
            title = null;
            icon = null;
        }
        int selectedVisibility;
        // The selection flag is read again here because an excluded row needs it for the status
        // icon, even on a pass where only 0x4 changed and the block above was skipped.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (accountItem != null) {
                selectedState = accountItem.selected;
            }
            updateRegistration(0, selectedState);
            if (selectedState != null) {
                isSelected = selectedState.get();
            }
            if ((dirtyFlags & 0x63L) != 0L) {
                if (isSelected) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((0x4000L & dirtyFlags) != 0L) {
                if (isSelected) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if (!isSelected) {
                selectedVisibility = 8;
            } else {
                selectedVisibility = 0;
            }
        } else {
            selectedVisibility = 0;
        }
        // statusIcon is VISIBLE only when the row is both excluded and selected. Example: excluded
        // true and selected false gives selectedVisibility 8 (GONE); excluded false gives 8
        // directly.
        int excludedIconVisibility = (dirtyFlags & 0x65L) != 0L ? balanceExcluded ? selectedVisibility : 8 : 0;
        long defaultColorFlags = dirtyFlags & 0x80L;
        // For an unselected row, a null background colour falls back to the theme colour; a given
        // colour is used as it is.
        if (defaultColorFlags != 0L) {
            if (backgroundColor != null) {
                useDefaultColor = 0;
            }
            if (defaultColorFlags != 0L) {
                dirtyFlags |= useDefaultColor != 0 ? 4096L : 2048L;
            }
        } else {
            useDefaultColor = 0;
        }
        // Example: not selected with setBackgroundColor(null) resolves ColorType.ListItem from the
        // theme, while a non-null value is unboxed directly.
        int itemColor = (dirtyFlags & 0x80L) != 0L
                ? useDefaultColor != 0 ? ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem) : backgroundColor.intValue()
                : 0;
        long backgroundFlags = dirtyFlags & 0x63L;
        if (backgroundFlags != 0L) {
            // Selection wins over any given colour: a selected row takes the theme's
            // ListItemSelected colour.
            itemBackgroundColor = isSelected ? ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItemSelected) : itemColor;
        }
        // Each group of views is written only when one of its bits was set, so a selection toggle
        // repaints the background and icons without rewriting text.
        if ((dirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(this.balanceText, formattedBalance);
            this.balanceText.setTextColor(balanceColor);
            this.accountIcon.setVisibility(imageTitleVisibility);
            BindingAdapters.bindAccountIcon(this.logoImage, icon);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0x65L & dirtyFlags) != 0L) {
            this.statusIcon.setVisibility(excludedIconVisibility);
        }
        if (backgroundFlags != 0L) {
            ViewBindingAdapter.setBackground(this.itemLayout, Converters.convertColorToDrawable(itemBackgroundColor));
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            this.arrowIcon.setVisibility(includedIconVisibility);
        }
    }
    public void setClickListener(@Nullable AccountEventHandler ClickListener) {
    }
    /**
     * A new presenter sets 0x20, so the next pass rereads the account, re-registers the selection
     * flag and recomputes the background and icons.
     */
    public void setAccountItem(@Nullable Presenter AccountItem) {
        this.accountItem = AccountItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setSecondaryColor(@Nullable java.lang.Integer SecondaryColor) {
        this.colorRes = SecondaryColor;
    }
    /**
     * The value is stored in iconRes, which executeBindings reads as the background colour.
     */
    public void setBackgroundColor(@Nullable java.lang.Integer BackgroundColor) {
        this.iconRes = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * The value is stored in selected, which executeBindings unboxes as the balance-excluded
     * flag.
     */
    public void setBalanceExcluded(@Nullable java.lang.Boolean BalanceExcluded) {
        this.selected = BalanceExcluded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Routes generic variable ids to the typed setters; an unknown id returns false, and a value
     * of the wrong type fails on the cast.
     */
    @Override


    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setBackgroundColor((java.lang.Integer) variable);
        }
        else if (33 == variableId) {
            setBalanceExcluded((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setClickListener((AccountEventHandler) variable);
        }
        else if (28 == variableId) {
            setSecondaryColor((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setAccountItem((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
