/*
 * Stores a user category as a Room row and a Parcelable, and links categories into a tree through
 * parentId. A category has two identities: its row id, and a content id built from title, icon
 * color and icon image that groups look-alike categories across different ids. Static accessors
 * expose private fields to the nested CategoryBuilder, which copies a category and rebuilds it
 * through the full constructor. Only some fields survive parcelling; the rest come back at their
 * defaults.
 */
package su.fentelin.paymaster.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;
import java.util.UUID;

import app.budget.icon.AppColor;
import app.budget.icon.Icon2;

@Entity(
        tableName = Category.TABLE_NAME
)
public class Category implements Comparable<Category>, Parcelable {

    public final static String TABLE_NAME = "Category";

    public final static String DELETED_CATEGORIES = "deleted_categories";

    /**
     * Starts as EXPENSE on the no-argument path; the other constructors overwrite it with whatever
     * type they are given.
     */
    private CategoryType type = CategoryType.EXPENSE;

    @Embedded
    private Icon2 icon;

    @ColumnInfo(name = "orderIndex")
    private long orderIndex;

    private String title;

    @NonNull
    @PrimaryKey
    private String id;
    private String originalId;

    private boolean external;
    private boolean importProject;

    private boolean showChildren;

    private boolean indelible;

    private String memberId;

    private String parentId;

    /**
     * Not stored by Room; set through the builder, the setter or a parcel.
     */
    @Ignore
    private boolean hasChildren;

    /**
     * Not stored by Room and final: the two id-taking constructors receive it, while the parcel
     * and no-argument constructors fix it at true.
     */
    @Ignore
    private final boolean show;

    /**
     * These package-level static accessors let CategoryBuilder read private fields that have no
     * public getter.
     */
    static Icon2 getIcon2(Category category) {
        return category.icon;
    }

    static String getTitle2(Category category) {
        return category.title;
    }

    static boolean getExternal(Category category) {
        return category.external;
    }

    static boolean getImportProject(Category category) {
        return category.importProject;
    }

    static boolean getHasChildren(Category category) {
        return category.hasChildren;
    }

    static String getId2(Category category) {
        return category.id;
    }

    static String getMemberId2(Category category) {
        return category.memberId;
    }

    static long getOrderIndex2(Category category) {
        return category.orderIndex;
    }

    static String getOriginalId2(Category category) {
        return category.originalId;
    }

    static String getParentId2(Category category) {
        return category.parentId;
    }

    static CategoryType getType2(Category category) {
        return category.type;
    }

    static boolean getIndelible(Category category) {
        return category.indelible;
    }

    static boolean getShow(Category category) {
        return category.show;
    }

    static boolean getShowChildren(Category category) {
        return category.showChildren;
    }

    public static Category withParent(Category parent) {
        return parent;
    }

    /**
     * Zero for a null parent, otherwise a hash of title and icon only, so parents differing just
     * in id or order hash alike.
     */
    static int familyHashCode(Category parent) {
        if (parent == null) return 0;
        return Objects.hash(parent.title, parent.icon);
    }

