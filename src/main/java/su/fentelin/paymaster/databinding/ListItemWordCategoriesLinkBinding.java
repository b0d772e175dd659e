/*
 * Declares the typed view-binding contract for a word-category row. It holds final references to
 * the row's views and a protected mHandler slot of type WordCategory. Static inflate and bind
 * factories let the data binding runtime create the concrete subclass for this layout. setHandler
 * is the only abstract setter, so the subclass receives any bound value for this row through it.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wordcategory.WordCategory;

import su.fentelin.paymaster.widget.IconView;

public abstract class ListItemWordCategoriesLinkBinding extends ViewDataBinding {
    public final ImageButton actionButtonCenter;
    public final ImageButton actionButtonEnd;
    public final ImageButton actionButtonStart;
    public final ImageView actionIcon;
    public final ImageView chevronView;
    public final IconView iconView;
    /**
     * Holds the WordCategory passed to the subclass's setHandler.
     */
    protected WordCategory mHandler;
    public final TextView numberEntries;
    public final LinearLayout root;
    public final TextView secondaryText;
    public final FrameLayout textLayout;
    public final TextView titleText;

    public abstract void setHandler(WordCategory wordCategory);

    /**
     * Views arrive in the subclass's mapped-array order. Several parameters share the ImageButton,
     * ImageView or TextView type, so swapped arguments would compile and fill the wrong field.
     */
    protected ListItemWordCategoriesLinkBinding(Object obj, View view, int i, LinearLayout linearLayout, ImageButton startButton, ImageButton centerButton, IconView iconImageView, ImageView chevronImageView, TextView numberEntriesView, TextView secondaryTextView, ImageButton endButton, ImageView actionIconView, FrameLayout frameLayout, TextView titleTextView) {
        super(obj, view, i);
        this.root = linearLayout;
        this.actionButtonStart = startButton;
        this.actionButtonCenter = centerButton;
        this.iconView = iconImageView;
        this.chevronView = chevronImageView;
        this.numberEntries = numberEntriesView;
        this.secondaryText = secondaryTextView;
        this.actionButtonEnd = endButton;
        this.actionIcon = actionIconView;
        this.textLayout = frameLayout;
        this.titleText = titleTextView;
    }

    @NonNull
    public static ListItemWordCategoriesLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes the default component; z decides whether the row is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemWordCategoriesLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal creates the concrete binding for this layout id. The cast depends on
        // that layout being generated for this class.
        return (ListItemWordCategoriesLinkBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listItemWordCategoriesLink, viewGroup, z, obj);
    }

    @NonNull
    public static ListItemWordCategoriesLinkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemWordCategoriesLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attachment; the caller must add the root view to a container itself.
        return (ListItemWordCategoriesLinkBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listItemWordCategoriesLink, null, false, obj);
    }

    public static ListItemWordCategoriesLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemWordCategoriesLinkBinding bind(View view, Object obj) {
        // Finds or creates the binding for a view already inflated from this layout.
        return (ListItemWordCategoriesLinkBinding)ViewDataBinding.bind(obj, view, LayoutIds.listItemWordCategoriesLink);
    }
}
