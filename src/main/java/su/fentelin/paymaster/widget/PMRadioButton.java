/*
 * Forwards its code and XML constructors to AppCompatRadioButton and adds no behaviour; it has no
 * default-style constructor.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The radio button of the navigation drawer's rows.
 */
public class PMRadioButton extends AppCompatRadioButton {

    public PMRadioButton(Context context) {
        super(context);
    }

    public PMRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
