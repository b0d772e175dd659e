/*
 * Indexes a flat category list into parent-child lookups, first mapping each id to its category
 * and then walking the list once more. A child whose parent id is not in the list is left out of
 * both child maps but still appears in idsLinks.
 */
package su.fentelin.paymaster.model;

import androidx.collection.ArrayMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CategoriesPack {

    public final List<Category> categories;
    public final ArrayMap<String, Set<String>> ids;
    public final ArrayMap<String, Set<Category>> childs;
    public final ArrayMap<String, Category> idsLinks;

    public CategoriesPack(List<Category> categories) {
        this.categories = categories;
        ids = new ArrayMap<>();
        childs = new ArrayMap<>();
        idsLinks = new ArrayMap<>();
        ArrayMap<String, Category> idsLinksInvert = new ArrayMap<>();
        for (Category category : categories) {
            idsLinksInvert.put(category.getId(), category);
        }
        for (Category category : categories) {
            String parentId = category.getParentId();
            if (parentId != null) {
                Category parent = idsLinksInvert.get(parentId);
                if (parent != null) {
                    // Child ids are grouped under the parent's content id, child objects under the
                    // parent's plain id; a category B with parentId "a" lands in childs under "a"
                    // and in ids under A's content id.
                    Set<String> categories1 = ids.get(parent.getContentId());
                    Set<Category> childs1 = childs.get(parentId);
                    if (childs1 == null) {
                        childs1 = new HashSet<>();
                    }
                    childs1.add(category);
                    childs.put(parentId, childs1);
                    if (categories1 == null) {
                        categories1 = new HashSet<>();
                    }
                    categories1.add(category.getId());
                    ids.put(parent.getContentId(), categories1);
                }
            }
            String contentId = category.getContentId();
            // A later category with the same content id overwrites an earlier one, and every
            // icon-less category shares the empty content id.
            idsLinks.put(contentId, category);
        }
    }
}
