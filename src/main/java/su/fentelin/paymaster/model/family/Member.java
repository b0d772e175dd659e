/*
 * Mutable Room entity for one family member, keyed by tableId, that is also a list row (ListItem),
 * a diffable item (DiffItem) and a Parcelable. The icon is stored inline with prefixed columns,
 * and every other field maps to a named column. MemberBuilder copies an existing member through
 * the private static read helpers and rebuilds it with the full constructor. Writing and reading a
 * Parcel must keep the same ten-field order. Several ListItem operations throw instead of
 * returning, so callers must not use them on members.
 */
package su.fentelin.paymaster.model.family;

import su.fentelin.paymaster.model.account.SeparatorListItemType;
import app.model.ListItem;
import app.model.SwipeAction;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.Stable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import app.budget.icon.Icon2;
import diff.DiffItem;

@Entity
@Stable
public class Member implements Parcelable, DiffItem, ListItem {

	/**
	 * Shared instance from the no-argument constructor: strings and icon are null, flags are false
	 * and numbers are zero.
	 */
	public static final Member EMPTY = new Member();

	@NonNull
	@PrimaryKey
	@ColumnInfo(name = "member_entity_table_id")
	private String tableId;

	@ColumnInfo(name = "member_entity_id")
	private String id;

	@ColumnInfo(name = "member_entity_name")
	private String name;

	/**
	 * The icon's fields are stored in this same row, with column names prefixed by
	 * member_entity_icon.
	 */
	@Embedded(prefix = "member_entity_icon")
	private Icon2 icon;

	@ColumnInfo(name = "member_entity_is_private_balance")
	private boolean isPrivateBalance;

	@ColumnInfo(name = "member_entity_is_id_synced")
	private boolean isIdSynced;

	@ColumnInfo(name = "member_entity_created_at")
	private long createdAt;

	@ColumnInfo(name = "member_entity_order_index")
	private int orderIndex;

	@ColumnInfo(name = "member_auto_transactions_confirm")
	private boolean autoTransactionsConfirm;

	@ColumnInfo(name = "member_accounts_collapsed")
	private boolean isMemberAccountsCollapsed;

	public Member() {
	}

	@Ignore
	protected Member(Parcel in) {
		// Throws if the parcel carries a null tableId. Every read below must follow the order of
		// writeToParcel.
		tableId = Objects.requireNonNull(in.readString());
		id = in.readString();
		name = in.readString();
		icon = in.readParcelable(Icon2.class.getClassLoader());
		// Booleans travel as single bytes, and any non-zero byte reads as true.
		isPrivateBalance = in.readByte() != 0;
		isIdSynced = in.readByte() != 0;
		createdAt = in.readLong();
		orderIndex = in.readInt();
		autoTransactionsConfirm = in.readByte() != 0;
		isMemberAccountsCollapsed = in.readByte() != 0;
	}

	@Ignore
	public Member(@NonNull String tableId, String id, String name, Icon2 icon, boolean isPrivateBalance,
                boolean isIdSynced, long createdAt, int orderIndex, boolean autoTransactionsConfirm,
                boolean isMemberAccountsCollapsed) {
		this.id = id;
		this.tableId = tableId;
		this.name = name;
		this.icon = icon;
		this.isPrivateBalance = isPrivateBalance;
		this.isIdSynced = isIdSynced;
		this.createdAt = createdAt;
		this.orderIndex = orderIndex;
		this.autoTransactionsConfirm = autoTransactionsConfirm;
		this.isMemberAccountsCollapsed = isMemberAccountsCollapsed;
	}

	/**
	 * Static readers that MemberBuilder's copy constructor uses to get at the private fields.
	 */
	private static boolean readAutoTransactionsConfirm(Member member) {
		return member.autoTransactionsConfirm;
	}

	private static long readCreatedAt(Member member) {
		return member.createdAt;
	}

	private static Icon2 readIcon(Member member) {
		return member.icon;
	}

	private static String readId(Member member) {
		return member.id;
	}

