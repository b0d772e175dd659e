/*
 * Builds the keypad in code: a header of cancel, a one-line display and OK, then one row of
 * buttons for each row of KEYS, each wired to onKey. The typed text lives in one StringBuilder;
 * onKey edits it under a few input rules, and report shows it and evaluates it after every change.
 * evaluate reads the same operator characters as the keys, and setCallback and detach both clear
 * the text so each attached field starts empty.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.category.AmountParser;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The amount keypad at the bottom of the editors: digits, a decimal point and the four operations.
 * Every key press reports the expression typed so far and its value to the attached callback;
 * apply reports it once more and closes, cancel tells the callback to restore the old text.
 */
public class CalculatorLayout extends LinearLayout {

    public interface Callback {
        void onApply();

        void onValueEntered(String value, BigDecimal real);

        void onCancel();
    }

    /**
     * Rows appear top to bottom as listed; the operators are the Unicode minus, times and divide
     * signs, and isOperator must match these exact characters.
     */
    private static final String[][] KEYS = {
            {"7", "8", "9", "÷"},
            {"4", "5", "6", "×"},
            {"1", "2", "3", "−"},
            {".", "0", "⌫", "+"},
    };

    /**
     * Holds only digits, '.' and the four operator signs; it changes only through onKey, update,
     * setCallback and detach.
     */
    private final StringBuilder expression = new StringBuilder();
    private final TextView display;
    private Callback callback;
    private OnClickListener applyClickListener;
    private OnClickListener cancelClickListener;

    public CalculatorLayout(Context context) {
        this(context, null);
    }

    public CalculatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(this::onCancelClick);
        display = new TextView(context);
        display.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        display.setSingleLine();
        Button apply = new Button(context);
        apply.setText(android.R.string.ok);
        apply.setOnClickListener(this::onApplyClick);
        header.addView(cancel);
        header.addView(display, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(apply);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(v -> onKey(key));
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Attaching a field drops any text left from the previous one without reporting anything to
     * the new callback.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        expression.setLength(0);
        display.setText("");
    }

    /**
     * Lets go of the field the keypad was typing into.
     */
    public void detach() {
        callback = null;
        expression.setLength(0);
        display.setText("");
    }

    public void setApplyClickListener(OnClickListener listener) {
        applyClickListener = listener;
    }

    public void setCancelClickListener(OnClickListener listener) {
        cancelClickListener = listener;
    }

    /**
     * Starts the expression over from the given amount (a pasted value).
     */
    public void update(String value) {
        expression.setLength(0);
        // The filter keeps only digits and points, so if the parsed amount prints as -12.5 the
        // expression starts as 12.5.
        expression.append(value == null ? "" : AmountParser.parse(value).toPlainString().replaceAll("[^0-9.]", ""));
        report();
    }

    private void onKey(String key) {
        if ("⌫".equals(key)) {
            if (expression.length() > 0) {
                expression.setLength(expression.length() - 1);
            }
        } else if (isOperator(key.charAt(0))) {
            if (expression.length() == 0) {
                return;
            }
            // A second operator in a row replaces the first.
            if (isOperator(expression.charAt(expression.length() - 1))) {
                expression.setLength(expression.length() - 1);
            }
            expression.append(key);
        } else if (".".equals(key)) {
            // Only the number after the last operator counts: after "1.5+2" a point is still
            // accepted, after "1.5" it is not.
            String number = lastNumber();
            if (number.contains(".")) {
                return;
            }
            // A point with no digits before it becomes "0.", so '.' after "3+" gives "3+0.".
            if (number.isEmpty()) {
                expression.append('0');
            }
            expression.append('.');
        } else {
            expression.append(key);
        }
        report();
    }

    private void onApplyClick(View view) {
        if (callback != null) {
            // With nothing typed, the field keeps its text and only onApply is called.
            if (expression.length() > 0) {
                BigDecimal value = evaluate(expression.toString());
                // The final text is the value, not the expression: "1.50+1" is reported as "2.5",
                // while report passes the raw expression.
                callback.onValueEntered(value.stripTrailingZeros().toPlainString(), value);
            }
            callback.onApply();
        }
        if (applyClickListener != null) {
            applyClickListener.onClick(view);
        }
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        }
        if (cancelClickListener != null) {
            cancelClickListener.onClick(view);
        }
    }

    /**
     * Runs after every edit, so the field mirrors each keystroke with both the typed text and its
     * current value.
     */
    private void report() {
        String text = expression.toString();
        display.setText(text);
        if (callback != null) {
            callback.onValueEntered(text, evaluate(text));
        }
    }

    /**
     * Walks back to the last operator; gives an empty string right after an operator or on an
     * empty expression.
     */
    private String lastNumber() {
        int i = expression.length();
        while (i > 0 && !isOperator(expression.charAt(i - 1))) {
            i--;
        }
        return expression.substring(i);
    }

    private static boolean isOperator(char c) {
        return c == '+' || c == '−' || c == '×' || c == '÷';
    }

    /**
     * Evaluates the expression with × and ÷ before + and −. A trailing operator is ignored, a
     * division by zero counts as zero.
     */
    public static BigDecimal evaluate(String text) {
        // terms collects the products and quotients between + and −; signs holds the + or − in
        // front of each term after the first.
        List<BigDecimal> terms = new ArrayList<>();
        List<Character> signs = new ArrayList<>();
        BigDecimal term = null;
        char pending = '×';
        int i = 0;
        while (i < text.length()) {
            int start = i;
            while (i < text.length() && !isOperator(text.charAt(i))) {
                i++;
            }
            String number = text.substring(start, i);
            // An empty run between two operators or at the end, or a lone ".", adds nothing; "3."
            // parses as 3.
            BigDecimal value = number.isEmpty() || ".".equals(number) ? null : new BigDecimal(number);
            if (value != null) {
                if (term == null) {
                    term = value;
                } else if (pending == '×') {
                    term = term.multiply(value);
                } else if (value.signum() == 0) {
                    term = BigDecimal.ZERO;
                } else {
                    // DECIMAL64 keeps 16 significant digits, so 1÷3 gives 0.3333333333333333
                    // before the final rounding.
                    term = term.divide(value, MathContext.DECIMAL64);
                }
            }
            if (i < text.length()) {
                char op = text.charAt(i++);
                if (op == '+' || op == '−') {
                    terms.add(term == null ? BigDecimal.ZERO : term);
                    signs.add(op);
                    term = null;
                    pending = '×';
                } else {
                    // × or ÷ only records the operation for the next number; a second one in a row
                    // overrides the first.
                    pending = op;
                }
            }
        }
        // The last term, or zero after a trailing + or −, so "5+" evaluates to 5.
        terms.add(term == null ? BigDecimal.ZERO : term);
        BigDecimal result = terms.get(0);
        for (int k = 0; k < signs.size(); k++) {
            result = signs.get(k) == '+' ? result.add(terms.get(k + 1)) : result.subtract(terms.get(k + 1));
        }
        // Scale is held between 0 and 8 places, half up: 1÷3 becomes 0.33333333, and a result with
        // negative scale gets scale 0 and prints without an exponent.
        return result.setScale(Math.min(Math.max(result.scale(), 0), 8), RoundingMode.HALF_UP);
    }
}
