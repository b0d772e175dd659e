/*
 * Stores and reads currency details and currency pairs for the UnbalanceAccountDao contract
 * through a RoomDatabase. The constructor builds the insert and update adapters and the delete
 * statements once, and each write hands one of them to a DaoSupport helper that runs it in its own
 * transaction. Reads build a query with acquire and map the cursor with readInfos or
 * DaoSupport.strings. A CurrencyType argument becomes text through the same TypeConverters2 call
 * used when rows are bound. A pair lookup by code goes to RoomCurrencyDao, and several methods are
 * second names that forward to another method here.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import CurrencyTypes.CurrencyType;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.currency.CurrencyInfo;

import static app.dao.DaoSupport.acquire;
import static app.dao.DaoSupport.bindText;
import static app.dao.DaoSupport.execute;
import static app.dao.DaoSupport.handle;
import static app.dao.DaoSupport.observe;
import static app.dao.DaoSupport.query;
import static app.dao.DaoSupport.queryLong;
import static app.dao.DaoSupport.statement;
import static app.dao.DaoSupport.text;

/**
 * Room implementation of UnbalanceAccountDao over the CurrencyInfo and CurrencyPair tables.
 */
public final class CurrencyDaoImpl implements UnbalanceAccountDao {
    private final RoomDatabase database;
    /**
     * Used by insert, insertInfos and insertCurrencyInfos, always through DaoSupport.insert, so a
     * whole list goes in within one transaction.
     */
    private final EntityInsertionAdapter<CurrencyInfo> insertInfoAdapter;
    private final EntityDeletionOrUpdateAdapter<CurrencyInfo> updateInfoAdapter;
    private final EntityInsertionAdapter<CurrencyPair> insertPairAdapter;
    private final SharedSQLiteStatement deleteAllInfosStatement;
    private final SharedSQLiteStatement deleteAllPairsStatement;
    private final RoomCurrencyDao currencyPairDao;

