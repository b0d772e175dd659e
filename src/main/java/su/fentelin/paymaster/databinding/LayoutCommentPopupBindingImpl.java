/*
 * Writes the comment text into the popup's body view and stores the other popup values without
 * touching any view. The constructor maps nine views: the root at index 0 and the ids listed in
 * sViewsWithIds at 1 to 8. It ends with invalidateAll, so the first pass sets the text. After
 * that, only setCommentText marks work and asks for a rebind, and executeBindings reads and clears
 * the flags under the object's lock before writing.
 */
package su.fentelin.paymaster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import su.fentelin.paymaster.R;
import su.fentelin.paymaster.model.recognize.MessageState;
import su.fentelin.paymaster.model.transaction.TransactionItem;

/**
 * The popup shows the comment text in its body; the items, message state and reply are kept for
 * the code that shows the popup. Dirty bits: 0x1 comment, 0x2 full rebind.
 */
public class LayoutCommentPopupBindingImpl extends LayoutCommentPopupBinding {

    /**
     * Pairs each view id with its slot in the array that mapBindings fills, and the private
     * constructor casts those slots by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomDivider, 1);
        sViewsWithIds.put(R.id.topDivider, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.bubble_layout, 4);
        sViewsWithIds.put(R.id.timeText, 5);
        sViewsWithIds.put(R.id.name_text, 6);
        sViewsWithIds.put(R.id.body_text, 7);
        sViewsWithIds.put(R.id.statusText, 8);
    }

    /**
     * Starts with every bit set, but the constructor body's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutCommentPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LayoutCommentPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (LinearLayout) bindings[0],
                (ImageView) bindings[3], (RelativeLayout) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 22 is accepted, as a MessageState; any other id returns false and
        // changes nothing, and a value of another type fails the cast.
        if (22 == variableId) {
            setMessageState((MessageState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPrimaryItem(@Nullable TransactionItem primaryItem) {
        // Stores the item without setting a dirty bit or requesting a rebind, so no view changes;
        // the same holds for the message state, the secondary item and the reply text.
        this.mPrimaryItem = primaryItem;
    }

    @Override
    public void setMessageState(@Nullable MessageState messageState) {
        this.mMessageState = messageState;
    }

    @Override
    public void setCommentText(@Nullable String commentText) {
        this.mCommentText = commentText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSecondaryItem(@Nullable TransactionItem secondaryItem) {
        this.mSecondaryItem = secondaryItem;
    }

    @Override
    public void setReplyText(@Nullable String replyText) {
        this.mReplyText = replyText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0x3 mask covers both bits: after setCommentText alone the flags are 0x1, and after
        // invalidateAll they are 0x2, so the text is written in either case.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, mCommentText);
        }
    }
}
