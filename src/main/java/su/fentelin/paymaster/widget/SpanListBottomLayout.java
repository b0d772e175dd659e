package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom list panel of the transaction editor (accounts, currencies), a ListBottomLayout that
 * spans the editor's width.
 */
public class SpanListBottomLayout extends ListBottomLayout {

    public SpanListBottomLayout(Context context) {
        super(context);
    }

    public SpanListBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
