/*
 * Holds typed, final references to the views of the layout LayoutIds.fragmentCreateFund, so
 * callers use fields instead of looking views up by id. Both inflate overloads inflate that layout
 * and pass its root to bind. bind looks up each required child in a fixed order and builds the
 * binding only when every lookup succeeds; the private constructor is reached from nowhere else.
 * If a lookup fails, bind stops at the first missing view and throws an exception naming its
 * resource. getRoot returns the inflated root, which bind also stores as coordinatorLayout.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableLinearLayout;
import su.fentelin.paymaster.widget.SelectableTextView;

/**
 * Every field is final and is assigned once, in the private constructor, so a binding never
 * changes which views it points to after bind returns it.
 */
public final class FragmentCreateFundBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the root view to
     * CoordinatorLayout, so a layout with any other root type fails at that cast with a
     * ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Each public view field is non-null once construction finishes, because bind creates a
     * binding only after every lookup has returned a view.
     */
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * A nested binding rather than a view. bind finds the included view under ViewIds.entityNav
     * and passes it to LayoutEntityNavBinding.bind, so that layout's own children are reached
     * through this object.
     */
    @NonNull
    public final LayoutEntityNavBinding entityNavBinding;
    @NonNull
    public final CalculatorLayout calculatorLayout;
    @NonNull
    public final CardView summaryCard;
    /**
     * Both RecyclerViews are only referenced here; nothing in this class sets an adapter or layout
     * manager on them.
     */
    @NonNull
    public final RecyclerView fundsRecycler;
    @NonNull
    public final PMTextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Refers to the same object as rootLayout, since bind uses the cast root view for both.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final SelectableTextView selectableText;
    @NonNull
    public final AmountSelectableTextView amountText;
    @NonNull
    public final PMCardView amountCard;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SelectableLinearLayout selectableLayout;
    @NonNull
    public final PMTextView subtitleText;
    @NonNull
    public final CardView detailsCard;
    @NonNull
    public final RecyclerView optionsRecycler;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final Divider topDivider;
    @NonNull
    public final Divider bottomDivider;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final SelectableEditText noteEdit;
    @NonNull
    public final PMToolbar toolbar;

    /**
     * Only stores its arguments and does no lookup or null check of its own. The non-null
     * guarantee therefore rests on bind, which is its only caller.
     */
    private FragmentCreateFundBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout relativeLayout,
            @NonNull LayoutEntityNavBinding entityNavBinding, @NonNull CalculatorLayout calculatorLayout,
            @NonNull CardView summaryCard, @NonNull RecyclerView fundsRecycler, @NonNull PMTextView titleText,
            @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull SelectableTextView selectableText, @NonNull AmountSelectableTextView amountText,
            @NonNull PMCardView amountCard, @NonNull ImageView iconImage,
            @NonNull SelectableLinearLayout selectableLayout, @NonNull PMTextView subtitleText,
            @NonNull CardView detailsCard, @NonNull RecyclerView optionsRecycler, @NonNull TextView labelText,
            @NonNull EditText amountEdit, @NonNull FrameLayout frameContainer, @NonNull Divider topDivider,
            @NonNull Divider bottomDivider, @NonNull View separatorView, @NonNull TextView hintText,
            @NonNull SelectableEditText noteEdit, @NonNull PMToolbar toolbar) {
        this.rootLayout = rootView;
        this.relativeLayout = relativeLayout;
        this.entityNavBinding = entityNavBinding;
        this.calculatorLayout = calculatorLayout;
        this.summaryCard = summaryCard;
        this.fundsRecycler = fundsRecycler;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.selectableText = selectableText;
        this.amountText = amountText;
        this.amountCard = amountCard;
        this.iconImage = iconImage;
        this.selectableLayout = selectableLayout;
        this.subtitleText = subtitleText;
        this.detailsCard = detailsCard;
        this.optionsRecycler = optionsRecycler;
        this.labelText = labelText;
        this.amountEdit = amountEdit;
        this.frameContainer = frameContainer;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.separatorView = separatorView;
        this.hintText = hintText;
        this.noteEdit = noteEdit;
        this.toolbar = toolbar;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, typed as CoordinatorLayout rather than
     * plain View.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with a null parent. LayoutInflater then ignores the layout params of the root
     * element, and the root stays detached.
     */
    @NonNull
    public static FragmentCreateFundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets attachToRoot false, and the parent serves only to build layout
        // params. Attaching is done separately below, so the call returns the layout root itself,
        // which bind needs, rather than the parent.
        View root = inflater.inflate(LayoutIds.fragmentCreateFund, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. If a lookup then fails, the root has already been added
        // to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Can also bind a view inflated elsewhere, provided its root is a CoordinatorLayout and it
     * contains every view looked up below.
     */
    @NonNull
    public static FragmentCreateFundBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup. When a lookup returns null, the nested ifs
        // fall through with id still holding that view's id for the error message. For example, if
        // relativeLayout is found but entityNav is not, id stays ViewIds.entityNav and the
        // exception names that resource.
        int id = ViewIds.relativeLayout;
        // ViewBindings.findChildViewById searches the views under rootView for the id and returns
        // null when nothing matches.
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            id = ViewIds.entityNav;
            // Fetched as a plain View, because only the nested binding needs its concrete type.
            View entityNavView = ViewBindings.findChildViewById(rootView, id);
            if (entityNavView != null) {
                // The included layout is wrapped in its own binding before the next lookup; its
                // inner children are resolved by LayoutEntityNavBinding, not by this method.
                LayoutEntityNavBinding entityNavBinding = LayoutEntityNavBinding.bind(entityNavView);
                id = ViewIds.calculatorLayout;
                CalculatorLayout calculatorLayout = ViewBindings.findChildViewById(rootView, id);
                if (calculatorLayout != null) {
                    id = ViewIds.summaryCard;
                    CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
                    if (summaryCard != null) {
                        id = ViewIds.fundsRecycler;
                        RecyclerView fundsRecycler = ViewBindings.findChildViewById(rootView, id);
                        if (fundsRecycler != null) {
                            id = ViewIds.titleText;
                            PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = ViewIds.contentLayout;
                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    // No lookup is made for coordinatorLayout: it is the root
                                    // itself, cast to CoordinatorLayout, and id is left unchanged
                                    // here.
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                    id = ViewIds.selectableText;
                                    SelectableTextView selectableText = ViewBindings.findChildViewById(rootView, id);
                                    if (selectableText != null) {
                                        id = ViewIds.amountText;
                                        AmountSelectableTextView amountText = ViewBindings.findChildViewById(rootView, id);
                                        if (amountText != null) {
                                            id = ViewIds.amountCard;
                                            PMCardView amountCard = ViewBindings.findChildViewById(rootView, id);
                                            if (amountCard != null) {
                                                id = ViewIds.iconImage;
                                                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                if (iconImage != null) {
                                                    id = ViewIds.selectableLayout;
                                                    SelectableLinearLayout selectableLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (selectableLayout != null) {
                                                        id = ViewIds.subtitleText;
                                                        PMTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = ViewIds.detailsCard;
                                                            CardView detailsCard = ViewBindings.findChildViewById(rootView, id);
                                                            if (detailsCard != null) {
                                                                id = ViewIds.optionsRecycler;
                                                                RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
                                                                if (optionsRecycler != null) {
                                                                    id = ViewIds.labelText;
                                                                    TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelText != null) {
                                                                        id = ViewIds.amountEdit;
                                                                        EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
                                                                        if (amountEdit != null) {
                                                                            id = ViewIds.frameContainer;
                                                                            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                                                                            if (frameContainer != null) {
                                                                                id = ViewIds.topDivider;
                                                                                Divider topDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                if (topDivider != null) {
                                                                                    id = ViewIds.bottomDivider;
                                                                                    Divider bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (bottomDivider != null) {
                                                                                        id = ViewIds.separatorView;
                                                                                        View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (separatorView != null) {
                                                                                            id = ViewIds.hintText;
                                                                                            TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (hintText != null) {
                                                                                                id = ViewIds.noteEdit;
                                                                                                SelectableEditText noteEdit = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (noteEdit != null) {
                                                                                                id = ViewIds.toolbar;
                                                                                                // toolbar is looked up last, so it is reported
                                                                                                // missing only when all 23 earlier lookups have
                                                                                                // succeeded.
                                                                                                PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toolbar != null) {
                                                                                                // Reached only when all 24 lookups have returned
                                                                                                // views. The root is cast again for rootLayout, so
                                                                                                // rootLayout and coordinatorLayout hold one shared
                                                                                                // object.
                                                                                                return new FragmentCreateFundBinding(
                                                                                                    (CoordinatorLayout) rootView, relativeLayout,
                                                                                                    entityNavBinding, calculatorLayout, summaryCard,
                                                                                                    fundsRecycler, titleText, contentLayout, coordinatorLayout,
                                                                                                    selectableText, amountText, amountCard, iconImage,
                                                                                                    selectableLayout, subtitleText, detailsCard, optionsRecycler,
                                                                                                    labelText, amountEdit, frameContainer, topDivider,
                                                                                                    bottomDivider, separatorView, hintText, noteEdit, toolbar);
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form. It throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message ends with that resource
        // name; bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
