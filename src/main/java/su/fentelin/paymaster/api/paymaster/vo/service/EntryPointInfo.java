/*
 * Room entity, keyed by ip, for an entry point with a weight and a certified flag, also read by
 * Gson from "ip" and "weight" keys. Room builds rows through the no-argument constructor and
 * setters, since the other constructor is ignored.
 */
package su.fentelin.paymaster.api.paymaster.vo.service;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Entry point info
 */
@Entity
public class EntryPointInfo {

    @PrimaryKey
    @NonNull
    @SerializedName("ip")
    private String ip;

    @SerializedName("weight")
    private int weight;

    /**
     * Has no serialized name, so Gson maps it by the field name itself.
     */
    private boolean certified;

    public EntryPointInfo(){

    }

    @Ignore
    public EntryPointInfo(@NonNull String ip, int weight, boolean certified) {
        this.ip = ip;
        this.weight = weight;
        this.certified = certified;
    }

    /**
     * Returns a certified copy and leaves this instance unchanged.
     */
    public EntryPointInfo certify() {
        return new EntryPointInfo(ip, weight, true);
    }

    @NonNull
    public String getIp() {
        return ip;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isCertified() {
        return certified;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public void setIp(@NonNull String ip) {
        this.ip = ip;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
