/*
 * Holds a category with its optional parent, read by Room from one row whose columns are prefixed
 * child_ and parent_.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.PrimaryKey;

import app.category.BlankChecker;

public class CategoryWithParent {

    @PrimaryKey
    @NonNull
    public String id;
    @Embedded(prefix = "child_")
    public Category category;
    @Embedded(prefix = "parent_")
    @Nullable
    public Category parent;

    public CategoryWithParent(Category category, @Nullable String parentId) {
        this.id = category.getId();
        this.category = category;
    }

    public CategoryWithParent(Category category) {
        this.id = category.getId();
        this.category = category;
    }

    public CategoryWithParent(Category category, @Nullable Category parent) {
        this.id = category.getId();
        this.category = category;
        // A parent whose id is blank is dropped, leaving parent null.
        if(parent != null && !BlankChecker.isBlank(parent.getId())) {
            this.parent = parent;
        }
    }

    /**
     * With no parent the category counts as its own parent, so a top-level category returns itself
     * here and its own id from getParentId.
     */
    public Category getParent() {
        return this.parent == null ? category : parent;
    }

    public String getParentId() {
        return this.parent == null ? category.getId() : parent.getId();
    }

}
