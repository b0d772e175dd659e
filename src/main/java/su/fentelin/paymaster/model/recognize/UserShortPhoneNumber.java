/*
 * Room row holding a single phone number string, which is its primary key, so each number is
 * stored at most once.
 */
package su.fentelin.paymaster.model.recognize;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "user_short_phone_numbers_list")
public class UserShortPhoneNumber {

    @PrimaryKey
    @NotNull
    public final String number;

    public UserShortPhoneNumber(@NotNull String number) {
        this.number = number;
    }
}
