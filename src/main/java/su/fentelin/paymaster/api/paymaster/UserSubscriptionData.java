/*
 * Room entity keyed by user id and also serialized by Gson, holding first-launch and
 * first-transaction timestamps and a list of purchases. The constructor keeps each timestamp as
 * epoch millis for local use and derives a server-format string from it. Because all fields are
 * final, the two forms always agree, and a null timestamp gives a null string.
 */
package su.fentelin.paymaster.api.paymaster;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import su.fentelin.paymaster.utils.ActivityUtils;

@Entity(tableName = "user_subscription_data")
public class UserSubscriptionData {
    @NotNull
    @SerializedName("user_id")
    @PrimaryKey
    @Expose
    private final String userId;
    // Дата первого запуска
    @SerializedName("first_launch_date")
    @Expose
    private final String firstLaunchDateServer;
    /**
     * Epoch millis from which firstLaunchDateServer is derived; it carries no SerializedName.
     */
    private final Long firstLaunchDate;
    // Дата первого транзакции в приложении
    @SerializedName("first_transaction_date")
    @Expose
    private final String firstTransactionDateServer;
    private final Long firstTransactionDate;
    // Покупки пользователя
    @SerializedName("purchases")
    @Expose
    private final List<Purchase> purchases;

    public UserSubscriptionData(@NotNull String userId, Long firstLaunchDate, Long firstTransactionDate, List<Purchase> purchases) {
        this.userId = userId;
        this.firstLaunchDate = firstLaunchDate;
        this.firstTransactionDate = firstTransactionDate;
        this.purchases = purchases;
        // The strings are computed once here from the millis and never change afterwards.
        this.firstLaunchDateServer = firstLaunchDate == null ? null : ActivityUtils.formatServerDate(new Date(firstLaunchDate));
        this.firstTransactionDateServer = firstTransactionDate == null ? null : ActivityUtils.formatServerDate(new Date(firstTransactionDate));
    }

    public Long getFirstLaunchDate() {
        return firstLaunchDate;
    }

    public String getFirstLaunchDateServer() {
        return firstLaunchDateServer;
    }

    public Long getFirstTransactionDate() {
        return firstTransactionDate;
    }

    public String getFirstTransactionDateServer() {
        return firstTransactionDateServer;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    @NotNull
    public String getUserId() {
        return userId;
    }
}
