/*
 * Looks up the views of the fragment_delete_data layout by id and holds them as final fields, so
 * callers reach each check box, divider, button and text view without their own findViewById
 * calls. inflate builds the view tree and then calls bind. bind fetches each required child in
 * turn and either returns a fully filled binding or throws with the name of the first id it could
 * not find. The binding only keeps references and never creates or changes a view.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.widget.PMListCheckBox;
import su.fentelin.paymaster.widget.PMToolbar;

@SuppressWarnings({"unchecked","deprecation"})
public final class FragmentDeleteDataBinding implements ViewBinding {
    // Same object as containerLayout, since bind casts rootView for both; getRoot returns it.
    @NonNull
    private final ConstraintLayout rootLayout;
    // Fields are declared, assigned and looked up in the same order. The check box ordinals follow
    // their ids, so the fourth to ninth check boxes are interleaved with other views in that
    // order.
    @NonNull
    public final PMListCheckBox checkBoxFirst;
    @NonNull
    public final PMListCheckBox checkBoxSecond;
    @NonNull
    public final PMListCheckBox checkBoxThird;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final Divider dividerFirst;
    @NonNull
    public final Divider dividerSecond;
    @NonNull
    public final Divider dividerThird;
    @NonNull
    public final Divider dividerFourth;
    @NonNull
    public final Divider dividerFifth;
    @NonNull
    public final Divider dividerSixth;
    @NonNull
    public final Divider dividerSeventh;
    @NonNull
    public final Divider dividerEighth;
    @NonNull
    public final FloatingActionButton actionButton;
    @NonNull
    public final PMListCheckBox checkBoxFourth;
    @NonNull
    public final PMListCheckBox checkBoxFifth;
    // Not a child lookup: bind casts the root view itself into this field.
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final PMListCheckBox checkBoxSixth;
    @NonNull
    public final PMListCheckBox checkBoxSeventh;
    // Looked up below the root like every other child, so the scroll_view id must sit on a view
    // under the root.
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final PMListCheckBox checkBoxEighth;
    @NonNull
    public final PMToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PMListCheckBox checkBoxNinth;

    // Private: instances come only from bind, which has already checked every argument for null
    // before calling this.
    private FragmentDeleteDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull PMListCheckBox checkBoxFirst, @NonNull PMListCheckBox checkBoxSecond,
            @NonNull PMListCheckBox checkBoxThird, @NonNull LinearLayout linearLayout,
            @NonNull Divider dividerFirst, @NonNull Divider dividerSecond,
            @NonNull Divider dividerThird, @NonNull Divider dividerFourth,
            @NonNull Divider dividerFifth, @NonNull Divider dividerSixth,
            @NonNull Divider dividerSeventh, @NonNull Divider dividerEighth,
            @NonNull FloatingActionButton actionButton, @NonNull PMListCheckBox checkBoxFourth,
            @NonNull PMListCheckBox checkBoxFifth, @NonNull ConstraintLayout containerLayout,
            @NonNull PMListCheckBox checkBoxSixth, @NonNull PMListCheckBox checkBoxSeventh,
            @NonNull ScrollView scrollView, @NonNull PMListCheckBox checkBoxEighth,
            @NonNull PMToolbar toolbar, @NonNull TextView titleText,
            @NonNull PMListCheckBox checkBoxNinth) {
        // Parameter order must match the argument order in bind exactly. Many parameters share a
        // type (nine PMListCheckBox, eight Divider), so a swap would still compile but bind the
        // wrong view.
        this.rootLayout = rootView;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.linearLayout = linearLayout;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.dividerFourth = dividerFourth;
        this.dividerFifth = dividerFifth;
        this.dividerSixth = dividerSixth;
        this.dividerSeventh = dividerSeventh;
        this.dividerEighth = dividerEighth;
        this.actionButton = actionButton;
        this.checkBoxFourth = checkBoxFourth;
        this.checkBoxFifth = checkBoxFifth;
        this.containerLayout = containerLayout;
        this.checkBoxSixth = checkBoxSixth;
        this.checkBoxSeventh = checkBoxSeventh;
        this.scrollView = scrollView;
        this.checkBoxEighth = checkBoxEighth;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.checkBoxNinth = checkBoxNinth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentDeleteDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_delete_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so a layout missing any required id fails at inflate time.
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteDataBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below. Only a run in
        // which every lookup succeeds reaches the return inside it.
        missingId: {
            id = ViewIds.check_box_first;
            // findChildViewById searches the views below rootView and returns null when the id is
            // absent.
            PMListCheckBox checkBoxFirst = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFirst == null) {
                break missingId;
            }

            id = ViewIds.check_box_second;
            PMListCheckBox checkBoxSecond = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSecond == null) {
                break missingId;
            }

            id = ViewIds.check_box_third;
            PMListCheckBox checkBoxThird = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxThird == null) {
                break missingId;
            }

            id = ViewIds.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The eight dividers are checked in turn from divider_first to divider_eighth; the
            // first missing one stops the rest.
            id = ViewIds.divider_first;
            Divider dividerFirst = ViewBindings.findChildViewById(rootView, id);
            if (dividerFirst == null) {
                break missingId;
            }

            id = ViewIds.divider_second;
            Divider dividerSecond = ViewBindings.findChildViewById(rootView, id);
            if (dividerSecond == null) {
                break missingId;
            }

            id = ViewIds.divider_third;
            Divider dividerThird = ViewBindings.findChildViewById(rootView, id);
            if (dividerThird == null) {
                break missingId;
            }

            id = ViewIds.divider_fourth;
            Divider dividerFourth = ViewBindings.findChildViewById(rootView, id);
            if (dividerFourth == null) {
                break missingId;
            }

            id = ViewIds.divider_fifth;
            Divider dividerFifth = ViewBindings.findChildViewById(rootView, id);
            if (dividerFifth == null) {
                break missingId;
            }

            id = ViewIds.divider_sixth;
            Divider dividerSixth = ViewBindings.findChildViewById(rootView, id);
            if (dividerSixth == null) {
                break missingId;
            }

            id = ViewIds.divider_seventh;
            Divider dividerSeventh = ViewBindings.findChildViewById(rootView, id);
            if (dividerSeventh == null) {
                break missingId;
            }

            id = ViewIds.divider_eighth;
            Divider dividerEighth = ViewBindings.findChildViewById(rootView, id);
            if (dividerEighth == null) {
                break missingId;
            }

            id = ViewIds.action_button;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.check_box_fourth;
            PMListCheckBox checkBoxFourth = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFourth == null) {
                break missingId;
            }

            id = ViewIds.check_box_fifth;
            PMListCheckBox checkBoxFifth = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFifth == null) {
                break missingId;
            }

            // rootView itself is cast, not searched. If the layout root is not a ConstraintLayout,
            // this throws ClassCastException instead of the missing-id error.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = ViewIds.check_box_sixth;
            PMListCheckBox checkBoxSixth = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSixth == null) {
                break missingId;
            }

            id = ViewIds.check_box_seventh;
            PMListCheckBox checkBoxSeventh = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSeventh == null) {
                break missingId;
            }

            id = ViewIds.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.check_box_eighth;
            PMListCheckBox checkBoxEighth = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxEighth == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.check_box_ninth;
            PMListCheckBox checkBoxNinth = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxNinth == null) {
                break missingId;
            }

            // The same cast rootView fills both rootLayout and containerLayout.
            return new FragmentDeleteDataBinding((ConstraintLayout) rootView, checkBoxFirst,
                    checkBoxSecond, checkBoxThird, linearLayout, dividerFirst, dividerSecond,
                    dividerThird, dividerFourth, dividerFifth, dividerSixth, dividerSeventh,
                    dividerEighth, actionButton, checkBoxFourth, checkBoxFifth, containerLayout,
                    checkBoxSixth, checkBoxSeventh, scrollView, checkBoxEighth, toolbar, titleText,
                    checkBoxNinth);
        }
        // Example: if every view is present except divider_third, id still holds
        // ViewIds.divider_third here, so the message names that resource. getResourceName gives
        // the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly built binding is ever returned; a missing view always surfaces as this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
