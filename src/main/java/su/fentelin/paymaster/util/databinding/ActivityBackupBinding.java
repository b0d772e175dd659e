/*
 * View binding for the backup screen layout. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by id and throws if one is absent, then the private
 * constructor stores the found views in final fields. The root is a CoordinatorLayout, returned by
 * getRoot and also held in coordinatorLayout.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Backup activity layout.
 */
public final class ActivityBackupBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object stored in coordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FloatingActionButton floatingActionButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflation always passes false and attaches by hand afterwards, so bind receives the
        // layout's own root rather than the parent that an attaching inflate would return.
        View root1 = inflater.inflate(LayoutIds.activityBackup, root, false);
        if (attachToRoot) {
            // With attachToRoot true, root must be non-null or this line throws
            // NullPointerException.
            root.addView(root1);
        }
        return bind(root1);
    }

    private ActivityBackupBinding(@NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView recyclerView,
            @NonNull Button button, @NonNull TextView textView, @NonNull LinearLayout linearLayout,
            @NonNull FloatingActionButton floatingActionButton, @NonNull ProgressBar progressBar,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBar loadingProgressBar, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.button = button;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.floatingActionButton = floatingActionButton;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityBackupBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so when a lookup fails and breaks out of the block,
        // id still holds the missing view for the exception message.
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ViewIds.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = ViewIds.floatingActionButton;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root itself is the coordinator layout and needs no lookup; a root of another
            // type fails here with ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = ViewIds.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eight child lookups found a view.
            return new ActivityBackupBinding((CoordinatorLayout) rootView, recyclerView, button, textView, linearLayout,
                    floatingActionButton, progressBar, coordinatorLayout, loadingProgressBar, toolbar);
        }
        // Turns the last id tried into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
