package categories;

import su.fentelin.paymaster.model.Category;

/**
 * A category row of the filter screen with whether the filter leaves it out.
 */
public class CategoryEntry {
    public Category category;
    public boolean disabled;
}
