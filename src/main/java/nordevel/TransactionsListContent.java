package nordevel;

import G6.k_2;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Holds the list content slots, retry callback and context, and forwards them all to
 * templatesItemsEntry when invoked.
 */
public final class TransactionsListContent implements k_2 {
    public final Context context;
    public final k_2 emptyContent;
    public final k_2 footerContent;
    public final k_2 headerContent;
    public final List items;
    public final k_2 itemContent;
    public final Function0 onRetry;

    public TransactionsListContent(List items, k_2 headerContent, k_2 emptyContent, k_2 itemContent, k_2 footerContent, Context context, Function0 onRetry) {
        this.items = items;
        this.headerContent = headerContent;
        this.emptyContent = emptyContent;
        this.itemContent = itemContent;
        this.footerContent = footerContent;
        this.context = context;
        this.onRetry = onRetry;
    }

    @Override // G6.k_2
    public final Object invoke(Object scope) {
        return NordeVelPickerKt.templatesItemsEntry(this.items, this.headerContent, this.emptyContent, this.itemContent, this.footerContent, this.context, this.onRetry, (LazyListScope) scope);
    }
}
