/*
 * Enumerates the steps and outcomes from RECEIVED through DONE_SUCCESS, DONE_ERROR and the
 * CANCELED_ values, with a Kotlin EnumEntries view.
 */
package su.fentelin.paymaster.model.logs;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecognizeStep {
    RECEIVED,
    WILL_SEND_TO_SERVICE,
    SERVICE_HANDLE_INTENT,
    START_RECOGNIZE, DONE_ERROR, DONE_SUCCESS, CANCELED_EMPTY, CANCELED_WORD_EXCEPTION, CANCELED_RESPONSE_NULL, CANCELED_RESPONSE_EMPTY, CANCELED_RESPONSE_ERROR;

    @NotNull
    public static EnumEntries<RecognizeStep> getEntries() {
        return $ENTRIES;
    }

    /**
     * Created once from values(), so getEntries returns one shared read-only list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(RecognizeStep.values());
}
