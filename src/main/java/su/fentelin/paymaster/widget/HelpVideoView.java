package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video of a help row; it starts over when it reaches its end.
 */
public class HelpVideoView extends VideoView {

    public HelpVideoView(Context context) {
        this(context, null);
    }

    public HelpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCompletionListener(player -> start());
    }
}
