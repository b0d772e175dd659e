/*
 * Pairs an Account with the id of its owning member and a notSync flag, and exposes the account's
 * currency code and balance through MonetaryObject. The class has no @Entity. The Account's
 * columns are embedded without a prefix, so they sit beside memberId and notSync. It goes into a
 * Parcel as member id, then account, then the flag as an int.
 */
package su.fentelin.paymaster.model.family;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Ignore;

import java.util.Objects;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.account.MonetaryObject;

public class MemberAccount implements MonetaryObject, Parcelable {

	public String memberId;
	@Embedded
	public Account account;
	public boolean notSync;

	public MemberAccount() {
	}

	@Ignore
	public MemberAccount(@Nullable String memberId, Account account, boolean notSync) {
		this.memberId = memberId;
		this.account = account;
		this.notSync = notSync;
	}

	@Ignore
	public MemberAccount(Parcel in) {
		memberId = in.readString();
		account = in.readParcelable(Account.class.getClassLoader());
		// Reads the flag as an int and treats exactly 1 as true, which matches the 1 or 0 that
		// writeToParcel writes.
		notSync = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		MemberAccount that = (MemberAccount) o;
		return notSync == that.notSync && Objects.equals(memberId, that.memberId) && Objects.equals(account, that.account);
	}

	public Account getAccount() {
		return account;
	}

	public String getMemberId() {
		return memberId;
	}

	@Override
	public String getMonetaryCurrency() {
		// Both monetary getters read from account, so account must be set first or they throw
		// NullPointerException.
		return account.getCurrencyCode();
	}

	@Override
	public String getMonetaryValue() {
		return account.getBalance();
	}

	@Override
	public int hashCode() {
		return Objects.hash(memberId, account, notSync);
	}

	public boolean isNotSync() {
		return notSync;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNotSync(boolean notSync) {
		this.notSync = notSync;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(memberId);
		dest.writeParcelable(account, flags);
		dest.writeInt(notSync ? 1 : 0);
	}
}
