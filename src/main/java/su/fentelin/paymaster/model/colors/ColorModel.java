/*
 * Immutable Room row for one color entry, keyed by a string id, with a color string and a long
 * order index. It implements Orderable and can travel through an Android Parcel. writeToParcel and
 * the Parcel constructor must handle the three fields in the same order: id, color, order index.
 * Changes go through toBuilder or withOrder, and each returns a new instance instead of altering
 * this one.
 */
package su.fentelin.paymaster.model.colors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

import ordering.Orderable;

import org.jetbrains.annotations.NotNull;

@Entity
public class ColorModel implements Orderable, Parcelable {

	@ColumnInfo(name = "hexcolor_id")
	@PrimaryKey
	@NotNull
	public final String id;

	@ColumnInfo(name = "hexcolor_color")
	public final String color;

	@ColumnInfo(name = "hexcolor_order_index")
	public final long orderIndex;

	@Ignore
	protected ColorModel(Parcel in) {
		// Throws NullPointerException at once if the parcel holds a null id, because id is the
		// non-null primary key. The reads must keep writeToParcel's order.
		id = Objects.requireNonNull(in.readString());
		color = in.readString();
		orderIndex = in.readLong();
	}

	public ColorModel(@NotNull String id, String color, long orderIndex) {
		this.id = id;
		this.color = color;
		this.orderIndex = orderIndex;
	}

	public String getColor() {
		return color;
	}

	@NonNull
	public String getId() {
		return id;
	}

	/**
	 * Widens the stored long to double, so an index of 5 comes back as 5.0.
	 */
	public double getOrderIndex() {
		return orderIndex;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ColorModel that = (ColorModel) o;
		return Double.compare(that.orderIndex, orderIndex) == 0 && id.equals(that.id) &&
				Objects.equals(color, that.color);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal instances get equal hashes.
		return Objects.hash(id, color, orderIndex);
	}

	/**
	 * The Builder constructor is private, so this is the only shown way to get a builder. It
	 * starts from a copy of all three fields, and build() on it unchanged gives an equal instance.
	 */
	public Builder toBuilder() {
		return new Builder(id).withColor(color)
				.withOrderIndex(orderIndex);
	}

	@Override
	public Orderable withOrder(long order) {
		// Only the order changes in the fresh instance; id and color are carried over.
		return new ColorModel(id, color, order);
	}

	@Override
	public long getOrder() {
		return orderIndex;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(color);
		dest.writeLong(orderIndex);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ColorModel> CREATOR = new Creator<ColorModel>() {
		@Override
		public ColorModel createFromParcel(Parcel in) {
			return new ColorModel(in);
		}

		@Override
		public ColorModel[] newArray(int size) {
			return new ColorModel[size];
		}
	};

	public static final class Builder {
		private String color;
		private long orderIndex;
		@NotNull
		private String id;

		private Builder(@NotNull String id) {
			this.id = id;
		}

		public ColorModel build() {
			return new ColorModel(id, color, orderIndex);
		}

		public Builder withColor(String color) {
			this.color = color;
			return this;
		}

		public Builder withId(String id) {
			this.id = id;
			return this;
		}

		public Builder withOrderIndex(long orderIndex) {
			this.orderIndex = orderIndex;
			return this;
		}
	}
}
