/*
 * Immutable pair of a member id and a category type, with no logic of its own.
 */
package su.fentelin.paymaster.model.category;

import su.fentelin.paymaster.model.CategoryType;

public class DeletedCategories {

    public final String memberId;
    public final CategoryType categoryType;

    public DeletedCategories(String memberId, CategoryType categoryType) {
        this.memberId = memberId;
        this.categoryType = categoryType;
    }

}
