/*
 * Upgrades the app's Room SQLite schema one version step at a time, from 5 up to 94, plus a second
 * chain of log-table steps from 19 to 24. Each Migration object holds the SQL for one step. Most
 * steps add tables or columns with plain DDL. Some rebuild a table by creating a new one, copying
 * rows with INSERT … SELECT, dropping the old table and renaming the new one, because SQLite's
 * ALTER TABLE can't change keys or rename columns here. Others walk a Cursor and rewrite data row
 * by row. TransactionTable and PeriodicTransaction hold prefixed copies of account, transfer,
 * category and tag columns, so many steps touch three or more tables at once, and Room checks the
 * finished schema against the one it expects.
 */
package app.dao;

import app.budget.viewmodel.CategoryIndex;
import app.budget.viewmodel.PaymasterLinks;
import app.budget.viewmodel.PurposeEntry;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.migration.Migration;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.tuple.Triple;
import org.jetbrains.annotations.NotNull;

import app.budget.icon.AppColor;
import app.budget.icon.Icon2;
import app.category.DateUtils;
import symbols.CurrencySymbols;
import timezone.TimeZoneHolder;
import su.fentelin.paymaster.model.recognize.MessageState;

/**
 * Abstract with only static members, so it is never instantiated; it just holds the Migration
 * constants and the two getters. Android's SQLiteOpenHelper runs an upgrade inside one
 * transaction, so if any step throws, every step applied in that upgrade is rolled back together.
 */
public abstract class AppMigrations {

