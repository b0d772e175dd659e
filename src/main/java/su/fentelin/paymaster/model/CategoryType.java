/*
 * Tells expense and income categories apart by a stable integer id. findById returns null for an
 * id matching neither, and other flips the type.
 */
package su.fentelin.paymaster.model;

public enum CategoryType {

    EXPENSE(0),
    INCOME(1);

    public final int id;

    CategoryType(int id) {
        this.id = id;
    }

    public CategoryType other() {
        return this == EXPENSE ? INCOME : EXPENSE;
    }

    public static CategoryType findById(int id) {
        for(CategoryType t: values()) {
            if(t.id == id) return t;
        }
        return null;
    }

}