    @Ignore
    public Category(@NonNull String id, Icon2 icon, String title, CategoryType type, long orderIndex, String memberId, String originalId, boolean external, boolean importProject, boolean showChildren, String parentId, boolean show) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.orderIndex = orderIndex;
        this.memberId = memberId;
        this.originalId = originalId;
        this.external = external;
        this.importProject = importProject;
        this.showChildren = showChildren;
        this.parentId = parentId;
        this.show = show;
    }

    @Ignore
    public Category( @NonNull String id, Icon2 icon, String title, CategoryType type, Category parent, long orderIndex, String memberId, boolean showChildren, boolean show) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.orderIndex = orderIndex;
        this.memberId = memberId;
        this.originalId = null;
        this.external = false;
        this.importProject = false;
        this.showChildren = showChildren;
        if (parent != null) {
            parentId = parent.id;
        }
        this.show = show;
    }

    @Ignore
    public Category(Icon2 icon, String title, CategoryType type, @Nullable Category parent) {
        // A new category gets a random UUID, order 0, no member, and shows its children.
        this(UUID.randomUUID().toString(), icon, title, type, parent, 0, null, true, true);
    }

    @Ignore
    protected Category(Parcel in) {
        id = Objects.requireNonNull(in.readString());
        icon = in.readParcelable(Icon2.class.getClassLoader());
        title = in.readString();
        orderIndex = in.readLong();
        hasChildren = in.readByte() != 0;
        type = CategoryType.values()[in.readInt()];
        show = true;
    }

    /**
     * Room's constructor; show is ignored by Room and final, so it is fixed here.
     */
    public Category() {
        show = true;
    }

    public int getIconDrawable(Context context) {
        return getIcon().getIconRes(context);
    }

    public int getIconColor(Context context, boolean grayExternal) {
        // Gray for import-project categories, and for external ones only when grayExternal is set;
        // an external category with grayExternal false keeps its own icon color.
        return !importProject && (!isExternal() || !grayExternal) ? getIcon().color() : Color.parseColor(AppColor.GRAY.getHexColor());
    }

    public int getIconColor(Context context) {
        // Same as the two-argument form with grayExternal always true.
        return !importProject && !isExternal() ? getIcon().color() : Color.parseColor(AppColor.GRAY.getHexColor());
    }

    public boolean childOf(Category parent) {
        // Matches the parent's id or its originalId, so a link made against either still holds;
        // always false when this category has no parent. The parent argument must be non-null.
        return parentId != null && (
                Objects.equals(parentId, parent.id) ||
                Objects.equals(parentId, parent.originalId)
        );
    }

    public boolean relativesWith(Category parent) {
        // Sibling test: both parentIds must be non-null and equal, so a subcategory compared with
        // itself returns true.
        return parent.getParentId() != null && parentId != null
                && Objects.equals(parentId, parent.getParentId());
    }

    @Deprecated
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @Deprecated
    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public Icon2 getIcon() {
        return icon;
    }

    public void setIcon(Icon2 icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same field as getOrderIndex and setOrderIndex.
     */
    public long getOrder() {
        return orderIndex;
    }

    public void setOrder(long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public long getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isSubCategory() {
        return parentId != null;
    }

    public boolean isShowChildren() {
        return showChildren;
    }

    public void setShowChildren(boolean showChildren) {
        this.showChildren = showChildren;
    }

    public CategoryType getType() {
        return type;
    }

    public void setType(CategoryType type) {
        this.type = type;
    }

    @Nullable
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public int compareTo(@NonNull Category o) {
        // Ascending by orderIndex through the difference cast to int; order 3 against 5 gives -2.
        return (int) (orderIndex - o.orderIndex);
    }

    public String getContentId() {
        // Without an icon every category shares the empty content id.
        if (getIcon() == null) {
            return "";
        }
        // Joins title, color and image name with no separator: title "Food", color 12 and image
        // CART give "Food12CART", and a null title adds the text null.
        return title + icon.color + icon.image.name();
    }

    public String getNotContentId() {
        return id;
    }

    public String getTypeContentId() {
        // A null type counts as EXPENSE, so its key matches that of an explicit EXPENSE category.
        CategoryType type = this.type;
        if (type == null) {
            type = CategoryType.EXPENSE;
        }
        return getContentId() + type.id;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean isImportProject() {
        return importProject;
    }

    public void setImportProject(boolean importProject) {
        this.importProject = importProject;
    }

    public boolean isIndelible() {
        return indelible;
    }

    public void setIndelible(boolean indelible) {
        this.indelible = indelible;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Category category = (Category) o;
        // Ignores indelible and show. hashCode uses a subset of these fields, leaving out
        // showChildren and parentId, so equal categories still hash alike.
        return orderIndex == category.orderIndex && hasChildren == category.hasChildren
                && external == category.external && importProject == category.importProject
                && Objects.equals(id, category.id) && Objects.equals(icon, category.icon)
                && Objects.equals(title, category.title) && type == category.type
                && Objects.equals(memberId, category.memberId) && Objects.equals(originalId, category.originalId)
                && Objects.equals(showChildren, category.showChildren) && Objects.equals(parentId, category.parentId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, icon, title, type, orderIndex, hasChildren, memberId, originalId, external, importProject);
    }

    @NonNull
    @Override
    public String toString() {
        return "Category{" +
                "id='" + id + '\'' +
                ", icon=" + icon +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", order=" + orderIndex +
                '}';
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; only these six fields travel, and type must be
        // non-null because its ordinal is written.
        dest.writeString(id);
        dest.writeParcelable(icon, flags);
        dest.writeString(title);
        dest.writeLong(orderIndex);
        dest.writeByte((byte) (hasChildren ? 1 : 0));
        dest.writeInt(type.ordinal());
    }

    public CategoryBuilder toBuilder() {
        return new CategoryBuilder(this);
    }

    public static final class CategoryBuilder {
        private String id;
        private Icon2 icon;
        private String title;
        private CategoryType type;
        private long orderIndex;
        private boolean hasChildren;
        private String memberId;
        private String originalId;
        private boolean external;
        private boolean importProject;
        private boolean showChildren;
        private String parentId;
        private boolean indelible;
        private boolean show;

        /**
         * A fresh builder leaves id and type null and every flag false until set.
         */
        public CategoryBuilder() {
        }

        /**
         * Copies every field, including the Room-ignored hasChildren and show.
         */
        public CategoryBuilder(@NonNull Category category) {
            id = getId2(category);
            icon = getIcon2(category);
            title = getTitle2(category);
            type = getType2(category);
            orderIndex = getOrderIndex2(category);
            hasChildren = getHasChildren(category);
            memberId = getMemberId2(category);
            originalId = getOriginalId2(category);
            external = getExternal(category);
            importProject = getImportProject(category);
            showChildren = getShowChildren(category);
            parentId = getParentId2(category);
            indelible = getIndelible(category);
            show = getShow(category);
        }

        public CategoryBuilder withId(@NonNull String id) {
            this.id = id;
            return this;
        }

        public CategoryBuilder withIcon(@NonNull Icon2 icon) {
            this.icon = icon;
            return this;
        }

        public CategoryBuilder withTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public CategoryBuilder withType(@NonNull CategoryType type) {
            this.type = type;
            return this;
        }

        public CategoryBuilder withOrderIndex(long orderIndex) {
            this.orderIndex = orderIndex;
            return this;
        }

        public CategoryBuilder withHasChildren(boolean hasChildren) {
            this.hasChildren = hasChildren;
            return this;
        }

        public CategoryBuilder withMemberId(@Nullable String memberId) {
            this.memberId = memberId;
            return this;
        }

        public CategoryBuilder withOriginalId(String originalId) {
            this.originalId = originalId;
            return this;
        }

        public CategoryBuilder withExternal(boolean external) {
            this.external = external;
            return this;
        }

        public CategoryBuilder withImportProject(boolean importProject) {
            this.importProject = importProject;
            return this;
        }

        public CategoryBuilder withShowChildren(boolean showChildren) {
            this.showChildren = showChildren;
            return this;
        }

        public CategoryBuilder withParentId(@Nullable String parentId) {
            this.parentId = parentId;
            return this;
        }

        public CategoryBuilder withIndelible(boolean indelible) {
            this.indelible = indelible;
            return this;
        }

        public CategoryBuilder withShow(boolean show) {
            this.show = show;
            return this;
        }

        public Category build() {
            // Goes through the full constructor, then sets the two fields that constructor does
            // not take.
            Category category = new Category(this.id, this.icon, this.title, this.type, this.orderIndex, this.memberId, this.originalId, this.external, this.importProject, this.showChildren, this.parentId, this.show);
            category.setIndelible(this.indelible);
            category.setHasChildren(this.hasChildren);
            return category;
        }
    }


}
