/*
 * Batch store operations that insert, remove or update whole lists of items.
 */
package su.fentelin.paymaster.model;

import java.util.List;

public interface EntityModelSource<T> {
    void insert(List<T> accounts);

    void remove(List<T> accounts);

    void update(List<T> accounts);
}
