/*
 * Connects the intro permission layout to an IntroViewModel and an IntroCallback. The channel
 * number and label fill the title and subtitle, the view model's observable enabled flag decides
 * which of the allow and deny buttons gets the primary background, and clicks on those buttons go
 * to the handler. Setters and observable changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates just the
 * views whose inputs changed. Both click listeners are created in the constructor and read the
 * current view model and handler at click time.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res2.DrawableIds;

import app.target.IntroCallback;
import app.target.IntroViewModel;
import app.target.NotificationChannel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class LayoutIntroPermissionBindingImpl extends LayoutIntroPermissionBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.TextView allowButton;
    @NonNull
    private final android.widget.TextView denyButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutIntroPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's five views into an array by index, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutIntroPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which executeBindings fills with
        // viewModel.enabled.
        super(bindingComponent, root, 1
            );
        // Index order is 0 container, 1 title, 2 subtitle, 3 allow and 4 deny. Each view's tag is
        // cleared once the view is captured.
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.allowButton = (android.widget.TextView) bindings[3];
        this.allowButton.setTag(null);
        this.denyButton = (android.widget.TextView) bindings[4];
        this.denyButton.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 come back as sourceId in _internalCallbackOnClick, where 1 means allow
        // and 2 means deny.
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Sets the initial-binding bit so the first pass runs every branch, including attaching
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping any earlier bits, because the
                // initial-binding bit alone satisfies every mask in executeBindings: 0xb, 0xa and
                // 0x8 all include 0x8.
                mDirtyFlags = 0x8L;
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
        // Only ids 23 and 6 are accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (23 == variableId) {
            setViewModel((IntroViewModel) variable);
        }
        else if (6 == variableId) {
            setHandler((IntroCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IntroViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both the 0xa text mask and the 0xb background mask, so a new view
            // model refreshes the texts and both backgrounds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable IntroCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 is in none of the masks, so a new handler triggers no view update. Clicks
            // read mHandler only when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the viewModel.enabled registration, so its change notifications land
                // in onObservableChanged.
                return onObservableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        // Only field id 0 marks bit 0x1. Other ids return false, so no rebind follows from them.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChannelLabel = null;
        android.graphics.drawable.Drawable allowButtonAndroidDrawable = null;
        java.lang.String viewModelChannelNumber = null;
        android.graphics.drawable.Drawable denyButtonAndroidDrawable = null;
        boolean viewModelEnabledGet = false;
        IntroViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        NotificationChannel viewModelChannel = null;

        // 0xb combines the enabled, view model and initial bits; a handler-only change (0x4) skips
        // all of these reads.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.channel
                    viewModelChannel = viewModel.channel;
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                // Registering on each such pass points the slot at the current enabled observable,
                // or clears it when the view model is null.
                updateRegistration(0, viewModelEnabled);

                // The channel text is read only when the view model itself changed or on the first
                // pass, so toggling enabled alone (bit 0x1) leaves the title and subtitle
                // untouched.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (viewModelChannel != null) {
                            // read viewModel.channel.number
                            viewModelChannelNumber = viewModelChannel.getNumber();
                            // read viewModel.channel.getLabel(context)
                            viewModelChannelLabel = viewModelChannel.getLabel(getRoot().getContext());
                        }
                }
                // With a null view model or flag the value stays false, which gives the deny
                // button the primary background.
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            if ((dirtyFlags & 0xbL) != 0) {
                // For example, enabled true gives allow btn_primary_light and deny
                // btn_secondary_light, and false swaps them, so exactly one button looks primary.
                if(viewModelEnabledGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read viewModel.enabled.get() ? btn_primary_light : btn_secondary_light
                allowButtonAndroidDrawable = viewModelEnabledGet ? AppCompatResources.getDrawable(allowButton.getContext(), DrawableIds.btn_primary_light) : AppCompatResources.getDrawable(allowButton.getContext(), DrawableIds.btn_secondary_light);
                // read !viewModel.enabled.get()
                if ((dirtyFlags & 0xbL) != 0) {
                    if (!viewModelEnabledGet) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read !viewModel.enabled.get() ? btn_primary_light : btn_secondary_light
                denyButtonAndroidDrawable = !viewModelEnabledGet ? AppCompatResources.getDrawable(denyButton.getContext(), DrawableIds.btn_primary_light) : AppCompatResources.getDrawable(denyButton.getContext(), DrawableIds.btn_secondary_light);
        }
        if ((0xaL & dirtyFlags) != 0) {

            // These texts update only under 0xa, the same condition under which the strings were
            // read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelChannelNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelChannelLabel);
        }
        if ((0x8L & dirtyFlags) != 0) {

            // The listeners are attached only on the initial-binding bit; later passes leave them
            // in place.
            this.allowButton.setOnClickListener(mCallback1);
            this.denyButton.setOnClickListener(mCallback2);
        }
        if ((0xbL & dirtyFlags) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.allowButton, allowButtonAndroidDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.denyButton, denyButtonAndroidDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        IntroViewModel viewModel = mViewModel;
        // handler
        IntroCallback handler = mHandler;

        switch(sourceId) {
            case 2: {
                // With a null handler the click does nothing. The view model is passed as it is,
                // even when null.
                if (handler != null) {
                    // handler.onDeny(viewModel)
                    handler.onDeny(viewModel);
                }
                break;
            }
            case 1: {
                if (handler != null) {
                    // handler.onAllow(viewModel)
                    handler.onAllow(viewModel);
                }
                break;
            }
        }
    }
    // pending rebind bits: 0x1 viewModel.enabled, 0x2 viewModel, 0x4 handler, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
