/*
 * Tracks one CategoryViewModel at a time and keeps its selected flag in step. select moves or
 * toggles the selection. trySplit swaps the tracked model for another whose category matches by
 * content id or id. clearSelection unsets the flag and forgets the model.
 */
package app.category;

import su.fentelin.paymaster.model.Category;

import app.categories.CategoryViewModel;
import logging.Logger;

public class SplitCategoryTracker {

    private CategoryViewModel categoryViewModel;
    /**
     * When true, selecting the tracked model again flips its flag instead of keeping it set; the
     * no-argument constructor leaves this false.
     */
    private boolean allowToggle;

    public SplitCategoryTracker(boolean allowToggle) {
        this.allowToggle = allowToggle;
    }

    public SplitCategoryTracker() {
        this.allowToggle = false;
    }

    public void clearSelection() {
        if (categoryViewModel != null) {
            categoryViewModel.selected.set(false);
        }
        categoryViewModel = null;
    }

    public boolean trySplit(CategoryViewModel current) {
        Logger.debug("split transaction, categoryViewModel: %s", categoryViewModel);
        if (categoryViewModel == null) {
            return false;
        }
        Category first = (Category) categoryViewModel.category.get();
        Category second = (Category) current.category.get();
        Logger.debug("split transaction: %s, %s", first == null ? "null" : first.getContentId(), second == null ? "null" : second.getContentId());
        if (first == null) {
            return false;
        }
        if (second == null) {
            return false;
        }
        // Either id match is enough; on a match the tracked model changes, but no selected flag is
        // touched.
        boolean result1 = BlankChecker.isEqual(first.getContentId(), second.getContentId());
        boolean result2 = BlankChecker.isEqual(first.getId(), second.getId());
        if (result2 || result1) {
            categoryViewModel = current;
        }
        return result2 || result1;
    }

    public void select(CategoryViewModel currentCategory) {
        if (categoryViewModel != null) {
            if (currentCategory.equals(categoryViewModel) && allowToggle) {
                boolean selection = categoryViewModel.selected.get();
                categoryViewModel.selected.set(!selection);
            } else {
                categoryViewModel.selected.set(false);
                currentCategory.selected.set(true);
            }
        } else {
            currentCategory.selected.set(true);
        }
        // The chosen model is tracked even when a toggle has just turned its flag off.
        categoryViewModel = currentCategory;
    }
}
