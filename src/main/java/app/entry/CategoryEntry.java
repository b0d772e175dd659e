package app.entry;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.family.Member;

/**
 * A category of a report row, with the member whose category it is (null for the user's own).
 */
public class CategoryEntry {
    public final Category category;
    public final Member member;
    public final boolean disabled;

    public CategoryEntry(Category category, Member member, boolean disabled) {
        this.category = category;
        this.member = member;
        this.disabled = disabled;
    }

    public Category getCategory() {
        return category;
    }
}
