/*
 * Room entity for the "purchase" table, keyed by order id, recording a product, its purchase time
 * in milliseconds, a renewal flag and a send time. The string form of the purchase time is not
 * stored, and only the five-argument constructor derives it. Rows Room loads through the
 * no-argument constructor therefore carry null there until setPurchaseTimeServer is called.
 * withCurrentDate copies a purchase with the send time set to now.
 */
package su.fentelin.paymaster.api.paymaster;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

import app.category.DateUtils;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "purchase")
public class Purchase {

    @PrimaryKey
    @ColumnInfo(name = "order_id")
    @NotNull
    private String orderId;

    @ColumnInfo(name = "product_id")
    private String productId;

    /**
     * In milliseconds
     */
    @ColumnInfo(name = "purchase_time")
    private Long purchaseTime;

    @Ignore
    private String purchaseTimeServer;

    @ColumnInfo(name = "auto_renewing")
    private boolean autoRenewing;

    @ColumnInfo(name = "server_send_time")
    private long serverSendTime;

    public Purchase() {

    }

    @Ignore
    public Purchase(@NotNull String orderId, String productId, Long purchaseTime, boolean autoRenewing, long serverSendTime) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
        // A null purchase time leaves the string null instead of formatting a Date.
        this.purchaseTimeServer = purchaseTime == null ? null : DateUtils.format(new Date(purchaseTime));
        this.serverSendTime = serverSendTime;
    }

    @NotNull
    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseTimeServer() {
        return purchaseTimeServer;
    }

    public long getServerSendTime() {
        return serverSendTime;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setOrderId(@NotNull String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseTimeServer(String purchaseTimeServer) {
        this.purchaseTimeServer = purchaseTimeServer;
    }

    public void setServerSendTime(long serverSendTime) {
        this.serverSendTime = serverSendTime;
    }

    /**
     * The copy recomputes the string time from purchaseTime, so a value set only through
     * setPurchaseTimeServer is not carried over.
     */
    public Purchase withCurrentDate() {
        return new Purchase(orderId, productId, purchaseTime, autoRenewing, new Date().getTime());
    }
}
