/*
 * Holds a member entry or an account entry, and passes it between Android components as a
 * Parcelable. The member constructor leaves memberAccount null, while the account constructor sets
 * both references. writeToParcel and the Parcel constructor must keep the same field order.
 */
package su.fentelin.paymaster.model;

import app.ui.common.ListItemColors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.Stable;
import androidx.core.content.ContextCompat;

import java.util.Objects;

import su.fentelin.paymaster.model.account.AccountItem;
import su.fentelin.paymaster.model.family.MemberAccount;
import su.fentelin.paymaster.model.family.MemberListItem;

import app.res2.ColorIds;

/**
 * Either a member or one of the member's accounts, depending on type
 */
@Stable
public class SyncMemberAccount implements AccountItem, Parcelable {
    public static final int TYPE_MEMBER = 0;
    public static final int TYPE_ACCOUNT = 1;

    public final MemberListItem member;
    public final MemberAccount memberAccount;
    /**
     * Set by whichever constructor is used, not derived from memberAccount, so an account entry
     * built with a null accountSource is still TYPE_ACCOUNT.
     */
    public final int type;

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<SyncMemberAccount> CREATOR = new Parcelable.Creator<SyncMemberAccount>() {
        @Override
        public SyncMemberAccount createFromParcel(Parcel in) {
            return new SyncMemberAccount(in);
        }

        @Override
        public SyncMemberAccount[] newArray(int size) {
            return new SyncMemberAccount[size];
        }
    };

    public SyncMemberAccount(MemberListItem member) {
        this.member = member;
        this.memberAccount = null;
        this.type = TYPE_MEMBER;
    }

    public SyncMemberAccount(MemberListItem member, MemberAccount accountSource) {
        this.memberAccount = accountSource;
        this.member = member;
        this.type = TYPE_ACCOUNT;
    }

    /**
     * Reads member, then memberAccount, then type, mirroring writeToParcel; reordering either side
     * would assign values to the wrong fields.
     */
    public SyncMemberAccount(Parcel in) {
        this.member = in.readParcelable(MemberListItem.class.getClassLoader());
        this.memberAccount = in.readParcelable(MemberAccount.class.getClassLoader());
        this.type = in.readInt();
    }

    @Override
    public Account getAccount() {
        // Member entries have no memberAccount, so they report no account.
        return memberAccount == null ? null : memberAccount.account;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors among the written contents.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SyncMemberAccount that = (SyncMemberAccount) o;
        // Compares all three fields, the same set hashCode hashes, keeping the two consistent.
        return type == that.type && Objects.equals(member, that.member) && Objects.equals(memberAccount, that.memberAccount);
    }

    /**
     * Returns a colour int, not a resource id: the default icon colour when member is null,
     * otherwise a blend based on the icon of member.member, which must then be non-null.
     */
    public int getIconColorResA(Context context) {
        if (member == null) return ContextCompat.getColor(context, ColorIds.defaultIconColor);

        return ListItemColors.getBlendedBackgroundColor(member.member.getIcon(), context);
    }

    @Override
    public int hashCode() {
        return Objects.hash(member, memberAccount, type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(member, flags);
        dest.writeParcelable(memberAccount, flags);
        dest.writeInt(type);
    }
}
