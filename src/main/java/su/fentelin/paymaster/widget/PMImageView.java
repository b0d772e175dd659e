package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view, styled by its layouts and the theme.
 */
public class PMImageView extends AppCompatImageView {

    public PMImageView(Context context) {
        super(context);
    }

    public PMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
