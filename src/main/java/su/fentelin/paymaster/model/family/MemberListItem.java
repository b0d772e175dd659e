/*
 * Immutable display row that pairs a Member with its already formatted balance text and an
 * ignoreCollapse flag. It can be passed through a Parcel.
 */
package su.fentelin.paymaster.model.family;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.Stable;
import androidx.room.Ignore;

import java.util.Objects;

@Stable
public class MemberListItem implements Parcelable {

	public final Member member;
	public final String formattedBalance;
	public final boolean ignoreCollapse;

	public MemberListItem(Member member, String formattedBalance, boolean ignoreCollapse) {
		this.member = member;
		this.formattedBalance = formattedBalance;
		this.ignoreCollapse = ignoreCollapse;
	}

	@Ignore
	public MemberListItem(Parcel in) {
		// The read order matches writeToParcel: member, then balance text, then the flag as 1 or
		// 0.
		member = in.readParcelable(Member.class.getClassLoader());
		formattedBalance = in.readString();
		ignoreCollapse = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		MemberListItem that = (MemberListItem) o;
		// ignoreCollapse is left out here and in hashCode, so two rows that differ only in that
		// flag are equal.
		return Objects.equals(member, that.member) && Objects.equals(formattedBalance, that.formattedBalance);
	}

	public String getFormattedBalance() {
		return formattedBalance;
	}

	@Override
	public int hashCode() {
		return Objects.hash(member, formattedBalance);
	}

	public boolean isPrivateBalance() {
		// Reads through member, so member must not be null.
		return member.isPrivateBalance();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(member, flags);
		dest.writeString(formattedBalance);
		dest.writeInt(ignoreCollapse ? 1 : 0);
	}
}
