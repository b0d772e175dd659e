/*
 * Persists and queries funds, their operations, their member links and replenishment templates in
 * a Room database, mapping each row to a model object field by field. Every write follows the same
 * path: check that no suspending transaction is active, begin a transaction, run a prepared
 * statement, mark the transaction successful and end it, so a thrown exception rolls the write
 * back. Plain reads build a pooled query, bind its arguments, walk a cursor into model objects,
 * then close the cursor and release the query. Reactive reads return a Flow that runs the same
 * query again whenever one of its watched tables changes. Two methods hand back a raw Cursor that
 * the caller must close.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;

import kotlinx.coroutines.flow.Flow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.Fund;
import su.fentelin.paymaster.model.FundMember;
import su.fentelin.paymaster.model.FundOperation;
import su.fentelin.paymaster.model.FundReplenishmentTemplate;
import su.fentelin.paymaster.model.ReplenishmentTemplateFund;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.family.Member;

/**
 * All statements are built once in the constructor and reused through the shared database, so one
 * instance serves every call; string-typed decimals, enums and icon images pass through static
 * TypeConverters2 calls on the way in and out.
 */
public final class FundDaoImpl implements FundDao {
    /**
     * Every adapter, shared statement and query in this class runs against this one database, and
     * its transaction calls frame each write.
     */
    private final RoomDatabase database;

    /**
     * Writes whole Fund rows with INSERT OR REPLACE, so a fund whose id already exists replaces
     * the old row instead of failing.
     */
    private final EntityInsertionAdapter<Fund> fundInsertionAdapter;

    /**
     * Writes FundOperation rows with INSERT OR REPLACE, flattening the two optional currency pairs
     * into six columns.
     */
    private final EntityInsertionAdapter<FundOperation> operationInsertionAdapter;

    /**
     * Writes fund-to-member link rows; a repeated link replaces the old row instead of raising a
     * conflict.
     */
    private final EntityInsertionAdapter<FundMember> memberInsertionAdapter;

    /**
     * Writes template header rows (id, amount, currency, order) with INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter<FundReplenishmentTemplate> templateInsertionAdapter;

    /**
     * Writes the rows that tie a fund to a template together with its portion; a repeated pair
     * replaces the old row where the table's keys make it a conflict.
     */
    private final EntityInsertionAdapter<ReplenishmentTemplateFund> templateFundInsertionAdapter;

    /**
     * Deletes a Fund by id alone; none of the other Fund fields are bound.
     */
    private final EntityDeletionOrUpdateAdapter<Fund> fundDeletionAdapter;

    /**
     * Deletes an operation only when both its id and its fundId match the stored row.
     */
    private final EntityDeletionOrUpdateAdapter<FundOperation> operationDeletionAdapter;

    /**
     * Rewrites every column of an existing Fund located by id; a fund with no stored row changes
     * nothing.
     */
    private final EntityDeletionOrUpdateAdapter<Fund> fundUpdateAdapter;

    /**
     * Sets the portion of one fund inside one template, leaving its other template and fund rows
     * untouched.
     */
    private final SharedSQLiteStatement updatePortionStatement;

    /**
     * Removes every member link of one fund, for example before a new member set is inserted.
     */
    private final SharedSQLiteStatement deleteMembersByFundStatement;

    /**
     * Moves every fund that carries one separator type onto another type in a single statement.
     */
    private final SharedSQLiteStatement updateSeparatorTypeStatement;

    /**
     * Changes the separator type of a single fund found by its id.
     */
    private final SharedSQLiteStatement updateFundSeparatorStatement;

    /**
     * Empties the Fund table without touching operations, members or templates.
     */
    private final SharedSQLiteStatement deleteAllFundsStatement;

    /**
     * Removes every fund whose separator type is not 'ENTITY'.
     */
    private final SharedSQLiteStatement deleteNonEntityFundsStatement;

    /**
     * Removes all fund rows of one template while keeping the template header.
     */
    private final SharedSQLiteStatement deleteTemplateFundsStatement;

    /**
     * Empties the template header table; the template-fund rows are a separate table and are not
     * cleared here.
     */
    private final SharedSQLiteStatement deleteAllTemplatesStatement;

    /**
     * Removes a single template header by id.
     */
    private final SharedSQLiteStatement deleteTemplateStatement;

