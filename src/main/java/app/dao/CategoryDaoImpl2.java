/*
 * Gives the app's category data access on top of a Room database: it reads categories, chart
 * colour states, recognized purposes and member-linked chart rows, and writes chart states,
 * recognized purposes and nested-category renames. Blocking reads run on the caller's thread after
 * a check that no suspending Room transaction is open; the observe methods instead wrap their
 * query in a Flow that runs it again whenever one of its listed tables changes. Each row is turned
 * into model objects by hand, column by column, with enum, colour and image values passed through
 * TypeConverters2's static methods. Many queries tie rows together through the concatenated key
 * title||color||image, which RecognizedPurpose.categoryId and the transaction category fields hold
 * for a Category. Writes run inside a transaction that is marked successful only after the
 * statement returns normally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryChartItemState;
import su.fentelin.paymaster.model.CategoryChartListItem;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.RecognizedPurpose;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.family.Member;

/**
 * Extends CategoryDao2 and overrides its query methods; each instance is bound to the one
 * RoomDatabase given to the constructor, and every statement helper built there uses that same
 * database.
 */
public final class CategoryDaoImpl2 extends CategoryDao2 {
   /**
    * Supplies connections, transactions and table invalidation; both the blocking methods and the
    * Flow callables query through it.
    */
   private final RoomDatabase __db;
   /**
    * Used only by updateChartItemState; each insert call writes one CategoryChartItemState row
    * through a statement the adapter keeps for reuse.
    */
   private final EntityInsertionAdapter<CategoryChartItemState> __insertionAdapterOfCategoryChartItemState;
   /**
    * Used only by insertRecognizedPurpose, with the same per-call insert pattern as the chart
    * state adapter.
    */
   private final EntityInsertionAdapter<RecognizedPurpose> __insertionAdapterOfRecognizedPurpose;
   /**
    * Shared UPDATE helper: acquire hands out a statement for one call and release must follow it,
    * which is why updateCategory pairs the two in a finally block.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateCategory2;

   /**
    * All helpers are built once here, and each takes its SQL from its own createQuery override.
    */
   public CategoryDaoImpl2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfCategoryChartItemState = new EntityInsertionAdapter<CategoryChartItemState>(__db) {
         @Override
         protected String createQuery() {
            // INSERT OR REPLACE replaces a row that clashes with an existing key instead of
            // failing, so updateChartItemState behaves as an upsert for a chart state.
            return "INSERT OR REPLACE INTO `category_chart_item_state` (`parentId`,`selected`,`color`) VALUES (?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, CategoryChartItemState value) {
            // Placeholders are bound by position in the order of the column list: 1 is parentId, 2
            // selected, 3 color. Changing one side without the other shifts values into the wrong
            // columns.
            String parentId = value.parentId;
            if (parentId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, parentId);
            }

            // The boolean is stored as an integer, true as 1 and false as 0; the readers turn it
            // back with getInt(...) != 0.
            int _tmp = value.selected ? 1 : 0;
            statement.bindLong(2, _tmp);
            // The colour is stored as the text TypeConverters2 makes of it; a null result is
            // stored as SQL NULL, not as a string.
            String _tmp_1 = TypeConverters2.appColorToString(value.color);
            if (_tmp_1 == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmp_1);
            }

         }
      };
      // Built like the chart state adapter, but it reads its fields through getters.
      this.__insertionAdapterOfRecognizedPurpose = new EntityInsertionAdapter<RecognizedPurpose>(__db) {
         @Override
         protected String createQuery() {
            // Also INSERT OR REPLACE, so inserting a purpose whose key already exists overwrites
            // that row.
            return "INSERT OR REPLACE INTO `RecognizedPurpose` (`recognizedTitle`,`categoryId`,`transactionType`) VALUES (?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, RecognizedPurpose value) {
            // recognizedTitle goes to placeholder 1 and categoryId to 2. Other queries compare
            // categoryId with a Category's title||color||image, so it only links to a category
            // when it holds that concatenated text.
            if (value.getRecognizedTitle() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getRecognizedTitle());
            }

            if (value.getCategoryId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getCategoryId());
            }

            // The transaction type is stored as its converter string and read back by
            // transactionTypeFromString in getAllChartItems.
            String _tmp = TypeConverters2.transactionTypeToString(value.getTransactionType());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmp);
            }

         }
      };
      // Kept as a SharedSQLiteStatement so repeated updateCategory calls can reuse one compiled
      // statement while it is not in use.
      this.__preparedStmtOfUpdateCategory2 = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The first three placeholders take the new image, colour and title; the last three
            // pick rows by the old title, image and colour, so only rows that match all three old
            // values are changed.
            String _query = "UPDATE NestedCategory SET  category_image = ?,  category_color = ?,  category_title = ?  WHERE category_title = ? AND category_image = ? AND category_color = ?";
            return _query;
         }
      };
   }

   /**
    * Returns the shared immutable empty list from Collections; calling add on it throws
    * UnsupportedOperationException.
    */
   public static List getEmptyList() {
      return Collections.emptyList();
   }

   @Override
   public Flow<List<CategoryChartListItem>> observeChartItems(final CategoryType type) {
      // Both tables have color and parentId columns, so the aliases colorChartIcon and
      // categoryColor give each colour its own name. The WHERE on category_chart_item_state.color
      // drops categories without a state row, whose joined colour is NULL, and states whose colour
      // is the text 'NONE'.
      final String _sql = "SELECT *, category_chart_item_state.color as colorChartIcon, Category.color as categoryColor FROM Category LEFT JOIN category_chart_item_state ON Category.id = category_chart_item_state.parentId  WHERE category_chart_item_state.color IS NOT NULL AND category_chart_item_state.color != 'NONE' AND type = ?";
      // The statement is acquired once for the whole life of the Flow: each emission runs it
      // again, and it is released only in finalize below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // The enum is bound as its converter string. A null string is bound as NULL, and type = NULL
      // matches no row, so the Flow then emits empty lists.
      String _tmp = TypeConverters2.categoryTypeToString(type);
      if (_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      // The argument false means the query is not wrapped in a transaction; the table array tells
      // Room which table changes start a new query.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"Category", "category_chart_item_state"}, new Callable<List<CategoryChartListItem>>() {
         @Override
         public List<CategoryChartListItem> call() {
            // A fresh cursor is opened for each emission and closed in the finally below, while
            // the bound statement is kept for the next run.
            Cursor _cursor = DBUtil.query(CategoryDaoImpl2.this.__db, _statement, false, null);

            List resultList;
            try {
               // Column indices are looked up once per query, not per row; getColumnIndexOrThrow
               // throws if the result has no column of that name.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
               int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
               int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
               int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
               int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
               int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
               int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
               int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
               int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
               int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
               int _cursorIndexOfColorChartIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "colorChartIcon");
               int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
               // Sized from getCount, and one item is added per cursor row, so the list ends with
               // exactly that many entries.
               ArrayList _result = new ArrayList(_cursor.getCount());

               // The loop starts before the first row, so an empty result leaves the list empty
               // and the Flow emits [].
               while(_cursor.moveToNext()) {
                  // Because of the WHERE clause each row here has a chart state row, so selected
                  // comes from its stored 0/1 value.
                  boolean selected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                  String colorChartIcon = _cursor.isNull(_cursorIndexOfColorChartIcon) ? null : _cursor.getString(_cursorIndexOfColorChartIcon);
                  String categoryColor = _cursor.isNull(_cursorIndexOfCategoryColor) ? null : _cursor.getString(_cursorIndexOfCategoryColor);
                  Category title;
                  // the LEFT JOIN gives an all-null category when nothing matched
                  if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOrderIndex) && _cursor.isNull(_cursorIndexOfMemberId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfExternal) && _cursor.isNull(_cursorIndexOfImportProject) && _cursor.isNull(_cursorIndexOfShowChildren) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIndelible) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfColor)) {
                     title = null;
                  } else {
                     int imageIndex = _cursorIndexOfImage;
                     int colorIndex = _cursorIndexOfColor;
                     Icon2 icon;
                     // An icon is built when at least one of image or colour is present. For
                     // example, image NULL with colour "c1" gives Icon2(stringToIconImage(null),
                     // "c1"), while both NULL leave the category with no icon.
                     if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                        String imageValue;
                        if (_cursor.isNull(imageIndex)) {
                           imageValue = null;
                        } else {
                           imageValue = _cursor.getString(imageIndex);
                        }

                        IconImage iconImage = TypeConverters2.stringToIconImage(imageValue);
                        String colorValue;
                        if (_cursor.isNull(colorIndex)) {
                           colorValue = null;
                        } else {
                           colorValue = _cursor.getString(colorIndex);
                        }

                        icon = new Icon2(iconImage, colorValue);
                     } else {
                        icon = null;
                     }

                     title = new Category();
                     // Text columns are read with an isNull check so NULL stays null; the type
                     // string goes through categoryTypeFromString.
                     title.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                     title.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                     title.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                     // orderIndex and the flag columns are read as primitives with no null check;
                     // each flag is true for any nonzero stored value.
                     title.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                     title.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                     title.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                     title.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                     title.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                     title.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                     title.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                     title.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                     title.setIcon(icon);
                  }

                  // This query joins no Member table, so the member slot of each item is null.
                  CategoryChartListItem chartItem = new CategoryChartListItem(title, colorChartIcon, categoryColor, selected, null);
                  _result.add(chartItem);
               }

               resultList = (List)_result;
            } finally {
               _cursor.close();
            }

            return resultList;
         }

         @Override
         protected void finalize() {
            // Returns the pooled statement to Room once the Callable, and with it the Flow, is no
            // longer reachable; until then the statement stays bound.
            _statement.release();
         }
      });
   }

   @Override
   public Integer getIndexById(String id) {
      // COUNT with no GROUP BY always returns one row, so a completed query gives a non-null
      // Integer, 0 when nothing matches. In SQLite a concatenation with any NULL part is NULL, so
      // a category missing one of the three values is never counted, and a null argument counts 0
      // too.
      String _sql = "SELECT COUNT(id) FROM Category WHERE title||color||image = ? ";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      // Room throws IllegalStateException here if this blocking method is called inside a
      // suspending transaction.
      this.__db.assertNotSuspendingTransaction();
      Integer _result = null;
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      // The cursor is closed and the statement returned to Room's pool in finally, so both happen
      // even if reading throws.
      try {
         if (_cursor.moveToFirst()) {
            if (!_cursor.isNull(0)) {
               _result = _cursor.getInt(0);
            }
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public Flow<List<String>> observeUnmatchedContentIds(final CategoryType type) {
      // The key is title||color||image followed by member_id, and IFNULL turns a missing member
      // into an empty string: title "Food", colour "c1", image "i1" and no member give "Foodc1i1".
      // DIVIDER rows are skipped. If any of the three category fields is NULL the concatenation is
      // NULL, NOT IN yields NULL, and the transaction is left out.
      final String _sql = "SELECT DISTINCT category_title || category_color || category_image || IFNULL(member_id, '') AS contentId FROM TransactionTable WHERE type != 'DIVIDER' AND category_type = ? AND (category_title || category_color || category_image NOT IN (SELECT title||color||image FROM Category WHERE type == ?)) GROUP BY category_title || category_color || category_image || IFNULL(member_id, '')";
      // There are two placeholders: the type is compared once with TransactionTable.category_type
      // and once inside the subquery with Category.type, so the same converted string is bound to
      // both.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      String _tmp = TypeConverters2.categoryTypeToString(type);
      if (_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      String _tmp_1 = TypeConverters2.categoryTypeToString(type);
      if (_tmp_1 == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, _tmp_1);
      }

      // Because it watches both TransactionTable and Category, either a new transaction or a
      // changed category leads to a new list.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"TransactionTable", "Category"}, new Callable<List<String>>() {
         @Override
         public List<String> call() {
            Cursor _cursor = DBUtil.query(CategoryDaoImpl2.this.__db, _statement, false, null);

            try {
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // Only the contentId alias is selected, so it is read by position 0.
                  String contentId = _cursor.isNull(0) ? null : _cursor.getString(0);
                  _result.add(contentId);
               }

               List resultList = (List)_result;
               return resultList;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public void updateChartItemState(final CategoryChartItemState catItem) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfCategoryChartItemState.insert(catItem);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void insertRecognizedPurpose(final RecognizedPurpose chartItem) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfRecognizedPurpose.insert(chartItem);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public List<Category> getAllCategories() {
      String _sql = "SELECT * FROM Category ORDER BY orderIndex ASC";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List resultList;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
         int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
         int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
         int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
         int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
         int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
         int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
         int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
         int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            Icon2 icon;
            int imageIndex = _cursorIndexOfImage;
            int colorIndex = _cursorIndexOfColor;
            // Here too, NULL in both image and colour means no icon, and one non-null value is
            // enough to build one.
            if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
               IconImage iconImage = TypeConverters2.stringToIconImage(_cursor.isNull(imageIndex) ? null : _cursor.getString(imageIndex));
               String colorValue;
               if (_cursor.isNull(colorIndex)) {
                  colorValue = null;
               } else {
                  colorValue = _cursor.getString(colorIndex);
               }

               icon = new Icon2(iconImage, colorValue);
            } else {
               icon = null;
            }

            Category item = new Category();
            item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            item.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
            item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
            item.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
            item.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
            item.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
            item.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
            item.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
            item.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
            item.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
            item.setIcon(icon);
            _result.add(item);
         }

         resultList = (List)_result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return resultList;
   }

   @Override
   public Category getCategoryByName(String searchTerm) {
      // With an INNER JOIN, a purpose whose categoryId matches no category gives no row, so the
      // method returns null, just as it does for an unknown title.
      String _sql = "SELECT * FROM RecognizedPurpose INNER JOIN Category ON RecognizedPurpose.categoryId = (Category.title || Category.color ||  Category.image)  WHERE RecognizedPurpose.recognizedTitle = ?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (searchTerm == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, searchTerm);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      Category category;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
         int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
         int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
         int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
         int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
         int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
         int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
         int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
         int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
         // Only the first row is mapped. If several purposes share the title or several categories
         // share the key, the rest are ignored, and no ORDER BY fixes which row comes first.
         if (_cursor.moveToFirst()) {
            Icon2 icon;
            int imageIndex = _cursorIndexOfImage;
            int colorIndex = _cursorIndexOfColor;
            if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
               IconImage iconImage = TypeConverters2.stringToIconImage(_cursor.isNull(imageIndex) ? null : _cursor.getString(imageIndex));
               String colorValue;
               if (_cursor.isNull(colorIndex)) {
                  colorValue = null;
               } else {
                  colorValue = _cursor.getString(colorIndex);
               }

               icon = new Icon2(iconImage, colorValue);
            } else {
               icon = null;
            }

            Category _result = new Category();
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _result.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
            _result.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
            _result.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
            _result.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
            _result.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
            _result.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
            _result.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
            _result.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
            _result.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
            _result.setIcon(icon);
            category = _result;
         } else {
            category = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return category;
   }

   @Override
   public Category getCategoryByCode(String searchTerm) {
      // external is stored as 0/1, so external = 0 keeps the rows whose flag reads false.
      String _sql = "SELECT * FROM Category WHERE title = ? AND external = 0";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (searchTerm == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, searchTerm);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      Category category;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
         int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
         int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
         int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
         int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
         int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
         int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
         int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
         int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
         if (_cursor.moveToFirst()) {
            Icon2 icon;
            int imageIndex = _cursorIndexOfImage;
            int colorIndex = _cursorIndexOfColor;
            if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
               IconImage iconImage = TypeConverters2.stringToIconImage(_cursor.isNull(imageIndex) ? null : _cursor.getString(imageIndex));
               String colorValue;
               if (_cursor.isNull(colorIndex)) {
                  colorValue = null;
               } else {
                  colorValue = _cursor.getString(colorIndex);
               }

               icon = new Icon2(iconImage, colorValue);
            } else {
               icon = null;
            }

            Category _result = new Category();
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _result.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
            _result.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
            _result.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
            _result.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
            _result.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
            _result.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
            _result.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
            _result.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
            _result.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
            _result.setIcon(icon);
            category = _result;
         } else {
            category = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return category;
   }

   @Override
   public Flow<List<CategoryChartListItem>> observeChartItemsWithMembers(final CategoryType type) {
      // Category.parentId keeps the name parentId while the state's parentId becomes parentId1, so
      // the Category mapping reads its own column and the join links a state to the category id.
      // Unlike observeChartItems nothing filters on the state, so categories with no state row are
      // listed too.
      final String _sql = "SELECT  *, Category.parentId AS parentId, category_chart_item_state.parentId as parentId1, category_chart_item_state.color as colorChartIcon, Category.color as categoryColor FROM Category LEFT JOIN category_chart_item_state ON Category.id = parentId1  LEFT JOIN Member ON Category.memberId = Member.member_entity_id  WHERE Category.type = ?  ORDER BY Category.orderIndex ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      String _tmp = TypeConverters2.categoryTypeToString(type);
      if (_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"Category", "category_chart_item_state", "Member"}, new Callable<List<CategoryChartListItem>>() {
         @Override
         public List<CategoryChartListItem> call() {
            Cursor _cursor = DBUtil.query(CategoryDaoImpl2.this.__db, _statement, false, null);

            List resultList;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
               int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
               int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
               int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
               int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
               int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
               int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
               int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
               // The category colour is read through the categoryColor alias, which names
               // Category.color only, because the chart state table also has a color column.
               int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
               // selected comes from category_chart_item_state, so it is NULL for a category with
               // no state row.
               int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
               // The member columns carry member_ or member_entity_ prefixes, which keeps them
               // apart from the Category columns of the same meaning, such as id and orderIndex.
               int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
               int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
               int _cursorIndexOfPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
               int _cursorIndexOfIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
               int _cursorIndexOfOrderIndex1 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
               int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
               int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
               int _cursorIndexOfImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
               int _cursorIndexOfColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
               int _cursorIndexOfColorChartIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "colorChartIcon");
               int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  boolean selected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                  String colorChartIcon = _cursor.isNull(_cursorIndexOfColorChartIcon) ? null : _cursor.getString(_cursorIndexOfColorChartIcon);
                  String categoryColor = _cursor.isNull(_cursorIndexOfCategoryColor) ? null : _cursor.getString(_cursorIndexOfCategoryColor);
                  Category item;
                  // A category is built unless all thirteen mapped Category columns are NULL; a
                  // single non-null column is enough to build one.
                  if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOrderIndex) && _cursor.isNull(_cursorIndexOfMemberId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfExternal) && _cursor.isNull(_cursorIndexOfImportProject) && _cursor.isNull(_cursorIndexOfShowChildren) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIndelible) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfColor)) {
                     item = null;
                  } else {
                     Icon2 icon;
                     int imageIndex = _cursorIndexOfImage;
                     int colorIndex = _cursorIndexOfColor;
                     if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                        String imageValue;
                        if (_cursor.isNull(imageIndex)) {
                           imageValue = null;
                        } else {
                           imageValue = _cursor.getString(imageIndex);
                        }

                        IconImage iconImage = TypeConverters2.stringToIconImage(imageValue);
                        String colorValue;
                        if (_cursor.isNull(colorIndex)) {
                           colorValue = null;
                        } else {
                           colorValue = _cursor.getString(colorIndex);
                        }

                        icon = new Icon2(iconImage, colorValue);
                     } else {
                        icon = null;
                     }

                     item = new Category();
                     item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                     item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                     item.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                     item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                     item.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                     item.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                     item.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                     item.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                     item.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                     item.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                     item.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                     item.setIcon(icon);
                  }

                  // The member is worked out separately from the category, so an item can have a
                  // category and no member.
                  Member member;
                  int memberImageIndex = _cursorIndexOfImage1;
                  int memberColorIndex = _cursorIndexOfColor1;
                  // the LEFT JOIN on Member gives all-null member columns when there is no member
                  if (_cursor.isNull(_cursorIndexOfTableId) && _cursor.isNull(_cursorIndexOfId1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPrivateBalance) && _cursor.isNull(_cursorIndexOfIdSynced) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfOrderIndex1) && _cursor.isNull(_cursorIndexOfAutoTransactionsConfirm) && _cursor.isNull(_cursorIndexOfMemberAccountsCollapsed) && _cursor.isNull(_cursorIndexOfImage1) && _cursor.isNull(_cursorIndexOfColor1)) {
                     member = null;
                  } else {
                     Icon2 memberIcon;
                     // The member icon follows the same rule as the category icon, but it reads
                     // the member's own image and colour columns.
                     if (!_cursor.isNull(_cursorIndexOfImage1) || !_cursor.isNull(_cursorIndexOfColor1)) {
                        IconImage memberIconImage = TypeConverters2.stringToIconImage(_cursor.isNull(memberImageIndex) ? null : _cursor.getString(memberImageIndex));
                        String memberColor;
                        if (_cursor.isNull(memberColorIndex)) {
                           memberColor = null;
                        } else {
                           memberColor = _cursor.getString(memberColorIndex);
                        }

                        memberIcon = new Icon2(memberIconImage, memberColor);
                     } else {
                        memberIcon = null;
                     }

                     member = new Member();
                     member.setTableId(_cursor.isNull(_cursorIndexOfTableId) ? null : _cursor.getString(_cursorIndexOfTableId));
                     member.setId(_cursor.isNull(_cursorIndexOfId1) ? null : _cursor.getString(_cursorIndexOfId1));
                     member.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                     member.setPrivateBalance(_cursor.getInt(_cursorIndexOfPrivateBalance) != 0);
                     member.setIdSynced(_cursor.getInt(_cursorIndexOfIdSynced) != 0);
                     // createdAt is read as a long and the member's orderIndex as an int, both
                     // with no null check.
                     member.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
                     member.setOrderIndex(_cursor.getInt(_cursorIndexOfOrderIndex1));
                     member.setAutoTransactionsConfirm(_cursor.getInt(_cursorIndexOfAutoTransactionsConfirm) != 0);
                     member.setMemberAccountsCollapsed(_cursor.getInt(_cursorIndexOfMemberAccountsCollapsed) != 0);
                     member.setIcon(memberIcon);
                  }

                  // Each item carries the category, both colour strings, the selected flag and the
                  // member; the category and member may be null.
                  CategoryChartListItem chartItem = new CategoryChartListItem(item, colorChartIcon, categoryColor, selected, member);
                  _result.add(chartItem);
               }

               resultList = (List)_result;
            } finally {
               _cursor.close();
            }

            return resultList;
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Flow observeChartColors(final CategoryType type) {
      // With DISTINCT, two categories sharing a chart colour give one entry; there is no ORDER BY,
      // so the list order is not fixed.
      final String _sql = "SELECT DISTINCT category_chart_item_state.color FROM Category LEFT JOIN category_chart_item_state ON Category.id = category_chart_item_state.parentId  WHERE category_chart_item_state.color IS NOT NULL AND category_chart_item_state.color != 'NONE' AND type = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      String _tmp = TypeConverters2.categoryTypeToString(type);
      if (_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"Category", "category_chart_item_state"}, new Callable<List>() {
         @Override
         public List call() {
            Cursor _cursor = DBUtil.query(CategoryDaoImpl2.this.__db, _statement, false, null);

            try {
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // Only one column is selected, so it is read by position 0 before conversion.
                  String colorValue = _cursor.isNull(0) ? null : _cursor.getString(0);
                  _result.add(TypeConverters2.stringToAppColor(colorValue));
               }

               List resultList = (List)_result;
               return resultList;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public List getChartColors(CategoryType type) {
      String _sql = "SELECT DISTINCT category_chart_item_state.color FROM Category LEFT JOIN category_chart_item_state ON Category.id = category_chart_item_state.parentId  WHERE category_chart_item_state.color IS NOT NULL AND category_chart_item_state.color != 'NONE' AND type = ?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      String _tmp = TypeConverters2.categoryTypeToString(type);
      if (_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List resultList;
      try {
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String colorValue = _cursor.isNull(0) ? null : _cursor.getString(0);
            _result.add(TypeConverters2.stringToAppColor(colorValue));
         }

         resultList = (List)_result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return resultList;
   }

   @Override
   public List<Category> getCategoriesByParent(String parentId) {
      String _sql = "SELECT * FROM Category WHERE memberId = ? AND external = 1 ORDER BY orderIndex ASC";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (parentId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, parentId);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List resultList;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
         int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
         int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
         int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
         int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
         int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
         int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
         int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
         int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            Icon2 icon;
            int imageIndex = _cursorIndexOfImage;
            int colorIndex = _cursorIndexOfColor;
            if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
               IconImage iconImage = TypeConverters2.stringToIconImage(_cursor.isNull(imageIndex) ? null : _cursor.getString(imageIndex));
               String colorValue;
               if (_cursor.isNull(colorIndex)) {
                  colorValue = null;
               } else {
                  colorValue = _cursor.getString(colorIndex);
               }

               icon = new Icon2(iconImage, colorValue);
            } else {
               icon = null;
            }

            Category item = new Category();
            item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            item.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
            item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
            item.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
            item.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
            item.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
            item.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
            item.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
            item.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
            item.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
            item.setIcon(icon);
            _result.add(item);
         }

         resultList = (List)_result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return resultList;
   }

   @Override
   public List<RecognizedPurpose> getAllChartItems() {
      String _sql = "SELECT * FROM RecognizedPurpose";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List resultList;
      try {
         int _cursorIndexOfRecognizedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recognizedTitle");
         int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
         int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String recognizedTitle = _cursor.isNull(_cursorIndexOfRecognizedTitle) ? null : _cursor.getString(_cursorIndexOfRecognizedTitle);
            String categoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
            TransactionType transactionType = TypeConverters2.transactionTypeFromString(_cursor.isNull(_cursorIndexOfTransactionType) ? null : _cursor.getString(_cursorIndexOfTransactionType));
            // Built with the three-argument constructor in column order: recognizedTitle,
            // categoryId, transactionType.
            RecognizedPurpose item = new RecognizedPurpose(recognizedTitle, categoryId, transactionType);
            _result.add(item);
         }

         resultList = (List)_result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return resultList;
   }

   @Override
   public Cursor selectAllCursor() {
      String _sql = "SELECT recognizedTitle, title  FROM RecognizedPurpose INNER JOIN Category ON RecognizedPurpose.categoryId = (Category.title || Category.color ||  Category.image) ";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The query is handed straight to RoomDatabase.query, and its rows are read only as the
      // caller moves the cursor.
      return this.__db.query(_statement);
   }

   @Override
   public void updateCategory(String lastCatTitle, IconImage lastCatImage, String lastCatColor, String catTitle, IconImage catImage, String catColor) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCategory2.acquire();
      // Images are bound as their converter strings, both the new one at placeholder 1 and the old
      // one at placeholder 5; colours and titles are bound as given.
      String _tmp = TypeConverters2.iconImageToString(catImage);
      if (_tmp == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, _tmp);
      }

      if (catColor == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, catColor);
      }

      if (catTitle == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, catTitle);
      }

      // A null old value binds NULL, and column = NULL is never true in SQL, so a null in any of
      // the three old-value arguments changes no rows.
      if (lastCatTitle == null) {
         _stmt.bindNull(4);
      } else {
         _stmt.bindString(4, lastCatTitle);
      }

      String _tmp_1 = TypeConverters2.iconImageToString(lastCatImage);
      if (_tmp_1 == null) {
         _stmt.bindNull(5);
      } else {
         _stmt.bindString(5, _tmp_1);
      }

      if (lastCatColor == null) {
         _stmt.bindNull(6);
      } else {
         _stmt.bindString(6, lastCatColor);
      }

      // The statement is bound before the transaction starts, and the outer finally returns it to
      // the shared helper even if beginTransaction or the update throws.
      try {
         this.__db.beginTransaction();

         try {
            // executeUpdateDelete returns the number of changed rows, which is not used here.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfUpdateCategory2.release(_stmt);
      }

   }

    // The converters are reached through TypeConverters2's static methods, so none are handed in.
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList is immutable, so callers cannot add to the list returned here.
        return Collections.emptyList();
    }
}
