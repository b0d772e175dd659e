/*
 * Writes log and recognition records into SQLite tables through Room and keeps several log tables
 * below fixed row counts. The constructor builds one insertion adapter per entity class, each
 * binding that entity's fields to the positional parameters of an INSERT OR REPLACE, plus shared
 * DELETE statements that either trim a table or empty it. The handle methods run one adapter
 * insert inside their own transaction. The clear methods acquire a shared delete, run it in a
 * transaction and release it. The dispatch overrides wrap the inherited LogDispatcher behaviour in
 * a transaction so its effects commit or roll back as one.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import su.fentelin.paymaster.api.paymaster.vo.service.EntryPointInfo;
import su.fentelin.paymaster.model.filter.ServerDataFilterItem;
import su.fentelin.paymaster.model.logs.LogAccountsChange;
import su.fentelin.paymaster.model.logs.LogCurrenciesChanges;
import su.fentelin.paymaster.model.logs.LogCurrenciesData;
import su.fentelin.paymaster.model.logs.LogCurrenciesFamily;
import su.fentelin.paymaster.model.logs.LogFamilyRequests;
import su.fentelin.paymaster.model.logs.LogOriginalText;
import su.fentelin.paymaster.model.logs.LogSentToServerText;
import su.fentelin.paymaster.model.logs.LogSmsService;
import su.fentelin.paymaster.model.logs.LogTransactionHistoryChange;
import su.fentelin.paymaster.model.logs.NotificationListenerServiceLog;
import su.fentelin.paymaster.model.logs.NotificationLog;
import su.fentelin.paymaster.model.logs.RequestLog;
import su.fentelin.paymaster.model.recognize.UserDefinitionsPair;
import su.fentelin.paymaster.model.recognize.UserShortPhoneNumber;

/**
 * Each instance creates all its adapters and statements once, in the constructor, and reuses them
 * on every call. The dispatch overrides rely on the superclass, calling super inside a transaction
 * opened on the same database.
 */
public final class LogDaoImpl extends LogDispatcher {
    /**
     * Every adapter and shared statement below is built against this one database, and every
     * method here begins and ends its transaction on it.
     */
    private final RoomDatabase database;
    /**
     * Each adapter turns one entity object into one executed INSERT OR REPLACE on its own table.
     * The adapters are raw-typed, so bind casts the Object it receives, and an object of the wrong
     * class fails with ClassCastException at insert time.
     */
    private final EntityInsertionAdapter smsServiceLogAdapter;
    private final EntityInsertionAdapter familyRequestsAdapter;
    private final EntityInsertionAdapter currenciesFamilyAdapter;
    private final EntityInsertionAdapter transactionHistoryChangeAdapter;
    private final EntityInsertionAdapter currenciesChangesAdapter;
    private final EntityInsertionAdapter currenciesDataAdapter;
    private final EntityInsertionAdapter requestLogAdapter;
    private final EntityInsertionAdapter sentToServerTextAdapter;
    private final EntityInsertionAdapter notificationLogAdapter;
    private final EntityInsertionAdapter accountsChangeLogAdapter;
    private final EntityInsertionAdapter userDefinitionsPairAdapter;
    private final EntityInsertionAdapter userShortPhoneNumberAdapter;
    private final EntityInsertionAdapter originalTextAdapter;
    private final EntityInsertionAdapter serverDataFilterItemAdapter;
    private final EntityInsertionAdapter entryPointInfoAdapter;
    private final EntityInsertionAdapter notificationListenerLogAdapter;
    /**
     * Each shared statement holds a DELETE without parameters. Room compiles it when it is first
     * acquired and then reuses it between calls through acquire and release.
     */
    private final SharedSQLiteStatement deleteOldAccountsChangeLogStatement;
    private final SharedSQLiteStatement deleteOldCurrenciesDataStatement;
    private final SharedSQLiteStatement deleteOldNotificationListenerLogStatement;
    private final SharedSQLiteStatement deleteOldNotificationLogStatement;
    private final SharedSQLiteStatement deleteOldCurrenciesFamilyStatement;
    private final SharedSQLiteStatement deleteOldTransactionHistoryChangeStatement;
    private final SharedSQLiteStatement deleteOldCurrenciesChangesStatement;
    private final SharedSQLiteStatement deleteOldFamilyRequestsStatement;
    private final SharedSQLiteStatement deleteOldOriginalTextStatement;
    private final SharedSQLiteStatement deleteOldRequestLogStatement;
    private final SharedSQLiteStatement deleteOldSentToServerTextStatement;
    private final SharedSQLiteStatement deleteOldSmsServiceLogStatement;
    /**
     * The deleteAll statements empty their whole table, unlike the deleteOld statements above,
     * which act only past a row count.
     */
    private final SharedSQLiteStatement deleteAllRequestLogStatement;
    private final SharedSQLiteStatement deleteAllEntryPointInfoStatement;
    private final SharedSQLiteStatement deleteAllServerDataFilterItemsStatement;

