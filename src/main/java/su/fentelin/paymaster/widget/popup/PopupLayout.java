/*
 * Shows a popup with the SMS text passed to setTextSms when the frame is long-pressed. The
 * exception word is added after it only when the message state is FILTERED_BLACKLIST. The setters
 * only store their values and nothing reads them until the press, so a recycled row must get its
 * values before it is pressed, or the popup shows the old ones.
 */
package su.fentelin.paymaster.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.recognize.MessageState;

/**
 * The frame of a message row. A long press opens a popup over the row with the message's SMS text
 * and, when the message was set aside by a word exception, that word.
 */
public class PopupLayout extends FrameLayout {

    private MessageState messageState;
    private String textSms;
    private String wordException;
    private Transaction transactionModel;

    public PopupLayout(Context context) {
        this(context, null);
    }

    public PopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> showPopup());
    }

    public void setMessageState(MessageState messageState) {
        this.messageState = messageState;
    }

    public void setTextSms(String textSms) {
        this.textSms = textSms;
    }

    public void setWordException(String wordException) {
        this.wordException = wordException;
    }

    public void setTransactionModel(Transaction transactionModel) {
        this.transactionModel = transactionModel;
    }

    private boolean showPopup() {
        if (TextUtils.isEmpty(textSms)) {
            // With no text there is nothing to show, and returning false leaves the long press
            // unconsumed for other handlers.
            return false;
        }
        StringBuilder text = new StringBuilder(textSms);
        if (messageState == MessageState.FILTERED_BLACKLIST && !TextUtils.isEmpty(wordException)) {
            text.append("\n\n").append(wordException);
        }
        TextView content = new TextView(getContext());
        content.setText(text);
        // This is 12 dp in pixels; for example, 24 px at a density of 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xFFFFFFFF);
        // Being focusable lets the popup take touches and the back key, and with outside touches
        // allowed, a tap outside it closes it.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // CENTER with zero offsets places the popup in the middle of the window that holds this
        // view, not over the row itself.
        popup.showAtLocation(this, Gravity.CENTER, 0, 0);
        return true;
    }
}
