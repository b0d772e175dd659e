package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The app's card, styled by its layouts and the theme.
 */
public class PMCardView extends CardView {

    public PMCardView(Context context) {
        super(context);
    }

    public PMCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
