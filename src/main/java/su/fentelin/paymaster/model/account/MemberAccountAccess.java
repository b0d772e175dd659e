/*
 * Pairs a family member, whose fields Room embeds as columns, with one account id and a not-sync
 * flag. It answers whether that member has working access to a given account.
 */
package su.fentelin.paymaster.model.account;

import androidx.room.Embedded;

import su.fentelin.paymaster.model.family.Member;

public class MemberAccountAccess {

    @Embedded
    private final Member member;

    private final String accountId;

    private final boolean notSync;

    public MemberAccountAccess(Member member, String accountId, boolean notSync) {
        this.member = member;
        this.accountId = accountId;
        this.notSync = notSync;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getColor() {
        return member.getIcon().color();
    }

    public Member getMember() {
        return member;
    }

    /**
     * True only for a non-null id equal to the stored one while the pair is synced. A null
     * argument returns false before equals is reached.
     */
    public boolean isHasAccess(String accountId) {
        return accountId != null  && accountId.equals(this.accountId) && !notSync;
    }

    public boolean isNotSync() {
        return notSync;
    }

}
