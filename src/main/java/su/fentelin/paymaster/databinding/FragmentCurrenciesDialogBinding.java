/*
 * Binds the layout LayoutIds.fragmentCurrenciesDialog, whose root is a LinearLayout and which has
 * no child views the binding needs, so bind only checks for null and casts the root.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentCurrenciesDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private FragmentCurrenciesDialogBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentCurrenciesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCurrenciesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; passing attachToParent true requires a non-null parent, since addView
        // is called on it.
        View root = inflater.inflate(LayoutIds.fragmentCurrenciesDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCurrenciesDialogBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only validation. Its message names the
        // parameter rather than a resource.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with a ClassCastException.
        return new FragmentCurrenciesDialogBinding((LinearLayout) rootView);
    }
}
