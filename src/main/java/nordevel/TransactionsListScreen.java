package nordevel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the picker's arguments so that each invocation replays them into
 * ScheduledTransactionsView with the composer it is given.
 */
public final class TransactionsListScreen implements Function2 {
    /**
     * $$changed (with its force bit, as a recomposition calls) and $$default are passed on, the
     * same on every call; the flags invoke is given are not read.
     */
    public final int $$changed;
    public final int $$default;
    public final boolean expanded;
    public final Function1 headerContent;
    public final Function1 contentSlot;
    public final List items;
    public final Modifier modifier;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function1 emptyContent;
    public final Function1 footerContent;

    public TransactionsListScreen(boolean expanded, Modifier modifier, List items, Function1 headerContent, Function1 contentSlot, Function1 footerContent, Function1 emptyContent, Function0 onDismiss, Function0 onConfirm, int changed, int defaults) {
        this.expanded = expanded;
        this.modifier = modifier;
        this.items = items;
        this.headerContent = headerContent;
        this.contentSlot = contentSlot;
        this.footerContent = footerContent;
        this.emptyContent = emptyContent;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // Function2
    public final Object invoke(Object composer, Object changedFlags) {
        NordeVelPickerKt.ScheduledTransactionsView(this.expanded, this.modifier, this.items, this.headerContent, this.contentSlot, this.footerContent, this.emptyContent, this.onDismiss, this.onConfirm, (Composer) composer, this.$$changed | 1, this.$$default);
        return Unit.INSTANCE;
    }
}
