/*
 * Room query result that embeds a sync_budget row and loads the members whose
 * member_entity_table_id equals its memberId. It can also cross a Parcel. Writing stores budgetId,
 * memberId, then the member list. Reading rebuilds a new SyncBudget from the two strings in that
 * same order, then the list.
 */
package su.fentelin.paymaster.model.budget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.Relation;

import java.util.List;

import su.fentelin.paymaster.model.family.Member;

public class SyncBudgetWithMembers implements Parcelable {

    @Embedded
    public SyncBudget syncBudget;
    @Relation(
            entity = Member.class,
            parentColumn = "memberId",
            entityColumn = "member_entity_table_id"
    )
    public List<Member> members;


    /**
     * Restores the embedded budget and its members.
     */
    @Ignore
    protected SyncBudgetWithMembers(Parcel in) {
        this.syncBudget = new SyncBudget(in.readString(), in.readString());
        // A null list written by writeTypedList comes back as null rather than empty.
        this.members = in.createTypedArrayList(Member.CREATOR);
    }

    public SyncBudgetWithMembers() { }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the budget, then members; this must stay in step with the read in the Parcel constructor.
        dest.writeString(this.syncBudget.budgetId);
        // syncBudget must be set before parceling, since both of its ids are read here.
        dest.writeString(this.syncBudget.memberId);
        dest.writeTypedList(this.members);
    }

    public static final Creator<SyncBudgetWithMembers> CREATOR = new Creator<>() {
        @Override
        public SyncBudgetWithMembers createFromParcel(Parcel in) {
            return new SyncBudgetWithMembers(in);
        }

        @Override
        public SyncBudgetWithMembers[] newArray(int size) {
            return new SyncBudgetWithMembers[size];
        }
    };
}