    public CurrencyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertInfoAdapter = new EntityInsertionAdapter<CurrencyInfo>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE: a new list of rates replaces the stored row of each code.
                return "INSERT OR REPLACE INTO `CurrencyInfo` (`code`,`type`,`symbol`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CurrencyInfo entity) {
                bindInfo(statement, entity);
            }
        };
        // Finds the row by the code bound at slot 5, which is the same code as slot 1, so the key
        // never changes and only type, symbol and timestamp are rewritten; an unknown code changes
        // no row.
        this.updateInfoAdapter = new EntityDeletionOrUpdateAdapter<CurrencyInfo>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `CurrencyInfo` SET `code` = ?,`type` = ?,`symbol` = ?,`timestamp` = ? WHERE `code` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CurrencyInfo entity) {
                bindInfo(statement, entity);
                statement.bindString(5, entity.getCode());
            }
        };
        // Only baseCode and price go through bindText, which turns null into NULL; quoteCode goes
        // straight to bindString.
        this.insertPairAdapter = new EntityInsertionAdapter<CurrencyPair>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CurrencyPair` (`baseCode`,`quoteCode`,`price`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CurrencyPair entity) {
                bindText(statement, 1, entity.getBaseCode());
                statement.bindString(2, entity.getQuoteCode());
                bindText(statement, 3, entity.getPrice());
            }
        };
        // Each statement is compiled once per DAO; DaoSupport.execute acquires it, runs it in a
        // transaction and releases it for the next call.
        this.deleteAllInfosStatement = statement(database, "DELETE FROM CurrencyInfo");
        this.deleteAllPairsStatement = statement(database, "DELETE FROM CurrencyPair");
        this.currencyPairDao = new RoomCurrencyDao(database);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Fills slots 1 to 4 in the column order that the INSERT and the UPDATE statements share,
     * which is why both adapters use it; the update then adds its WHERE key at slot 5.
     */
    private static void bindInfo(SupportSQLiteStatement statement, CurrencyInfo entity) {
        statement.bindString(1, entity.getCode());
        bindText(statement, 2, TypeConverters2.currencyTypeToString(entity.getType()));
        bindText(statement, 3, entity.getSymbol());
        statement.bindLong(4, entity.getTimestamp());
    }

    /**
     * Looks each column up by name before the loop, so the column order of SELECT * does not
     * matter, and a missing column throws; DaoSupport closes the cursor afterwards.
     */
    private static List<CurrencyInfo> readInfos(Cursor _cursor) {
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final List<CurrencyInfo> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final CurrencyInfo _item = new CurrencyInfo();
            _item.setCode(_cursor.getString(_cursorIndexOfCode));
            // text returns null for a NULL column, so the converter receives null rather than a
            // string in that case.
            _item.setType(TypeConverters2.stringToCurrencyType(text(_cursor, _cursorIndexOfType)));
            _item.setSymbol(text(_cursor, _cursorIndexOfSymbol));
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Uses the same conversion as bindInfo, so a type argument matches the text stored in the type
     * column.
     */
    private static String typeText(CurrencyType type) {
        return TypeConverters2.currencyTypeToString(type);
    }

    @Override
    public void insert(CurrencyInfo info) {
        // Wraps the single row in a list to reuse the list insert and its transaction.
        DaoSupport.insert(database, insertInfoAdapter, Collections.singletonList(info));
    }

    @Override
    public void update(CurrencyInfo info) {
        handle(database, updateInfoAdapter, info);
    }

    @Override
    public void insertInfos(List<CurrencyInfo> infos) {
        DaoSupport.insert(database, insertInfoAdapter, infos);
    }

    @Override
    public void insertCurrencyInfos(List<CurrencyInfo> infos) {
        // Second name for insertInfos; insertCurrencyPairs and getLastUpdateTime forward the same
        // way.
        insertInfos(infos);
    }

    @Override
    public void deleteAllCurrencyInfos() {
        // Empties CurrencyInfo only; CurrencyPair rows stay until deleteAllCurrencyPairs runs.
        execute(database, deleteAllInfosStatement);
    }

    @Override
    public void insertPairs(List<CurrencyPair> pairs) {
        DaoSupport.insert(database, insertPairAdapter, pairs);
    }

    @Override
    public void insertCurrencyPairs(List<CurrencyPair> pairs) {
        insertPairs(pairs);
    }

    @Override
    public void deleteAllCurrencyPairs() {
        execute(database, deleteAllPairsStatement);
    }

    @Override
    public CurrencyPair findByCode(String code) {
        return currencyPairDao.getCurrencyPair(code);
    }

    @Override
    public List<CurrencyInfo> all() {
        // Has no ORDER BY, so rows come back in whatever order SQLite returns them, unlike
        // loadAll, which sorts by code.
        return query(database, acquire("SELECT * FROM CurrencyInfo"), CurrencyDaoImpl::readInfos);
    }

    @Override
    public List<CurrencyInfo> getByType(CurrencyType type) {
        return query(database, acquire("SELECT * FROM CurrencyInfo WHERE type = ?", typeText(type)), CurrencyDaoImpl::readInfos);
    }

    @Override
    public List<String> codesByType(CurrencyType type) {
        return query(database, acquire("SELECT code FROM CurrencyInfo WHERE type = ?", typeText(type)), DaoSupport::strings);
    }

    @Override
    public LiveData<List<CurrencyInfo>> observeByType(CurrencyType type) {
        // The LiveData runs this same query again whenever CurrencyInfo changes, so the query
        // object is kept for those runs rather than released after one read.
        return observe(database, new String[]{"CurrencyInfo"}, acquire("SELECT * FROM CurrencyInfo WHERE type = ?", typeText(type)),
                CurrencyDaoImpl::readInfos);
    }

    @Override
    public List<String> loadAll() {
        return query(database, acquire("SELECT code FROM CurrencyInfo ORDER BY code"), DaoSupport::strings);
    }

    @Override
    public LiveData<List<String>> observeAll() {
        return observe(database, new String[]{"CurrencyInfo"}, acquire("SELECT code FROM CurrencyInfo ORDER BY code"), DaoSupport::strings);
    }

    @Override
    public long count(CurrencyType type, String code) {
        // COUNT(*) always yields one row, so an unknown code gives 0; the null check only maps a
        // missing value to 0L.
        final Long _count = queryLong(database, acquire("SELECT COUNT(*) FROM CurrencyInfo WHERE type = ? AND code = ?", typeText(type), code));
        return _count == null ? 0L : _count;
    }

    @Override
    public Long getLastUpdate() {
        // MAX over an empty table yields NULL, which queryLong returns as null, so this is null
        // until some info row is stored.
        return queryLong(database, acquire("SELECT MAX(timestamp) FROM CurrencyInfo"));
    }

    @Override
    public Long getLastUpdateTime() {
        return getLastUpdate();
    }
}
