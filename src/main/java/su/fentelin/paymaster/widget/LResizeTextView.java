package su.fentelin.paymaster.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.colors.ColorUtilsKt;
import app.res2.ColorIds;
import ksa.paymaster.shared.ui.theme.ColorType;

/**
 * A one-line row title made of two parts: the main text (category, operation) and, after it, a
 * secondary text (comment) in the secondary colour. The line ends in an ellipsis, so a long
 * comment gives way before the main text does. A project transaction's main text takes the
 * project colour.
 */
public class LResizeTextView extends AppCompatTextView {

    private CharSequence text1 = "";
    private CharSequence text2 = "";
    private boolean project;

    public LResizeTextView(Context context) {
        this(context, null);
    }

    public LResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setText1(CharSequence text1) {
        this.text1 = text1 == null ? "" : text1;
        update();
    }

    public void setText2(CharSequence text2) {
        this.text2 = text2 == null ? "" : text2;
        update();
    }

    public void setProject(boolean project) {
        this.project = project;
        update();
    }

    private void update() {
        SpannableStringBuilder builder = new SpannableStringBuilder(text1);
        if (project) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorIds.projectText)),
                    0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (text2.length() > 0) {
            int start = builder.length();
            if (start > 0) {
                builder.append("  ");
            }
            builder.append(text2);
            builder.setSpan(new ForegroundColorSpan(ColorUtilsKt.resolveColor(getContext(), ColorType.Text3)),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
