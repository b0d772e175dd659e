package tag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

import app.budget.icon.Icon2;
import su.fentelin.paymaster.model.account.SeparatorListItemType;

/**
 * A tag: a row of the Tag table, and the same columns embedded in a transaction under tag_ to
 * tag5_ and in a nested tag under tab_. ENTITY rows are real tags; the other types are list
 * separators.
 */
@Entity(tableName = "Tag")
public class Tag2 implements Parcelable {
    @NonNull
    @PrimaryKey
    private final String id;

    private final String title;

    @Embedded
    private final Icon2 icon;

    @ColumnInfo(name = "order_index")
    private final long orderIndex;

    @ColumnInfo(name = "tag_list_item_type")
    private final SeparatorListItemType tagListItemType;

    private final String parent;

    /** Shown under the title in a selectable tag list; none unless set. */
    @Ignore
    public String description;

    /** Whether the row shows a check mark instead of the badge, and whether it is ticked. */
    @Ignore
    public boolean checkable;

    @Ignore
    public boolean checked;

    @Ignore
    private boolean highlighted;

    public Tag2(@NonNull String id, String title, Icon2 icon, long orderIndex, SeparatorListItemType tagListItemType, String parent) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.orderIndex = orderIndex;
        this.tagListItemType = tagListItemType;
        this.parent = parent;
    }

    /**
     * A tag at the top level, with no parent.
     */
    @Ignore
    public Tag2(@NonNull String id, String title, Icon2 icon, long orderIndex, SeparatorListItemType tagListItemType) {
        this(id, title, icon, orderIndex, tagListItemType, null);
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    /** The key the filters and transactions know the tag by: its title, colour and image. */
    public String getContentId() {
        return title + (icon == null ? "" : icon.color + icon.image.name());
    }

    public Icon2 getIcon() {
        return icon;
    }

    public long getOrderIndex() {
        return orderIndex;
    }

    public SeparatorListItemType getTagListItemType() {
        return tagListItemType;
    }

    public String getParent() {
        return parent;
    }

    /** Whether the list shows the title in the accent colour. */
    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isEmpty() {
        return tagListItemType != SeparatorListItemType.ENTITY;
    }

    public Tag2 withOrder(long orderIndex) {
        return new Tag2(id, title, icon, orderIndex, tagListItemType, parent);
    }

    /**
     * Hash over what a family member sees of the tag, its title and icon; a null tag hashes to 0.
     */
    public static int hashOf(Tag2 tag) {
        return tag == null ? 0 : Objects.hash(tag.title, tag.icon);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tag2 tag = (Tag2) o;
        return orderIndex == tag.orderIndex && id.equals(tag.id) && Objects.equals(title, tag.title)
                && Objects.equals(icon, tag.icon) && tagListItemType == tag.tagListItemType && Objects.equals(parent, tag.parent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, icon, orderIndex, tagListItemType, parent);
    }

    /** A tag chosen in a picker travels back to its screen in a result bundle. */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeParcelable(icon, flags);
        dest.writeLong(orderIndex);
        dest.writeString(tagListItemType == null ? null : tagListItemType.name());
        dest.writeString(parent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tag2> CREATOR = new Creator<Tag2>() {
        @Override
        public Tag2 createFromParcel(Parcel in) {
            String id = in.readString();
            String title = in.readString();
            Icon2 icon = in.readParcelable(Icon2.class.getClassLoader());
            long orderIndex = in.readLong();
            String type = in.readString();
            return new Tag2(id, title, icon, orderIndex, type == null ? null : SeparatorListItemType.valueOf(type), in.readString());
        }

        @Override
        public Tag2[] newArray(int size) {
            return new Tag2[size];
        }
    };
}
