/*
 * Makes a category the purpose of a transaction. It supplies the category title, forces amounts to
 * the sign its category type implies, and rebuilds a transaction with that category and a matching
 * transaction type.
 */
package su.fentelin.paymaster.model.category;

import java.math.BigDecimal;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionPurpose;
import su.fentelin.paymaster.model.TransactionType;

public class CategoryTransactionPurpose implements TransactionPurpose {

    public final Category category;

    public CategoryTransactionPurpose(Category category) {
        this.category = category;
    }

    @Override
    public String getTitle() {
        return category.getTitle();
    }

    @Override
    public BigDecimal sign(BigDecimal value) {
        CategoryType categoryType = category.getType();
        // Expense makes any positive value negative and leaves zero or negatives alone; every
        // other type flips negatives to positive. Example: 50 under EXPENSE gives -50, and -50
        // under any other type gives 50.
        if (categoryType == CategoryType.EXPENSE) {
            return value.compareTo(BigDecimal.ZERO) > 0 ? value.negate() : value;
        } else {
            return value.compareTo(BigDecimal.ZERO) < 0 ? value.negate() : value;
        }
    }

    @Override
    public Transaction updatePurpose(Transaction transaction) {
        TransactionType transactionType;
        if (category.getType() == CategoryType.EXPENSE) {
            transactionType = TransactionType.EXPENSES;
        } else {
            // Every category type other than EXPENSE maps to INCOMES.
            transactionType = TransactionType.INCOMES;
        }
        // The builder starts from the given transaction; only category and type are set here.
        return new Transaction.Builder(transaction).setCategory(category).setType(transactionType).build();
    }
}
