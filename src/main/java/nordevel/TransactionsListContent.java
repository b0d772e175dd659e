/*
 * Function object that captures a transaction list with its header, empty, item and footer slot
 * lambdas, a context and a retry callback, and replays them into a lazy-list scope. Each invoke
 * casts its argument to LazyListScope, hands everything to NordeVelPickerKt.templatesItemsEntry
 * and returns Unit, so it fits where a LazyListScope-to-Unit lambda is expected. The fields are
 * final, so every call uses the same captured values.
 */
package nordevel;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransactionsListContent implements Function1 {
    public final Context context;
    public final Function1 emptyContent;
    public final Function1 footerContent;
    public final Function1 headerContent;
    public final List items;
    public final Function1 itemContent;
    public final Function0 onRetry;

    public TransactionsListContent(List items, Function1 headerContent, Function1 emptyContent, Function1 itemContent, Function1 footerContent, Context context, Function0 onRetry) {
        this.items = items;
        this.headerContent = headerContent;
        this.emptyContent = emptyContent;
        this.itemContent = itemContent;
        this.footerContent = footerContent;
        this.context = context;
        this.onRetry = onRetry;
    }

    @Override // Function1
    public final Object invoke(Object scope) {
        NordeVelPickerKt.templatesItemsEntry(this.items, this.headerContent, this.emptyContent, this.itemContent, this.footerContent, this.context, this.onRetry, (LazyListScope) scope);
        return Unit.INSTANCE;
    }
}
