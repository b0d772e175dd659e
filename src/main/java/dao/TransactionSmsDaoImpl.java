/*
 * Maps transactions, their periodic and scheduled forms, recognized SMS tips and SMS senders to
 * flat SQLite rows, and back. Writes go through entity adapters built in the constructor. Their
 * SQL is generated from the column arrays, and their values come from transactionValues and
 * periodicValues in the same order. Reads run SQL through queryList, queryOne or queryLong, and a
 * RowReader turns each row into an object, rebuilding nested objects from prefixed column groups.
 * Every write runs inside a database transaction through run or execute. Observers get LiveData or
 * Flow that run their query again when the named table changes.
 */
package dao;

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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import app.dao.DaoSupport;
import app.dao.TransactionSmsDao;
import app.dao.TypeConverters2;
import app.model.Money;
import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.Instant;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.MessageSender;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.PeriodicTransaction;
import su.fentelin.paymaster.model.RecognizedSmsTips;
import su.fentelin.paymaster.model.TimeExecute;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionCreateType;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.separator.SeparatorInfo;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;
import tag.Tag2;

/**
 * Room implementation of TransactionSmsDao over TransactionTable, PeriodicTransaction,
 * time_execute, RecognizedSmsTips and SmsAddress. In the periodic and time-execute records the
 * transaction columns carry the "transaction_" prefix; time_execute rows point at their periodic
 * transaction through taskId.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class TransactionSmsDaoImpl extends TransactionSmsDao {
  // This order is the bind order. columnList, assignments and bindAll pair columns with values by
  // position, so transactionValues must add exactly one value per entry, in the same sequence. The
  // groups are: 16 plain columns, 4 create-type flags, 17 each for account and transfer, 13 for
  // category, 7 for each of five tags, 3 for the transfer pair, 8 for currency data and 4 for the
  // separator. That is 117 in all.
  private static final String[] TRANSACTION_COLUMNS = {"id","amount","date","comment","type","project","createdAt","editedAt","exceeded_budget","member_id","receiver_id","source_text","timezone","str_date","children_count","image_title","create_type_periodic","create_type_sms","create_type_voice","create_type_googlePay","account_id","account_title","account_balance","account_currencyCode","account_orderIndex","account_member_id","account_overdraft","account_account_type","account_empty","account_show_balance_in_default_currency","account_image_title","account_initial_balance","account_initial_balance_date","account_current_balance","account_comment","account_image","account_color","transfer_id","transfer_title","transfer_balance","transfer_currencyCode","transfer_orderIndex","transfer_member_id","transfer_overdraft","transfer_account_type","transfer_empty","transfer_show_balance_in_default_currency","transfer_image_title","transfer_initial_balance","transfer_initial_balance_date","transfer_current_balance","transfer_comment","transfer_image","transfer_color","category_id","category_title","category_type","category_orderIndex","category_memberId","category_originalId","category_external","category_importProject","category_showChildren","category_parentId","category_indelible","category_image","category_color","tag_id","tag_title","tag_order_index","tag_tag_list_item_type","tag_parent","tag_image","tag_color","tag2_id","tag2_title","tag2_order_index","tag2_tag_list_item_type","tag2_parent","tag2_image","tag2_color","tag3_id","tag3_title","tag3_order_index","tag3_tag_list_item_type","tag3_parent","tag3_image","tag3_color","tag4_id","tag4_title","tag4_order_index","tag4_tag_list_item_type","tag4_parent","tag4_image","tag4_color","tag5_id","tag5_title","tag5_order_index","tag5_tag_list_item_type","tag5_parent","tag5_image","tag5_color","transfer_currency_baseCode","transfer_currency_quoteCode","transfer_currency_price","price","reversed","account_currency_baseCode","account_currency_quoteCode","account_currency_price","transaction_currency_baseCode","transaction_currency_quoteCode","transaction_currency_price","separator_separatorState","separator_period","separator_incomes","separator_expenses"};

  // Filled once by the static block below: six periodic columns, then every transaction column
  // with the transaction_ prefix, then seven separatorInfo columns. That makes 6 + 117 + 7 = 130
  // columns, the count periodicValues must produce.
  private static final String[] PERIODIC_COLUMNS;

  static {
    // These six must stay in the order periodicValues adds them: id, period, month, days,
    // biweekStart, order index.
    final List<String> _columns = new ArrayList<String>(Arrays.asList("id", "period", "month", "days", "biweekStart", "order_index"));
    for (String _column : TRANSACTION_COLUMNS) {
      _columns.add("transaction_" + _column);
    }
    // These trailing seven match the SeparatorInfo values that periodicValues adds last. They must
    // match the table's column names exactly, because PERIODIC_READER looks them up by name.
    _columns.addAll(Arrays.asList("separatorInfo_name", "separatorInfo_showIncomes", "separatorInfo_showExpences", "separatorInfo_incomes", "separatorInfo_expences", "separatorInfo_code", "separatorInfo_listType"));
    PERIODIC_COLUMNS = _columns.toArray(new String[0]);
  }

  // Shared by every adapter, statement and query below. The LiveData and Flow results also take
  // their invalidation tracking from it.
  private final RoomDatabase __db;

  // Each adapter compiles its SQL from createQuery once and binds one entity per execution. The
  // public methods call them inside run, so a batch commits or rolls back as a whole.
  private final EntityInsertionAdapter<Transaction> __insertionAdapterOfTransaction;

  private final EntityInsertionAdapter<PeriodicTransaction> __insertionAdapterOfPeriodicTransaction;

  private final EntityInsertionAdapter<RecognizedSmsTips> __insertionAdapterOfRecognizedSmsTips;

  private final EntityInsertionAdapter<MessageSender> __insertionAdapterOfMessageSender;

  // The deletion adapters bind only the id. The update adapters use the same base class with an
  // UPDATE statement instead.
  private final EntityDeletionOrUpdateAdapter<Transaction> __deletionAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<PeriodicTransaction> __deletionAdapterOfPeriodicTransaction;

  private final EntityDeletionOrUpdateAdapter<TimeExecute> __deletionAdapterOfTimeExecute;

  private final EntityDeletionOrUpdateAdapter<Transaction> __updateAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<PeriodicTransaction> __updateAdapterOfPeriodicTransaction;

  // Fixed statements without arguments. SharedSQLiteStatement hands out its compiled copy, and
  // execute(SharedSQLiteStatement) gives it back after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTransactions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPeriodicTransactions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTimeExecutes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSmsTips;

  private final SharedSQLiteStatement __preparedStmtOfClearMessageSenders;

  public TransactionSmsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Transaction>(__db) {
      @Override
      protected String createQuery() {
        // Both the column names and the placeholders come from TRANSACTION_COLUMNS. Adding a
        // column there changes this SQL, and transactionValues must add a matching value.
        return "INSERT OR REPLACE INTO `TransactionTable` (" + columnList(TRANSACTION_COLUMNS) + ") VALUES (" + DaoSupport.placeholders(TRANSACTION_COLUMNS.length) + ")";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Transaction entity) {
        // Binds from parameter 1 upward, one value per column. If transactionValues and
        // TRANSACTION_COLUMNS differ in length, values land in the wrong columns.
        bindAll(statement, 1, transactionValues(entity));
      }
    };
    this.__insertionAdapterOfPeriodicTransaction = new EntityInsertionAdapter<PeriodicTransaction>(__db) {
      @Override
      protected String createQuery() {
        // Uses the same scheme over PERIODIC_COLUMNS, where the embedded transaction's columns
        // carry the transaction_ prefix.
        return "INSERT OR REPLACE INTO `PeriodicTransaction` (" + columnList(PERIODIC_COLUMNS) + ") VALUES (" + DaoSupport.placeholders(PERIODIC_COLUMNS.length) + ")";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PeriodicTransaction entity) {
        bindAll(statement, 1, periodicValues(entity));
      }
    };
    this.__insertionAdapterOfRecognizedSmsTips = new EntityInsertionAdapter<RecognizedSmsTips>(__db) {
      @Override
      protected String createQuery() {
        // Fourteen columns in a fixed list, not generated. The values in bind must follow the same
        // order, with createType, createdAt and messageState converted first.
        return "INSERT OR REPLACE INTO `RecognizedSmsTips` (`transactionId`,`account`,`category`,`date`,`amount`,`code`,`textSms`,`createType`,`pkg`,`from`,`title`,`createdAt`,`messageState`,`wordException`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RecognizedSmsTips entity) {
        bindAll(statement, 1, Arrays.asList(entity.transactionId, entity.account, entity.category, entity.date,
            entity.amount, entity.code, entity.textSms, TypeConverters2.createTypeToString(entity.createType),
            entity.pkg, entity.from, entity.title, TypeConverters2.dateToLong(entity.createdAt),
            TypeConverters2.messageStateToString(entity.messageState), entity.wordException));
      }
    };
    this.__insertionAdapterOfMessageSender = new EntityInsertionAdapter<MessageSender>(__db) {
      @Override
      protected String createQuery() {
        // whiteList is stored as one joined string, and MESSAGE_SENDER_READER splits it again with
        // stringToList.
        return "INSERT OR REPLACE INTO `SmsAddress` (`address`,`accountId`,`type`,`isFromServer`,`isActive`,`whiteList`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MessageSender entity) {
        bindAll(statement, 1, Arrays.asList(entity.getAddress(), entity.getAccountId(),
            TypeConverters2.senderTypeToString(entity.getType()), entity.isFromServer(), entity.isActive(),
            TypeConverters2.joinList(entity.getWhiteList())));
      }
    };
    // Deletion matches by id only, so the stored row is removed even if the entity's other fields
    // differ from it.
    this.__deletionAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `TransactionTable` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Transaction entity) {
        // bindValue binds a null id as NULL. In SQL, id = NULL matches nothing, so such an entity
        // deletes no row.
        bindValue(statement, 1, entity.getId());
      }
    };
    this.__deletionAdapterOfPeriodicTransaction = new EntityDeletionOrUpdateAdapter<PeriodicTransaction>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PeriodicTransaction` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PeriodicTransaction entity) {
        bindValue(statement, 1, entity.getId());
      }
    };
    this.__deletionAdapterOfTimeExecute = new EntityDeletionOrUpdateAdapter<TimeExecute>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `time_execute` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TimeExecute entity) {
        // The id is bound directly with bindLong, not through bindValue.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      @Override
      protected String createQuery() {
        // Assigns every column, id included, then matches id again in the WHERE clause. OR ABORT
        // stops this statement on a constraint conflict.
        return "UPDATE OR ABORT `TransactionTable` SET " + assignments(TRANSACTION_COLUMNS) + " WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Transaction entity) {
        bindAll(statement, 1, transactionValues(entity));
        // Parameters 1 to 117 take the row's values. The WHERE id is the next parameter, 118,
        // which is why this bind starts at the column count plus one.
        bindValue(statement, TRANSACTION_COLUMNS.length + 1, entity.getId());
      }
    };
    this.__updateAdapterOfPeriodicTransaction = new EntityDeletionOrUpdateAdapter<PeriodicTransaction>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PeriodicTransaction` SET " + assignments(PERIODIC_COLUMNS) + " WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PeriodicTransaction entity) {
        bindAll(statement, 1, periodicValues(entity));
        // With 130 assigned columns, the WHERE id here is parameter 131.
        bindValue(statement, PERIODIC_COLUMNS.length + 1, entity.getId());
      }
    };
    // Whole-table deletes, used one at a time or grouped together in deleteAll.
    this.__preparedStmtOfDeleteAllTransactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TransactionTable";
      }
    };
    this.__preparedStmtOfDeleteAllPeriodicTransactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PeriodicTransaction";
      }
    };
    this.__preparedStmtOfDeleteAllTimeExecutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM time_execute";
      }
    };
    this.__preparedStmtOfDeleteAllSmsTips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM RecognizedSmsTips";
      }
    };
    this.__preparedStmtOfClearMessageSenders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SmsAddress";
      }
    };
  }

  // Returns no converter classes, because the conversions here call TypeConverters2 directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Turns the row under the cursor into one object. It must not move the cursor, because readAll
  // does the moving.
  private interface RowReader<T> {
    T read(Cursor cursor);
  }

  // Example: {"id","amount"} gives `id`,`amount`. Each name is backquoted so it is read as an
  // identifier.
  private static String columnList(String[] columns) {
    final StringBuilder _builder = new StringBuilder();
    for (int i = 0; i < columns.length; i++) {
      _builder.append(i == 0 ? "`" : ",`").append(columns[i]).append('`');
    }
    return _builder.toString();
  }

  // Example: {"id","amount"} gives `id` = ?,`amount` = ?. Its placeholders are bound in column
  // order.
  private static String assignments(String[] columns) {
    final StringBuilder _builder = new StringBuilder();
    for (int i = 0; i < columns.length; i++) {
      _builder.append(i == 0 ? "`" : ",`").append(columns[i]).append("` = ?");
    }
    return _builder.toString();
  }

  // Maps Java values onto SQLite storage. Null becomes NULL, a Boolean becomes 1 or 0, and any
  // other Number, BigDecimal included, is bound as its longValue. Everything else, such as a
  // String or enum, is bound as its toString text.
  private static void bindValue(SupportSQLiteProgram statement, int index, Object value) {
    if (value == null) {
      statement.bindNull(index);
    } else if (value instanceof Boolean) {
      statement.bindLong(index, (Boolean) value ? 1L : 0L);
    } else if (value instanceof Number) {
      statement.bindLong(index, ((Number) value).longValue());
    } else {
      statement.bindString(index, value.toString());
    }
  }

  // Binds the values to consecutive parameters, starting at start. Every caller here passes 1.
  private static void bindAll(SupportSQLiteProgram statement, int start, List<?> values) {
    for (int i = 0; i < values.size(); i++) {
      bindValue(statement, start + i, values.get(i));
    }
  }

  // A null icon gives null for the image column here, and the callers give null for the color.
  // readIcon then finds both NULL and returns no icon.
  private static String image(Icon2 icon) {
    return icon == null ? null : TypeConverters2.iconImageToString(icon.image);
  }

  // Money is stored as text through moneyToString, and readAccount turns it back with
  // stringToMoney.
  private static String money(Money money) {
    return money == null ? null : TypeConverters2.moneyToString(money);
  }

  // Adds 17 values in ACCOUNT_FIELDS order. A missing account adds 17 NULLs, so the groups after
  // it keep their positions, and readAccount reads the group back as null.
  private static void addAccount(List<Object> values, Account account) {
    if (account == null) {
      values.addAll(Collections.nCopies(17, null));
      return;
    }
    values.addAll(Arrays.asList(account.getId(), account.getTitle(), account.getBalance(), account.getCurrencyCode(),
        account.getOrderIndex(), account.getMemberId(), account.getOverdraft(),
        TypeConverters2.accountTypeToString(account.getAccountType()), account.isEmpty(),
        account.isShowBalanceInDefaultCurrency(), account.getImageTitle(), money(account.getInitialBalance()),
        TypeConverters2.instantToLong(account.getInitialBalanceDate()), money(account.getCurrentBalance()),
        account.getComment(), image(account.getIcon()), account.getIcon() == null ? null : account.getIcon().color));
  }

  // Adds 13 values in CATEGORY_FIELDS order, or 13 NULLs when there is no category. readCategory
  // reads all-NULL as no category.
  private static void addCategory(List<Object> values, Category category) {
    if (category == null) {
      values.addAll(Collections.nCopies(13, null));
      return;
    }
    values.addAll(Arrays.asList(category.getId(), category.getTitle(),
        TypeConverters2.categoryTypeToString(category.getType()), category.getOrderIndex(), category.getMemberId(),
        category.getOriginalId(), category.isExternal(), category.isImportProject(), category.isShowChildren(),
        category.getParentId(), category.isIndelible(), image(category.getIcon()),
        category.getIcon() == null ? null : category.getIcon().color));
  }

  // Adds seven values in TAG_FIELDS order, or seven NULLs. It is called once for each of the five
  // tag slots.
  private static void addTag(List<Object> values, Tag2 tag) {
    if (tag == null) {
      values.addAll(Collections.nCopies(7, null));
      return;
    }
    values.addAll(Arrays.asList(tag.getId(), tag.getTitle(), tag.getOrderIndex(),
        TypeConverters2.accountTypeToString(tag.getTagListItemType()), tag.getParent(), image(tag.getIcon()),
        tag.getIcon() == null ? null : tag.getIcon().color));
  }

  // Adds base code, quote code and price, or three NULLs. It serves the transfer pair and both
  // pairs inside the currency data.
  private static void addPair(List<Object> values, CurrencyPair pair) {
    if (pair == null) {
      values.addAll(Collections.nCopies(3, null));
      return;
    }
    values.addAll(Arrays.asList(pair.getBaseCode(), pair.getQuoteCode(), pair.getPrice()));
  }

  /** Values in the order of TRANSACTION_COLUMNS. */
  private static List<Object> transactionValues(Transaction entity) {
    // Sized for the full column count. A null entity gives 117 NULLs, which the periodic row then
    // stores where the embedded transaction would be.
    final List<Object> _values = new ArrayList<Object>(TRANSACTION_COLUMNS.length);
    if (entity == null) {
      _values.addAll(Collections.nCopies(TRANSACTION_COLUMNS.length, null));
      return _values;
    }
    _values.addAll(Arrays.asList(entity.getId(), entity.getAmount(), entity.getDate(), entity.getComment(),
        TypeConverters2.transactionTypeToString(entity.getType()), entity.isProject(), entity.getCreatedAt(),
        entity.getEditedAt(), entity.isExceededBudget(), entity.getMemberId(), entity.getReceiverId(),
        entity.getSourceText(), entity.getTimezone(), entity.getStrDate(), entity.getChildrenCount(),
        entity.getImageTitle()));
    // The four create-type flags go in as Booleans, which bindValue turns into 1 or 0. The
    // create_type_periodic = 1 and create_type_sms = 1 filters and the mask sum in
    // countTransactionsByTypeAndDate rely on that encoding.
    final TransactionCreateType _createType = entity.getTransactionCreateType();
    if (_createType == null) {
      _values.addAll(Collections.nCopies(4, null));
    } else {
      _values.addAll(Arrays.asList(_createType.periodic, _createType.sms, _createType.voice, _createType.googlePay));
    }
    addAccount(_values, entity.getAccount());
    addAccount(_values, entity.getTransferAccount());
    addCategory(_values, entity.getCategory());
    addTag(_values, entity.getTag());
    addTag(_values, entity.getTag2());
    addTag(_values, entity.getTag3());
    addTag(_values, entity.getTag4());
    addTag(_values, entity.getTag5());
    addPair(_values, entity.getTransferCurrencyPair());
    // Currency data spans eight columns: price, reversed, the account pair, then the transaction
    // pair. Without currency data, all eight are NULL.
    final CurrencyData _currency = entity.getCurrencyData();
    if (_currency == null) {
      _values.addAll(Collections.nCopies(8, null));
    } else {
      _values.add(_currency.getPrice());
      _values.add(_currency.isReversed());
      addPair(_values, _currency.getAccountCurrency());
      addPair(_values, _currency.getTransactionCurrency());
    }
    // The period is written with periodToString. The period queries convert their argument with
    // the same function, so both sides compare the same text.
    final TransactionSeparator _separator = entity.getSeparator();
    if (_separator == null) {
      _values.addAll(Collections.nCopies(4, null));
    } else {
      _values.addAll(Arrays.asList(TypeConverters2.transactionSeparatorStateToString(_separator.separatorState),
          TypeConverters2.periodToString(_separator.period), TypeConverters2.decimalToString(_separator.incomes),
          TypeConverters2.decimalToString(_separator.expenses)));
    }
    return _values;
  }

  /** Values in the order of PERIODIC_COLUMNS. */
  private static List<Object> periodicValues(PeriodicTransaction entity) {
    final List<Object> _values = new ArrayList<Object>(PERIODIC_COLUMNS.length);
    // These must follow the first six PERIODIC_COLUMNS. biweekStart is read as a field; the others
    // come through getters.
    _values.addAll(Arrays.asList(entity.getId(), TypeConverters2.periodToString(entity.getPeriod()),
        entity.getMonth(), entity.getDays(), entity.biweekStart, entity.getOrder()));
    // The embedded transaction's 117 values fill the transaction_ columns. A null transaction
    // still adds 117 NULLs, so separatorInfo stays at the end.
    _values.addAll(transactionValues(entity.getTransaction()));
    final SeparatorInfo _info = entity.getSeparatorInfo();
    if (_info == null) {
      _values.addAll(Collections.nCopies(7, null));
    } else {
      // The seven SeparatorInfo values in column order. PERIODIC_READER reads the two show flags
      // back as numbers and compares them with zero.
      _values.addAll(Arrays.asList(_info.getName(), _info.getShowIncomes(), _info.getShowExpences(),
          _info.getIncomes(), _info.getExpences(), _info.getCode(),
          TypeConverters2.separatorListItemTypeToString(_info.getListType())));
    }
    return _values;
  }

  // Looks the column up by name, so a column missing from the result throws. A NULL cell comes
  // back as null.
  private static String string(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  // Reads the cell without a NULL check, unlike string.
  private static long getLong(Cursor cursor, String column) {
    return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  // Reads a TransactionTable row, whose columns have no prefix.
  private static final RowReader<Transaction> TRANSACTION_READER = new RowReader<Transaction>() {
    @Override
    public Transaction read(Cursor cursor) {
      return readTransaction(cursor, "");
    }
  };

  private static final RowReader<PeriodicTransaction> PERIODIC_READER = new RowReader<PeriodicTransaction>() {
    @Override
    public PeriodicTransaction read(Cursor cursor) {
      // biweekStart may be NULL, so its index is fetched once and checked with isNull before
      // reading. The other numbers use getLong directly.
      final int _biweekStart = CursorUtil.getColumnIndexOrThrow(cursor, "biweekStart");
      // The two separatorInfo flags are stored as numbers; any non-zero value reads as true.
      final SeparatorInfo _info = new SeparatorInfo(string(cursor, "separatorInfo_name"),
          getLong(cursor, "separatorInfo_showIncomes") != 0, getLong(cursor, "separatorInfo_showExpences") != 0,
          string(cursor, "separatorInfo_incomes"), string(cursor, "separatorInfo_expences"),
          string(cursor, "separatorInfo_code"),
          TypeConverters2.stringToAccountType(string(cursor, "separatorInfo_listType")));
      // The nested transaction is read from the transaction_ columns of the same row. The stored
      // long ids and counts are narrowed to int.
      return new PeriodicTransaction((int) getLong(cursor, "id"), readTransaction(cursor, "transaction_"),
          TypeConverters2.periodFromString(string(cursor, "period")), (int) getLong(cursor, "days"),
          (int) getLong(cursor, "month"), cursor.isNull(_biweekStart) ? null : cursor.getLong(_biweekStart),
          getLong(cursor, "order_index"), _info);
    }
  };

  private static final RowReader<TimeExecute> TIME_EXECUTE_READER = new RowReader<TimeExecute>() {
    @Override
    public TimeExecute read(Cursor cursor) {
      // id and taskId are narrowed to int; time stays a long. getAllTimeExecutes sorts on time.
      return new TimeExecute((int) getLong(cursor, "id"), (int) getLong(cursor, "taskId"), getLong(cursor, "time"));
    }
  };

  private static final RowReader<RecognizedSmsTips> SMS_TIPS_READER = new RowReader<RecognizedSmsTips>() {
    @Override
    public RecognizedSmsTips read(Cursor cursor) {
      // createdAt may be NULL, so it is checked first and then converted by longToDate. The SQL
      // date filters divide this column by 1000, treating it as milliseconds.
      final int _createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      return new RecognizedSmsTips(string(cursor, "transactionId"), string(cursor, "account"),
          string(cursor, "category"), string(cursor, "date"), string(cursor, "amount"), string(cursor, "code"),
          string(cursor, "textSms"), TypeConverters2.createTypeFromString(string(cursor, "createType")),
          string(cursor, "pkg"), string(cursor, "from"), string(cursor, "title"),
          TypeConverters2.longToDate(cursor.isNull(_createdAt) ? null : cursor.getLong(_createdAt)),
          TypeConverters2.messageStateFromString(string(cursor, "messageState")), string(cursor, "wordException"));
    }
  };

  private static final RowReader<MessageSender> MESSAGE_SENDER_READER = new RowReader<MessageSender>() {
    @Override
    public MessageSender read(Cursor cursor) {
      // whiteList is split back into a list from the joined text that the insertion adapter wrote.
      // The two flags are true for any non-zero value.
      return new MessageSender(string(cursor, "address"), string(cursor, "accountId"),
          TypeConverters2.senderTypeFromString(string(cursor, "type")), getLong(cursor, "isFromServer") != 0,
          getLong(cursor, "isActive") != 0, (List) TypeConverters2.stringToList(string(cursor, "whiteList")));
    }
  };

  // Reads only the first column, for single-column selects such as the owner names and the SMS
  // text by id.
  private static final RowReader<String> STRING_READER = new RowReader<String>() {
    @Override
    public String read(Cursor cursor) {
      return cursor.isNull(0) ? null : cursor.getString(0);
    }
  };

  private static int getInt(Cursor cursor, String column) {
    return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  // Any non-zero number counts as true, matching the 1 and 0 that bindValue writes for Booleans.
  private static boolean flag(Cursor cursor, String column) {
    return getInt(cursor, column) != 0;
  }

  /** True when every column of the group is NULL: Room's test for an embedded object that is absent. */
  private static boolean allNull(Cursor cursor, String prefix, String... columns) {
    for (String _column : columns) {
      if (!cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, prefix + _column))) {
        return false;
      }
    }
    return true;
  }

  // Column suffixes of each nested group, added after its prefix. allNull checks all of them to
  // decide whether the nested object exists, so they must name the same columns as the groups in
  // TRANSACTION_COLUMNS.
  private static final String[] ACCOUNT_FIELDS = {"id", "title", "balance", "currencyCode", "orderIndex", "member_id", "overdraft", "account_type", "empty", "show_balance_in_default_currency", "image_title", "initial_balance", "initial_balance_date", "current_balance", "comment", "image", "color"};

  private static final String[] CATEGORY_FIELDS = {"id", "title", "type", "orderIndex", "memberId", "originalId", "external", "importProject", "showChildren", "parentId", "indelible", "image", "color"};

  private static final String[] TAG_FIELDS = {"id", "title", "order_index", "tag_list_item_type", "parent", "image", "color"};

  private static final String[] PAIR_FIELDS = {"baseCode", "quoteCode", "price"};

  // An icon exists when either image or color is filled. It is then built even if the other one is
  // NULL.
  private static Icon2 readIcon(Cursor cursor, String prefix) {
    return allNull(cursor, prefix, "image", "color") ? null
        : new Icon2(TypeConverters2.stringToIconImage(string(cursor, prefix + "image")), string(cursor, prefix + "color"));
  }

  // Returns null only when all four flags are NULL, which is what transactionValues writes for a
  // missing create type.
  private static TransactionCreateType readCreateType(Cursor cursor, String prefix) {
    return allNull(cursor, prefix, "periodic", "sms", "voice", "googlePay") ? null
        : new TransactionCreateType(flag(cursor, prefix + "periodic"), flag(cursor, prefix + "sms"), flag(cursor, prefix + "voice"), flag(cursor, prefix + "googlePay"));
  }

  // addAccount writes NULL to every column for a missing account, so an all-NULL group reads back
  // as no account. If even one column is filled, the whole account is rebuilt.
  private static Account readAccount(Cursor cursor, String prefix) {
    if (allNull(cursor, prefix, ACCOUNT_FIELDS)) {
      return null;
    }
    final SeparatorListItemType _type = TypeConverters2.stringToAccountType(string(cursor, prefix + "account_type"));
    final Money _initialBalance = TypeConverters2.stringToMoney(string(cursor, prefix + "initial_balance"));
    // initial_balance_date may be NULL, so it is checked before getLong and then converted by
    // longToInstant.
    final int _date = CursorUtil.getColumnIndexOrThrow(cursor, prefix + "initial_balance_date");
    final Instant _initialBalanceDate = TypeConverters2.longToInstant(cursor.isNull(_date) ? null : cursor.getLong(_date));
    final Money _currentBalance = TypeConverters2.stringToMoney(string(cursor, prefix + "current_balance"));
    final Account _account = new Account(string(cursor, prefix + "id"), readIcon(cursor, prefix), string(cursor, prefix + "title"),
        string(cursor, prefix + "balance"), string(cursor, prefix + "currencyCode"), getInt(cursor, prefix + "orderIndex"),
        string(cursor, prefix + "member_id"), string(cursor, prefix + "overdraft"), _type,
        flag(cursor, prefix + "show_balance_in_default_currency"), string(cursor, prefix + "image_title"), _initialBalance,
        _initialBalanceDate, _currentBalance, string(cursor, prefix + "comment"));
    // The constructor call above takes no empty argument, so the flag is set afterwards.
    _account.setEmpty(flag(cursor, prefix + "empty"));
    return _account;
  }

  private static Category readCategory(Cursor cursor, String prefix) {
    if (allNull(cursor, prefix, CATEGORY_FIELDS)) {
      return null;
    }
    // The icon is read first, then the category is filled field by field through setters.
    final Icon2 _icon = readIcon(cursor, prefix);
    final Category _category = new Category();
    _category.setId(string(cursor, prefix + "id"));
    _category.setTitle(string(cursor, prefix + "title"));
    _category.setType(TypeConverters2.categoryTypeFromString(string(cursor, prefix + "type")));
    _category.setOrderIndex(getLong(cursor, prefix + "orderIndex"));
    _category.setMemberId(string(cursor, prefix + "memberId"));
    _category.setOriginalId(string(cursor, prefix + "originalId"));
    _category.setExternal(flag(cursor, prefix + "external"));
    _category.setImportProject(flag(cursor, prefix + "importProject"));
    _category.setShowChildren(flag(cursor, prefix + "showChildren"));
    _category.setParentId(string(cursor, prefix + "parentId"));
    _category.setIndelible(flag(cursor, prefix + "indelible"));
    _category.setIcon(_icon);
    return _category;
  }

  private static Tag2 readTag(Cursor cursor, String prefix) {
    if (allNull(cursor, prefix, TAG_FIELDS)) {
      return null;
    }
    final SeparatorListItemType _type = TypeConverters2.stringToAccountType(string(cursor, prefix + "tag_list_item_type"));
    return new Tag2(string(cursor, prefix + "id"), string(cursor, prefix + "title"), readIcon(cursor, prefix),
        getLong(cursor, prefix + "order_index"), _type, string(cursor, prefix + "parent"));
  }

  // Null when all three pair columns are NULL, as addPair writes for a missing pair.
  private static CurrencyPair readPair(Cursor cursor, String prefix) {
    if (allNull(cursor, prefix, PAIR_FIELDS)) {
      return null;
    }
    final CurrencyPair _pair = new CurrencyPair();
    _pair.setBaseCode(string(cursor, prefix + "baseCode"));
    _pair.setQuoteCode(string(cursor, prefix + "quoteCode"));
    _pair.setPrice(string(cursor, prefix + "price"));
    return _pair;
  }

  /** The currency data's price and reversed columns carry only the transaction's own prefix. */
  private static CurrencyData readCurrencyData(Cursor cursor, String prefix) {
    // Rebuilt when any of its eight columns is filled. A pair inside it whose three columns are
    // all NULL still comes back as null from readPair.
    if (allNull(cursor, prefix, "price", "reversed") && allNull(cursor, prefix + "account_currency_", PAIR_FIELDS)
        && allNull(cursor, prefix + "transaction_currency_", PAIR_FIELDS)) {
      return null;
    }
    final CurrencyPair _accountCurrency = readPair(cursor, prefix + "account_currency_");
    final CurrencyPair _transactionCurrency = readPair(cursor, prefix + "transaction_currency_");
    final CurrencyData _currency = new CurrencyData();
    _currency.setPrice(string(cursor, prefix + "price"));
    _currency.setReversed(flag(cursor, prefix + "reversed"));
    _currency.setAccountCurrency(_accountCurrency);
    _currency.setTransactionCurrency(_transactionCurrency);
    return _currency;
  }

  // A separator exists when any of its four columns is filled. incomes and expenses go back to
  // BigDecimal through decimalFromString, the reverse of the decimalToString used when writing.
  private static TransactionSeparator readSeparator(Cursor cursor, String prefix) {
    if (allNull(cursor, prefix, "separatorState", "period", "incomes", "expenses")) {
      return null;
    }
    final TransactionSeparatorState _state = TypeConverters2.transactionSeparatorStateFromString(string(cursor, prefix + "separatorState"));
    final Period _period = TypeConverters2.periodFromString(string(cursor, prefix + "period"));
    final BigDecimal _incomes = TypeConverters2.decimalFromString(string(cursor, prefix + "incomes"));
    return new TransactionSeparator(_state, _period, _incomes, TypeConverters2.decimalFromString(string(cursor, prefix + "expenses")));
  }

  /**
   * Reads one Transaction from the row under the cursor; prefix is "" for TransactionTable and
   * "transaction_" for the transaction embedded in PeriodicTransaction.
   */
  private static Transaction readTransaction(Cursor cursor, String prefix) {
    // The arguments follow the Transaction constructor, not TRANSACTION_COLUMNS. Each nested group
    // adds its own prefix to the transaction's prefix; for example, a periodic row's account
    // columns start with transaction_account_.
    return new Transaction(string(cursor, prefix + "id"), string(cursor, prefix + "amount"), getLong(cursor, prefix + "date"),
        string(cursor, prefix + "comment"), TypeConverters2.transactionTypeFromString(string(cursor, prefix + "type")),
        readCreateType(cursor, prefix + "create_type_"), flag(cursor, prefix + "project"), readAccount(cursor, prefix + "account_"),
        readAccount(cursor, prefix + "transfer_"), readCategory(cursor, prefix + "category_"), readTag(cursor, prefix + "tag_"),
        readTag(cursor, prefix + "tag2_"), readTag(cursor, prefix + "tag3_"), readTag(cursor, prefix + "tag4_"),
        readTag(cursor, prefix + "tag5_"), readCurrencyData(cursor, prefix), readPair(cursor, prefix + "transfer_currency_"),
        getLong(cursor, prefix + "createdAt"), getLong(cursor, prefix + "editedAt"), flag(cursor, prefix + "exceeded_budget"),
        string(cursor, prefix + "member_id"), string(cursor, prefix + "receiver_id"), string(cursor, prefix + "source_text"),
        string(cursor, prefix + "timezone"), readSeparator(cursor, prefix + "separator_"), string(cursor, prefix + "str_date"),
        getInt(cursor, prefix + "children_count"), string(cursor, prefix + "image_title"));
  }

  /** Arguments in order; an array or List among them is spread out, for IN (...) lists. */
  private static List<Object> args(Object... parts) {
    // Example: args(ids, 5, 10) with ids {"a","b"} gives [a, b, 5, 10]. That fills two IN
    // placeholders, then the two BETWEEN bounds.
    final List<Object> _args = new ArrayList<Object>();
    for (Object _part : parts) {
      if (_part instanceof Object[]) {
        _args.addAll(Arrays.asList((Object[]) _part));
      } else if (_part instanceof List) {
        _args.addAll((List) _part);
      } else {
        _args.add(_part);
      }
    }
    return _args;
  }

  private static int size(Object ids) {
    return ids instanceof Object[] ? ((Object[]) ids).length : ((List) ids).size();
  }

  // Acquires a pooled query with as many slots as there are arguments and binds them from index 1.
  // The caller must release it, as queryList and queryLong do.
  private static RoomSQLiteQuery acquire(String sql, List<Object> args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.size());
    bindAll(_statement, 1, args);
    return _statement;
  }

  // Reads from the cursor's current position onward. A fresh cursor starts before the first row,
  // so every row is read.
  private static <T> List<T> readAll(Cursor cursor, RowReader<T> reader) {
    final List<T> _result = new ArrayList<T>(cursor.getCount());
    while (cursor.moveToNext()) {
      _result.add(reader.read(cursor));
    }
    return _result;
  }

  private <T> List<T> queryList(RowReader<T> reader, String sql, List<Object> args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    // Room's check, made before each blocking query, that no suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // Runs without a cancellation signal. The rows are read in full before the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor, reader);
    } finally {
      // Closing and releasing in finally frees the cursor and returns the statement to Room's
      // pool, even when a reader throws.
      _cursor.close();
      _statement.release();
    }
  }

  private <T> T queryOne(RowReader<T> reader, String sql, List<Object> args) {
    final List<T> _result = queryList(reader, sql, args);
    // An empty result gives null. With several rows only the first is kept, so a query without
    // ORDER BY returns whichever matching row SQLite yields first.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private Long queryLong(String sql, List<Object> args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Gives null for an empty result or a NULL cell. COUNT(*) always yields a number, but MAX
      // over no rows yields one NULL, which becomes null here.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Integer queryInt(String sql, List<Object> args) {
    // Narrows the value to int; a null from queryLong stays null.
    final Long _value = queryLong(sql, args);
    return _value == null ? null : _value.intValue();
  }

  // The same bound statement runs on every call, so it cannot be released after the first one.
  // finalize releases it once the LiveData or Flow holding this callable is garbage-collected.
  private <T> Callable<List<T>> listCallable(final RowReader<T> reader, final RoomSQLiteQuery statement) {
    return new Callable<List<T>>() {
      @Override
      public List<T> call() {
        // Room runs this on its own background executor each time the watched table changes.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          return readAll(_cursor, reader);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    };
  }

  private <T> Callable<T> oneCallable(final RowReader<T> reader, final RoomSQLiteQuery statement) {
    // Wraps the list callable, so the statement's lifetime stays tied to that inner callable.
    final Callable<List<T>> _list = listCallable(reader, statement);
    return new Callable<T>() {
      @Override
      public T call() throws Exception {
        final List<T> _result = _list.call();
        return _result.isEmpty() ? null : _result.get(0);
      }
    };
  }

  private <T> LiveData<List<T>> liveList(String table, RowReader<T> reader, String sql, List<Object> args) {
    // The table array names what to watch: a change there makes the LiveData run the query again.
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {table}, false, listCallable(reader, acquire(sql, args)));
  }

  // Compiles a fresh statement on each call, binds the arguments and runs it in its own
  // transaction. Returns the number of rows changed. Inside run, this transaction is nested within
  // the outer one.
  private int execute(String sql, List<Object> args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    bindAll(_stmt, 1, args);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Errors from closing are caught and dropped, so they cannot replace the update's result or
      // its exception.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  // Acquires the shared compiled statement and gives it back in the outer finally, even when the
  // transaction fails.
  private void execute(SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  // Wraps work in one transaction. setTransactionSuccessful is reached only if work returns
  // normally; if work throws, endTransaction rolls back everything it did.
  private void run(Runnable work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      work.run();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // TransactionTable

  @Override
  public void insertTransaction(final Transaction transaction) {
    // The insert runs inside run's transaction.
    run(() -> __insertionAdapterOfTransaction.insert(transaction));
  }

  @Override
  public void insertTransactionsList(final List transactions) {
    // The raw List is cast without a check. An element that is not a Transaction fails when the
    // adapter binds it.
    run(() -> __insertionAdapterOfTransaction.insert((List<Transaction>) transactions));
  }

  @Override
  public void updateTransaction(final Transaction transaction) {
    // Matches by id; no row changes when that id is not stored.
    run(() -> __updateAdapterOfTransaction.handle(transaction));
  }

  @Override
  public void deleteTransaction(final Transaction transaction) {
    run(() -> __deletionAdapterOfTransaction.handle(transaction));
  }

  @Override
  public void deleteTransactionsList(final List list) {
    // handleMultiple deletes each entity in turn, all within the one transaction.
    run(() -> __deletionAdapterOfTransaction.handleMultiple((List<Transaction>) list));
  }

  @Override
  public void deleteAllTransactions() {
    execute(__preparedStmtOfDeleteAllTransactions);
  }

  @Override
  public void deleteAll() {
    // The four clears run in one outer transaction, so either all four tables are emptied or none
    // are.
    run(() -> {
      execute(__preparedStmtOfDeleteAllTransactions);
      execute(__preparedStmtOfDeleteAllPeriodicTransactions);
      execute(__preparedStmtOfDeleteAllTimeExecutes);
      execute(__preparedStmtOfDeleteAllSmsTips);
    });
  }

  @Override
  public void deleteTransactionsByAccountId(String id) {
    // Matches both sides of a transfer, so transfers into the account are removed too.
    execute("DELETE FROM TransactionTable WHERE account_id = ? OR transfer_id = ?", args(id, id));
  }

  @Override
  public void deleteTransactionsWithName(String name) {
    // Matches on the stored account title, not on the id.
    execute("DELETE FROM TransactionTable WHERE account_title = ?", args(name));
  }

  @Override
  public void deleteTransactionsByIdList(String[] ids) {
    // placeholders gets ids.length and args spreads the array, so each id fills one slot.
    execute("DELETE FROM TransactionTable WHERE id IN (" + DaoSupport.placeholders(ids.length) + ")", args((Object) ids));
  }

  @Override
  public void deleteAutoTransactionsInPeriodic(String idAccount, long startDate, long endDate, String name) {
    // BETWEEN includes both ends, so rows dated exactly startDate or endDate match too. Only
    // periodic-created rows of that account with that exact comment are deleted.
    execute("DELETE FROM TransactionTable WHERE create_type_periodic = 1 AND account_id = ? AND date BETWEEN ? AND ? AND comment = ?",
        args(idAccount, startDate, endDate, name));
  }

  @Override
  public Integer countTransactions() {
    return queryInt("SELECT COUNT(*) FROM TransactionTable", args());
  }

  @Override
  public Integer countTransactionsByName(String name) {
    return queryInt("SELECT COUNT(*) FROM TransactionTable WHERE account_title = ?", args(name));
  }

  @Override
  public Integer countTransactionsByAccountId(String accountId) {
    return queryInt("SELECT COUNT(*) FROM TransactionTable WHERE account_id = ? OR transfer_id = ?", args(accountId, accountId));
  }

  @Override
  public long countTransactionsByPeriod(Period period) {
    // The Period is compared as text, written by the same converter that stored separator_period.
    return queryLong("SELECT COUNT(*) FROM TransactionTable WHERE separator_period = ?", args(TypeConverters2.periodToString(period)));
  }

  /** type is a TransactionCreateType mask: periodic 1, SMS 2, voice 4, Google Pay 8. */
  @Override
  public int countTransactionsByTypeAndDate(int type, Date startDate, Date endDate) {
    // Example: type 6 asks for SMS or voice. A row with only create_type_sms set sums to 2, and 2
    // & 6 = 2, so it counts. IFNULL makes a row with no create type sum to 0, so it never matches.
    return queryInt("SELECT COUNT(*) FROM TransactionTable WHERE ((IFNULL(create_type_periodic, 0) * 1 + IFNULL(create_type_sms, 0) * 2 + IFNULL(create_type_voice, 0) * 4 + IFNULL(create_type_googlePay, 0) * 8) & ?) != 0 AND date BETWEEN ? AND ?",
        args(type, TypeConverters2.dateToLong(startDate), TypeConverters2.dateToLong(endDate)));
  }

  @Override
  public List getAllTransactions() {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable", args());
  }

  @Override
  public List getAllTransactionsSorted() {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable ORDER BY date DESC", args());
  }

  @Override
  public Cursor getTransactionsCursor() {
    // Returns the raw cursor open, with no reader applied. The caller must close it.
    return __db.query(RoomSQLiteQuery.acquire("SELECT * FROM TransactionTable", 0));
  }

  @Override
  public Transaction getTransactionById(String id) {
    return queryOne(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE id = ?", args(id));
  }

  @Override
  public Transaction getLastTransaction() {
    return queryOne(TRANSACTION_READER, "SELECT * FROM TransactionTable ORDER BY date DESC LIMIT 1", args());
  }

  @Override
  public Long getLastTransactionDate(boolean hidden) {
    // hidden binds as 1 or 0 against project. The result is null when no row matches.
    return queryLong("SELECT MAX(date) FROM TransactionTable WHERE project = ?", args(hidden));
  }

  @Override
  public List getTransactionsByAccountId(String id) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE account_id = ? OR transfer_id = ? ORDER BY date DESC", args(id, id));
  }

  @Override
  public List getTransactionsByIdsInPeriod(String[] ids, long startDate, long endDate) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE account_id IN (" + DaoSupport.placeholders(ids.length) + ") AND date BETWEEN ? AND ? ORDER BY date DESC",
        args(ids, startDate, endDate));
  }

  @Override
  public List<Transaction> categoriesTransactions(List<String> contentIds) {
    // Each content id is compared with the title, color and image joined by ||. For example, Food,
    // red and cart give Foodredcart. If any of the three is NULL, the join is NULL and the row
    // never matches.
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE category_title || category_color || category_image IN (" + DaoSupport.placeholders(contentIds.size()) + ") ORDER BY date ASC",
        args(contentIds));
  }

  @Override
  public List getBotTransactionsInPeriod(long startDate, long endDate, String[] ids) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE create_type_sms = 1 AND date BETWEEN ? AND ? AND account_id IN (" + DaoSupport.placeholders(ids.length) + ") ORDER BY date DESC",
        args(startDate, endDate, ids));
  }

  @Override
  public List getTransactionsInPeriodByAccount(long startDate, long endDate, String accountId) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE date BETWEEN ? AND ? AND (account_id = ? OR transfer_id = ?) ORDER BY date DESC",
        args(startDate, endDate, accountId, accountId));
  }

  @Override
  public List getTransactionsInPeriod(boolean hidden, long startDate, long endDate) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE project = ? AND date BETWEEN ? AND ? ORDER BY date DESC",
        args(hidden, startDate, endDate));
  }

  @Override
  public List getTransactionsByPeriod(Period period) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE separator_period = ? ORDER BY date DESC", args(TypeConverters2.periodToString(period)));
  }

  @Override
  public Transaction getTransactionByPeriod(Period period, long date) {
    // The date must match the stored value exactly.
    return queryOne(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE separator_period = ? AND date = ? LIMIT 1", args(TypeConverters2.periodToString(period), date));
  }

  @Override
  public List selectTransactionsByCreatedDay(Date lastTime) {
    // Both sides are turned from milliseconds into local calendar days. For example, a lastTime at
    // 23:30 local matches rows created from 00:00 to 23:59 of that day, oldest first.
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE date(createdAt / 1000, 'unixepoch', 'localtime') = date(? / 1000, 'unixepoch', 'localtime') ORDER BY createdAt",
        args(TypeConverters2.dateToLong(lastTime)));
  }

  @Override
  public List getTransactionsByNameAndDate(String simpleFormatDate, long amount) {
    // Matches str_date values that begin with the given text; a % or _ inside it also acts as a
    // LIKE wildcard.
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE str_date LIKE ? || '%' AND amount = ?", args(simpleFormatDate, amount));
  }

  @Override
  public List getAllOwnerNames() {
    // DISTINCT with ORDER BY gives each title once, sorted by SQLite's default collation.
    return queryList(STRING_READER, "SELECT DISTINCT account_title FROM TransactionTable WHERE account_title IS NOT NULL ORDER BY account_title", args());
  }

  @Override
  public LiveData observeAllTransactions() {
    // Runs the full query again after every change to TransactionTable.
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable ORDER BY date DESC", args());
  }

  @Override
  public LiveData observeTransactions(boolean hidden) {
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE project = ? ORDER BY date DESC", args(hidden));
  }

  @Override
  public LiveData observeTransactionsInPeriod(boolean hidden, long startDate, long endDate) {
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE project = ? AND date BETWEEN ? AND ? ORDER BY date DESC",
        args(hidden, startDate, endDate));
  }

  @Override
  public LiveData observeTransactionsInPeriodByAccount(long startDate, long endDate, String accountId) {
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE date BETWEEN ? AND ? AND (account_id = ? OR transfer_id = ?) ORDER BY date DESC",
        args(startDate, endDate, accountId, accountId));
  }

  @Override
  public LiveData observeTransactionByAccountId(String id) {
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE account_id = ? OR transfer_id = ? ORDER BY date DESC", args(id, id));
  }

  @Override
  public LiveData observeTransactionsByName(String name) {
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE account_title = ? ORDER BY date DESC", args(name));
  }

  @Override
  public LiveData observeTransactionsByPeriod(Period period) {
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE separator_period = ? ORDER BY date DESC", args(TypeConverters2.periodToString(period)));
  }

  @Override
  public LiveData observeTransactionsByIds(String[] ids, int count) {
    // count binds as the LIMIT, in the slot after the last IN placeholder.
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE id IN (" + DaoSupport.placeholders(ids.length) + ") ORDER BY date DESC LIMIT ?",
        args(ids, count));
  }

  @Override
  public LiveData observeTransactionById(long id) {
    // Keeps the bound statement for the life of the LiveData, and delivers null when no row has
    // that id.
    return __db.getInvalidationTracker().createLiveData(new String[] {"TransactionTable"}, false,
        oneCallable(TRANSACTION_READER, acquire("SELECT * FROM TransactionTable WHERE id = ?", args(id))));
  }

  @Override
  public Flow getTransactionFlowById(long id) {
    // The flow runs the query when collected and again after each TransactionTable change,
    // emitting null while the row is absent.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TransactionTable"},
        oneCallable(TRANSACTION_READER, acquire("SELECT * FROM TransactionTable WHERE id = ?", args(id))));
  }

  @Override
  public void updateTransactionNote(String id, String description) {
    execute("UPDATE TransactionTable SET comment = ? WHERE id = ?", args(description, id));
  }

  @Override
  public void updateSeparatorState(TransactionSeparatorState separatorState, String id) {
    // Changes only the separator state column of the one row with that id.
    execute("UPDATE TransactionTable SET separator_separatorState = ? WHERE id = ?",
        args(TypeConverters2.transactionSeparatorStateToString(separatorState), id));
  }

  @Override
  public void updateSeparatorStateForPeriod(TransactionSeparatorState separatorState, Period separatorPeriod) {
    // Applies to every row whose separator period matches.
    execute("UPDATE TransactionTable SET separator_separatorState = ? WHERE separator_period = ?",
        args(TypeConverters2.transactionSeparatorStateToString(separatorState), TypeConverters2.periodToString(separatorPeriod)));
  }

  @Override
  public void updateTransactionHiddenStatusIdsList(List idsList, String status) {
    // status is bound as given, without the converter that updateSeparatorState uses, so it must
    // already be in the stored text form.
    execute("UPDATE TransactionTable SET separator_separatorState = ? WHERE id IN (" + DaoSupport.placeholders(idsList.size()) + ")", args(status, idsList));
  }

  @Override
  public void renameAccount(String oldName, String newName) {
    execute("UPDATE TransactionTable SET account_title = ? WHERE account_title = ?", args(newName, oldName));
  }

  @Override
  public void updateCategoryFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description) {
    // Touches only the category_ copy inside TransactionTable rows.
    // updateTransactionCategoryFields makes the same change in periodic rows.
    execute("UPDATE TransactionTable SET category_title = ?, category_image = ?, category_color = ? WHERE category_id = ?",
        args(category, TypeConverters2.iconImageToString(file_image_path), colorCategory, id));
  }

  @Override
  public void updateOwnerFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description) {
    // Updates the account_ copy inside transactions. iconCategory goes into account_image_title
    // and description into account_comment.
    execute("UPDATE TransactionTable SET account_title = ?, account_image = ?, account_color = ?, account_image_title = ?, account_comment = ? WHERE account_id = ?",
        args(accountName, TypeConverters2.iconImageToString(file_image_path), colorCategory, iconCategory, description, id));
  }

  @Override
  public void updateTransactionCategoryFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description) {
    // The same change for the category copy embedded in periodic rows, under the
    // transaction_category_ prefix.
    execute("UPDATE PeriodicTransaction SET transaction_category_title = ?, transaction_category_image = ?, transaction_category_color = ? WHERE transaction_category_id = ?",
        args(category, TypeConverters2.iconImageToString(file_image_path), colorCategory, id));
  }

  @Override
  public void updateTransactionAccountFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description) {
    execute("UPDATE PeriodicTransaction SET transaction_account_title = ?, transaction_account_image = ?, transaction_account_color = ?, transaction_account_image_title = ?, transaction_account_comment = ? WHERE transaction_account_id = ?",
        args(accountName, TypeConverters2.iconImageToString(file_image_path), colorCategory, iconCategory, description, id));
  }

  // Six assignments shared by the transfer updates. transferArgs supplies their values in the same
  // order.
  private static final String TRANSFER_FIELDS = "account_title = ?, account_image = ?, account_color = ?, transfer_title = ?, transfer_image = ?, transfer_color = ?";

  private static List<Object> transferArgs(String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor) {
    return args(sourceTitle, TypeConverters2.iconImageToString(sourceIcon), sourceColor,
        targetTitle, TypeConverters2.iconImageToString(targetIcon), targetColor);
  }

  @Override
  public void updateTransferFieldsBySource(String id, String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor) {
    // args spreads the six field values from the inner list, and id then fills the seventh
    // placeholder, in the WHERE clause.
    execute("UPDATE TransactionTable SET " + TRANSFER_FIELDS + " WHERE account_id = ?",
        args(transferArgs(sourceTitle, sourceIcon, sourceColor, targetTitle, targetIcon, targetColor), id));
  }

  @Override
  public void updateTransferFieldsByTarget(String id, String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor) {
    execute("UPDATE TransactionTable SET " + TRANSFER_FIELDS + " WHERE transfer_id = ?",
        args(transferArgs(sourceTitle, sourceIcon, sourceColor, targetTitle, targetIcon, targetColor), id));
  }

  @Override
  public void updateTransferFieldsWithNote(String id, String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor, String description) {
    // Here comment is the seventh placeholder and id the eighth.
    execute("UPDATE TransactionTable SET " + TRANSFER_FIELDS + ", comment = ? WHERE id = ?",
        args(transferArgs(sourceTitle, sourceIcon, sourceColor, targetTitle, targetIcon, targetColor), description, id));
  }

  // Builds the SQL from the table, a column prefix and a WHERE tail. For example, group category_
  // sets category_title, category_image and category_color where category_id = ?, and where is
  // appended unchanged after that.
  private void updateIcon(String table, String group, String where, String id, String title, IconImage icon, String color) {
    execute("UPDATE " + table + " SET " + group + "title = ?, " + group + "image = ?, " + group + "color = ? WHERE " + group + "id = ?" + where,
        args(title, TypeConverters2.iconImageToString(icon), color, id));
  }

  @Override
  public void updateIconFieldsInTransactions(String id, String title, IconImage icon, String color) {
    updateIcon("TransactionTable", "category_", "", id, title, icon, color);
  }

  @Override
  public void updateIconFieldsInTransactionSources(String id, String title, IconImage icon, String color) {
    updateIcon("TransactionTable", "account_", "", id, title, icon, color);
  }

  @Override
  public void updateIconFieldsInTransactionTargets(String id, String title, IconImage icon, String color) {
    updateIcon("TransactionTable", "transfer_", "", id, title, icon, color);
  }

  // PeriodicTransaction

  @Override
  public void updateIconFieldsInPeriodic(String id, String title, IconImage icon, String color) {
    updateIcon("PeriodicTransaction", "transaction_category_", "", id, title, icon, color);
  }

  @Override
  public void updateIconFieldsInPeriodicSources(String id, String title, IconImage icon, String color) {
    updateIcon("PeriodicTransaction", "transaction_account_", "", id, title, icon, color);
  }

  @Override
  public void updateIconFieldsInPeriodicTargets(String id, String title, IconImage icon, String color) {
    updateIcon("PeriodicTransaction", "transaction_transfer_", "", id, title, icon, color);
  }

  // Appended to the WHERE clause. It limits an update to periodic rows that at least one
  // time_execute row points at through taskId.
  private static final String SCHEDULED = " AND id IN (SELECT taskId FROM time_execute)";

  @Override
  public void updateIconFieldsInTimeExecutes(String id, String title, IconImage icon, String color) {
    updateIcon("PeriodicTransaction", "transaction_category_", SCHEDULED, id, title, icon, color);
  }

  @Override
  public void updateIconFieldsInTimeExecuteSources(String id, String title, IconImage icon, String color) {
    updateIcon("PeriodicTransaction", "transaction_account_", SCHEDULED, id, title, icon, color);
  }

  @Override
  public void updateIconFieldsInTimeExecuteTargets(String id, String title, IconImage icon, String color) {
    updateIcon("PeriodicTransaction", "transaction_transfer_", SCHEDULED, id, title, icon, color);
  }

  @Override
  public Long insertPeriodicTransactionId(final PeriodicTransaction periodicTransaction) {
    // Unlike run, this returns the rowid from insertAndReturnId. The value reaches the caller only
    // after endTransaction has committed the insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPeriodicTransaction.insertAndReturnId(periodicTransaction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePeriodic(final PeriodicTransaction periodicTransaction) {
    run(() -> __updateAdapterOfPeriodicTransaction.handle(periodicTransaction));
  }

  @Override
  public void deletePeriodicTransaction(final PeriodicTransaction periodicTransaction) {
    run(() -> __deletionAdapterOfPeriodicTransaction.handle(periodicTransaction));
  }

  @Override
  public void deleteAllPeriodicTransactions() {
    execute(__preparedStmtOfDeleteAllPeriodicTransactions);
  }

  @Override
  public int deleteItem(long id) {
    // Returns the number of rows deleted; it is 0 when no row has that id.
    return execute("DELETE FROM PeriodicTransaction WHERE id = ?", args(id));
  }

  @Override
  public void deletePeriodicByIdList(String[] ids) {
    execute("DELETE FROM PeriodicTransaction WHERE id IN (" + DaoSupport.placeholders(ids.length) + ")", args((Object) ids));
  }

  @Override
  public void deleteSeparatorsByType(SeparatorListItemType type) {
    // Removes every periodic entry with that list type. The type is converted to the same text
    // form that periodicValues writes.
    execute("DELETE FROM PeriodicTransaction WHERE separatorInfo_listType = ?", args(TypeConverters2.separatorListItemTypeToString(type)));
  }

  @Override
  public Integer countPeriodicByName(String name) {
    return queryInt("SELECT COUNT(*) FROM PeriodicTransaction WHERE separatorInfo_name = ?", args(name));
  }

  @Override
  public PeriodicTransaction getPeriodicTransactionByName(String name) {
    // LIMIT 1 with no ORDER BY, so when names repeat, which row comes back is not fixed.
    return queryOne(PERIODIC_READER, "SELECT * FROM PeriodicTransaction WHERE separatorInfo_name = ? LIMIT 1", args(name));
  }

  @Override
  public List getAllPeriodicList() {
    return queryList(PERIODIC_READER, "SELECT * FROM PeriodicTransaction ORDER BY order_index", args());
  }

  @Override
  public List selectPeriodicByIdList(List ids) {
    return queryList(PERIODIC_READER, "SELECT * FROM PeriodicTransaction WHERE id IN (" + DaoSupport.placeholders(ids.size()) + ") ORDER BY order_index", args(ids));
  }

  @Override
  public List getPeriodicTransactionsInPeriod(boolean hidden, long startDate, long endDate) {
    // Filters on the embedded transaction's project and date columns, but returns rows in
    // order_index order, not by date.
    return queryList(PERIODIC_READER, "SELECT * FROM PeriodicTransaction WHERE transaction_project = ? AND transaction_date BETWEEN ? AND ? ORDER BY order_index",
        args(hidden, startDate, endDate));
  }

  @Override
  public LiveData observePeriodicTransactions() {
    return liveList("PeriodicTransaction", PERIODIC_READER, "SELECT * FROM PeriodicTransaction ORDER BY order_index", args());
  }

  @Override
  public Flow getPeriodicFlowById(long id) {
    // Emits null while no periodic row has that id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PeriodicTransaction"},
        oneCallable(PERIODIC_READER, acquire("SELECT * FROM PeriodicTransaction WHERE id = ?", args(id))));
  }

  // time_execute

  @Override
  public void deleteTimeExecute(final TimeExecute timeExecute) {
    run(() -> __deletionAdapterOfTimeExecute.handle(timeExecute));
  }

  @Override
  public void deleteAllTimeExecutes() {
    execute(__preparedStmtOfDeleteAllTimeExecutes);
  }

  @Override
  public List getAllTimeExecutes() {
    // Ordered by time, so the earliest scheduled run comes first.
    return queryList(TIME_EXECUTE_READER, "SELECT * FROM time_execute ORDER BY time", args());
  }

  @Override
  public List selectTimeByIdList(List ids) {
    return queryList(TIME_EXECUTE_READER, "SELECT * FROM time_execute WHERE id IN (" + DaoSupport.placeholders(ids.size()) + ") ORDER BY time", args(ids));
  }

  @Override
  public LiveData observeTimeExecutes() {
    return liveList("time_execute", TIME_EXECUTE_READER, "SELECT * FROM time_execute ORDER BY time", args());
  }

  // RecognizedSmsTips

  @Override
  public void insertSmsTips(final RecognizedSmsTips tips) {
    // OR REPLACE overwrites a conflicting row instead of failing.
    run(() -> __insertionAdapterOfRecognizedSmsTips.insert(tips));
  }

  @Override
  public void deleteAllSmsTips() {
    execute(__preparedStmtOfDeleteAllSmsTips);
  }

  @Override
  public void deleteSmsTipsByName(String name) {
    execute("DELETE FROM RecognizedSmsTips WHERE title = ?", args(name));
  }

  @Override
  public void deleteSmsTipsFrom(String name) {
    // The column name from is backquoted so that SQL does not read it as the FROM keyword.
    execute("DELETE FROM RecognizedSmsTips WHERE `from` = ?", args(name));
  }

  @Override
  public void deleteSmsTipsBySender(String name) {
    execute("DELETE FROM RecognizedSmsTips WHERE pkg = ?", args(name));
  }

  @Override
  public void deleteSmsTipsByAddress(String id) {
    // Acts on SmsAddress, matching its address column.
    execute("DELETE FROM SmsAddress WHERE address = ?", args(id));
  }

  /** Blanks the text of the earlier tips in that failure state for the same SMS. */
  @Override
  public void updateSmsTipsFieldsFull(String status, String text, String from) {
    // After this, the blanked rows no longer match text-based lookups such as countSmsTipsByText
    // or getSmsTipsByText.
    execute("UPDATE RecognizedSmsTips SET textSms = '' WHERE messageState = ? AND textSms = ? AND `from` = ?", args(status, text, from));
  }

  @Override
  public void updateIconFieldsInSmsTips(String id, String title, IconImage icon, String color) {
    // Changes only the title, on tips whose account or category equals id.
    execute("UPDATE RecognizedSmsTips SET title = ? WHERE account = ? OR category = ?", args(title, id, id));
  }

  @Override
  public Integer countAllSmsTips() {
    return queryInt("SELECT COUNT(*) FROM RecognizedSmsTips", args());
  }

  /** type is the ordinal of RecognizedSmsTips.CreateType. */
  @Override
  public Integer countTips(Integer type, String text) {
    // Example: type 1 picks the second constant. An index outside the enum throws
    // ArrayIndexOutOfBoundsException, and a null type fails on unboxing.
    return queryInt("SELECT COUNT(*) FROM RecognizedSmsTips WHERE createType = ? AND textSms = ?",
        args(TypeConverters2.createTypeToString(RecognizedSmsTips.CreateType.values()[type]), text));
  }

  @Override
  public Integer countSmsTipsByAddress(String address) {
    return queryInt("SELECT COUNT(*) FROM RecognizedSmsTips WHERE `from` = ?", args(address));
  }

  @Override
  public Integer countSmsTipsByText(String text) {
    return queryInt("SELECT COUNT(*) FROM RecognizedSmsTips WHERE textSms = ?", args(text));
  }

  @Override
  public long getLastSmsTimestamp() {
    final Long _value = queryLong("SELECT MAX(createdAt) FROM RecognizedSmsTips", args());
    // An empty table gives MAX = NULL, which is reported as 0.
    return _value == null ? 0L : _value;
  }

  @Override
  public List getAllSmsTips() {
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips ORDER BY createdAt DESC", args());
  }

  @Override
  public List getSuccessSmsList() {
    // Returns only tips in the RECOGNIZED state, newest first.
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE messageState = ? ORDER BY createdAt DESC",
        args(TypeConverters2.messageStateToString(su.fentelin.paymaster.model.recognize.MessageState.RECOGNIZED)));
  }

  @Override
  public List getLastSmsTips() {
    // Returns every tip that has the latest createdAt; several come back when they share that
    // timestamp.
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE createdAt = (SELECT MAX(createdAt) FROM RecognizedSmsTips)", args());
  }

  @Override
  public RecognizedSmsTips getSmsTipsById(String id) {
    // Returns the first match if the transactionId repeats.
    return queryOne(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE transactionId = ?", args(id));
  }

  @Override
  public RecognizedSmsTips getSmsTipsByText(String text) {
    return queryOne(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE textSms = ? LIMIT 1", args(text));
  }

  @Override
  public String getSmsTipsTextById(String id) {
    return queryOne(STRING_READER, "SELECT textSms FROM RecognizedSmsTips WHERE transactionId = ?", args(id));
  }

  @Override
  public List getSmsTipsByIdsInPeriod(String[] ids, long startDate, long endDate) {
    // The ids fill the IN list first, then the two createdAt bounds, both inclusive.
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE account IN (" + DaoSupport.placeholders(ids.length) + ") AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC",
        args(ids, startDate, endDate));
  }

  @Override
  public List getTipsInPeriod(long startDate, long endDate) {
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE createdAt BETWEEN ? AND ? ORDER BY createdAt DESC", args(startDate, endDate));
  }

  @Override
  public List getCreatedSmsOnDate(String from, Date date, RecognizedSmsTips.CreateType type) {
    // Matches tips from that sender, of that create type, created on the same local calendar day
    // as date.
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE `from` = ? AND createType = ? AND date(createdAt / 1000, 'unixepoch', 'localtime') = date(? / 1000, 'unixepoch', 'localtime')",
        args(from, TypeConverters2.createTypeToString(type), TypeConverters2.dateToLong(date)));
  }

  @Override
  public LiveData observeSmsTips() {
    return liveList("RecognizedSmsTips", SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips ORDER BY createdAt DESC", args());
  }

  @Override
  public LiveData observeLastSmsTips(int limit) {
    // limit binds as the LIMIT value; SQLite treats a negative limit as no limit.
    return liveList("RecognizedSmsTips", SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips ORDER BY createdAt DESC LIMIT ?", args(limit));
  }

  // SmsAddress

  @Override
  public void insertMessageSenders(final MessageSender... messageSenders) {
    // The varargs array is inserted in one transaction; OR REPLACE overwrites conflicting rows.
    run(() -> __insertionAdapterOfMessageSender.insert(messageSenders));
  }

  @Override
  public void clearMessageSenders() {
    execute(__preparedStmtOfClearMessageSenders);
  }

  @Override
  public List getAllMessageSenders() {
    return queryList(MESSAGE_SENDER_READER, "SELECT * FROM SmsAddress", args());
  }

  // A transaction has tags when any of its five tag slots holds an id.
  private static final String WITH_TAGS = "(tag_id IS NOT NULL OR tag2_id IS NOT NULL OR tag3_id IS NOT NULL OR tag4_id IS NOT NULL OR tag5_id IS NOT NULL)";

  @Override
  public LiveData<List<Transaction>> loadTransactionsWithTags(boolean hidden) {
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE project = ? AND " + WITH_TAGS + " ORDER BY date DESC", args(hidden));
  }

  @Override
  public List<Transaction> loadTransactionsWithTagsSync(boolean hidden, long startDate, long endDate) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE project = ? AND " + WITH_TAGS + " AND date BETWEEN ? AND ? ORDER BY date DESC",
        args(hidden, startDate, endDate));
  }

  @Override
  public List<Transaction> loadTransactionsBySources(String[] categoryIds, long startDate, long endDate) {
    // The same joined-text match as categoriesTransactions, limited to a date range and sorted
    // oldest first.
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE (category_title || category_color || category_image) IN (" + DaoSupport.placeholders(categoryIds.length)
        + ") AND date BETWEEN ? AND ? ORDER BY date", args(categoryIds, startDate, endDate));
  }

  @Override
  public List<Transaction> loadTagTransactionsBySources(String[] tagIds, long startDate, long endDate) {
    // One placeholder list serves all five tag slots, so args gets the id array five times, then
    // the date bounds. Example: 2 ids need 10 IN slots plus 2 for BETWEEN, 12 in all.
    final String _in = DaoSupport.placeholders(tagIds.length);
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE (tag_id IN (" + _in + ") OR tag2_id IN (" + _in + ") OR tag3_id IN (" + _in
        + ") OR tag4_id IN (" + _in + ") OR tag5_id IN (" + _in + ")) AND date BETWEEN ? AND ? ORDER BY date",
        args(tagIds, tagIds, tagIds, tagIds, tagIds, startDate, endDate));
  }

  @Override
  public void resetExceeded(String[] ids) {
    // Clears the flag on every row not listed. markExceeded then sets it on the listed ones, so
    // calling both with the same ids leaves exactly those rows flagged.
    execute("UPDATE TransactionTable SET exceeded_budget = 0 WHERE id NOT IN (" + DaoSupport.placeholders(ids.length) + ")", args((Object) ids));
  }

  @Override
  public void markExceeded(String[] ids) {
    execute("UPDATE TransactionTable SET exceeded_budget = 1 WHERE id IN (" + DaoSupport.placeholders(ids.length) + ")", args((Object) ids));
  }
}
