/*
 * Immutable Room row pairing a string value with its DataFilterType and a black-list flag. The
 * value alone is the primary key, so one string cannot be stored twice under different types or
 * flags.
 */
package su.fentelin.paymaster.model.filter;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ServerDataFilterItem {

    @NonNull
    @PrimaryKey
    private final String value;
    private final DataFilterType dataFilterType;
    private final boolean isBlackList;

    public ServerDataFilterItem(@NonNull String value, DataFilterType dataFilterType, boolean isBlackList) {
        this.value = value;
        this.dataFilterType = dataFilterType;
        this.isBlackList = isBlackList;
    }

    public DataFilterType getDataFilterType() {
        return dataFilterType;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public boolean isBlackList() {
        return isBlackList;
    }
}
