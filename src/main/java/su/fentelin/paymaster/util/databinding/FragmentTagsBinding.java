/*
 * Gives the tags fragment's layout a typed binding. inflate creates the view and its binding in
 * one step, and bind attaches one to a view already inflated; both pass LayoutIds.fragmentTags
 * with the default binding component.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of fragment_tags: the layout binds no variables and names no views, so only its root is held.
 */
public abstract class FragmentTagsBinding extends ViewDataBinding {

    protected FragmentTagsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentTagsBinding>inflateInternal(inflater, LayoutIds.fragmentTags, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from fragment_tags.
     */
    public static FragmentTagsBinding bind(@NonNull View view) {
        return (FragmentTagsBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragmentTags);
    }
}
