/*
 * Binds one separator row of the template list to a TransactionTemplate and routes taps to a
 * callback handler. Setters record what changed as bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and writes only the views that depend on
 * them. The template sets the title text and decides which of the collapsed and expanded icons is
 * visible. The theme background and all six listeners are set only on the initial bind. Each
 * listener carries a source id, and the two callback methods switch on it to pass the current
 * template to the current handler.
 */
package su.fentelin.paymaster.databinding;

import su.fentelin.paymaster.model.account.SeparatorListItemType;

import app.colors.ColorUtilsKt;

import callback.ClickHandler;
import callback.LongClickCallback;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.transaction.TransactionTemplate;

import swipe.SeparatorCallback;

import nordevel.TemplatesAdapter;

public class ListItemTransactionTemplateSeparatorBindingImpl extends ListItemTransactionTemplateSeparatorBinding implements LongClickCallback.LongClickHandler, ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnLongClickListener rowLongClickListener;
    private final View.OnLongClickListener collapsedIconLongClickListener;
    private final View.OnClickListener collapsedIconClickListener;
    private final View.OnLongClickListener expandedIconLongClickListener;
    private final View.OnClickListener expandedIconClickListener;
    private final View.OnClickListener rowClickListener;
    // Bit 1: template, bit 2: handler, bit 4: initial bind; 8..64 track the visibility branches
    private long dirtyFlags = -1;

    /**
     * True while a setter or invalidateAll has marked work that executeBindings has not yet
     * consumed.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the initial-bind bit alone. executeBindings treats that bit like a
            // template change as well, so every bound view is rewritten.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is an observable, so there are no field changes to react to.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The five tagged views take array slots 0 to 4. These id-only views get the slots given
        // here, 5 to 8.
        sparseIntArray.put(ViewIds.actionIcon, 5);
        sViewsWithIds.put(ViewIds.actionButtonEnd, 6);
        sViewsWithIds.put(ViewIds.actionButtonCenter, 7);
        sViewsWithIds.put(ViewIds.actionButtonStart, 8);
    }

    public ListItemTransactionTemplateSeparatorBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Nine slots: root frame, row, collapsed icon, expanded icon and title by binding tag,
        // then the four id-only action views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ListItemTransactionTemplateSeparatorBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[4], (FrameLayout) objArr[0], (RelativeLayout) objArr[1], (ImageButton) objArr[8], (ImageButton) objArr[7], (ImageView) objArr[3], (ImageView) objArr[2], (ImageButton) objArr[6], (ImageView) objArr[5]);
        // Clears the layout tags mapBindings used to locate these views, so the views no longer
        // carry binding markers.
        this.title.setTag(null);
        this.frameLayout.setTag(null);
        this.itemCompactRow.setTag(null);
        this.expandedIcon.setTag(null);
        this.collapsedIcon.setTag(null);
        // Marks the root view as owned by this binding, so bind() on the same view can find it
        // again.
        setRootTag(view);
        // Source ids 1 to 6 match the cases in the two callback methods. Odd ids are clicks and
        // even ids are long clicks: row 1/2, collapsed icon 3/4, expanded icon 5/6.
        this.collapsedIconLongClickListener = new LongClickCallback(this, 4);
        this.rowLongClickListener = new LongClickCallback(this, 2);
        this.expandedIconLongClickListener = new LongClickCallback(this, 6);
        this.expandedIconClickListener = new ClickHandler(this, 5);
        this.collapsedIconClickListener = new ClickHandler(this, 3);
        this.rowClickListener = new ClickHandler(this, 1);
        // Runs last, so the first executeBindings sees the initial-bind bit and attaches the
        // listeners created above.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        int expandedVisibility;
        String separatorTitle = null;
        int collapsedVisibility;
        // Snapshots and clears under the lock, so a setter running meanwhile sets its bit on the
        // fresh value and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransactionTemplate transactionTemplate = this.mTemplate;
        // Mask 5 covers a template change (1) and the initial bind (4). A handler change alone (2)
        // writes no view, because the handler is only read when a click arrives.
        if ((flags & 5) != 0) {
            Object itemType;
            if (transactionTemplate != null) {
                itemType = transactionTemplate.getItemType();
                separatorTitle = transactionTemplate.getSeparatorTitle();
            } else {
                itemType = null;
                separatorTitle = null;
            }
            // Example: a template of type SEPARATOR_COLLAPSED gives collapsedVisibility 0
            // (View.VISIBLE) and expandedVisibility 8 (View.GONE). A type that is neither, or a
            // null template, hides both icons.
            boolean collapsed = itemType == SeparatorListItemType.SEPARATOR_COLLAPSED;
            boolean expanded = itemType == SeparatorListItemType.SEPARATOR_EXPANDED;
            if ((flags & 5) != 0) {
                flags |= collapsed ? 16 : 8;
            }
            if ((flags & 5) != 0) {
                flags |= expanded ? 64 : 32;
            }
            collapsedVisibility = collapsed ? 0 : 8;
            expandedVisibility = expanded ? 0 : 8;
        } else {
            // These defaults are never written, because the view updates below run under the same
            // mask.
            collapsedVisibility = 0;
            expandedVisibility = 0;
        }
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.title, separatorTitle);
            this.expandedIcon.setVisibility(expandedVisibility);
            this.collapsedIcon.setVisibility(collapsedVisibility);
        }
        if ((flags & 4) != 0) {
            // The row background comes from the theme's ListItem color, resolved with the root
            // view's context. It is applied once, not on every template change.
            ViewBindingAdapter.setBackground(this.itemCompactRow, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            this.itemCompactRow.setOnClickListener(this.rowClickListener);
            this.itemCompactRow.setOnLongClickListener(this.rowLongClickListener);
            this.expandedIcon.setOnClickListener(this.expandedIconClickListener);
            this.expandedIcon.setOnLongClickListener(this.expandedIconLongClickListener);
            this.collapsedIcon.setOnClickListener(this.collapsedIconClickListener);
            this.collapsedIcon.setOnLongClickListener(this.collapsedIconLongClickListener);
        }
    }

    @Override
    public void setHandler(TemplatesAdapter.TemplateCallback templateCallback) {
        this.mHandler = templateCallback;
        synchronized (this) {
            // Bit 2 schedules a rebind, although executeBindings writes nothing for it.
            this.dirtyFlags |= 2;
        }
        // Id 6 is the same handler id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setTemplate(TransactionTemplate transactionTemplate) {
        this.mTemplate = transactionTemplate;
        synchronized (this) {
            // Bit 1 makes the next executeBindings rewrite the title and both icon visibilities.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 23 maps to the template and id 6 to the handler. Any other id returns false, telling
        // the caller the variable is not part of this layout. A value of the wrong type fails its
        // cast with ClassCastException.
        if (23 == variableId) {
            setTemplate((TransactionTemplate) variable);
        } else if (6 != variableId) {
            return false;
        } else {
            setHandler((TemplatesAdapter.TemplateCallback) variable);
        }
        return true;
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View view) {
        boolean result = true;
        TransactionTemplate transactionTemplate = this.mTemplate;
        boolean handled = false;
        switch (sourceId) {
            case 2:
                // With no handler the long click returns false, meaning the event is not consumed.
                SeparatorCallback rowCallback = this.mHandler;
                if (rowCallback != null) {
                    handled = rowCallback.onItemLongClick(transactionTemplate);
                }
                return handled;
            case 4:
                SeparatorCallback collapsedIconCallback = this.mHandler;
                if (collapsedIconCallback != null) {
                    handled = collapsedIconCallback.onItemLongClick(transactionTemplate);
                }
                return handled;
            case 6:
                SeparatorCallback expandedIconCallback = this.mHandler;
                // Gives the same outcome as cases 2 and 4, written as a negation: false when there
                // is no handler or the handler declines.
                if (expandedIconCallback == null || !expandedIconCallback.onItemLongClick(transactionTemplate)) {
                    result = false;
                }
                return result;
            default:
                // Unknown source ids leave the event unconsumed.
                return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Read once per event, so the handler gets whichever template is bound at tap time,
        // possibly null.
        TransactionTemplate transactionTemplate = this.mTemplate;
        switch (sourceId) {
            case 1:
                SeparatorCallback rowCallback = this.mHandler;
                // All three click targets make the same call with the same template. A missing
                // handler drops the tap.
                if (rowCallback != null) {
                    rowCallback.onItemClick(transactionTemplate);
                }
                return;
            case 3:
                SeparatorCallback collapsedIconCallback = this.mHandler;
                if (collapsedIconCallback != null) {
                    collapsedIconCallback.onItemClick(transactionTemplate);
                }
                return;
            case 5:
                SeparatorCallback expandedIconCallback = this.mHandler;
                if (expandedIconCallback != null) {
                    expandedIconCallback.onItemClick(transactionTemplate);
                }
                return;
            default:
                return;
        }
    }
}