    /**
     * Jumps straight from 5 to 8; no Migration in getAllMigrations starts at 6 or 7, so Room finds
     * no upgrade path from those versions. SmsAddress is keyed by the address text alone, and the
     * four RecognizedSmsTips columns are nullable, so existing tips read NULL without needing a
     * DEFAULT.
     */
    private static final Migration MIGRATION_5_8 = new Migration(5, 8) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `SmsAddress` (`address` TEXT NOT NULL,  PRIMARY KEY(`address`))");
            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `date` TEXT;");
            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `amount` TEXT;");
            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `code` TEXT;");
            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `textSms` TEXT;");
        }
    };

    /**
     * Adds a googlePay creation flag to TransactionTable and its transaction_-prefixed copy in
     * PeriodicTransaction, the pairing most later steps follow for columns that live in both
     * tables. All the columns added here are nullable and start as NULL.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `create_type_googlePay` INTEGER;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_create_type_googlePay` INTEGER;");
            database.execSQL("ALTER TABLE `RecognizedSmsTips`   ADD COLUMN `createdAt` INTEGER;");
            database.execSQL("ALTER TABLE `RecognizedSmsTips`   ADD COLUMN `createType` TEXT;");
            // The rename must run before the next statement, which already refers to
            // RecognizedPurpose; swapping the two makes the ALTER fail on a missing table.
            database.execSQL("ALTER TABLE `RecognizedCategory`  RENAME TO `RecognizedPurpose`");
            database.execSQL("ALTER TABLE `RecognizedPurpose`   ADD COLUMN `transactionType` TEXT");
        }
    };

    /**
     * fixed_currency_pair is keyed by a TEXT id, and price is kept as TEXT, as are the amount and
     * price columns throughout this schema, so values are stored as strings.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `fixed_currency_pair` (`id` TEXT NOT NULL, `baseCode` TEXT,`quoteCode` TEXT,`price` TEXT, PRIMARY KEY(`id`))");
        }
    };

    /**
     * time_execute uses an INTEGER id key with NOT NULL taskId and time; a new table starts empty,
     * so these NOT NULL columns need no DEFAULT.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `time_execute` (`id` INTEGER NOT NULL, `taskId` INTEGER NOT NULL,`time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `unbalance_account` (`id` TEXT NOT NULL,  `balanceExcluded` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES Account(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            // currency_direction keys by id alone; base, code1 and code2 are nullable text.
            database.execSQL("CREATE TABLE `currency_direction` (`id` TEXT NOT NULL,  `base`  TEXT, `code1` TEXT, `code2` TEXT, PRIMARY KEY(`id`))");
        }
    };

    /**
     * SQLite only lets ALTER TABLE add a NOT NULL column that has a non-null DEFAULT, so existing
     * transactions read 0 for createdAt and editedAt. The PeriodicTransaction copies are nullable
     * and get NULL instead.
     */
    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `editedAt` INTEGER NOT NULL DEFAULT 0;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_createdAt` INTEGER;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_editedAt` INTEGER;");
        }
    };

    /**
     * currencies_chart_item_state is keyed by parentId, which references TrackedCurrencyPairModel,
     * so there is at most one state row per tracked pair and it disappears with the pair.
     */
    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `currencies_chart_item_state` (`parentId` TEXT NOT NULL,  `selected`  INTEGER NOT NULL, `color` TEXT, `progress`  INTEGER NOT NULL, PRIMARY KEY(`parentId`),  FOREIGN KEY(`parentId`) REFERENCES TrackedCurrencyPairModel(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            // chart_currency_pair uses a composite key of name and date, so it allows one value
            // per name per date; MIGRATION_16_17 drops it again.
            database.execSQL("CREATE TABLE `chart_currency_pair` ( `name` TEXT NOT NULL,  `date`  INTEGER NOT NULL, `value` TEXT,  PRIMARY KEY(`name`, `date`))");
        }
    };

    /**
     * DEFAULT 1 switches notify on for every tracked pair that already exists; the NOT NULL flag
     * is what makes a default mandatory here.
     */
    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TrackedCurrencyPairModel` ADD COLUMN `notify` INTEGER NOT NULL DEFAULT 1;");
        }
    };

    /**
     * The composite key allows one row per tracked pair and notificationPeriod, and rows cascade
     * away with their TrackedCurrencyPairModel parent.
     */
    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `currency_changes` (`trackedCurrencyId` TEXT NOT NULL,  `notificationPeriod`  TEXT NOT NULL, `value` TEXT, `requestDate`  INTEGER NOT NULL, `showed`  INTEGER NOT NULL, PRIMARY KEY(`trackedCurrencyId`, `notificationPeriod`),  FOREIGN KEY(`trackedCurrencyId`) REFERENCES TrackedCurrencyPairModel(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
        }
    };

    /**
     * Removes the chart_currency_pair table created in MIGRATION_13_14. Without IF EXISTS, a
     * version-16 database lacking that table makes this step throw, and the whole upgrade rolls
     * back.
     */
    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE chart_currency_pair");
        }
    };

    /**
     * exceeded_budget follows the same split as the createdAt columns: NOT NULL with default 0 on
     * TransactionTable, and nullable on the PeriodicTransaction copy.
     */
    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `exceeded_budget` INTEGER NOT NULL default 0;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_exceeded_budget` INTEGER;");
        }
    };

    /**
     * category_chart_item_state keeps at most one chart selection row per Category id and cascades
     * with that category.
     */
    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `category_chart_item_state` (`parentId` TEXT NOT NULL,  `selected`  INTEGER NOT NULL, `color` TEXT, PRIMARY KEY(`parentId`),  FOREIGN KEY(`parentId`) REFERENCES Category(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
        }
    };

    /**
     * WordException is keyed by the word itself, so inserting the same word twice violates the
     * key. changedAt starts at 0 for existing RecognizedAccount rows because the column is NOT
     * NULL.
     */
    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `WordException` (`word` TEXT NOT NULL,  PRIMARY KEY(`word`))");
            database.execSQL("ALTER TABLE `RecognizedAccount` ADD COLUMN `changedAt` INTEGER NOT NULL default 0;");
        }
    };

    /**
     * project_notification keeps one notified flag per TransactionTable row and is deleted along
     * with that transaction.
     */
    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `project_notification` (`parentId` TEXT NOT NULL,  `notified`  INTEGER NOT NULL, PRIMARY KEY(`parentId`),  FOREIGN KEY(`parentId`) REFERENCES TransactionTable(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
        }
    };

    /**
     * AccountWidgetSettings is keyed by widgetId, with a nullable accountId; deleting the
     * referenced Account removes the widget row through the cascade.
     */
    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `AccountWidgetSettings` (`widgetId` INTEGER NOT NULL,  `accountId` TEXT, `showMask`  INTEGER NOT NULL, PRIMARY KEY(`widgetId`), FOREIGN KEY(`accountId`) REFERENCES Account(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
        }
    };

    /**
     * Introduces members. member_id columns go onto Account, onto TransactionTable for the
     * transaction, its transfer account and its account, and onto PeriodicTransaction with the
     * transaction_ prefix, so the copies keep the same shape.
     */
    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // sync_account is created before the Member table it references. SQLite accepts this
            // because foreign-key targets are resolved only when rows are written, not when a
            // table is created.
            database.execSQL("CREATE TABLE `sync_account` ( `accountId` TEXT NOT NULL,  `memberId` TEXT NOT NULL,  `notSync`  INTEGER NOT NULL, PRIMARY KEY(`accountId`, `memberId`),  FOREIGN KEY(`accountId`) REFERENCES Account(`id`) ON DELETE CASCADE ON UPDATE CASCADE,  FOREIGN KEY(`memberId`) REFERENCES Member(`member_entity_table_id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            // Member columns carry the member_entity_ prefix, and other tables' foreign keys point
            // at member_entity_table_id. Columns added to Member later (MIGRATION_29_30,
            // MIGRATION_64_65) use the shorter member_ prefix.
            database.execSQL("CREATE TABLE `Member` ( `member_entity_table_id` TEXT NOT NULL,  `member_entity_id` TEXT, `member_entity_name` TEXT, `member_entity_is_private_balance`  INTEGER NOT NULL, `member_entity_is_id_synced`  INTEGER NOT NULL, `member_entity_created_at`  INTEGER NOT NULL, `member_entity_order_index`  INTEGER NOT NULL, `member_entity_iconimage`  TEXT, `member_entity_iconcolor`  TEXT, PRIMARY KEY(`member_entity_table_id`))");
            database.execSQL("CREATE TABLE `SelfProfile` (`id` TEXT NOT NULL,  PRIMARY KEY(`id`))");

            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `member_id` TEXT");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `transfer_member_id` TEXT");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `account_member_id` TEXT");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_member_id` TEXT");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_transfer_member_id` TEXT");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_account_member_id` TEXT");

            database.execSQL("ALTER TABLE `Account` ADD COLUMN `member_id` TEXT");
        }
    };
    /**
     * receiver_id goes on TransactionTable and is mirrored as transaction_receiver_id on
     * PeriodicTransaction; both are nullable, so existing rows read NULL.
     */
    private static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `receiver_id` TEXT");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_receiver_id` TEXT");
        }
    };

    /**
     * Groups three changes. RecognizedSmsTips gets three source columns. A purchase table is
     * created, keyed by order_id. Account gets overdraft, with account_ and transfer_ copies in
     * TransactionTable and transaction_ copies in PeriodicTransaction.
     */
    private static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `pkg` TEXT;");
            // from is an SQL keyword, so the column must stay quoted here and in every later
            // statement that names it, as in MIGRATION_82_83.
            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `from` TEXT;");
            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `title` TEXT;");

            database.execSQL("CREATE TABLE `purchase` (`order_id` TEXT NOT NULL, `product_id` TEXT,`purchase_time` INTEGER, PRIMARY KEY(`order_id`))");

            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `account_overdraft` TEXT");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `transfer_overdraft` TEXT");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_transfer_overdraft` TEXT");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_account_overdraft` TEXT");

            database.execSQL("ALTER TABLE `Account` ADD COLUMN `overdraft` TEXT");
        }
    };

    /**
     * auto_renewing is NOT NULL, hence DEFAULT 0 for purchases recorded before this step.
     */
    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `purchase` ADD COLUMN `auto_renewing` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * demo_info uses an INTEGER id key with two NOT NULL flags, and the table starts empty.
     */
    private static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `demo_info` (`id` INTEGER NOT NULL, `isDemoMode` INTEGER NOT NULL,`starUseDemoMode` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Adds four category fields (memberId, originalId, external, importProject) to every table
     * that holds a category: TransactionTable as category_ and category_parent_,
     * PeriodicTransaction as transaction_category_ and transaction_category_parent_, Category as
     * child_ and parent_, and NestedCategory as category_. MIGRATION_38_39 later reads the
     * Category child_ and parent_ columns when it rebuilds that table.
     */
    private static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_memberId` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_parent_memberId` TEXT;");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_memberId` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_parent_memberId` TEXT;");

            database.execSQL("ALTER TABLE `Category` ADD COLUMN `child_memberId` TEXT;");
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `parent_memberId` TEXT;");

            database.execSQL("ALTER TABLE `NestedCategory` ADD COLUMN `category_memberId` TEXT;");

            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_originalId` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_parent_originalId` TEXT;");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_originalId` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_parent_originalId` TEXT;");

            database.execSQL("ALTER TABLE `Category` ADD COLUMN `child_originalId` TEXT;");
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `parent_originalId` TEXT;");

            database.execSQL("ALTER TABLE `NestedCategory` ADD COLUMN `category_originalId` TEXT;");


            // The external and importProject flags are nullable with DEFAULT 0, so existing rows
            // read 0 rather than NULL. memberId and originalId, above, start as NULL.
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_external` INTEGER  DEFAULT 0;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_parent_external` INTEGER DEFAULT 0;");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_external` INTEGER  DEFAULT 0;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_parent_external` INTEGER  DEFAULT 0;");

            database.execSQL("ALTER TABLE `Category` ADD COLUMN `child_external` INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `parent_external` INTEGER DEFAULT 0;");

            database.execSQL("ALTER TABLE `NestedCategory` ADD COLUMN `category_external` INTEGER DEFAULT 0;");


            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_importProject` INTEGER  DEFAULT 0;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_parent_importProject` INTEGER  DEFAULT 0;");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_importProject` INTEGER  DEFAULT 0;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_parent_importProject` INTEGER DEFAULT 0;");

            database.execSQL("ALTER TABLE `Category` ADD COLUMN `child_importProject` INTEGER  DEFAULT 0;");
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `parent_importProject` INTEGER  DEFAULT 0;");

            database.execSQL("ALTER TABLE `NestedCategory` ADD COLUMN `category_importProject` INTEGER  DEFAULT 0;");

            // server_send_time is NOT NULL, so existing purchases get 0.
            database.execSQL("ALTER TABLE `purchase` ADD COLUMN `server_send_time` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Each filter table is keyed by the id it filters and cascades with its Category or Account,
     * one row per id. MIGRATION_34_35 and MIGRATION_36_37 later widen the key with
     * account_filter_type.
     */
    private static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `filter_model_category` (`id` TEXT NOT NULL,  `disabled` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES Category(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            database.execSQL("CREATE TABLE `filter_model_account` (`id` TEXT NOT NULL,  `disabled` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES Account(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
        }
    };

    /**
     * Existing members start with member_auto_transactions_confirm off (0) and existing budgets
     * with showNotifications on (1). Both columns are NOT NULL, so the defaults are required.
     */
    private static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `Member` ADD COLUMN `member_auto_transactions_confirm` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `Budget` ADD COLUMN `showNotifications` INTEGER NOT NULL DEFAULT 1");
        }
    };

    /**
     * The ADD must run first so that the UPDATE has the new account_type column to write.
     */
    public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `Account` ADD COLUMN `account_type` TEXT DEFAULT 'ENTITY'");
            // Accounts flagged empty become 'SEPARATOR_EXPANDED', and every other existing account
            // keeps the 'ENTITY' default. Example: rows with empty 0, 1, 0 end as ENTITY,
            // SEPARATOR_EXPANDED, ENTITY.
            database.execSQL("UPDATE Account SET account_type = 'SEPARATOR_EXPANDED' WHERE empty == 1");

            // The copies in TransactionTable and PeriodicTransaction get no default, so existing
            // rows keep NULL there even though Account itself was filled.
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `account_account_type` TEXT  ");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `transfer_account_type` TEXT ");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_transfer_account_type` TEXT  ");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_account_account_type` TEXT ");
        }
    };

    /**
     * Adds source_text to both transaction tables, then fills only the TransactionTable column
     * from RecognizedSmsTips.
     */
    public static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `source_text` TEXT");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_source_text` TEXT");

            // The scalar subquery sets source_text to NULL for transactions with no matching tip.
            // When several tips share one transactionId, SQLite uses the first row the subquery
            // yields.
            database.execSQL("UPDATE TransactionTable             SET source_text = (SELECT textSms             FROM RecognizedSmsTips             WHERE RecognizedSmsTips.transactionId = TransactionTable.id)"); // Перенос текущих пришедших смс в описание соответствующей транзакции
        }
    };

    /**
     * Reads the zone string TimeZoneHolder returns at upgrade time, once, and makes it the column
     * default. Every existing transaction and periodic copy is therefore tagged with that single
     * zone.
     */
    public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            String defaultTimezone = TimeZoneHolder.INSTANCE.get();
            // The zone is spliced into the SQL text inside single quotes because a DEFAULT clause
            // takes a literal. SQLite then reports that value for every row that existed before
            // the column was added.
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `timezone` TEXT default '" + defaultTimezone + "'");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_timezone` TEXT  default '" + defaultTimezone + "'");
        }
    };

    /**
     * Adds showChildren with the same spread of tables as MIGRATION_27_28, but with DEFAULT 1, so
     * existing categories and their copies read as showing their children.
     */
    public static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_showChildren` INTEGER  DEFAULT 1;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_parent_showChildren` INTEGER  DEFAULT 1;");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_showChildren` INTEGER  DEFAULT 1;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_parent_showChildren` INTEGER  DEFAULT 1;");

            database.execSQL("ALTER TABLE `Category` ADD COLUMN `child_showChildren` INTEGER  DEFAULT 1;");
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `parent_showChildren` INTEGER DEFAULT 1;");

            database.execSQL("ALTER TABLE `NestedCategory` ADD COLUMN `category_showChildren` INTEGER  DEFAULT 1;");
        }
    };

    /**
     * Widens the account filter key from id to the pair (id, account_filter_type). ALTER TABLE
     * can't change a primary key, so the type column is added with default 'CHART', a new table
     * with the composite key is created, and the rows are copied across. Every existing filter
     * becomes a CHART filter.
     */
    public static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `filter_model_account` ADD COLUMN `account_filter_type` TEXT  DEFAULT 'CHART';");

            database.execSQL("CREATE TABLE `filter_model_account2` (`id` TEXT NOT NULL,  `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, PRIMARY KEY(`id`, `account_filter_type`), FOREIGN KEY(`id`) REFERENCES Account(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            // The copy has to follow the ADD COLUMN above; otherwise the SELECT has no
            // account_filter_type to read and the NOT NULL target column would reject the rows.
            database.execSQL("INSERT INTO filter_model_account2 (id, disabled, account_filter_type)   SELECT id, disabled, account_filter_type FROM filter_model_account;");
        }
    };

    /**
     * Existing budgets get budget_list_type 'ENTITY'.
     */
    public static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `Budget` ADD COLUMN `budget_list_type` TEXT DEFAULT 'ENTITY'");
        }
    };

    /**
     * The same key widening for category filters. The new table names its key column filterId, and
     * the SELECT maps the old id onto it.
     */
    public static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `filter_model_category` ADD COLUMN `account_filter_type` TEXT  DEFAULT 'CHART';");

            database.execSQL("CREATE TABLE `filter_model_category2` (`filterId` TEXT NOT NULL,  `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, PRIMARY KEY(`filterId`, `account_filter_type`), FOREIGN KEY(`filterId`) REFERENCES Category(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            database.execSQL("INSERT INTO filter_model_category2 (filterId, disabled, account_filter_type)   SELECT id, disabled, account_filter_type FROM filter_model_category;");
        }
    };

    /**
     * filter_transaction_data is keyed by filter_type, so there is one options row per filter
     * type.
     */
    public static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `filter_transaction_data` (`filter_type` TEXT NOT NULL,  `with_members` INTEGER NOT NULL, `with_deleted_accounts` INTEGER NOT NULL, `with_deleted_categories` INTEGER NOT NULL, PRIMARY KEY(`filter_type`))");
        }
    };

    /**
     * Reworks categories and every copy of them, in this order. First, recreate
     * filter_model_category2 empty and re-key some categories. Then rebuild Category and recolor
     * duplicates. Next, rebuild NestedCategory, TransactionTable and PeriodicTransaction. Finally,
     * convert color names to hex and refresh the transaction copies from Category. Every step
     * after the Category rebuild relies on the new plain column names.
     */
    public static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Dropping and recreating filter_model_category2 discards the category filter rows
            // that MIGRATION_36_37 copied into it, so the new table starts empty.
            database.execSQL("DROP TABLE filter_model_category2");
            database.execSQL("CREATE TABLE `filter_model_category2` (`filterId` TEXT NOT NULL,  `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, PRIMARY KEY(`filterId`, `account_filter_type`), FOREIGN KEY(`filterId`) REFERENCES Category(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            // For external categories that have an originalId, the ids become originalId followed
            // by memberId; for example, originalId 'a1' with memberId 'm7' gives 'a1m7'. This runs
            // on the old layout, before Category_new copies child_id into id.
            database.execSQL("UPDATE Category SET child_id = child_originalId || child_memberId, id = child_originalId || child_memberId, parent_id = parent_originalId || child_memberId WHERE child_external = 1 AND child_originalId not null");

            // Each key of the linked map gets a fresh random UUID. It is written into
            // RecognizedPurpose first, then into the id, child_id and parent_id of non-external
            // Category rows, so purposes and child categories follow the new id. Keys that match
            // no rows update nothing.
            for (String categoryId : PaymasterLinks.PAYMASTER.link.keySet()) {
                String newId = UUID.randomUUID().toString();
                database.execSQL("UPDATE RecognizedPurpose SET categoryId = ? WHERE categoryId = ?", new String[]{newId, categoryId});
                database.execSQL("UPDATE Category SET id = ? WHERE id = ? AND child_external = 0", new String[]{newId, categoryId});
                database.execSQL("UPDATE Category SET child_id = ? WHERE child_id = ? AND child_external = 0", new String[]{newId, categoryId});
                database.execSQL("UPDATE Category SET parent_id = ? WHERE parent_id = ? AND child_external = 0", new String[]{newId, categoryId});
            }

            // Category is rebuilt rather than altered. The new table uses plain column names
            // (orderIndex, parentId, memberId and so on) instead of the child_/parent_ pairs, and
            // its ordering and flag columns are NOT NULL.
            database.execSQL("CREATE TABLE Category_new (id TEXT NOT NULL, title TEXT, type TEXT," +
                    "orderIndex INTEGER NOT NULL," +
                    "memberId TEXT," +
                    "originalId TEXT," +
                    "external INTEGER NOT NULL," +
                    "importProject INTEGER NOT NULL," +
                    "showChildren INTEGER NOT NULL," +
                    "image TEXT," +
                    "color TEXT," +
                    "parentId TEXT," +
                    "PRIMARY KEY(id))");
            // Each row keeps its child_ values plus parent_id, and the other parent_ columns are
            // not carried over. Because orderIndex, external, importProject and showChildren are
            // NOT NULL here, a NULL in any of their source columns makes the insert fail and rolls
            // back the upgrade.
            database.execSQL("INSERT INTO Category_new (id, title,type, orderIndex, memberId, originalId, external," +
                    "importProject, showChildren, image, color, parentId) " +
                    "SELECT child_id, child_title," +
                    "child_type, child_order, child_memberId, child_originalId, child_external, child_importProject, child_showChildren, child_image, child_color, parent_id FROM Category");
            // Drop then rename completes the rebuild. Category2 is also dropped if a database has
            // one; MIGRATION_39_40 repeats that drop for databases already past this step.
            database.execSQL("DROP TABLE IF EXISTS Category");
            database.execSQL("DROP TABLE IF EXISTS Category2");
            database.execSQL("ALTER TABLE Category_new RENAME TO Category");

            // NestedCategory is rebuilt the same way but only created here. It is filled after the
            // color pass, from the old NestedCategory table, which still has the category_order
            // column.
            database.execSQL("CREATE TABLE NestedCategoryTemp (id TEXT NOT NULL, ownerId TEXT, category_id TEXT, category_title TEXT, category_type TEXT," +
                    "category_orderIndex INTEGER," +
                    "category_memberId TEXT," +
                    "category_originalId TEXT," +
                    "category_external INTEGER," +
                    "category_importProject INTEGER," +
                    "category_showChildren INTEGER," +
                    "category_image TEXT," +
                    "category_color TEXT," +
                    "category_parentId TEXT," +
                    "PRIMARY KEY(id))");

            // changedColors maps each category id to the concatenated string title + color +
            // image. colors keeps the same three parts separately so that a replacement can reuse
            // the title and image. Java concatenation turns a null part into the text 'null'.
            Map<String, String> changedColors = new HashMap<>();
            Map<String, Triple<String, String, String>> colors = new HashMap<>();

            // This query runs against the rebuilt Category, so it uses the new external column,
            // and external categories are never checked for duplicates.
            Cursor imageColorQuery = database.query("SELECT id, image, title, color FROM Category WHERE external = 0");
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "id");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "image");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "title");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "color");

                while (imageColorQuery.moveToNext()) {
                    String id = imageColorQuery.getString(idIndex);
                    String image = imageColorQuery.getString(imageIndex);
                    String title = imageColorQuery.getString(titleIndex);
                    String color = imageColorQuery.getString(colorIndex);

                    changedColors.put(id, title + color + image);
                    colors.put(id, Triple.of(title, color, image));
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws, before the
                // exception leaves migrate.
                if (imageColorQuery != null) {
                    imageColorQuery.close();
                }
            }

            // colorsList is a multiset of every combination, so a combination held by three
            // categories appears three times in it.
            List<String> colorsList = new ArrayList<>(changedColors.values());

            // Categories sharing title, color and image get another random color until the combination is unique
            for (Map.Entry<String, String> changedColor : changedColors.entrySet()) {
                colorsList.remove(changedColor.getValue());
                if (colorsList.contains(changedColor.getValue())) {
                    Triple<String, String, String> triple = colors.get(changedColor.getKey());
                    if (triple != null) {
                        // Random colors are drawn until title + color + image is absent from
                        // colorsList, and the new combination is added so that later entries avoid
                        // it too. The key uses the AppColor's own string form, while the database
                        // receives getHexColor().
                        AppColor color = AppColor.Companion.randomColor();
                        String newColor = triple.getLeft() + color + triple.getRight();
                        while (colorsList.contains(newColor)) {
                            color = AppColor.Companion.randomColor();
                            newColor = triple.getLeft() + color + triple.getRight();
                        }
                        colorsList.add(newColor);
                        database.execSQL("UPDATE Category SET color = ? WHERE id = ? ", new String[]{color.getHexColor(), changedColor.getKey()});
                    }
                }
            }

            // category_order feeds category_orderIndex. category_parentId has no source column
            // here, so it is NULL for every nested row.
            database.execSQL("INSERT INTO NestedCategoryTemp (id, ownerId, category_id, category_title, category_type, " +
                    "category_orderIndex, " +
                    "category_memberId, " +
                    "category_originalId, " +
                    "category_external, " +
                    "category_importProject, " +
                    "category_showChildren, " +
                    "category_image, " +
                    "category_color) " +
                    "SELECT id, ownerId, category_id, category_title, category_type, category_order, " +
                    "category_memberId, " +
                    "category_originalId, " +
                    "category_external, " +
                    "category_importProject, " +
                    "category_showChildren, " +
                    "category_image, " +
                    "category_color FROM NestedCategory");
            // Drop and rename finish the NestedCategory rebuild, after the copy above has read the
            // old table.
            database.execSQL("DROP TABLE NestedCategory");
            database.execSQL("ALTER TABLE NestedCategoryTemp RENAME TO NestedCategory");

            // TransactionTable is rebuilt with category_parent_id renamed to category_parentId and
            // category_order to category_orderIndex. The other category_parent_ columns added in
            // MIGRATION_27_28 and MIGRATION_33_34 are not part of the new table.
            database.execSQL("CREATE TABLE `TransactionTableTemp` (`id` TEXT NOT NULL, " +
                    "`amount` TEXT, `date` INTEGER NOT NULL, `comment` TEXT, `type` TEXT, " +
                    "`project` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, " +
                    "`editedAt` INTEGER NOT NULL, `exceeded_budget` INTEGER NOT NULL, " +
                    "`member_id` TEXT, `receiver_id` TEXT, `source_text` TEXT, `timezone` TEXT, "+
                    "`create_type_periodic` INTEGER, `create_type_sms` INTEGER, " +
                    "category_parentId TEXT, " +
                    "`create_type_voice` INTEGER, " +
                    "`create_type_googlePay` INTEGER, " +
                    "`account_id` TEXT, " +
                    "`account_title` TEXT, " +
                    "`account_balance` TEXT, " +
                    "`account_currencyCode` TEXT, " +
                    "`account_orderIndex` INTEGER, " +
                    "`account_member_id` TEXT, " +
                    "`account_overdraft` TEXT, " +
                    "`account_account_type` TEXT, " +
                    "`account_empty` INTEGER, " +
                    "`account_image` TEXT, `account_color` TEXT, " +
                    "`transfer_id` TEXT, " +
                    "`transfer_title` TEXT, " +
                    "`transfer_balance` TEXT, " +
                    "`transfer_currencyCode` TEXT, " +
                    "`transfer_orderIndex` INTEGER, " +
                    "`transfer_member_id` TEXT, " +
                    "`transfer_overdraft` TEXT, " +
                    "`transfer_account_type` TEXT, " +
                    "`transfer_empty` INTEGER, " +
                    "`transfer_image` TEXT, " +
                    "`transfer_color` TEXT, " +
                    "`category_id` TEXT, " +
                    "`category_title` TEXT, " +
                    "`category_type` TEXT, " +
                    "`category_orderIndex` INTEGER, " +
                    "`category_memberId` TEXT, " +
                    "`category_originalId` TEXT, " +
                    "`category_external` INTEGER, " +
                    "`category_importProject` INTEGER, " +
                    "`category_showChildren` INTEGER, " +
                    "`category_image` TEXT, " +
                    "`category_color` TEXT, " +
                    "`tag_id` TEXT, " +
                    "`tag_title` TEXT, " +
                    "`tag_order_index` INTEGER, " +
                    "`tag_image` TEXT, " +
                    "`tag_color` TEXT, " +
                    "`transfer_currency_baseCode` TEXT, " +
                    "`transfer_currency_quoteCode` TEXT, " +
                    "`transfer_currency_price` TEXT, " +
                    "`price` TEXT, `reversed` INTEGER, " +
                    "`account_currency_baseCode` TEXT, " +
                    "`account_currency_quoteCode` TEXT, " +
                    "`account_currency_price` TEXT, " +
                    "`transaction_currency_baseCode` TEXT, " +
                    "`transaction_currency_quoteCode` TEXT, " +
                    "`transaction_currency_price` TEXT, " +
                    "PRIMARY KEY(`id`))");

            // Columns are listed by name on both sides, so the two lists must stay aligned one for
            // one; a target without a source stays NULL. The NOT NULL columns (date, project,
            // createdAt, editedAt, exceeded_budget) must hold a value in every source row, or the
            // insert fails.
            database.execSQL("INSERT INTO TransactionTableTemp (id," +
                    "amount," +
                    "date," +
                    "comment," +
                    "type," +
                    "project," +
                    "createdAt," +
                    "editedAt," +
                    "exceeded_budget," +
                    "member_id," +
                    "receiver_id," +
                    "source_text," +
                    "timezone," +
                    "create_type_periodic," +
                    "create_type_sms," +
                    "create_type_voice," +
                    "create_type_googlePay," +
                    "account_id," +
                    "account_title," +
                    "account_balance," +
                    "account_currencyCode," +
                    "account_orderIndex," +
                    "account_member_id," +
                    "account_overdraft," +
                    "account_account_type," +
                    "account_empty," +
                    "account_image," +
                    "account_color," +
                    "transfer_id," +
                    "transfer_title," +
                    "transfer_balance," +
                    "transfer_currencyCode," +
                    "transfer_orderIndex," +
                    "transfer_member_id," +
                    "transfer_overdraft," +
                    "transfer_account_type," +
                    "transfer_empty," +
                    "transfer_image," +
                    "transfer_color," +
                    "category_id," +
                    "category_parentId," +
                    " category_title," +
                    "category_type," +
                    "category_orderIndex," +
                    "category_memberId," +
                    "category_originalId," +
                    "category_external," +
                    "category_importProject," +
                    "category_showChildren," +
                    "category_image," +
                    "category_color," +
                    "tag_id," +
                    "tag_title," +
                    "tag_order_index," +
                    "tag_image," +
                    "tag_color," +
                    "transfer_currency_baseCode," +
                    "transfer_currency_quoteCode," +
                    "transfer_currency_price," +
                    "price," +
                    "reversed," +
                    "account_currency_baseCode," +
                    "account_currency_quoteCode," +
                    "account_currency_price," +
                    "transaction_currency_baseCode," +
                    "transaction_currency_quoteCode," +
                    "transaction_currency_price)" +
                    " SELECT id," +
                    "amount," +
                    "date," +
                    "comment," +
                    "type," +
                    "project," +
                    "createdAt," +
                    "editedAt," +
                    "exceeded_budget," +
                    "member_id," +
                    "receiver_id," +
                    "source_text," +
                    "timezone," +
                    "create_type_periodic," +
                    "create_type_sms," +
                    "create_type_voice," +
                    "create_type_googlePay," +
                    "account_id," +
                    "account_title," +
                    "account_balance," +
                    "account_currencyCode," +
                    "account_orderIndex," +
                    "account_member_id," +
                    "account_overdraft," +
                    "account_account_type," +
                    "account_empty," +
                    "account_image," +
                    "account_color," +
                    "transfer_id," +
                    "transfer_title," +
                    "transfer_balance," +
                    "transfer_currencyCode," +
                    "transfer_orderIndex," +
                    "transfer_member_id," +
                    "transfer_overdraft," +
                    "transfer_account_type," +
                    "transfer_empty," +
                    "transfer_image," +
                    "transfer_color," +
                    "category_id," +
                    " category_parent_id," +
                    " category_title," +
                    "category_type," +
                    "category_order," +
                    "category_memberId," +
                    "category_originalId," +
                    "category_external," +
                    "category_importProject," +
                    "category_showChildren," +
                    "category_image," +
                    "category_color," +
                    "tag_id," +
                    "tag_title," +
                    "tag_order_index," +
                    "tag_image," +
                    "tag_color," +
                    "transfer_currency_baseCode," +
                    "transfer_currency_quoteCode," +
                    "transfer_currency_price," +
                    "price," +
                    "reversed," +
                    "account_currency_baseCode," +
                    "account_currency_quoteCode," +
                    "account_currency_price," +
                    "transaction_currency_baseCode," +
                    "transaction_currency_quoteCode," +
                    "transaction_currency_price" +
                    " FROM TransactionTable");
            // TransactionTable2 is dropped if present, along with the old table, before the rename
            // puts the new table in its place.
            database.execSQL("DROP TABLE IF EXISTS TransactionTable");
            database.execSQL("DROP TABLE IF EXISTS TransactionTable2");
            database.execSQL("ALTER TABLE TransactionTableTemp RENAME TO TransactionTable");


            // PeriodicTransaction keeps its INTEGER AUTOINCREMENT id. Copying the ids explicitly
            // preserves them, and AUTOINCREMENT continues above the largest id inserted.
            database.execSQL("CREATE TABLE `PeriodicTransactionTemp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " `period` TEXT, `month` INTEGER NOT NULL, `days` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, " +
                    "`transaction_id` TEXT, " +
                    "`transaction_amount` TEXT, " +
                    "`transaction_date` INTEGER, " +
                    "`transaction_comment` TEXT, " +
                    "transaction_category_parentId TEXT, " +
                    "`transaction_type` TEXT, " +
                    "`transaction_project` INTEGER, " +
                    "`transaction_createdAt` INTEGER, " +
                    "`transaction_editedAt` INTEGER, " +
                    "`transaction_exceeded_budget` INTEGER, " +
                    "`transaction_member_id` TEXT, " +
                    "`transaction_receiver_id` TEXT, " +
                    "`transaction_source_text` TEXT, " +
                    "`transaction_timezone` TEXT, " +
                    "`transaction_create_type_periodic` INTEGER, " +
                    "`transaction_create_type_sms` INTEGER, " +
                    "`transaction_create_type_voice` INTEGER, " +
                    "`transaction_create_type_googlePay` INTEGER, " +
                    "`transaction_account_id` TEXT, " +
                    "`transaction_account_title` TEXT, " +
                    "`transaction_account_balance` TEXT, " +
                    "`transaction_account_currencyCode` TEXT, " +
                    "`transaction_account_orderIndex` INTEGER, " +
                    "`transaction_account_member_id` TEXT, " +
                    "`transaction_account_overdraft` TEXT, " +
                    "`transaction_account_account_type` TEXT, " +
                    "`transaction_account_empty` INTEGER, " +
                    "`transaction_account_image` TEXT, " +
                    "`transaction_account_color` TEXT, " +
                    "`transaction_transfer_id` TEXT, " +
                    "`transaction_transfer_title` TEXT, " +
                    "`transaction_transfer_balance` TEXT, " +
                    "`transaction_transfer_currencyCode` TEXT, " +
                    "`transaction_transfer_orderIndex` INTEGER, " +
                    "`transaction_transfer_member_id` TEXT, " +
                    "`transaction_transfer_overdraft` TEXT, " +
                    "`transaction_transfer_account_type` TEXT, " +
                    "`transaction_transfer_empty` INTEGER, " +
                    "`transaction_transfer_image` TEXT, " +
                    "`transaction_transfer_color` TEXT, " +
                    "`transaction_category_id` TEXT, " +
                    "`transaction_category_title` TEXT, " +
                    "`transaction_category_type` TEXT, " +
                    "`transaction_category_orderIndex` INTEGER, " +
                    "`transaction_category_memberId` TEXT, " +
                    "`transaction_category_originalId` TEXT, " +
                    "`transaction_category_external` INTEGER, " +
                    "`transaction_category_importProject` INTEGER, " +
                    "`transaction_category_showChildren` INTEGER, " +
                    "`transaction_category_image` TEXT, " +
                    "`transaction_category_color` TEXT, " +
                    "`transaction_tag_id` TEXT, " +
                    "`transaction_tag_title` TEXT, " +
                    "`transaction_tag_order_index` INTEGER, " +
                    "`transaction_tag_image` TEXT, " +
                    "`transaction_tag_color` TEXT, " +
                    "`transaction_transfer_currency_baseCode` TEXT, " +
                    "`transaction_transfer_currency_quoteCode` TEXT, " +
                    "`transaction_transfer_currency_price` TEXT, " +
                    "`transaction_price` TEXT, " +
                    "`transaction_reversed` INTEGER, " +
                    "`transaction_account_currency_baseCode` TEXT, " +
                    "`transaction_account_currency_quoteCode` TEXT, " +
                    "`transaction_account_currency_price` TEXT, " +
                    "`transaction_transaction_currency_baseCode` TEXT, " +
                    "`transaction_transaction_currency_quoteCode` TEXT, " +
                    "`transaction_transaction_currency_price` TEXT)");

            // Same name-for-name copy as for TransactionTable, mapping
            // transaction_category_parent_id to transaction_category_parentId and
            // transaction_category_order to transaction_category_orderIndex. month, days and
            // order_index are NOT NULL in the new table.
            database.execSQL("INSERT INTO PeriodicTransactionTemp (id," +
                    "period," +
                    "month," +
                    "days," +
                    "order_index," +
                    "transaction_id," +
                    "transaction_amount," +
                    "transaction_date," +
                    "transaction_comment," +
                    "transaction_type," +
                    "transaction_project," +
                    "transaction_createdAt," +
                    "transaction_editedAt," +
                    "transaction_exceeded_budget," +
                    "transaction_member_id," +
                    "transaction_receiver_id," +
                    "transaction_source_text," +
                    "transaction_timezone," +
                    "transaction_create_type_periodic," +
                    "transaction_create_type_sms," +
                    "transaction_create_type_voice," +
                    "transaction_create_type_googlePay," +
                    "transaction_account_id," +
                    "transaction_account_title," +
                    "transaction_account_balance," +
                    "transaction_account_currencyCode," +
                    "transaction_account_orderIndex," +
                    "transaction_account_member_id," +
                    "transaction_account_overdraft," +
                    "transaction_account_account_type," +
                    "transaction_account_empty," +
                    "transaction_account_image," +
                    "transaction_account_color," +
                    "transaction_transfer_id," +
                    "transaction_transfer_title," +
                    "transaction_transfer_balance," +
                    "transaction_transfer_currencyCode," +
                    "transaction_transfer_orderIndex," +
                    "transaction_transfer_member_id," +
                    "transaction_transfer_overdraft," +
                    "transaction_transfer_account_type," +
                    "transaction_transfer_empty," +
                    "transaction_transfer_image," +
                    "transaction_transfer_color," +
                    "transaction_category_id," +
                    "transaction_category_parentId," +
                    "transaction_category_title," +
                    "transaction_category_type," +
                    "transaction_category_orderIndex," +
                    "transaction_category_memberId," +
                    "transaction_category_originalId," +
                    "transaction_category_external," +
                    "transaction_category_importProject," +
                    "transaction_category_showChildren," +
                    "transaction_category_image," +
                    "transaction_category_color," +
                    "transaction_tag_id," +
                    "transaction_tag_title," +
                    "transaction_tag_order_index," +
                    "transaction_tag_image," +
                    "transaction_tag_color," +
                    "transaction_transfer_currency_baseCode," +
                    "transaction_transfer_currency_quoteCode," +
                    "transaction_transfer_currency_price," +
                    "transaction_price," +
                    "transaction_reversed," +
                    "transaction_account_currency_baseCode," +
                    "transaction_account_currency_quoteCode," +
                    "transaction_account_currency_price," +
                    "transaction_transaction_currency_baseCode," +
                    "transaction_transaction_currency_quoteCode," +
                    "transaction_transaction_currency_price)" +
                    " SELECT id," +
                    "period," +
                    "month," +
                    "days," +
                    "order_index," +
                    "transaction_id," +
                    "transaction_amount," +
                    "transaction_date," +
                    "transaction_comment," +
                    "transaction_type," +
                    "transaction_project," +
                    "transaction_createdAt," +
                    "transaction_editedAt," +
                    "transaction_exceeded_budget," +
                    "transaction_member_id," +
                    "transaction_receiver_id," +
                    "transaction_source_text," +
                    "transaction_timezone," +
                    "transaction_create_type_periodic," +
                    "transaction_create_type_sms," +
                    "transaction_create_type_voice," +
                    "transaction_create_type_googlePay," +
                    "transaction_account_id," +
                    "transaction_account_title," +
                    "transaction_account_balance," +
                    "transaction_account_currencyCode," +
                    "transaction_account_orderIndex," +
                    "transaction_account_member_id," +
                    "transaction_account_overdraft," +
                    "transaction_account_account_type," +
                    "transaction_account_empty," +
                    "transaction_account_image," +
                    "transaction_account_color," +
                    "transaction_transfer_id," +
                    "transaction_transfer_title," +
                    "transaction_transfer_balance," +
                    "transaction_transfer_currencyCode," +
                    "transaction_transfer_orderIndex," +
                    "transaction_transfer_member_id," +
                    "transaction_transfer_overdraft," +
                    "transaction_transfer_account_type," +
                    "transaction_transfer_empty," +
                    "transaction_transfer_image," +
                    "transaction_transfer_color," +
                    "transaction_category_id," +
                    "transaction_category_parent_id," +
                    " transaction_category_title," +
                    "transaction_category_type," +
                    "transaction_category_order," +
                    "transaction_category_memberId," +
                    "transaction_category_originalId," +
                    "transaction_category_external," +
                    "transaction_category_importProject," +
                    "transaction_category_showChildren," +
                    "transaction_category_image," +
                    "transaction_category_color," +
                    "transaction_tag_id," +
                    "transaction_tag_title," +
                    "transaction_tag_order_index," +
                    "transaction_tag_image," +
                    "transaction_tag_color," +
                    "transaction_transfer_currency_baseCode," +
                    "transaction_transfer_currency_quoteCode," +
                    "transaction_transfer_currency_price," +
                    "transaction_price," +
                    "transaction_reversed," +
                    "transaction_account_currency_baseCode," +
                    "transaction_account_currency_quoteCode," +
                    "transaction_account_currency_price," +
                    "transaction_transaction_currency_baseCode," +
                    "transaction_transaction_currency_quoteCode," +
                    "transaction_transaction_currency_price" +
                    " FROM PeriodicTransaction");
            // The old table is dropped only after the copy has read from it; the rename then gives
            // the new table the old name.
            database.execSQL("DROP TABLE PeriodicTransaction");
            database.execSQL("ALTER TABLE PeriodicTransactionTemp RENAME TO PeriodicTransaction");

            // Colors stored as AppColor constant names are rewritten to their hex values in
            // Category and in the copies held by TransactionTable, PeriodicTransaction and
            // NestedCategory. A value that is already hex matches no name and stays as it is.
            for (AppColor color : AppColor.values()) {
                String name = color.name();
                String hexColor = color.getHexColor();
                database.execSQL("UPDATE Category SET color = ? WHERE color = ? ", new String[]{hexColor, name});

                database.execSQL("UPDATE TransactionTable SET category_color = ? WHERE category_color = ? ", new String[]{hexColor, name});

                database.execSQL("UPDATE PeriodicTransaction SET transaction_category_color = ? WHERE transaction_category_color = ? ", new String[]{hexColor, name});
                database.execSQL("UPDATE NestedCategory SET category_color = ? WHERE category_color = ? ", new String[]{hexColor, name});
            }

            // Final pass: each category's current color, title and image are written into the
            // TransactionTable rows that reference it, so transactions carry the recolored
            // categories. It must run after the recoloring and the hex conversion above;
            // PeriodicTransaction and NestedCategory copies are not touched by it.
            imageColorQuery = database.query("SELECT id, image, title, color FROM Category");
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "id");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "image");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "title");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "color");

                while (imageColorQuery.moveToNext()) {
                    String id = imageColorQuery.getString(idIndex);
                    String image = imageColorQuery.getString(imageIndex);
                    String title = imageColorQuery.getString(titleIndex);
                    String color = imageColorQuery.getString(colorIndex);
                    database.execSQL("UPDATE TransactionTable SET category_color = ?, category_title = ?, category_image = ? WHERE category_id = ? ", new String[]{color, title, image, id});
                }
            } finally {
                if (imageColorQuery != null) {
                    imageColorQuery.close();
                }
            }
        }
    };

    /**
     * Drops leftover Category2 and TransactionTable2 tables; IF EXISTS turns each drop into a
     * no-op when the table is absent.
     */
    public static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS Category2");
            database.execSQL("DROP TABLE IF EXISTS TransactionTable2");
        }
    };

    /**
     * Repeats the TransactionTable2 drop; IF EXISTS lets it run on databases where the table is
     * already gone.
     */
    public static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS TransactionTable2");
        }
    };

    /**
     * Runs the duplicate-recoloring pass again on data that now stores hex colors, then refreshes
     * the TransactionTable copies from Category, just as the end of MIGRATION_38_39 does.
     */
    public static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            Map<String, String> changedColors = new HashMap<>();
            Map<String, Triple<String, String, String>> colors = new HashMap<>();

            // Only non-external categories are collected; external ones keep their colors even
            // when they collide.
            Cursor imageColorQuery = database.query("SELECT id, image, title, color FROM Category WHERE external = 0");
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "id");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "image");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "title");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "color");

                while (imageColorQuery.moveToNext()) {
                    String id = imageColorQuery.getString(idIndex);
                    String image = imageColorQuery.getString(imageIndex);
                    String title = imageColorQuery.getString(titleIndex);
                    String color = imageColorQuery.getString(colorIndex);

                    changedColors.put(id, title + color + image);
                    colors.put(id, Triple.of(title, color, image));
                }
            } finally {
                if (imageColorQuery != null) {
                    imageColorQuery.close();
                }
            }

            // One copy per category of title + color + image; the same removal rule as in
            // MIGRATION_38_39 leaves exactly one member of each identical group unchanged.
            List<String> colorsList = new ArrayList<>(changedColors.values());

            // Example: two categories with the same title, hex color and image give [k,k]. The
            // first removes one k, still finds the other and gets a new random color. The second
            // then finds no k left and keeps its color.
            for (Map.Entry<String, String> changedColor : changedColors.entrySet()) {
                colorsList.remove(changedColor.getValue());
                if (colorsList.contains(changedColor.getValue())) {
                    Triple<String, String, String> triple = colors.get(changedColor.getKey());
                    if (triple != null) {
                        AppColor color = AppColor.Companion.randomColor();
                        // Here the key uses getHexColor(), matching the stored values and what the
                        // UPDATE below writes, so new combinations compare like the existing ones.
                        String newColor = triple.getLeft() + color.getHexColor() + triple.getRight();
                        while (colorsList.contains(newColor)) {
                            color = AppColor.Companion.randomColor();
                            newColor = triple.getLeft() + color.getHexColor() + triple.getRight();
                        }
                        colorsList.add(newColor);
                        database.execSQL("UPDATE Category SET color = ? WHERE id = ? ", new String[]{color.getHexColor(), changedColor.getKey()});
                    }
                }
            }

            // Re-reads every category, external ones included, and copies its color, title and
            // image into the matching TransactionTable rows.
            imageColorQuery = database.query("SELECT id, image, title, color FROM Category");
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "id");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "image");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "title");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "color");

                while (imageColorQuery.moveToNext()) {
                    String id = imageColorQuery.getString(idIndex);
                    String image = imageColorQuery.getString(imageIndex);
                    String title = imageColorQuery.getString(titleIndex);
                    String color = imageColorQuery.getString(colorIndex);
                    database.execSQL("UPDATE TransactionTable SET category_color = ?, category_title = ?, category_image = ? WHERE category_id = ? ", new String[]{color, title, image, id});
                }
            } finally {
                if (imageColorQuery != null) {
                    imageColorQuery.close();
                }
            }
        }
    };

    /**
     * Adds a nullable memberId to category filters; existing filters get NULL.
     */
    public static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `filter_model_category2` ADD COLUMN `memberId` TEXT ");
        }
    };

    /**
     * Adds four extra tag slots, tag2 to tag5, each with id, title, order_index, image and color,
     * beside the existing tag_ columns; PeriodicTransaction gets them with the transaction_
     * prefix. All are nullable, so existing rows have empty slots.
     */
    public static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag2_id` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag2_title` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag2_order_index` INTEGER;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag2_image` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag2_color` TEXT;");

            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag3_id` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag3_title` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag3_order_index` INTEGER;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag3_image` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag3_color` TEXT;");

            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag4_id` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag4_title` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag4_order_index` INTEGER;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag4_image` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag4_color` TEXT;");

            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag5_id` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag5_title` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag5_order_index` INTEGER;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag5_image` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `tag5_color` TEXT;");

            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag2_id` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag2_title` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag2_order_index` INTEGER;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag2_image` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag2_color` TEXT;");

            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag3_id` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag3_title` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag3_order_index` INTEGER;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag3_image` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag3_color` TEXT;");

            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag4_id` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag4_title` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag4_order_index` INTEGER;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag4_image` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag4_color` TEXT;");

            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag5_id` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag5_title` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag5_order_index` INTEGER;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag5_image` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction`    ADD COLUMN `transaction_tag5_color` TEXT;");


        }
    };

    /**
     * Fills a missing transaction type from its category type: EXPENSE maps to EXPENSES, INCOME to
     * INCOMES, and no category type to TRANSFER. Each statement touches only rows whose type is
     * still NULL, so their order does not change the result, and rows with some other
     * category_type stay NULL.
     */
    public static final Migration MIGRATION_44_45 = new Migration(44, 45) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("UPDATE TransactionTable SET type = 'EXPENSES' WHERE type IS NULL AND category_type = 'EXPENSE'");
            database.execSQL("UPDATE TransactionTable SET type = 'INCOMES' WHERE type IS NULL AND category_type = 'INCOME'");
            database.execSQL("UPDATE TransactionTable SET type = 'TRANSFER' WHERE type IS NULL AND category_type IS NULL");
        }
    };

    /**
     * Adds four nullable separator columns to TransactionTable and their transaction_ copies to
     * PeriodicTransaction.
     */
    public static final Migration MIGRATION_45_46 = new Migration(45, 46) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `separator_separatorState` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `separator_period` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `separator_incomes` TEXT;");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `separator_expenses` TEXT;");

            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_separator_separatorState` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_separator_period` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_separator_incomes` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_separator_expenses` TEXT;");
        }
    };

    /**
     * Settings is a name-keyed store with one long, one string and one boolean slot per row.
     * longValue and boolValue are NOT NULL, so every inserted row must supply them, as
     * MIGRATION_47_48 does.
     */
    public static final Migration MIGRATION_46_47 = new Migration(46, 47) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `Settings` (`name` TEXT NOT NULL,  `longValue` INTEGER NOT NULL, `stringValue` TEXT, `boolValue` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        }
    };

    /**
     * Seeds SHOW_SUM_PER_DAY switched on (boolValue 1) and SHOW_SUM_PER_MONTH switched off (0).
     * Because name is the key, inserting a name that already exists fails.
     */
    public static final Migration MIGRATION_47_48 = new Migration(47, 48) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("INSERT INTO Settings (name, longValue, stringValue, boolValue)   values('SHOW_SUM_PER_DAY', 0, null, 1);");
            database.execSQL("INSERT INTO Settings (name, longValue, stringValue, boolValue)   values('SHOW_SUM_PER_MONTH', 0, null, 0);");
        }
    };

    /**
     * ColorModel is keyed by hexcolor_id; hexcolor_order_index is NOT NULL and is filled by
     * MIGRATION_49_50.
     */
    public static final Migration MIGRATION_48_49 = new Migration(48, 49) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `ColorModel` (`hexcolor_id` TEXT NOT NULL,  `hexcolor_color` TEXT , `hexcolor_order_index` INTEGER NOT NULL, PRIMARY KEY(`hexcolor_id`))");
        }
    };

    /**
     * Seeds ColorModel with the first ten AppColor constants in declaration order.
     */
    public static final Migration MIGRATION_49_50 = new Migration(49, 50) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // arraycopy needs at least ten constants in AppColor.values(); with fewer it throws
            // IndexOutOfBoundsException and the upgrade fails.
            AppColor[] colorsOld = new AppColor[10];
            System.arraycopy(AppColor.values(), 0, colorsOld, 0, colorsOld.length);

            // Order indexes are (1000 + index) * 100 with a post-increment, so the rows get
            // 100000, 100100 and so on up to 100900, leaving gaps of 100 between neighbours. Each
            // row also gets a random UUID as its id.
            int index = 0;
            for (AppColor colorOld : colorsOld) {
                database.execSQL("INSERT INTO ColorModel (hexcolor_id, hexcolor_color, hexcolor_order_index) values(?, ?, ?)", new Object[]{UUID.randomUUID().toString(), colorOld.getHexColor(), (1000 + index++) * 100});
            }
        }
    };

    /**
     * sync_budget joins Budget and Member, one row per pair, and cascades from either side.
     */
    public static final Migration MIGRATION_50_51 = new Migration(50, 51) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `sync_budget` ( `budgetId` TEXT NOT NULL,  `memberId` TEXT NOT NULL,  PRIMARY KEY(`budgetId`, `memberId`),  FOREIGN KEY(`budgetId`) REFERENCES Budget(`id`) ON DELETE CASCADE ON UPDATE CASCADE,  FOREIGN KEY(`memberId`) REFERENCES Member(`member_entity_table_id`) ON DELETE CASCADE ON UPDATE CASCADE)");
        }
    };

    /**
     * The NOT NULL columns get defaults: isFromServer 0, type 'PHONE_NUMBER' and whiteList the
     * empty string. accountId, messageState and wordException are nullable and start as NULL.
     */
    public static final Migration MIGRATION_51_52 = new Migration(51, 52) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `WordException` ADD COLUMN `isFromServer` INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE `SmsAddress` ADD COLUMN `isFromServer` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `SmsAddress` ADD COLUMN `type` TEXT NOT NULL DEFAULT 'PHONE_NUMBER'");
            database.execSQL("ALTER TABLE `SmsAddress` ADD COLUMN `whiteList` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `SmsAddress` ADD COLUMN `accountId` TEXT");

            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `messageState` TEXT");
            database.execSQL("ALTER TABLE `RecognizedSmsTips` ADD COLUMN `wordException` TEXT");
        }
    };

    public static final Migration MIGRATION_52_53 = new Migration(52, 53) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Marks every existing SmsAddress as active (1).
            database.execSQL("ALTER TABLE `SmsAddress` ADD COLUMN `isActive` INTEGER NOT NULL DEFAULT 1");
        }
    };

    public static final Migration MIGRATION_53_54 = new Migration(53, 54) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // icons maps icon.color followed by the image string from TypeConverters2 to the
            // CategoryIndex key. When two entries share a color and an image, the one put later in
            // iteration order wins.
            ArrayMap<String, PurposeEntry> resources = CategoryIndex.index;
            Map<String, String> icons = new ArrayMap<>();
            for (Map.Entry<String, PurposeEntry> item : resources.entrySet()) {
                Icon2 icon = item.getValue().icon;
                icons.put(icon.color + TypeConverters2.iconImageToString(icon.image), item.getKey());
            }

            // For each category, color + image is looked up in icons. A hit rewrites every
            // RecognizedPurpose categoryId equal to that index key to the category's real id, and
            // categories without a match are skipped. After a rewrite, a later category with the
            // same color and image finds no rows still holding the key.
            Cursor imageColorQuery = database.query("SELECT id, image, color FROM Category");
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "id");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "image");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "color");

                while (imageColorQuery.moveToNext()) {
                    String id = imageColorQuery.getString(idIndex);
                    String icon = imageColorQuery.getString(imageIndex);
                    String color = imageColorQuery.getString(colorIndex);
                    // The lookup key is built in the same order as the map keys, color then image;
                    // reversing it would make every lookup miss.
                    String oldId = icons.get(color + icon);
                    if (oldId != null) {
                        database.execSQL("UPDATE RecognizedPurpose SET categoryId = ? WHERE categoryId = ? ", new String[]{id, oldId});
                    }
                }
            } finally {
                if (imageColorQuery != null) {
                    imageColorQuery.close();
                }
            }
        }
    };

    /**
     * Replaces each category id stored in RecognizedPurpose with that category's title + color +
     * image. Example: a category titled 'Food' with color '#FF0000' and image 'cart' turns
     * references to its id into 'Food#FF0000cart'. A null part becomes 'null' in the Java
     * concatenation.
     */
    public static final Migration MIGRATION_54_55 = new Migration(54, 55) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            Cursor imageColorQuery = database.query("SELECT id, title, image, color FROM Category");
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "id");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "title");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "image");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "color");

                while (imageColorQuery.moveToNext()) {
                    String id = imageColorQuery.getString(idIndex);
                    String title = imageColorQuery.getString(titleIndex);
                    String icon = imageColorQuery.getString(imageIndex);
                    String color = imageColorQuery.getString(colorIndex);
                    database.execSQL("UPDATE RecognizedPurpose SET categoryId = ? WHERE categoryId = ? ", new String[]{title + color + icon, id});
                }
            } finally {
                if (imageColorQuery != null) {
                    imageColorQuery.close();
                }
            }
        }
    };

    /**
     * Adds text date columns; the ADDs must come first so that the updates below have columns to
     * write.
     */
    public static final Migration MIGRATION_55_56 = new Migration(55, 56) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `str_date` TEXT;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_str_date` TEXT;");

            // Each call reads one millisecond date column and writes the formatted string to every
            // row that holds the same millisecond value.
            convertDateColumn(database, "SELECT date FROM TransactionTable", "date", "UPDATE TransactionTable SET str_date = ? WHERE date = ? ");
            convertDateColumn(database, "SELECT transaction_date FROM PeriodicTransaction", "transaction_date", "UPDATE PeriodicTransaction SET transaction_str_date = ? WHERE transaction_date = ? ");
        }
    };

    public static final Migration MIGRATION_56_57 = new Migration(56, 57) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // A second pass over TransactionTable only, limited to rows whose str_date is still
            // NULL.
            convertDateColumn(database, "SELECT date FROM TransactionTable WHERE str_date IS NULL", "date", "UPDATE TransactionTable SET str_date = ? WHERE date = ? ");
        }
    };

    public static final Migration MIGRATION_57_58 = new Migration(57, 58) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Budgets get startTime and endTime of 0, since both columns are NOT NULL.
            database.execSQL("ALTER TABLE `Budget` ADD COLUMN `startTime` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `Budget` ADD COLUMN `endTime` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_58_59 = new Migration(58, 59) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // CurrencyFraction is keyed by code and fractionType, holding one INTEGER value per
            // pair.
            database.execSQL("CREATE TABLE `CurrencyFraction` ( `code` TEXT NOT NULL,  `fractionType`  TEXT NOT NULL, `value` INTEGER NOT NULL,  PRIMARY KEY(`code`, `fractionType`))");
        }
    };

    public static final Migration MIGRATION_59_60 = new Migration(59, 60) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // CurrencyInfo is keyed by code, and type is nullable. MIGRATION_71_72 and
            // MIGRATION_91_92 later add symbol and timestamp.
            database.execSQL("CREATE TABLE `CurrencyInfo` ( `type` TEXT ,  `code` TEXT NOT NULL,  PRIMARY KEY(`code`))");
        }
    };

    private static final Migration MIGRATION_60_61 = new Migration(60, 61) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // BudgetWidgetSettings mirrors AccountWidgetSettings for budgets: one row per widget,
            // removed when its Budget is deleted.
            database.execSQL("CREATE TABLE `BudgetWidgetSettings` (`widgetId` INTEGER NOT NULL,  `budgetId` TEXT, PRIMARY KEY(`widgetId`), FOREIGN KEY(`budgetId`) REFERENCES Budget(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
        }
    };

    private static final Migration MIGRATION_61_62 = new Migration(61, 62) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Both transfer directions start shown (1) for existing filter rows.
            database.execSQL("ALTER TABLE `filter_transaction_data` ADD COLUMN `show_transfer_from` INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE `filter_transaction_data` ADD COLUMN `show_transfer_to` INTEGER NOT NULL DEFAULT 1");
        }
    };

    /**
     * Copies filter_model_account2 into filter_model_account3. The new table has the same columns
     * and key but no foreign key to Account, so its rows no longer cascade when an account is
     * deleted.
     */
    private static final Migration MIGRATION_62_63 = new Migration(62, 63) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `filter_model_account3` (`id` TEXT NOT NULL,  `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, PRIMARY KEY(`id`, `account_filter_type`))");
            database.execSQL("INSERT INTO filter_model_account3 (id, disabled, account_filter_type)   SELECT id, disabled, account_filter_type FROM filter_model_account2;");
        }
    };

    /**
     * The same copy for categories: filter_model_category3 keeps filterId, disabled,
     * account_filter_type and memberId, but has no reference to Category.
     */
    private static final Migration MIGRATION_63_64 = new Migration(63, 64) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `filter_model_category3` (`filterId` TEXT NOT NULL,  `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, `memberId` TEXT, PRIMARY KEY(`filterId`, `account_filter_type`))");
            database.execSQL("INSERT INTO filter_model_category3 (filterId, disabled, account_filter_type, memberId)   SELECT filterId, disabled, account_filter_type, memberId FROM filter_model_category2;");
        }
    };

    private static final Migration MIGRATION_64_65 = new Migration(64, 65) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Existing members start with their accounts not collapsed (0).
            database.execSQL("ALTER TABLE `Member` ADD COLUMN `member_accounts_collapsed` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Repeats the type fill from MIGRATION_44_45 on TransactionTable and applies the same mapping
     * to PeriodicTransaction's transaction_type.
     */
    public static final Migration MIGRATION_65_66 = new Migration(65, 66) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("UPDATE TransactionTable SET type = 'EXPENSES' WHERE type IS NULL AND category_type = 'EXPENSE'");
            database.execSQL("UPDATE TransactionTable SET type = 'INCOMES' WHERE type IS NULL AND category_type = 'INCOME'");
            database.execSQL("UPDATE TransactionTable SET type = 'TRANSFER' WHERE type IS NULL AND category_type IS NULL");
            database.execSQL("UPDATE PeriodicTransaction SET transaction_type = 'EXPENSES' WHERE transaction_type IS NULL AND transaction_category_type = 'EXPENSE'");
            database.execSQL("UPDATE PeriodicTransaction SET transaction_type = 'INCOMES' WHERE transaction_type IS NULL AND transaction_category_type = 'INCOME'");
            database.execSQL("UPDATE PeriodicTransaction SET transaction_type = 'TRANSFER' WHERE transaction_type IS NULL AND transaction_category_type IS NULL");
        }
    };

    public static final Migration MIGRATION_66_67 = new Migration(66, 67) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // goal_transaction ties a goal in Budget to a TransactionTable row and cascades with
            // either. MIGRATION_84_85 moves its rows into GoalOperation and drops it.
            database.execSQL("CREATE TABLE `goal_transaction` ( `id` TEXT NOT NULL,  `goalId` TEXT NOT NULL,  `transactionId` TEXT NOT NULL,  `code` TEXT NOT NULL,  `amount` TEXT NOT NULL,  `date` INTEGER NOT NULL,  PRIMARY KEY(`id`),  FOREIGN KEY(`goalId`) REFERENCES Budget(`id`) ON DELETE CASCADE ON UPDATE CASCADE,  FOREIGN KEY(`transactionId`) REFERENCES TransactionTable(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            // goal_adjustment references only the goal; its rows also move into GoalOperation in
            // MIGRATION_84_85.
            database.execSQL("CREATE TABLE `goal_adjustment` ( `id` TEXT NOT NULL,  `goalId` TEXT NOT NULL,  `amount` TEXT NOT NULL,  `date` INTEGER NOT NULL,  PRIMARY KEY(`id`),  FOREIGN KEY(`goalId`) REFERENCES Budget(`id`) ON DELETE CASCADE ON UPDATE CASCADE) ");
        }
    };

    public static final Migration MIGRATION_67_68 = new Migration(67, 68) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Converts tag colors stored as AppColor names to hex: in Tag, in every tag slot copy
            // in TransactionTable and PeriodicTransaction, and in NestedTag, whose color column is
            // named tab_color. Values already in hex match no name and stay unchanged.
            for (AppColor color : AppColor.values()) {
                String name = color.name();
                String hexColor = color.getHexColor();
                database.execSQL("UPDATE Tag SET color = ? WHERE color = ? ", new String[]{hexColor, name});
                database.execSQL("UPDATE TransactionTable SET tag_color = ? WHERE tag_color = ? ", new String[]{hexColor, name});
                database.execSQL("UPDATE PeriodicTransaction SET transaction_tag_color = ? WHERE transaction_tag_color = ? ", new String[]{hexColor, name});

                database.execSQL("UPDATE TransactionTable SET tag2_color = ? WHERE tag2_color = ? ", new String[]{hexColor, name});
                database.execSQL("UPDATE PeriodicTransaction SET transaction_tag2_color = ? WHERE transaction_tag2_color = ? ", new String[]{hexColor, name});

                database.execSQL("UPDATE TransactionTable SET tag3_color = ? WHERE tag3_color = ? ", new String[]{hexColor, name});
                database.execSQL("UPDATE PeriodicTransaction SET transaction_tag3_color = ? WHERE transaction_tag3_color = ? ", new String[]{hexColor, name});

                database.execSQL("UPDATE TransactionTable SET tag4_color = ? WHERE tag4_color = ? ", new String[]{hexColor, name});
                database.execSQL("UPDATE PeriodicTransaction SET transaction_tag4_color = ? WHERE transaction_tag4_color = ? ", new String[]{hexColor, name});

                database.execSQL("UPDATE TransactionTable SET tag5_color = ? WHERE tag5_color = ? ", new String[]{hexColor, name});
                database.execSQL("UPDATE PeriodicTransaction SET transaction_tag5_color = ? WHERE transaction_tag5_color = ? ", new String[]{hexColor, name});

                database.execSQL("UPDATE NestedTag SET tab_color = ? WHERE tab_color = ? ", new String[]{hexColor, name});
            }
        }
    };

    public static final Migration MIGRATION_68_69 = new Migration(68, 69) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Adds indelible as NOT NULL default 0 on Category and as nullable default 0 on its
            // copies, so no existing category starts out indelible.
            database.execSQL("ALTER TABLE `TransactionTable`    ADD COLUMN `category_indelible` INTEGER  DEFAULT 0;");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_category_indelible` INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `indelible` INTEGER NOT NULL  DEFAULT 0;");
            database.execSQL("ALTER TABLE `NestedCategory` ADD COLUMN `category_indelible` INTEGER DEFAULT 0;");
        }
    };

    public static final Migration MIGRATION_69_70 = new Migration(69, 70) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Seeds the quarter and year sum settings, both switched off.
            database.execSQL("INSERT INTO Settings (name, longValue, stringValue, boolValue)   values('SHOW_SUM_PER_QUARTER', 0, null, 0);");
            database.execSQL("INSERT INTO Settings (name, longValue, stringValue, boolValue)   values('SHOW_SUM_PER_YEAR', 0, null, 0);");
        }
    };

    public static final Migration MIGRATION_70_71 = new Migration(70, 71) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Existing periodic rows get list type 'ENTITY', both show flags 0 and currency code
            // 'USD'; name and the two amounts start as NULL.
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `separatorInfo_listType` TEXT DEFAULT 'ENTITY'");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `separatorInfo_name` TEXT ");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `separatorInfo_showIncomes` INTEGER DEFAULT 0 ");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `separatorInfo_showExpences` INTEGER DEFAULT 0 ");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `separatorInfo_incomes` TEXT ");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `separatorInfo_expences` TEXT ");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `separatorInfo_code` TEXT DEFAULT 'USD'");
        }
    };

    public static final Migration MIGRATION_71_72 = new Migration(71, 72) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Account gets show_balance_in_default_currency as NOT NULL default 0, while its
            // account_ and transfer_ copies in both transaction tables default to NULL.
            database.execSQL("ALTER TABLE `Account` ADD COLUMN `show_balance_in_default_currency` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `account_show_balance_in_default_currency` INTEGER DEFAULT NULL ");
            database.execSQL("ALTER TABLE `TransactionTable` ADD COLUMN `transfer_show_balance_in_default_currency` INTEGER DEFAULT NULL ");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_transfer_show_balance_in_default_currency` INTEGER DEFAULT NULL ");
            database.execSQL("ALTER TABLE `PeriodicTransaction` ADD COLUMN `transaction_account_show_balance_in_default_currency` INTEGER DEFAULT NULL ");
            // symbol starts as NULL and is filled by MIGRATION_74_75.
            database.execSQL("ALTER TABLE `CurrencyInfo` ADD COLUMN `symbol` TEXT ");
        }
    };

    public static final Migration MIGRATION_72_73 = new Migration(72, 73) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Removes every '-' from TransactionTable amounts, so '-12.50' becomes '12.50'; only
            // this table's amount column is rewritten.
            database.execSQL("UPDATE TransactionTable SET amount = REPLACE(amount, '-', '')");
        }
    };

    /**
     * Changes nothing; it gives Room a step from 73 to 74 so that the chain stays unbroken.
     */
    public static final Migration MIGRATION_73_74 = new Migration(73, 74) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
        }
    };

    public static final Migration MIGRATION_74_75 = new Migration(74, 75) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // For each currency code in CurrencySymbols, sets the symbol on the matching
            // CurrencyInfo row. Codes without a row match nothing, and no rows are inserted.
            for (Map.Entry<String, String> item : CurrencySymbols.INSTANCE.getSymbols().entrySet()) {
                database.execSQL("UPDATE CurrencyInfo SET symbol = ? WHERE code = ? ",
                        new String[]{item.getValue(), item.getKey()});
            }
        }
    };

    public static final Migration MIGRATION_75_76 = new Migration(75, 76) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `notification_show_account` (`id` TEXT NOT NULL,  `createDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES Account(`id`) ON DELETE CASCADE ON UPDATE CASCADE)");
            // Selects accounts of type 'ENTITY' in ascending orderIndex and records up to three of
            // them. Example: five such accounts with orderIndex 0 to 4 give rows for the first
            // three, each stamped with the current time in milliseconds.
            Cursor imageColorQuery = database.query("SELECT id FROM Account WHERE account_type = 'ENTITY' ORDER BY orderIndex ASC");
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(imageColorQuery, "id");

                int count = 0;
                int maxSize = 3;
                // moveToNext() is evaluated before the count check, so with more than three rows
                // the cursor moves one row further before the loop exits; nothing is inserted for
                // that row.
                while (imageColorQuery.moveToNext() && count < maxSize) {
                    count++;
                    database.execSQL("INSERT INTO notification_show_account (id, createDate) values(?, ?);", new Object[]{imageColorQuery.getString(idIndex), new Date().getTime()});
                }
            } finally {
                if (imageColorQuery != null) {
                    imageColorQuery.close();
                }
            }
        }
    };

    public static final Migration MIGRATION_76_77 = new Migration(76, 77) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // project_data is keyed by id, with NOT NULL title, separatorListItemType and
            // orderIndex.
            database.execSQL("CREATE TABLE `project_data` (`id` TEXT NOT NULL,  `title` TEXT NOT NULL, `currencyCode` TEXT, `image` TEXT, `color` TEXT, `separatorListItemType` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    public static final Migration MIGRATION_77_78 = new Migration(77, 78) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // project_member joins project_data and Member, one row per pair, and cascades from
            // either side.
            database.execSQL("CREATE TABLE `project_member` ( `projectId` TEXT NOT NULL,  `memberId` TEXT NOT NULL,  PRIMARY KEY(`projectId`, `memberId`),  FOREIGN KEY(`projectId`) REFERENCES project_data(`id`) ON DELETE CASCADE ON UPDATE CASCADE,  FOREIGN KEY(`memberId`) REFERENCES Member(`member_entity_table_id`) ON DELETE CASCADE ON UPDATE CASCADE)");
        }
    };

    public static final Migration MIGRATION_78_79 = new Migration(78, 79) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Sets the stored symbol for code BDT to the given literal; no other currency changes.
            database.execSQL("UPDATE CurrencyInfo SET symbol = ? WHERE code = ? ",
                    new String[]{"৳", "BDT"});
        }
    };

    public static final Migration MIGRATION_79_80 = new Migration(79, 80) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // selected_transaction is keyed by transactionId, so a transaction can appear at most
            // once.
            database.execSQL("CREATE TABLE selected_transaction(transactionId TEXT NOT NULL PRIMARY KEY," +
                    "transactionDate TEXT NOT NULL," +
                    "project INTEGER NOT NULL)"
            );
            // children_count is NOT NULL default 0 on TransactionTable and nullable default 0 on
            // the PeriodicTransaction copy.
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN children_count INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_children_count INTEGER DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_80_81 = new Migration(80, 81) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Adds image_title to Account, to TransactionTable with its account_ and transfer_
            // copies, and to PeriodicTransaction with transaction_ forms; all start as NULL.
            database.execSQL("ALTER TABLE Account ADD COLUMN image_title TEXT");
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN image_title TEXT");
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN account_image_title TEXT");
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN transfer_image_title TEXT");

            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_image_title TEXT");
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_account_image_title TEXT");
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_transfer_image_title TEXT");
        }
    };

    public static final Migration MIGRATION_81_82 = new Migration(81, 82) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Any account whose account_type is NULL or empty becomes 'SEPARATOR_EXPANDED'; IFNULL
            // folds both cases into one comparison.
            database.execSQL("UPDATE Account SET account_type = ? WHERE IFNULL(account_type, '') = ''",
                    new String[]{"SEPARATOR_EXPANDED"});

        }
    };
    public static final Migration MIGRATION_82_83 = new Migration(82, 83) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Deletes NOT_RECOGNIZED tips that duplicate another tip. Rows are grouped by textSms,
            // from and createType across all states, and the smallest transactionId in each group
            // survives. Example: NOT_RECOGNIZED tips with the same text, sender and type and ids
            // 'a', 'b', 'c' keep only 'a'. If a group's smallest id belongs to a tip in another
            // state, every NOT_RECOGNIZED tip in that group is deleted. The state is bound from
            // the enum's name().
            database.execSQL(
                    "DELETE FROM main.RecognizedSmsTips " +
                            "WHERE messageState = ? " +
                            "AND transactionId NOT IN (SELECT MIN(transactionId) FROM main.RecognizedSmsTips GROUP BY textSms, `from`, createType)",
                    new String[]{MessageState.NOT_RECOGNIZED.name()}
            );
        }
    };

    public static final Migration MIGRATION_83_84 = new Migration(83, 84) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Fund holds a title, an amount as TEXT, a currency code, an order index and a
            // creation time; separatorListItemType defaults to 'ENTITY'.
            database.execSQL("CREATE TABLE Fund(" +
                    "id TEXT NOT NULL PRIMARY KEY, " +
                    "title TEXT NOT NULL, " +
                    "image TEXT, " +
                    "color TEXT, " +
                    "amount TEXT NOT NULL, " +
                    "currencyCode TEXT NOT NULL, " +
                    "separatorListItemType TEXT NOT NULL DEFAULT 'ENTITY', " +
                    "createdAt INTEGER NOT NULL, " +
                    "orderIndex INTEGER NOT NULL)");

            // fund_member joins funds and members, one row per pair, and cascades from either
            // side.
            database.execSQL("CREATE TABLE fund_member(" +
                        "fundId TEXT NOT NULL, " +
                        "memberId TEXT NOT NULL," +
                    "PRIMARY KEY(fundId, memberId)," +
                    "FOREIGN KEY(fundId) REFERENCES Fund(id) ON DELETE CASCADE ON UPDATE CASCADE, " +
                    "FOREIGN KEY(memberId) REFERENCES Member(member_entity_table_id) ON DELETE CASCADE ON UPDATE CASCADE)");

            // Each replenishment template has an amount and a currency.
            // replenishment_template_fund stores the portion each fund receives from a template,
            // one row per template and fund.
            database.execSQL("CREATE TABLE FundReplenishmentTemplate(id TEXT NOT NULL PRIMARY KEY, amount TEXT NOT NULL, currencyCode TEXT NOT NULL, orderIndex INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE replenishment_template_fund(" +
                    "fundId TEXT NOT NULL, " +
                    "templateId TEXT NOT NULL,"+
                    "portion TEXT NOT NULL," +
                    "PRIMARY KEY(templateId, fundId)," +
                    "FOREIGN KEY(fundId) REFERENCES Fund(id) ON DELETE CASCADE ON UPDATE CASCADE, " +
                    "FOREIGN KEY(templateId) REFERENCES FundReplenishmentTemplate(id) ON DELETE CASCADE ON UPDATE CASCADE)");
            // FundOperation is keyed by (id, fundId), so the same operation id can appear under
            // different funds. It holds two optional currency triples, one for the fund and one
            // for the operation, and cascades with its fund.
            database.execSQL("CREATE TABLE FundOperation(" +
                    "id TEXT NOT NULL," +
                    "operationType TEXT NOT NULL, " +
                    "date INTEGER NOT NULL DEFAULT 0, " +
                    "amount TEXT NOT NULL, " +
                    "fundId TEXT NOT NULL, " +
                    "price TEXT NOT NULL, " +
                    "reversed INTEGER NOT NULL DEFAULT 0, " +
                    "fund_currency_quoteCode TEXT, " +
                    "fund_currency_baseCode TEXT, " +
                    "fund_currency_price TEXT, " +
                    "operation_currency_quoteCode TEXT, " +
                    "operation_currency_baseCode TEXT, " +
                    "operation_currency_price TEXT, " +
                    "PRIMARY KEY(id, fundId)," +
                    "FOREIGN KEY(fundId) REFERENCES Fund(id) ON DELETE CASCADE ON UPDATE CASCADE" +
                    ")");
        }
    };

    public static final Migration MIGRATION_84_85 = new Migration(84, 85) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Creates the goal templates and GoalOperation, moves every goal_transaction and
            // goal_adjustment row into GoalOperation, then drops the two old tables; the drops
            // must stay after both inserts.
            database.execSQL("CREATE TABLE GoalExecutionTemplate(id TEXT NOT NULL PRIMARY KEY, amount TEXT NOT NULL, currencyCode TEXT NOT NULL, orderIndex INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE execution_template_goal(" +
                    "goalId TEXT NOT NULL, " +
                    "templateId TEXT NOT NULL,"+
                    "portion TEXT NOT NULL," +
                    "PRIMARY KEY(goalId, templateId)," +
                    "FOREIGN KEY(goalId) REFERENCES Budget(id) ON DELETE CASCADE ON UPDATE CASCADE, " +
                    "FOREIGN KEY(templateId) REFERENCES GoalExecutionTemplate(id) ON DELETE CASCADE ON UPDATE CASCADE)");
            // execution_template_transaction is keyed by transactionId alone, so each transaction
            // belongs to at most one template.
            database.execSQL("CREATE TABLE execution_template_transaction(" +
                    "templateId TEXT NOT NULL, " +
                    "transactionId TEXT NOT NULL, " +
                    "amount TEXT NOT NULL," +
                    "PRIMARY KEY(transactionId)," +
                    "FOREIGN KEY(transactionId) REFERENCES TransactionTable(id) ON DELETE CASCADE ON UPDATE CASCADE, " +
                    "FOREIGN KEY(templateId) REFERENCES GoalExecutionTemplate(id) ON DELETE CASCADE ON UPDATE CASCADE)");
            database.execSQL("CREATE TABLE GoalOperation(" +
                    "id TEXT NOT NULL," +
                    "operationType TEXT NOT NULL, " +
                    "date INTEGER NOT NULL DEFAULT 0, " +
                    "amount TEXT NOT NULL, " +
                    "goalId TEXT NOT NULL, " +
                    "price TEXT NOT NULL, " +
                    "reversed INTEGER NOT NULL DEFAULT 0, " +
                    "goal_currency_quoteCode TEXT, " +
                    "goal_currency_baseCode TEXT, " +
                    "goal_currency_price TEXT, " +
                    "operation_currency_quoteCode TEXT, " +
                    "operation_currency_baseCode TEXT, " +
                    "operation_currency_price TEXT, " +
                    "PRIMARY KEY(id, goalId)," +
                    "FOREIGN KEY(goalId) REFERENCES Budget(id) ON DELETE CASCADE ON UPDATE CASCADE" +
                    ")");

            // Each goal transaction becomes an 'EXECUTION' operation that reuses its transactionId
            // as the id. Price is '-1' and reversed is 0; the goal currency comes from
            // Budget.currencyCode and the operation currency from the row's code, both priced '1'.
            // INNER JOIN skips rows whose goalId has no Budget. Two rows with the same
            // transactionId under one goal would clash on the (id, goalId) key and fail the
            // upgrade.
            database.execSQL("INSERT INTO GoalOperation(id, operationType, date, amount, goalId, price, reversed, "+
                    " goal_currency_quoteCode, goal_currency_baseCode, goal_currency_price, operation_currency_quoteCode, operation_currency_baseCode, operation_currency_price) " +
                    " SELECT transactionId, 'EXECUTION', date, goal_transaction.amount, goalId, '-1', 0, "+
                    " Budget.currencyCode, NULL, '1', code, NULL, '1'"+
                    " FROM goal_transaction INNER JOIN Budget ON Budget.id = goal_transaction.goalId"
            );

            // Adjustments keep their own ids and take the Budget currency on both sides, with the
            // operationType literal written as given here.
            database.execSQL("INSERT INTO GoalOperation(id, operationType, date, amount, goalId, price, reversed, "+
                    " goal_currency_quoteCode, goal_currency_baseCode, goal_currency_price, operation_currency_quoteCode, operation_currency_baseCode, operation_currency_price) " +
                    " SELECT goal_adjustment.id, 'ADJUSMENT', date, goal_adjustment.amount, goalId, '-1', 0, "+
                    " Budget.currencyCode, NULL, '1', Budget.currencyCode, NULL, '1'"+
                    " FROM goal_adjustment INNER JOIN Budget ON Budget.id = goal_adjustment.goalId"
            );

            // IF EXISTS keeps each drop from failing when the table is absent.
            database.execSQL("DROP TABLE IF EXISTS goal_transaction");
            database.execSQL("DROP TABLE IF EXISTS goal_adjustment");
        }
    };
    public static final Migration MIGRATION_85_86 = new Migration(85, 86) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Adds initial and current balance columns to Account and to the matching account_ and
            // transfer_ copies in both transaction tables; every new column is nullable and starts
            // as NULL.
            database.execSQL("ALTER TABLE Account ADD COLUMN initial_balance TEXT");
            database.execSQL("ALTER TABLE Account ADD COLUMN initial_balance_date INTEGER");
            database.execSQL("ALTER TABLE Account ADD COLUMN current_balance TEXT");

            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN account_initial_balance TEXT");
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN account_initial_balance_date INTEGER");
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN account_current_balance TEXT");

            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN transfer_initial_balance TEXT");
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN transfer_initial_balance_date INTEGER");
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN transfer_current_balance TEXT");

            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_account_initial_balance TEXT");
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_account_initial_balance_date INTEGER");
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_account_current_balance TEXT");

            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_transfer_initial_balance TEXT");
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_transfer_initial_balance_date INTEGER");
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_transfer_current_balance TEXT");

            // ChangeLogItem stores the old and new transaction and account values as TEXT,
            // alongside a millisecond date and its str_date string.
            database.execSQL("CREATE TABLE ChangeLogItem (" +
                    "id TEXT PRIMARY KEY NOT NULL, " +
                    "date INTEGER NOT NULL, " +
                    "str_date TEXT NOT NULL, " +
                    "type TEXT NOT NULL, " +
                    "separator_state TEXT, " +
                    "separator_period TEXT, " +
                    "old_transaction TEXT, " +
                    "new_transaction TEXT, " +
                    "old_account TEXT, " +
                    "new_account TEXT)"
            );
        }
    };

    public static final Migration MIGRATION_86_87 = new Migration(86, 87) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Empties ChangeLogItem; the table and its columns stay in place.
            database.execSQL("DELETE FROM ChangeLogItem");
        }
    };
    public static final Migration MIGRATION_87_88 = new Migration(87, 88) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // biweekStart is nullable, so existing periodic rows get NULL.
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN biweekStart INTEGER");
        }
    };

    public static final Migration MIGRATION_88_89 = new Migration(88, 89) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Adds a list item type and a parent to tags, to NestedTag under its tab_ prefix, and
            // to every tag slot copy, then marks existing tags as 'ENTITY'.
            database.execSQL("ALTER TABLE Tag ADD COLUMN tag_list_item_type TEXT");
            database.execSQL("ALTER TABLE Tag ADD COLUMN parent TEXT");

            database.execSQL("ALTER TABLE NestedTag ADD COLUMN tab_tag_list_item_type TEXT");
            database.execSQL("ALTER TABLE NestedTag ADD COLUMN tab_parent TEXT");

            // index 1 keeps the bare prefix 'tag', and indexes 2 to 5 give 'tag2' to 'tag5'.
            // Example: index 3 adds tag3_tag_list_item_type and tag3_parent to TransactionTable,
            // and transaction_tag3_tag_list_item_type and transaction_tag3_parent to
            // PeriodicTransaction. Locale.US keeps the digits ASCII, so the column names stay
            // valid.
            for (int index = 1; index <= 5; index++) {
                String tagPrefix = "tag";
                if (index != 1) {
                    tagPrefix = String.format(Locale.US, "tag%d", index);
                }
                database.execSQL("ALTER TABLE TransactionTable ADD COLUMN " + tagPrefix + "_tag_list_item_type TEXT");
                database.execSQL("ALTER TABLE TransactionTable ADD COLUMN " + tagPrefix + "_parent TEXT");

                database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_" + tagPrefix + "_tag_list_item_type TEXT");
                database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_" + tagPrefix + "_parent TEXT");
            }
            // Only Tag is backfilled; NestedTag and the slot copies keep NULL.
            database.execSQL("UPDATE Tag SET tag_list_item_type = 'ENTITY' WHERE IFNULL(tag_list_item_type, '') = ''");
        }
    };

    public static final Migration MIGRATION_89_90 = new Migration(89, 90) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // TransactionTemplate is keyed by id; type and order_index are NOT NULL, while the
            // template text is nullable.
            database.execSQL("CREATE TABLE TransactionTemplate (" +
                    "id TEXT PRIMARY KEY NOT NULL, " +
                    "type TEXT NOT NULL, " +
                    "template TEXT, " +
                    "order_index INTEGER NOT NULL, " +
                    "separator_title TEXT)"
            );
        }
    };

    public static final Migration MIGRATION_90_91 = new Migration(90, 91) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // filter_model_tag uses the same (id, account_filter_type) key as the account and
            // category filter tables, without a foreign key.
            database.execSQL("CREATE TABLE filter_model_tag (" +
                    "id TEXT NOT NULL, " +
                    "account_filter_type TEXT NOT NULL, " +
                    "disabled INTEGER NOT NULL, "+
                    "PRIMARY KEY(id, account_filter_type))"
            );
        }
    };

    public static final Migration MIGRATION_91_92 = new Migration(91, 92) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // timestamp is NOT NULL, so every existing currency starts at 0.
            database.execSQL("ALTER TABLE CurrencyInfo ADD COLUMN timestamp INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_92_93 = new Migration(92, 93) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Adds a nullable comment to Account and to its account_ and transfer_ copies in both
            // transaction tables.
            database.execSQL("ALTER TABLE Account ADD COLUMN comment TEXT");

            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN account_comment TEXT");
            database.execSQL("ALTER TABLE TransactionTable ADD COLUMN transfer_comment TEXT");

            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_account_comment TEXT");
            database.execSQL("ALTER TABLE PeriodicTransaction ADD COLUMN transaction_transfer_comment TEXT");
        }
    };

    public static final Migration MIGRATION_93_94 = new Migration(93, 94) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // transaction_cache is keyed by id and stores a NOT NULL data text alongside project,
            // type, strDate and editedAt, plus nullable category and separator fields.
            database.execSQL("CREATE TABLE transaction_cache (" +
                    "id TEXT PRIMARY KEY NOT NULL, " +
                    "project INTEGER NOT NULL, " +
                    "type TEXT NOT NULL, " +
                    "strDate TEXT NOT NULL, " +
                    "editedAt INTEGER NOT NULL, " +
                    "categoryTitle TEXT, " +
                    "separatorState TEXT, " +
                    "separatorPeriod TEXT, " +
                    "data TEXT NOT NULL" +
                    ")"
            );
        }
    };

    /**
     * The log-table chain, collected by getLegacyMigrations. Its version numbers overlap
     * MIGRATION_19_20 to MIGRATION_23_24. Room keys migrations by start and end version, so adding
     * both arrays to one builder would let the one added later replace the other.
     */
    public static Migration LOG_MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `log_sms_service` (`id` TEXT NOT NULL, " +
                    "`state` TEXT," +
                    "`formattedTime` TEXT," +
                    "`textHashCode` INTEGER NOT NULL," +
                    "`time` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");

        }
    };

    public static Migration LOG_MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Adds log_transaction_history_change with text fields for the description, the stack
            // trace and the formatted time, keyed by id.
            database.execSQL("CREATE TABLE `log_transaction_history_change` (`id` TEXT NOT NULL, " +
                    "`transactionDescription` TEXT," +
                    "`stacktrace` TEXT," +
                    "`formattedTime` TEXT," +
                    "`time` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");
        }
    };

    public static Migration LOG_MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // This chain never creates sent_to_server_text, so the table must already exist at
            // version 21 for this ALTER to succeed.
            database.execSQL("ALTER TABLE `sent_to_server_text` ADD COLUMN `key` TEXT;");
        }
    };

    public static Migration LOG_MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Adds nullable account and category text columns to sent_to_server_text.
            database.execSQL("ALTER TABLE `sent_to_server_text` ADD COLUMN `account` TEXT;");
            database.execSQL("ALTER TABLE `sent_to_server_text` ADD COLUMN `category` TEXT;");
        }
    };

    public static Migration LOG_MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            // Adds the two keyword columns; every column added in this chain is nullable.
            database.execSQL("ALTER TABLE `sent_to_server_text` ADD COLUMN `accountKeyWord` TEXT;");
            database.execSQL("ALTER TABLE `sent_to_server_text` ADD COLUMN `categoryKeyWord` TEXT;");
        }
    };

    /**
     * Package-level entry used by MIGRATION_55_56 and MIGRATION_56_57; it passes its arguments
     * unchanged to writeDateStrings.
     */
    static void convertDateColumn(SupportSQLiteDatabase database, String query, String dateColumnName, String updateSQL) {
        writeDateStrings(database, query, dateColumnName, updateSQL);
    }

    public static Migration[] getAllMigrations() {
        // Returns a fresh array holding the main chain in ascending order, and Room picks the
        // steps that lead from the stored version to the current one. A new version's Migration
        // has to be added both as a field and to this list, or Room finds no path to it.
        return new Migration[]{
                MIGRATION_5_8, MIGRATION_8_9, MIGRATION_9_10,
                MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13,
                MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16,
                MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19,
                MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22,
                MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25,
                MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28,
                MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31,
                MIGRATION_31_32, MIGRATION_32_33, MIGRATION_33_34,
                MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37,
                MIGRATION_37_38, MIGRATION_38_39, MIGRATION_39_40,
                MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43,
                MIGRATION_43_44, MIGRATION_44_45, MIGRATION_45_46,
                MIGRATION_46_47, MIGRATION_47_48, MIGRATION_48_49,
                MIGRATION_49_50, MIGRATION_50_51, MIGRATION_51_52,
                MIGRATION_52_53, MIGRATION_53_54, MIGRATION_54_55,
                MIGRATION_55_56, MIGRATION_56_57, MIGRATION_57_58,
                MIGRATION_58_59, MIGRATION_59_60, MIGRATION_60_61,
                MIGRATION_61_62, MIGRATION_62_63, MIGRATION_63_64,
                MIGRATION_64_65, MIGRATION_65_66, MIGRATION_66_67,
                MIGRATION_67_68, MIGRATION_68_69, MIGRATION_69_70,
                MIGRATION_70_71, MIGRATION_71_72, MIGRATION_72_73,
                MIGRATION_73_74, MIGRATION_74_75, MIGRATION_75_76,
                MIGRATION_76_77, MIGRATION_77_78, MIGRATION_78_79,
                MIGRATION_79_80, MIGRATION_80_81, MIGRATION_81_82,
                MIGRATION_82_83, MIGRATION_83_84, MIGRATION_84_85,
                MIGRATION_85_86, MIGRATION_86_87, MIGRATION_87_88,
                MIGRATION_88_89, MIGRATION_89_90, MIGRATION_90_91,
                MIGRATION_91_92, MIGRATION_92_93, MIGRATION_93_94,
        };
    }

    public static Migration[] getLegacyMigrations() {
        // Returns only the log-table migrations, 19 to 24, in their own array, apart from the main
        // chain whose version numbers they share.
        return new Migration[]{
                LOG_MIGRATION_19_20, LOG_MIGRATION_20_21, LOG_MIGRATION_21_22, LOG_MIGRATION_22_23, LOG_MIGRATION_23_24
        };
    }

    // Stores the formatted date next to each row's millisecond date value
    private static void writeDateStrings(SupportSQLiteDatabase database, String query, String dateColumnName, String updateSQL) {
        // query must select dateColumnName, or getColumnIndexOrThrow throws. Each row's
        // millisecond value is read as a long, formatted by DateUtils.format and bound together
        // with the same value as a string; rows sharing a value are updated once per reading.
        final Cursor cursor = database.query(query);
        try {
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, dateColumnName);
            while (cursor.moveToNext()) {
                long time = cursor.getLong(dateIndex);
                // The WHERE compares the bound string with an INTEGER-affinity column, and SQLite
                // converts the string to a number for that comparison, so '1600000000000' matches
                // rows holding 1600000000000.
                database.execSQL(updateSQL, new String[]{DateUtils.format(new Date(time)), "" + time});
            }
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor even when an update throws, before the
                // exception leaves the migration.
                cursor.close();
            }
        }
    }

}
