/*
 * A one-line field that strips typed or pasted text down to hex digits and one leading '#', with
 * at most seven characters in all.
 */
package su.fentelin.paymaster.widget.colors;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field of a colour row where a colour is typed as hex: it takes only '#' and hex digits, at
 * most "#RRGGBB".
 */
public class HexEditText extends AppCompatEditText {

    public HexEditText(Context context) {
        this(context, null);
    }

    public HexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        InputFilter hexOnly = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // A '#' is kept only when it would land at offset 0 and nothing has been kept yet;
                // Character.digit with radix 16 accepts 0-9, a-f and A-F.
                if (Character.digit(c, 16) >= 0 || (c == '#' && dstart + kept.length() == 0)) {
                    kept.append(c);
                }
            }
            // Null keeps the input as typed, and a shorter result replaces it. For example,
            // pasting "#1G2" at offset 0 gives "#12".
            return kept.length() == end - start ? null : kept;
        };
        setFilters(new InputFilter[]{hexOnly, new InputFilter.LengthFilter(7)});
    }
}
