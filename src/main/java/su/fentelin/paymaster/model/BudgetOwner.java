/*
 * Contract for objects owning one Budget: an identifier, the budget itself, its member sync
 * entries and the sources feeding it.
 */
package su.fentelin.paymaster.model;

import java.util.List;

import common.Identifiable;

import su.fentelin.paymaster.model.budget.SyncBudgetWithMembers;

public interface BudgetOwner extends Identifiable {

    @Override
    Object getIdentifier();

    Budget getBudget();

    List<SyncBudgetWithMembers> getSyncBudgetWithMembers();

    List<? extends BudgetSource> getSources();

}
