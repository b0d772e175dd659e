/*
 * Room projection pairing a str_date value with a TransactionSeparator whose columns carry the
 * separator_ prefix.
 */
package su.fentelin.paymaster.model.transaction;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

public class TransactionDateSeparator {

    @ColumnInfo(name = "str_date")
    public final String strDate;
    @Embedded(prefix = "separator_")
    public final TransactionSeparator separator;

    public TransactionDateSeparator(String strDate, TransactionSeparator separator) {
        this.strDate = strDate;
        this.separator = separator;
    }
}
