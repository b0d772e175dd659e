/*
 * Stores projects and their linked data in SQLite through Room: project rows in `project_data`,
 * each project's categories in `NestedCategory` keyed by `ownerId`, and member links in
 * `project_member`. Writes go through insertion, update and deletion adapters or shared prepared
 * statements. All of these are built once in the constructor and reused, and each write runs
 * inside its own transaction. Reads map cursor columns back to model objects, with TypeConverters2
 * turning stored strings into enums, icons, money and instants. Project reads first collect the
 * project ids, then call loadNestedCategories to fill every project's category list, and only then
 * build the Project objects. Blocking methods refuse to run inside a suspending transaction, while
 * the Continuation and Flow methods hand the same mapping to Room's coroutine helpers; one last
 * query selects transactions by category key, date range and project membership.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import app.model.Money;

import tag.Tag2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.Instant;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.NestedCategory;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionCreateType;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.project.Project;
import su.fentelin.paymaster.model.project.ProjectData;
import su.fentelin.paymaster.model.project.ProjectMember;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDaoImpl implements ProjectDao {
  // The database that every query, transaction and reusable statement in this class runs against.
  // Blocking methods open and close transactions on it directly, and the coroutine methods pass it
  // to CoroutinesRoom.
  private final RoomDatabase __db;

  // Writes whole ProjectData rows with INSERT OR REPLACE. If a row clashes with an existing one on
  // a primary or unique key, SQLite deletes the old row and writes the new one, so calling
  // insertProjectData again with the same id behaves like an overwrite and does not fail.
  private final EntityInsertionAdapter<ProjectData> __insertionAdapterOfProjectData;

  // Writes NestedCategory rows with INSERT OR REPLACE, flattening the embedded Category and its
  // Icon2 into the `category_*` columns. This is the layout that loadNestedCategories reads back
  // by fixed column position.
  private final EntityInsertionAdapter<NestedCategory> __insertionAdapterOfNestedCategory;

  // Writes ProjectMember link rows with INSERT OR ABORT. A constraint clash throws instead of
  // replacing, so a batch that contains a clashing row fails as a whole.
  private final EntityInsertionAdapter<ProjectMember> __insertionAdapterOfProjectMember;

  // Deletes a ProjectData row by matching only its `id`. All other fields of the passed object are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<ProjectData> __deletionAdapterOfProjectData;

  // Rewrites every column of a ProjectData row, selected by its `id`. No row is inserted when the
  // id is absent.
  private final EntityDeletionOrUpdateAdapter<ProjectData> __updateAdapterOfProjectData;

  // Reusable statement that empties `project_data`. It is compiled once and handed out by acquire
  // and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProjectData;

  // Reusable delete of every NestedCategory row owned by one id. It is used by
  // deleteNestedCategories.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNestedCategories;

  // Reusable delete of all member links of one project.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectMembers;

  // Reusable statement with the same SQL as the nested-category delete. It has its own instance,
  // so deleteNestedCategoriesByOwner and deleteNestedCategories never wait on each other's
  // statement object.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNestedCategoriesByOwner;

  // Reusable bulk update that moves every project from one separator type to another.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectSeparator;

  // Reusable update of the separator type of a single project, chosen by id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectSeparatorById;

  // Only builds the adapters and statements; no SQL runs here. Each statement's createQuery text
  // is compiled when that statement is first acquired, and the compiled form is then kept for
  // reuse.
  public ProjectDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectData = new EntityInsertionAdapter<ProjectData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are seven placeholders, filled by bind in the same column order. The Icon2 of a
        // project is split into its `image` and `color` columns, so the icon has no table of its
        // own.
        return "INSERT OR REPLACE INTO `project_data` (`id`,`title`,`orderIndex`,`currencyCode`,`separatorListItemType`,`image`,`color`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ProjectData entity) {
        // A null id is bound as SQL NULL rather than skipped, so every placeholder always receives
        // a value and the statement never runs with a stale binding from an earlier row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        // orderIndex is a primitive, so it is always bound as a number and never as NULL.
        statement.bindLong(3, entity.getOrderIndex());
        if (entity.getCurrencyCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCurrencyCode());
        }
        // The enum is stored as the string that TypeConverters2 produces for it. If the converter
        // gives null, the column gets NULL.
        final String _tmp = TypeConverters2.INSTANCE.separatorListItemTypeToString(entity.getSeparatorListItemType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // The icon is read with no null check, so getIcon() must not return null here. The
        // ProjectData readers in this class always build an Icon2, even when both icon columns are
        // NULL, so a project that is read and then saved again meets this rule.
        final Icon2 _tmpIcon = entity.getIcon();
        // Only the image part goes through a converter. The color is written as the raw string it
        // holds.
        final String _tmp_1 = TypeConverters2.INSTANCE.iconImageToString(_tmpIcon.image);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (_tmpIcon.color == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpIcon.color);
        }
      }
    };
    this.__insertionAdapterOfNestedCategory = new EntityInsertionAdapter<NestedCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are fifteen placeholders: the row id, the ownerId, eleven category fields, and the
        // category icon's image and color. loadNestedCategories selects the same fifteen columns
        // in this order and reads them by index 0 to 14, so the two lists must stay in step.
        return "INSERT OR REPLACE INTO `NestedCategory` (`id`,`ownerId`,`category_id`,`category_title`,`category_type`,`category_orderIndex`,`category_memberId`,`category_originalId`,`category_external`,`category_importProject`,`category_showChildren`,`category_parentId`,`category_indelible`,`category_image`,`category_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final NestedCategory entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOwnerId());
        }
        // The Category is embedded, so it has no table of its own; all of its fields land in
        // `category_*` columns of the same row.
        final Category _tmpCategory = entity.getCategory();
        // A present category writes its own values, while a null category writes NULL into all
        // thirteen category columns. The reader treats the "all thirteen NULL" case as a null
        // category, so a null survives a round trip.
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpCategory.getTitle());
          }
          // The category type is stored as a string through the same converter that
          // deleteNestedCategoriesByOwnerAndType uses. Because of that, the stored text and the
          // text in the delete's WHERE clause compare equal.
          final String _tmp = TypeConverters2.INSTANCE.categoryTypeToString(_tmpCategory.getType());
          if (_tmp == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmp);
          }
          statement.bindLong(6, _tmpCategory.getOrderIndex());
          if (_tmpCategory.getMemberId() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpCategory.getMemberId());
          }
          if (_tmpCategory.getOriginalId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpCategory.getOriginalId());
          }
          // Booleans are stored as 1 or 0. The readers turn them back with `!= 0`, so true becomes
          // 1 and reads back as true.
          statement.bindLong(9, _tmpCategory.isExternal() ? 1 : 0);
          statement.bindLong(10, _tmpCategory.isImportProject() ? 1 : 0);
          statement.bindLong(11, _tmpCategory.isShowChildren() ? 1 : 0);
          if (_tmpCategory.getParentId() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpCategory.getParentId());
          }
          statement.bindLong(13, _tmpCategory.isIndelible() ? 1 : 0);
          // A category with no icon writes NULL into both icon columns. On read, the icon is
          // rebuilt as null only when both columns are NULL; if either one holds a value, an Icon2
          // is created.
          final Icon2 _tmpIcon = _tmpCategory.getIcon();
          if (_tmpIcon != null) {
            final String _tmp_1 = TypeConverters2.INSTANCE.iconImageToString(_tmpIcon.image);
            if (_tmp_1 == null) {
              statement.bindNull(14);
            } else {
              statement.bindString(14, _tmp_1);
            }
            if (_tmpIcon.color == null) {
              statement.bindNull(15);
            } else {
              statement.bindString(15, _tmpIcon.color);
            }
          } else {
            statement.bindNull(14);
            statement.bindNull(15);
          }
        } else {
          // These thirteen NULLs are exactly the columns that loadNestedCategories checks to
          // decide that the category is null. That includes the boolean columns, which a present
          // category always writes as 0 or 1, never as NULL.
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__insertionAdapterOfProjectMember = new EntityInsertionAdapter<ProjectMember>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // ABORT makes a duplicate link an error rather than a silent overwrite. The surrounding
        // transaction in insertProjectMembers then rolls back the whole list.
        return "INSERT OR ABORT INTO `project_member` (`projectId`,`memberId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ProjectMember entity) {
        // Both parts of the link are plain strings. A null part is bound as NULL and is not
        // rejected here.
        if (entity.getProjectId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProjectId());
        }
        if (entity.getMemberId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMemberId());
        }
      }
    };
    this.__deletionAdapterOfProjectData = new EntityDeletionOrUpdateAdapter<ProjectData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is bound. The row with this id is removed, and the rest of the entity's
        // fields play no part.
        return "DELETE FROM `project_data` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ProjectData entity) {
        // With a null id the WHERE clause becomes `id = NULL`, which is never true in SQL, so
        // nothing is deleted and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfProjectData = new EntityDeletionOrUpdateAdapter<ProjectData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are eight placeholders: seven for SET and one for WHERE. The id is bound twice,
        // once as the new value and once as the row to match.
        return "UPDATE OR ABORT `project_data` SET `id` = ?,`title` = ?,`orderIndex` = ?,`currencyCode` = ?,`separatorListItemType` = ?,`image` = ?,`color` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ProjectData entity) {
        // SET `id` receives the same value as the WHERE id, so the key of the row never changes
        // through this adapter.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getOrderIndex());
        if (entity.getCurrencyCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCurrencyCode());
        }
        final String _tmp = TypeConverters2.INSTANCE.separatorListItemTypeToString(entity.getSeparatorListItemType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final Icon2 _tmpIcon = entity.getIcon();
        // As in the insert adapter, the icon must be non-null, because its image is read without a
        // check.
        final String _tmp_1 = TypeConverters2.INSTANCE.iconImageToString(_tmpIcon.image);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (_tmpIcon.color == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpIcon.color);
        }
        // Index 8 is the WHERE id. When it is null, no row matches and the update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllProjectData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of `project_data`. The statement itself touches only that table;
        // categories and member links are deleted by their own statements.
        final String _query = "DELETE FROM project_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNestedCategories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on ownerId. Callers pass the project id here, because nested categories of a
        // project are stored with that project's id as their owner.
        final String _query = "DELETE FROM NestedCategory WHERE ownerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectMembers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every link row of one project at once. Adding members back afterwards is up to
        // insertProjectMembers.
        final String _query = "DELETE FROM project_member WHERE projectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNestedCategoriesByOwner = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The text is the same as the other nested-category delete, so both methods remove exactly
        // the same rows for the same id.
        final String _query = "DELETE FROM NestedCategory WHERE ownerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProjectSeparator = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This is a rename across all projects. Every row whose type equals the WHERE value takes
        // the SET value, and rows with any other type are left alone.
        final String _query = "UPDATE project_data SET separatorListItemType = ? WHERE separatorListItemType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProjectSeparatorById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This touches at most the rows whose id matches, and it changes only the separator type
        // column.
        final String _query = "UPDATE project_data SET separatorListItemType = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If one row fails, no row of the list is kept. An
  // empty list opens and commits a transaction that writes nothing.
  @Override
  public void insert(final List<NestedCategory> nestedCategories) {
    // Throws if the calling thread is already inside a suspending (coroutine) transaction, because
    // a blocking call made there could deadlock against that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNestedCategory.insert(nestedCategories);
      // setTransactionSuccessful is reached only when the insert has not thrown. endTransaction in
      // the finally block then either commits, or rolls back when the flag was never set.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one project with REPLACE semantics, so it serves both for new projects and for
  // overwriting an existing row that has the same key.
  @Override
  public void insertProjectData(final ProjectData projectData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectData.insert(projectData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the links in one transaction. For example, with three links where the third one
  // clashes, the ABORT exception leaves the success flag unset, and endTransaction rolls back the
  // first two as well.
  @Override
  public void insertProjectMembers(final List<ProjectMember> projectMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMember.insert(projectMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Despite the parameter name, this takes a ProjectData and deletes its row by id. It does not
  // remove that project's nested categories or member links.
  @Override
  public void deleteProjectData(final ProjectData category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectData.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row whose id equals the entity's id. If no such row exists, nothing is
  // written and no row is created.
  @Override
  public void updateProjectData(final ProjectData category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectData.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released in the outer finally
  // block, so it goes back to the pool even when the delete or the commit throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProjectData.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of affected rows, but that count is dropped here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the same compiled statement be handed out to the next caller. If it were
      // not released, every later call would compile a new statement.
      __preparedStmtOfDeleteAllProjectData.release(_stmt);
    }
  }

  // The project id is bound as the ownerId argument. With a null id the WHERE clause `ownerId =
  // NULL` matches nothing, so no category is deleted.
  @Override
  public void deleteNestedCategories(final String projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNestedCategories.acquire();
    int _argIndex = 1;
    if (projectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The parameter is bound before the try block, while the statement is held by this call
      // alone, so another caller cannot change the binding.
      _stmt.bindString(_argIndex, projectId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNestedCategories.release(_stmt);
    }
  }

  // Removes every member link of one project inside its own transaction. A null projectId deletes
  // nothing, because `= NULL` is never true.
  @Override
  public void deleteProjectMembers(final String projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectMembers.acquire();
    int _argIndex = 1;
    if (projectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProjectMembers.release(_stmt);
    }
  }

  // Runs the same delete as deleteNestedCategories, but through its own shared statement. The
  // owner id is bound as the only argument.
  @Override
  public void deleteNestedCategoriesByOwner(final String ownerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNestedCategoriesByOwner.acquire();
    int _argIndex = 1;
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNestedCategoriesByOwner.release(_stmt);
    }
  }

  // Converts the type with categoryTypeToString, the converter that the NestedCategory insert
  // adapter uses, so stored rows of that type compare equal. The arguments are passed in
  // placeholder order, owner id first and then the type string.
  @Override
  public void deleteNestedCategoriesByOwnerAndType(final String ownerId, final CategoryType type) {
    DaoSupport.update(__db, "DELETE FROM NestedCategory WHERE ownerId = ? AND category_type = ?", ownerId, TypeConverters2.INSTANCE.categoryTypeToString(type));
  }

  // Sets a single project's separator type. The converted type fills the first placeholder (the
  // SET) and the id fills the second (the WHERE), following the order of the SQL text.
  @Override
  public void updateProjectSeparatorById(final String id, final SeparatorListItemType data) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectSeparatorById.acquire();
    int _argIndex = 1;
    final String _tmp = TypeConverters2.INSTANCE.separatorListItemTypeToString(data);
    // If the converter yields null, the column is set to NULL for the matched row rather than the
    // update being skipped.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The index is set again explicitly, so the id always goes to the WHERE placeholder no matter
    // how the type was bound.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateProjectSeparatorById.release(_stmt);
    }
  }

  // Fills each list in the map in place. Keys are project ids; every NestedCategory row whose
  // ownerId equals a key is appended to that key's list. Callers put an empty list for each id
  // beforehand, and nothing is returned.
  private void loadNestedCategories(final ArrayMap<String, ArrayList<NestedCategory>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no projects, so no query is made and the lists are left as they are.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys, the map is split into smaller maps that are filled one by one. This keeps
    // each IN list within 999 bound parameters, and each smaller map comes back through this same
    // method on the query path.
    if (_map.size() > 999) {
      // The callback fills the sub-map's lists, and those are the same list objects held in the
      // caller's map, so the results show up in the original map without any copying.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        loadNestedCategories(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the result's column order. The cursor indices set further
    // down depend on this order, not on the table's declared order.
    _stringBuilder.append("SELECT `id`,`ownerId`,`category_id`,`category_title`,`category_type`,`category_orderIndex`,`category_memberId`,`category_originalId`,`category_external`,`category_importProject`,`category_showChildren`,`category_parentId`,`category_indelible`,`category_image`,`category_color` FROM `NestedCategory` WHERE `ownerId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one `?` per key, comma-separated. For example, three project ids give `IN (?,?,?)`,
    // and _argCount becomes 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the key set's iteration order to positions 1 to n. The order doesn't matter
    // for an IN list, only that each key gets its own slot.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query runs with no cancellation signal and opens no transaction of its own; consistency
    // with the project read depends on the caller, as observeProjects does by wrapping both reads.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks up ownerId by name, and the result is -1 if the column is absent. In that case the
      // method returns with the lists left empty, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ownerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions mirror the SELECT list above, from `id` at 0 to `category_color` at
      // 14. Reordering or adding columns there means shifting these numbers too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOwnerId = 1;
      final int _cursorIndexOfCategoryId = 2;
      final int _cursorIndexOfCategoryTitle = 3;
      final int _cursorIndexOfCategoryType = 4;
      final int _cursorIndexOfCategoryOrderIndex = 5;
      final int _cursorIndexOfCategoryMemberId = 6;
      final int _cursorIndexOfCategoryOriginalId = 7;
      final int _cursorIndexOfCategoryExternal = 8;
      final int _cursorIndexOfCategoryImportProject = 9;
      final int _cursorIndexOfCategoryShowChildren = 10;
      final int _cursorIndexOfCategoryParentId = 11;
      final int _cursorIndexOfCategoryIndelible = 12;
      final int _cursorIndexOfCategoryIcon = 13;
      final int _cursorIndexOfCategoryIcon_color = 14;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A NULL ownerId can never satisfy the IN list, so in practice every returned row has a
        // key. The null guard only skips rows that could not be placed in any list.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Looks up the list for this owner. A row whose key has no list in the map is dropped,
          // not added under a new key.
          final ArrayList<NestedCategory> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Category _tmpCategory;
            final boolean _tmp;
            // The category counts as absent only when all thirteen category columns are NULL. This
            // is the exact pattern the insert adapter writes for a null category, so a category
            // saved as null reads back as null.
            _tmp = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryType) && _cursor.isNull(_cursorIndexOfCategoryOrderIndex) && _cursor.isNull(_cursorIndexOfCategoryMemberId) && _cursor.isNull(_cursorIndexOfCategoryOriginalId) && _cursor.isNull(_cursorIndexOfCategoryExternal) && _cursor.isNull(_cursorIndexOfCategoryImportProject) && _cursor.isNull(_cursorIndexOfCategoryShowChildren) && _cursor.isNull(_cursorIndexOfCategoryParentId) && _cursor.isNull(_cursorIndexOfCategoryIndelible) && _cursor.isNull(_cursorIndexOfCategoryIcon) && _cursor.isNull(_cursorIndexOfCategoryIcon_color);
            if (_tmp) {
              _tmpCategory = null;
            } else {
              final Icon2 _tmpCategoryIcon;
              // The icon is built unless both image and color are NULL. A row with only a color
              // gets an Icon2 whose image comes from converting null.
              if (_cursor.isNull(_cursorIndexOfCategoryIcon) && _cursor.isNull(_cursorIndexOfCategoryIcon_color)) {
                _tmpCategoryIcon = null;
              } else {
                final IconImage _tmp_1;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfCategoryIcon);
                }
                // The converter receives null when the image column is NULL. What it returns in
                // that case is up to TypeConverters2.
                _tmp_1 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_2);
                final String _tmpCategoryIcon_color;
                if (_cursor.isNull(_cursorIndexOfCategoryIcon_color)) {
                  _tmpCategoryIcon_color = null;
                } else {
                  _tmpCategoryIcon_color = _cursor.getString(_cursorIndexOfCategoryIcon_color);
                }
                _tmpCategoryIcon = new Icon2(_tmp_1, _tmpCategoryIcon_color);
              }
              _tmpCategory = new Category();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              _tmpCategory.setId(_tmpId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              _tmpCategory.setTitle(_tmpTitle);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCategoryType)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfCategoryType);
              }
              _tmpCategory.setType(TypeConverters2.INSTANCE.categoryTypeFromString(_tmp_3));
              final long _tmpOrderIndex;
              // A present category always has an orderIndex written. If the column were NULL in a
              // partly filled row, getLong would read it as 0.
              _tmpOrderIndex = _cursor.getLong(_cursorIndexOfCategoryOrderIndex);
              _tmpCategory.setOrderIndex(_tmpOrderIndex);
              final String _tmpMemberId;
              if (_cursor.isNull(_cursorIndexOfCategoryMemberId)) {
                _tmpMemberId = null;
              } else {
                _tmpMemberId = _cursor.getString(_cursorIndexOfCategoryMemberId);
              }
              _tmpCategory.setMemberId(_tmpMemberId);
              final String _tmpOriginalId;
              if (_cursor.isNull(_cursorIndexOfCategoryOriginalId)) {
                _tmpOriginalId = null;
              } else {
                _tmpOriginalId = _cursor.getString(_cursorIndexOfCategoryOriginalId);
              }
              _tmpCategory.setOriginalId(_tmpOriginalId);
              final boolean _tmpExternal;
              final int _tmp_4;
              // The flags come back from the stored 1 or 0 as `!= 0`. A NULL flag reads as 0
              // through getInt and so becomes false.
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryExternal);
              _tmpExternal = _tmp_4 != 0;
              _tmpCategory.setExternal(_tmpExternal);
              final boolean _tmpImportProject;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCategoryImportProject);
              _tmpImportProject = _tmp_5 != 0;
              _tmpCategory.setImportProject(_tmpImportProject);
              final boolean _tmpShowChildren;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfCategoryShowChildren);
              _tmpShowChildren = _tmp_6 != 0;
              _tmpCategory.setShowChildren(_tmpShowChildren);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfCategoryParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfCategoryParentId);
              }
              _tmpCategory.setParentId(_tmpParentId);
              final boolean _tmpIndelible;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfCategoryIndelible);
              _tmpIndelible = _tmp_7 != 0;
              _tmpCategory.setIndelible(_tmpIndelible);
              // The icon goes on last. It may be null when both icon columns are NULL, matching
              // what the insert adapter writes for a category without an icon.
              _tmpCategory.setIcon(_tmpCategoryIcon);
            }
            final NestedCategory _item_1;
            // The wrapper gets its own row id and ownerId from positions 0 and 1, and then the
            // category, which may be null.
            _item_1 = new NestedCategory();
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId_1);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item_1.setOwnerId(_tmpOwnerId);
            _item_1.setCategory(_tmpCategory);
            // Rows are appended in cursor order. The SELECT has no ORDER BY, so the order of the
            // list follows whatever order SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns the project with the largest orderIndex, or null when the table is empty. For example,
  // with orderIndex values 0, 1 and 4 the row with 4 comes back. With a tie at the top, LIMIT 1
  // keeps one of the tied rows without a defined choice. No categories are loaded.
  @Override
  public ProjectData getLastProjectData() {
    final String _sql = "SELECT * FROM project_data ORDER BY orderIndex DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing from `SELECT *`, so the table must
      // carry all seven columns under these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final ProjectData _result;
      // moveToFirst is false for an empty result, and that is the only path that returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final SeparatorListItemType _tmpSeparatorListItemType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSeparatorListItemType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSeparatorListItemType);
        }
        _tmpSeparatorListItemType = TypeConverters2.INSTANCE.separatorListItemTypeFromString(_tmp);
        final IconImage _tmpIcon;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
        }
        _tmpIcon = TypeConverters2.INSTANCE.stringToIconImage(_tmp_1);
        final String _tmpIcon_color;
        if (_cursor.isNull(_cursorIndexOfIconColor)) {
          _tmpIcon_color = null;
        } else {
          _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
        }
        // An Icon2 is always built here, even when both icon columns are NULL. This differs from
        // the category and member readers, which give a null icon in that case.
        final Icon2 _tmpIcon_1 = new Icon2(_tmpIcon, _tmpIcon_color);
        // The constructor takes id, icon, title, orderIndex, currencyCode, separator type, which
        // is not the column order, so the arguments must be matched by name when fields change.
        _result = new ProjectData(_tmpId,_tmpIcon_1,_tmpTitle,_tmpOrderIndex,_tmpCurrencyCode,_tmpSeparatorListItemType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query object are released, because this blocking method
      // runs its query only once.
      _statement.release();
    }
  }

  // Suspending lookup of one project with its nested categories. CoroutinesRoom.execute runs the
  // callable without a transaction and resumes $completion with the Project, or with null when no
  // row has this id.
  @Override
  public Object findProjectById(final String projectId,
      final Continuation<? super Project> $completion) {
    // `==` is SQLite's alternative spelling of `=`. A null projectId is bound as NULL, which
    // matches no row, so the result is null.
    final String _sql = "SELECT * FROM project_data WHERE id == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Project>() {
      @Override
      @Nullable
      public Project call() throws Exception {
        // The cursor is walked twice: once to collect ids, then again to build results.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          // Maps each project id to the list that loadNestedCategories will fill. The same list
          // objects are later handed to the Project constructor.
          final ArrayMap<String, ArrayList<NestedCategory>> _collectionNestedCategories = new ArrayMap<String, ArrayList<NestedCategory>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfId);
            }
            if (_tmpKey != null) {
              // containsKey keeps the first list when an id repeats across rows, so two rows with
              // one id share one list and its categories are not loaded twice.
              if (!_collectionNestedCategories.containsKey(_tmpKey)) {
                _collectionNestedCategories.put(_tmpKey, new ArrayList<NestedCategory>());
              }
            }
          }
          // Rewinds to before the first row, so the second pass starts from the top after the
          // id-collection loop has run to the end.
          _cursor.moveToPosition(-1);
          // Fills all lists with one extra query before any Project is built, so each Project
          // receives an already complete category list.
          loadNestedCategories(_collectionNestedCategories);
          final Project _result;
          // Only the first row becomes the result. Any further rows with the same id are read in
          // the first pass but not returned.
          if(_cursor.moveToFirst()) {
            final ProjectData _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _tmpCurrencyCode = null;
            } else {
              _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final SeparatorListItemType _tmpSeparatorListItemType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSeparatorListItemType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeparatorListItemType);
            }
            _tmpSeparatorListItemType = TypeConverters2.INSTANCE.separatorListItemTypeFromString(_tmp);
            final IconImage _tmpIcon;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon = TypeConverters2.INSTANCE.stringToIconImage(_tmp_1);
            final String _tmpIcon_color;
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIcon_color = null;
            } else {
              _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
            }
            final Icon2 _tmpIcon_1 = new Icon2(_tmpIcon, _tmpIcon_color);
            _item = new ProjectData(_tmpId,_tmpIcon_1,_tmpTitle,_tmpOrderIndex,_tmpCurrencyCode,_tmpSeparatorListItemType);
            final ArrayList<NestedCategory> _tmpRelation;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            }
            // A non-null id always has a list, because the first pass put one in for it. A null id
            // gets a fresh empty list, so the Project never receives a null relation.
            if (_tmpKey_1 != null) {
              _tmpRelation = _collectionNestedCategories.get(_tmpKey_1);
            } else {
              _tmpRelation = new ArrayList<NestedCategory>();
            }
            _result = new Project(_item,_tmpRelation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is released after the one run, because execute calls this callable only
          // once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending read of every Member row that has a non-NULL, non-empty `member_entity_id`, ordered
  // by `member_entity_order_index` from lowest to highest. Members stored without that id are left
  // out.
  @Override
  public Object getMembers(final Continuation<? super List<Member>> $completion) {
    final String _sql = "SELECT * FROM Member WHERE (member_entity_id IS NOT NULL AND member_entity_id <> '') ORDER BY member_entity_order_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Member>>() {
      @Override
      @NonNull
      public List<Member> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // There are two different ids. `member_entity_table_id` becomes tableId and
          // `member_entity_id` becomes id. The transaction query in this class matches project
          // links against the first and transaction member ids against the second.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
          final int _cursorIndexOfPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
          final int _cursorIndexOfIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
          final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
          final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
          // The list is presized to the row count, so adding every member never makes it grow.
          final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Member _item;
            _item = new Member();
            final String _tmpTableId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpTableId = null;
            } else {
              _tmpTableId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setTableId(_tmpTableId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId_1);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpPrivateBalance;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPrivateBalance);
            // Flags are stored as integers: any non-zero value reads as true and NULL reads as
            // false.
            _tmpPrivateBalance = _tmp != 0;
            _item.setPrivateBalance(_tmpPrivateBalance);
            final boolean _tmpIdSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIdSynced);
            _tmpIdSynced = _tmp_1 != 0;
            _item.setIdSynced(_tmpIdSynced);
            final long _tmpCreatedAt;
            // createdAt is read as a raw long, and NULL would read as 0. No conversion to an
            // instant happens here.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpOrderIndex;
            // The member orderIndex is read as an int. This is the column used in the ORDER BY
            // above.
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            _item.setOrderIndex(_tmpOrderIndex);
            final boolean _tmpAutoTransactionsConfirm;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAutoTransactionsConfirm);
            _tmpAutoTransactionsConfirm = _tmp_2 != 0;
            _item.setAutoTransactionsConfirm(_tmpAutoTransactionsConfirm);
            final boolean _tmpMemberAccountsCollapsed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMemberAccountsCollapsed);
            _tmpMemberAccountsCollapsed = _tmp_3 != 0;
            _item.setMemberAccountsCollapsed(_tmpMemberAccountsCollapsed);
            final Icon2 _tmpIcon;
            // The icon is null only when both icon columns are NULL, the same rule as for
            // categories and accounts.
            if (_cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIcon = null;
            } else {
              final IconImage _tmpIcon_1;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfIcon);
              }
              _tmpIcon_1 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_4);
              final String _tmpIcon_color;
              if (_cursor.isNull(_cursorIndexOfIconColor)) {
                _tmpIcon_color = null;
              } else {
                _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
              }
              _tmpIcon = new Icon2(_tmpIcon_1, _tmpIcon_color);
            }
            _item.setIcon(_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow of one project's row without its categories. It emits null while no row has this id and
  // emits again after each write to `project_data`, including writes to other projects.
  @Override
  public Flow<ProjectData> observeProjectData(final String projectId) {
    final String _sql = "SELECT * FROM project_data WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // The table list is `project_data` only, so changes to this project's categories do not make
    // the flow emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"project_data"}, new Callable<ProjectData>() {
      @Override
      @Nullable
      public ProjectData call() throws Exception {
        // The callable runs again on every invalidation, so the statement is reused and must not
        // be released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final ProjectData _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _tmpCurrencyCode = null;
            } else {
              _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final SeparatorListItemType _tmpSeparatorListItemType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSeparatorListItemType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeparatorListItemType);
            }
            _tmpSeparatorListItemType = TypeConverters2.INSTANCE.separatorListItemTypeFromString(_tmp);
            final IconImage _tmpIcon;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon = TypeConverters2.INSTANCE.stringToIconImage(_tmp_1);
            final String _tmpIcon_color;
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIcon_color = null;
            } else {
              _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
            }
            final Icon2 _tmpIcon_1 = new Icon2(_tmpIcon, _tmpIcon_color);
            _result = new ProjectData(_tmpId,_tmpIcon_1,_tmpTitle,_tmpOrderIndex,_tmpCurrencyCode,_tmpSeparatorListItemType);
          } else {
            _result = null;
          }
          return _result;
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

  // Blocking read of every project row, sorted by orderIndex from lowest to highest. Categories
  // are not loaded, so callers that need them use observeProjects or getProject.
  @Override
  public List<ProjectData> getAllProjectData() {
    // Without DESC, equal orderIndex values come back in no defined order among themselves.
    final String _sql = "SELECT * FROM project_data ORDER BY orderIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<ProjectData> _result = new ArrayList<ProjectData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProjectData _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final SeparatorListItemType _tmpSeparatorListItemType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSeparatorListItemType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSeparatorListItemType);
        }
        _tmpSeparatorListItemType = TypeConverters2.INSTANCE.separatorListItemTypeFromString(_tmp);
        final IconImage _tmpIcon;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
        }
        _tmpIcon = TypeConverters2.INSTANCE.stringToIconImage(_tmp_1);
        final String _tmpIcon_color;
        if (_cursor.isNull(_cursorIndexOfIconColor)) {
          _tmpIcon_color = null;
        } else {
          _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
        }
        final Icon2 _tmpIcon_1 = new Icon2(_tmpIcon, _tmpIcon_color);
        _item = new ProjectData(_tmpId,_tmpIcon_1,_tmpTitle,_tmpOrderIndex,_tmpCurrencyCode,_tmpSeparatorListItemType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking counterpart of findProjectById with the same two-pass id collection and category
  // loading. The project read and the category read are not wrapped in a shared transaction here.
  @Override
  public Project getProject(final String projectId) {
    final String _sql = "SELECT * FROM project_data WHERE id == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // The assertion runs after binding and before the query opens, so a misuse inside a suspending
    // transaction fails before any cursor exists.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final ArrayMap<String, ArrayList<NestedCategory>> _collectionNestedCategories = new ArrayMap<String, ArrayList<NestedCategory>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfId);
        }
        if (_tmpKey != null) {
          if (!_collectionNestedCategories.containsKey(_tmpKey)) {
            _collectionNestedCategories.put(_tmpKey, new ArrayList<NestedCategory>());
          }
        }
      }
      // Rewinding lets moveToFirst below reuse the cursor that has already been walked once.
      _cursor.moveToPosition(-1);
      loadNestedCategories(_collectionNestedCategories);
      final Project _result;
      if(_cursor.moveToFirst()) {
        final ProjectData _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final SeparatorListItemType _tmpSeparatorListItemType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSeparatorListItemType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSeparatorListItemType);
        }
        _tmpSeparatorListItemType = TypeConverters2.INSTANCE.separatorListItemTypeFromString(_tmp);
        final IconImage _tmpIcon;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
        }
        _tmpIcon = TypeConverters2.INSTANCE.stringToIconImage(_tmp_1);
        final String _tmpIcon_color;
        if (_cursor.isNull(_cursorIndexOfIconColor)) {
          _tmpIcon_color = null;
        } else {
          _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
        }
        final Icon2 _tmpIcon_1 = new Icon2(_tmpIcon, _tmpIcon_color);
        _item = new ProjectData(_tmpId,_tmpIcon_1,_tmpTitle,_tmpOrderIndex,_tmpCurrencyCode,_tmpSeparatorListItemType);
        final ArrayList<NestedCategory> _tmpRelation;
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        }
        if (_tmpKey_1 != null) {
          // Lists come straight from the map, so the Project receives the categories that
          // loadNestedCategories appended to that list.
          _tmpRelation = _collectionNestedCategories.get(_tmpKey_1);
        } else {
          _tmpRelation = new ArrayList<NestedCategory>();
        }
        _result = new Project(_item,_tmpRelation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending version of getAllProjectData: the same query and the same mapping, without
  // categories, run through CoroutinesRoom.execute, which resumes with the list.
  @Override
  public Object loadAllProjectData(
      final Continuation<? super List<ProjectData>> $completion) {
    final String _sql = "SELECT * FROM project_data ORDER BY orderIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProjectData>>() {
      @Override
      @NonNull
      public List<ProjectData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          // An empty table gives an empty list, never null.
          final List<ProjectData> _result = new ArrayList<ProjectData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectData _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _tmpCurrencyCode = null;
            } else {
              _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final SeparatorListItemType _tmpSeparatorListItemType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSeparatorListItemType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeparatorListItemType);
            }
            _tmpSeparatorListItemType = TypeConverters2.INSTANCE.separatorListItemTypeFromString(_tmp);
            final IconImage _tmpIcon;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon = TypeConverters2.INSTANCE.stringToIconImage(_tmp_1);
            final String _tmpIcon_color;
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIcon_color = null;
            } else {
              _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
            }
            final Icon2 _tmpIcon_1 = new Icon2(_tmpIcon, _tmpIcon_color);
            _item = new ProjectData(_tmpId,_tmpIcon_1,_tmpTitle,_tmpOrderIndex,_tmpCurrencyCode,_tmpSeparatorListItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow of all projects, each with its nested categories, sorted by orderIndex. It emits again
  // whenever `project_data` or `NestedCategory` changes, so edits to categories alone also refresh
  // the list.
  @Override
  public Flow<List<Project>> observeProjects() {
    final String _sql = "SELECT * FROM project_data ORDER BY orderIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag marks the callable as transactional, and it also opens its own transaction.
    // The project read and the category read then see the same database state, so a project is
    // never paired with categories from a later write.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"NestedCategory", "project_data"}, new Callable<List<Project>>() {
      @Override
      @Nullable
      public List<Project> call() throws Exception {
        // The transaction is only for reading. Marking it successful at the end commits nothing,
        // but it ends cleanly instead of rolling back.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            final int _cursorIndexOfSeparatorListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorListItemType");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final ArrayMap<String, ArrayList<NestedCategory>> _collectionNestedCategories = new ArrayMap<String, ArrayList<NestedCategory>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionNestedCategories.containsKey(_tmpKey)) {
                  _collectionNestedCategories.put(_tmpKey, new ArrayList<NestedCategory>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            loadNestedCategories(_collectionNestedCategories);
            // Presized to the number of project rows. Each row adds exactly one Project.
            final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ProjectData _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final long _tmpOrderIndex;
              _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
              }
              final SeparatorListItemType _tmpSeparatorListItemType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSeparatorListItemType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSeparatorListItemType);
              }
              _tmpSeparatorListItemType = TypeConverters2.INSTANCE.separatorListItemTypeFromString(_tmp);
              final IconImage _tmpIcon;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
              }
              _tmpIcon = TypeConverters2.INSTANCE.stringToIconImage(_tmp_1);
              final String _tmpIcon_color;
              if (_cursor.isNull(_cursorIndexOfIconColor)) {
                _tmpIcon_color = null;
              } else {
                _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
              }
              final Icon2 _tmpIcon_1 = new Icon2(_tmpIcon, _tmpIcon_color);
              _item = new ProjectData(_tmpId,_tmpIcon_1,_tmpTitle,_tmpOrderIndex,_tmpCurrencyCode,_tmpSeparatorListItemType);
              final ArrayList<NestedCategory> _tmpRelation;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                // The relation list for a non-null id always exists in the map, because the first
                // pass put one in for every non-null id.
                _tmpRelation = _collectionNestedCategories.get(_tmpKey_1);
              } else {
                _tmpRelation = new ArrayList<NestedCategory>();
              }
              final Project _item_1 = new Project(_item,_tmpRelation);
              _result.add(_item_1);
            }
            // Reached only after every row has been mapped. If mapping throws, endTransaction runs
            // without this flag and the transaction is rolled back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // The outer finally ends the transaction even when the query or the cursor's close
          // throws, so the connection is never left in an open transaction.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending read of every member link of one project. With no ORDER BY, the rows come in
  // SQLite's order. A null projectId matches nothing and gives an empty list.
  @Override
  public Object getProjectMembers(final String projectId,
      final Continuation<? super List<ProjectMember>> $completion) {
    final String _sql = "SELECT * FROM project_member WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProjectMember>>() {
      @Override
      @NonNull
      public List<ProjectMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final List<ProjectMember> _result = new ArrayList<ProjectMember>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectMember _item;
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            // ProjectMember takes the project id first and the member id second, the same order as
            // the insert adapter's columns.
            _item = new ProjectMember(_tmpProjectId,_tmpMemberId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Renames a separator type across all projects. The new value fills the SET placeholder first
  // and the old value fills the WHERE placeholder second. For example, rows typed A, A, B updated
  // with oldValue A and newValue C become C, C, B.
  @Override
  public void updateProjectSeparator(final SeparatorListItemType oldValue,
      final SeparatorListItemType newValue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectSeparator.acquire();
    int _argIndex = 1;
    final String _tmp = TypeConverters2.INSTANCE.separatorListItemTypeToString(newValue);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // If the old value converts to null, the WHERE clause `= NULL` is never true, so no row
    // changes.
    final String _tmp_1 = TypeConverters2.INSTANCE.separatorListItemTypeToString(oldValue);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateProjectSeparator.release(_stmt);
    }
  }

  // Counts projects with the given separator type. COUNT(*) always yields exactly one row, so the
  // 0L fallback only matters if the cursor is empty. A type that converts to null counts 0,
  // because `= NULL` never matches.
  @Override
  public long countBySeparatorType(final SeparatorListItemType separatorType) {
    final String _sql = "SELECT COUNT(*) FROM project_data WHERE separatorListItemType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = TypeConverters2.INSTANCE.separatorListItemTypeToString(separatorType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the single COUNT(*) value. It is read by position because the column has no
        // alias.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of non-project transactions that match any category key, fall inside an
  // inclusive date range, and belong either to no member or to a member of the given project.
  @Override
  public List<Transaction> getTransactionsByCategoryAndPeriod(final String projectId,
      final String[] keys, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each row's key is its category title, color and image joined with no separator, and it is
    // compared against the keys passed in. For example, title "Food", color "red" and image "cart"
    // give "Foodredcart". If any of the three columns is NULL, the joined value is NULL and the
    // row never matches.
    _stringBuilder.append("SELECT * FROM TransactionTable WHERE (category_title || category_color || category_image) IN(");
    final int _inputSize = keys.length;
    // One placeholder per key. With an empty keys array the list is `IN ()`, which SQLite accepts
    // as always false, so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Both bounds are inclusive. With startDate 100 and endDate 200, dates 100 and 200 are kept
    // and 201 is not; the bounds use whatever unit the `date` column stores.
    _stringBuilder.append(") AND (date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date <= ");
    _stringBuilder.append("?");
    // Keeps only rows whose `project` column equals 0. The same column is read back as the
    // transaction's project flag.
    _stringBuilder.append(") AND project = 0 ");
    // The inner subquery yields every `memberId` linked to the project, so transactions of any of
    // the project's members pass. When the project has no `project_member` rows, the `IN` is never
    // true, and only transactions whose `member_id` is NULL pass this clause. `member` and `Member`
    // name the same table because SQLite table names are case-insensitive.
    _stringBuilder.append("AND(member_id IS NULL OR member_id IN (SELECT member_entity_id FROM member WHERE member_entity_table_id IN (SELECT memberId FROM project_member WHERE projectId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("))) ");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments follow the keys. For example, two keys give 5 placeholders: keys at 1
    // and 2, startDate at 3, endDate at 4 and projectId at 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null key is bound as NULL, which can never equal a joined category value, so it
    // contributes no matches.
    for (String _item : keys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Positions after the keys are computed from the key count, so the dates and the project id
    // always land on the placeholders that follow the IN list.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 3 + _inputSize;
    // A null `projectId` makes the inner subquery return no row, so no member matches and only
    // transactions with NULL `member_id` pass.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // `SELECT *` returns every TransactionTable column, and each lookup throws if a named column
      // is missing. These names must match the table's embedded prefixes (`account_`, `transfer_`,
      // `category_`, `tag`…`tag5_`, currency and separator).
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfExceededBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeded_budget");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
      final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "source_text");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
      final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "children_count");
      final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
      final int _cursorIndexOfPeriodic = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_periodic");
      final int _cursorIndexOfSms = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_sms");
      final int _cursorIndexOfVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_voice");
      final int _cursorIndexOfGooglePay = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_googlePay");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "account_title");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_balance");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currencyCode");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_orderIndex");
      final int _cursorIndexOfMemberId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_member_id");
      final int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "account_overdraft");
      final int _cursorIndexOfUIAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_account_type");
      final int _cursorIndexOfEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "account_empty");
      final int _cursorIndexOfShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "account_show_balance_in_default_currency");
      final int _cursorIndexOfImageTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image_title");
      final int _cursorIndexOfInitialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance");
      final int _cursorIndexOfInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance_date");
      final int _cursorIndexOfCurrentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_current_balance");
      final int _cursorIndexOfComment_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_comment");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image");
      final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "account_color");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_id");
      final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_title");
      final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_balance");
      final int _cursorIndexOfCurrencyCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currencyCode");
      final int _cursorIndexOfOrderIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_orderIndex");
      final int _cursorIndexOfMemberId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_member_id");
      final int _cursorIndexOfOverdraft_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_overdraft");
      final int _cursorIndexOfUIAccountType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_account_type");
      final int _cursorIndexOfEmpty_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_empty");
      final int _cursorIndexOfShowBalanceInDefaultCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_show_balance_in_default_currency");
      final int _cursorIndexOfImageTitle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image_title");
      final int _cursorIndexOfInitialBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance");
      final int _cursorIndexOfInitialBalanceDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance_date");
      final int _cursorIndexOfCurrentBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_current_balance");
      final int _cursorIndexOfComment_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_comment");
      final int _cursorIndexOfIcon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image");
      final int _cursorIndexOfIconColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_color");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
      final int _cursorIndexOfCategoryOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_orderIndex");
      final int _cursorIndexOfCategoryMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_memberId");
      final int _cursorIndexOfCategoryOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_originalId");
      final int _cursorIndexOfCategoryExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "category_external");
      final int _cursorIndexOfCategoryImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "category_importProject");
      final int _cursorIndexOfCategoryShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "category_showChildren");
      final int _cursorIndexOfCategoryParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_parentId");
      final int _cursorIndexOfCategoryIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "category_indelible");
      final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
      final int _cursorIndexOfCategoryIcon_color = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTagTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_title");
      final int _cursorIndexOfTagOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_order_index");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_tag_list_item_type");
      final int _cursorIndexOfTagParent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_parent");
      final int _cursorIndexOfTagIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_image");
      final int _cursorIndexOfTagIcon_color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfTagId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_id");
      final int _cursorIndexOfTagTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_title");
      final int _cursorIndexOfTagOrderIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_order_index");
      final int _cursorIndexOfTagType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_tag_list_item_type");
      final int _cursorIndexOfTagParent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_parent");
      final int _cursorIndexOfTagIcon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_image");
      final int _cursorIndexOfTagIcon_color_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_color");
      final int _cursorIndexOfTagId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_id");
      final int _cursorIndexOfTagTitle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_title");
      final int _cursorIndexOfTagOrderIndex_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_order_index");
      final int _cursorIndexOfTagType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_tag_list_item_type");
      final int _cursorIndexOfTagParent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_parent");
      final int _cursorIndexOfTagIcon_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_image");
      final int _cursorIndexOfTagIcon_color_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_color");
      final int _cursorIndexOfTagId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_id");
      final int _cursorIndexOfTagTitle_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_title");
      final int _cursorIndexOfTagOrderIndex_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_order_index");
      final int _cursorIndexOfTagType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_tag_list_item_type");
      final int _cursorIndexOfTagParent_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_parent");
      final int _cursorIndexOfTagIcon_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_image");
      final int _cursorIndexOfTagIcon_color_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_color");
      final int _cursorIndexOfTagId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_id");
      final int _cursorIndexOfTagTitle_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_title");
      final int _cursorIndexOfTagOrderIndex_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_order_index");
      final int _cursorIndexOfTagType_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_tag_list_item_type");
      final int _cursorIndexOfTagParent_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_parent");
      final int _cursorIndexOfTagIcon_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_image");
      final int _cursorIndexOfTagIcon_color_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_color");
      final int _cursorIndexOfBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_baseCode");
      final int _cursorIndexOfQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_quoteCode");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_price");
      final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
      final int _cursorIndexOfBaseCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_baseCode");
      final int _cursorIndexOfQuoteCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_quoteCode");
      final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_price");
      final int _cursorIndexOfBaseCode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_baseCode");
      final int _cursorIndexOfQuoteCode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_quoteCode");
      final int _cursorIndexOfPrice_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_price");
      final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_separatorState");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
      final int _cursorIndexOfIncomes = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_incomes");
      final int _cursorIndexOfExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_expenses");
      // Presized to the number of matching rows. Each row becomes one Transaction.
      final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Transaction _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          // The amount is kept as the stored string. It is not parsed into a number here.
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final TransactionType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // The type string goes through TypeConverters2, which receives null when the column is
        // NULL.
        _tmpType = TypeConverters2.INSTANCE.transactionTypeFromString(_tmp);
        final boolean _tmpProject;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProject);
        // Because the WHERE clause demands `project = 0`, this flag reads false for every row the
        // query returns.
        _tmpProject = _tmp_1 != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpEditedAt;
        _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
        final boolean _tmpExceededBudget;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExceededBudget);
        _tmpExceededBudget = _tmp_2 != 0;
        final String _tmpMemberId;
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        final String _tmpReceiverId;
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _tmpReceiverId = null;
        } else {
          _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
        }
        final String _tmpSourceText;
        if (_cursor.isNull(_cursorIndexOfSourceText)) {
          _tmpSourceText = null;
        } else {
          _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
        }
        final String _tmpTimezoneId;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpStrDate;
        if (_cursor.isNull(_cursorIndexOfStrDate)) {
          _tmpStrDate = null;
        } else {
          _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        }
        final int _tmpChildrenCount;
        // childrenCount is read as an int, and NULL would read as 0.
        _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
        final String _tmpImageTitle;
        if (_cursor.isNull(_cursorIndexOfImageTitle)) {
          _tmpImageTitle = null;
        } else {
          _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
        }
        final TransactionCreateType _tmpCreateType;
        // Creation flags are grouped into TransactionCreateType, which is null only when all four
        // flag columns are NULL. Otherwise each NULL flag becomes false.
        if (_cursor.isNull(_cursorIndexOfPeriodic) && _cursor.isNull(_cursorIndexOfSms) && _cursor.isNull(_cursorIndexOfVoice) && _cursor.isNull(_cursorIndexOfGooglePay)) {
          _tmpCreateType = null;
        } else {
          final boolean _tmpPeriodic;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodic);
          _tmpPeriodic = _tmp_3 != 0;
          final boolean _tmpSms;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfSms);
          _tmpSms = _tmp_4 != 0;
          final boolean _tmpVoice;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfVoice);
          _tmpVoice = _tmp_5 != 0;
          final boolean _tmpGooglePay;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfGooglePay);
          _tmpGooglePay = _tmp_6 != 0;
          _tmpCreateType = new TransactionCreateType(_tmpPeriodic,_tmpSms,_tmpVoice,_tmpGooglePay);
        }
        final Account _tmpAccount;
        // The account is null only when all seventeen `account_*` columns are NULL. A single
        // non-NULL column, such as only a balance, gives an Account with the remaining fields
        // null, 0 or false.
        if (_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfOrderIndex) && _cursor.isNull(_cursorIndexOfMemberId_1) && _cursor.isNull(_cursorIndexOfOverdraft) && _cursor.isNull(_cursorIndexOfUIAccountType) && _cursor.isNull(_cursorIndexOfEmpty) && _cursor.isNull(_cursorIndexOfShowBalanceInDefaultCurrency) && _cursor.isNull(_cursorIndexOfImageTitle_1) && _cursor.isNull(_cursorIndexOfInitialBalance) && _cursor.isNull(_cursorIndexOfInitialBalanceDate) && _cursor.isNull(_cursorIndexOfCurrentBalance) && _cursor.isNull(_cursorIndexOfComment_1) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIconColor)) {
          _tmpAccount = null;
        } else {
          final String _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpBalance;
          if (_cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
          }
          final String _tmpCurrencyCode;
          if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
            _tmpCurrencyCode = null;
          } else {
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
          }
          final int _tmpOrderIndex;
          _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
          final String _tmpMemberId_1;
          if (_cursor.isNull(_cursorIndexOfMemberId_1)) {
            _tmpMemberId_1 = null;
          } else {
            _tmpMemberId_1 = _cursor.getString(_cursorIndexOfMemberId_1);
          }
          final String _tmpOverdraft;
          if (_cursor.isNull(_cursorIndexOfOverdraft)) {
            _tmpOverdraft = null;
          } else {
            _tmpOverdraft = _cursor.getString(_cursorIndexOfOverdraft);
          }
          final SeparatorListItemType _tmpType_1;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUIAccountType)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUIAccountType);
          }
          // The stored account type is turned into a SeparatorListItemType with
          // stringToAccountType, the same converter the tag readers below use.
          _tmpType_1 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_7);
          final boolean _tmpShowBalanceInDefaultCurrency;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfShowBalanceInDefaultCurrency);
          _tmpShowBalanceInDefaultCurrency = _tmp_8 != 0;
          final String _tmpImageTitle_1;
          if (_cursor.isNull(_cursorIndexOfImageTitle_1)) {
            _tmpImageTitle_1 = null;
          } else {
            _tmpImageTitle_1 = _cursor.getString(_cursorIndexOfImageTitle_1);
          }
          final Money _tmpInitialBalance;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfInitialBalance)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfInitialBalance);
          }
          // Money values come from their stored strings, and the converter also receives null for
          // a NULL column.
          _tmpInitialBalance = TypeConverters2.INSTANCE.stringToMoney(_tmp_9);
          final Instant _tmpInitialBalanceDate;
          // The boxed Long keeps a NULL date as null for the converter, where a primitive getLong
          // would have turned it into 0.
          final Long _tmp_10;
          if (_cursor.isNull(_cursorIndexOfInitialBalanceDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getLong(_cursorIndexOfInitialBalanceDate);
          }
          _tmpInitialBalanceDate = TypeConverters2.INSTANCE.longToInstant(_tmp_10);
          final Money _tmpCurrentBalance;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfCurrentBalance)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfCurrentBalance);
          }
          _tmpCurrentBalance = TypeConverters2.INSTANCE.stringToMoney(_tmp_11);
          final String _tmpComment_1;
          if (_cursor.isNull(_cursorIndexOfComment_1)) {
            _tmpComment_1 = null;
          } else {
            _tmpComment_1 = _cursor.getString(_cursorIndexOfComment_1);
          }
          final Icon2 _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIconColor)) {
            _tmpIcon = null;
          } else {
            final IconImage _tmpIcon_1;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon_1 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_12);
            final String _tmpIcon_color;
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIcon_color = null;
            } else {
              _tmpIcon_color = _cursor.getString(_cursorIndexOfIconColor);
            }
            _tmpIcon = new Icon2(_tmpIcon_1, _tmpIcon_color);
          }
          // The constructor argument order (id, icon, title, balance, currencyCode, …) differs
          // from the column order, so added fields must be placed by name.
          _tmpAccount = new Account(_tmpAccountId,_tmpIcon,_tmpTitle,_tmpBalance,_tmpCurrencyCode,_tmpOrderIndex,_tmpMemberId_1,_tmpOverdraft,_tmpType_1,_tmpShowBalanceInDefaultCurrency,_tmpImageTitle_1,_tmpInitialBalance,_tmpInitialBalanceDate,_tmpCurrentBalance,_tmpComment_1);
          final boolean _tmpEmpty;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfEmpty);
          _tmpEmpty = _tmp_13 != 0;
          // `empty` is not a constructor argument, so it is set after construction. A NULL value
          // reads as false.
          _tmpAccount.setEmpty(_tmpEmpty);
        }
        final Account _tmpAccountTransfer;
        // The transfer account follows the same all-NULL rule over its seventeen `transfer_*`
        // columns, so a transaction without a transfer side gets null here.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfBalance_1) && _cursor.isNull(_cursorIndexOfCurrencyCode_1) && _cursor.isNull(_cursorIndexOfOrderIndex_1) && _cursor.isNull(_cursorIndexOfMemberId_2) && _cursor.isNull(_cursorIndexOfOverdraft_1) && _cursor.isNull(_cursorIndexOfUIAccountType_1) && _cursor.isNull(_cursorIndexOfEmpty_1) && _cursor.isNull(_cursorIndexOfShowBalanceInDefaultCurrency_1) && _cursor.isNull(_cursorIndexOfImageTitle_2) && _cursor.isNull(_cursorIndexOfInitialBalance_1) && _cursor.isNull(_cursorIndexOfInitialBalanceDate_1) && _cursor.isNull(_cursorIndexOfCurrentBalance_1) && _cursor.isNull(_cursorIndexOfComment_2) && _cursor.isNull(_cursorIndexOfIcon_1) && _cursor.isNull(_cursorIndexOfIconColor_1)) {
          _tmpAccountTransfer = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfTitle_1)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
          }
          final String _tmpBalance_1;
          if (_cursor.isNull(_cursorIndexOfBalance_1)) {
            _tmpBalance_1 = null;
          } else {
            _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_1);
          }
          final String _tmpCurrencyCode_1;
          if (_cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
            _tmpCurrencyCode_1 = null;
          } else {
            _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfCurrencyCode_1);
          }
          final int _tmpOrderIndex_1;
          _tmpOrderIndex_1 = _cursor.getInt(_cursorIndexOfOrderIndex_1);
          final String _tmpMemberId_2;
          if (_cursor.isNull(_cursorIndexOfMemberId_2)) {
            _tmpMemberId_2 = null;
          } else {
            _tmpMemberId_2 = _cursor.getString(_cursorIndexOfMemberId_2);
          }
          final String _tmpOverdraft_1;
          if (_cursor.isNull(_cursorIndexOfOverdraft_1)) {
            _tmpOverdraft_1 = null;
          } else {
            _tmpOverdraft_1 = _cursor.getString(_cursorIndexOfOverdraft_1);
          }
          final SeparatorListItemType _tmpType_2;
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfUIAccountType_1)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfUIAccountType_1);
          }
          _tmpType_2 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_14);
          final boolean _tmpShowBalanceInDefaultCurrency_1;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfShowBalanceInDefaultCurrency_1);
          _tmpShowBalanceInDefaultCurrency_1 = _tmp_15 != 0;
          final String _tmpImageTitle_2;
          if (_cursor.isNull(_cursorIndexOfImageTitle_2)) {
            _tmpImageTitle_2 = null;
          } else {
            _tmpImageTitle_2 = _cursor.getString(_cursorIndexOfImageTitle_2);
          }
          final Money _tmpInitialBalance_1;
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfInitialBalance_1)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfInitialBalance_1);
          }
          _tmpInitialBalance_1 = TypeConverters2.INSTANCE.stringToMoney(_tmp_16);
          final Instant _tmpInitialBalanceDate_1;
          final Long _tmp_17;
          if (_cursor.isNull(_cursorIndexOfInitialBalanceDate_1)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getLong(_cursorIndexOfInitialBalanceDate_1);
          }
          _tmpInitialBalanceDate_1 = TypeConverters2.INSTANCE.longToInstant(_tmp_17);
          final Money _tmpCurrentBalance_1;
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfCurrentBalance_1)) {
            _tmp_18= null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfCurrentBalance_1);
          }
          _tmpCurrentBalance_1 = TypeConverters2.INSTANCE.stringToMoney(_tmp_18);
          final String _tmpComment_2;
          if (_cursor.isNull(_cursorIndexOfComment_2)) {
            _tmpComment_2 = null;
          } else {
            _tmpComment_2 = _cursor.getString(_cursorIndexOfComment_2);
          }
          final Icon2 _tmpIcon_2;
          if (_cursor.isNull(_cursorIndexOfIcon_1) && _cursor.isNull(_cursorIndexOfIconColor_1)) {
            _tmpIcon_2 = null;
          } else {
            final IconImage _tmpIcon_3;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfIcon_1)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfIcon_1);
            }
            _tmpIcon_3 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_19);
            final String _tmpIcon_color_1;
            if (_cursor.isNull(_cursorIndexOfIconColor_1)) {
              _tmpIcon_color_1 = null;
            } else {
              _tmpIcon_color_1 = _cursor.getString(_cursorIndexOfIconColor_1);
            }
            _tmpIcon_2 = new Icon2(_tmpIcon_3, _tmpIcon_color_1);
          }
          _tmpAccountTransfer = new Account(_tmpId_1,_tmpIcon_2,_tmpTitle_1,_tmpBalance_1,_tmpCurrencyCode_1,_tmpOrderIndex_1,_tmpMemberId_2,_tmpOverdraft_1,_tmpType_2,_tmpShowBalanceInDefaultCurrency_1,_tmpImageTitle_2,_tmpInitialBalance_1,_tmpInitialBalanceDate_1,_tmpCurrentBalance_1,_tmpComment_2);
          final boolean _tmpEmpty_1;
          final int _tmp_20;
          _tmp_20 = _cursor.getInt(_cursorIndexOfEmpty_1);
          _tmpEmpty_1 = _tmp_20 != 0;
          // As for the main account, the empty flag is set after construction from its own
          // `transfer_empty` column.
          _tmpAccountTransfer.setEmpty(_tmpEmpty_1);
        }
        final Category _tmpCategory;
        final boolean _tmp_21;
        // This is the same thirteen-column all-NULL test used for nested categories. A transaction
        // whose category columns were all left NULL gets a null category.
        _tmp_21 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryType) && _cursor.isNull(_cursorIndexOfCategoryOrderIndex) && _cursor.isNull(_cursorIndexOfCategoryMemberId) && _cursor.isNull(_cursorIndexOfCategoryOriginalId) && _cursor.isNull(_cursorIndexOfCategoryExternal) && _cursor.isNull(_cursorIndexOfCategoryImportProject) && _cursor.isNull(_cursorIndexOfCategoryShowChildren) && _cursor.isNull(_cursorIndexOfCategoryParentId) && _cursor.isNull(_cursorIndexOfCategoryIndelible) && _cursor.isNull(_cursorIndexOfCategoryIcon) && _cursor.isNull(_cursorIndexOfCategoryIcon_color);
        if (_tmp_21) {
          _tmpCategory = null;
        } else {
          final Icon2 _tmpCategoryIcon;
          if (_cursor.isNull(_cursorIndexOfCategoryIcon) && _cursor.isNull(_cursorIndexOfCategoryIcon_color)) {
            _tmpCategoryIcon = null;
          } else {
            final IconImage _tmp_22;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfCategoryIcon);
            }
            _tmp_22 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_23);
            final String _tmpCategoryIcon_color;
            if (_cursor.isNull(_cursorIndexOfCategoryIcon_color)) {
              _tmpCategoryIcon_color = null;
            } else {
              _tmpCategoryIcon_color = _cursor.getString(_cursorIndexOfCategoryIcon_color);
            }
            _tmpCategoryIcon = new Icon2(_tmp_22, _tmpCategoryIcon_color);
          }
          _tmpCategory = new Category();
          final String _tmpId_2;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = _cursor.getString(_cursorIndexOfCategoryId);
          }
          _tmpCategory.setId(_tmpId_2);
          final String _tmpTitle_2;
          if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
            _tmpTitle_2 = null;
          } else {
            _tmpTitle_2 = _cursor.getString(_cursorIndexOfCategoryTitle);
          }
          _tmpCategory.setTitle(_tmpTitle_2);
          final String _tmp_24;
          if (_cursor.isNull(_cursorIndexOfCategoryType)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _cursor.getString(_cursorIndexOfCategoryType);
          }
          // The category type goes through categoryTypeFromString, the reverse of the converter
          // used when nested categories are written.
          _tmpCategory.setType(TypeConverters2.INSTANCE.categoryTypeFromString(_tmp_24));
          final long _tmpOrderIndex_2;
          _tmpOrderIndex_2 = _cursor.getLong(_cursorIndexOfCategoryOrderIndex);
          _tmpCategory.setOrderIndex(_tmpOrderIndex_2);
          final String _tmpMemberId_3;
          if (_cursor.isNull(_cursorIndexOfCategoryMemberId)) {
            _tmpMemberId_3 = null;
          } else {
            _tmpMemberId_3 = _cursor.getString(_cursorIndexOfCategoryMemberId);
          }
          _tmpCategory.setMemberId(_tmpMemberId_3);
          final String _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfCategoryOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getString(_cursorIndexOfCategoryOriginalId);
          }
          _tmpCategory.setOriginalId(_tmpOriginalId);
          final boolean _tmpExternal;
          final int _tmp_25;
          _tmp_25 = _cursor.getInt(_cursorIndexOfCategoryExternal);
          _tmpExternal = _tmp_25 != 0;
          _tmpCategory.setExternal(_tmpExternal);
          final boolean _tmpImportProject;
          final int _tmp_26;
          _tmp_26 = _cursor.getInt(_cursorIndexOfCategoryImportProject);
          _tmpImportProject = _tmp_26 != 0;
          _tmpCategory.setImportProject(_tmpImportProject);
          final boolean _tmpShowChildren;
          final int _tmp_27;
          _tmp_27 = _cursor.getInt(_cursorIndexOfCategoryShowChildren);
          _tmpShowChildren = _tmp_27 != 0;
          _tmpCategory.setShowChildren(_tmpShowChildren);
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfCategoryParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfCategoryParentId);
          }
          _tmpCategory.setParentId(_tmpParentId);
          final boolean _tmpIndelible;
          final int _tmp_28;
          _tmp_28 = _cursor.getInt(_cursorIndexOfCategoryIndelible);
          _tmpIndelible = _tmp_28 != 0;
          _tmpCategory.setIndelible(_tmpIndelible);
          _tmpCategory.setIcon(_tmpCategoryIcon);
        }
        final Tag2 _tmpTag;
        // The two nested tests together give a null tag only when all seven tag columns are NULL.
        // For example, a row with only `tag_color` set gets a Tag2 with null id and title,
        // orderIndex 0, and an icon whose image comes from converting null.
        if (_cursor.isNull(_cursorIndexOfTagId) && _cursor.isNull(_cursorIndexOfTagTitle) && _cursor.isNull(_cursorIndexOfTagOrderIndex) && _cursor.isNull(_cursorIndexOfTagType) && _cursor.isNull(_cursorIndexOfTagParent)) {
          final boolean _tmp_29;
          _tmp_29 = (_cursor.isNull(_cursorIndexOfTagIcon) && _cursor.isNull(_cursorIndexOfTagIcon_color));
          if (_tmp_29) {
            _tmpTag = null;
          } else {
            final String _tmpId_3;
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _tmpId_3 = null;
            } else {
              _tmpId_3 = _cursor.getString(_cursorIndexOfTagId);
            }
            final String _tmpTitle_3;
            if (_cursor.isNull(_cursorIndexOfTagTitle)) {
              _tmpTitle_3 = null;
            } else {
              _tmpTitle_3 = _cursor.getString(_cursorIndexOfTagTitle);
            }
            final long _tmpOrderIndex_3;
            _tmpOrderIndex_3 = _cursor.getLong(_cursorIndexOfTagOrderIndex);
            final SeparatorListItemType _tmpTagListItemType;
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfTagType)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfTagType);
            }
            // The tag list type reuses stringToAccountType, so tag and account types share the
            // SeparatorListItemType values.
            _tmpTagListItemType = TypeConverters2.INSTANCE.stringToAccountType(_tmp_30);
            final String _tmpParent;
            if (_cursor.isNull(_cursorIndexOfTagParent)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(_cursorIndexOfTagParent);
            }
            final Icon2 _tmpTagIcon;
            if (_cursor.isNull(_cursorIndexOfTagIcon) && _cursor.isNull(_cursorIndexOfTagIcon_color)) {
              _tmpTagIcon = null;
            } else {
              final IconImage _tmpTagIcon_1;
              final String _tmp_31;
              if (_cursor.isNull(_cursorIndexOfTagIcon)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getString(_cursorIndexOfTagIcon);
              }
              _tmpTagIcon_1 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_31);
              final String _tmpTagIcon_color;
              if (_cursor.isNull(_cursorIndexOfTagIcon_color)) {
                _tmpTagIcon_color = null;
              } else {
                _tmpTagIcon_color = _cursor.getString(_cursorIndexOfTagIcon_color);
              }
              _tmpTagIcon = new Icon2(_tmpTagIcon_1, _tmpTagIcon_color);
            }
            // Tag2 takes id, title, icon, orderIndex, type and parent, in that order. Both
            // branches of the outer test build it the same way from the same columns.
            _tmpTag = new Tag2(_tmpId_3,_tmpTitle_3,_tmpTagIcon,_tmpOrderIndex_3,_tmpTagListItemType,_tmpParent);
          }
        } else {
          final String _tmpId_3;
          if (_cursor.isNull(_cursorIndexOfTagId)) {
            _tmpId_3 = null;
          } else {
            _tmpId_3 = _cursor.getString(_cursorIndexOfTagId);
          }
          final String _tmpTitle_3;
          if (_cursor.isNull(_cursorIndexOfTagTitle)) {
            _tmpTitle_3 = null;
          } else {
            _tmpTitle_3 = _cursor.getString(_cursorIndexOfTagTitle);
          }
          final long _tmpOrderIndex_3;
          _tmpOrderIndex_3 = _cursor.getLong(_cursorIndexOfTagOrderIndex);
          final SeparatorListItemType _tmpTagListItemType;
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfTagType)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfTagType);
          }
          _tmpTagListItemType = TypeConverters2.INSTANCE.stringToAccountType(_tmp_32);
          final String _tmpParent;
          if (_cursor.isNull(_cursorIndexOfTagParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = _cursor.getString(_cursorIndexOfTagParent);
          }
          final Icon2 _tmpTagIcon;
          if (_cursor.isNull(_cursorIndexOfTagIcon) && _cursor.isNull(_cursorIndexOfTagIcon_color)) {
            _tmpTagIcon = null;
          } else {
            final IconImage _tmpTagIcon_1;
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfTagIcon)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfTagIcon);
            }
            _tmpTagIcon_1 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_33);
            final String _tmpTagIcon_color;
            if (_cursor.isNull(_cursorIndexOfTagIcon_color)) {
              _tmpTagIcon_color = null;
            } else {
              _tmpTagIcon_color = _cursor.getString(_cursorIndexOfTagIcon_color);
            }
            _tmpTagIcon = new Icon2(_tmpTagIcon_1, _tmpTagIcon_color);
          }
          _tmpTag = new Tag2(_tmpId_3,_tmpTitle_3,_tmpTagIcon,_tmpOrderIndex_3,_tmpTagListItemType,_tmpParent);
        }
        final Tag2 _tmpTag2;
        // The second tag slot applies the same seven-column rule to the `tag2_*` columns and fills
        // the transaction's second tag argument.
        if (_cursor.isNull(_cursorIndexOfTagId_1) && _cursor.isNull(_cursorIndexOfTagTitle_1) && _cursor.isNull(_cursorIndexOfTagOrderIndex_1) && _cursor.isNull(_cursorIndexOfTagType_1) && _cursor.isNull(_cursorIndexOfTagParent_1)) {
          final boolean _tmp_34;
          _tmp_34 = (_cursor.isNull(_cursorIndexOfTagIcon_1) && _cursor.isNull(_cursorIndexOfTagIcon_color_1));
          if (_tmp_34) {
            _tmpTag2 = null;
          } else {
            final String _tmpId_4;
            if (_cursor.isNull(_cursorIndexOfTagId_1)) {
              _tmpId_4 = null;
            } else {
              _tmpId_4 = _cursor.getString(_cursorIndexOfTagId_1);
            }
            final String _tmpTitle_4;
            if (_cursor.isNull(_cursorIndexOfTagTitle_1)) {
              _tmpTitle_4 = null;
            } else {
              _tmpTitle_4 = _cursor.getString(_cursorIndexOfTagTitle_1);
            }
            final long _tmpOrderIndex_4;
            _tmpOrderIndex_4 = _cursor.getLong(_cursorIndexOfTagOrderIndex_1);
            final SeparatorListItemType _tmpTagListItemType_1;
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfTagType_1)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfTagType_1);
            }
            _tmpTagListItemType_1 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_35);
            final String _tmpParent_1;
            if (_cursor.isNull(_cursorIndexOfTagParent_1)) {
              _tmpParent_1 = null;
            } else {
              _tmpParent_1 = _cursor.getString(_cursorIndexOfTagParent_1);
            }
            final Icon2 _tmpTagIcon_2;
            if (_cursor.isNull(_cursorIndexOfTagIcon_1) && _cursor.isNull(_cursorIndexOfTagIcon_color_1)) {
              _tmpTagIcon_2 = null;
            } else {
              final IconImage _tmpTagIcon_3;
              final String _tmp_36;
              if (_cursor.isNull(_cursorIndexOfTagIcon_1)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = _cursor.getString(_cursorIndexOfTagIcon_1);
              }
              _tmpTagIcon_3 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_36);
              final String _tmpTagIcon_color_1;
              if (_cursor.isNull(_cursorIndexOfTagIcon_color_1)) {
                _tmpTagIcon_color_1 = null;
              } else {
                _tmpTagIcon_color_1 = _cursor.getString(_cursorIndexOfTagIcon_color_1);
              }
              _tmpTagIcon_2 = new Icon2(_tmpTagIcon_3, _tmpTagIcon_color_1);
            }
            _tmpTag2 = new Tag2(_tmpId_4,_tmpTitle_4,_tmpTagIcon_2,_tmpOrderIndex_4,_tmpTagListItemType_1,_tmpParent_1);
          }
        } else {
          final String _tmpId_4;
          if (_cursor.isNull(_cursorIndexOfTagId_1)) {
            _tmpId_4 = null;
          } else {
            _tmpId_4 = _cursor.getString(_cursorIndexOfTagId_1);
          }
          final String _tmpTitle_4;
          if (_cursor.isNull(_cursorIndexOfTagTitle_1)) {
            _tmpTitle_4 = null;
          } else {
            _tmpTitle_4 = _cursor.getString(_cursorIndexOfTagTitle_1);
          }
          final long _tmpOrderIndex_4;
          _tmpOrderIndex_4 = _cursor.getLong(_cursorIndexOfTagOrderIndex_1);
          final SeparatorListItemType _tmpTagListItemType_1;
          final String _tmp_37;
          if (_cursor.isNull(_cursorIndexOfTagType_1)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getString(_cursorIndexOfTagType_1);
          }
          _tmpTagListItemType_1 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_37);
          final String _tmpParent_1;
          if (_cursor.isNull(_cursorIndexOfTagParent_1)) {
            _tmpParent_1 = null;
          } else {
            _tmpParent_1 = _cursor.getString(_cursorIndexOfTagParent_1);
          }
          final Icon2 _tmpTagIcon_2;
          if (_cursor.isNull(_cursorIndexOfTagIcon_1) && _cursor.isNull(_cursorIndexOfTagIcon_color_1)) {
            _tmpTagIcon_2 = null;
          } else {
            final IconImage _tmpTagIcon_3;
            final String _tmp_38;
            if (_cursor.isNull(_cursorIndexOfTagIcon_1)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getString(_cursorIndexOfTagIcon_1);
            }
            _tmpTagIcon_3 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_38);
            final String _tmpTagIcon_color_1;
            if (_cursor.isNull(_cursorIndexOfTagIcon_color_1)) {
              _tmpTagIcon_color_1 = null;
            } else {
              _tmpTagIcon_color_1 = _cursor.getString(_cursorIndexOfTagIcon_color_1);
            }
            _tmpTagIcon_2 = new Icon2(_tmpTagIcon_3, _tmpTagIcon_color_1);
          }
          _tmpTag2 = new Tag2(_tmpId_4,_tmpTitle_4,_tmpTagIcon_2,_tmpOrderIndex_4,_tmpTagListItemType_1,_tmpParent_1);
        }
        final Tag2 _tmpTag3;
        // The third tag slot reads the `tag3_*` columns with the same null rule.
        if (_cursor.isNull(_cursorIndexOfTagId_2) && _cursor.isNull(_cursorIndexOfTagTitle_2) && _cursor.isNull(_cursorIndexOfTagOrderIndex_2) && _cursor.isNull(_cursorIndexOfTagType_2) && _cursor.isNull(_cursorIndexOfTagParent_2)) {
          final boolean _tmp_39;
          _tmp_39 = (_cursor.isNull(_cursorIndexOfTagIcon_2) && _cursor.isNull(_cursorIndexOfTagIcon_color_2));
          if (_tmp_39) {
            _tmpTag3 = null;
          } else {
            final String _tmpId_5;
            if (_cursor.isNull(_cursorIndexOfTagId_2)) {
              _tmpId_5 = null;
            } else {
              _tmpId_5 = _cursor.getString(_cursorIndexOfTagId_2);
            }
            final String _tmpTitle_5;
            if (_cursor.isNull(_cursorIndexOfTagTitle_2)) {
              _tmpTitle_5 = null;
            } else {
              _tmpTitle_5 = _cursor.getString(_cursorIndexOfTagTitle_2);
            }
            final long _tmpOrderIndex_5;
            _tmpOrderIndex_5 = _cursor.getLong(_cursorIndexOfTagOrderIndex_2);
            final SeparatorListItemType _tmpTagListItemType_2;
            final String _tmp_40;
            if (_cursor.isNull(_cursorIndexOfTagType_2)) {
              _tmp_40 = null;
            } else {
              _tmp_40 = _cursor.getString(_cursorIndexOfTagType_2);
            }
            _tmpTagListItemType_2 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_40);
            final String _tmpParent_2;
            if (_cursor.isNull(_cursorIndexOfTagParent_2)) {
              _tmpParent_2 = null;
            } else {
              _tmpParent_2 = _cursor.getString(_cursorIndexOfTagParent_2);
            }
            final Icon2 _tmpTagIcon_4;
            if (_cursor.isNull(_cursorIndexOfTagIcon_2) && _cursor.isNull(_cursorIndexOfTagIcon_color_2)) {
              _tmpTagIcon_4 = null;
            } else {
              final IconImage _tmpTagIcon_5;
              final String _tmp_41;
              if (_cursor.isNull(_cursorIndexOfTagIcon_2)) {
                _tmp_41 = null;
              } else {
                _tmp_41 = _cursor.getString(_cursorIndexOfTagIcon_2);
              }
              _tmpTagIcon_5 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_41);
              final String _tmpTagIcon_color_2;
              if (_cursor.isNull(_cursorIndexOfTagIcon_color_2)) {
                _tmpTagIcon_color_2 = null;
              } else {
                _tmpTagIcon_color_2 = _cursor.getString(_cursorIndexOfTagIcon_color_2);
              }
              _tmpTagIcon_4 = new Icon2(_tmpTagIcon_5, _tmpTagIcon_color_2);
            }
            _tmpTag3 = new Tag2(_tmpId_5,_tmpTitle_5,_tmpTagIcon_4,_tmpOrderIndex_5,_tmpTagListItemType_2,_tmpParent_2);
          }
        } else {
          final String _tmpId_5;
          if (_cursor.isNull(_cursorIndexOfTagId_2)) {
            _tmpId_5 = null;
          } else {
            _tmpId_5 = _cursor.getString(_cursorIndexOfTagId_2);
          }
          final String _tmpTitle_5;
          if (_cursor.isNull(_cursorIndexOfTagTitle_2)) {
            _tmpTitle_5 = null;
          } else {
            _tmpTitle_5 = _cursor.getString(_cursorIndexOfTagTitle_2);
          }
          final long _tmpOrderIndex_5;
          _tmpOrderIndex_5 = _cursor.getLong(_cursorIndexOfTagOrderIndex_2);
          final SeparatorListItemType _tmpTagListItemType_2;
          final String _tmp_42;
          if (_cursor.isNull(_cursorIndexOfTagType_2)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _cursor.getString(_cursorIndexOfTagType_2);
          }
          _tmpTagListItemType_2 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_42);
          final String _tmpParent_2;
          if (_cursor.isNull(_cursorIndexOfTagParent_2)) {
            _tmpParent_2 = null;
          } else {
            _tmpParent_2 = _cursor.getString(_cursorIndexOfTagParent_2);
          }
          final Icon2 _tmpTagIcon_4;
          if (_cursor.isNull(_cursorIndexOfTagIcon_2) && _cursor.isNull(_cursorIndexOfTagIcon_color_2)) {
            _tmpTagIcon_4 = null;
          } else {
            final IconImage _tmpTagIcon_5;
            final String _tmp_43;
            if (_cursor.isNull(_cursorIndexOfTagIcon_2)) {
              _tmp_43 = null;
            } else {
              _tmp_43 = _cursor.getString(_cursorIndexOfTagIcon_2);
            }
            _tmpTagIcon_5 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_43);
            final String _tmpTagIcon_color_2;
            if (_cursor.isNull(_cursorIndexOfTagIcon_color_2)) {
              _tmpTagIcon_color_2 = null;
            } else {
              _tmpTagIcon_color_2 = _cursor.getString(_cursorIndexOfTagIcon_color_2);
            }
            _tmpTagIcon_4 = new Icon2(_tmpTagIcon_5, _tmpTagIcon_color_2);
          }
          _tmpTag3 = new Tag2(_tmpId_5,_tmpTitle_5,_tmpTagIcon_4,_tmpOrderIndex_5,_tmpTagListItemType_2,_tmpParent_2);
        }
        final Tag2 _tmpTag4;
        // The fourth tag slot reads the `tag4_*` columns with the same null rule.
        if (_cursor.isNull(_cursorIndexOfTagId_3) && _cursor.isNull(_cursorIndexOfTagTitle_3) && _cursor.isNull(_cursorIndexOfTagOrderIndex_3) && _cursor.isNull(_cursorIndexOfTagType_3) && _cursor.isNull(_cursorIndexOfTagParent_3)) {
          final boolean _tmp_44;
          _tmp_44 = (_cursor.isNull(_cursorIndexOfTagIcon_3) && _cursor.isNull(_cursorIndexOfTagIcon_color_3));
          if (_tmp_44) {
            _tmpTag4 = null;
          } else {
            final String _tmpId_6;
            if (_cursor.isNull(_cursorIndexOfTagId_3)) {
              _tmpId_6 = null;
            } else {
              _tmpId_6 = _cursor.getString(_cursorIndexOfTagId_3);
            }
            final String _tmpTitle_6;
            if (_cursor.isNull(_cursorIndexOfTagTitle_3)) {
              _tmpTitle_6 = null;
            } else {
              _tmpTitle_6 = _cursor.getString(_cursorIndexOfTagTitle_3);
            }
            final long _tmpOrderIndex_6;
            _tmpOrderIndex_6 = _cursor.getLong(_cursorIndexOfTagOrderIndex_3);
            final SeparatorListItemType _tmpTagListItemType_3;
            final String _tmp_45;
            if (_cursor.isNull(_cursorIndexOfTagType_3)) {
              _tmp_45 = null;
            } else {
              _tmp_45 = _cursor.getString(_cursorIndexOfTagType_3);
            }
            _tmpTagListItemType_3 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_45);
            final String _tmpParent_3;
            if (_cursor.isNull(_cursorIndexOfTagParent_3)) {
              _tmpParent_3 = null;
            } else {
              _tmpParent_3 = _cursor.getString(_cursorIndexOfTagParent_3);
            }
            final Icon2 _tmpTagIcon_6;
            if (_cursor.isNull(_cursorIndexOfTagIcon_3) && _cursor.isNull(_cursorIndexOfTagIcon_color_3)) {
              _tmpTagIcon_6 = null;
            } else {
              final IconImage _tmpTagIcon_7;
              final String _tmp_46;
              if (_cursor.isNull(_cursorIndexOfTagIcon_3)) {
                _tmp_46 = null;
              } else {
                _tmp_46 = _cursor.getString(_cursorIndexOfTagIcon_3);
              }
              _tmpTagIcon_7 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_46);
              final String _tmpTagIcon_color_3;
              if (_cursor.isNull(_cursorIndexOfTagIcon_color_3)) {
                _tmpTagIcon_color_3 = null;
              } else {
                _tmpTagIcon_color_3 = _cursor.getString(_cursorIndexOfTagIcon_color_3);
              }
              _tmpTagIcon_6 = new Icon2(_tmpTagIcon_7, _tmpTagIcon_color_3);
            }
            _tmpTag4 = new Tag2(_tmpId_6,_tmpTitle_6,_tmpTagIcon_6,_tmpOrderIndex_6,_tmpTagListItemType_3,_tmpParent_3);
          }
        } else {
          final String _tmpId_6;
          if (_cursor.isNull(_cursorIndexOfTagId_3)) {
            _tmpId_6 = null;
          } else {
            _tmpId_6 = _cursor.getString(_cursorIndexOfTagId_3);
          }
          final String _tmpTitle_6;
          if (_cursor.isNull(_cursorIndexOfTagTitle_3)) {
            _tmpTitle_6 = null;
          } else {
            _tmpTitle_6 = _cursor.getString(_cursorIndexOfTagTitle_3);
          }
          final long _tmpOrderIndex_6;
          _tmpOrderIndex_6 = _cursor.getLong(_cursorIndexOfTagOrderIndex_3);
          final SeparatorListItemType _tmpTagListItemType_3;
          final String _tmp_47;
          if (_cursor.isNull(_cursorIndexOfTagType_3)) {
            _tmp_47 = null;
          } else {
            _tmp_47 = _cursor.getString(_cursorIndexOfTagType_3);
          }
          _tmpTagListItemType_3 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_47);
          final String _tmpParent_3;
          if (_cursor.isNull(_cursorIndexOfTagParent_3)) {
            _tmpParent_3 = null;
          } else {
            _tmpParent_3 = _cursor.getString(_cursorIndexOfTagParent_3);
          }
          final Icon2 _tmpTagIcon_6;
          if (_cursor.isNull(_cursorIndexOfTagIcon_3) && _cursor.isNull(_cursorIndexOfTagIcon_color_3)) {
            _tmpTagIcon_6 = null;
          } else {
            final IconImage _tmpTagIcon_7;
            final String _tmp_48;
            if (_cursor.isNull(_cursorIndexOfTagIcon_3)) {
              _tmp_48 = null;
            } else {
              _tmp_48 = _cursor.getString(_cursorIndexOfTagIcon_3);
            }
            _tmpTagIcon_7 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_48);
            final String _tmpTagIcon_color_3;
            if (_cursor.isNull(_cursorIndexOfTagIcon_color_3)) {
              _tmpTagIcon_color_3 = null;
            } else {
              _tmpTagIcon_color_3 = _cursor.getString(_cursorIndexOfTagIcon_color_3);
            }
            _tmpTagIcon_6 = new Icon2(_tmpTagIcon_7, _tmpTagIcon_color_3);
          }
          _tmpTag4 = new Tag2(_tmpId_6,_tmpTitle_6,_tmpTagIcon_6,_tmpOrderIndex_6,_tmpTagListItemType_3,_tmpParent_3);
        }
        final Tag2 _tmpTag5;
        // The fifth and last tag slot reads the `tag5_*` columns. Each of the five slots can be
        // null on its own.
        if (_cursor.isNull(_cursorIndexOfTagId_4) && _cursor.isNull(_cursorIndexOfTagTitle_4) && _cursor.isNull(_cursorIndexOfTagOrderIndex_4) && _cursor.isNull(_cursorIndexOfTagType_4) && _cursor.isNull(_cursorIndexOfTagParent_4)) {
          final boolean _tmp_49;
          _tmp_49 = (_cursor.isNull(_cursorIndexOfTagIcon_4) && _cursor.isNull(_cursorIndexOfTagIcon_color_4));
          if (_tmp_49) {
            _tmpTag5 = null;
          } else {
            final String _tmpId_7;
            if (_cursor.isNull(_cursorIndexOfTagId_4)) {
              _tmpId_7 = null;
            } else {
              _tmpId_7 = _cursor.getString(_cursorIndexOfTagId_4);
            }
            final String _tmpTitle_7;
            if (_cursor.isNull(_cursorIndexOfTagTitle_4)) {
              _tmpTitle_7 = null;
            } else {
              _tmpTitle_7 = _cursor.getString(_cursorIndexOfTagTitle_4);
            }
            final long _tmpOrderIndex_7;
            _tmpOrderIndex_7 = _cursor.getLong(_cursorIndexOfTagOrderIndex_4);
            final SeparatorListItemType _tmpTagListItemType_4;
            final String _tmp_50;
            if (_cursor.isNull(_cursorIndexOfTagType_4)) {
              _tmp_50 = null;
            } else {
              _tmp_50 = _cursor.getString(_cursorIndexOfTagType_4);
            }
            _tmpTagListItemType_4 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_50);
            final String _tmpParent_4;
            if (_cursor.isNull(_cursorIndexOfTagParent_4)) {
              _tmpParent_4 = null;
            } else {
              _tmpParent_4 = _cursor.getString(_cursorIndexOfTagParent_4);
            }
            final Icon2 _tmpTagIcon_8;
            if (_cursor.isNull(_cursorIndexOfTagIcon_4) && _cursor.isNull(_cursorIndexOfTagIcon_color_4)) {
              _tmpTagIcon_8 = null;
            } else {
              final IconImage _tmpTagIcon_9;
              final String _tmp_51;
              if (_cursor.isNull(_cursorIndexOfTagIcon_4)) {
                _tmp_51 = null;
              } else {
                _tmp_51 = _cursor.getString(_cursorIndexOfTagIcon_4);
              }
              _tmpTagIcon_9 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_51);
              final String _tmpTagIcon_color_4;
              if (_cursor.isNull(_cursorIndexOfTagIcon_color_4)) {
                _tmpTagIcon_color_4 = null;
              } else {
                _tmpTagIcon_color_4 = _cursor.getString(_cursorIndexOfTagIcon_color_4);
              }
              _tmpTagIcon_8 = new Icon2(_tmpTagIcon_9, _tmpTagIcon_color_4);
            }
            _tmpTag5 = new Tag2(_tmpId_7,_tmpTitle_7,_tmpTagIcon_8,_tmpOrderIndex_7,_tmpTagListItemType_4,_tmpParent_4);
          }
        } else {
          final String _tmpId_7;
          if (_cursor.isNull(_cursorIndexOfTagId_4)) {
            _tmpId_7 = null;
          } else {
            _tmpId_7 = _cursor.getString(_cursorIndexOfTagId_4);
          }
          final String _tmpTitle_7;
          if (_cursor.isNull(_cursorIndexOfTagTitle_4)) {
            _tmpTitle_7 = null;
          } else {
            _tmpTitle_7 = _cursor.getString(_cursorIndexOfTagTitle_4);
          }
          final long _tmpOrderIndex_7;
          _tmpOrderIndex_7 = _cursor.getLong(_cursorIndexOfTagOrderIndex_4);
          final SeparatorListItemType _tmpTagListItemType_4;
          final String _tmp_52;
          if (_cursor.isNull(_cursorIndexOfTagType_4)) {
            _tmp_52 = null;
          } else {
            _tmp_52 = _cursor.getString(_cursorIndexOfTagType_4);
          }
          _tmpTagListItemType_4 = TypeConverters2.INSTANCE.stringToAccountType(_tmp_52);
          final String _tmpParent_4;
          if (_cursor.isNull(_cursorIndexOfTagParent_4)) {
            _tmpParent_4 = null;
          } else {
            _tmpParent_4 = _cursor.getString(_cursorIndexOfTagParent_4);
          }
          final Icon2 _tmpTagIcon_8;
          if (_cursor.isNull(_cursorIndexOfTagIcon_4) && _cursor.isNull(_cursorIndexOfTagIcon_color_4)) {
            _tmpTagIcon_8 = null;
          } else {
            final IconImage _tmpTagIcon_9;
            final String _tmp_53;
            if (_cursor.isNull(_cursorIndexOfTagIcon_4)) {
              _tmp_53 = null;
            } else {
              _tmp_53 = _cursor.getString(_cursorIndexOfTagIcon_4);
            }
            _tmpTagIcon_9 = TypeConverters2.INSTANCE.stringToIconImage(_tmp_53);
            final String _tmpTagIcon_color_4;
            if (_cursor.isNull(_cursorIndexOfTagIcon_color_4)) {
              _tmpTagIcon_color_4 = null;
            } else {
              _tmpTagIcon_color_4 = _cursor.getString(_cursorIndexOfTagIcon_color_4);
            }
            _tmpTagIcon_8 = new Icon2(_tmpTagIcon_9, _tmpTagIcon_color_4);
          }
          _tmpTag5 = new Tag2(_tmpId_7,_tmpTitle_7,_tmpTagIcon_8,_tmpOrderIndex_7,_tmpTagListItemType_4,_tmpParent_4);
        }
        final CurrencyPair _tmpTransferCurrencyPair;
        // The transfer currency pair is null only when base code, quote code and price are all
        // NULL. Otherwise the missing parts stay null inside the pair.
        if (_cursor.isNull(_cursorIndexOfBaseCode) && _cursor.isNull(_cursorIndexOfQuoteCode) && _cursor.isNull(_cursorIndexOfPrice)) {
          _tmpTransferCurrencyPair = null;
        } else {
          _tmpTransferCurrencyPair = new CurrencyPair();
          final String _tmpBaseCode;
          if (_cursor.isNull(_cursorIndexOfBaseCode)) {
            _tmpBaseCode = null;
          } else {
            _tmpBaseCode = _cursor.getString(_cursorIndexOfBaseCode);
          }
          // The pair is built through setters, and its price is kept as a string, not parsed.
          _tmpTransferCurrencyPair.setBaseCode(_tmpBaseCode);
          final String _tmpQuoteCode;
          if (_cursor.isNull(_cursorIndexOfQuoteCode)) {
            _tmpQuoteCode = null;
          } else {
            _tmpQuoteCode = _cursor.getString(_cursorIndexOfQuoteCode);
          }
          _tmpTransferCurrencyPair.setQuoteCode(_tmpQuoteCode);
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          _tmpTransferCurrencyPair.setPrice(_tmpPrice);
        }
        final CurrencyData _tmpCurrencyData;
        // CurrencyData is null only when all eight of its columns are NULL. Its two inner pairs
        // can still be null on their own; for example, a row with only `price` set gives
        // CurrencyData with that price, reversed false, and both pairs null.
        if (_cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfReversed) && _cursor.isNull(_cursorIndexOfBaseCode_1) && _cursor.isNull(_cursorIndexOfQuoteCode_1) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfBaseCode_2) && _cursor.isNull(_cursorIndexOfQuoteCode_2) && _cursor.isNull(_cursorIndexOfPrice_3)) {
          _tmpCurrencyData = null;
        } else {
          final CurrencyPair _tmpAccountCurrency;
          // The account-currency pair uses the `account_currency_*` columns, and the three-NULL
          // test decides null for this pair alone.
          if (_cursor.isNull(_cursorIndexOfBaseCode_1) && _cursor.isNull(_cursorIndexOfQuoteCode_1) && _cursor.isNull(_cursorIndexOfPrice_2)) {
            _tmpAccountCurrency = null;
          } else {
            _tmpAccountCurrency = new CurrencyPair();
            final String _tmpBaseCode_1;
            if (_cursor.isNull(_cursorIndexOfBaseCode_1)) {
              _tmpBaseCode_1 = null;
            } else {
              _tmpBaseCode_1 = _cursor.getString(_cursorIndexOfBaseCode_1);
            }
            _tmpAccountCurrency.setBaseCode(_tmpBaseCode_1);
            final String _tmpQuoteCode_1;
            if (_cursor.isNull(_cursorIndexOfQuoteCode_1)) {
              _tmpQuoteCode_1 = null;
            } else {
              _tmpQuoteCode_1 = _cursor.getString(_cursorIndexOfQuoteCode_1);
            }
            _tmpAccountCurrency.setQuoteCode(_tmpQuoteCode_1);
            final String _tmpPrice_1;
            if (_cursor.isNull(_cursorIndexOfPrice_2)) {
              _tmpPrice_1 = null;
            } else {
              _tmpPrice_1 = _cursor.getString(_cursorIndexOfPrice_2);
            }
            _tmpAccountCurrency.setPrice(_tmpPrice_1);
          }
          final CurrencyPair _tmpTransactionCurrency;
          // The transaction-currency pair uses the `transaction_currency_*` columns under the same
          // three-NULL rule.
          if (_cursor.isNull(_cursorIndexOfBaseCode_2) && _cursor.isNull(_cursorIndexOfQuoteCode_2) && _cursor.isNull(_cursorIndexOfPrice_3)) {
            _tmpTransactionCurrency = null;
          } else {
            _tmpTransactionCurrency = new CurrencyPair();
            final String _tmpBaseCode_2;
            if (_cursor.isNull(_cursorIndexOfBaseCode_2)) {
              _tmpBaseCode_2 = null;
            } else {
              _tmpBaseCode_2 = _cursor.getString(_cursorIndexOfBaseCode_2);
            }
            _tmpTransactionCurrency.setBaseCode(_tmpBaseCode_2);
            final String _tmpQuoteCode_2;
            if (_cursor.isNull(_cursorIndexOfQuoteCode_2)) {
              _tmpQuoteCode_2 = null;
            } else {
              _tmpQuoteCode_2 = _cursor.getString(_cursorIndexOfQuoteCode_2);
            }
            _tmpTransactionCurrency.setQuoteCode(_tmpQuoteCode_2);
            final String _tmpPrice_2;
            if (_cursor.isNull(_cursorIndexOfPrice_3)) {
              _tmpPrice_2 = null;
            } else {
              _tmpPrice_2 = _cursor.getString(_cursorIndexOfPrice_3);
            }
            _tmpTransactionCurrency.setPrice(_tmpPrice_2);
          }
          _tmpCurrencyData = new CurrencyData();
          final String _tmpPrice_3;
          if (_cursor.isNull(_cursorIndexOfPrice_1)) {
            _tmpPrice_3 = null;
          } else {
            _tmpPrice_3 = _cursor.getString(_cursorIndexOfPrice_1);
          }
          _tmpCurrencyData.setPrice(_tmpPrice_3);
          final boolean _tmpReversed;
          final int _tmp_54;
          _tmp_54 = _cursor.getInt(_cursorIndexOfReversed);
          // The reversed flag becomes `!= 0`, so a NULL value reads as false.
          _tmpReversed = _tmp_54 != 0;
          _tmpCurrencyData.setReversed(_tmpReversed);
          _tmpCurrencyData.setAccountCurrency(_tmpAccountCurrency);
          _tmpCurrencyData.setTransactionCurrency(_tmpTransactionCurrency);
        }
        final TransactionSeparator _tmpSeparator;
        // The separator is null only when state, period, incomes and expenses are all NULL.
        if (_cursor.isNull(_cursorIndexOfSeparatorState) && _cursor.isNull(_cursorIndexOfPeriod) && _cursor.isNull(_cursorIndexOfIncomes) && _cursor.isNull(_cursorIndexOfExpenses)) {
          _tmpSeparator = null;
        } else {
          final TransactionSeparatorState _tmpSeparatorState;
          final String _tmp_55;
          if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
            _tmp_55 = null;
          } else {
            _tmp_55 = _cursor.getString(_cursorIndexOfSeparatorState);
          }
          // State and period are converted from their stored strings by TypeConverters2.
          _tmpSeparatorState = TypeConverters2.INSTANCE.transactionSeparatorStateFromString(_tmp_55);
          final Period _tmpPeriod;
          final String _tmp_56;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmp_56 = null;
          } else {
            _tmp_56 = _cursor.getString(_cursorIndexOfPeriod);
          }
          _tmpPeriod = TypeConverters2.INSTANCE.periodFromString(_tmp_56);
          final BigDecimal _tmpIncomes;
          final String _tmp_57;
          if (_cursor.isNull(_cursorIndexOfIncomes)) {
            _tmp_57 = null;
          } else {
            _tmp_57 = _cursor.getString(_cursorIndexOfIncomes);
          }
          // Incomes and expenses are kept as decimals converted from strings, so no floating-point
          // rounding is introduced when they are read.
          _tmpIncomes = TypeConverters2.INSTANCE.decimalFromString(_tmp_57);
          final BigDecimal _tmpExpenses;
          final String _tmp_58;
          if (_cursor.isNull(_cursorIndexOfExpenses)) {
            _tmp_58 = null;
          } else {
            _tmp_58 = _cursor.getString(_cursorIndexOfExpenses);
          }
          _tmpExpenses = TypeConverters2.INSTANCE.decimalFromString(_tmp_58);
          _tmpSeparator = new TransactionSeparator(_tmpSeparatorState,_tmpPeriod,_tmpIncomes,_tmpExpenses);
        }
        // The Transaction constructor takes its 28 arguments in an order unlike the columns: the
        // create type comes before the project flag, and the accounts, category, five tags and
        // currency data come before the timestamps. Keep this call in step with the constructor
        // when fields are added.
        _item = new Transaction(_tmpId,_tmpAmount,_tmpDate,_tmpComment,_tmpType,_tmpCreateType,_tmpProject,_tmpAccount,_tmpAccountTransfer,_tmpCategory,_tmpTag,_tmpTag2,_tmpTag3,_tmpTag4,_tmpTag5,_tmpCurrencyData,_tmpTransferCurrencyPair,_tmpCreatedAt,_tmpEditedAt,_tmpExceededBudget,_tmpMemberId,_tmpReceiverId,_tmpSourceText,_tmpTimezoneId,_tmpSeparator,_tmpStrDate,_tmpChildrenCount,_tmpImageTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no converter is supplied by the database. The mapping code calls
  // TypeConverters2 directly through its INSTANCE singleton.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
