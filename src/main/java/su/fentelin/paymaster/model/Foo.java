/*
 * Room entity for the table "Foo" that has only a non-null string primary key, readable both
 * through the public field and through the getter.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Foo")
public class Foo {
	@NonNull
	@PrimaryKey
	public String id;

	@NonNull
	public String getId() {
		return id;
	}
}
