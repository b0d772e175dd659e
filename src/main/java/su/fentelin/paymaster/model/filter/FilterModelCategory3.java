/*
 * Room entity row recording, for one filter id and AccountFilterType, whether that filter is
 * disabled, plus an optional member id. The id and the type together form the composite key, so
 * one id can have a separate row for each AccountFilterType. Fields are public but also wrapped by
 * plain getters and setters, so both access styles reach the same state.
 */
package su.fentelin.paymaster.model.filter;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "filter_model_category3", primaryKeys = {"filterId", "account_filter_type"})
public class FilterModelCategory3 {

    @NonNull
    @ColumnInfo(name = "filterId")
    public String id;
    public boolean disabled;
    @NonNull
    @ColumnInfo(name = "account_filter_type")
    public AccountFilterType accountFilterType;
    public String memberId;

    // Leaves id and accountFilterType null, so both must be set through the setters before the row
    // is written, since they make up the primary key.
    public FilterModelCategory3() {
    }

    public FilterModelCategory3(@NonNull String id, boolean disabled, @NonNull AccountFilterType accountFilterType, String memberId) {
        this.id = id;
        this.disabled = disabled;
        this.accountFilterType = accountFilterType;
        this.memberId = memberId;
    }

    @NonNull
    public AccountFilterType getAccountFilterType() {
        return accountFilterType;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setAccountFilterType(@NonNull AccountFilterType accountFilterType) {
        this.accountFilterType = accountFilterType;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
