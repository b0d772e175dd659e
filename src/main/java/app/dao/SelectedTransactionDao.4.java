package app.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.transaction.LiteTransaction;

public final class SelectedTransactionDao extends TransactionDao {
    private final RoomDatabase __db;

    @Override
    public Flow<List<LiteTransaction>> observeTransactions(long startDate, long endDate, int accounts, int categories) {
        // Both bounds are inclusive. When a flag is 1, its account or category filter is skipped
        // for non-transfer rows, but transfers are always checked against disabled accounts at
        // both ends. Rows with a member only pass when the CHART filter has with_members set to 1.
        final String _sql = "SELECT id, amount, date, str_date, type, price, reversed, account_currency_baseCode,  account_currency_quoteCode, account_currency_price, transaction_currency_baseCode,  transaction_currency_quoteCode, transaction_currency_price, member_id FROM TransactionTable LEFT JOIN Member ON TransactionTable.member_id = Member.member_entity_id  WHERE project == 0 AND separator_period IS NULL AND (date >= ? AND  date <= ?) AND ((transfer_id is NULL  AND (? = 1 OR (account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == 'CHART'))) AND (? = 1 OR (category_title || category_color || category_image || COALESCE(TransactionTable.member_id, '') NOT IN (SELECT filterId || COALESCE(filter_model_category3.memberId,'')  FROM filter_model_category3  WHERE disabled == 1 AND account_filter_type == 'CHART'))) )  OR  (transfer_id is NOT NULL AND (transfer_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == 'CHART') AND (account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == 'CHART'))))  )  AND (member_id IS NULL OR LENGTH(member_id) == 0 OR (SELECT with_members FROM filter_transaction_data WHERE filter_type == 'CHART') = 1) ORDER BY date DESC";
        // The argument count must match the four placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);

        // Bind order follows the placeholders: start date, end date, accounts flag, categories
        // flag.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, accounts);
        _argIndex = 4;
        _statement.bindLong(_argIndex, categories);
        // The query is re-run whenever any listed table changes. A table added to the SQL must
        // also be added here, or its edits won't refresh the flow.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"TransactionTable", "Member", "filter_model_account3", "filter_model_category3", "filter_transaction_data"}, new Callable<List<LiteTransaction>>() {
            @Override
            public List<LiteTransaction> call() {
                // Cursor indices below follow the SELECT column order, so reordering that list
                // breaks every read. member_id, column 13, is selected but never read.
                final Cursor _cursor = DBUtil.query(SelectedTransactionDao.getDatabase(SelectedTransactionDao.this), _statement, false, null);
                try {
                    // Sizing from getCount avoids regrowth. Zero matching rows gives an empty
                    // list, not null.
                    final List<LiteTransaction> _result = new ArrayList<LiteTransaction>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LiteTransaction _item;
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(1)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(1);
                        }
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(2);
                        final String _tmpStrDate;
                        if (_cursor.isNull(3)) {
                            _tmpStrDate = null;
                        } else {
                            _tmpStrDate = _cursor.getString(3);
                        }
                        final TransactionType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(4)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(4);
                        }
                        _tmpType = TypeConverters2.transactionTypeFromString(_tmp);
                        final CurrencyData _tmpTransactionCurrency;
                        // The currency object is null only when all eight currency columns, 5 to
                        // 12, are null. If any one is set, an object is built.
                        if (_cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12)) {
                            _tmpTransactionCurrency = null;
                        } else {
                            final CurrencyPair _tmpAccountCurrency_1;
                            // Each pair is null only when all three of its columns are null.
                            // Otherwise the missing fields stay null inside the pair.
                            if (_cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9)) {
                                _tmpAccountCurrency_1 = null;
                            } else {
                                _tmpAccountCurrency_1 = new CurrencyPair();
                                if (_cursor.isNull(7)) {
                                    _tmpAccountCurrency_1.setBaseCode(null);
                                } else {
                                    _tmpAccountCurrency_1.setBaseCode(_cursor.getString(7));
                                }

                                if (_cursor.isNull(8)) {
                                    _tmpAccountCurrency_1.setQuoteCode(null);
                                } else {
                                    _tmpAccountCurrency_1.setQuoteCode(_cursor.getString(8));
                                }

                                if (_cursor.isNull(9)) {
                                    _tmpAccountCurrency_1.setPrice(null);
                                } else {
                                    _tmpAccountCurrency_1.setPrice(_cursor.getString(9));
                                }

                            }

                            final CurrencyPair _tmpTransactionCurrency_1;
                            if (_cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12)) {
                                _tmpTransactionCurrency_1 = null;
                            } else {
                                _tmpTransactionCurrency_1 = new CurrencyPair();
                                if (_cursor.isNull(10)) {
                                    _tmpTransactionCurrency_1.setBaseCode(null);
                                } else {
                                    _tmpTransactionCurrency_1.setBaseCode(_cursor.getString(10));
                                }

                                if (_cursor.isNull(11)) {
                                    _tmpTransactionCurrency_1.setQuoteCode(null);
                                } else {
                                    _tmpTransactionCurrency_1.setQuoteCode(_cursor.getString(11));
                                }

                                if (_cursor.isNull(12)) {
                                    _tmpTransactionCurrency_1.setPrice(null);
                                } else {
                                    _tmpTransactionCurrency_1.setPrice(_cursor.getString(12));
                                }

                            }

                            _tmpTransactionCurrency = new CurrencyData();
                            if (_cursor.isNull(5)) {
                                _tmpTransactionCurrency.setPrice(null);
                            } else {
                                _tmpTransactionCurrency.setPrice(_cursor.getString(5));
                            }

                            final boolean _tmpReversed;
                            // A null reversed value is read as 0 here, so it becomes false.
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(6);
                            _tmpReversed = _tmp_1 != 0;
                            _tmpTransactionCurrency.setReversed(_tmpReversed);
                            _tmpTransactionCurrency.setAccountCurrency(_tmpAccountCurrency_1);
                            _tmpTransactionCurrency.setTransactionCurrency(_tmpTransactionCurrency_1);
                        }
                        // Columns not in the SELECT are passed as null.
                        _item = new LiteTransaction(_tmpId, _tmpAmount, _tmpDate, _tmpStrDate, _tmpType, null, null, _tmpTransactionCurrency, null, null);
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
}
