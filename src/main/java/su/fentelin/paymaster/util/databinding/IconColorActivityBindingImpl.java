/*
 * Concrete binding for icon_color_activity. It maps a single root slot and tags the root with
 * itself, and every override either does nothing or returns false, since no variable or field
 * exists to update.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Nothing in icon_color_activity is bound, so there is never work pending.
 */
public class IconColorActivityBindingImpl extends IconColorActivityBinding {

    public IconColorActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot and a null id table mean only the root view is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private IconColorActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A rebind is still requested, although executeBindings is empty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
