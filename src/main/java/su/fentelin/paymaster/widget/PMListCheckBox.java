package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box of a list row (delete-data choices).
 */
public class PMListCheckBox extends AppCompatCheckBox {

    public PMListCheckBox(Context context) {
        super(context);
    }

    public PMListCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
