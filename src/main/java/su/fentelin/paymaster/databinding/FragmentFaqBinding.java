/*
 * Abstract data-binding base for the fragment_faq layout. It keeps final references to the
 * layout's toolbar, header, two cards, two RecyclerViews, empty text and footer, plus a view model
 * slot, and provides static inflate and bind factories fixed to that layout id. A subclass passes
 * the located views through the protected constructor and implements setViewModel and the binding
 * work.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import app.ui.faq.FaqViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;

public abstract class FragmentFaqBinding extends ViewDataBinding {
    /**
     * Written by setViewModel in a subclass; may be null.
     */
    @Nullable
    protected FaqViewModel mViewModel;
    /**
     * Every view field is final and assigned once in the constructor. They are public so fragment
     * code can reach them directly.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final PMTextView titleText;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final PMToolbar toolbar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final PMTextView footerText;
    /**
     * _localFieldCount is the number of observable slots the subclass will register. Views must be
     * passed in exactly this parameter order, because several share a type: two RecyclerViews, two
     * CardViews, two LinearLayouts and two PMTextViews.
     */
    protected FragmentFaqBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull LinearLayout rootLayout
        , @NonNull RecyclerView itemsList
        , @NonNull PMTextView titleText
        , @NonNull CardView firstCard
        , @NonNull RelativeLayout headerLayout
        , @NonNull CardView secondCard
        , @NonNull PMToolbar toolbar
        , @NonNull TextView emptyText
        , @NonNull RecyclerView secondList
        , @NonNull LinearLayout footerLayout
        , @NonNull PMTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.headerLayout = headerLayout;
        this.secondCard = secondCard;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.secondList = secondList;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
    public abstract void setViewModel(@Nullable FaqViewModel viewModel);

    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFaqBinding)inflateInternal(inflater, LayoutIds.fragment_faq, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root comes back unattached and without parent layout
        // params.
        return (FragmentFaqBinding)inflateInternal(inflater, LayoutIds.fragment_faq, null, false, bindingComponent);
    }
    public static FragmentFaqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates the binding for a view already inflated from fragment_faq, using the given
     * component.
     */
    public static FragmentFaqBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFaqBinding)bind(bindingComponent, view, LayoutIds.fragment_faq);
    }
}
