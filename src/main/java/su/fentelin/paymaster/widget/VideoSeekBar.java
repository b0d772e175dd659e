/*
 * Adds no behaviour to AppCompatSeekBar, so it draws and tracks touches just as its parent does.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The position bar under a help video.
 */
public class VideoSeekBar extends AppCompatSeekBar {

    public VideoSeekBar(Context context) {
        super(context);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
