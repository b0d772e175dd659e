/*
 * Room entity storing what was recognized from an incoming message, keyed by the id of the
 * transaction it produced. The nested CreateType records how that transaction was created and
 * converts to the matching TransactionCreateType. Room builds rows through the full constructor.
 * The @Ignore constructor leaves account, category, date, amount and code null, while
 * createWithSmsText fills only the id, text, date and creation time, with source SMS and state
 * RECOGNIZED.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

import su.fentelin.paymaster.model.recognize.MessageState;

@Entity
public class RecognizedSmsTips {
    public enum CreateType {
        NONE,
        SMS,
        GOOGLE_PAY,
        VOICE;

        public TransactionCreateType getTransactionCreateType() {
            return switch (this) {
                case SMS -> TransactionCreateType.sms();
                case VOICE -> TransactionCreateType.voice();
                case GOOGLE_PAY -> TransactionCreateType.googlePay();
                // Only NONE reaches this branch, and it gets a TransactionCreateType with all four
                // flags false.
                default -> new TransactionCreateType(
                        false, false, false, false
                );
            };
        }
    }

    /**
     * Primary key, so each transaction id has at most one tips row.
     */
    @PrimaryKey
    @NonNull
    public final String transactionId;
    public final String account;
    public final String category;
    public final String date;
    public final String amount;
    public final String code;
    public final String textSms;
    public final CreateType createType;
    public final String pkg;
    public final String from;
    public final String title;
    public final Date createdAt;
    public final MessageState messageState;
    public final String wordException;

    public RecognizedSmsTips(
            @NonNull String transactionId,
            String account,
            String category,
            String date,
            String amount,
            String code,
            String textSms,
            CreateType createType,
            String pkg,
            String from,
            String title,
            Date createdAt,
            MessageState messageState,
            String wordException
    ) {
        this.transactionId = transactionId;
        this.account = account;
        this.category = category;
        this.date = date;
        this.amount = amount;
        this.code = code;
        this.textSms = textSms;
        this.createType = createType;
        this.pkg = pkg;
        this.from = from;
        this.title = title;
        this.createdAt = createdAt;
        this.messageState = messageState;
        this.wordException = wordException;
    }

    /**
     * Shorthand for rows without parsed values: it delegates to the full constructor with account,
     * category, date, amount and code set to null.
     */
    @Ignore
    public RecognizedSmsTips(
            @NonNull String transactionId,
            String textSms,
            CreateType createType,
            String pkg,
            String from,
            String title,
            Date createdAt,
            MessageState messageState,
            String wordException
    ) {
        this(
                transactionId,
                null,
                null,
                null,
                null,
                null,
                textSms,
                createType,
                pkg,
                from,
                title,
                createdAt,
                messageState,
                wordException
        );
    }

    /**
     * createdAt is epoch millis wrapped in a Date, and date may be null; every field the text does
     * not supply is left null.
     */
    public static RecognizedSmsTips createWithSmsText(
            @NonNull String transactionId,
            @NonNull String text,
            @Nullable String date,
            long createdAt
    ) {
        return new RecognizedSmsTips(
                transactionId,
                null,
                null,
                date,
                null,
                null,
                text,
                CreateType.SMS,
                null,
                null,
                null,
                new Date(createdAt),
                MessageState.RECOGNIZED,
                null
        );
    }
}
