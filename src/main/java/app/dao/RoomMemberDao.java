/*
 * Stores and reads household members, purchases and a one-column self profile in SQLite through
 * Room, and implements the abstract operations declared by MemberDaoBase. The constructor builds
 * insert and update adapters and shared delete statements once; each write method that uses them
 * runs inside its own transaction on the shared RoomDatabase. Reads acquire a pooled
 * RoomSQLiteQuery, map cursor rows column by column into Member, Purchase, SelfProfile or plain
 * values, and release the cursor and query in finally blocks. The observe methods return Flows
 * that re-run their query whenever a watched table changes. Four methods only wrap a base-class
 * implementation in one transaction, so its several steps commit or roll back together.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import su.fentelin.paymaster.api.paymaster.Purchase;
import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.family.SelfProfile;

/**
 * The same Member column-to-field mapping is repeated in nine read methods, and the same column
 * list appears in both Member adapters. A column added to or renamed in the Member table must be
 * changed in all of these places, or getColumnIndexOrThrow will throw at read time and the binds
 * will shift.
 */
public final class RoomMemberDao extends MemberDaoBase {
  /**
   * The single database every adapter, shared statement and query in this class is compiled
   * against; all beginTransaction and endTransaction pairs run on it, so calls from one thread
   * nest into the same SQLite transaction.
   */
  private final RoomDatabase database;

  /**
   * Writes Member rows with INSERT OR REPLACE, so a row that clashes with an existing one on a
   * unique or primary key replaces it instead of failing; insertMember and insertMembers therefore
   * also act as overwrites.
   */
  private final EntityInsertionAdapter memberInsertAdapter;

  private final EntityInsertionAdapter purchaseInsertAdapter;

  /**
   * Used only by insertSelfProfile. Its OR ABORT clause makes a clashing row throw a constraint
   * exception instead of being written.
   */
  private final EntityInsertionAdapter selfProfileInsertAdapter;

  /**
   * Same single-column insert as the adapter above, but with OR REPLACE, so replaceSelfProfiles
   * overwrites any row with a clashing key.
   */
  private final EntityInsertionAdapter selfProfileReplaceAdapter;

  /**
   * Rewrites every Member column of the row whose table id equals the entity's own table id; used
   * by updateMember and updateMembers.
   */
  private final EntityDeletionOrUpdateAdapter memberUpdateAdapter;

  /**
   * Backs deleteMembersCreatedBefore and removes only members that still have no server id.
   */
  private final SharedSQLiteStatement deleteStaleMembersStatement;

  private final SharedSQLiteStatement deleteMembersByTableIdStatement;

  private final SharedSQLiteStatement deleteSelfProfilesStatement;

  /**
   * Backs deleteMemberByKey and matches a key against either identifier column.
   */
  private final SharedSQLiteStatement deleteMemberByKeyStatement;

  private final SharedSQLiteStatement deleteAllMembersStatement;

  private final SharedSQLiteStatement deleteAccountsByMemberStatement;

  private final SharedSQLiteStatement deleteTransactionsByMemberStatement;

  /**
   * Backs deleteCategoriesByMemberId; it deletes only categories flagged external, so a member's
   * other categories stay.
   */
  private final SharedSQLiteStatement deleteCategoriesByMemberStatement;

