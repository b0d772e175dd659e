/*
 * Binds a header layout in which a root LinearLayout holds a title and a subtitle view. inflate
 * always inflates without attaching, adds the view to the parent itself if asked, and then hands
 * the root to bind. bind finds both children by id and throws NullPointerException naming the
 * resource of whichever one is missing. container is the root cast to LinearLayout, so root and
 * container are the same view.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import su.fentelin.paymaster.widget.PMTextView;

public final class LayoutKeyboardHeaderBinding implements ViewBinding {
	/*=== Inflate ===*/
	@NonNull
	public static LayoutKeyboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {

		// With no parent, the root gets no parent layout params and is not attached.
		return inflate(inflater, null, false);
	}

	/*=== Inflate ===*/
	@NonNull
	public static LayoutKeyboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing the parent gives correct layout params, while false keeps the returned view as
		// the inflated root rather than the parent.
		final View root = inflater.inflate(LayoutIds.layoutKeyboardHeader, parent, false);
		if (attachToParent) {
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	private final LinearLayout root;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final PMTextView titleView;
	@NonNull
	public final PMTextView subtitleView;

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static LayoutKeyboardHeaderBinding bind(@NonNull View root) {
		final int titleView_id = ViewIds.titleView;
		final PMTextView titleView = ViewBindings.findChildViewById(root, titleView_id);
		if (titleView == null) {
			// getResourceName turns the numeric id into its resource name so the message shows
			// which view is missing.
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(titleView_id)));
		}

		// Throws ClassCastException if the root is not a LinearLayout.
		final LinearLayout container = (LinearLayout) root;

		final int subtitleView_id = ViewIds.subtitleView;
		final PMTextView subtitleView = ViewBindings.findChildViewById(root, subtitleView_id);
		if (subtitleView == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(subtitleView_id)));
		}
		return new LayoutKeyboardHeaderBinding((LinearLayout) root, titleView, container, subtitleView);
	}

	private LayoutKeyboardHeaderBinding(LinearLayout root,
			PMTextView titleView,
			LinearLayout container,
			PMTextView subtitleView) {
		this.root = root;
		this.titleView = titleView;
		this.container = container;
		this.subtitleView = subtitleView;
	}
}