    /**
     * Nothing is compiled here. Each adapter and statement only stores the database, and Room
     * prepares the SQL when a statement is first acquired.
     */
    public LogDaoImpl(RoomDatabase roomDatabase) {
        // Assigned first because every adapter and statement constructed below is tied to this
        // same database.
        database = roomDatabase;
        // All three columns of notification_listener_service_log are text. Any getter that returns
        // null is bound as SQL NULL rather than as a string.
        notificationListenerLogAdapter = new EntityInsertionAdapter(roomDatabase) {
            // Parameter indexes are 1-based and must follow the column order in createQuery: id is
            // 1, payload is 2, formattedTime is 3. Each getter is called twice, once for the null
            // test and once for the value.
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                NotificationListenerServiceLog notificationListenerServiceLog = (NotificationListenerServiceLog) obj;
                if (notificationListenerServiceLog.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, notificationListenerServiceLog.getId());
                }
                if (notificationListenerServiceLog.getPayload() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, notificationListenerServiceLog.getPayload());
                }
                if (notificationListenerServiceLog.getFormattedTime() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, notificationListenerServiceLog.getFormattedTime());
                }
            }

            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a
                // primary key or unique constraint and then insert this one. Writing an entry
                // whose key is already stored therefore overwrites it instead of raising a
                // constraint error.
                return "INSERT OR REPLACE INTO `notification_listener_service_log` (`id`,`payload`,`formattedTime`) VALUES (?,?,?)";
            }
        };
        // Stores one number per row. The single column is read straight from the public number
        // field, not through a getter.
        userShortPhoneNumberAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                UserShortPhoneNumber userShortPhoneNumber = (UserShortPhoneNumber) obj;
                if (userShortPhoneNumber.number == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userShortPhoneNumber.number);
                }
            }

            public String createQuery() {
                // Because of OR REPLACE, a number that clashes with a stored key replaces that
                // row, so inserting the same list twice does not fail.
                return "INSERT OR REPLACE INTO `user_short_phone_numbers_list` (`number`) VALUES (?)";
            }
        };
        // NotificationLog rows mix plain strings, a converted recognize step and a numeric time
        // across five parameters.
        notificationLogAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                NotificationLog notificationLog = (NotificationLog) obj;
                if (notificationLog.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, notificationLog.getId());
                }
                if (notificationLog.getPayload() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, notificationLog.getPayload());
                }
                // The converter's result, not the raw step, decides between NULL and text here. If
                // TypeConverters2 returns null for a step, recognizeStep is stored as NULL.
                String recognizeStepToString = TypeConverters2.recognizeStepToString(notificationLog.getRecognizeStep());
                if (recognizeStepToString == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, recognizeStepToString);
                }
                // time is a primitive long, so it needs no null check. It is also the column the
                // notification_log trim query takes the minimum of.
                supportSQLiteStatement.bindLong(4, notificationLog.getTime());
                if (notificationLog.getFormattedTime() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, notificationLog.getFormattedTime());
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `notification_log` (`id`,`payload`,`recognizeStep`,`time`,`formattedTime`) VALUES (?,?,?,?,?)";
            }
        };
        // This is the widest binding in the class, with twelve parameters. responseCode and time
        // are numeric, and the other ten are nullable strings read from public fields.
        sentToServerTextAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogSentToServerText logSentToServerText = (LogSentToServerText) obj;
                if (logSentToServerText.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logSentToServerText.id);
                }
                // The cast to long is a widening step for bindLong, and a negative code stays
                // negative.
                supportSQLiteStatement.bindLong(2, (long) logSentToServerText.responseCode);
                if (logSentToServerText.url == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logSentToServerText.url);
                }
                if (logSentToServerText.request == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logSentToServerText.request);
                }
                if (logSentToServerText.response == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, logSentToServerText.response);
                }
                supportSQLiteStatement.bindLong(6, logSentToServerText.time);
                if (logSentToServerText.formattedTime == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, logSentToServerText.formattedTime);
                }
                // Parameter 8 is the `key` column. A new column has to be added both to the column
                // list and as the matching index here, or later values shift into the wrong
                // columns.
                if (logSentToServerText.key == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, logSentToServerText.key);
                }
                if (logSentToServerText.account == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, logSentToServerText.account);
                }
                if (logSentToServerText.category == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, logSentToServerText.category);
                }
                if (logSentToServerText.accountKeyWord == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, logSentToServerText.accountKeyWord);
                }
                if (logSentToServerText.categoryKeyWord == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, logSentToServerText.categoryKeyWord);
                }
            }

            public String createQuery() {
                // Every identifier is backtick-quoted, which lets SQLite accept column names such
                // as key that are also SQL keywords.
                return "INSERT OR REPLACE INTO `sent_to_server_text` (`id`,`responseCode`,`url`,`request`,`response`,`time`,`formattedTime`,`key`,`account`,`category`,`accountKeyWord`,`categoryKeyWord`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // request_log, currencies_data, currencies_changes, currencies_family and family_requests
        // all use the same seven-column layout and the same binding steps. Only the entity class
        // and the target table differ.
        requestLogAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                RequestLog requestLog = (RequestLog) obj;
                if (requestLog.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, requestLog.id);
                }
                supportSQLiteStatement.bindLong(2, (long) requestLog.responseCode);
                if (requestLog.url == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, requestLog.url);
                }
                if (requestLog.request == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, requestLog.request);
                }
                if (requestLog.response == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, requestLog.response);
                }
                // time at index 6 is the value the request_log trim compares, so entries that
                // share a time are trimmed together.
                supportSQLiteStatement.bindLong(6, requestLog.time);
                if (requestLog.formattedTime == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, requestLog.formattedTime);
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `request_log` (`id`,`responseCode`,`url`,`request`,`response`,`time`,`formattedTime`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        currenciesDataAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogCurrenciesData logCurrenciesData = (LogCurrenciesData) obj;
                if (logCurrenciesData.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logCurrenciesData.id);
                }
                // responseCode is bound as a number and not as text, so it is stored as an
                // integer.
                supportSQLiteStatement.bindLong(2, (long) logCurrenciesData.responseCode);
                if (logCurrenciesData.url == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logCurrenciesData.url);
                }
                if (logCurrenciesData.request == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logCurrenciesData.request);
                }
                if (logCurrenciesData.response == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, logCurrenciesData.response);
                }
                // time is bound unconditionally as a long, so every currencies_data row has a
                // non-null time for the trim query's min(time).
                supportSQLiteStatement.bindLong(6, logCurrenciesData.time);
                if (logCurrenciesData.formattedTime == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, logCurrenciesData.formattedTime);
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `currencies_data` (`id`,`responseCode`,`url`,`request`,`response`,`time`,`formattedTime`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Apart from the entity class and the table, this binding repeats request_log's. A change
        // to the shared layout has to be made in each of the five copies.
        currenciesChangesAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogCurrenciesChanges logCurrenciesChanges = (LogCurrenciesChanges) obj;
                if (logCurrenciesChanges.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logCurrenciesChanges.id);
                }
                supportSQLiteStatement.bindLong(2, (long) logCurrenciesChanges.responseCode);
                if (logCurrenciesChanges.url == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logCurrenciesChanges.url);
                }
                if (logCurrenciesChanges.request == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logCurrenciesChanges.request);
                }
                if (logCurrenciesChanges.response == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, logCurrenciesChanges.response);
                }
                // The value bound at index 6 is the one the currencies_changes trim compares.
                supportSQLiteStatement.bindLong(6, logCurrenciesChanges.time);
                if (logCurrenciesChanges.formattedTime == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, logCurrenciesChanges.formattedTime);
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `currencies_changes` (`id`,`responseCode`,`url`,`request`,`response`,`time`,`formattedTime`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Here formattedTime comes before time in the column list. time is therefore bound last,
        // at index 5, unlike the seven-column logs where it sits at index 6.
        transactionHistoryChangeAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogTransactionHistoryChange logTransactionHistoryChange = (LogTransactionHistoryChange) obj;
                if (logTransactionHistoryChange.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logTransactionHistoryChange.id);
                }
                if (logTransactionHistoryChange.transactionDescription == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, logTransactionHistoryChange.transactionDescription);
                }
                // The stacktrace is stored as a single text value and may be null.
                if (logTransactionHistoryChange.stacktrace == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logTransactionHistoryChange.stacktrace);
                }
                if (logTransactionHistoryChange.formattedTime == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logTransactionHistoryChange.formattedTime);
                }
                // time at index 5 is what the log_transaction_history_change trim takes the
                // minimum of.
                supportSQLiteStatement.bindLong(5, logTransactionHistoryChange.time);
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `log_transaction_history_change` (`id`,`transactionDescription`,`stacktrace`,`formattedTime`,`time`) VALUES (?,?,?,?,?)";
            }
        };
        // before and after are stored as separate nullable text columns beside a stacktrace. This
        // table has no formattedTime column, so time is the only timestamp.
        accountsChangeLogAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogAccountsChange logAccountsChange = (LogAccountsChange) obj;
                if (logAccountsChange.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logAccountsChange.id);
                }
                if (logAccountsChange.before == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, logAccountsChange.before);
                }
                if (logAccountsChange.after == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logAccountsChange.after);
                }
                if (logAccountsChange.stacktrace == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logAccountsChange.stacktrace);
                }
                // time is the last of the five parameters and is always bound as a number.
                supportSQLiteStatement.bindLong(5, logAccountsChange.time);
            }

            public String createQuery() {
                // before and after are SQLite keywords, so the backtick quoting in this statement
                // is required for it to parse.
                return "INSERT OR REPLACE INTO `accounts_change_log` (`id`,`before`,`after`,`stacktrace`,`time`) VALUES (?,?,?,?,?)";
            }
        };
        // currencies_family uses the seven-column request layout. Its trim limit is 150 rows,
        // against 50 for the other currency logs.
        currenciesFamilyAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogCurrenciesFamily logCurrenciesFamily = (LogCurrenciesFamily) obj;
                if (logCurrenciesFamily.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logCurrenciesFamily.id);
                }
                supportSQLiteStatement.bindLong(2, (long) logCurrenciesFamily.responseCode);
                if (logCurrenciesFamily.url == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logCurrenciesFamily.url);
                }
                if (logCurrenciesFamily.request == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logCurrenciesFamily.request);
                }
                if (logCurrenciesFamily.response == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, logCurrenciesFamily.response);
                }
                // The value bound at index 6 is what the currencies_family trim compares against
                // min(time).
                supportSQLiteStatement.bindLong(6, logCurrenciesFamily.time);
                if (logCurrenciesFamily.formattedTime == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, logCurrenciesFamily.formattedTime);
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `currencies_family` (`id`,`responseCode`,`url`,`request`,`response`,`time`,`formattedTime`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // family_requests uses the same binding as request_log, but its trim statement allows up
        // to 500 rows.
        familyRequestsAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogFamilyRequests logFamilyRequests = (LogFamilyRequests) obj;
                if (logFamilyRequests.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logFamilyRequests.id);
                }
                supportSQLiteStatement.bindLong(2, (long) logFamilyRequests.responseCode);
                if (logFamilyRequests.url == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logFamilyRequests.url);
                }
                if (logFamilyRequests.request == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logFamilyRequests.request);
                }
                if (logFamilyRequests.response == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, logFamilyRequests.response);
                }
                // The value bound at index 6 is what the family_requests trim compares.
                supportSQLiteStatement.bindLong(6, logFamilyRequests.time);
                if (logFamilyRequests.formattedTime == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, logFamilyRequests.formattedTime);
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `family_requests` (`id`,`responseCode`,`url`,`request`,`response`,`time`,`formattedTime`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // EntryPointInfo rows are read through getters in the column order ip, weight, certified.
        // weight is cast to long before binding.
        entryPointInfoAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                EntryPointInfo entryPointInfo = (EntryPointInfo) obj;
                if (entryPointInfo.getIp() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, entryPointInfo.getIp());
                }
                supportSQLiteStatement.bindLong(2, (long) entryPointInfo.getWeight());
                // SQLite has no boolean storage class, so certified is written as 1 for true and 0
                // for false.
                supportSQLiteStatement.bindLong(3, entryPointInfo.isCertified() ? 1 : 0);
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `EntryPointInfo` (`ip`,`weight`,`certified`) VALUES (?,?,?)";
            }
        };
        // All three columns are nullable strings taken directly from the pair's public fields, in
        // the order chars, target, type.
        userDefinitionsPairAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                UserDefinitionsPair userDefinitionsPair = (UserDefinitionsPair) obj;
                if (userDefinitionsPair.chars == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userDefinitionsPair.chars);
                }
                if (userDefinitionsPair.target == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userDefinitionsPair.target);
                }
                if (userDefinitionsPair.type == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, userDefinitionsPair.type);
                }
            }

            public String createQuery() {
                // OR REPLACE lets a pair that clashes with a stored key replace it, so
                // re-inserting the same definitions does not fail.
                return "INSERT OR REPLACE INTO `user_definitions_pair` (`chars`,`target`,`type`) VALUES (?,?,?)";
            }
        };
        // log_sms_service stores one numeric textHashCode per entry instead of the text itself,
        // along with a state string and timestamps.
        smsServiceLogAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogSmsService logSmsService = (LogSmsService) obj;
                if (logSmsService.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logSmsService.id);
                }
                // textHashCode is cast to long for bindLong and stored as an integer.
                supportSQLiteStatement.bindLong(2, (long) logSmsService.textHashCode);
                if (logSmsService.state == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logSmsService.state);
                }
                // time is the column the log_sms_service trim compares, with a limit of 500 rows.
                supportSQLiteStatement.bindLong(4, logSmsService.time);
                if (logSmsService.formattedTime == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, logSmsService.formattedTime);
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `log_sms_service` (`id`,`textHashCode`,`state`,`time`,`formattedTime`) VALUES (?,?,?,?,?)";
            }
        };
        // The type field goes through TypeConverters2.createTypeToString. Either the converted
        // text or NULL lands in column 2.
        originalTextAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                LogOriginalText logOriginalText = (LogOriginalText) obj;
                if (logOriginalText.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logOriginalText.id);
                }
                // A null result from the converter is bound as NULL, the same way as the raw
                // string fields.
                String createTypeToString = TypeConverters2.createTypeToString(logOriginalText.type);
                if (createTypeToString == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, createTypeToString);
                }
                if (logOriginalText.text == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logOriginalText.text);
                }
                if (logOriginalText.rejectedWord == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logOriginalText.rejectedWord);
                }
                // time is what the original_text trim, with its limit of 50, takes the minimum of.
                supportSQLiteStatement.bindLong(5, logOriginalText.time);
                if (logOriginalText.formattedTime == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, logOriginalText.formattedTime);
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `original_text` (`id`,`type`,`text`,`rejectedWord`,`time`,`formattedTime`) VALUES (?,?,?,?,?,?)";
            }
        };
        // ServerDataFilterItem rows hold a value, a converted filter type and a black-list flag.
        serverDataFilterItemAdapter = new EntityInsertionAdapter(roomDatabase) {
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                ServerDataFilterItem serverDataFilterItem = (ServerDataFilterItem) obj;
                if (serverDataFilterItem.getValue() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, serverDataFilterItem.getValue());
                }
                // The filter type is stored as the converter's string, so reading it back needs
                // the matching conversion in the other direction.
                String dataFilterTypeToString = TypeConverters2.dataFilterTypeToString(serverDataFilterItem.getDataFilterType());
                if (dataFilterTypeToString == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dataFilterTypeToString);
                }
                // The black-list flag is stored as 1 or 0, because SQLite has no boolean type.
                supportSQLiteStatement.bindLong(3, serverDataFilterItem.isBlackList() ? 1 : 0);
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `ServerDataFilterItem` (`value`,`dataFilterType`,`isBlackList`) VALUES (?,?,?)";
            }
        };
        // Each "deleteOld" statement removes the oldest row once its table holds more rows than its limit.
        deleteOldNotificationListenerLogStatement = new SharedSQLiteStatement(roomDatabase) {
            // Unlike every other trim query here, this one finds the oldest row by
            // min(formattedTime), a text comparison, so "oldest" means the lexicographically
            // smallest string. Rows whose formattedTime is NULL are never picked, because min
            // skips NULL and NULL equals nothing.
            public String createQuery() {
                // For example, with 200 rows, 200 > 199 holds, so the row or rows at the minimum
                // are deleted and 199 or fewer remain. With 199 rows the count check fails and
                // nothing is deleted.
                return "DELETE FROM notification_listener_service_log WHERE formattedTime = (SELECT min(formattedTime) FROM notification_listener_service_log) AND (SELECT count(*) FROM notification_listener_service_log) > 199";
            }
        };
        deleteOldNotificationLogStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // Every row sharing the minimum time is deleted at once. If three rows tie at the
                // oldest time in a 200-row table, one run leaves 197.
                return "DELETE FROM notification_log WHERE time = (SELECT min(time) FROM notification_log) AND (SELECT count(*) FROM notification_log) > 199";
            }
        };
        deleteOldOriginalTextStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // One run removes only the rows at the single oldest time. An original_text table
                // that has grown to 60 rows with distinct times needs ten runs to get back to 50.
                return "DELETE FROM original_text WHERE time = (SELECT min(time) FROM original_text) AND (SELECT count(*) FROM original_text) > 50";
            }
        };
        deleteOldSentToServerTextStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // The count subquery sees the table as it was before this delete, so each run
                // checks the limit once. With 51 rows, the oldest goes and 50 remain.
                return "DELETE FROM sent_to_server_text WHERE time = (SELECT min(time) FROM sent_to_server_text) AND (SELECT count(*) FROM sent_to_server_text) > 50";
            }
        };
        deleteOldRequestLogStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // request_log keeps up to 50 rows through this trim, while
                // deleteAllRequestLogStatement below can also empty it entirely.
                return "DELETE FROM request_log WHERE time = (SELECT min(time) FROM request_log) AND (SELECT count(*) FROM request_log) > 50";
            }
        };
        deleteOldCurrenciesDataStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // Same rule with a limit of 50. Because time is always bound, min(time) is null
                // only when the table is empty, and then no row matches.
                return "DELETE FROM currencies_data WHERE time = (SELECT min(time) FROM currencies_data) AND (SELECT count(*) FROM currencies_data) > 50";
            }
        };
        deleteOldCurrenciesChangesStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // currencies_changes keeps 50 rows. Its oldest rows go only when the table holds
                // 51 or more at the time of the call.
                return "DELETE FROM currencies_changes WHERE time = (SELECT min(time) FROM currencies_changes) AND (SELECT count(*) FROM currencies_changes) > 50";
            }
        };
        deleteOldAccountsChangeLogStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // accounts_change_log allows 300 rows. At 301 rows with distinct times, one run
                // removes exactly one row.
                return "DELETE FROM accounts_change_log WHERE time = (SELECT min(time) FROM accounts_change_log) AND (SELECT count(*) FROM accounts_change_log) > 300";
            }
        };
        deleteOldTransactionHistoryChangeStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // log_transaction_history_change shares the 300-row limit with the accounts log.
                return "DELETE FROM log_transaction_history_change WHERE time = (SELECT min(time) FROM log_transaction_history_change) AND (SELECT count(*) FROM log_transaction_history_change) > 300";
            }
        };
        deleteOldCurrenciesFamilyStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // currencies_family allows 150 rows before the oldest are removed.
                return "DELETE FROM currencies_family WHERE time = (SELECT min(time) FROM currencies_family) AND (SELECT count(*) FROM currencies_family) > 150";
            }
        };
        deleteOldFamilyRequestsStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // family_requests allows 500 rows before its oldest time is trimmed.
                return "DELETE FROM family_requests WHERE time = (SELECT min(time) FROM family_requests) AND (SELECT count(*) FROM family_requests) > 500";
            }
        };
        deleteOldSmsServiceLogStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // log_sms_service allows 500 rows, with the same tie rule on time as the other
                // trims.
                return "DELETE FROM log_sms_service WHERE time = (SELECT min(time) FROM log_sms_service) AND (SELECT count(*) FROM log_sms_service) > 500";
            }
        };
        deleteAllServerDataFilterItemsStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // There is no WHERE clause, so every filter item is deleted whatever its type or
                // black-list flag.
                return "DELETE FROM ServerDataFilterItem";
            }
        };
        deleteAllRequestLogStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // This removes all request_log rows, unlike the count-based trim of the same
                // table.
                return "DELETE FROM request_log";
            }
        };
        deleteAllEntryPointInfoStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // This empties EntryPointInfo entirely.
                return "DELETE FROM EntryPointInfo";
            }
        };
    }

    /**
     * Returns the platform's shared immutable empty list; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Runs the currencies_family trim, limit 150, once. Acquire comes before the transaction and
     * release sits in the outer finally, so the cached statement is returned even when the delete
     * or the commit throws.
     */
    @Override
    public void clearCurrenciesFamily() {
        // This is Room's check that the blocking call is not made from inside a coroutine-based
        // suspending transaction, where this thread-bound transaction must not run.
        this.database.assertNotSuspendingTransaction();
        // The call takes the cached compiled statement. If another caller already holds it, Room
        // builds a fresh one, so concurrent callers never share one SQLite statement.
        SupportSQLiteStatement acquire = this.deleteOldCurrenciesFamilyStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                // The returned count of deleted rows is discarded, so callers cannot tell whether
                // the trim removed anything.
                acquire.executeUpdateDelete();
                // Marking success before endTransaction is what commits the work. If
                // executeUpdateDelete throws, this line is skipped and endTransaction rolls the
                // delete back.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // This hands the statement back so the next acquire can reuse it. When the statement
            // was a fresh one, not the cached one, release leaves the cache as it was.
            this.deleteOldCurrenciesFamilyStatement.release(acquire);
        }
    }

    /**
     * Trims family_requests by one oldest timestamp once it holds more than 500 rows, with the
     * same acquire, transaction and release order as the other clear methods.
     */
    @Override
    public void clearFamilyRequests() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOldFamilyRequestsStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOldFamilyRequestsStatement.release(acquire);
        }
    }

    /**
     * Trims log_transaction_history_change above 300 rows, removing only the rows at its oldest
     * time on each call.
     */
    @Override
    public void clearTransactionHistory() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOldTransactionHistoryChangeStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOldTransactionHistoryChangeStatement.release(acquire);
        }
    }

    /**
     * Despite its name, this trims only original_text, at a limit of 50. It leaves every other log
     * table alone.
     */
    @Override
    public void clearLogs() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOldOriginalTextStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOldOriginalTextStatement.release(acquire);
        }
    }

    /**
     * Uses the count-based trim, so request_log keeps its newest 50 rows and is not emptied.
     * Emptying it goes through deleteAllRequestLogStatement instead.
     */
    @Override
    public void clearRequestLogs() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOldRequestLogStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOldRequestLogStatement.release(acquire);
        }
    }

    /**
     * Trims sent_to_server_text once it holds more than 50 rows.
     */
    @Override
    public void clearSentTexts() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOldSentToServerTextStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOldSentToServerTextStatement.release(acquire);
        }
    }

    /**
     * Inserts every element of the list into user_definitions_pair, each cast to
     * UserDefinitionsPair, inside one transaction. A failure on any element rolls all of them
     * back, and an empty list commits without writing.
     */
    @Override
    public void handleLogList(List handleLogList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert on an Iterable acquires the adapter statement once, then binds and executes
            // it for each element.
            this.userDefinitionsPairAdapter.insert(handleLogList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one accounts_change_log row and does no trimming. Keeping the table near 300 rows is
     * left to clearAccountsChanges.
     */
    @Override
    public void handleAccountsChange(LogAccountsChange logAccountsChange) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.accountsChangeLogAdapter.insert(logAccountsChange);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one currencies_changes row in its own transaction. Its trim, clearCurrenciesChanges,
     * is a separate call.
     */
    @Override
    public void handleCurrenciesChanges(LogCurrenciesChanges logCurrenciesChanges) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.currenciesChangesAdapter.insert(logCurrenciesChanges);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one currencies_data row. If binding or insertion throws, the transaction is left
     * unmarked and rolls back.
     */
    @Override
    public void handleCurrenciesData(LogCurrenciesData logCurrenciesData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.currenciesDataAdapter.insert(logCurrenciesData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one currencies_family row inside a transaction of its own.
     */
    @Override
    public void handleCurrenciesFamily(LogCurrenciesFamily logCurrenciesFamily) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.currenciesFamilyAdapter.insert(logCurrenciesFamily);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one family_requests row. The 500-row limit applies only when clearFamilyRequests
     * runs.
     */
    @Override
    public void handleFamilyRequests(LogFamilyRequests logFamilyRequests) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.familyRequestsAdapter.insert(logFamilyRequests);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one sent_to_server_text row, binding all twelve parameters in a single statement
     * execution.
     */
    @Override
    public void handleSentToServerText(LogSentToServerText logSentToServerText) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.sentToServerTextAdapter.insert(logSentToServerText);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one log_sms_service row through its adapter inside a transaction.
     */
    @Override
    public void handleSmsService(LogSmsService logSmsService) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.smsServiceLogAdapter.insert(logSmsService);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one log_transaction_history_change row, and the table is trimmed separately.
     */
    @Override
    public void handleTransactionHistoryChange(LogTransactionHistoryChange logTransactionHistoryChange) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.transactionHistoryChangeAdapter.insert(logTransactionHistoryChange);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one request_log row, replacing any stored row it conflicts with.
     */
    @Override
    public void handleRequestLog(RequestLog requestLog) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.requestLogAdapter.insert(requestLog);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts a single pair into user_definitions_pair, the same table handleLogList fills in
     * bulk.
     */
    @Override
    public void handleUserDefinitions(UserDefinitionsPair userDefinitionsPair) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.userDefinitionsPairAdapter.insert(userDefinitionsPair);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one number into user_short_phone_numbers_list. handleBatch does the same for a whole
     * list.
     */
    @Override
    public void handleShortPhoneNumber(UserShortPhoneNumber userShortPhoneNumber) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.userShortPhoneNumberAdapter.insert(userShortPhoneNumber);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Unlike the handle methods, this skips assertNotSuspendingTransaction. The inherited dispatch
     * runs between begin and end, so any transactions it opens through this DAO nest inside this
     * one and become permanent only when this outer one commits.
     */
    @Override
    public void dispatchList(List list) {
        this.database.beginTransaction();
        try {
            // If super throws, setTransactionSuccessful is never reached and endTransaction rolls
            // back everything the superclass wrote in this call.
            super.dispatchList(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited accounts-change dispatch so that all of its database work forms one
     * transaction.
     */
    @Override
    public void dispatchAccountsChange(LogAccountsChange logAccountsChange) {
        this.database.beginTransaction();
        try {
            super.dispatchAccountsChange(logAccountsChange);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void dispatchCurrenciesChanges(LogCurrenciesChanges logCurrenciesChanges) {
        this.database.beginTransaction();
        try {
            super.dispatchCurrenciesChanges(logCurrenciesChanges);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited currencies-data dispatch in a transaction that rolls back on any
     * exception.
     */
    @Override
    public void dispatchCurrenciesData(LogCurrenciesData logCurrenciesData) {
        this.database.beginTransaction();
        try {
            super.dispatchCurrenciesData(logCurrenciesData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited currencies-family dispatch. Any nested transaction it opens here ends
     * inside this one.
     */
    @Override
    public void dispatchCurrenciesFamily(LogCurrenciesFamily logCurrenciesFamily) {
        this.database.beginTransaction();
        try {
            super.dispatchCurrenciesFamily(logCurrenciesFamily);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited family-requests dispatch, so its writes commit together or not at all.
     */
    @Override
    public void dispatchFamilyRequests(LogFamilyRequests logFamilyRequests) {
        this.database.beginTransaction();
        try {
            super.dispatchFamilyRequests(logFamilyRequests);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited dispatch for sent texts in one transaction.
     */
    @Override
    public void dispatchSentToServerText(LogSentToServerText logSentToServerText) {
        this.database.beginTransaction();
        try {
            super.dispatchSentToServerText(logSentToServerText);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited transaction-history dispatch, committing only on normal return.
     */
    @Override
    public void dispatchTransactionHistoryChange(LogTransactionHistoryChange logTransactionHistoryChange) {
        this.database.beginTransaction();
        try {
            super.dispatchTransactionHistoryChange(logTransactionHistoryChange);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited request-log dispatch, so any write and trim it performs through this DAO
     * succeed or fail as one unit.
     */
    @Override
    public void dispatchRequestLog(RequestLog requestLog) {
        this.database.beginTransaction();
        try {
            super.dispatchRequestLog(requestLog);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts the whole list into original_text through originalTextAdapter, each element cast to
     * LogOriginalText. Every row commits together or none does.
     */
    @Override
    public void handleLogBatch(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.originalTextAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts a list of UserShortPhoneNumber into user_short_phone_numbers_list in one
     * transaction, so a failure partway through leaves no new numbers.
     */
    @Override
    public void handleBatch(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.userShortPhoneNumberAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Trims accounts_change_log by its oldest timestamp once the table holds more than 300 rows.
     */
    @Override
    public void clearAccountsChanges() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOldAccountsChangeLogStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOldAccountsChangeLogStatement.release(acquire);
        }
    }

    /**
     * Trims currencies_changes once it exceeds 50 rows, with the statement released in the outer
     * finally.
     */
    @Override
    public void clearCurrenciesChanges() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOldCurrenciesChangesStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOldCurrenciesChangesStatement.release(acquire);
        }
    }

    /**
     * Trims currencies_data once it exceeds 50 rows. Each call removes only the rows sharing the
     * oldest time.
     */
    @Override
    public void clearCurrenciesData() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOldCurrenciesDataStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOldCurrenciesDataStatement.release(acquire);
        }
    }

    // The converters are reached through TypeConverters2's static methods, so none are handed in.
    public static List<Class<?>> getRequiredConverters() {
        // The returned list is immutable, so callers cannot register converters through it.
        return Collections.emptyList();
    }
}
