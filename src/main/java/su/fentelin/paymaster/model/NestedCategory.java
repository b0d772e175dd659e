/*
 * Stores a Category under an owner as a Room row, with the category's fields flattened into
 * columns prefixed "category_", and passes the same three values through Android Parcels. Room
 * builds rows with the no-argument constructor and setters, because both other constructors carry
 * @Ignore. Equality and hashing use only the owner and the category, never the id. Two rows with
 * different ids but the same owner and category therefore compare equal.
 */
package su.fentelin.paymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "NestedCategory")
public class NestedCategory implements BudgetSource, Parcelable {
    @NonNull
    @PrimaryKey
    private String id;
    private String ownerId;

    @Embedded(prefix = "category_")
    private Category category;

    public NestedCategory() {
    }

    @Ignore
    public NestedCategory(@NonNull String id, String ownerId, Category category) {
        this.id = id;
        this.ownerId = ownerId;
        this.category = category;
    }

    /**
     * Derives the key by plain concatenation with no separator: owner "u1" with category id "42"
     * gives id "u142".
     */
    @Ignore
    public NestedCategory(String ownerId, @NonNull Category category) {
        this.id = ownerId + category.getId();
        this.ownerId = ownerId;
        this.category = category;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, ownerId, then category.
     * Changing one order without the other assigns values to the wrong fields.
     */
    protected NestedCategory(Parcel in) {
        id = in.readString();
        ownerId = in.readString();
        category = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Creator<NestedCategory> CREATOR = new Creator<NestedCategory>() {
        @Override
        public NestedCategory createFromParcel(Parcel in) {
            return new NestedCategory(in);
        }

        @Override
        public NestedCategory[] newArray(int size) {
            return new NestedCategory[size];
        }
    };

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(ownerId);
        dest.writeParcelable(category, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NestedCategory that = (NestedCategory) o;

        if (!getOwnerId().equals(that.getOwnerId())) return false;
        return getCategory().equals(that.getCategory());
    }

    @Override
    public int hashCode() {
        int result = getOwnerId().hashCode();
        result = 31 * result + getCategory().hashCode();
        return result;
    }

    /**
     * Returns the embedded category's content id, not this row's id, so the result depends only on
     * the category.
     */
    @Override
    public String getBudgetSourceId() {
        return category.getContentId();
    }
}
