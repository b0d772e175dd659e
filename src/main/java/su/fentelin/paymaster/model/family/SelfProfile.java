/*
 * Room entity with one immutable, non-null string id as its primary key.
 */
package su.fentelin.paymaster.model.family;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class SelfProfile {

	@NonNull
	@PrimaryKey
	public final String id;

	public SelfProfile(@NonNull String id) {
		this.id = id;
	}
}
