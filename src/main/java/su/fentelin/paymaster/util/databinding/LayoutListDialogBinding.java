/*
 * Binds a list-dialog layout made of a root FrameLayout and a RecyclerView. inflate inflates
 * without attaching, adds the view to the parent itself when asked, and calls bind. bind requires
 * the RecyclerView and throws NullPointerException naming its resource if it is absent.
 * contentFrame is the root itself, not a separate child.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LayoutListDialogBinding implements ViewBinding {
	/*=== Inflate ===*/
	@NonNull
	public static LayoutListDialogBinding inflate(@NonNull LayoutInflater inflater) {
		// The null parent means no parent layout params and no attaching.
		return inflate(inflater, null, false);
	}

	/*=== Inflate ===*/
	@NonNull
	public static LayoutListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// false keeps the inflated root as the returned view; the parent is used only for layout
		// params.
		final View root = inflater.inflate(LayoutIds.layoutListDialog, parent, false);
		if (attachToParent) {
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	private final FrameLayout root;
	@NonNull
	public final FrameLayout contentFrame;
	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	@Override
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static LayoutListDialogBinding bind(@NonNull View root) {
		// The root doubles as the content frame, and the cast throws ClassCastException if the
		// root is not a FrameLayout.
		final FrameLayout contentFrame = (FrameLayout) root;

		final int recyclerView_id = ViewIds.recyclerView;
		final RecyclerView recyclerView = ViewBindings.findChildViewById(root, recyclerView_id);
		if (recyclerView == null) {
			// The message includes the resource name of the missing id so that layout mismatches
			// are easy to find.
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(recyclerView_id)));
		}
		return new LayoutListDialogBinding((FrameLayout) root, contentFrame, recyclerView);
	}

	private LayoutListDialogBinding(FrameLayout root,
			FrameLayout contentFrame,
			RecyclerView recyclerView) {
		this.root = root;
		this.contentFrame = contentFrame;
		this.recyclerView = recyclerView;
	}
}
