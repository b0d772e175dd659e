/*
 * Holds direct references to the six child views of the help video list item, under a
 * RelativeLayout root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each view by id and throws as soon as one is absent, so every public field is non-null
 * once an instance exists.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.HelpVideoView;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.VideoSeekBar;

public final class ListItemHelpBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView thumbnailImage;

    public final FrameLayout frameContainer;

    public final ImageView playIcon;

    public final VideoSeekBar seekBar;

    public final PMTextView titleText;

    public final HelpVideoView videoView;

    private ListItemHelpBinding(RelativeLayout rootView, ImageView thumbnailImage,
            FrameLayout frameContainer, ImageView playIcon,
            VideoSeekBar seekBar, PMTextView titleText,
            HelpVideoView videoView) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.frameContainer = frameContainer;
        this.playIcon = playIcon;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.videoView = videoView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching it; attaching is then done by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.list_item_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemHelpBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it holds the first id that was not
        // found. For example, if play_icon is missing the lookups stop there and the message names
        // play_icon, even if later views are absent too.
        int id;
        missingId: {
            id = ViewIds.thumbnail_image;
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = ViewIds.frame_container;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ViewIds.play_icon;
            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = ViewIds.seek_bar;
            VideoSeekBar seekBar = (VideoSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            PMTextView titleText = (PMTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.video_view;
            HelpVideoView videoView = (HelpVideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView != null) {
                // The root view must be a RelativeLayout, or this cast throws ClassCastException.
                return new ListItemHelpBinding((RelativeLayout) rootView, thumbnailImage,
                    frameContainer, playIcon, seekBar, titleText, videoView);
            }
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
