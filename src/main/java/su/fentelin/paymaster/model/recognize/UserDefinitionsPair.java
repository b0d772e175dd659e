/*
 * Room row linking a character string to a target string, tagged with a type that the two
 * factories set to account or category.
 */
package su.fentelin.paymaster.model.recognize;

import androidx.room.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * Keyed on chars plus target only, so one chars value may map to many targets, but the same pair
 * cannot exist with two types.
 */
@Entity(primaryKeys = {"chars", "target"}, tableName = "user_definitions_pair")
public class UserDefinitionsPair {

    @NotNull
    public final String chars;
    @NotNull
    public final String target;
    public final String type;

    public UserDefinitionsPair(@NotNull String chars, @NotNull String target, String type) {
        this.chars = chars;
        this.target = target;
        this.type = type;
    }

    public static UserDefinitionsPair account(String chars, String target) {
        return new UserDefinitionsPair(chars, target, "account");
    }

    public static UserDefinitionsPair category(String chars, String target) {
        return new UserDefinitionsPair(chars, target, "category");
    }
}