  /**
   * Builds every adapter and shared statement up front. Each compiles its SQL when first acquired
   * and is reused afterwards, so the bind indices in each bind method must stay in the same order
   * as the column list in its SQL string.
   */
  public RoomMemberDao(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.memberInsertAdapter = new EntityInsertionAdapter<Member>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eleven placeholders map by position to the columns listed, so bind index 1 is the
        // table id and index 11 is the icon color. The bind method below must follow this order
        // exactly.
        return "INSERT OR REPLACE INTO `Member` (`member_entity_table_id`,`member_entity_id`,`member_entity_name`,`member_entity_is_private_balance`,`member_entity_is_id_synced`,`member_entity_created_at`,`member_entity_order_index`,`member_auto_transactions_confirm`,`member_accounts_collapsed`,`member_entity_iconimage`,`member_entity_iconcolor`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, Member value) {
        // Each nullable String is checked because bindString does not accept null; a null value is
        // written as SQL NULL through bindNull instead.
        if (value.getTableId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTableId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        // Booleans are stored as integers, true as 1 and false as 0. The readers turn any nonzero
        // value back into true, so a stored 2 would also read as true.
        final int _tmp = value.isPrivateBalance() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = value.isIdSynced() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // createdAt and orderIndex come from primitive getters, so they are bound without a null
        // check and can never be stored as NULL by this adapter.
        statement.bindLong(6, value.getCreatedAt());
        statement.bindLong(7, value.getOrderIndex());
        final int _tmp_2 = value.isAutoTransactionsConfirm() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isMemberAccountsCollapsed() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        // The icon is split across two columns: the image goes through
        // TypeConverters2.INSTANCE.iconImageToString and the color is stored as-is. A null icon
        // writes NULL to both. The readers treat two NULL columns as no icon, so an Icon2 whose
        // converted image and color are both null comes back as a null icon, not as an empty
        // Icon2.
        final Icon2 _tmpIcon = value.getIcon();
        if (_tmpIcon != null) {
          final String _tmp_4 = TypeConverters2.INSTANCE.iconImageToString(_tmpIcon.image);
          if (_tmp_4 == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmp_4);
          }
          if (_tmpIcon.color == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpIcon.color);
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }
    };
    this.purchaseInsertAdapter = new EntityInsertionAdapter<Purchase>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Upserts purchases: a row clashing on a unique key is replaced, so inserting the same
        // purchase again, for example with a new server_send_time, overwrites the earlier row
        // instead of failing.
        return "INSERT OR REPLACE INTO `purchase` (`order_id`,`product_id`,`purchase_time`,`auto_renewing`,`server_send_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, Purchase value) {
        if (value.getOrderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getOrderId());
        }
        if (value.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getProductId());
        }
        // purchase_time is a nullable Long and becomes SQL NULL when absent. server_send_time is a
        // primitive and is always bound, so an unsent purchase is stored with whatever value
        // getServerSendTime returns, which listUnsyncedPurchases matches when it is 0.
        if (value.getPurchaseTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getPurchaseTime());
        }
        final int _tmp = value.isAutoRenewing() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, value.getServerSendTime());
      }
    };
    this.selfProfileInsertAdapter = new EntityInsertionAdapter<SelfProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a conflict throws; insertSelfProfile then skips setTransactionSuccessful,
        // so its transaction rolls back.
        return "INSERT OR ABORT INTO `SelfProfile` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, SelfProfile value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
      }
    };
    this.selfProfileReplaceAdapter = new EntityInsertionAdapter<SelfProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SelfProfile` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, SelfProfile value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
      }
    };
    this.memberUpdateAdapter = new EntityDeletionOrUpdateAdapter<Member>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause locates the row by the old table id, passed as the twelfth placeholder;
        // every column, including the table id itself, is then rewritten from the entity.
        return "UPDATE OR ABORT `Member` SET `member_entity_table_id` = ?,`member_entity_id` = ?,`member_entity_name` = ?,`member_entity_is_private_balance` = ?,`member_entity_is_id_synced` = ?,`member_entity_created_at` = ?,`member_entity_order_index` = ?,`member_auto_transactions_confirm` = ?,`member_accounts_collapsed` = ?,`member_entity_iconimage` = ?,`member_entity_iconcolor` = ? WHERE `member_entity_table_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, Member value) {
        if (value.getTableId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTableId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        final int _tmp = value.isPrivateBalance() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = value.isIdSynced() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, value.getCreatedAt());
        statement.bindLong(7, value.getOrderIndex());
        final int _tmp_2 = value.isAutoTransactionsConfirm() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isMemberAccountsCollapsed() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final Icon2 _tmpIcon = value.getIcon();
        if (_tmpIcon != null) {
          final String _tmp_4 = TypeConverters2.INSTANCE.iconImageToString(_tmpIcon.image);
          if (_tmp_4 == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmp_4);
          }
          if (_tmpIcon.color == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpIcon.color);
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // Binding the entity's own table id as the key means the update can only touch the row
        // that already has that id. An entity whose table id is not stored changes nothing, and a
        // null table id matches no row, because comparing with NULL is never true in SQL.
        if (value.getTableId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getTableId());
        }
      }
    };
    this.deleteStaleMembersStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // IFNULL makes NULL and an empty string both count as no server id, and the comparison is
        // strict. For example, with a timestamp of 1000, a row with id '' created at 999 is
        // deleted, one created at 1000 is kept, and one with id 'm1' created at 500 is kept.
        final String _query = "DELETE FROM Member WHERE IFNULL(member_entity_id, '') = '' AND member_entity_created_at < ?";
        return _query;
      }
    };
    this.deleteMembersByTableIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Member WHERE member_entity_table_id = ? AND IFNULL(member_entity_id,'') = ''";
        return _query;
      }
    };
    this.deleteSelfProfilesStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause and empties the SelfProfile table.
        final String _query = "DELETE FROM SelfProfile ";
        return _query;
      }
    };
    this.deleteMemberByKeyStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same key is bound to both placeholders, so one call can delete several rows: one
        // whose table id is the key and others whose server id is the key.
        final String _query = "DELETE FROM Member WHERE member_entity_table_id = ? OR member_entity_id = ?";
        return _query;
      }
    };
    this.deleteAllMembersStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every Member row. It deletes no accounts, transactions or categories; those have
        // their own per-member statements.
        final String _query = "delete from Member";
        return _query;
      }
    };
    this.deleteAccountsByMemberStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every account whose member_id equals the argument, with no other condition.
        final String _query = "DELETE FROM Account WHERE member_id = ?";
        return _query;
      }
    };
    this.deleteTransactionsByMemberStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of TransactionTable whose member_id equals the argument.
        final String _query = "DELETE FROM TransactionTable WHERE member_id = ?";
        return _query;
      }
    };
    this.deleteCategoriesByMemberStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The trailing condition limits deletion to rows with external = 1, so other categories of
        // the same member remain.
        final String _query = "DELETE FROM Category WHERE memberId = ? AND external = 1 ";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so Room supplies no converter instances to this class; TypeConverters2
   * is reached through static calls and its INSTANCE field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int maxOrderIndex() {
    // MAX over the whole table. For stored order indices 0, 3 and 7 the result is 7. An aggregate
    // query yields one row even on an empty table, so the else branch below is not what handles
    // emptiness; an empty table gives a single row whose value is NULL, read through getInt.
    final String _sql = "SELECT MAX(member_entity_order_index) FROM Member ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard for blocking calls: it throws instead of running the query when a suspending
    // transaction is open on the database and the caller is not part of it.
    database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The returned
    // cursor must be closed, which the finally block below does.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns the query object to
      // Room's pool even when mapping throws; skipping release would leak a pool slot.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Member findMemberById(@Nullable final String id) {
    // The same id is tried against both identifier columns. Without ORDER BY, if it matches one
    // row's server id and another row's table id, which of the two is returned is not fixed.
    final String _sql = "SELECT * FROM Member WHERE member_entity_id = ? OR member_entity_table_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null id binds NULL to both placeholders. Equality with NULL is never true in SQL, so a
    // null id finds no row and the method returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (id == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, and getColumnIndexOrThrow
      // throws if the Member table lacks any of these columns, for example after an unapplied
      // schema change.
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
      final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
      final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
      final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
      final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
      final Member _result;
      // Only the first row is mapped. An empty result returns null, so callers must handle a
      // missing member.
      if (_cursor.moveToFirst()) {
        final Icon2 _tmpIcon;
        // The icon is rebuilt only if at least one of its two columns holds a value. With an image
        // string and a NULL color, the Icon2 gets the converted image and a null color.
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
          _tmpIcon = null;
        } else {
          final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          _tmpIcon = new Icon2(_tmpType, _tmpColor);
        }
        // Member is created empty and filled through setters. The icon, built above, is attached
        // last.
        _result = new Member();
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _result.setTableId(null);
        } else {
          _result.setTableId(_cursor.getString(_cursorIndexOfTableId));
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        final boolean _tmpIsPrivateBalance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
        _tmpIsPrivateBalance = _tmp != 0;
        _result.setPrivateBalance(_tmpIsPrivateBalance);
        final boolean _tmpIsIdSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
        _tmpIsIdSynced = _tmp_1 != 0;
        _result.setIdSynced(_tmpIsIdSynced);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _result.setOrderIndex(_tmpOrderIndex);
        final boolean _tmpAutoTransactionsConfirm;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoTransactionsConfirm);
        _tmpAutoTransactionsConfirm = _tmp_2 != 0;
        _result.setAutoTransactionsConfirm(_tmpAutoTransactionsConfirm);
        final boolean _tmpMemberAccountsCollapsed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMemberAccountsCollapsed);
        _tmpMemberAccountsCollapsed = _tmp_3 != 0;
        _result.setMemberAccountsCollapsed(_tmpMemberAccountsCollapsed);
        _result.setIcon(_tmpIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List listIconColors() {
    // DISTINCT colors only among members that have a non-empty server id. A NULL color forms one
    // distinct row of its own and is passed to stringToAppColor as null, so what it turns into
    // depends on that converter.
    final String _sql = "SELECT DISTINCT member_entity_iconcolor FROM Member WHERE (member_entity_id IS NOT NULL AND member_entity_id <> '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Raw list whose elements are whatever TypeConverters2.stringToAppColor returns.
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Object _item;
        _item = TypeConverters2.stringToAppColor(_cursor.isNull(0) ? null : _cursor.getString(0));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Member> loadAllMembers() {
    // Returns every member, including those without a server id, in ascending order index; rows
    // with equal indices come in no fixed order.
    final String _sql = "SELECT * FROM Member ORDER BY member_entity_order_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
      final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
      final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
      final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
      final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
      // The list is presized to the row count so adding rows does not reallocate it; an empty
      // table yields an empty list, never null.
      final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Member _item;
        final Icon2 _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
          _tmpIcon = null;
        } else {
          final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          _tmpIcon = new Icon2(_tmpType, _tmpColor);
        }
        _item = new Member();
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item.setTableId(null);
        } else {
          _item.setTableId(_cursor.getString(_cursorIndexOfTableId));
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.setId(null);
        } else {
          _item.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        final boolean _tmpIsPrivateBalance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
        _tmpIsPrivateBalance = _tmp != 0;
        _item.setPrivateBalance(_tmpIsPrivateBalance);
        final boolean _tmpIsIdSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
        _tmpIsIdSynced = _tmp_1 != 0;
        _item.setIdSynced(_tmpIsIdSynced);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpOrderIndex;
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
        _item.setIcon(_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Purchase> listUnsyncedPurchases() {
    // Selects purchases whose server send time is 0 or NULL, meaning they have not yet been
    // reported to the server. Rows carrying any other value are skipped.
    final String _sql = "SELECT * FROM purchase WHERE server_send_time == 0 OR server_send_time IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_time");
      final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_renewing");
      final int _cursorIndexOfServerSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "server_send_time");
      final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Purchase _item;
        _item = new Purchase();
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.setOrderId(null);
        } else {
          _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.setProductId(null);
        } else {
          _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
        }
        // purchase_time is read into a Long, so a NULL column stays null on the Purchase instead
        // of becoming 0.
        final Long _tmpPurchaseTime;
        if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
          _tmpPurchaseTime = null;
        } else {
          _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
        }
        _item.setPurchaseTime(_tmpPurchaseTime);
        final boolean _tmpAutoRenewing;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRenewing);
        _tmpAutoRenewing = _tmp != 0;
        _item.setAutoRenewing(_tmpAutoRenewing);
        final long _tmpServerSendTime;
        _tmpServerSendTime = _cursor.getLong(_cursorIndexOfServerSendTime);
        _item.setServerSendTime(_tmpServerSendTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public SelfProfile getSelfProfile() {
    // Reads the whole table but maps only the first row; no rows gives null. Several stored rows
    // return just one of them, in no fixed order.
    final String _sql = "SELECT * FROM SelfProfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final SelfProfile _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result = new SelfProfile(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SelfProfile getSelfProfileTransactional() {
    // Runs the base implementation inside one transaction. If it throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back anything it wrote.
    database.beginTransaction();
    try {
      final SelfProfile _result = super.getSelfProfileTransactional();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateMembers(final List<Member> members) {
    // All members are updated in one transaction: if any update fails, for example on a
    // constraint, endTransaction rolls back the ones already applied.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the shared UPDATE once per element; members whose table id matches no
      // row are passed over without error.
      memberUpdateAdapter.handleMultiple(members);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateMember(final Member member) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Updates the single row keyed by this member's table id; all columns are overwritten, so
      // fields left unset on the object are written as their defaults or NULL.
      memberUpdateAdapter.handle(member);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countMembers() {
    // COUNT of a column counts only its non-null values, so a row whose table id is NULL is not
    // counted; for an empty table the result is 0.
    final String _sql = "SELECT count(member_entity_table_id) FROM Member";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteMemberByKey(final String key) {
    database.assertNotSuspendingTransaction();
    // Acquiring the shared statement reuses the compiled statement when it is free. Arguments must
    // be bound after acquire and before execution, and release in the outer finally returns it
    // even if the transaction throws.
    final SupportSQLiteStatement _stmt = deleteMemberByKeyStatement.acquire();
    // The key goes into both placeholders, one per identifier column of the delete.
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // The transaction sits inside the try whose finally releases the statement, so release happens
    // after endTransaction whether the delete succeeds or throws.
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteMemberByKeyStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAccountsByMemberId(final String memberId) {
    database.assertNotSuspendingTransaction();
    // A null memberId binds NULL, which matches no rows, so nothing is deleted.
    final SupportSQLiteStatement _stmt = deleteAccountsByMemberStatement.acquire();
    int _argIndex = 1;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAccountsByMemberStatement.release(_stmt);
    }
  }

  @Override
  public void updateMemberIds(final String oldId, final String newId) {
    // Wraps the base implementation's id rewrite in a transaction so all its updates commit
    // together, or none if it throws.
    database.beginTransaction();
    try {
      super.updateMemberIds(oldId, newId);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteCategoriesByMemberId(final String memberId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCategoriesByMemberStatement.acquire();
    int _argIndex = 1;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    try {
      database.beginTransaction();
      try {
        // executeUpdateDelete returns the count of removed rows, but the count is discarded, so
        // callers cannot tell whether any category was deleted.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteCategoriesByMemberStatement.release(_stmt);
    }
  }

  @Override
  public void deleteTransactionsByMemberId(final String memberId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteTransactionsByMemberStatement.acquire();
    int _argIndex = 1;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteTransactionsByMemberStatement.release(_stmt);
    }
  }

  @Override
  public void deleteMembersCreatedBefore(final long syncTimestamp) {
    database.assertNotSuspendingTransaction();
    // The timestamp is bound as a long and compared with member_entity_created_at, so it must use
    // the same time unit as the createdAt values stored by the member adapters.
    final SupportSQLiteStatement _stmt = deleteStaleMembersStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncTimestamp);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStaleMembersStatement.release(_stmt);
    }
  }

  @Override
  public Flow<List<Member>> observeMemberById(@Nullable final String id) {
    // Unlike findMemberById, this emits every matching row as a list, so a key that hits one row
    // by server id and another by table id yields both.
    final String _sql = "SELECT * FROM Member WHERE member_entity_id = ? OR member_entity_table_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (id == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, id);
    }
    // createFlow runs the callable once on collection and again after every change to the Member
    // table. The second argument, false, means each query does not run inside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Member"}, new Callable<List<Member>>() {
      @Override
      @NonNull
      public List<Member> call() {
        // The bound statement is reused on every re-run of this query, so it must outlive each
        // call; only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
          final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
          final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
          final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
          final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
          final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Member _item;
            final Icon2 _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
              _tmpIcon = null;
            } else {
              final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              _tmpIcon = new Icon2(_tmpType, _tmpColor);
            }
            _item = new Member();
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _item.setTableId(null);
            } else {
              _item.setTableId(_cursor.getString(_cursorIndexOfTableId));
            }
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            final boolean _tmpIsPrivateBalance;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
            _tmpIsPrivateBalance = _tmp != 0;
            _item.setPrivateBalance(_tmpIsPrivateBalance);
            final boolean _tmpIsIdSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
            _tmpIsIdSynced = _tmp_1 != 0;
            _item.setIdSynced(_tmpIsIdSynced);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpOrderIndex;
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
            _item.setIcon(_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, because the
      // Flow may re-run it at any time until then; releasing it in call would break later
      // emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertPurchases(final List<Purchase> purchases) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is inserted in one transaction with OR REPLACE, so an existing purchase
      // with a clashing key is overwritten and a failure rolls back the entire batch.
      purchaseInsertAdapter.insert(purchases);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertMember(final Member member) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Upserts one member: an existing row clashing on a unique key is replaced, not merged, so
      // columns are taken entirely from the new object.
      memberInsertAdapter.insert(member);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertMembers(final List<Member> members) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All members go in one transaction, so a mid-list failure leaves none of them stored.
      memberInsertAdapter.insert(members);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void replaceSelfProfiles(final List<SelfProfile> selfProfiles) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each profile replaces any stored row with the same key. Rows with other keys are left
      // alone, so this does not clear the table first; deleteAllSelfProfiles does that.
      selfProfileReplaceAdapter.insert(selfProfiles);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertSelfProfile(final SelfProfile profile) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Plain insert: if a row with the same key exists, the ABORT clause throws and the
      // transaction rolls back instead of overwriting.
      selfProfileInsertAdapter.insert(profile);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public boolean isEmptyTransactional() {
    // The base implementation's checks run inside one transaction so they see one consistent state
    // of the tables.
    database.beginTransaction();
    try {
      final boolean _result = super.isEmptyTransactional();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countMembersWithoutId() {
    // Counts members with a NULL or empty server id whose table id is not NULL. With server ids
    // NULL, '' and 'm1' and non-null table ids, the result is 2.
    final String _sql = "SELECT COUNT(member_entity_table_id) FROM Member WHERE (member_entity_id IS NULL OR member_entity_id == '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Member>> observeAllMembers() {
    // Emits the full member list in ascending order index each time the Member table changes,
    // including members without a server id.
    final String _sql = "SELECT * FROM Member ORDER BY member_entity_order_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"Member"}, new Callable<List<Member>>() {
      @Override
      @NonNull
      public List<Member> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
          final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
          final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
          final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
          final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
          final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Member _item;
            final Icon2 _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
              _tmpIcon = null;
            } else {
              final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              _tmpIcon = new Icon2(_tmpType, _tmpColor);
            }
            _item = new Member();
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _item.setTableId(null);
            } else {
              _item.setTableId(_cursor.getString(_cursorIndexOfTableId));
            }
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            final boolean _tmpIsPrivateBalance;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
            _tmpIsPrivateBalance = _tmp != 0;
            _item.setPrivateBalance(_tmpIsPrivateBalance);
            final boolean _tmpIsIdSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
            _tmpIsIdSynced = _tmp_1 != 0;
            _item.setIdSynced(_tmpIsIdSynced);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpOrderIndex;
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
            _item.setIcon(_tmpIcon);
            _result.add(_item);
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

  @Override
  @NonNull
  public List<String> listNonEmptyMemberIds() {
    // IFNULL turns NULL into '', so this keeps only rows with a real server id; the result has no
    // fixed order.
    final String _sql = "SELECT member_entity_id FROM Member WHERE IFNULL(member_entity_id,'') <> ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Member> listAllMembers() {
    // Same mapping as loadAllMembers but with no ORDER BY, so callers must not rely on the order
    // of the returned list.
    final String _sql = "SELECT * FROM Member";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
      final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
      final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
      final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
      final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
      final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Member _item;
        final Icon2 _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
          _tmpIcon = null;
        } else {
          final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          _tmpIcon = new Icon2(_tmpType, _tmpColor);
        }
        _item = new Member();
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item.setTableId(null);
        } else {
          _item.setTableId(_cursor.getString(_cursorIndexOfTableId));
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.setId(null);
        } else {
          _item.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        final boolean _tmpIsPrivateBalance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
        _tmpIsPrivateBalance = _tmp != 0;
        _item.setPrivateBalance(_tmpIsPrivateBalance);
        final boolean _tmpIsIdSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
        _tmpIsIdSynced = _tmp_1 != 0;
        _item.setIdSynced(_tmpIsIdSynced);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpOrderIndex;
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
        _item.setIcon(_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Member findMemberWithoutId(final String tableId) {
    // Finds the member with this table id only while its server id is NULL or empty; once a server
    // id is set, this returns null for the same table id.
    final String _sql = "SELECT * FROM Member WHERE member_entity_table_id = ? AND IFNULL(member_entity_id,'') = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (tableId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tableId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
      final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
      final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
      final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
      final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
      final Member _result;
      if (_cursor.moveToFirst()) {
        final Icon2 _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
          _tmpIcon = null;
        } else {
          final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          _tmpIcon = new Icon2(_tmpType, _tmpColor);
        }
        _result = new Member();
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _result.setTableId(null);
        } else {
          _result.setTableId(_cursor.getString(_cursorIndexOfTableId));
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        final boolean _tmpIsPrivateBalance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
        _tmpIsPrivateBalance = _tmp != 0;
        _result.setPrivateBalance(_tmpIsPrivateBalance);
        final boolean _tmpIsIdSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
        _tmpIsIdSynced = _tmp_1 != 0;
        _result.setIdSynced(_tmpIsIdSynced);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _result.setOrderIndex(_tmpOrderIndex);
        final boolean _tmpAutoTransactionsConfirm;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoTransactionsConfirm);
        _tmpAutoTransactionsConfirm = _tmp_2 != 0;
        _result.setAutoTransactionsConfirm(_tmpAutoTransactionsConfirm);
        final boolean _tmpMemberAccountsCollapsed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMemberAccountsCollapsed);
        _tmpMemberAccountsCollapsed = _tmp_3 != 0;
        _result.setMemberAccountsCollapsed(_tmpMemberAccountsCollapsed);
        _result.setIcon(_tmpIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Member>> observeSyncedMembers() {
    // Emits only members with a non-empty server id, ordered by order index, each time the Member
    // table changes.
    final String _sql = "SELECT * FROM Member WHERE (member_entity_id IS NOT NULL AND member_entity_id <> '') ORDER BY member_entity_order_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"Member"}, new Callable<List<Member>>() {
      @Override
      @NonNull
      public List<Member> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
          final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
          final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
          final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
          final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
          final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Member _item;
            final Icon2 _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
              _tmpIcon = null;
            } else {
              final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              _tmpIcon = new Icon2(_tmpType, _tmpColor);
            }
            _item = new Member();
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _item.setTableId(null);
            } else {
              _item.setTableId(_cursor.getString(_cursorIndexOfTableId));
            }
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            final boolean _tmpIsPrivateBalance;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
            _tmpIsPrivateBalance = _tmp != 0;
            _item.setPrivateBalance(_tmpIsPrivateBalance);
            final boolean _tmpIsIdSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
            _tmpIsIdSynced = _tmp_1 != 0;
            _item.setIdSynced(_tmpIsIdSynced);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpOrderIndex;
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
            _item.setIcon(_tmpIcon);
            _result.add(_item);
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

  @Override
  public Flow<List<Member>> observeMembersNotSyncedFor(final String accountId) {
    // Keeps members with a non-empty server id unless sync_account marks them notSync = 1 for this
    // account, matched either by server id or by table id. A null accountId matches no
    // sync_account rows, so both NOT IN lists are empty and every member with a server id is
    // emitted.
    final String _sql = "SELECT * FROM Member WHERE IFNULL(member_entity_id, '') <> '' AND member_entity_id NOT IN (SELECT memberId FROM sync_account WHERE accountId = ? AND notSync = 1) AND member_entity_table_id NOT IN (SELECT memberId FROM sync_account WHERE accountId = ? AND notSync = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (accountId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accountId);
    }
    if (accountId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, accountId);
    }
    // Both tables are watched, so marking or unmarking a member in sync_account re-emits the list
    // even when no Member row changes.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Member","sync_account"}, new Callable<List<Member>>() {
      @Override
      @NonNull
      public List<Member> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
          final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
          final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
          final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
          final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
          final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Member _item;
            final Icon2 _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
              _tmpIcon = null;
            } else {
              final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              _tmpIcon = new Icon2(_tmpType, _tmpColor);
            }
            _item = new Member();
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _item.setTableId(null);
            } else {
              _item.setTableId(_cursor.getString(_cursorIndexOfTableId));
            }
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            final boolean _tmpIsPrivateBalance;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
            _tmpIsPrivateBalance = _tmp != 0;
            _item.setPrivateBalance(_tmpIsPrivateBalance);
            final boolean _tmpIsIdSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
            _tmpIsIdSynced = _tmp_1 != 0;
            _item.setIdSynced(_tmpIsIdSynced);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpOrderIndex;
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
            _item.setIcon(_tmpIcon);
            _result.add(_item);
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

  @Override
  public List<String> listSyncedMemberIds() {
    // Same filter and order as observeSyncedMembers, but returns only the server ids, one per row,
    // as a one-time read.
    final String _sql = "SELECT member_entity_id FROM Member WHERE (member_entity_id IS NOT NULL AND member_entity_id <> '') ORDER BY member_entity_order_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Member> listSyncedMembers() {
    // One-time read of the members that observeSyncedMembers emits, in the same order index order.
    final String _sql = "SELECT * FROM Member WHERE (member_entity_id IS NOT NULL AND member_entity_id <> '') ORDER BY member_entity_order_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
      final int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
      final int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
      final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
      final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
      final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Member _item;
        final Icon2 _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfColor)) {
          _tmpIcon = null;
        } else {
          final IconImage _tmpType = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          _tmpIcon = new Icon2(_tmpType, _tmpColor);
        }
        _item = new Member();
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item.setTableId(null);
        } else {
          _item.setTableId(_cursor.getString(_cursorIndexOfTableId));
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.setId(null);
        } else {
          _item.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        final boolean _tmpIsPrivateBalance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivateBalance);
        _tmpIsPrivateBalance = _tmp != 0;
        _item.setPrivateBalance(_tmpIsPrivateBalance);
        final boolean _tmpIsIdSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsIdSynced);
        _tmpIsIdSynced = _tmp_1 != 0;
        _item.setIdSynced(_tmpIsIdSynced);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpOrderIndex;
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
        _item.setIcon(_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllMembers() {
    database.assertNotSuspendingTransaction();
    // The statement has no arguments, so it is executed directly after acquire; release in the
    // outer finally runs even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllMembersStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAllMembersStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllSelfProfiles() {
    database.assertNotSuspendingTransaction();
    // Empties SelfProfile in its own transaction, so a later insertSelfProfile after this call
    // cannot clash with an old row.
    final SupportSQLiteStatement _stmt = deleteSelfProfilesStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteSelfProfilesStatement.release(_stmt);
    }
  }

  @Override
  public boolean mergeMembers(final String srcId, final String dstId) {
    // Runs the base merge inside one transaction and returns its result only after the transaction
    // is marked successful; if the merge throws, every change it made is rolled back.
    database.beginTransaction();
    try {
      final boolean _result = super.mergeMembers(srcId, dstId);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
