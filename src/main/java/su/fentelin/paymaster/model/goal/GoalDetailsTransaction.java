/*
 * Mutable contract for an item with an amount, code, date and title, an optional Icon2 and an
 * optional link to its Transaction. Amount and code are plain strings, so any formatting is left
 * to implementations or callers.
 */
package su.fentelin.paymaster.model.goal;

import java.util.Date;

import app.budget.icon.Icon2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.fentelin.paymaster.model.Transaction;

public interface GoalDetailsTransaction {

    @NotNull
    String getAmount();

    @NotNull
    String getCode();

    @NotNull
    Date getDate();

    @Nullable
    Icon2 getIcon();

    @NotNull
    String getTitle();

    @Nullable
    Transaction getTransaction();

    void setAmount(@NotNull String amount);

    void setCode(@NotNull String code);

    void setDate(@NotNull Date date);

    void setIcon(@Nullable Icon2 icon);

    void setTitle(@NotNull String title);

    void setTransaction(@Nullable Transaction transaction);
}
