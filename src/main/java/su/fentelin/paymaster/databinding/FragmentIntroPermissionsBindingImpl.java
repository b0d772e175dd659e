/*
 * Binds a screen made of a title text and five included permission rows to a shared IntroCallback
 * and one IntroViewModel per row. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and pushes only the changed
 * values into the matching row bindings, then runs the rows' own pending work. The callback goes
 * to all five rows, while each view model goes to one row. Bit 0x40, set by invalidateAll, forces
 * every push on the next pass.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import app.target.IntroViewModel;
import app.target.IntroCallback;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * The variable fields that the setters write and the title view are inherited from the base class;
 * this class adds the layouts and the row bindings.
 */
public class FragmentIntroPermissionsBindingImpl extends FragmentIntroPermissionsBinding {

    /**
     * Describes the five includes that sit under the view in slot 1: their layout names, the slots
     * 2 to 6 they fill, and their layout ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 8 here is the total slot count, matching the count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_intro_permission", "layout_intro_permission", "layout_intro_permission", "layout_intro_permission", "layout_intro_permission"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {LayoutIds.layout_intro_permission, LayoutIds.layout_intro_permission, LayoutIds.layout_intro_permission, LayoutIds.layout_intro_permission, LayoutIds.layout_intro_permission});
        // Only the title is found by view id; it lands in slot 7, which the constructor hands to
        // the base class as its TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.text_title, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout permissionsLayout;
    /**
     * Each row binding is registered as contained, so it is invalidated, checked for pending work,
     * given the lifecycle owner and executed together with this binding.
     */
    @NonNull
    private final LayoutIntroPermissionBinding storagePermissionView;
    @NonNull
    private final LayoutIntroPermissionBinding contactsPermissionView;
    @NonNull
    private final LayoutIntroPermissionBinding microphonePermissionView;
    @NonNull
    private final LayoutIntroPermissionBinding cameraPermissionView;
    @NonNull
    private final LayoutIntroPermissionBinding locationPermissionView;

