/*
 * Declares the store of family members, the own profile, and the purchases, accounts, categories
 * and transactions tied to members. Almost every method is abstract and left to the
 * implementation. The concrete ones use only those abstract calls. updateMemberIds and
 * mergeMembers look members up with findMemberById, then write back through updateMember or delete
 * through deleteMemberByKey. isEmptyTransactional combines countMembers with getSelfProfile.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;
import java.util.List;
import su.fentelin.paymaster.api.paymaster.Purchase;
import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.family.SelfProfile;

/**
 * Family members and the own profile. The ...Transactional methods and the id rewrites run as one
 * transaction in the implementation.
 */
public abstract class MemberDaoBase {
    public abstract int maxOrderIndex();

    public abstract Member findMemberById(String id);

    public abstract List listIconColors();

    public abstract List<Member> loadAllMembers();

    public abstract List<Purchase> listUnsyncedPurchases();

    public abstract SelfProfile getSelfProfile();

    /**
     * Only forwards to getSelfProfile, so any difference between the two comes from an override.
     */
    public SelfProfile getSelfProfileTransactional() {
        return getSelfProfile();
    }

    public abstract void updateMembers(List<Member> members);

    public abstract void updateMember(Member member);

    public abstract int countMembers();

    public abstract void deleteMemberByKey(String key);

    public abstract void deleteAccountsByMemberId(String memberId);

    /**
     * An unknown oldId changes nothing. A found member gets newId and the id-synced flag before
     * updateMember writes it back, so a rewrite here always marks the id as synced.
     */
    public void updateMemberIds(String oldId, String newId) {
        Member member = findMemberById(oldId);
        if (member != null) {
            member.setId(newId);
            member.setIdSynced(true);
            updateMember(member);
        }
    }

    public abstract void deleteCategoriesByMemberId(String memberId);

    public abstract void deleteTransactionsByMemberId(String memberId);

    public abstract void deleteMembersCreatedBefore(long syncTimestamp);

    public abstract Flow<List<Member>> observeMemberById(String id);

    public abstract void insertPurchases(List<Purchase> purchases);

    public abstract void insertMember(Member member);

    public abstract void insertMembers(List<Member> members);

    public abstract void replaceSelfProfiles(List<SelfProfile> selfProfiles);

    public abstract void insertSelfProfile(SelfProfile profile);

    /**
     * True only when countMembers is 0 and no own profile is stored. One stored member, or a
     * profile alone, makes it false.
     */
    public boolean isEmptyTransactional() {
        return countMembers() == 0 && getSelfProfile() == null;
    }

    public abstract int countMembersWithoutId();

    public abstract Flow<List<Member>> observeAllMembers();

    public abstract List<String> listNonEmptyMemberIds();

    public abstract List<Member> listAllMembers();

    public abstract Member findMemberWithoutId(String tableId);

    public abstract Flow<List<Member>> observeSyncedMembers();

    public abstract Flow<List<Member>> observeMembersNotSyncedFor(String accountId);

    public abstract List<String> listSyncedMemberIds();

    public abstract List<Member> listSyncedMembers();

    public abstract void deleteAllMembers();

    public abstract void deleteAllSelfProfiles();

    /**
     * Returns false when either id is unknown or both resolve to the same row by tableId, as with
     * mergeMembers("a", "a"). Otherwise only the source row is deleted by its tableId and true is
     * returned; the destination member is read but not written here.
     */
    public boolean mergeMembers(String srcId, String dstId) {
        Member src = findMemberById(srcId);
        Member dst = findMemberById(dstId);
        if (src == null || dst == null || src.getTableId().equals(dst.getTableId())) {
            return false;
        }
        deleteMemberByKey(src.getTableId());
        return true;
    }
}
