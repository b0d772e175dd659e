/*
 * Holds a single compile-time int constant whose value is 11.
 */
package su.fentelin.paymaster.api.paymaster.vo.family;

public final class FamilyClientTaskDataKt {

    public static final int versionFamilyClientTaskData = 11;
}
