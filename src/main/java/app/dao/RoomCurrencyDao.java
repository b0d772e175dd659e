/*
 * Stores and reads currency data in a Room SQLite database: price pairs, fixed pairs, tracked
 * pairs tied to accounts, currency directions, fraction settings, chart item states and recorded
 * changes. The constructor builds, over the one database it is given, the insert, delete and
 * update adapters and the shared statements that the write methods use, and each write method runs
 * its statement inside a transaction of its own. Blocking reads acquire a pooled query, bind
 * arguments, map cursor rows column by column into model objects, then close the cursor and
 * release the query. Observable reads return LiveData or Flow that rerun the same bound query
 * whenever one of the listed tables changes, and release the query only when their callable is
 * finalized. Enums and colors travel as strings through TypeConverters2, and booleans are stored
 * as 1 or 0 and read back as nonzero.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.budget.icon.AppColor;

import CurrencyTypes.FractionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import su.fentelin.paymaster.model.CurrenciesChartItemState;
import su.fentelin.paymaster.model.CurrencyChanges;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.CurrencyDirection;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.DetailedCurrencyChanges;
import su.fentelin.paymaster.model.FixedCurrencyPair;
import su.fentelin.paymaster.model.NotificationPeriod;
import su.fentelin.paymaster.model.TrackedCurrencyPair;
import su.fentelin.paymaster.model.TrackedCurrencyPairModel;
import su.fentelin.paymaster.model.currency.CurrencyFraction;

public final class RoomCurrencyDao extends CurrencyPairDao {
   /**
    * The single database that every adapter, shared statement and query in this class is bound to.
    * The observable queries' callables reach it through databaseOf.
    */
   private final RoomDatabase database;
   /**
    * Each insertion adapter holds one INSERT OR REPLACE statement. Inserting an entity that
    * clashes with an existing row on a primary or unique key therefore replaces that whole row
    * instead of failing the insert.
    */
   private final EntityInsertionAdapter<TrackedCurrencyPairModel> trackedPairInsertionAdapter;
   private final EntityInsertionAdapter<CurrencyPair> currencyPairInsertionAdapter;
   private final EntityInsertionAdapter<FixedCurrencyPair> fixedPairInsertionAdapter;
   private final EntityInsertionAdapter<CurrencyDirection> directionInsertionAdapter;
   private final EntityInsertionAdapter<CurrenciesChartItemState> chartItemStateInsertionAdapter;
   private final EntityInsertionAdapter<CurrencyFraction> fractionInsertionAdapter;
   private final EntityInsertionAdapter<CurrencyChanges> changesInsertionAdapter;
   /**
    * Deletion adapters locate rows by the entity's id alone. Update adapters rewrite every column
    * of the row whose key columns equal the entity's key values. UPDATE OR ABORT makes a
    * constraint violation abort the statement, and the enclosing transaction then ends without
    * success.
    */
   private final EntityDeletionOrUpdateAdapter<TrackedCurrencyPairModel> trackedPairDeletionAdapter;
   private final EntityDeletionOrUpdateAdapter<FixedCurrencyPair> fixedPairDeletionAdapter;
   private final EntityDeletionOrUpdateAdapter<TrackedCurrencyPairModel> trackedPairUpdateAdapter;
   private final EntityDeletionOrUpdateAdapter<CurrencyChanges> changesUpdateAdapter;
   private final EntityDeletionOrUpdateAdapter<CurrencyFraction> fractionUpdateAdapter;
   /**
    * Each shared statement is compiled from its SQL once and reused. A caller must acquire it
    * before binding and release it in a finally block, otherwise it cannot be handed out for
    * reuse.
    */
   private final SharedSQLiteStatement updateAccountPairsStatement;
   private final SharedSQLiteStatement updateOrderStatement;
   private final SharedSQLiteStatement deleteFixedPairsStatement;
   private final SharedSQLiteStatement deleteTrackedPairsStatement;
   private final SharedSQLiteStatement deleteDirectionsStatement;
   private final SharedSQLiteStatement deleteSelfPairsStatement;
   private final SharedSQLiteStatement updateFractionValueStatement;
   private final SharedSQLiteStatement deleteFractionsStatement;

   public RoomCurrencyDao(RoomDatabase database) {
      this.database = database;
      // Placeholders follow the column list in order: id, fixedValue, base, quote, order_index,
      // accountId, reversed, notify. Nullable strings bind NULL rather than a string. The order
      // binds as a long, and the two flags bind as 1 or 0, which every reader in this class turns
      // back into a boolean with getInt != 0.
      this.trackedPairInsertionAdapter = new EntityInsertionAdapter<TrackedCurrencyPairModel>(database) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `TrackedCurrencyPairModel` (`id`,`fixedValue`,`base`,`quote`,`order_index`,`accountId`,`reversed`,`notify`) VALUES (?,?,?,?,?,?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, final TrackedCurrencyPairModel model) {
            if (model.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, model.getId());
            }

            if (model.getFixedValue() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, model.getFixedValue());
            }

            if (model.getBase() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, model.getBase());
            }

            if (model.getQuote() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, model.getQuote());
            }

            statement.bindLong(5, model.getOrder());
            if (model.getAccountId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, model.getAccountId());
            }

            statement.bindLong(7, model.isReversed() ? 1 : 0);
            statement.bindLong(8, model.isNotify() ? 1 : 0);
         }
      };
      // CurrencyPair rows hold baseCode, quoteCode and price, all as text. The price is never
      // parsed here, so it comes back exactly as it was stored.
      this.currencyPairInsertionAdapter = new EntityInsertionAdapter<CurrencyPair>(database) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `CurrencyPair` (`baseCode`,`quoteCode`,`price`) VALUES (?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, final CurrencyPair pair) {
            if (pair.getBaseCode() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, pair.getBaseCode());
            }

            if (pair.getQuoteCode() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, pair.getQuoteCode());
            }

            if (pair.getPrice() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, pair.getPrice());
            }
         }
      };
      // Same columns as CurrencyPair plus an id. deleteFixed, getFixedPair, observeFixedPair and
      // getFixedPairsFor all select on this id.
      this.fixedPairInsertionAdapter = new EntityInsertionAdapter<FixedCurrencyPair>(database) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `fixed_currency_pair` (`id`,`baseCode`,`quoteCode`,`price`) VALUES (?,?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, final FixedCurrencyPair pair) {
            if (pair.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, pair.getId());
            }

            if (pair.getBaseCode() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, pair.getBaseCode());
            }

            if (pair.getQuoteCode() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, pair.getQuoteCode());
            }

            if (pair.getPrice() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, pair.getPrice());
            }
         }
      };
      // Reads CurrencyDirection's public fields directly, not through getters, and binds a NULL
      // for any field that is null.
      this.directionInsertionAdapter = new EntityInsertionAdapter<CurrencyDirection>(database) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `currency_direction` (`id`,`code1`,`code2`,`base`) VALUES (?,?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, final CurrencyDirection direction) {
            String id = direction.id;
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

            String code1 = direction.code1;
            if (code1 == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, code1);
            }

            String code2 = direction.code2;
            if (code2 == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, code2);
            }

            String base = direction.base;
            if (base == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, base);
            }
         }
      };
      this.chartItemStateInsertionAdapter = new EntityInsertionAdapter<CurrenciesChartItemState>(database) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `currencies_chart_item_state` (`parentId`,`selected`,`color`,`progress`) VALUES (?,?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, final CurrenciesChartItemState state) {
            String parentId = state.parentId;
            if (parentId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, parentId);
            }

            // Stored as 1 or 0. observeCharts reads it back with getInt != 0.
            statement.bindLong(2, state.selected ? 1 : 0);
            // The color is stored as the string from TypeConverters2.appColorToString. A null result is stored
            // as NULL, and NULL colors are filtered out of the chart and color queries.
            String color = TypeConverters2.appColorToString(state.color);
            if (color == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, color);
            }

            // The progress flag uses the same 1 or 0 encoding as selected.
            statement.bindLong(4, state.progress ? 1 : 0);
         }
      };
      // fractionType is stored in the string form given by TypeConverters2.fractionTypeToString.
      // getByType, updateByType and observeByType compare against the same form, so stored rows
      // keep matching only while that conversion stays stable. The int value binds as a long.
      this.fractionInsertionAdapter = new EntityInsertionAdapter<CurrencyFraction>(database) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `CurrencyFraction` (`code`,`fractionType`,`value`) VALUES (?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, final CurrencyFraction fraction) {
            String code = fraction.code;
            if (code == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, code);
            }

            String fractionType = TypeConverters2.fractionTypeToString(fraction.fractionType);
            if (fractionType == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, fractionType);
            }

            statement.bindLong(3, fraction.value);
         }
      };
      // requestDate binds as a long. showed binds as 1 or 0, and getUnshownChanges selects on
      // showed = 0, so a change inserted with showed false is reported until it is updated to
      // true.
      this.changesInsertionAdapter = new EntityInsertionAdapter<CurrencyChanges>(database) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `currency_changes` (`trackedCurrencyId`,`notificationPeriod`,`value`,`requestDate`,`showed`) VALUES (?,?,?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, final CurrencyChanges changes) {
            String trackedCurrencyId = changes.trackedCurrencyId;
            if (trackedCurrencyId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, trackedCurrencyId);
            }

            String period = TypeConverters2.notificationPeriodToString(changes.notificationPeriod);
            if (period == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, period);
            }

            String value = changes.value;
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            statement.bindLong(4, changes.requestDate);
            statement.bindLong(5, changes.showed ? 1 : 0);
         }
      };
      // Binds the model's id only. A null id binds NULL, and `id` = NULL is never true in SQL, so
      // such a model deletes nothing.
      this.trackedPairDeletionAdapter = new EntityDeletionOrUpdateAdapter<TrackedCurrencyPairModel>(database) {
         public String createQuery() {
            return "DELETE FROM `TrackedCurrencyPairModel` WHERE `id` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, final TrackedCurrencyPairModel model) {
            if (model.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, model.getId());
            }
         }
      };
      this.fixedPairDeletionAdapter = new EntityDeletionOrUpdateAdapter<FixedCurrencyPair>(database) {
         public String createQuery() {
            return "DELETE FROM `fixed_currency_pair` WHERE `id` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, final FixedCurrencyPair pair) {
            if (pair.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, pair.getId());
            }
         }
      };
      // The id is bound twice, as the new value and as the WHERE key. The row is found by the
      // model's own id and its id column is rewritten to that same value, so this update cannot
      // rename a row. A model whose id is not stored changes nothing.
      this.trackedPairUpdateAdapter = new EntityDeletionOrUpdateAdapter<TrackedCurrencyPairModel>(database) {
         public String createQuery() {
            return "UPDATE OR ABORT `TrackedCurrencyPairModel` SET `id` = ?,`fixedValue` = ?,`base` = ?,`quote` = ?,`order_index` = ?,`accountId` = ?,`reversed` = ?,`notify` = ? WHERE `id` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, final TrackedCurrencyPairModel model) {
            if (model.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, model.getId());
            }

            if (model.getFixedValue() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, model.getFixedValue());
            }

            if (model.getBase() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, model.getBase());
            }

            if (model.getQuote() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, model.getQuote());
            }

            statement.bindLong(5, model.getOrder());
            if (model.getAccountId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, model.getAccountId());
            }

            statement.bindLong(7, model.isReversed() ? 1 : 0);
            statement.bindLong(8, model.isNotify() ? 1 : 0);
            // Parameter 9 is the WHERE key and must come from the same id bound at parameter 1.
            if (model.getId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, model.getId());
            }
         }
      };
      // The row is keyed by trackedCurrencyId together with the converted notificationPeriod,
      // bound again as parameters 6 and 7. One tracked pair can therefore hold one changes row per
      // period, and an update replaces value, requestDate and showed for that period only.
      this.changesUpdateAdapter = new EntityDeletionOrUpdateAdapter<CurrencyChanges>(database) {
         public String createQuery() {
            return "UPDATE OR ABORT `currency_changes` SET `trackedCurrencyId` = ?,`notificationPeriod` = ?,`value` = ?,`requestDate` = ?,`showed` = ? WHERE `trackedCurrencyId` = ? AND `notificationPeriod` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, final CurrencyChanges changes) {
            String trackedCurrencyId = changes.trackedCurrencyId;
            if (trackedCurrencyId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, trackedCurrencyId);
            }

            String period = TypeConverters2.notificationPeriodToString(changes.notificationPeriod);
            if (period == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, period);
            }

            String value = changes.value;
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            statement.bindLong(4, changes.requestDate);
            statement.bindLong(5, changes.showed ? 1 : 0);
            String keyTrackedCurrencyId = changes.trackedCurrencyId;
            if (keyTrackedCurrencyId == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, keyTrackedCurrencyId);
            }

            String keyPeriod = TypeConverters2.notificationPeriodToString(changes.notificationPeriod);
            if (keyPeriod == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, keyPeriod);
            }
         }
      };
      // Keyed by code together with the converted fractionType. An update writes a new value for
      // that one code-and-type row, while updateByType changes every row of a type.
      this.fractionUpdateAdapter = new EntityDeletionOrUpdateAdapter<CurrencyFraction>(database) {
         public String createQuery() {
            return "UPDATE OR ABORT `CurrencyFraction` SET `code` = ?,`fractionType` = ?,`value` = ? WHERE `code` = ? AND `fractionType` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, final CurrencyFraction fraction) {
            String code = fraction.code;
            if (code == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, code);
            }

            String fractionType = TypeConverters2.fractionTypeToString(fraction.fractionType);
            if (fractionType == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, fractionType);
            }

            statement.bindLong(3, fraction.value);
            String keyCode = fraction.code;
            if (keyCode == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, keyCode);
            }

            String keyFractionType = TypeConverters2.fractionTypeToString(fraction.fractionType);
            if (keyFractionType == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, keyFractionType);
            }
         }
      };
      // The WHERE clause is accountId, not id, so every tracked row linked to that account
      // receives the same fixedValue, order, reversed and notify.
      this.updateAccountPairsStatement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "UPDATE TrackedCurrencyPairModel SET fixedValue = ?, order_index = ?, reversed = ?, notify = ? WHERE accountId = ?";
         }
      };
      // Changes only the ordering column of one tracked row, chosen by id.
      this.updateOrderStatement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "UPDATE TrackedCurrencyPairModel SET order_index = ? WHERE id = ?";
         }
      };
      this.deleteFixedPairsStatement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "DELETE FROM fixed_currency_pair";
         }
      };
      // SQLite matches table names without regard to case, so this lowercase name addresses the
      // same TrackedCurrencyPairModel table as the other statements.
      this.deleteTrackedPairsStatement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "DELETE FROM trackedcurrencypairmodel";
         }
      };
      this.deleteDirectionsStatement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "DELETE FROM currency_direction";
         }
      };
      // Removes fixed pairs whose quote equals their base. A row with NULL in either column is
      // kept, because NULL = NULL is not true in SQL.
      this.deleteSelfPairsStatement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "DELETE FROM fixed_currency_pair WHERE quoteCode = baseCode";
         }
      };
      // Sets one value on every CurrencyFraction row of a given type, whatever its code.
      this.updateFractionValueStatement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "UPDATE currencyfraction SET value = ? WHERE fractionType = ?";
         }
      };
      this.deleteFractionsStatement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            return "DELETE FROM currencyfraction";
         }
      };
   }

   /**
    * Static accessor for the shared database. The callables behind the LiveData and Flow methods
    * use it to run their query on each re-evaluation.
    */
   static RoomDatabase databaseOf(RoomCurrencyDao dao) {
      return dao.database;
   }

   /**
    * Returns an empty list. The conversions in this class call TypeConverters2's static methods
    * directly and do not go through converters registered with Room.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public List<String> getByType(FractionType type) {
      // Selects only the code column of rows with the given type. The list follows SQLite's row
      // order, and a NULL code becomes a null element.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT code FROM CurrencyFraction WHERE fractionType = ?", 1);
      String typeValue = TypeConverters2.fractionTypeToString(type);
      // If the converter yields null, the query compares fractionType = NULL, which is never true,
      // so the list comes back empty.
      if (typeValue == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, typeValue);
      }

      // Room's guard that throws if this blocking call is made from inside a suspending
      // (coroutine) transaction. Every blocking read and write here begins with it.
      this.database.assertNotSuspendingTransaction();
      // The false argument asks for no copied cursor and the null passes no cancellation signal,
      // so the cursor reads the database directly and must be closed.
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<String> result;
      try {
         // The cursor's row count presizes the list, so filling it never grows the backing array.
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            result.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         // Both steps sit in finally so that the cursor is closed and the pooled query is handed
         // back even when a column lookup throws.
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public List<DetailedCurrencyChanges> getUnshownChanges() {
      // The LEFT JOIN keeps every unshown change row even when no tracked pair has its
      // trackedCurrencyId. In that case the tracked columns come back as NULL. Since the SELECT
      // covers both tables, the column lookups below assume the names do not clash between them.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM currency_changes LEFT JOIN TrackedCurrencyPairModel ON TrackedCurrencyPairModel.id = currency_changes.trackedCurrencyId  WHERE currency_changes.showed = 0", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<DetailedCurrencyChanges> result;
      try {
         int trackedCurrencyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackedCurrencyId");
         int notificationPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notificationPeriod");
         int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
         int requestDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestDate");
         int showedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showed");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int fixedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedValue");
         int baseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base");
         int quoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
         int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
         int reversedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reversed");
         int notifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notify");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            CurrencyChanges changes;
            // The WHERE clause requires showed = 0, so showed is never NULL in these rows. This
            // all-NULL test therefore never passes and a CurrencyChanges object is built for each
            // row.
            if (cursor.isNull(trackedCurrencyIdIndex) && cursor.isNull(notificationPeriodIndex)
                  && cursor.isNull(valueIndex) && cursor.isNull(requestDateIndex)
                  && cursor.isNull(showedIndex)) {
               changes = null;
            } else {
               String trackedCurrencyId = cursor.isNull(trackedCurrencyIdIndex) ? null : cursor.getString(trackedCurrencyIdIndex);
               // The period text is turned back into a NotificationPeriod by TypeConverters2. A
               // NULL column is passed to the converter as null.
               NotificationPeriod period = TypeConverters2.notificationPeriodFromString(cursor.isNull(notificationPeriodIndex) ? null
                     : cursor.getString(notificationPeriodIndex));
               String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
               long requestDate = cursor.getLong(requestDateIndex);
               boolean showed = cursor.getInt(showedIndex) != 0;
               changes = new CurrencyChanges(trackedCurrencyId, period, value, requestDate, showed);
            }

            TrackedCurrencyPairModel model;
            // All tracked columns are NULL only when the LEFT JOIN found no tracked pair. The
            // model is then null while the changes object is still reported.
            if (cursor.isNull(idIndex) && cursor.isNull(fixedValueIndex)
                  && cursor.isNull(baseIndex) && cursor.isNull(quoteIndex)
                  && cursor.isNull(orderIndex) && cursor.isNull(accountIdIndex)
                  && cursor.isNull(reversedIndex) && cursor.isNull(notifyIndex)) {
               model = null;
            } else {
               String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
               String fixedValue = cursor.isNull(fixedValueIndex) ? null : cursor.getString(fixedValueIndex);
               String base = cursor.isNull(baseIndex) ? null : cursor.getString(baseIndex);
               String quote = cursor.isNull(quoteIndex) ? null : cursor.getString(quoteIndex);
               long order = cursor.getLong(orderIndex);
               String accountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
               boolean reversed = cursor.getInt(reversedIndex) != 0;
               boolean notify = cursor.getInt(notifyIndex) != 0;
               model = new TrackedCurrencyPairModel(id, fixedValue, base, quote, order, accountId, reversed, notify);
            }

            // Each row pairs the optional tracked model with its change, in the order SQLite
            // returns the rows.
            result.add(new DetailedCurrencyChanges(model, changes));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public FixedCurrencyPair getFixedPair(String id) {
      // Looks up a fixed pair by exact id. A null id binds NULL, which matches nothing, so the
      // method returns null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fixed_currency_pair WHERE id = ?", 1);
      if (id == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, id);
      }

      this.database.assertNotSuspendingTransaction();
      FixedCurrencyPair pair = null;
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
         int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
         int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
         // Only the first row is read. The result stays null when no row matches.
         if (cursor.moveToFirst()) {
            String pairId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String baseCode = cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex);
            String quoteCode = cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex);
            String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
            pair = new FixedCurrencyPair(pairId, baseCode, quoteCode, price);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return pair;
   }

   @Override
   public List<FixedCurrencyPair> getFixedPairs() {
      // Returns every fixed pair in SQLite's row order, and an empty list when the table is empty.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fixed_currency_pair", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<FixedCurrencyPair> result;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
         int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
         int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String baseCode = cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex);
            String quoteCode = cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex);
            String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
            result.add(new FixedCurrencyPair(id, baseCode, quoteCode, price));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public TrackedCurrencyPairModel getTrackedPair(String currencyCode) {
      // Finds a tracked pair through the account it belongs to, matching the account's
      // currencyCode. Only the first joined row is used, so when several accounts or pairs match,
      // the others are ignored.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Account INNER JOIN TrackedCurrencyPairModel ON TrackedCurrencyPairModel.accountId = Account.id WHERE Account.currencyCode = ?", 1);
      if (currencyCode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, currencyCode);
      }

      this.database.assertNotSuspendingTransaction();
      TrackedCurrencyPairModel model = null;
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int fixedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedValue");
         int baseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base");
         int quoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
         int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
         int reversedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reversed");
         int notifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notify");
         // The result stays null when no account with that code has a tracked pair.
         if (cursor.moveToFirst()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String fixedValue = cursor.isNull(fixedValueIndex) ? null : cursor.getString(fixedValueIndex);
            String base = cursor.isNull(baseIndex) ? null : cursor.getString(baseIndex);
            String quote = cursor.isNull(quoteIndex) ? null : cursor.getString(quoteIndex);
            long order = cursor.getLong(orderIndex);
            String accountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
            boolean reversed = cursor.getInt(reversedIndex) != 0;
            boolean notify = cursor.getInt(notifyIndex) != 0;
            model = new TrackedCurrencyPairModel(id, fixedValue, base, quote, order, accountId, reversed, notify);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return model;
   }

   @Override
   public LiveData<List<CurrencyPair>> getAllPairsLive() {
      // The query is acquired once, and the LiveData reruns it whenever the CurrencyPair table is
      // invalidated. For that reason it is not released after each run.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyPair", 0);
      // The false argument runs each re-evaluation outside a transaction. The String array lists
      // the tables whose changes trigger a new result.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"CurrencyPair"}, false, new Callable<List<CurrencyPair>>() {
         @Override
         public List<CurrencyPair> call() {
            Cursor cursor = DBUtil.query(databaseOf(RoomCurrencyDao.this), query, false, null);
            List<CurrencyPair> result;
            try {
               int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
               int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
               int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  CurrencyPair pair = new CurrencyPair();
                  pair.setBaseCode(cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex));
                  pair.setQuoteCode(cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex));
                  pair.setPrice(cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex));
                  result.add(pair);
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         // The query is handed back to the pool only when the callable is garbage collected,
         // because the LiveData may call it again at any time before that.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Flow<List<CurrencyPair>> observePairs() {
      // Same query and row mapping as getAllPairsLive, but exposed as a coroutine Flow. The Flow
      // emits a fresh list after each change to CurrencyPair.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyPair", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"CurrencyPair"}, new Callable<List<CurrencyPair>>() {
         @Override
         public List<CurrencyPair> call() {
            // The row mapping fills a no-argument CurrencyPair through its setters and keeps NULL
            // columns as null fields.
            Cursor cursor = DBUtil.query(databaseOf(RoomCurrencyDao.this), query, false, null);
            List<CurrencyPair> result;
            try {
               int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
               int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
               int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  CurrencyPair pair = new CurrencyPair();
                  pair.setBaseCode(cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex));
                  pair.setQuoteCode(cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex));
                  pair.setPrice(cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex));
                  result.add(pair);
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   @Override
   public List<CurrencyPair> getAllPairs() {
      // One-shot read of every CurrencyPair on the calling thread, with the same mapping as the
      // observable versions.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyPair", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<CurrencyPair> result;
      try {
         int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
         int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
         int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            CurrencyPair pair = new CurrencyPair();
            pair.setBaseCode(cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex));
            pair.setQuoteCode(cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex));
            pair.setPrice(cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex));
            result.add(pair);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public TrackedCurrencyPairModel getTrackedByAccount(String accountId) {
      // Returns the first tracked pair whose accountId matches. A null accountId binds NULL, so no
      // row matches and null is returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TrackedCurrencyPairModel WHERE accountId = ?", 1);
      if (accountId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, accountId);
      }

      this.database.assertNotSuspendingTransaction();
      TrackedCurrencyPairModel model = null;
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int fixedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedValue");
         int baseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base");
         int quoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
         int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
         int reversedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reversed");
         int notifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notify");
         // The result stays null when no row matches. When an account has several tracked rows,
         // only the first one SQLite yields is returned.
         if (cursor.moveToFirst()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String fixedValue = cursor.isNull(fixedValueIndex) ? null : cursor.getString(fixedValueIndex);
            String base = cursor.isNull(baseIndex) ? null : cursor.getString(baseIndex);
            String quote = cursor.isNull(quoteIndex) ? null : cursor.getString(quoteIndex);
            long order = cursor.getLong(orderIndex);
            String pairAccountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
            boolean reversed = cursor.getInt(reversedIndex) != 0;
            boolean notify = cursor.getInt(notifyIndex) != 0;
            model = new TrackedCurrencyPairModel(id, fixedValue, base, quote, order, pairAccountId, reversed, notify);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return model;
   }

   @Override
   public List<TrackedCurrencyPair> getTrackedPairs() {
      // Each tracked row is joined twice to CurrencyPair, on its base and on its quote, each
      // matched against a pair's quoteCode. The aliases prefix the joined columns with base_ and
      // quote_ so that they do not collide. With INNER JOIN, a tracked row is dropped if either
      // code has no CurrencyPair, and it repeats if several pairs share that quoteCode. Rows are
      // ordered by order_index.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT TrackedCurrencyPairModel.*, b.baseCode AS base_baseCode,b.quoteCode AS base_quoteCode,b.price AS base_price, q.baseCode AS quote_baseCode,q.quoteCode AS quote_quoteCode,q.price AS quote_price FROM TrackedCurrencyPairModel INNER JOIN CurrencyPair AS b ON TrackedCurrencyPairModel.base = b.quoteCode INNER JOIN CurrencyPair AS q ON TrackedCurrencyPairModel.quote = q.quoteCode ORDER BY order_index ASC", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<TrackedCurrencyPair> result;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int fixedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedValue");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
         int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
         int reversedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reversed");
         int notifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notify");
         int baseBaseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base_baseCode");
         int baseQuoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base_quoteCode");
         int basePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base_price");
         int quoteBaseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_baseCode");
         int quoteQuoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_quoteCode");
         int quotePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_price");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String fixedValue = cursor.isNull(fixedValueIndex) ? null : cursor.getString(fixedValueIndex);
            long order = cursor.getLong(orderIndex);
            String accountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
            boolean reversed = cursor.getInt(reversedIndex) != 0;
            boolean notify = cursor.getInt(notifyIndex) != 0;
            CurrencyPair basePair;
            // b.quoteCode must equal the tracked row's base for the join to match, and NULL never
            // equals anything. base_quoteCode is therefore never NULL and basePair is always
            // built. The same holds for quotePair below.
            if (cursor.isNull(baseBaseCodeIndex) && cursor.isNull(baseQuoteCodeIndex)
                  && cursor.isNull(basePriceIndex)) {
               basePair = null;
            } else {
               basePair = new CurrencyPair();
               basePair.setBaseCode(cursor.isNull(baseBaseCodeIndex) ? null : cursor.getString(baseBaseCodeIndex));
               basePair.setQuoteCode(cursor.isNull(baseQuoteCodeIndex) ? null : cursor.getString(baseQuoteCodeIndex));
               basePair.setPrice(cursor.isNull(basePriceIndex) ? null : cursor.getString(basePriceIndex));
            }

            CurrencyPair quotePair;
            if (cursor.isNull(quoteBaseCodeIndex) && cursor.isNull(quoteQuoteCodeIndex)
                  && cursor.isNull(quotePriceIndex)) {
               quotePair = null;
            } else {
               quotePair = new CurrencyPair();
               quotePair.setBaseCode(cursor.isNull(quoteBaseCodeIndex) ? null : cursor.getString(quoteBaseCodeIndex));
               quotePair.setQuoteCode(cursor.isNull(quoteQuoteCodeIndex) ? null : cursor.getString(quoteQuoteCodeIndex));
               quotePair.setPrice(cursor.isNull(quotePriceIndex) ? null : cursor.getString(quotePriceIndex));
            }

            // The tracked row's own base and quote strings are not read. They are replaced by the
            // two joined CurrencyPair objects.
            result.add(new TrackedCurrencyPair(id, fixedValue, basePair, quotePair, order, accountId, reversed, notify));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public LiveData<List<CurrencyPair>> observePairsByQuote(String firstCode, String secondCode) {
      // Watches the pairs whose quoteCode equals either argument. For example, EUR and USD yield
      // the rows quoted in EUR or in USD. A null argument binds NULL and contributes no rows.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyPair WHERE quoteCode = ? OR quoteCode = ?", 2);
      if (firstCode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, firstCode);
      }

      if (secondCode == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, secondCode);
      }

      // Bound once at call time. Each re-evaluation after a CurrencyPair change reruns the query
      // with the same two codes.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"CurrencyPair"}, false, new Callable<List<CurrencyPair>>() {
         @Override
         public List<CurrencyPair> call() {
            Cursor cursor = DBUtil.query(databaseOf(RoomCurrencyDao.this), query, false, null);
            List<CurrencyPair> result;
            try {
               int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
               int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
               int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  CurrencyPair pair = new CurrencyPair();
                  pair.setBaseCode(cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex));
                  pair.setQuoteCode(cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex));
                  pair.setPrice(cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex));
                  result.add(pair);
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   @Override
   public List<CurrencyPair> getPairsByQuote(String firstCode, String secondCode) {
      // Blocking version of observePairsByQuote, with the same OR of two quote codes and the same
      // null handling.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyPair WHERE quoteCode = ? OR quoteCode = ?", 2);
      if (firstCode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, firstCode);
      }

      if (secondCode == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, secondCode);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<CurrencyPair> result;
      try {
         int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
         int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
         int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            CurrencyPair pair = new CurrencyPair();
            pair.setBaseCode(cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex));
            pair.setQuoteCode(cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex));
            pair.setPrice(cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex));
            result.add(pair);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public long getMaxOrder() {
      // MAX over an empty table still yields one row holding NULL. moveToFirst then succeeds, and
      // the result comes from getLong on that NULL rather than from the 0L fallback.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(order_index) FROM TrackedCurrencyPairModel", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         // The value is read inside try so that the finally block still closes the cursor and
         // releases the query after the return value is computed.
         return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public LiveData<FixedCurrencyPair> observeFixedPair(String id) {
      // Emits the fixed pair with this id, or null when there is none. Any change to
      // fixed_currency_pair, including changes to other ids, triggers a re-read.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fixed_currency_pair WHERE id = ?", 1);
      if (id == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, id);
      }

      return this.database.getInvalidationTracker().createLiveData(new String[]{"fixed_currency_pair"}, false, new Callable<FixedCurrencyPair>() {
         @Override
         public FixedCurrencyPair call() {
            RoomDatabase db = databaseOf(RoomCurrencyDao.this);
            FixedCurrencyPair pair = null;
            Cursor cursor = DBUtil.query(db, query, false, null);
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
               int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
               int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
               if (cursor.moveToFirst()) {
                  String pairId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                  String baseCode = cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex);
                  String quoteCode = cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex);
                  String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
                  pair = new FixedCurrencyPair(pairId, baseCode, quoteCode, price);
               }
            } finally {
               cursor.close();
            }

            return pair;
         }

         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   @Override
   public void deleteTracked(final TrackedCurrencyPairModel model) {
      // Deletes one tracked pair by id inside its own transaction. If the delete throws,
      // endTransaction runs without setTransactionSuccessful and the transaction is rolled back.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // handle returns the number of rows deleted, and that count is discarded. A model whose
         // id is not stored is a silent no-op.
         this.trackedPairDeletionAdapter.handle(model);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void deleteFixed(final FixedCurrencyPair... pairs) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // All given pairs are deleted in one transaction, so a failure part-way rolls back the
         // deletions already made. With no arguments the array is empty and nothing is deleted.
         this.fixedPairDeletionAdapter.handleMultiple(pairs);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void deleteAllDirections() {
      this.database.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction begins and released in the outer finally.
      // It therefore goes back to the shared slot even if beginTransaction or the delete throws.
      SupportSQLiteStatement statement = this.deleteDirectionsStatement.acquire();

      try {
         this.database.beginTransaction();

         try {
            // Removes every row of currency_direction.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteDirectionsStatement.release(statement);
      }
   }

   @Override
   public void deleteAllFixed() {
      this.database.assertNotSuspendingTransaction();
      // Same acquire, transaction and release pattern as deleteAllDirections, here emptying
      // fixed_currency_pair.
      SupportSQLiteStatement statement = this.deleteFixedPairsStatement.acquire();

      try {
         this.database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteFixedPairsStatement.release(statement);
      }
   }

   @Override
   public void deleteAllTracked() {
      this.database.assertNotSuspendingTransaction();
      // Empties the tracked pair table. Nothing here deletes the chart states or changes linked to
      // those pairs.
      SupportSQLiteStatement statement = this.deleteTrackedPairsStatement.acquire();

      try {
         this.database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteTrackedPairsStatement.release(statement);
      }
   }

   @Override
   public void deleteAllFractions() {
      this.database.assertNotSuspendingTransaction();
      // Empties CurrencyFraction with the same pattern as the other bulk deletes.
      SupportSQLiteStatement statement = this.deleteFractionsStatement.acquire();

      try {
         this.database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteFractionsStatement.release(statement);
      }
   }

   @Override
   public void updateOrder(long order, String id) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.updateOrderStatement.acquire();
      // The order and id are bound before the try. A null id binds NULL, so no row is updated.
      statement.bindLong(1, order);
      if (id == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, id);
      }

      try {
         this.database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.updateOrderStatement.release(statement);
      }
   }

   @Override
   public void updateState(String fixedValue, long order, String accountId, boolean reversed, boolean notify) {
      this.database.assertNotSuspendingTransaction();
      // The new values take parameters 1 to 4, and the accountId of the WHERE clause comes last as
      // parameter 5. A null accountId therefore updates no row, because accountId = NULL is never
      // true.
      SupportSQLiteStatement statement = this.updateAccountPairsStatement.acquire();
      if (fixedValue == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, fixedValue);
      }

      statement.bindLong(2, order);
      statement.bindLong(3, reversed ? 1 : 0);
      statement.bindLong(4, notify ? 1 : 0);
      if (accountId == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, accountId);
      }

      try {
         this.database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.updateAccountPairsStatement.release(statement);
      }
   }

   @Override
   public void updateChanges(List<CurrencyChanges> changes) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Each element updates the row keyed by its own trackedCurrencyId and period. Elements
         // with no stored row change nothing, and all updates commit or roll back together.
         this.changesUpdateAdapter.handleMultiple(changes);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void updateTracked(final TrackedCurrencyPairModel model) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Rewrites the stored row with the same id as the model. If the model's id is not stored,
         // nothing changes and no error is raised.
         this.trackedPairUpdateAdapter.handle(model);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void updateByType(FractionType type, int value) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.updateFractionValueStatement.acquire();
      // The int value binds as a long. The type goes through the same converter used when rows are
      // stored, so the WHERE clause compares matching string forms.
      statement.bindLong(1, value);
      String typeValue = TypeConverters2.fractionTypeToString(type);
      if (typeValue == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, typeValue);
      }

      try {
         this.database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.updateFractionValueStatement.release(statement);
      }
   }

   @Override
   public void deleteSelfPairs() {
      this.database.assertNotSuspendingTransaction();
      // Runs the delete of pairs whose quote equals their base in its own transaction. Rows with a
      // NULL code are left in place.
      SupportSQLiteStatement statement = this.deleteSelfPairsStatement.acquire();

      try {
         this.database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteSelfPairsStatement.release(statement);
      }
   }

   @Override
   public CurrencyPair getCurrencyPair(String quoteCode) {
      // Looks up a pair by quoteCode alone. If several pairs share that quote, only the first one
      // SQLite yields is returned, and null is returned when there is none.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyPair WHERE quoteCode = ?", 1);
      if (quoteCode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, quoteCode);
      }

      this.database.assertNotSuspendingTransaction();
      CurrencyPair pair = null;
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
         int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
         int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
         if (cursor.moveToFirst()) {
            pair = new CurrencyPair();
            pair.setBaseCode(cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex));
            pair.setQuoteCode(cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex));
            pair.setPrice(cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return pair;
   }

   @Override
   public CurrencyData getCurrencyData(String firstCode, String secondCode) {
      // Wraps the superclass's getCurrencyData in one transaction, so all reads it makes through
      // this DAO see one consistent database state. If it throws, endTransaction runs without
      // success and nothing is committed.
      this.database.beginTransaction();

      CurrencyData data;
      try {
         data = super.getCurrencyData(firstCode, secondCode);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return data;
   }

   @Override
   public List<FixedCurrencyPair> getFixedPairsFor(String firstCode, String secondCode) {
      // Matches ids that contain both codes as substrings, in either order. For example, codes USD
      // and EUR both match an id containing EURUSD. SQLite's LIKE ignores ASCII case, % or _
      // inside a code act as wildcards, and a null code makes the pattern NULL so that no row
      // matches.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fixed_currency_pair WHERE id LIKE '%'||?||'%' AND id LIKE '%'||?||'%'", 2);
      if (firstCode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, firstCode);
      }

      if (secondCode == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, secondCode);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<FixedCurrencyPair> result;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int baseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseCode");
         int quoteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCode");
         int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String baseCode = cursor.isNull(baseCodeIndex) ? null : cursor.getString(baseCodeIndex);
            String quoteCode = cursor.isNull(quoteCodeIndex) ? null : cursor.getString(quoteCodeIndex);
            String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
            result.add(new FixedCurrencyPair(id, baseCode, quoteCode, price));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public void insertFixedList(List<FixedCurrencyPair> pairs) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The whole list is inserted in one transaction. Entries that clash on a key replace the
         // stored row, and a failure rolls back every entry.
         this.fixedPairInsertionAdapter.insert(pairs);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertChartState(CurrenciesChartItemState state) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Inserts or replaces one chart state. The color goes through TypeConverters2 before it
         // is stored.
         this.chartItemStateInsertionAdapter.insert(state);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertTracked(TrackedCurrencyPairModel model) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Inserts or replaces one tracked pair. Callers that need a new row at the end of the
         // list can use getMaxOrder to pick its order_index.
         this.trackedPairInsertionAdapter.insert(model);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertFraction(CurrencyFraction fraction) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Inserts or replaces one fraction row, keyed on whatever key the entity declares.
         this.fractionInsertionAdapter.insert(fraction);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertDirections(CurrencyDirection... directions) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Varargs form of insertDirectionList. It uses the same adapter and a single transaction
         // for all directions.
         this.directionInsertionAdapter.insert(directions);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertFixed(final FixedCurrencyPair... pairs) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Varargs form of insertFixedList. It uses the same adapter and a single transaction.
         this.fixedPairInsertionAdapter.insert(pairs);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertDirectionList(List<CurrencyDirection> directions) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // List form of insertDirections, with the same replace-on-conflict behaviour.
         this.directionInsertionAdapter.insert(directions);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertTrackedList(List<TrackedCurrencyPairModel> models) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Inserts every tracked pair in one transaction. A clash on a key replaces the stored
         // row, including its order and flags.
         this.trackedPairInsertionAdapter.insert(models);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertChanges(List<CurrencyChanges> changes) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Inserts the changes in one transaction. Rows that clash replace the stored change,
         // which sets showed from the new object.
         this.changesInsertionAdapter.insert(changes);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertFractions(List<CurrencyFraction> fractions) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Bulk insert of fractions in one transaction, replacing rows that clash on a key.
         this.fractionInsertionAdapter.insert(fractions);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public List<TrackedCurrencyPairModel> getAccountTrackedPairs() {
      // Returns only the tracked pairs linked to an account, skipping those whose accountId is
      // NULL.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TrackedCurrencyPairModel WHERE accountId IS NOT NULL", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<TrackedCurrencyPairModel> result;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int fixedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedValue");
         int baseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base");
         int quoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
         int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
         int reversedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reversed");
         int notifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notify");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String fixedValue = cursor.isNull(fixedValueIndex) ? null : cursor.getString(fixedValueIndex);
            String base = cursor.isNull(baseIndex) ? null : cursor.getString(baseIndex);
            String quote = cursor.isNull(quoteIndex) ? null : cursor.getString(quoteIndex);
            long order = cursor.getLong(orderIndex);
            String accountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
            boolean reversed = cursor.getInt(reversedIndex) != 0;
            boolean notify = cursor.getInt(notifyIndex) != 0;
            result.add(new TrackedCurrencyPairModel(id, fixedValue, base, quote, order, accountId, reversed, notify));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public List<CurrencyFraction> getAllFractions() {
      // Reads every fraction. Each object is built with the no-argument constructor and then
      // filled through its public fields.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyFraction", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<CurrencyFraction> result;
      try {
         int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
         int fractionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fractionType");
         int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            CurrencyFraction fraction = new CurrencyFraction();
            if (cursor.isNull(codeIndex)) {
               fraction.code = null;
            } else {
               fraction.code = cursor.getString(codeIndex);
            }

            // The stored type string is turned back into a FractionType. A NULL column reaches the
            // converter as null.
            fraction.fractionType = TypeConverters2.stringToFractionType(cursor.isNull(fractionTypeIndex) ? null
                  : cursor.getString(fractionTypeIndex));
            fraction.value = cursor.getInt(valueIndex);
            result.add(fraction);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public List<TrackedCurrencyPairModel> getTrackedBetween(String base, String quote) {
      // Finds tracked rows for a currency pair in either direction. With base EUR and quote USD,
      // the parameters bind as EUR, USD, USD, EUR, so both EUR/USD and USD/EUR rows are returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TrackedCurrencyPairModel WHERE (base = ? AND quote = ?) OR (base = ? AND quote = ?)", 4);
      if (base == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, base);
      }

      if (quote == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, quote);
      }

      // Parameters 3 and 4 repeat the arguments swapped, which gives the reversed match. A null
      // argument binds NULL, and that half of the OR cannot match.
      if (quote == null) {
         query.bindNull(3);
      } else {
         query.bindString(3, quote);
      }

      if (base == null) {
         query.bindNull(4);
      } else {
         query.bindString(4, base);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<TrackedCurrencyPairModel> result;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int fixedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedValue");
         int baseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base");
         int quoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
         int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
         int reversedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reversed");
         int notifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notify");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String fixedValue = cursor.isNull(fixedValueIndex) ? null : cursor.getString(fixedValueIndex);
            String pairBase = cursor.isNull(baseIndex) ? null : cursor.getString(baseIndex);
            String pairQuote = cursor.isNull(quoteIndex) ? null : cursor.getString(quoteIndex);
            long order = cursor.getLong(orderIndex);
            String accountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
            boolean reversed = cursor.getInt(reversedIndex) != 0;
            boolean notify = cursor.getInt(notifyIndex) != 0;
            result.add(new TrackedCurrencyPairModel(id, fixedValue, pairBase, pairQuote, order, accountId, reversed, notify));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public Flow<List<TrackedCurrencyPairModel>> observeTrackedPairs() {
      // Streams the tracked pairs ordered by order_index. The Flow emits again after every change
      // to TrackedCurrencyPairModel, including updateOrder and updateState.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TrackedCurrencyPairModel ORDER BY order_index ASC", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"TrackedCurrencyPairModel"}, new Callable<List<TrackedCurrencyPairModel>>() {
         @Override
         public List<TrackedCurrencyPairModel> call() {
            Cursor cursor = DBUtil.query(databaseOf(RoomCurrencyDao.this), query, false, null);
            List<TrackedCurrencyPairModel> result;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int fixedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fixedValue");
               int baseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base");
               int quoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
               int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
               int reversedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reversed");
               int notifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notify");
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                  String fixedValue = cursor.isNull(fixedValueIndex) ? null : cursor.getString(fixedValueIndex);
                  String base = cursor.isNull(baseIndex) ? null : cursor.getString(baseIndex);
                  String quote = cursor.isNull(quoteIndex) ? null : cursor.getString(quoteIndex);
                  long order = cursor.getLong(orderIndex);
                  String accountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
                  boolean reversed = cursor.getInt(reversedIndex) != 0;
                  boolean notify = cursor.getInt(notifyIndex) != 0;
                  result.add(new TrackedCurrencyPairModel(id, fixedValue, base, quote, order, accountId, reversed, notify));
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   @Override
   public LiveData<List<AppColor>> observeColors() {
      // Rows whose stored color text is 'none' are excluded, as well as NULL colors. The
      // comparison is on the converted string, so it depends on what TypeConverters2.appColorToString writes.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT color FROM TrackedCurrencyPairModel LEFT JOIN currencies_chart_item_state ON TrackedCurrencyPairModel.id = currencies_chart_item_state.parentId  WHERE color IS NOT NULL AND color != 'none'", 0);
      // Invalidated by changes to either joined table. The WHERE clause rejects NULL colors, so a
      // tracked pair with no chart state drops out despite the LEFT JOIN. DISTINCT returns each
      // stored color string once.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"TrackedCurrencyPairModel", "currencies_chart_item_state"}, false, new Callable<List<AppColor>>() {
         @Override
         public List<AppColor> call() {
            Cursor cursor = DBUtil.query(databaseOf(RoomCurrencyDao.this), query, false, null);
            List<AppColor> result;
            try {
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  // Each distinct stored string is converted back into an AppColor. The list
                  // follows SQLite's row order.
                  result.add(TypeConverters2.stringToAppColor(cursor.isNull(0) ? null : cursor.getString(0)));
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Flow<List<CurrenciesChartItemState>> observeCharts() {
      // Reads chart states directly, with no join. A state is emitted whether or not a tracked
      // pair has its parentId, and only changes to currencies_chart_item_state trigger a new list.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM currencies_chart_item_state WHERE color IS NOT NULL AND color != 'none'", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"currencies_chart_item_state"}, new Callable<List<CurrenciesChartItemState>>() {
         @Override
         public List<CurrenciesChartItemState> call() {
            Cursor cursor = DBUtil.query(databaseOf(RoomCurrencyDao.this), query, false, null);
            List<CurrenciesChartItemState> result;
            try {
               int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
               int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
               int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
               int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                  boolean selected = cursor.getInt(selectedIndex) != 0;
                  // The color string is converted back with TypeConverters2.stringToAppColor, the
                  // inverse of the converter used at insert.
                  AppColor color = TypeConverters2.stringToAppColor(cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
                  boolean progress = cursor.getInt(progressIndex) != 0;
                  result.add(new CurrenciesChartItemState(parentId, selected, color, progress));
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   @Override
   public CurrencyDirection getDirection(String id) {
      // Returns the direction with exactly this id, or null when none exists. A null id binds NULL
      // and so always yields null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM currency_direction WHERE id = ?", 1);
      if (id == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, id);
      }

      this.database.assertNotSuspendingTransaction();
      CurrencyDirection direction = null;
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int code1Index = CursorUtil.getColumnIndexOrThrow(cursor, "code1");
         int code2Index = CursorUtil.getColumnIndexOrThrow(cursor, "code2");
         int baseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base");
         if (cursor.moveToFirst()) {
            String directionId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String code1 = cursor.isNull(code1Index) ? null : cursor.getString(code1Index);
            String code2 = cursor.isNull(code2Index) ? null : cursor.getString(code2Index);
            String base = cursor.isNull(baseIndex) ? null : cursor.getString(baseIndex);
            direction = new CurrencyDirection(directionId, code1, code2, base);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return direction;
   }

   @Override
   public List<CurrencyDirection> getAllDirections() {
      // Returns every stored direction in SQLite's row order. The list is empty after
      // deleteAllDirections.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM currency_direction ", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<CurrencyDirection> result;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int code1Index = CursorUtil.getColumnIndexOrThrow(cursor, "code1");
         int code2Index = CursorUtil.getColumnIndexOrThrow(cursor, "code2");
         int baseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base");
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String code1 = cursor.isNull(code1Index) ? null : cursor.getString(code1Index);
            String code2 = cursor.isNull(code2Index) ? null : cursor.getString(code2Index);
            String base = cursor.isNull(baseIndex) ? null : cursor.getString(baseIndex);
            result.add(new CurrencyDirection(id, code1, code2, base));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public LiveData<List<CurrencyFraction>> observeFractions() {
      // Watches every fraction row, with the same field-by-field mapping as getAllFractions, and
      // emits again after any change to CurrencyFraction.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyFraction ", 0);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"CurrencyFraction"}, false, new Callable<List<CurrencyFraction>>() {
         @Override
         public List<CurrencyFraction> call() {
            Cursor cursor = DBUtil.query(databaseOf(RoomCurrencyDao.this), query, false, null);
            List<CurrencyFraction> result;
            try {
               int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
               int fractionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fractionType");
               int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  CurrencyFraction fraction = new CurrencyFraction();
                  if (cursor.isNull(codeIndex)) {
                     fraction.code = null;
                  } else {
                     fraction.code = cursor.getString(codeIndex);
                  }

                  fraction.fractionType = TypeConverters2.stringToFractionType(cursor.isNull(fractionTypeIndex) ? null
                        : cursor.getString(fractionTypeIndex));
                  fraction.value = cursor.getInt(valueIndex);
                  result.add(fraction);
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   @Override
   public LiveData<List<CurrencyFraction>> observeByType(FractionType type) {
      // The type is converted and bound once, when the method is called. The LiveData then reruns
      // with that type after any change to CurrencyFraction, even a change to rows of another
      // type. A null converted type yields empty lists.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyFraction WHERE fractionType = ?", 1);
      String typeValue = TypeConverters2.fractionTypeToString(type);
      if (typeValue == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, typeValue);
      }

      return this.database.getInvalidationTracker().createLiveData(new String[]{"CurrencyFraction"}, false, new Callable<List<CurrencyFraction>>() {
         @Override
         public List<CurrencyFraction> call() {
            Cursor cursor = DBUtil.query(databaseOf(RoomCurrencyDao.this), query, false, null);
            List<CurrencyFraction> result;
            try {
               int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
               int fractionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fractionType");
               int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  CurrencyFraction fraction = new CurrencyFraction();
                  if (cursor.isNull(codeIndex)) {
                     fraction.code = null;
                  } else {
                     fraction.code = cursor.getString(codeIndex);
                  }

                  fraction.fractionType = TypeConverters2.stringToFractionType(cursor.isNull(fractionTypeIndex) ? null
                        : cursor.getString(fractionTypeIndex));
                  fraction.value = cursor.getInt(valueIndex);
                  result.add(fraction);
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            query.release();
         }
      });
   }
}
