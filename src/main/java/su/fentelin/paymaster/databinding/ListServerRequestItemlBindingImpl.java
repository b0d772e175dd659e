/*
 * Draws one logged server request row from a ServerRequestItem held as mListener. Its date,
 * request line, status code and size go through ServerRequestBindings, and its response and
 * success flags choose which views show and which colors they get. A click on detailContainer goes
 * through a ClickHandler back to _internalCallbackOnClick, which hands the current request to the
 * RequestItemActions held as mItem. Dirty bits 0x1 (listener), 0x2 (item) and 0x4 (full
 * invalidation) live in mDirtyFlags under a lock. Only 0x1 and 0x4 redraw views, and 0x4 alone
 * attaches the click listener.
 */
package su.fentelin.paymaster.databinding;

import app.requests.RequestItemActions;
import app.requests.ServerRequestBindings;

import callback.ClickHandler;

import app.res.ViewIds;

import app.res2.ColorIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import java.util.Date;

import su.fentelin.paymaster.model.requests.ServerRequestItem;

public class ListServerRequestItemlBindingImpl extends ListServerRequestItemlBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 11 are found by id; slots 0 to 8 are the tagged views.
        sViewsWithIds.put(ViewIds.buttonsContainer, 9);
        sViewsWithIds.put(ViewIds.editButton, 10);
        sViewsWithIds.put(ViewIds.deleteButton, 11);
    }
    /**
     * This and the following views fill slots 1 and 3 to 8. The base class does not expose them,
     * so only this class updates them.
     */
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Created once in the constructor with source id 1, and attached to detailContainer on full
     * invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    public ListServerRequestItemlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: nine tagged views plus three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListServerRequestItemlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 (buttonsContainer id) becomes container, slot 11 (deleteButton id) acceptButton,
        // slot 10 (editButton id) rejectButton, slot 2 detailContainer and slot 0 contentFrame.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[10]
            , (FrameLayout) bindings[0]
            );
        this.detailContainer.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first pass has a listener to attach.
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x5 and 0x4, so everything, including the click
                // listener, is applied.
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
        // Id 23 is the request item and id 6 the actions object. Anything else returns false.
        if (23 == variableId) {
            setListener((ServerRequestItem) variable);
        }
        else if (6 == variableId) {
            setItem((RequestItemActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ServerRequestItem Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable RequestItemActions Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 appears in neither redraw mask (0x5, 0x4), so a new item changes nothing on
            // screen. The click callback reads mItem when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter during binding sets bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int listenerIsResponseViewVISIBLEViewGONE = 0;
        // A null request leaves the date null and both flags false, which selects the
        // non-response, failure branch.
        ServerRequestItem listener = mListener;
        Date listenerDate = null;
        int listenerIsResponseViewGONEViewVISIBLE = 0;
        boolean listenerIsResponse = false;
        int listenerIsSuccessViewColor16ViewColor21 = 0;
        int listenerIsSuccessViewColor01ViewColor19Drawable = 0;
        boolean listenerIsSuccess = false;

        // Runs for a new request (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            if (listener != null) {
                // read listener.date
                listenerDate = listener.getDate();
                // read listener.isResponse
                listenerIsResponse = listener.isResponse();
                // read listener.isSuccess
                listenerIsSuccess = listener.isSuccess();
            }
            // Records the chosen branches in the local copy of the flags only.
            if((dirtyFlags & 0x5L) != 0) {
                if(listenerIsResponse) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(listenerIsSuccess) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            // read listener.isResponse ? View.VISIBLE : View.GONE
            listenerIsResponseViewVISIBLEViewGONE = listenerIsResponse ? View.VISIBLE : View.GONE;
            // read listener.isResponse ? View.GONE : View.VISIBLE
            listenerIsResponseViewGONEViewVISIBLE = listenerIsResponse ? View.GONE : View.VISIBLE;
            // read listener.isSuccess ? color16 : color21
            listenerIsSuccessViewColor16ViewColor21 = getColorFromResource(mboundView4, listenerIsSuccess ? ColorIds.color16 : ColorIds.color21);
            // read listener.isSuccess ? color01 : color19
            listenerIsSuccessViewColor01ViewColor19Drawable = getColorFromResource(mboundView1, listenerIsSuccess ? ColorIds.color01 : ColorIds.color19);
        }
        // Attached once per full invalidation. Because the callback reads fields at click time,
        // setItem needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.detailContainer.setOnClickListener(mCallback2);
        }
        // Example: isResponse=true and isSuccess=false make mboundView1 VISIBLE on a color19
        // background, mboundView3 GONE, and mboundView4 VISIBLE tinted color21, with 7 and 8
        // VISIBLE. With isResponse=false, only mboundView3 of these shows.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(listenerIsSuccessViewColor01ViewColor19Drawable));
            this.mboundView1.setVisibility(listenerIsResponseViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(listenerIsResponseViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(listenerIsResponseViewVISIBLEViewGONE);
            ServerRequestBindings.setDate(this.mboundView5, listenerDate);
            // These adapters receive the whole request, which may be null, rather than single
            // values.
            ServerRequestBindings.setRequestLine(this.mboundView6, listener);
            this.mboundView7.setVisibility(listenerIsResponseViewVISIBLEViewGONE);
            ServerRequestBindings.setStatusCode(this.mboundView7, listener);
            this.mboundView8.setVisibility(listenerIsResponseViewVISIBLEViewGONE);
            ServerRequestBindings.setSize(this.mboundView8, listener);
            // setImageTintList exists only from API 21. Older devices keep the image's own color.
            if (getBuildSdkInt() >= 21) {
                    this.mboundView4.setImageTintList(Converters.convertColorToColorStateList(listenerIsSuccessViewColor16ViewColor21));
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads both fields at click time. A null item ignores the click, while a null request is
        // still passed on.
        ServerRequestItem listener = mListener;
        RequestItemActions item = mItem;
        if (item != null) {
            item.onItemClick(listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
