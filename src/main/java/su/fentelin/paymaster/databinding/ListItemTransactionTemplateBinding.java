/*
 * Declares the binding for the transaction template row. It exposes the row's text views, icon,
 * action buttons, divider and layouts as non-null fields, plus one template variable. The concrete
 * subclass fills these views from the template's transaction when bindings run. Static inflate and
 * bind methods create the binding either by inflating list_item_transaction_template or by
 * attaching to an existing view. The overloads without a component use DataBindingUtil's default
 * component.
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

import su.fentelin.paymaster.model.transaction.TransactionTemplate;
import su.fentelin.paymaster.widget.LResizeTextView;

public abstract class ListItemTransactionTemplateBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageButton buttonFifth;

    @NonNull
    public final ImageButton buttonFirst;

    @NonNull
    public final ImageButton buttonFourth;

    @NonNull
    public final ImageButton buttonSecond;

    @NonNull
    public final ImageButton buttonThird;

    @NonNull
    public final ImageView buttonSixth;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Custom text view that the subclass gives two separate texts and a project flag, not a single
     * text.
     */
    @NonNull
    public final LResizeTextView summaryText;

    /**
     * Shown only for transfer templates. The subclass makes it invisible otherwise, together with
     * transferArrowText.
     */
    @NonNull
    public final TextView transferAccountText;

    @NonNull
    public final TextView transferArrowText;

    @NonNull
    public final ImageView typeIcon;

    /**
     * The last template set, null until setTemplate runs. The subclass reads it in
     * executeBindings.
     */
    @Nullable
    protected TransactionTemplate template;

    /**
     * Parameters arrive in the order the subclass passes its mapped views, not the order the
     * fields are declared, so each one is assigned by name.
     */
    protected ListItemTransactionTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accountText
        , TextView amountText
        , ImageView typeIcon
        , LResizeTextView summaryText
        , FrameLayout contentFrame
        , RelativeLayout rootLayout
        , ImageButton buttonFirst
        , ImageButton buttonSecond
        , ImageButton buttonThird
        , ImageButton buttonFourth
        , View divider
        , ImageButton buttonFifth
        , ImageView buttonSixth
        , TextView transferAccountText
        , TextView transferArrowText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountText = accountText;
        this.amountText = amountText;
        this.contentFrame = contentFrame;
        this.buttonFifth = buttonFifth;
        this.buttonFirst = buttonFirst;
        this.buttonFourth = buttonFourth;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonSixth = buttonSixth;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.summaryText = summaryText;
        this.transferAccountText = transferAccountText;
        this.transferArrowText = transferArrowText;
        this.typeIcon = typeIcon;
    }

    
    @NonNull
    public static ListItemTransactionTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTransactionTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemTransactionTemplateBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item_transaction_template, root, attachToRoot, component);
    }

    
    @NonNull
    public static ListItemTransactionTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTransactionTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the root view.
        return (ListItemTransactionTemplateBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item_transaction_template, null, false, component);
    }

    public static ListItemTransactionTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemTransactionTemplateBinding bind(View view, Object component) {
        // Casts the generic binding returned for this layout id to the template row type.
        return (ListItemTransactionTemplateBinding)ViewDataBinding.bind(component, view, LayoutIds.list_item_transaction_template);
    }

    /**
     * Setting a template schedules a rebind of every view in the row that depends on the template.
     */
    public abstract void setTemplate(@Nullable TransactionTemplate template);

}
