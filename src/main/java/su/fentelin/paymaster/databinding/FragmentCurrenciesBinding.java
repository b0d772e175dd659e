/*
 * Binds the layout LayoutIds.fragmentCurrencies with the same pattern. inflate inflates it
 * detached and optionally adds the root to parent. bind then resolves five required children in
 * order and either builds the binding or throws, naming the first missing view. The root must be a
 * CoordinatorLayout and is returned by getRoot.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.TemporaryFabView;
import su.fentelin.paymaster.widget.fab.FABList;

public final class FragmentCurrenciesBinding implements ViewBinding {
    /**
     * Set from the root view that bind casts to CoordinatorLayout; a root of another type fails at
     * that cast.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final CalculatorLayout calculatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FABList fabList;
    @NonNull
    public final TemporaryFabView fabView;
    @NonNull
    public final CardView cardView;

    /**
     * Only bind calls this, after every lookup has succeeded, so all five view fields are
     * non-null.
     */
    private FragmentCurrenciesBinding(@NonNull CoordinatorLayout rootView, @NonNull CalculatorLayout calculatorLayout,
            @NonNull RecyclerView recyclerView, @NonNull FABList fabList, @NonNull TemporaryFabView fabView,
            @NonNull CardView cardView) {
        this.rootLayout = rootView;
        this.calculatorLayout = calculatorLayout;
        this.recyclerView = recyclerView;
        this.fabList = fabList;
        this.fabView = fabView;
        this.cardView = cardView;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCurrenciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the layout root is returned. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.fragmentCurrencies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCurrenciesBinding bind(@NonNull View rootView) {
        // Field names differ from the ids looked up: calculatorLayout comes from
        // ViewIds.currenciesCalculator and recyclerView from ViewIds.currenciesRecycler.
        int id = ViewIds.currenciesCalculator;
        CalculatorLayout calculatorLayout = ViewBindings.findChildViewById(rootView, id);
        if (calculatorLayout != null) {
            id = ViewIds.currenciesRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.fabList;
                FABList fabList = ViewBindings.findChildViewById(rootView, id);
                if (fabList != null) {
                    id = ViewIds.fabView;
                    TemporaryFabView fabView = ViewBindings.findChildViewById(rootView, id);
                    if (fabView != null) {
                        id = ViewIds.cardView;
                        CardView cardView = ViewBindings.findChildViewById(rootView, id);
                        if (cardView != null) {
                        // Reached only if all five lookups found views. A missing fabView, for
                        // example, leaves id at ViewIds.fabView and skips the cardView lookup.
                        return new FragmentCurrenciesBinding((CoordinatorLayout) rootView, calculatorLayout,
                            recyclerView, fabList, fabView, cardView);
                        }
                    }
                }
            }
        }
        // id holds the first id whose lookup returned null; it is turned into a resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