	private static boolean readIsIdSynced(Member member) {
		return member.isIdSynced;
	}

	private static boolean readIsMemberAccountsCollapsed(Member member) {
		return member.isMemberAccountsCollapsed;
	}

	private static boolean readIsPrivateBalance(Member member) {
		return member.isPrivateBalance;
	}

	private static String readName(Member member) {
		return member.name;
	}

	private static int readOrderIndex(Member member) {
		return member.orderIndex;
	}

	private static String readTableId(Member member) {
		return member.tableId;
	}

	public boolean areContentsTheSame(DiffItem other) {
		// Precondition: other must be a Member and this name non-null, or the cast or the equals
		// call throws. Only names are compared, so a change to icon or flags does not count as
		// changed content.
		final Member entity = (Member) other;
		return this.getName().equals(entity.getName());
	}

	public boolean areItemsTheSame(DiffItem other) {
		if (!(other instanceof Member)) {
			return false;
		}

		// Items match by primary key alone, so an edited member still counts as the same row.
		return Objects.equals(tableId, ((Member) other).getTableId());
	}

	@NonNull
	@Override
	public ListItem createBaseSeparator() {
		// Members supply no separator. This and the with* methods below throw
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Member member = (Member) o;
		// Compares tableId, id, name, icon, isPrivateBalance, isIdSynced and createdAt.
		// orderIndex, autoTransactionsConfirm and isMemberAccountsCollapsed are left out, the same
		// as in hashCode, so members that differ only there are equal.
		return isPrivateBalance == member.isPrivateBalance && isIdSynced == member.isIdSynced &&
				createdAt == member.createdAt && Objects.equals(tableId, member.tableId) &&
				Objects.equals(id, member.id) && Objects.equals(name, member.name) &&
				Objects.equals(icon, member.icon);
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public Icon2 getIcon() {
		return icon;
	}

	@Nullable
	public String getId() {
		return id;
	}

	@NotNull
	@Override
	public String getIdentifier() {
		return tableId;
	}

	public long getItemId() {
		// The int hash of tableId widened to long, so it stays in int range. For a tableId of "a"
		// the item id is 97.
		return tableId.hashCode();
	}

	@NonNull
	@Override
	public SeparatorListItemType getItemType() {
		return SeparatorListItemType.ENTITY;
	}

	public String getMemberId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOrder() {
		// getOrder and getOrderIndex both return the same field.
		return orderIndex;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	@Nullable
	@Override
	public String getParentId() {
		// Members are always top level here: no parent, always shown, no swipe actions, not a
		// child and not reorderable.
		return null;
	}

	public boolean getShow() {
		return true;
	}

	@NotNull
	@Override
	public Set<SwipeAction> getSwipeActions() {
		return Collections.emptySet();
	}

	@NonNull
	public String getTableId() {
		return tableId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(tableId, id, name, icon, isPrivateBalance, isIdSynced, createdAt);
	}

	public boolean isAutoTransactionsConfirm() {
		return autoTransactionsConfirm;
	}

	public boolean isChild() {
		return false;
	}

	public boolean isIdSynced() {
		return isIdSynced;
	}

	public boolean isMemberAccountsCollapsed() {
		return isMemberAccountsCollapsed;
	}

	public boolean isPrivateBalance() {
		return isPrivateBalance;
	}

	@Override
	public boolean isReorderable() {
		return false;
	}

	public void setAutoTransactionsConfirm(boolean autoTransactionsConfirm) {
		this.autoTransactionsConfirm = autoTransactionsConfirm;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setIcon(Icon2 icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdSynced(boolean isIdSynced) {
		this.isIdSynced = isIdSynced;
	}

	public void setMember(Member member) {
	}

	public void setMemberAccountsCollapsed(boolean isMemberAccountsCollapsed) {
		this.isMemberAccountsCollapsed = isMemberAccountsCollapsed;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public void setPrivateBalance(boolean privateBalance) {
		isPrivateBalance = privateBalance;
	}

	public void setTableId(@NonNull String tableId) {
		this.tableId = tableId;
	}

	@NonNull
	@Override
	public ListItem withOrder(int order) {
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public ListItem withShowAndParent(boolean show, @Nullable String parentId) {
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public ListItem withType(@NonNull SeparatorListItemType type) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order fixes the read order in the Parcel constructor. A new field must go in
		// at the same position in both.
		dest.writeString(tableId);
		dest.writeString(id);
		dest.writeString(name);
		// Written as a nested Parcelable and read back with Icon2's class loader.
		dest.writeParcelable(icon, flags);
		dest.writeByte((byte) (isPrivateBalance ? 1 : 0));
		dest.writeByte((byte) (isIdSynced ? 1 : 0));
		dest.writeLong(createdAt);
		dest.writeInt(orderIndex);
		dest.writeByte((byte) (autoTransactionsConfirm ? 1 : 0));
		dest.writeByte((byte) (isMemberAccountsCollapsed ? 1 : 0));
	}

	public static final Creator<Member> CREATOR = new Creator<Member>() {
		@Override
		public Member createFromParcel(Parcel in) {
			return new Member(in);
		}

		@Override
		public Member[] newArray(int size) {
			return new Member[size];
		}
	};

	public static final class MemberBuilder {
		private String tableId;
		private String id;
		private String name;
		private Icon2 icon;
		private boolean isPrivateBalance;
		private boolean isIdSynced;
		private long createdAt;
		private int orderIndex;
		private boolean autoTransactionsConfirm;
		private boolean isMemberAccountsCollapsed;

		/**
		 * Call withTableId before build, because tableId starts null and it is the primary key.
		 */
		public MemberBuilder() {
		}

		/**
		 * Copies all ten fields, so build() on an untouched builder gives a member equal to the
		 * source.
		 */
		public MemberBuilder(@NonNull Member member) {
			tableId = readTableId(member);
			id = readId(member);
			name = readName(member);
			icon = readIcon(member);
			isPrivateBalance = readIsPrivateBalance(member);
			isIdSynced = readIsIdSynced(member);
			createdAt = readCreatedAt(member);
			orderIndex = readOrderIndex(member);
			autoTransactionsConfirm = readAutoTransactionsConfirm(member);
			isMemberAccountsCollapsed = readIsMemberAccountsCollapsed(member);
		}

		/**
		 * Each call creates a new Member, so one builder can produce several independent copies.
		 */
		public Member build() {
			return new Member(tableId, id, name, icon, isPrivateBalance, isIdSynced, createdAt,
					orderIndex, autoTransactionsConfirm, isMemberAccountsCollapsed);
		}

		public MemberBuilder withAutoTransactionsConfirm(boolean autoTransactionsConfirm) {
			this.autoTransactionsConfirm = autoTransactionsConfirm;
			return this;
		}

		public MemberBuilder withCreatedAt(long createdAt) {
			this.createdAt = createdAt;
			return this;
		}

		public MemberBuilder withIcon(Icon2 icon) {
			this.icon = icon;
			return this;
		}

		public MemberBuilder withId(String id) {
			this.id = id;
			return this;
		}

		public MemberBuilder withIsIdSynced(boolean isIdSynced) {
			this.isIdSynced = isIdSynced;
			return this;
		}

		public MemberBuilder withIsMemberAccountsCollapsed(boolean isMemberAccountsCollapsed) {
			this.isMemberAccountsCollapsed = isMemberAccountsCollapsed;
			return this;
		}

		public MemberBuilder withIsPrivateBalance(boolean isPrivateBalance) {
			this.isPrivateBalance = isPrivateBalance;
			return this;
		}

		public MemberBuilder withName(String name) {
			this.name = name;
			return this;
		}

		public MemberBuilder withOrderIndex(int orderIndex) {
			this.orderIndex = orderIndex;
			return this;
		}

		public MemberBuilder withTableId(@NonNull String tableId) {
			this.tableId = tableId;
			return this;
		}
	}
}
