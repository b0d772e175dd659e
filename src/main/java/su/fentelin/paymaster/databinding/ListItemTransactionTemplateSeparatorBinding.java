/*
 * Declares the typed view-binding contract for a separator row in the transaction template list.
 * It holds final references to the row's views and keeps the bound template and click handler in
 * protected fields. Static inflate and bind factories let the data binding runtime build the
 * concrete binding for this layout. A subclass fills the view fields through the constructor and
 * implements the two setters that rebind the row.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nordevel.TemplatesAdapter;

import su.fentelin.paymaster.model.transaction.TransactionTemplate;

public abstract class ListItemTransactionTemplateSeparatorBinding extends ViewDataBinding {
    public final ImageButton actionButtonCenter;
    public final ImageButton actionButtonEnd;
    public final ImageButton actionButtonStart;
    public final ImageView actionIcon;
    public final ImageView collapsedIcon;
    public final ImageView expandedIcon;
    public final FrameLayout frameLayout;
    public final RelativeLayout itemCompactRow;
    /**
     * Written by setHandler in the subclass. That subclass reads it when a click arrives, not
     * during binding, so the handler set at tap time is the one called.
     */
    protected TemplatesAdapter.TemplateCallback mHandler;
    /**
     * Written by setTemplate and may be null. With null, the subclass clears the title and hides
     * both the collapsed and expanded icons.
     */
    protected TransactionTemplate mTemplate;
    public final TextView title;

    public abstract void setHandler(TemplatesAdapter.TemplateCallback handler);

    public abstract void setTemplate(TransactionTemplate template);

    /**
     * The view arguments come in the order the subclass pulls them from its mapped view array, not
     * in field order. Several parameters share the ImageButton or ImageView type, so two swapped
     * arguments would still compile and wire the wrong view to a field.
     */
    protected ListItemTransactionTemplateSeparatorBinding(Object obj, View view, int i, TextView titleView, FrameLayout frameLayoutView, RelativeLayout rowLayout, ImageButton startButton, ImageButton centerButton, ImageView expandedIconView, ImageView collapsedIconView, ImageButton endButton, ImageView actionIconView) {
        super(obj, view, i);
        this.title = titleView;
        this.frameLayout = frameLayoutView;
        this.itemCompactRow = rowLayout;
        this.actionButtonStart = startButton;
        this.actionButtonCenter = centerButton;
        this.expandedIcon = expandedIconView;
        this.collapsedIcon = collapsedIconView;
        this.actionButtonEnd = endButton;
        this.actionIcon = actionIconView;
    }

    @NonNull
    public static ListItemTransactionTemplateSeparatorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes the default component held by DataBindingUtil; z decides whether the inflated row
        // is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTransactionTemplateSeparatorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal builds the concrete binding for this layout id. The cast relies on that
        // layout being generated for this class.
        return (ListItemTransactionTemplateSeparatorBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listItemTransactionTemplateSeparator, viewGroup, z, obj);
    }

    @NonNull
    public static ListItemTransactionTemplateSeparatorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTransactionTemplateSeparatorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given, so the row is never attached and its root gets no layout params from
        // a container.
        return (ListItemTransactionTemplateSeparatorBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.listItemTransactionTemplateSeparator, null, false, obj);
    }

    public static ListItemTransactionTemplateSeparatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemTransactionTemplateSeparatorBinding bind(View view, Object obj) {
        // Returns the binding for a view already inflated from this layout; a view from another
        // layout would fail the cast.
        return (ListItemTransactionTemplateSeparatorBinding) ViewDataBinding.bind(obj, view, LayoutIds.listItemTransactionTemplateSeparator);
    }
}
