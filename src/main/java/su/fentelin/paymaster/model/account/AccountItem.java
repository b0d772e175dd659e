/*
 * Marks a Compose-stable item that may carry an account or none.
 */
package su.fentelin.paymaster.model.account;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.Nullable;

import su.fentelin.paymaster.model.Account;

@Stable
public interface AccountItem {
    @Nullable Account getAccount();
}