    /**
     * Only builds the adapters and statements here; no SQL runs until a method is called, and each
     * statement is compiled and reused through acquire and release.
     */
    public FundDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.fundInsertionAdapter = new EntityInsertionAdapter<Fund>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Nine placeholders in column order; bind below fills positions 1 to 9 in exactly
                // this order, so adding a column means changing both the text and the positions.
                return "INSERT OR REPLACE INTO `Fund` (`id`,`title`,`amount`,`currencyCode`,`separatorListItemType`,`orderIndex`,`createdAt`,`image`,`color`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, Fund value) {
                // Every nullable String column follows this pattern: a null value binds SQL NULL
                // rather than throwing, so nullability is decided by the table schema, not here.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                // Amount is kept as text produced by TypeConverters2, so decimals are stored
                // without a binary floating-point conversion; a null result binds NULL.
                String tmp = TypeConverters2.decimalToString(value.getAmount());
                if (tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tmp);
                }
                if (value.getCurrencyCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCurrencyCode());
                }
                // The separator enum is stored by its converted string, which is what the queries
                // comparing against 'ENTITY' rely on.
                String tmp_1 = TypeConverters2.separatorListItemTypeToString(value.getSeparatorListItemType());
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_1);
                }
                // orderIndex and createdAt are primitives and are bound directly, so they are
                // never NULL in rows written here.
                statement.bindLong(6, value.getOrderIndex());
                statement.bindLong(7, value.getCreatedAt());
                // getIcon() must not return null, because its image and color fields are read
                // right away; the icon is split into the image and color columns.
                Icon2 icon = value.getIcon();
                String tmp_2 = TypeConverters2.iconImageToString(icon.image);
                if (tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tmp_2);
                }
                // Color is copied as it stands, so a null color becomes a NULL column and reads
                // back as a null color in the icon.
                String tmpColor = icon.color;
                if (tmpColor == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, tmpColor);
                }
            }
        };
        this.operationInsertionAdapter = new EntityInsertionAdapter<FundOperation>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Thirteen placeholders: seven plain columns followed by base code, quote code and
                // price for the fund currency and then for the operation currency.
                return "INSERT OR REPLACE INTO `FundOperation` (`id`,`operationType`,`date`,`amount`,`price`,`reversed`,`fundId`,`fund_currency_baseCode`,`fund_currency_quoteCode`,`fund_currency_price`,`operation_currency_baseCode`,`operation_currency_quoteCode`,`operation_currency_price`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, FundOperation value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                String tmp = TypeConverters2.fundOperationTypeToString(value.getOperationType());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
                statement.bindLong(3, value.getDate());
                String tmp_1 = TypeConverters2.decimalToString(value.getAmount());
                if (tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp_1);
                }
                if (value.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPrice());
                }
                // The boolean is stored as 1 or 0; the readers below turn any nonzero value back
                // into true.
                statement.bindLong(6, value.getReversed() ? 1L : 0L);
                if (value.getFundId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getFundId());
                }
                // A null fund currency pair still has to fill its three slots, so the else branch
                // binds NULL to positions 8, 9 and 10; the readers then rebuild it as null.
                CurrencyPair fundCurrency = value.getFundCurrency();
                if (fundCurrency != null) {
                    if (fundCurrency.getBaseCode() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, fundCurrency.getBaseCode());
                    }
                    if (fundCurrency.getQuoteCode() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, fundCurrency.getQuoteCode());
                    }
                    if (fundCurrency.getPrice() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, fundCurrency.getPrice());
                    }
                } else {
                    // Leaving these positions unbound would keep values from an earlier row in the
                    // reused statement, so all three are set explicitly.
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
                // Same flattening as the fund pair, into positions 11 to 13; a null pair becomes
                // three NULLs.
                CurrencyPair operationCurrency = value.getOperationCurrency();
                if (operationCurrency != null) {
                    if (operationCurrency.getBaseCode() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, operationCurrency.getBaseCode());
                    }
                    if (operationCurrency.getQuoteCode() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, operationCurrency.getQuoteCode());
                    }
                    if (operationCurrency.getPrice() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, operationCurrency.getPrice());
                    }
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                }
            }
        };
        this.memberInsertionAdapter = new EntityInsertionAdapter<FundMember>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Only the two keys are stored, so a link row carries no data beyond which fund is
                // paired with which member.
                return "INSERT OR REPLACE INTO `fund_member` (`fundId`,`memberId`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, FundMember value) {
                if (value.getFundId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getFundId());
                }
                if (value.getMemberId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMemberId());
                }
            }
        };
        this.templateInsertionAdapter = new EntityInsertionAdapter<FundReplenishmentTemplate>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Template headers store only id, amount, currency and order; which funds belong
                // to the template lives in replenishment_template_fund.
                return "INSERT OR REPLACE INTO `FundReplenishmentTemplate` (`id`,`amount`,`currencyCode`,`orderIndex`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, FundReplenishmentTemplate value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                String tmp = TypeConverters2.decimalToString(value.getAmount());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
                if (value.getCurrencyCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCurrencyCode());
                }
                // orderIndex is a primitive and always bound as a number; getLastTemplate sorts on
                // it.
                statement.bindLong(4, value.getOrderIndex());
            }
        };
        this.templateFundInsertionAdapter = new EntityInsertionAdapter<ReplenishmentTemplateFund>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // The portion column holds each fund's share of the template as converted decimal
                // text.
                return "INSERT OR REPLACE INTO `replenishment_template_fund` (`templateId`,`fundId`,`portion`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, ReplenishmentTemplateFund value) {
                if (value.getTemplateId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTemplateId());
                }
                if (value.getFundId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFundId());
                }
                // Portion goes through the same decimal-to-text converter as amounts, so
                // updatePortion and this insert store the same form.
                String tmp = TypeConverters2.decimalToString(value.getPortion());
                if (tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tmp);
                }
            }
        };
        this.fundDeletionAdapter = new EntityDeletionOrUpdateAdapter<Fund>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                // Only the id is bound, so two Fund objects with the same id delete the same row
                // whatever their other fields hold.
                return "DELETE FROM `Fund` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, Fund value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.operationDeletionAdapter = new EntityDeletionOrUpdateAdapter<FundOperation>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                // Both keys must match: an operation object with the right id but a different
                // fundId deletes nothing.
                return "DELETE FROM `FundOperation` WHERE `id` = ? AND `fundId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, FundOperation value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getFundId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFundId());
                }
            }
        };
        this.fundUpdateAdapter = new EntityDeletionOrUpdateAdapter<Fund>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                // The id is both set (position 1) and matched (position 10); binding the same id
                // in both keeps the key unchanged. OR ABORT makes a constraint violation stop the
                // statement.
                return "UPDATE OR ABORT `Fund` SET `id` = ?,`title` = ?,`amount` = ?,`currencyCode` = ?,`separatorListItemType` = ?,`orderIndex` = ?,`createdAt` = ?,`image` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, Fund value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                String tmp = TypeConverters2.decimalToString(value.getAmount());
                if (tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tmp);
                }
                if (value.getCurrencyCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCurrencyCode());
                }
                String tmp_1 = TypeConverters2.separatorListItemTypeToString(value.getSeparatorListItemType());
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_1);
                }
                statement.bindLong(6, value.getOrderIndex());
                statement.bindLong(7, value.getCreatedAt());
                Icon2 icon = value.getIcon();
                String tmp_2 = TypeConverters2.iconImageToString(icon.image);
                if (tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tmp_2);
                }
                String tmpColor = icon.color;
                if (tmpColor == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, tmpColor);
                }
                // Position 10 is the WHERE key; it must be the same id bound at position 1,
                // otherwise the update would target one row and rename it to another id.
                if (value.getId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getId());
                }
            }
        };
        this.updatePortionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholder order is portion, fundId, templateId, matching the bind order in
                // updatePortion; a missing pair updates zero rows and raises no error.
                return "UPDATE replenishment_template_fund SET portion = ? WHERE fundId = ? AND templateId = ?";
            }
        };
        this.deleteMembersByFundStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Only link rows are removed; the Member rows themselves are untouched.
                return "DELETE FROM fund_member WHERE fundId = ?";
            }
        };
        this.updateSeparatorTypeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // First placeholder is the new type, second the old one: with old A and new B,
                // every row holding A becomes B in one pass.
                return "UPDATE Fund SET separatorListItemType = ? WHERE separatorListItemType = ?";
            }
        };
        this.updateFundSeparatorStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // First placeholder is the type, second the fund id; an unknown id changes
                // nothing.
                return "UPDATE Fund SET separatorListItemType = ? WHERE id = ?";
            }
        };
        this.deleteAllFundsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause: every fund row, of every separator type, is removed.
                return "DELETE FROM Fund";
            }
        };
        this.deleteNonEntityFundsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Rows whose separatorListItemType is NULL survive, because NULL <> 'ENTITY' is
                // not true in SQL.
                return "DELETE FROM Fund WHERE separatorListItemType <> 'ENTITY'";
            }
        };
        this.deleteTemplateFundsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Clears the fund rows of one template so a fresh set can be inserted without
                // leftovers.
                return "DELETE FROM replenishment_template_fund WHERE templateId = ?";
            }
        };
        this.deleteAllTemplatesStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Only the header table is emptied; clearing template-fund rows is done by
                // deleteTemplateFunds or deleteAllFundRelations.
                return "DELETE FROM FundReplenishmentTemplate";
            }
        };
        this.deleteTemplateStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes only the header row; its template-fund rows stay unless
                // deleteTemplateFunds is also called.
                return "DELETE FROM FundReplenishmentTemplate WHERE id = ?";
            }
        };
    }

    /**
     * No converter objects must be supplied from outside, since every conversion is a static
     * TypeConverters2 call.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<Fund> fund) {
        // Fails fast when the caller is inside a suspending transaction on this thread, where this
        // blocking call could deadlock.
        this.database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so either every fund is inserted or, on an
        // exception, none is.
        this.database.beginTransaction();
        try {
            this.fundInsertionAdapter.insert(fund);
            // Marks success only after all rows were inserted; skipping this makes endTransaction
            // roll everything back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, committing or rolling back and releasing the
            // transaction.
            this.database.endTransaction();
        }
    }

    @Override
    public void insertFund(Fund fund) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A single fund still gets its own transaction, so this call can be mixed with the
            // list variant without partial writes.
            this.fundInsertionAdapter.insert(fund);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertFundMembers(List<FundMember> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Links are added in one transaction; an empty list starts and commits a transaction
            // that writes nothing.
            this.memberInsertionAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertOperations(List<FundOperation> operations) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All operations go in together; one failing row rolls back the rest of the list.
            this.operationInsertionAdapter.insert(operations);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertOperation(FundOperation operation) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same flattening as the list variant; a repeated id replaces the stored operation.
            this.operationInsertionAdapter.insert(operation);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertTemplateFunds(List<ReplenishmentTemplateFund> templateFunds) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Writes every template-fund row of the list at once, typically after
            // deleteTemplateFunds has cleared the template.
            this.templateFundInsertionAdapter.insert(templateFunds);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertTemplateFund(ReplenishmentTemplateFund templateFund) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Replaces the stored row for the same key, which is how a single portion can also be
            // rewritten as a whole row.
            this.templateFundInsertionAdapter.insert(templateFund);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertReplenishmentTemplate(FundReplenishmentTemplate template) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A template reusing an existing id replaces the header; its template-fund rows are a
            // separate table and stay as they are.
            this.templateInsertionAdapter.insert(template);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertReplenishmentTemplates(List<FundReplenishmentTemplate> templates) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The list is written atomically inside the transaction opened just above.
            this.templateInsertionAdapter.insert(templates);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteFund(Fund fund) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is ignored here, so deleting an
            // unknown fund is silent.
            this.fundDeletionAdapter.handle(fund);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteFundOperations(FundOperation fund) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes the one operation matching both id and fundId of the given object; a
            // mismatch deletes nothing without error.
            this.operationDeletionAdapter.handle(fund);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateFund(Fund fund) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The affected row count is dropped, so updating a fund that is not stored succeeds
            // quietly and writes nothing.
            this.fundUpdateAdapter.handle(fund);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateSeparatorType(String id, SeparatorListItemType separator) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before binding and must go back through release in the
        // finally block below, even if binding or execution throws.
        SupportSQLiteStatement stmt = this.updateFundSeparatorStatement.acquire();
        // Type first and id second, because the SQL sets the type before matching the id.
        String tmp = TypeConverters2.separatorListItemTypeToString(separator);
        if (tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, tmp);
        }
        if (id == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, id);
        }
        // The outer try guarantees release of the statement, the inner one guarantees the
        // transaction is ended; failures inside still roll back.
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Returning the statement lets the next call reuse the compiled SQL instead of
            // preparing it again.
            this.updateFundSeparatorStatement.release(stmt);
        }
    }

    @Override
    public void swapSeparatorType(SeparatorListItemType from, SeparatorListItemType to) {
        this.database.assertNotSuspendingTransaction();
        // from and to are bound in reverse order of the parameters because the SQL names the new
        // value first.
        SupportSQLiteStatement stmt = this.updateSeparatorTypeStatement.acquire();
        // The target type fills position 1: with from set to A and to set to B, this binds B here
        // and A at position 2.
        String tmp = TypeConverters2.separatorListItemTypeToString(to);
        if (tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, tmp);
        }
        // A null from binds NULL, and separatorListItemType = NULL never matches, so nothing
        // changes.
        String tmp_1 = TypeConverters2.separatorListItemTypeToString(from);
        if (tmp_1 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, tmp_1);
        }
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateSeparatorTypeStatement.release(stmt);
        }
    }

    @Override
    public void updatePortion(String fundId, String templateId, BigDecimal portion) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updatePortionStatement.acquire();
        // The portion is converted with the same decimal-to-text converter as the insert adapter,
        // so stored values keep one format.
        String tmp = TypeConverters2.decimalToString(portion);
        if (tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, tmp);
        }
        if (fundId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, fundId);
        }
        if (templateId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, templateId);
        }
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updatePortionStatement.release(stmt);
        }
    }

    @Override
    public void deleteFundMembers(String fundId) {
        this.database.assertNotSuspendingTransaction();
        // A null fundId binds NULL, and fundId = NULL matches no row, so nothing is deleted.
        SupportSQLiteStatement stmt = this.deleteMembersByFundStatement.acquire();
        if (fundId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, fundId);
        }
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteMembersByFundStatement.release(stmt);
        }
    }

    @Override
    public void deleteTemplateFunds(String templateId) {
        this.database.assertNotSuspendingTransaction();
        // Null templateId deletes nothing, for the same NULL-comparison reason.
        SupportSQLiteStatement stmt = this.deleteTemplateFundsStatement.acquire();
        if (templateId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, templateId);
        }
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteTemplateFundsStatement.release(stmt);
        }
    }

    @Override
    public void deleteTemplate(String id) {
        this.database.assertNotSuspendingTransaction();
        // Same acquire, bind, execute, release sequence; an id with no row executes and changes
        // nothing.
        SupportSQLiteStatement stmt = this.deleteTemplateStatement.acquire();
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteTemplateStatement.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // No arguments to bind; the statement is still acquired and released so the shared
        // compiled form is reused.
        SupportSQLiteStatement _stmt = this.deleteAllFundsStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllFundsStatement.release(_stmt);
        }
    }

    @Override
    public void deleteNonEntityFunds() {
        this.database.assertNotSuspendingTransaction();
        // Same sequence as deleteAll, only the WHERE clause differs.
        SupportSQLiteStatement _stmt = this.deleteNonEntityFundsStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteNonEntityFundsStatement.release(_stmt);
        }
    }

    @Override
    public void clearTemplates() {
        this.database.assertNotSuspendingTransaction();
        // Clears headers only; see deleteAllFundRelations for the other template table.
        SupportSQLiteStatement _stmt = this.deleteAllTemplatesStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllTemplatesStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAllFundRelations() {
        // Clears the link, template-fund, template and operation tables but not Fund itself; pair
        // with deleteAll to empty every fund table.
        for (String table : new String[]{"fund_member", "replenishment_template_fund", "FundReplenishmentTemplate", "FundOperation"}) {
            // Table names come only from the fixed array above, so the concatenated SQL is always
            // one of four known statements. This method opens no transaction of its own.
            DaoSupport.update(this.database, "DELETE FROM " + table);
        }
    }

    @Override
    public Flow<Fund> observeFundById(String id) {
        // The query is acquired once and kept for the life of the Flow, because every re-run uses
        // the same bound id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Fund WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The Flow watches only the Fund table, so it emits again after any Fund write, even one
        // that leaves this row unchanged.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Fund"}, new Callable<Fund>() {
            @Override // java.util.concurrent.Callable
            public Fund call() throws Exception {
                String tmpTitle;
                int _cursorIndexOfOrderIndex;
                int _cursorIndexOfColor;
                int _cursorIndexOfTitle;
                int _cursorIndexOfCurrencyCode;
                // Each emission opens a new cursor; it is closed in the finally below while the
                // query object is kept for the next run.
                Cursor _cursor = DBUtil.query(FundDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    int _cursorIndexOfCurrencyCode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                    int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
                    int _cursorIndexOfOrderIndex2 = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    // Stays null when the id matches no row, so the Flow emits null for a missing
                    // or deleted fund.
                    Fund _result = null;
                    // LIMIT 1 means at most one row; only the first is read.
                    if (_cursor.moveToFirst()) {
                        String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        // Both branches give each index variable the same column position; they
                        // differ only in whether the title is null or read.
                        if (_cursor.isNull(_cursorIndexOfTitle2)) {
                            _cursorIndexOfTitle = _cursorIndexOfTitle2;
                            _cursorIndexOfCurrencyCode = _cursorIndexOfCurrencyCode2;
                            _cursorIndexOfColor = _cursorIndexOfColor2;
                            tmpTitle = null;
                            _cursorIndexOfOrderIndex = _cursorIndexOfOrderIndex2;
                        } else {
                            _cursorIndexOfTitle = _cursorIndexOfTitle2;
                            tmpTitle = _cursor.getString(_cursorIndexOfTitle2);
                            _cursorIndexOfOrderIndex = _cursorIndexOfOrderIndex2;
                            _cursorIndexOfCurrencyCode = _cursorIndexOfCurrencyCode2;
                            _cursorIndexOfColor = _cursorIndexOfColor2;
                        }
                        BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                        String tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                        SeparatorListItemType tmpSeparatorListItemType = TypeConverters2.separatorListItemTypeFromString(_cursor.isNull(_cursorIndexOfSeparatorListItemType) ? null : _cursor.getString(_cursorIndexOfSeparatorListItemType));
                        int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                        long tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        IconImage tmpImage = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                        String tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        // The icon is always created, even when both image and color are NULL, so
                        // a read Fund never has a null icon.
                        Icon2 icon = new Icon2(tmpImage, tmpColor);
                        // Constructor order (id, icon, title, amount, currency, separator, order,
                        // createdAt) differs from the column order, so arguments are passed by
                        // name here, not by position.
                        _result = new Fund(tmpId, icon, tmpTitle, tmpAmount, tmpCurrencyCode, tmpSeparatorListItemType, tmpOrderIndex, tmpCreatedAt);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                // The query is released only when the callable is garbage-collected, since it must
                // survive every re-run of the Flow.
                _statement.release();
            }
        });
    }

    @Override
    public Fund getFundById(String id) {
        String tmpTitle;
        // Same lookup as observeFundById but read once; the query is released in the finally block
        // after use.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Fund WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Checked before querying, because this read blocks the calling thread.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            Fund _result = null;
            // With no matching row, including a null id, the method returns null.
            if (_cursor.moveToFirst()) {
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    tmpTitle = null;
                } else {
                    tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                String tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                SeparatorListItemType tmpSeparatorListItemType = TypeConverters2.separatorListItemTypeFromString(_cursor.isNull(_cursorIndexOfSeparatorListItemType) ? null : _cursor.getString(_cursorIndexOfSeparatorListItemType));
                int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                long tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                IconImage tmpImage = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                String tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                Icon2 icon = new Icon2(tmpImage, tmpColor);
                _result = new Fund(tmpId, icon, tmpTitle, tmpAmount, tmpCurrencyCode, tmpSeparatorListItemType, tmpOrderIndex, tmpCreatedAt);
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor before releasing the query returns both to their pools; the order
            // matters because the cursor was built from this query.
            _statement.release();
        }
    }

    @Override
    public List<Fund> getFundsByCategory(long maxCreatedAt, String categoryKey) {
        // categoryKey is compared with title, color and image concatenated: a category titled Food
        // with color red and image cart matches only the key Foodredcart. If any of the three is
        // NULL, the concatenation is NULL and that category never matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Fund WHERE createdAt <= ? AND id IN(SELECT ownerId FROM NestedCategory WHERE (category_title || category_color || category_image) = ?)", 2);
        // createdAt <= maxCreatedAt keeps funds created at or before the given time; with
        // maxCreatedAt 100, funds created at 100 are included and at 101 excluded.
        _statement.bindLong(1, maxCreatedAt);
        if (categoryKey == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, categoryKey);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            // The list is pre-sized to the row count; an empty result returns an empty list, never
            // null.
            List<Fund> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row, so every row, including the first, is read
            // inside the loop.
            while (_cursor.moveToNext()) {
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                String tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                String tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                SeparatorListItemType tmpSeparatorListItemType = TypeConverters2.separatorListItemTypeFromString(_cursor.isNull(_cursorIndexOfSeparatorListItemType) ? null : _cursor.getString(_cursorIndexOfSeparatorListItemType));
                int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                long tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                IconImage tmpImage = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                String tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                Icon2 icon = new Icon2(tmpImage, tmpColor);
                Fund _item = new Fund(tmpId, icon, tmpTitle, tmpAmount, tmpCurrencyCode, tmpSeparatorListItemType, tmpOrderIndex, tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Cursor getFundCursor(String templateId) {
        // Returns templateId, fundId, portion and the fund's title, image, color and orderIndex,
        // joined on Fund.id; template rows whose fund is missing are dropped by the inner join.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT templateId, fundId, portion, title, image, color, orderIndex FROM replenishment_template_fund INNER JOIN Fund ON Fund.id = fundId WHERE templateId = ? ORDER BY orderIndex", 1);
        if (templateId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, templateId);
        }
        // The caller owns the returned Cursor and must close it; no rows are read here.
        return this.database.query(_statement);
    }

    // All entity funds, with the portion of the given template where the fund belongs to it
    @Override
    public Cursor getAllFundsCursor(String templateId) {
        // The template id is bound into the join condition, not the WHERE clause, so funds outside
        // the template still appear with portion NULL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, title, image, color,  orderIndex, portion FROM Fund LEFT JOIN replenishment_template_fund ON (templateId = ? AND fundId = Fund.id) WHERE separatorListItemType = 'ENTITY' ORDER BY orderIndex", 1);
        if (templateId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, templateId);
        }
        // Returned unread; the caller reads columns by the names in the SELECT and must close the
        // cursor.
        return this.database.query(_statement);
    }

    @Override
    public Flow<List<Fund>> observeAllFunds() {
        // Zero arguments: the whole Fund table, lowest orderIndex first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Fund ORDER BY orderIndex ASC", 0);
        // Re-run on every Fund change, producing a fresh list each time.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Fund"}, new Callable<List<Fund>>() {
            @Override // java.util.concurrent.Callable
            public List<Fund> call() throws Exception {
                String tmpTitle;
                int _cursorIndexOfOrderIndex;
                int _cursorIndexOfColor;
                int _cursorIndexOfTitle;
                int _cursorIndexOfCurrencyCode;
                Cursor _cursor = DBUtil.query(FundDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    int _cursorIndexOfCurrencyCode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                    int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
                    int _cursorIndexOfOrderIndex2 = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    List<Fund> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        // The branches differ only in the title; every index variable keeps the
                        // same column position either way.
                        if (_cursor.isNull(_cursorIndexOfTitle2)) {
                            _cursorIndexOfTitle = _cursorIndexOfTitle2;
                            _cursorIndexOfCurrencyCode = _cursorIndexOfCurrencyCode2;
                            _cursorIndexOfColor = _cursorIndexOfColor2;
                            tmpTitle = null;
                            _cursorIndexOfOrderIndex = _cursorIndexOfOrderIndex2;
                        } else {
                            _cursorIndexOfTitle = _cursorIndexOfTitle2;
                            tmpTitle = _cursor.getString(_cursorIndexOfTitle2);
                            _cursorIndexOfOrderIndex = _cursorIndexOfOrderIndex2;
                            _cursorIndexOfCurrencyCode = _cursorIndexOfCurrencyCode2;
                            _cursorIndexOfColor = _cursorIndexOfColor2;
                        }
                        BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                        String tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                        SeparatorListItemType tmpSeparatorListItemType = TypeConverters2.separatorListItemTypeFromString(_cursor.isNull(_cursorIndexOfSeparatorListItemType) ? null : _cursor.getString(_cursorIndexOfSeparatorListItemType));
                        int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                        long tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        IconImage tmpImage = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                        String tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        Icon2 icon = new Icon2(tmpImage, tmpColor);
                        Fund _item = new Fund(tmpId, icon, tmpTitle, tmpAmount, tmpCurrencyCode, tmpSeparatorListItemType, tmpOrderIndex, tmpCreatedAt);
                        _result.add(_item);
                        // Copying the indices back leaves them unchanged, so each following row
                        // reads the same columns as the first.
                        _cursorIndexOfTitle2 = _cursorIndexOfTitle;
                        _cursorIndexOfOrderIndex2 = _cursorIndexOfOrderIndex;
                        _cursorIndexOfCurrencyCode2 = _cursorIndexOfCurrencyCode;
                        _cursorIndexOfColor2 = _cursorIndexOfColor;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<Fund> getAllFunds() {
        // Blocking counterpart of observeAllFunds with the same ordering.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Fund ORDER BY orderIndex ASC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            // An empty table returns an empty list.
            List<Fund> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                String tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                String tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                SeparatorListItemType tmpSeparatorListItemType = TypeConverters2.separatorListItemTypeFromString(_cursor.isNull(_cursorIndexOfSeparatorListItemType) ? null : _cursor.getString(_cursorIndexOfSeparatorListItemType));
                int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                long tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                IconImage tmpImage = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                String tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                Icon2 icon = new Icon2(tmpImage, tmpColor);
                Fund _item = new Fund(tmpId, icon, tmpTitle, tmpAmount, tmpCurrencyCode, tmpSeparatorListItemType, tmpOrderIndex, tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Fund getLastFund() {
        String tmpTitle;
        // Sorting by orderIndex descending with LIMIT 1 returns the fund with the highest
        // orderIndex; with orderIndex values 0, 1 and 5 it returns the fund at 5.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Fund ORDER BY orderIndex DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            // Stays null when the table is empty.
            Fund _result = null;
            if (_cursor.moveToFirst()) {
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    tmpTitle = null;
                } else {
                    tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                String tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                SeparatorListItemType tmpSeparatorListItemType = TypeConverters2.separatorListItemTypeFromString(_cursor.isNull(_cursorIndexOfSeparatorListItemType) ? null : _cursor.getString(_cursorIndexOfSeparatorListItemType));
                int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                long tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                IconImage tmpImage = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                String tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                Icon2 icon = new Icon2(tmpImage, tmpColor);
                _result = new Fund(tmpId, icon, tmpTitle, tmpAmount, tmpCurrencyCode, tmpSeparatorListItemType, tmpOrderIndex, tmpCreatedAt);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<Fund>> observeSeparatorItems(SeparatorListItemType separator) {
        // One placeholder for the converted separator type; results are ordered by orderIndex
        // ascending.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Fund WHERE separatorListItemType = ? ORDER BY orderIndex ASC", 1);
        // The enum goes through the same converter used when writing, so the compared text matches
        // stored rows; a null separator binds NULL and the Flow emits an empty list.
        String tmp = TypeConverters2.separatorListItemTypeToString(separator);
        if (tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tmp);
        }
        // Watches only Fund, so type changes made by swapSeparatorType or updateSeparatorType
        // cause a new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Fund"}, new Callable<List<Fund>>() {
            @Override // java.util.concurrent.Callable
            public List<Fund> call() throws Exception {
                String tmpTitle;
                int _cursorIndexOfOrderIndex;
                int _cursorIndexOfColor;
                int _cursorIndexOfTitle;
                int _cursorIndexOfCurrencyCode;
                Cursor _cursor = DBUtil.query(FundDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    int _cursorIndexOfCurrencyCode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                    int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
                    int _cursorIndexOfOrderIndex2 = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    List<Fund> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfTitle2)) {
                            _cursorIndexOfTitle = _cursorIndexOfTitle2;
                            _cursorIndexOfCurrencyCode = _cursorIndexOfCurrencyCode2;
                            _cursorIndexOfColor = _cursorIndexOfColor2;
                            tmpTitle = null;
                            _cursorIndexOfOrderIndex = _cursorIndexOfOrderIndex2;
                        } else {
                            _cursorIndexOfTitle = _cursorIndexOfTitle2;
                            tmpTitle = _cursor.getString(_cursorIndexOfTitle2);
                            _cursorIndexOfOrderIndex = _cursorIndexOfOrderIndex2;
                            _cursorIndexOfCurrencyCode = _cursorIndexOfCurrencyCode2;
                            _cursorIndexOfColor = _cursorIndexOfColor2;
                        }
                        BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                        String tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                        SeparatorListItemType tmpSeparatorListItemType = TypeConverters2.separatorListItemTypeFromString(_cursor.isNull(_cursorIndexOfSeparatorListItemType) ? null : _cursor.getString(_cursorIndexOfSeparatorListItemType));
                        int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                        long tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        IconImage tmpImage = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                        String tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        Icon2 icon = new Icon2(tmpImage, tmpColor);
                        Fund _item = new Fund(tmpId, icon, tmpTitle, tmpAmount, tmpCurrencyCode, tmpSeparatorListItemType, tmpOrderIndex, tmpCreatedAt);
                        _result.add(_item);
                        _cursorIndexOfTitle2 = _cursorIndexOfTitle;
                        _cursorIndexOfOrderIndex2 = _cursorIndexOfOrderIndex;
                        _cursorIndexOfCurrencyCode2 = _cursorIndexOfCurrencyCode;
                        _cursorIndexOfColor2 = _cursorIndexOfColor;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int countSeparatorItems(SeparatorListItemType separator) {
        // COUNT(*) always yields exactly one row, even when no fund has the given type.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Fund WHERE separatorListItemType = ?", 1);
        String tmp = TypeConverters2.separatorListItemTypeToString(separator);
        if (tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tmp);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The fallback 0 covers a cursor with no row; with three matching funds this returns
            // 3.
            int _result = _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<FundOperation>> observeFundOperations(String fundId, int limit) {
        // Non-EXPENSE operations match on fundId alone. An EXPENSE operation must also have the
        // same id as a TransactionTable row whose member is empty or linked to this fund through
        // fund_member, and whose category triple matches one of the fund's NestedCategory rows.
        // Results are newest first, capped by limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FundOperation WHERE CASE WHEN operationType = 'EXPENSE' THEN fundId = ? AND id IN(SELECT id FROM TransactionTable WHERE (IFNULL(member_id, '') = '' OR member_id IN (SELECT IFNULL(member_entity_id, '-') FROM Member WHERE member_entity_table_id IN (SELECT memberId FROM fund_member WHERE fundId = ?))) AND (category_title || category_color || category_image IN (SELECT category_title || category_color || category_image FROM NestedCategory WHERE ownerId = ?))) ELSE fundId = ? END ORDER BY date DESC LIMIT ?", 5);
        // The same fundId fills four placeholders: the EXPENSE fundId test, the fund_member
        // lookup, the NestedCategory owner and the non-EXPENSE fundId test.
        if (fundId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, fundId);
        }
        // The limit is the fifth placeholder; with limit 20 at most the 20 newest matching
        // operations are emitted.
        _statement.bindLong(5, limit);
        // Five tables are watched because the EXPENSE filter reads all of them; a change to a
        // member link or a category also re-runs the query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"FundOperation", "TransactionTable", "Member", "fund_member", "NestedCategory"}, new Callable<List<FundOperation>>() {
            @Override // java.util.concurrent.Callable
            public List<FundOperation> call() throws Exception {
                CurrencyPair fundCurrency;
                CurrencyPair operationCurrency;
                Cursor _cursor = DBUtil.query(FundDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
                    int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
                    int _cursorIndexOfFundCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_baseCode");
                    int _cursorIndexOfFundCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_quoteCode");
                    int _cursorIndexOfFundCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_price");
                    int _cursorIndexOfOperationCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_baseCode");
                    int _cursorIndexOfOperationCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_quoteCode");
                    int _cursorIndexOfOperationCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_price");
                    // One FundOperation per row, in the newest-first order the SQL produced.
                    List<FundOperation> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        FundOperation.OperationType tmpOperationType = TypeConverters2.fundOperationTypeFromString(_cursor.isNull(_cursorIndexOfOperationType) ? null : _cursor.getString(_cursorIndexOfOperationType));
                        long tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                        String tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
                        // Any nonzero stored value reads as reversed.
                        boolean tmpReversed = _cursor.getInt(_cursorIndexOfReversed) != 0;
                        String tmpFundId = _cursor.isNull(_cursorIndexOfFundId) ? null : _cursor.getString(_cursorIndexOfFundId);
                        // A pair is built when at least one of its three columns is non-null; with
                        // only a base code stored, the pair has that code and null quote and
                        // price. All three NULL gives a null pair, mirroring how the insert
                        // adapter writes a null pair.
                        if (!_cursor.isNull(_cursorIndexOfFundCurrencyBaseCode) || !_cursor.isNull(_cursorIndexOfFundCurrencyQuoteCode) || !_cursor.isNull(_cursorIndexOfFundCurrencyPrice)) {
                            fundCurrency = new CurrencyPair();
                            fundCurrency.setBaseCode(_cursor.isNull(_cursorIndexOfFundCurrencyBaseCode) ? null : _cursor.getString(_cursorIndexOfFundCurrencyBaseCode));
                            fundCurrency.setQuoteCode(_cursor.isNull(_cursorIndexOfFundCurrencyQuoteCode) ? null : _cursor.getString(_cursorIndexOfFundCurrencyQuoteCode));
                            fundCurrency.setPrice(_cursor.isNull(_cursorIndexOfFundCurrencyPrice) ? null : _cursor.getString(_cursorIndexOfFundCurrencyPrice));
                        } else {
                            fundCurrency = null;
                        }
                        if (!_cursor.isNull(_cursorIndexOfOperationCurrencyBaseCode) || !_cursor.isNull(_cursorIndexOfOperationCurrencyQuoteCode) || !_cursor.isNull(_cursorIndexOfOperationCurrencyPrice)) {
                            operationCurrency = new CurrencyPair();
                            operationCurrency.setBaseCode(_cursor.isNull(_cursorIndexOfOperationCurrencyBaseCode) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyBaseCode));
                            operationCurrency.setQuoteCode(_cursor.isNull(_cursorIndexOfOperationCurrencyQuoteCode) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyQuoteCode));
                            operationCurrency.setPrice(_cursor.isNull(_cursorIndexOfOperationCurrencyPrice) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyPrice));
                        } else {
                            operationCurrency = null;
                        }
                        // The constructor takes both currency pairs before reversed and fundId,
                        // unlike the column order.
                        FundOperation _item = new FundOperation(tmpId, tmpOperationType, tmpDate, tmpAmount, tmpPrice, fundCurrency, operationCurrency, tmpReversed, tmpFundId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<FundOperation>> observeOperationsInRange(String fundId, long from, long to, int limit) {
        // Same filter as observeFundOperations plus a date window: date >= from and date < to, so
        // with from 100 and to 200 an operation at 100 is included and one at 200 is not.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FundOperation WHERE CASE WHEN operationType = 'EXPENSE' THEN fundId = ? AND id IN(SELECT id FROM TransactionTable WHERE (IFNULL(member_id, '') = '' OR member_id IN (SELECT IFNULL(member_entity_id, '-') FROM Member WHERE member_entity_table_id IN (SELECT memberId FROM fund_member WHERE fundId = ?))) AND (category_title || category_color || category_image IN (SELECT category_title || category_color || category_image FROM NestedCategory WHERE ownerId = ?))) ELSE fundId = ? END AND date >= ? AND date < ? ORDER BY date DESC LIMIT ?", 7);
        if (fundId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, fundId);
        }
        // Positions 5 and 6 are the window bounds, position 7 the row cap.
        _statement.bindLong(5, from);
        _statement.bindLong(6, to);
        _statement.bindLong(7, limit);
        // Watches the same five tables as observeFundOperations, since the filter is identical.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"FundOperation", "TransactionTable", "Member", "fund_member", "NestedCategory"}, new Callable<List<FundOperation>>() {
            @Override // java.util.concurrent.Callable
            public List<FundOperation> call() throws Exception {
                CurrencyPair fundCurrency;
                CurrencyPair operationCurrency;
                Cursor _cursor = DBUtil.query(FundDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
                    int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
                    int _cursorIndexOfFundCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_baseCode");
                    int _cursorIndexOfFundCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_quoteCode");
                    int _cursorIndexOfFundCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_price");
                    int _cursorIndexOfOperationCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_baseCode");
                    int _cursorIndexOfOperationCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_quoteCode");
                    int _cursorIndexOfOperationCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_price");
                    List<FundOperation> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        FundOperation.OperationType tmpOperationType = TypeConverters2.fundOperationTypeFromString(_cursor.isNull(_cursorIndexOfOperationType) ? null : _cursor.getString(_cursorIndexOfOperationType));
                        long tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                        String tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
                        boolean tmpReversed = _cursor.getInt(_cursorIndexOfReversed) != 0;
                        String tmpFundId = _cursor.isNull(_cursorIndexOfFundId) ? null : _cursor.getString(_cursorIndexOfFundId);
                        if (!_cursor.isNull(_cursorIndexOfFundCurrencyBaseCode) || !_cursor.isNull(_cursorIndexOfFundCurrencyQuoteCode) || !_cursor.isNull(_cursorIndexOfFundCurrencyPrice)) {
                            fundCurrency = new CurrencyPair();
                            fundCurrency.setBaseCode(_cursor.isNull(_cursorIndexOfFundCurrencyBaseCode) ? null : _cursor.getString(_cursorIndexOfFundCurrencyBaseCode));
                            fundCurrency.setQuoteCode(_cursor.isNull(_cursorIndexOfFundCurrencyQuoteCode) ? null : _cursor.getString(_cursorIndexOfFundCurrencyQuoteCode));
                            fundCurrency.setPrice(_cursor.isNull(_cursorIndexOfFundCurrencyPrice) ? null : _cursor.getString(_cursorIndexOfFundCurrencyPrice));
                        } else {
                            fundCurrency = null;
                        }
                        if (!_cursor.isNull(_cursorIndexOfOperationCurrencyBaseCode) || !_cursor.isNull(_cursorIndexOfOperationCurrencyQuoteCode) || !_cursor.isNull(_cursorIndexOfOperationCurrencyPrice)) {
                            operationCurrency = new CurrencyPair();
                            operationCurrency.setBaseCode(_cursor.isNull(_cursorIndexOfOperationCurrencyBaseCode) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyBaseCode));
                            operationCurrency.setQuoteCode(_cursor.isNull(_cursorIndexOfOperationCurrencyQuoteCode) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyQuoteCode));
                            operationCurrency.setPrice(_cursor.isNull(_cursorIndexOfOperationCurrencyPrice) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyPrice));
                        } else {
                            operationCurrency = null;
                        }
                        FundOperation _item = new FundOperation(tmpId, tmpOperationType, tmpDate, tmpAmount, tmpPrice, fundCurrency, operationCurrency, tmpReversed, tmpFundId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<FundOperation> getFundOperations(String fundId) {
        // Same filter as observeFundOperations without a limit, read once; every matching
        // operation is returned newest first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FundOperation WHERE CASE WHEN operationType = 'EXPENSE' THEN fundId = ? AND id IN(SELECT id FROM TransactionTable WHERE (IFNULL(member_id, '') = '' OR member_id IN (SELECT IFNULL(member_entity_id, '-') FROM Member WHERE member_entity_table_id IN (SELECT memberId FROM fund_member WHERE fundId = ?))) AND (category_title || category_color || category_image IN (SELECT category_title || category_color || category_image FROM NestedCategory WHERE ownerId = ?))) ELSE fundId = ? END ORDER BY date DESC", 4);
        if (fundId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, fundId);
        }
        if (fundId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, fundId);
        }
        // Checked after binding but before querying, because this read blocks the caller.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
            int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
            int _cursorIndexOfFundCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_baseCode");
            int _cursorIndexOfFundCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_quoteCode");
            int _cursorIndexOfFundCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_price");
            int _cursorIndexOfOperationCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_baseCode");
            int _cursorIndexOfOperationCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_quoteCode");
            int _cursorIndexOfOperationCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_price");
            List<FundOperation> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                FundOperation.OperationType tmpOperationType = TypeConverters2.fundOperationTypeFromString(_cursor.isNull(_cursorIndexOfOperationType) ? null : _cursor.getString(_cursorIndexOfOperationType));
                long tmpDate = _cursor.getLong(_cursorIndexOfDate);
                BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                String tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
                boolean tmpReversed = _cursor.getInt(_cursorIndexOfReversed) != 0;
                String tmpFundId = _cursor.isNull(_cursorIndexOfFundId) ? null : _cursor.getString(_cursorIndexOfFundId);
                CurrencyPair fundCurrency;
                // All three columns NULL gives a null pair; otherwise each column is copied, null
                // where absent.
                if (_cursor.isNull(_cursorIndexOfFundCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfFundCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfFundCurrencyPrice)) {
                    fundCurrency = null;
                } else {
                    fundCurrency = new CurrencyPair();
                    fundCurrency.setBaseCode(_cursor.isNull(_cursorIndexOfFundCurrencyBaseCode) ? null : _cursor.getString(_cursorIndexOfFundCurrencyBaseCode));
                    fundCurrency.setQuoteCode(_cursor.isNull(_cursorIndexOfFundCurrencyQuoteCode) ? null : _cursor.getString(_cursorIndexOfFundCurrencyQuoteCode));
                    fundCurrency.setPrice(_cursor.isNull(_cursorIndexOfFundCurrencyPrice) ? null : _cursor.getString(_cursorIndexOfFundCurrencyPrice));
                }
                // Starts as null and is replaced only when any operation-currency column holds a
                // value.
                CurrencyPair operationCurrency = null;
                if (!_cursor.isNull(_cursorIndexOfOperationCurrencyBaseCode) || !_cursor.isNull(_cursorIndexOfOperationCurrencyQuoteCode) || !_cursor.isNull(_cursorIndexOfOperationCurrencyPrice)) {
                    operationCurrency = new CurrencyPair();
                    operationCurrency.setBaseCode(_cursor.isNull(_cursorIndexOfOperationCurrencyBaseCode) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyBaseCode));
                    operationCurrency.setQuoteCode(_cursor.isNull(_cursorIndexOfOperationCurrencyQuoteCode) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyQuoteCode));
                    operationCurrency.setPrice(_cursor.isNull(_cursorIndexOfOperationCurrencyPrice) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyPrice));
                }
                FundOperation _item = new FundOperation(tmpId, tmpOperationType, tmpDate, tmpAmount, tmpPrice, fundCurrency, operationCurrency, tmpReversed, tmpFundId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FundOperation> getOperationsByFundId(String fundId) {
        // Plain fundId match with no EXPENSE filtering and no ordering, so rows come back in
        // whatever order SQLite returns.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FundOperation WHERE fundId = ?", 1);
        if (fundId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fundId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
            int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
            int _cursorIndexOfFundCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_baseCode");
            int _cursorIndexOfFundCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_quoteCode");
            int _cursorIndexOfFundCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_currency_price");
            int _cursorIndexOfOperationCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_baseCode");
            int _cursorIndexOfOperationCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_quoteCode");
            int _cursorIndexOfOperationCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_currency_price");
            List<FundOperation> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                FundOperation.OperationType tmpOperationType = TypeConverters2.fundOperationTypeFromString(_cursor.isNull(_cursorIndexOfOperationType) ? null : _cursor.getString(_cursorIndexOfOperationType));
                long tmpDate = _cursor.getLong(_cursorIndexOfDate);
                BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                String tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
                boolean tmpReversed = _cursor.getInt(_cursorIndexOfReversed) != 0;
                String tmpFundId = _cursor.isNull(_cursorIndexOfFundId) ? null : _cursor.getString(_cursorIndexOfFundId);
                // Same rule as elsewhere: the pair is null only when all three of its columns are
                // NULL.
                CurrencyPair fundCurrency;
                if (_cursor.isNull(_cursorIndexOfFundCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfFundCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfFundCurrencyPrice)) {
                    fundCurrency = null;
                } else {
                    fundCurrency = new CurrencyPair();
                    fundCurrency.setBaseCode(_cursor.isNull(_cursorIndexOfFundCurrencyBaseCode) ? null : _cursor.getString(_cursorIndexOfFundCurrencyBaseCode));
                    fundCurrency.setQuoteCode(_cursor.isNull(_cursorIndexOfFundCurrencyQuoteCode) ? null : _cursor.getString(_cursorIndexOfFundCurrencyQuoteCode));
                    fundCurrency.setPrice(_cursor.isNull(_cursorIndexOfFundCurrencyPrice) ? null : _cursor.getString(_cursorIndexOfFundCurrencyPrice));
                }
                CurrencyPair operationCurrency;
                if (_cursor.isNull(_cursorIndexOfOperationCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfOperationCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfOperationCurrencyPrice)) {
                    operationCurrency = null;
                } else {
                    operationCurrency = new CurrencyPair();
                    operationCurrency.setBaseCode(_cursor.isNull(_cursorIndexOfOperationCurrencyBaseCode) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyBaseCode));
                    operationCurrency.setQuoteCode(_cursor.isNull(_cursorIndexOfOperationCurrencyQuoteCode) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyQuoteCode));
                    operationCurrency.setPrice(_cursor.isNull(_cursorIndexOfOperationCurrencyPrice) ? null : _cursor.getString(_cursorIndexOfOperationCurrencyPrice));
                }
                FundOperation _item = new FundOperation(tmpId, tmpOperationType, tmpDate, tmpAmount, tmpPrice, fundCurrency, operationCurrency, tmpReversed, tmpFundId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Member> getMembersOfFund(String fundId) {
        // Members are found through the link table: a member is returned when its
        // member_entity_table_id appears as memberId in a fund_member row of this fund.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member WHERE member_entity_table_id IN (SELECT memberId FROM fund_member WHERE fundId = ?)", 1);
        if (fundId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fundId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
            int _cursorIndexOfPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
            int _cursorIndexOfIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
            int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
            int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
            int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
            int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
            List<Member> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Unlike funds, the member icon is null when both image and color columns are
                // NULL; one non-null column is enough to build it.
                Icon2 tmpIcon = _cursor.isNull(_cursorIndexOfIconImage) && _cursor.isNull(_cursorIndexOfIconColor) ? null : new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfIconImage) ? null : _cursor.getString(_cursorIndexOfIconImage)), _cursor.isNull(_cursorIndexOfIconColor) ? null : _cursor.getString(_cursorIndexOfIconColor));
                String tmpTableId = _cursor.isNull(_cursorIndexOfTableId) ? null : _cursor.getString(_cursorIndexOfTableId);
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                String tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                boolean tmpPrivateBalance = _cursor.getInt(_cursorIndexOfPrivateBalance) != 0;
                boolean tmpIdSynced = _cursor.getInt(_cursorIndexOfIdSynced) != 0;
                long tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                boolean tmpAutoTransactionsConfirm = _cursor.getInt(_cursorIndexOfAutoTransactionsConfirm) != 0;
                boolean tmpMemberAccountsCollapsed = _cursor.getInt(_cursorIndexOfMemberAccountsCollapsed) != 0;
                // Member is filled through setters, one per column read above, with the icon set
                // last.
                Member _item = new Member();
                _item.setTableId(tmpTableId);
                _item.setId(tmpId);
                _item.setName(tmpName);
                _item.setPrivateBalance(tmpPrivateBalance);
                _item.setIdSynced(tmpIdSynced);
                _item.setCreatedAt(tmpCreatedAt);
                _item.setOrderIndex(tmpOrderIndex);
                _item.setAutoTransactionsConfirm(tmpAutoTransactionsConfirm);
                _item.setMemberAccountsCollapsed(tmpMemberAccountsCollapsed);
                _item.setIcon(tmpIcon);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FundMember> getFundMembersByFundId(String fundId) {
        // Returns the raw link rows of one fund, unlike getMembersOfFund, which returns the linked
        // Member rows.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fund_member WHERE fundId = ?", 1);
        if (fundId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fundId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
            int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            List<FundMember> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpFundId = _cursor.isNull(_cursorIndexOfFundId) ? null : _cursor.getString(_cursorIndexOfFundId);
                String tmpMemberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
                FundMember _item = new FundMember(tmpFundId, tmpMemberId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReplenishmentTemplateFund> getTemplateFundsByFundId(String fundId) {
        // Lists every template that includes this fund together with its portion there.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM replenishment_template_fund WHERE fundId = ?", 1);
        if (fundId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fundId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
            int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
            List<ReplenishmentTemplateFund> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpTemplateId = _cursor.isNull(_cursorIndexOfTemplateId) ? null : _cursor.getString(_cursorIndexOfTemplateId);
                String tmpFundId = _cursor.isNull(_cursorIndexOfFundId) ? null : _cursor.getString(_cursorIndexOfFundId);
                BigDecimal tmpPortion = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfPortion) ? null : _cursor.getString(_cursorIndexOfPortion));
                ReplenishmentTemplateFund _item = new ReplenishmentTemplateFund(tmpTemplateId, tmpFundId, tmpPortion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReplenishmentTemplateFund> getTemplateFundsByTemplateId(String templateId) {
        // Lists the funds of one template with their portions; an unknown or null id returns an
        // empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM replenishment_template_fund WHERE templateId = ?", 1);
        if (templateId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, templateId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
            int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
            List<ReplenishmentTemplateFund> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpTemplateId = _cursor.isNull(_cursorIndexOfTemplateId) ? null : _cursor.getString(_cursorIndexOfTemplateId);
                String tmpFundId = _cursor.isNull(_cursorIndexOfFundId) ? null : _cursor.getString(_cursorIndexOfFundId);
                BigDecimal tmpPortion = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfPortion) ? null : _cursor.getString(_cursorIndexOfPortion));
                ReplenishmentTemplateFund _item = new ReplenishmentTemplateFund(tmpTemplateId, tmpFundId, tmpPortion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReplenishmentTemplateFund> getTemplateFundsExcludingFund(String templateId, String fundId) {
        // Returns the other funds of a template. A null fundId makes fundId != NULL never true, so
        // the list is empty; rows whose own fundId is NULL are also left out.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM replenishment_template_fund WHERE templateId = ? AND fundId != ?", 2);
        if (templateId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, templateId);
        }
        // Bound second because the SQL tests templateId before fundId.
        if (fundId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fundId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
            int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
            List<ReplenishmentTemplateFund> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpTemplateId = _cursor.isNull(_cursorIndexOfTemplateId) ? null : _cursor.getString(_cursorIndexOfTemplateId);
                String tmpFundId = _cursor.isNull(_cursorIndexOfFundId) ? null : _cursor.getString(_cursorIndexOfFundId);
                BigDecimal tmpPortion = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfPortion) ? null : _cursor.getString(_cursorIndexOfPortion));
                ReplenishmentTemplateFund _item = new ReplenishmentTemplateFund(tmpTemplateId, tmpFundId, tmpPortion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FundReplenishmentTemplate getTemplateById(String id) {
        String tmpCurrencyCode;
        // No LIMIT clause; only the first row is read, so for a unique id this returns that
        // template or null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FundReplenishmentTemplate WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            FundReplenishmentTemplate _result = null;
            // Without a matching row the method returns null.
            if (_cursor.moveToFirst()) {
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                    tmpCurrencyCode = null;
                } else {
                    tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                }
                int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                _result = new FundReplenishmentTemplate(tmpId, tmpAmount, tmpCurrencyCode, tmpOrderIndex);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FundReplenishmentTemplate getLastTemplate() {
        String tmpCurrencyCode;
        // Highest orderIndex first, one row; returns null when no template exists.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FundReplenishmentTemplate ORDER BY orderIndex DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            FundReplenishmentTemplate _result = null;
            if (_cursor.moveToFirst()) {
                String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                    tmpCurrencyCode = null;
                } else {
                    tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                }
                int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                _result = new FundReplenishmentTemplate(tmpId, tmpAmount, tmpCurrencyCode, tmpOrderIndex);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<FundReplenishmentTemplate>> observeTemplates() {
        // Templates ordered by orderIndex ascending, with no arguments to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FundReplenishmentTemplate ORDER BY orderIndex ASC", 0);
        // Only FundReplenishmentTemplate is watched, so changes to template-fund rows or portions
        // do not trigger a new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"FundReplenishmentTemplate"}, new Callable<List<FundReplenishmentTemplate>>() {
            @Override // java.util.concurrent.Callable
            public List<FundReplenishmentTemplate> call() throws Exception {
                Cursor _cursor = DBUtil.query(FundDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    List<FundReplenishmentTemplate> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        BigDecimal tmpAmount = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                        String tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                        int tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                        FundReplenishmentTemplate _item = new FundReplenishmentTemplate(tmpId, tmpAmount, tmpCurrencyCode, tmpOrderIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                // Kept until the callable is collected, because each re-run reuses this query.
                _statement.release();
            }
        });
    }
}
