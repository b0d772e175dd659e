/*
 * Connects the web QR layout's views to ActivityWebQrBinding with no expressions to evaluate. The
 * constructor locates the five views, clears the tags and calls invalidateAll. executeBindings
 * only clears mDirtyFlags, and setViewModel only stores the model, so the views are not updated
 * from the model here.
 */
package su.fentelin.paymaster.databinding;

import webqr.WebQrViewModel;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.ui.qr.BarcodeGraphicOverlay;
import su.fentelin.paymaster.ui.qr.CameraSourcePreview;
import su.fentelin.paymaster.widget.PMToolbar;

public class ActivityWebQrBindingImpl extends ActivityWebQrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are found by view ID. Slot 0, the CoordinatorLayout, is left for
        // mapBindings to fill from its binding tag.
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.webQrContainer, 2);
        sViewsWithIds.put(ViewIds.cameraPreview, 3);
        sViewsWithIds.put(ViewIds.graphicOverlay, 4);
    }

    public ActivityWebQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 slots, matching the indexes the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this binding observes nothing; onFieldChange
        // accordingly always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (CameraSourcePreview) bindings[3]
            , (BarcodeGraphicOverlay) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (PMToolbar) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find the CoordinatorLayout.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a nonzero flag, so hasPendingBindings reports true until the next
            // executeBindings clears it.
            mDirtyFlags = 2L;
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
        // Only variable ID 23 is handled; any other ID returns false.
        if (23 == variableId) {
            setViewModel((WebQrViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(@Nullable WebQrViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only resets the flags, under the same lock
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