    public FragmentIntroPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 8-slot array: 0 root layout, 1 permissions
        // layout, 2 to 6 the row bindings in include order, 7 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentIntroPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on for this view.
        this.rootLayout.setTag(null);
        this.permissionsLayout = (LinearLayout) bindings[1];
        this.permissionsLayout.setTag(null);
        // Slot order follows the include list: storage 2, contacts 3, microphone 4, camera 5,
        // location 6.
        this.storagePermissionView = (LayoutIntroPermissionBinding) bindings[2];
        setContainedBinding(this.storagePermissionView);
        this.contactsPermissionView = (LayoutIntroPermissionBinding) bindings[3];
        setContainedBinding(this.contactsPermissionView);
        this.microphonePermissionView = (LayoutIntroPermissionBinding) bindings[4];
        setContainedBinding(this.microphonePermissionView);
        this.cameraPermissionView = (LayoutIntroPermissionBinding) bindings[5];
        setContainedBinding(this.cameraPermissionView);
        this.locationPermissionView = (LayoutIntroPermissionBinding) bindings[6];
        setContainedBinding(this.locationPermissionView);
        // Stores this binding on the root view so later lookups of the view find it.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the callback and all five
        // view models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is replaced rather than ORed, because bit 0x40 alone is enough: every
                // mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        // The rows are invalidated too, so their own expressions rerun on the next pass.
        storagePermissionView.invalidateAll();
        contactsPermissionView.invalidateAll();
        microphonePermissionView.invalidateAll();
        cameraPermissionView.invalidateAll();
        locationPermissionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's bits under the same lock the setters use, then asks each row in
        // turn; the first pending one ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (storagePermissionView.hasPendingBindings()) {
            return true;
        }
        if (contactsPermissionView.hasPendingBindings()) {
            return true;
        }
        if (microphonePermissionView.hasPendingBindings()) {
            return true;
        }
        if (cameraPermissionView.hasPendingBindings()) {
            return true;
        }
        if (locationPermissionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric variable id to its typed setter and returns false for any other id, so
        // callers can tell the variable was not handled; a value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (32 == variableId) {
            setCameraPermission((IntroViewModel) variable);
        }
        else if (11 == variableId) {
            setStoragePermission((IntroViewModel) variable);
        }
        else if (24 == variableId) {
            setLocationPermission((IntroViewModel) variable);
        }
        else if (39 == variableId) {
            setMicrophonePermission((IntroViewModel) variable);
        }
        else if (6 == variableId) {
            setListener((IntroCallback) variable);
        }
        else if (52 == variableId) {
            setContactsPermission((IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCameraPermission(@Nullable IntroViewModel CameraPermission) {
        // Each setter follows the same order: store the field, set its own bit, notify observers
        // of the variable id, then request a rebind. For example, setCameraPermission leaves 0x1,
        // and only the camera row is updated on the next pass.
        this.cameraPermission = CameraPermission;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setStoragePermission(@Nullable IntroViewModel StoragePermission) {
        this.storagePermission = StoragePermission;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setLocationPermission(@Nullable IntroViewModel LocationPermission) {
        this.locationPermission = LocationPermission;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setMicrophonePermission(@Nullable IntroViewModel MicrophonePermission) {
        this.microphonePermission = MicrophonePermission;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable IntroCallback Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setContactsPermission(@Nullable IntroViewModel ContactsPermission) {
        this.contactsPermission = ContactsPermission;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each row, so their bindings observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        storagePermissionView.setLifecycleOwner(lifecycleOwner);
        contactsPermissionView.setLifecycleOwner(lifecycleOwner);
        microphonePermissionView.setLifecycleOwner(lifecycleOwner);
        cameraPermissionView.setLifecycleOwner(lifecycleOwner);
        locationPermissionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // No local fields are registered, so every field change is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock. A setter that runs during
        // binding then sets a fresh bit for the next pass, and that bit is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so every push in this pass uses the same
        // values.
        final IntroViewModel cameraPermission = this.cameraPermission;
        final IntroViewModel storagePermission = this.storagePermission;
        final IntroViewModel contactsPermission = this.contactsPermission;
        final IntroViewModel microphonePermission = this.microphonePermission;
        final IntroCallback listener = this.listener;
        final IntroViewModel locationPermission = this.locationPermission;

        // Mask 0x50 is the listener bit plus the full-refresh bit. Example: after setListener
        // alone the flags are 0x10, so the handler goes to all five rows and every view model
        // branch below is skipped.
        if ((dirtyFlags & 0x50L) != 0) {
                    storagePermissionView.setHandler(listener);
                    contactsPermissionView.setHandler(listener);
                    microphonePermissionView.setHandler(listener);
                    cameraPermissionView.setHandler(listener);
                    locationPermissionView.setHandler(listener);
        }
        // Each view model mask is its own bit plus 0x40. Example: storage 0x2 | 0x40 = 0x42, so
        // flags 0x1 from setCameraPermission skip this branch and match only 0x41.
        if ((dirtyFlags & 0x42L) != 0) {
                    storagePermissionView.setViewModel(storagePermission);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                    contactsPermissionView.setViewModel(contactsPermission);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                    microphonePermissionView.setViewModel(microphonePermission);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                    cameraPermissionView.setViewModel(cameraPermission);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                    locationPermissionView.setViewModel(locationPermission);
        }
        // Runs each row's pending bindings now, whatever branches ran above, because a row can
        // also be dirty from its own changes.
        executeBindingsOn(storagePermissionView);
        executeBindingsOn(contactsPermissionView);
        executeBindingsOn(microphonePermissionView);
        executeBindingsOn(cameraPermissionView);
        executeBindingsOn(locationPermissionView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cameraPermission
        flag 1 (0x2L): storagePermission
        flag 2 (0x4L): locationPermission
        flag 3 (0x8L): microphonePermission
        flag 4 (0x10L): listener
        flag 5 (0x20L): contactsPermission
        flag 6 (0x40L): null
    flag mapping end*/
}
