/*
 * Static adapters that push view-model values into Android views: they format currency amounts,
 * colour text by transaction type or item state, inflate one bound row per list item, build
 * spanned income and expense text and select the segmented tab for the current period. Each public
 * adapter returns nothing and acts only through its first argument. Several leave the view
 * untouched on null input instead of clearing it. setHtml and setMarkup share state through the
 * view's tag, so setHtml must run first for setMarkup to parse its text as HTML.
 */
package app.binding;

import app.ui.common.PeriodBounds;
import app.ui.common.ListItemColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.category.AmountParser;

import app.colors.ColorUtilsKt;

import currency.CurrencyFormatter;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import app.budget.icon.AppColor;

import app.res2.ColorIds;
import app.res2.StringIds;

import app.theme.ThemeColors;

import org.apache.commons.text.WordUtils;

import su.fentelin.paymaster.model.BudgetType;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.transaction.TransactionItem;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.subscription.Subscription;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import account.edit.FocusTarget;
import account.edit.FocusHelper;

import app.res.ViewIds;

import su.fentelin.paymaster.model.TransactionPeriod;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public abstract class BindingAdapters {
    public static void bindAmountText(TextView textView, String amount, String currency) {
        Context context = textView.getContext();
        int formatRes = StringIds.amountFormat;
        // The formatted amount is built before any null check, so parsing and formatting run even
        // for a null amount or currency; the result is shown only when both are present, and its
        // first format slot is always an empty string.
        Object[] formatArgs = {"", CurrencyFormatter.INSTANCE.format(AmountParser.parse(amount), currency)};
        String text = "";
        String string = context.getString(formatRes, formatArgs);
        // A missing amount with a known currency shows a dash placeholder in both slots, e.g.
        // symbol $ gives "- $" twice; a null currency leaves the text empty whatever the amount.
        if (amount == null && currency != null) {
            String symbol = CurrencyFormatter.INSTANCE.getSymbol(currency);
            text = context.getString(StringIds.amountFormat, "- " + symbol, "- " + symbol);
        } else if (currency != null) {
            text = string;
        }
        textView.setText(text);
    }

    public static void bindDateSeparator(TextView textView, long timeMillis, TransactionSeparator transactionSeparator) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeMillis);
        // The view is made visible first so one hidden by an earlier call reappears when the
        // period changes.
        textView.setVisibility(View.VISIBLE);
        Period period = transactionSeparator.period;
        // Calendar field 7 is DAY_OF_WEEK and style 2 is LONG, so day separators show the full
        // weekday in the default locale, capitalised by WordUtils; field 1 is YEAR, so week, month
        // and quarter separators show only the year number, and any other period hides and clears
        // the view.
        if (period == Period.DAY) {
            textView.setText(WordUtils.capitalize(instance.getDisplayName(7, 2, Locale.getDefault())));
        } else if (period == Period.MONTH || period == Period.QUARTER || period == Period.WEEK) {
            textView.setText(instance.get(1) + "");
        } else {
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }

    public static void bindBudgetText(TextView textView, String amount, boolean highlight, String currency, BudgetType budgetType) {
        // A null currency clears the text, while a null amount with a known currency leaves
        // whatever text the view already shows.
        if (currency == null) {
            textView.setText("");
        } else if (amount == null) {
        } else {
            Context context = textView.getContext();
            String formatted = CurrencyFormatter.INSTANCE.format(AmountParser.parse(amount), currency);
            // Goal budgets are never highlighted; any other highlighted budget gets sans-serif and
            // the Text4 colour over the whole string, with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE).
            if (!highlight || budgetType == BudgetType.GOAL) {
                textView.setText(formatted);
                return;
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatted);
            spannableStringBuilder.setSpan(new TypefaceSpan("sans-serif"), 0, formatted.length(), 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtilsKt.resolveColor(context, ColorType.Text4)), 0, formatted.length(), 33);
            textView.setText(spannableStringBuilder);
        }
    }

    public static void bindBudgetAmount(TextView textView, BigDecimal amount, boolean highlight, String currency, BudgetType budgetType) {
        if (currency == null) {
            textView.setText("");
        } else if (amount == null) {
        } else {
            Context context = textView.getContext();
            String formatted = CurrencyFormatter.INSTANCE.format(amount, currency);
            // Unlike bindBudgetText this sets the view's colour itself, so the Text2 branch is
            // what undoes a Text4 left by an earlier highlighted bind; a null amount keeps both
            // text and colour.
            if (highlight && budgetType != BudgetType.GOAL) {
                textView.setTextColor(ColorUtilsKt.resolveColor(context, ColorType.Text4));
            } else {
                textView.setTextColor(ColorUtilsKt.resolveColor(context, ColorType.Text2));
            }
            textView.setText(formatted);
        }
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Offset 0 puts the item at the top edge; with any other layout manager the list does not
        // scroll.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    public static void bindAccountIcon(ImageView imageView, Icon2 icon) {
        // A null icon falls back to the bank-card image tinted blue; this path does not set the
        // scale type, so the view keeps whichever it had.
        if (icon == null) {
            imageView.setImageResource(IconImage.IC_BANK_CARD_1.getResId(imageView.getContext()));
            imageView.setColorFilter(Color.parseColor(AppColor.BLUE.getHexColor()));
            return;
        }
        imageView.setImageResource(icon.getIconRes(imageView.getContext()));
        imageView.setColorFilter(icon.color());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public static void bindAccountBackground(ImageView imageView, Icon2 icon) {
        // A null icon leaves background and image as they were.
        if (icon == null) {
            return;
        }
        imageView.setBackground(ListItemColors.getTintedDrawable(icon, imageView.getContext()));
        imageView.setImageResource(icon.getIconRes(imageView.getContext()));
    }

    public static void bindItemsList(ViewGroup viewGroup, List list, int layoutId) {
        // Clearing first makes rebinding replace rather than append: binding a three-item list
        // twice leaves three children, and a null list leaves the container empty.
        viewGroup.removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater");
        for (int index = 0; index < list.size(); index++) {
            Object item = list.get(index);
            // Inflating with attach set to true adds each row to the container in list order; the
            // row's binding then receives the item under variable id 10.
            ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, layoutId, viewGroup, true);
            inflate.setVariable(10, item);
        }
    }

    public static void bindSubscriptionAmount(TextView textView, Subscription subscription) {
        // A null subscription leaves the view unchanged.
        if (subscription != null) {
            textView.setText(subscription.getAmount(textView.getContext()));
        }
    }

    public static void bindSubscriptionTitle(TextView textView, Subscription subscription) {
        if (subscription != null) {
            textView.setText(subscription.getSubscriptionPlan().getTitleRes());
        }
    }

    public static void bindSubscriptionPeriod(TextView textView, Subscription subscription) {
        if (subscription != null) {
            // Free plans hide the period line; paid plans show it again, so a view hidden for an
            // earlier free plan reappears.
            if (subscription.getSubscriptionPlan().getFree()) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(PeriodBounds.getPeriodTitle(subscription.getPeriod(), textView.getContext()));
        }
    }

    public static void bindTransactionTypeColor(TextView textView, TransactionType transactionType) {
        if (transactionType == null) {
            return;
        }
        // Transfers use Text3, expenses Text4 and incomes Text2; a null or any other type leaves
        // the current colour.
        switch (transactionType) {
            case TRANSFER:
                textView.setTextColor(ColorUtilsKt.resolveColor(textView.getContext(), ColorType.Text3));
                return;
            case EXPENSES:
                textView.setTextColor(ColorUtilsKt.resolveColor(textView.getContext(), ColorType.Text4));
                return;
            case INCOMES:
                textView.setTextColor(ColorUtilsKt.resolveColor(textView.getContext(), ColorType.Text2));
                return;
            default:
                return;
        }
    }

    public static void bindTransactionItemColor(TextView textView, TransactionItem transactionItem) {
        if (transactionItem == null) {
            return;
        }
        // Project or future items take the pending colour before their type is looked at; a
        // settled item with no type gets the theme's default text colour, and typed items follow
        // the same mapping as bindTransactionTypeColor.
        if (!transactionItem.isProject() && !transactionItem.isFuture()) {
            if (transactionItem.getType() == null) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), ThemeColors.defaultText));
                return;
            }
            switch (transactionItem.getType()) {
                case TRANSFER:
                    textView.setTextColor(ColorUtilsKt.resolveColor(textView.getContext(), ColorType.Text3));
                    return;
                case EXPENSES:
                    textView.setTextColor(ColorUtilsKt.resolveColor(textView.getContext(), ColorType.Text4));
                    return;
                case INCOMES:
                    textView.setTextColor(ColorUtilsKt.resolveColor(textView.getContext(), ColorType.Text2));
                    return;
                default:
                    return;
            }
        }
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorIds.pendingText));
    }

    public static void applyTitleStyle(TextView textView, boolean titleStyle) {
        // A title reads in the Title colour and bold; otherwise the view keeps its own style.
        if (titleStyle) {
            // Passing the current typeface keeps its family while adding bold; a false flag does
            // not undo an earlier bold or colour.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextColor(ColorUtilsKt.resolveColor(textView.getContext(), ColorType.Title));
        }
    }

    public static void bindTitle(TextView textView, String title, String query, boolean empty, boolean refreshing) {
        // While a search runs the title shows the query; while the list reloads it is dimmed.
        textView.setText(TextUtils.isEmpty(query) ? title : query);
        // Dimming needs a non-empty list as well: refreshing an empty list keeps alpha at 1.
        textView.setAlpha(refreshing && !empty ? 0.5f : 1f);
    }

    /**
     * Shows the same amount text as bindSubscriptionAmount; a null subscription leaves the view
     * unchanged.
     */
    public static void bindStatus(TextView textView, Subscription subscription) {
        if (subscription != null) {
            textView.setText(subscription.getAmount(textView.getContext()));
        }
    }

    public static void bindDetails(TextView textView, Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // Free plans have no price to break down, so their details line is hidden.
        if (subscription.getSubscriptionPlan().getFree()) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored before the price is set so a view hidden for a free plan
        // reappears.
        textView.setVisibility(View.VISIBLE);
        textView.setText(subscription.getPriceInMonth());
    }

    public static void attachCalculator(AmountSelectableTextView input, CalculatorLayout calculatorLayout) {
        input.setCalculatorLayout(calculatorLayout);
    }

    /**
     * Negative counts act like zero: counts -1 and 0 give GONE, counts 0 and 3 give VISIBLE.
     */
    public static void bindCounter(View view, int flowCount, int fieldCount) {
        // The block is shown while either source counts something.
        view.setVisibility(Math.max(flowCount, fieldCount) > 0 ? View.VISIBLE : View.GONE);
    }

    public static void bindFocusTarget(ViewGroup viewGroup, ObservableField<FocusTarget> focusTarget) {
        // A null field skips focusing, but a field holding null still passes that null on to
        // FocusHelper.
        if (focusTarget != null) {
            FocusHelper.focusField(viewGroup, focusTarget.get());
        }
    }

    public static void bindItems(TextView textView, List items, int color, boolean bold, boolean singleLine) {
        // The items are listed comma-separated in the given colour; no items clears the text.
        textView.setText(joinItems(items));
        textView.setTextColor(color);
        // A null family with a style makes the view use the default typeface in that style,
        // replacing any earlier family.
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        textView.setSingleLine(singleLine);
        // End ellipsis is set only for single-line text; multi-line text has ellipsizing cleared.
        textView.setEllipsize(singleLine ? TextUtils.TruncateAt.END : null);
    }

    public static void setTabItems(SegmentedTab tab, List items, int color, boolean showItems, boolean bold) {
        // Only a tab that stands for the chosen items lists them; it keeps its label otherwise.
        if (!showItems || items == null || items.isEmpty()) {
            return;
        }
        // Tabs always list on one line, cut with an ellipsis at the end.
        bindItems(tab, items, color, bold, true);
    }

    private static String joinItems(List items) {
        if (items == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // The separator goes only between items, each appended in its string form: [a, b, c] gives
        // "a, b, c", an empty list gives "", and a null element appears as "null".
        for (Object item : items) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(item);
        }
        return text.toString();
    }

    public static void bindPeriodGroup(SegmentedGroup group, PeriodViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        // The listener is attached before the current period is read, so a null period still wires
        // tab clicks without selecting a tab.
        group.setOnSegmentedGroupListener(viewModel);
        TransactionPeriod current = viewModel.getCurrentPeriod().get();
        if (current == null) {
            return;
        }
        int tabId;
        // Week, month, quarter, year and all-time map to their own tabs; every other period value
        // selects the custom tab.
        switch (current.period) {
            case WEEK: tabId = ViewIds.tabWeek; break;
            case MONTH: tabId = ViewIds.tabMonth; break;
            case QUARTER: tabId = ViewIds.tabQuarter; break;
            case YEAR: tabId = ViewIds.tabYear; break;
            case ALL_TIME: tabId = ViewIds.tabAllTime; break;
            default: tabId = ViewIds.tabCustom; break;
        }
        // The first child whose id matches is selected by index; if no child carries the id, the
        // selection stays as it was.
        for (int index = 0; index < group.getChildCount(); index++) {
            if (group.getChildAt(index).getId() == tabId) {
                group.selectSegment(index);
                return;
            }
        }
    }

    /**
     * A null period clears the text even when displayText is set.
     */
    public static void bindPeriodText(TextView textView, TransactionPeriod period, String displayText) {
        // The text is the period's formatted range as the view model built it.
        textView.setText(period == null ? "" : displayText);
    }

    public static void setAmount(TextView textView, float amount, String currency) {
        // Going through Float.toString keeps the short decimal form: 0.1f becomes 0.1, whereas new
        // BigDecimal(0.1f) would give 0.100000001490116119384765625.
        textView.setText(CurrencyFormatter.INSTANCE.format(new BigDecimal(Float.toString(amount)), currency));
    }

    public static void setAmountStyle(TextView textView, boolean twoLines) {
        textView.setSingleLine(!twoLines);
        textView.setMaxLines(twoLines ? 2 : 1);
    }

    /**
     * setIncomesExpenses takes the expense flag before the income flag, so the two flags are
     * passed in swapped order.
     */
    public static void setAmounts(TextView textView, String income, String expense, boolean showIncome, boolean showExpense) {
        // Income and expense of a group, each on its own line in its own colour.
        setIncomesExpenses(textView, income, expense, showExpense, showIncome);
    }

    public static void setIncomesExpensesMode(TextView textView, boolean twoLines) {
        setAmountStyle(textView, twoLines);
    }

    public static void setIncomesExpenses(TextView textView, String income, String expense, boolean expensesVisible, boolean incomesVisible) {
        Context context = textView.getContext();
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Empty or hidden parts are skipped; income comes first in Text2 and expense follows in
        // Text4, each span with flag 33.
        if (incomesVisible && !TextUtils.isEmpty(income)) {
            text.append(income, new ForegroundColorSpan(ColorUtilsKt.resolveColor(context, ColorType.Text2)), 33);
        }
        if (expensesVisible && !TextUtils.isEmpty(expense)) {
            // The line break goes in only after an income part: income +100 and expense -40 show
            // on two lines, while -40 alone has no leading break.
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(expense, new ForegroundColorSpan(ColorUtilsKt.resolveColor(context, ColorType.Text4)), 33);
        }
        textView.setText(text);
    }

    /**
     * Uses the view's single tag slot, so any tag set there before is replaced.
     */
    public static void setHtml(TextView textView, boolean html) {
        // Markup set later through setMarkup is read as HTML only when this is on.
        textView.setTag(html ? Boolean.TRUE : null);
    }

    public static void setMarkup(TextView textView, String incomes, String expenses) {
        // Both parts present are joined with a <br/> break; an empty incomes part yields expenses
        // alone (or empty text when expenses is null), and empty expenses yields incomes alone.
        String markup = TextUtils.isEmpty(incomes) ? (expenses == null ? "" : expenses)
                : TextUtils.isEmpty(expenses) ? incomes : incomes + "<br/>" + expenses;
        // Legacy mode separates block elements with blank lines; without the TRUE tag the raw
        // markup, including any <br/>, is shown as plain text.
        if (Boolean.TRUE.equals(textView.getTag())) {
            textView.setText(Html.fromHtml(markup, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(markup);
        }
    }

    public static void setBackgroundColor(View view, String hexColor) {
        // A null colour leaves the current background.
        if (hexColor != null) {
            view.setBackgroundColor(ColorUtilsKt.parseColor(hexColor));
        }
    }

    public static void setHexText(TextView textView, String hexColor) {
        // Rewriting equal text would move the cursor while the user types, so only a change is set.
        String text = hexColor == null ? "" : hexColor;
        // contentEquals compares characters with whatever CharSequence the view holds, ignoring
        // spans.
        if (!text.contentEquals(textView.getText())) {
            textView.setText(text);
        }
    }

    public static void setDisplayed(View view, boolean hidden) {
        // The flag is inverted: true hides with GONE, so the view frees its space.
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public static void setListEnabled(RecyclerView recyclerView, boolean enabled) {
        recyclerView.setEnabled(enabled);
        // A disabled list is also drawn at half opacity.
        recyclerView.setAlpha(enabled ? 1f : 0.5f);
    }

    public static void setPrimaryShown(FloatingActionButton button, boolean shown) {
        // The button's show and hide animate it in and out.
        if (shown) {
            button.show();
        } else {
            button.hide();
        }
    }

    public static void setSingleLine(TextView textView, boolean singleLine) {
        textView.setSingleLine(singleLine);
        textView.setEllipsize(singleLine ? TextUtils.TruncateAt.END : null);
    }

    public static void setTitleAndSubtitle(TextView textView, String title, String subtitle, boolean showSubtitle, boolean primary) {
        // The subtitle follows the title in the secondary colour; a primary row's title is bold.
        SpannableStringBuilder text = new SpannableStringBuilder(title == null ? "" : title);
        // The bold span is set before the subtitle is appended, so it covers only the title; two
        // spaces then separate the subtitle, drawn in Text3.
        if (primary) {
            text.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, text.length(), 33);
        }
        if (showSubtitle && !TextUtils.isEmpty(subtitle)) {
            text.append("  ");
            text.append(subtitle, new ForegroundColorSpan(ColorUtilsKt.resolveColor(textView.getContext(), ColorType.Text3)), 33);
        }
        textView.setText(text);
    }

    public static void setTint(View view, int counter) {
        // A non-zero counter marks the view with the accent (Edit) colour.
        ColorStateList tint = counter > 0
                ? ColorStateList.valueOf(ColorUtilsKt.resolveColor(view.getContext(), ColorType.Edit)) : null;
        // Image views tint their image, other views their background; a counter of zero or less
        // passes null, clearing any earlier tint.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(tint);
        } else {
            view.setBackgroundTintList(tint);
        }
    }

    public static void setProgress(View view, float percent) {
        // The bar fills its share of the row from the start edge; past 100% it stays full.
        float share = Math.max(0f, Math.min(percent / 100f, 1f));
        // Pivot x 0 anchors the scale at the left edge; 40 gives scaleX 0.4, 150 is clamped to 1
        // and a negative value to 0.
        view.setPivotX(0f);
        view.setScaleX(share);
    }
}
