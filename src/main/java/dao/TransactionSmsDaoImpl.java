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
import androidx.room.util.StringUtil;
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
import su.fentelin.paymaster.model.TransactionType;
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
  private static final String[] TRANSACTION_COLUMNS = {"id","amount","date","comment","type","project","createdAt","editedAt","exceeded_budget","member_id","receiver_id","source_text","timezone","str_date","children_count","image_title","create_type_periodic","create_type_sms","create_type_voice","create_type_googlePay","account_id","account_title","account_balance","account_currencyCode","account_orderIndex","account_member_id","account_overdraft","account_account_type","account_empty","account_show_balance_in_default_currency","account_image_title","account_initial_balance","account_initial_balance_date","account_current_balance","account_comment","account_image","account_color","transfer_id","transfer_title","transfer_balance","transfer_currencyCode","transfer_orderIndex","transfer_member_id","transfer_overdraft","transfer_account_type","transfer_empty","transfer_show_balance_in_default_currency","transfer_image_title","transfer_initial_balance","transfer_initial_balance_date","transfer_current_balance","transfer_comment","transfer_image","transfer_color","category_id","category_title","category_type","category_orderIndex","category_memberId","category_originalId","category_external","category_importProject","category_showChildren","category_parentId","category_indelible","category_image","category_color","tag_id","tag_title","tag_order_index","tag_tag_list_item_type","tag_parent","tag_image","tag_color","tag2_id","tag2_title","tag2_order_index","tag2_tag_list_item_type","tag2_parent","tag2_image","tag2_color","tag3_id","tag3_title","tag3_order_index","tag3_tag_list_item_type","tag3_parent","tag3_image","tag3_color","tag4_id","tag4_title","tag4_order_index","tag4_tag_list_item_type","tag4_parent","tag4_image","tag4_color","tag5_id","tag5_title","tag5_order_index","tag5_tag_list_item_type","tag5_parent","tag5_image","tag5_color","transfer_currency_baseCode","transfer_currency_quoteCode","transfer_currency_price","price","reversed","account_currency_baseCode","account_currency_quoteCode","account_currency_price","transaction_currency_baseCode","transaction_currency_quoteCode","transaction_currency_price","separator_separatorState","separator_period","separator_incomes","separator_expenses"};

  private static final String[] PERIODIC_COLUMNS;

  static {
    final List<String> _columns = new ArrayList<String>(Arrays.asList("id", "period", "month", "days", "biweekStart", "order_index"));
    for (String _column : TRANSACTION_COLUMNS) {
      _columns.add("transaction_" + _column);
    }
    _columns.addAll(Arrays.asList("separatorInfo_name", "separatorInfo_showIncomes", "separatorInfo_showExpences", "separatorInfo_incomes", "separatorInfo_expences", "separatorInfo_code", "separatorInfo_listType"));
    PERIODIC_COLUMNS = _columns.toArray(new String[0]);
  }

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Transaction> __insertionAdapterOfTransaction;

  private final EntityInsertionAdapter<PeriodicTransaction> __insertionAdapterOfPeriodicTransaction;

  private final EntityInsertionAdapter<RecognizedSmsTips> __insertionAdapterOfRecognizedSmsTips;

  private final EntityInsertionAdapter<MessageSender> __insertionAdapterOfMessageSender;

  private final EntityDeletionOrUpdateAdapter<Transaction> __deletionAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<PeriodicTransaction> __deletionAdapterOfPeriodicTransaction;

  private final EntityDeletionOrUpdateAdapter<TimeExecute> __deletionAdapterOfTimeExecute;

  private final EntityDeletionOrUpdateAdapter<Transaction> __updateAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<PeriodicTransaction> __updateAdapterOfPeriodicTransaction;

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
        return "INSERT OR REPLACE INTO `TransactionTable` (" + columnList(TRANSACTION_COLUMNS) + ") VALUES (" + placeholders(TRANSACTION_COLUMNS.length) + ")";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Transaction entity) {
        bindAll(statement, 1, transactionValues(entity));
      }
    };
    this.__insertionAdapterOfPeriodicTransaction = new EntityInsertionAdapter<PeriodicTransaction>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PeriodicTransaction` (" + columnList(PERIODIC_COLUMNS) + ") VALUES (" + placeholders(PERIODIC_COLUMNS.length) + ")";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PeriodicTransaction entity) {
        bindAll(statement, 1, periodicValues(entity));
      }
    };
    this.__insertionAdapterOfRecognizedSmsTips = new EntityInsertionAdapter<RecognizedSmsTips>(__db) {
      @Override
      protected String createQuery() {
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
        return "INSERT OR REPLACE INTO `SmsAddress` (`address`,`accountId`,`type`,`isFromServer`,`isActive`,`whiteList`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MessageSender entity) {
        bindAll(statement, 1, Arrays.asList(entity.getAddress(), entity.getAccountId(),
            TypeConverters2.senderTypeToString(entity.getType()), entity.isFromServer(), entity.isActive(),
            TypeConverters2.joinList(entity.getWhiteList())));
      }
    };
    this.__deletionAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `TransactionTable` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Transaction entity) {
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
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `TransactionTable` SET " + assignments(TRANSACTION_COLUMNS) + " WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Transaction entity) {
        bindAll(statement, 1, transactionValues(entity));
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
        bindValue(statement, PERIODIC_COLUMNS.length + 1, entity.getId());
      }
    };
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private interface RowReader<T> {
    T read(Cursor cursor);
  }

  private static String columnList(String[] columns) {
    final StringBuilder _builder = new StringBuilder();
    for (int i = 0; i < columns.length; i++) {
      _builder.append(i == 0 ? "`" : ",`").append(columns[i]).append('`');
    }
    return _builder.toString();
  }

  private static String assignments(String[] columns) {
    final StringBuilder _builder = new StringBuilder();
    for (int i = 0; i < columns.length; i++) {
      _builder.append(i == 0 ? "`" : ",`").append(columns[i]).append("` = ?");
    }
    return _builder.toString();
  }

  private static String placeholders(int count) {
    final StringBuilder _builder = StringUtil.newStringBuilder();
    StringUtil.appendPlaceholders(_builder, count);
    return _builder.toString();
  }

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

  private static void bindAll(SupportSQLiteProgram statement, int start, List<?> values) {
    for (int i = 0; i < values.size(); i++) {
      bindValue(statement, start + i, values.get(i));
    }
  }

  private static String image(Icon2 icon) {
    return icon == null ? null : TypeConverters2.iconImageToString(icon.image);
  }

  private static String money(Money money) {
    return money == null ? null : TypeConverters2.moneyToString(money);
  }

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

  private static void addTag(List<Object> values, Tag2 tag) {
    if (tag == null) {
      values.addAll(Collections.nCopies(7, null));
      return;
    }
    values.addAll(Arrays.asList(tag.getId(), tag.getTitle(), tag.getOrderIndex(),
        TypeConverters2.accountTypeToString(tag.getTagListItemType()), tag.getParent(), image(tag.getIcon()),
        tag.getIcon() == null ? null : tag.getIcon().color));
  }

  private static void addPair(List<Object> values, CurrencyPair pair) {
    if (pair == null) {
      values.addAll(Collections.nCopies(3, null));
      return;
    }
    values.addAll(Arrays.asList(pair.getBaseCode(), pair.getQuoteCode(), pair.getPrice()));
  }

  /** Values in the order of TRANSACTION_COLUMNS. */
  private static List<Object> transactionValues(Transaction entity) {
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
    final CurrencyData _currency = entity.getCurrencyData();
    if (_currency == null) {
      _values.addAll(Collections.nCopies(8, null));
    } else {
      _values.add(_currency.getPrice());
      _values.add(_currency.isReversed());
      addPair(_values, _currency.getAccountCurrency());
      addPair(_values, _currency.getTransactionCurrency());
    }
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
    _values.addAll(Arrays.asList(entity.getId(), TypeConverters2.periodToString(entity.getPeriod()),
        entity.getMonth(), entity.getDays(), entity.biweekStart, entity.getOrder()));
    _values.addAll(transactionValues(entity.getTransaction()));
    final SeparatorInfo _info = entity.getSeparatorInfo();
    if (_info == null) {
      _values.addAll(Collections.nCopies(7, null));
    } else {
      _values.addAll(Arrays.asList(_info.getName(), _info.getShowIncomes(), _info.getShowExpences(),
          _info.getIncomes(), _info.getExpences(), _info.getCode(),
          TypeConverters2.separatorListItemTypeToString(_info.getListType())));
    }
    return _values;
  }

  private static String string(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  private static long getLong(Cursor cursor, String column) {
    return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static final RowReader<Transaction> TRANSACTION_READER = new RowReader<Transaction>() {
    @Override
    public Transaction read(Cursor cursor) {
      return readTransaction(cursor, "");
    }
  };

  private static final RowReader<PeriodicTransaction> PERIODIC_READER = new RowReader<PeriodicTransaction>() {
    @Override
    public PeriodicTransaction read(Cursor cursor) {
      final int _biweekStart = CursorUtil.getColumnIndexOrThrow(cursor, "biweekStart");
      final SeparatorInfo _info = new SeparatorInfo(string(cursor, "separatorInfo_name"),
          getLong(cursor, "separatorInfo_showIncomes") != 0, getLong(cursor, "separatorInfo_showExpences") != 0,
          string(cursor, "separatorInfo_incomes"), string(cursor, "separatorInfo_expences"),
          string(cursor, "separatorInfo_code"),
          TypeConverters2.stringToAccountType(string(cursor, "separatorInfo_listType")));
      return new PeriodicTransaction((int) getLong(cursor, "id"), readTransaction(cursor, "transaction_"),
          TypeConverters2.periodFromString(string(cursor, "period")), (int) getLong(cursor, "days"),
          (int) getLong(cursor, "month"), cursor.isNull(_biweekStart) ? null : cursor.getLong(_biweekStart),
          getLong(cursor, "order_index"), _info);
    }
  };

  private static final RowReader<TimeExecute> TIME_EXECUTE_READER = new RowReader<TimeExecute>() {
    @Override
    public TimeExecute read(Cursor cursor) {
      return new TimeExecute((int) getLong(cursor, "id"), (int) getLong(cursor, "taskId"), getLong(cursor, "time"));
    }
  };

  private static final RowReader<RecognizedSmsTips> SMS_TIPS_READER = new RowReader<RecognizedSmsTips>() {
    @Override
    public RecognizedSmsTips read(Cursor cursor) {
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
      return new MessageSender(string(cursor, "address"), string(cursor, "accountId"),
          TypeConverters2.senderTypeFromString(string(cursor, "type")), getLong(cursor, "isFromServer") != 0,
          getLong(cursor, "isActive") != 0, (List) TypeConverters2.stringToList(string(cursor, "whiteList")));
    }
  };

  private static final RowReader<String> STRING_READER = new RowReader<String>() {
    @Override
    public String read(Cursor cursor) {
      return cursor.isNull(0) ? null : cursor.getString(0);
    }
  };

  /**
   * Reads one Transaction from the row under the cursor; prefix is "" for TransactionTable and
   * "transaction_" for the transaction embedded in PeriodicTransaction.
   */
  private static Transaction readTransaction(Cursor _cursor, String prefix) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "id");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "amount");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "date");
    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "comment");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "type");
    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "project");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "createdAt");
    final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "editedAt");
    final int _cursorIndexOfExceededBudget = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "exceeded_budget");
    final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "member_id");
    final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "receiver_id");
    final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "source_text");
    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "timezone");
    final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "str_date");
    final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "children_count");
    final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "image_title");
    final int _cursorIndexOfCreateTypePeriodic = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "create_type_periodic");
    final int _cursorIndexOfCreateTypeSms = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "create_type_sms");
    final int _cursorIndexOfCreateTypeVoice = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "create_type_voice");
    final int _cursorIndexOfCreateTypeGooglePay = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "create_type_googlePay");
    final int _cursorIndexOfAccount_id = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_id");
    final int _cursorIndexOfAccount_title = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_title");
    final int _cursorIndexOfAccount_balance = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_balance");
    final int _cursorIndexOfAccount_currencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_currencyCode");
    final int _cursorIndexOfAccount_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_orderIndex");
    final int _cursorIndexOfAccount_memberId = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_member_id");
    final int _cursorIndexOfAccount_overdraft = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_overdraft");
    final int _cursorIndexOfAccount_type = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_account_type");
    final int _cursorIndexOfAccount_empty = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_empty");
    final int _cursorIndexOfAccount_showBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_show_balance_in_default_currency");
    final int _cursorIndexOfAccount_imageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_image_title");
    final int _cursorIndexOfAccount_initialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_initial_balance");
    final int _cursorIndexOfAccount_initialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_initial_balance_date");
    final int _cursorIndexOfAccount_currentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_current_balance");
    final int _cursorIndexOfAccount_currentBalance_comment = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_comment");
    final int _cursorIndexOfAccount_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_image");
    final int _cursorIndexOfAccount_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_color");
    final int _cursorIndexOfTransferAccount_id = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_id");
    final int _cursorIndexOfTransferAccount_title = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_title");
    final int _cursorIndexOfTransferAccount_balance = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_balance");
    final int _cursorIndexOfTransferAccount_currencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_currencyCode");
    final int _cursorIndexOfTransferAccount_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_orderIndex");
    final int _cursorIndexOfTransferAccount_memberId = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_member_id");
    final int _cursorIndexOfTransferAccount_overdraft = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_overdraft");
    final int _cursorIndexOfTransferAccount_type = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_account_type");
    final int _cursorIndexOfTransferAccount_empty = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_empty");
    final int _cursorIndexOfTransferAccount_showBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_show_balance_in_default_currency");
    final int _cursorIndexOfTransferAccount_imageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_image_title");
    final int _cursorIndexOfTransferAccount_initialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_initial_balance");
    final int _cursorIndexOfTransferAccount_initialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_initial_balance_date");
    final int _cursorIndexOfTransferAccount_currentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_current_balance");
    final int _cursorIndexOfTransferAccount_currentBalance_comment = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_comment");
    final int _cursorIndexOfTransferAccount_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_image");
    final int _cursorIndexOfTransferAccount_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_color");
    final int _cursorIndexOfCategory_id = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_id");
    final int _cursorIndexOfCategory_title = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_title");
    final int _cursorIndexOfCategory_type = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_type");
    final int _cursorIndexOfCategory_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_orderIndex");
    final int _cursorIndexOfCategory_memberId = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_memberId");
    final int _cursorIndexOfCategory_originalId = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_originalId");
    final int _cursorIndexOfCategory_external = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_external");
    final int _cursorIndexOfCategory_importProject = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_importProject");
    final int _cursorIndexOfCategory_showChildren = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_showChildren");
    final int _cursorIndexOfCategory_parentId = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_parentId");
    final int _cursorIndexOfCategory_indelible = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_indelible");
    final int _cursorIndexOfCategory_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_image");
    final int _cursorIndexOfCategory_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "category_color");
    final int _cursorIndexOfTag1_id = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag_id");
    final int _cursorIndexOfTag1_title = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag_title");
    final int _cursorIndexOfTag1_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag_order_index");
    final int _cursorIndexOfTag1_type = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag_tag_list_item_type");
    final int _cursorIndexOfTag1_parent = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag_parent");
    final int _cursorIndexOfTag1_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag_image");
    final int _cursorIndexOfTag1_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag_color");
    final int _cursorIndexOfTag2_id = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag2_id");
    final int _cursorIndexOfTag2_title = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag2_title");
    final int _cursorIndexOfTag2_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag2_order_index");
    final int _cursorIndexOfTag2_type = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag2_tag_list_item_type");
    final int _cursorIndexOfTag2_parent = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag2_parent");
    final int _cursorIndexOfTag2_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag2_image");
    final int _cursorIndexOfTag2_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag2_color");
    final int _cursorIndexOfTag3_id = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag3_id");
    final int _cursorIndexOfTag3_title = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag3_title");
    final int _cursorIndexOfTag3_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag3_order_index");
    final int _cursorIndexOfTag3_type = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag3_tag_list_item_type");
    final int _cursorIndexOfTag3_parent = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag3_parent");
    final int _cursorIndexOfTag3_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag3_image");
    final int _cursorIndexOfTag3_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag3_color");
    final int _cursorIndexOfTag4_id = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag4_id");
    final int _cursorIndexOfTag4_title = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag4_title");
    final int _cursorIndexOfTag4_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag4_order_index");
    final int _cursorIndexOfTag4_type = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag4_tag_list_item_type");
    final int _cursorIndexOfTag4_parent = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag4_parent");
    final int _cursorIndexOfTag4_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag4_image");
    final int _cursorIndexOfTag4_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag4_color");
    final int _cursorIndexOfTag5_id = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag5_id");
    final int _cursorIndexOfTag5_title = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag5_title");
    final int _cursorIndexOfTag5_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag5_order_index");
    final int _cursorIndexOfTag5_type = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag5_tag_list_item_type");
    final int _cursorIndexOfTag5_parent = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag5_parent");
    final int _cursorIndexOfTag5_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag5_image");
    final int _cursorIndexOfTag5_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "tag5_color");
    final int _cursorIndexOfTransferCurrency_baseCode = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_currency_baseCode");
    final int _cursorIndexOfTransferCurrency_quoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_currency_quoteCode");
    final int _cursorIndexOfTransferCurrency_price = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transfer_currency_price");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "price");
    final int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "reversed");
    final int _cursorIndexOfAccountCurrency_baseCode = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_currency_baseCode");
    final int _cursorIndexOfAccountCurrency_quoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_currency_quoteCode");
    final int _cursorIndexOfAccountCurrency_price = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "account_currency_price");
    final int _cursorIndexOfTransactionCurrency_baseCode = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transaction_currency_baseCode");
    final int _cursorIndexOfTransactionCurrency_quoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transaction_currency_quoteCode");
    final int _cursorIndexOfTransactionCurrency_price = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "transaction_currency_price");
    final int _cursorIndexOfSeparator_separatorState = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "separator_separatorState");
    final int _cursorIndexOfSeparator_period = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "separator_period");
    final int _cursorIndexOfSeparator_incomes = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "separator_incomes");
    final int _cursorIndexOfSeparator_expenses = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "separator_expenses");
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
      _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
    }
    final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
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
    _tmpType = TypeConverters2.transactionTypeFromString(_tmp);
    final boolean _tmpProject;
    final int _tmp_1;
    _tmp_1 = _cursor.getInt(_cursorIndexOfProject);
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
    final String _tmpTimezone;
    if (_cursor.isNull(_cursorIndexOfTimezone)) {
      _tmpTimezone = null;
    } else {
      _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
    }
    final String _tmpStrDate;
    if (_cursor.isNull(_cursorIndexOfStrDate)) {
      _tmpStrDate = null;
    } else {
      _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
    }
    final int _tmpChildrenCount;
    _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
    final String _tmpImageTitle;
    if (_cursor.isNull(_cursorIndexOfImageTitle)) {
      _tmpImageTitle = null;
    } else {
      _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
    }
    final TransactionCreateType _tmpCreateType;
    if (_cursor.isNull(_cursorIndexOfCreateTypePeriodic) && _cursor.isNull(_cursorIndexOfCreateTypeSms) && _cursor.isNull(_cursorIndexOfCreateTypeVoice) && _cursor.isNull(_cursorIndexOfCreateTypeGooglePay)) {
      _tmpCreateType = null;
    } else {
      final boolean _tmpPeriodic;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfCreateTypePeriodic);
      _tmpPeriodic = _tmp_3 != 0;
      final boolean _tmpSms;
      final int _tmp_4;
      _tmp_4 = _cursor.getInt(_cursorIndexOfCreateTypeSms);
      _tmpSms = _tmp_4 != 0;
      final boolean _tmpVoice;
      final int _tmp_5;
      _tmp_5 = _cursor.getInt(_cursorIndexOfCreateTypeVoice);
      _tmpVoice = _tmp_5 != 0;
      final boolean _tmpGooglePay;
      final int _tmp_6;
      _tmp_6 = _cursor.getInt(_cursorIndexOfCreateTypeGooglePay);
      _tmpGooglePay = _tmp_6 != 0;
      _tmpCreateType = new TransactionCreateType(_tmpPeriodic,_tmpSms,_tmpVoice,_tmpGooglePay);
    }
    final Account _tmpAccount;
    if (_cursor.isNull(_cursorIndexOfAccount_id) && _cursor.isNull(_cursorIndexOfAccount_title) && _cursor.isNull(_cursorIndexOfAccount_balance) && _cursor.isNull(_cursorIndexOfAccount_currencyCode) && _cursor.isNull(_cursorIndexOfAccount_orderIndex) && _cursor.isNull(_cursorIndexOfAccount_memberId) && _cursor.isNull(_cursorIndexOfAccount_overdraft) && _cursor.isNull(_cursorIndexOfAccount_type) && _cursor.isNull(_cursorIndexOfAccount_empty) && _cursor.isNull(_cursorIndexOfAccount_showBalanceInDefaultCurrency) && _cursor.isNull(_cursorIndexOfAccount_imageTitle) && _cursor.isNull(_cursorIndexOfAccount_initialBalance) && _cursor.isNull(_cursorIndexOfAccount_initialBalanceDate) && _cursor.isNull(_cursorIndexOfAccount_currentBalance) && _cursor.isNull(_cursorIndexOfAccount_currentBalance_comment) && _cursor.isNull(_cursorIndexOfAccount_iMAGE) && _cursor.isNull(_cursorIndexOfAccount_iMAGE_COLOR)) {
      _tmpAccount = null;
    } else {
      final String _tmpId_1;
      if (_cursor.isNull(_cursorIndexOfAccount_id)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = _cursor.getString(_cursorIndexOfAccount_id);
      }
      final String _tmpTitle;
      if (_cursor.isNull(_cursorIndexOfAccount_title)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = _cursor.getString(_cursorIndexOfAccount_title);
      }
      final String _tmpBalance;
      if (_cursor.isNull(_cursorIndexOfAccount_balance)) {
        _tmpBalance = null;
      } else {
        _tmpBalance = _cursor.getString(_cursorIndexOfAccount_balance);
      }
      final String _tmpCurrencyCode;
      if (_cursor.isNull(_cursorIndexOfAccount_currencyCode)) {
        _tmpCurrencyCode = null;
      } else {
        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfAccount_currencyCode);
      }
      final int _tmpOrderIndex;
      _tmpOrderIndex = _cursor.getInt(_cursorIndexOfAccount_orderIndex);
      final String _tmpMemberId_1;
      if (_cursor.isNull(_cursorIndexOfAccount_memberId)) {
        _tmpMemberId_1 = null;
      } else {
        _tmpMemberId_1 = _cursor.getString(_cursorIndexOfAccount_memberId);
      }
      final String _tmpOverdraft;
      if (_cursor.isNull(_cursorIndexOfAccount_overdraft)) {
        _tmpOverdraft = null;
      } else {
        _tmpOverdraft = _cursor.getString(_cursorIndexOfAccount_overdraft);
      }
      final SeparatorListItemType _tmpType_1;
      final String _tmp_7;
      if (_cursor.isNull(_cursorIndexOfAccount_type)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getString(_cursorIndexOfAccount_type);
      }
      _tmpType_1 = TypeConverters2.stringToAccountType(_tmp_7);
      final boolean _tmpShowBalanceInDefaultCurrency;
      final int _tmp_8;
      _tmp_8 = _cursor.getInt(_cursorIndexOfAccount_showBalanceInDefaultCurrency);
      _tmpShowBalanceInDefaultCurrency = _tmp_8 != 0;
      final String _tmpImageTitle_1;
      if (_cursor.isNull(_cursorIndexOfAccount_imageTitle)) {
        _tmpImageTitle_1 = null;
      } else {
        _tmpImageTitle_1 = _cursor.getString(_cursorIndexOfAccount_imageTitle);
      }
      final Money _tmpInitialBalance;
      final String _tmp_9;
      if (_cursor.isNull(_cursorIndexOfAccount_initialBalance)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = _cursor.getString(_cursorIndexOfAccount_initialBalance);
      }
      _tmpInitialBalance = TypeConverters2.stringToMoney(_tmp_9);
      final Instant _tmpInitialBalanceDate;
      final Long _tmp_10;
      if (_cursor.isNull(_cursorIndexOfAccount_initialBalanceDate)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccount_initialBalanceDate);
      }
      _tmpInitialBalanceDate = TypeConverters2.longToInstant(_tmp_10);
      final Money _tmpCurrentBalance;
      final String _tmp_11;
      if (_cursor.isNull(_cursorIndexOfAccount_currentBalance)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = _cursor.getString(_cursorIndexOfAccount_currentBalance);
      }
      _tmpCurrentBalance = TypeConverters2.stringToMoney(_tmp_11);
      final String _tmpComment_1;
      if (_cursor.isNull(_cursorIndexOfAccount_currentBalance_comment)) {
        _tmpComment_1 = null;
      } else {
        _tmpComment_1 = _cursor.getString(_cursorIndexOfAccount_currentBalance_comment);
      }
      final Icon2 _tmpIcon;
      if (_cursor.isNull(_cursorIndexOfAccount_iMAGE) && _cursor.isNull(_cursorIndexOfAccount_iMAGE_COLOR)) {
        _tmpIcon = null;
      } else {
        final IconImage _tmpImage;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccount_iMAGE)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccount_iMAGE);
        }
        _tmpImage = TypeConverters2.stringToIconImage(_tmp_12);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfAccount_iMAGE_COLOR)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfAccount_iMAGE_COLOR);
        }
        _tmpIcon = new Icon2(_tmpImage,_tmpColor);
      }
      _tmpAccount = new Account(_tmpId_1,_tmpIcon,_tmpTitle,_tmpBalance,_tmpCurrencyCode,_tmpOrderIndex,_tmpMemberId_1,_tmpOverdraft,_tmpType_1,_tmpShowBalanceInDefaultCurrency,_tmpImageTitle_1,_tmpInitialBalance,_tmpInitialBalanceDate,_tmpCurrentBalance,_tmpComment_1);
      final boolean _tmpEmpty;
      final int _tmp_13;
      _tmp_13 = _cursor.getInt(_cursorIndexOfAccount_empty);
      _tmpEmpty = _tmp_13 != 0;
      _tmpAccount.setEmpty(_tmpEmpty);
    }
    final Account _tmpTransferAccount;
    if (_cursor.isNull(_cursorIndexOfTransferAccount_id) && _cursor.isNull(_cursorIndexOfTransferAccount_title) && _cursor.isNull(_cursorIndexOfTransferAccount_balance) && _cursor.isNull(_cursorIndexOfTransferAccount_currencyCode) && _cursor.isNull(_cursorIndexOfTransferAccount_orderIndex) && _cursor.isNull(_cursorIndexOfTransferAccount_memberId) && _cursor.isNull(_cursorIndexOfTransferAccount_overdraft) && _cursor.isNull(_cursorIndexOfTransferAccount_type) && _cursor.isNull(_cursorIndexOfTransferAccount_empty) && _cursor.isNull(_cursorIndexOfTransferAccount_showBalanceInDefaultCurrency) && _cursor.isNull(_cursorIndexOfTransferAccount_imageTitle) && _cursor.isNull(_cursorIndexOfTransferAccount_initialBalance) && _cursor.isNull(_cursorIndexOfTransferAccount_initialBalanceDate) && _cursor.isNull(_cursorIndexOfTransferAccount_currentBalance) && _cursor.isNull(_cursorIndexOfTransferAccount_currentBalance_comment) && _cursor.isNull(_cursorIndexOfTransferAccount_iMAGE) && _cursor.isNull(_cursorIndexOfTransferAccount_iMAGE_COLOR)) {
      _tmpTransferAccount = null;
    } else {
      final String _tmpId_2;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_id)) {
        _tmpId_2 = null;
      } else {
        _tmpId_2 = _cursor.getString(_cursorIndexOfTransferAccount_id);
      }
      final String _tmpTitle_1;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_title)) {
        _tmpTitle_1 = null;
      } else {
        _tmpTitle_1 = _cursor.getString(_cursorIndexOfTransferAccount_title);
      }
      final String _tmpBalance_1;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_balance)) {
        _tmpBalance_1 = null;
      } else {
        _tmpBalance_1 = _cursor.getString(_cursorIndexOfTransferAccount_balance);
      }
      final String _tmpCurrencyCode_1;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_currencyCode)) {
        _tmpCurrencyCode_1 = null;
      } else {
        _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfTransferAccount_currencyCode);
      }
      final int _tmpOrderIndex_1;
      _tmpOrderIndex_1 = _cursor.getInt(_cursorIndexOfTransferAccount_orderIndex);
      final String _tmpMemberId_2;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_memberId)) {
        _tmpMemberId_2 = null;
      } else {
        _tmpMemberId_2 = _cursor.getString(_cursorIndexOfTransferAccount_memberId);
      }
      final String _tmpOverdraft_1;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_overdraft)) {
        _tmpOverdraft_1 = null;
      } else {
        _tmpOverdraft_1 = _cursor.getString(_cursorIndexOfTransferAccount_overdraft);
      }
      final SeparatorListItemType _tmpType_2;
      final String _tmp_14;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_type)) {
        _tmp_14 = null;
      } else {
        _tmp_14 = _cursor.getString(_cursorIndexOfTransferAccount_type);
      }
      _tmpType_2 = TypeConverters2.stringToAccountType(_tmp_14);
      final boolean _tmpShowBalanceInDefaultCurrency_1;
      final int _tmp_15;
      _tmp_15 = _cursor.getInt(_cursorIndexOfTransferAccount_showBalanceInDefaultCurrency);
      _tmpShowBalanceInDefaultCurrency_1 = _tmp_15 != 0;
      final String _tmpImageTitle_2;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_imageTitle)) {
        _tmpImageTitle_2 = null;
      } else {
        _tmpImageTitle_2 = _cursor.getString(_cursorIndexOfTransferAccount_imageTitle);
      }
      final Money _tmpInitialBalance_1;
      final String _tmp_16;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_initialBalance)) {
        _tmp_16 = null;
      } else {
        _tmp_16 = _cursor.getString(_cursorIndexOfTransferAccount_initialBalance);
      }
      _tmpInitialBalance_1 = TypeConverters2.stringToMoney(_tmp_16);
      final Instant _tmpInitialBalanceDate_1;
      final Long _tmp_17;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_initialBalanceDate)) {
        _tmp_17 = null;
      } else {
        _tmp_17 = _cursor.getLong(_cursorIndexOfTransferAccount_initialBalanceDate);
      }
      _tmpInitialBalanceDate_1 = TypeConverters2.longToInstant(_tmp_17);
      final Money _tmpCurrentBalance_1;
      final String _tmp_18;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_currentBalance)) {
        _tmp_18 = null;
      } else {
        _tmp_18 = _cursor.getString(_cursorIndexOfTransferAccount_currentBalance);
      }
      _tmpCurrentBalance_1 = TypeConverters2.stringToMoney(_tmp_18);
      final String _tmpComment_2;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_currentBalance_comment)) {
        _tmpComment_2 = null;
      } else {
        _tmpComment_2 = _cursor.getString(_cursorIndexOfTransferAccount_currentBalance_comment);
      }
      final Icon2 _tmpIcon_1;
      if (_cursor.isNull(_cursorIndexOfTransferAccount_iMAGE) && _cursor.isNull(_cursorIndexOfTransferAccount_iMAGE_COLOR)) {
        _tmpIcon_1 = null;
      } else {
        final IconImage _tmpImage_1;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfTransferAccount_iMAGE)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfTransferAccount_iMAGE);
        }
        _tmpImage_1 = TypeConverters2.stringToIconImage(_tmp_19);
        final String _tmpColor_1;
        if (_cursor.isNull(_cursorIndexOfTransferAccount_iMAGE_COLOR)) {
          _tmpColor_1 = null;
        } else {
          _tmpColor_1 = _cursor.getString(_cursorIndexOfTransferAccount_iMAGE_COLOR);
        }
        _tmpIcon_1 = new Icon2(_tmpImage_1,_tmpColor_1);
      }
      _tmpTransferAccount = new Account(_tmpId_2,_tmpIcon_1,_tmpTitle_1,_tmpBalance_1,_tmpCurrencyCode_1,_tmpOrderIndex_1,_tmpMemberId_2,_tmpOverdraft_1,_tmpType_2,_tmpShowBalanceInDefaultCurrency_1,_tmpImageTitle_2,_tmpInitialBalance_1,_tmpInitialBalanceDate_1,_tmpCurrentBalance_1,_tmpComment_2);
      final boolean _tmpEmpty_1;
      final int _tmp_20;
      _tmp_20 = _cursor.getInt(_cursorIndexOfTransferAccount_empty);
      _tmpEmpty_1 = _tmp_20 != 0;
      _tmpTransferAccount.setEmpty(_tmpEmpty_1);
    }
    final Category _tmpCategory;
    if (_cursor.isNull(_cursorIndexOfCategory_id) && _cursor.isNull(_cursorIndexOfCategory_title) && _cursor.isNull(_cursorIndexOfCategory_type) && _cursor.isNull(_cursorIndexOfCategory_orderIndex) && _cursor.isNull(_cursorIndexOfCategory_memberId) && _cursor.isNull(_cursorIndexOfCategory_originalId) && _cursor.isNull(_cursorIndexOfCategory_external) && _cursor.isNull(_cursorIndexOfCategory_importProject) && _cursor.isNull(_cursorIndexOfCategory_showChildren) && _cursor.isNull(_cursorIndexOfCategory_parentId) && _cursor.isNull(_cursorIndexOfCategory_indelible) && _cursor.isNull(_cursorIndexOfCategory_iMAGE) && _cursor.isNull(_cursorIndexOfCategory_iMAGE_COLOR)) {
      _tmpCategory = null;
    } else {
      final Icon2 _tmpIcon_2;
      if (_cursor.isNull(_cursorIndexOfCategory_iMAGE) && _cursor.isNull(_cursorIndexOfCategory_iMAGE_COLOR)) {
        _tmpIcon_2 = null;
      } else {
        final IconImage _tmpImage_2;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfCategory_iMAGE)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfCategory_iMAGE);
        }
        _tmpImage_2 = TypeConverters2.stringToIconImage(_tmp_21);
        final String _tmpColor_2;
        if (_cursor.isNull(_cursorIndexOfCategory_iMAGE_COLOR)) {
          _tmpColor_2 = null;
        } else {
          _tmpColor_2 = _cursor.getString(_cursorIndexOfCategory_iMAGE_COLOR);
        }
        _tmpIcon_2 = new Icon2(_tmpImage_2,_tmpColor_2);
      }
      _tmpCategory = new Category();
      final String _tmpId_3;
      if (_cursor.isNull(_cursorIndexOfCategory_id)) {
        _tmpId_3 = null;
      } else {
        _tmpId_3 = _cursor.getString(_cursorIndexOfCategory_id);
      }
      _tmpCategory.setId(_tmpId_3);
      final String _tmpTitle_2;
      if (_cursor.isNull(_cursorIndexOfCategory_title)) {
        _tmpTitle_2 = null;
      } else {
        _tmpTitle_2 = _cursor.getString(_cursorIndexOfCategory_title);
      }
      _tmpCategory.setTitle(_tmpTitle_2);
      final String _tmp_22;
      if (_cursor.isNull(_cursorIndexOfCategory_type)) {
        _tmp_22 = null;
      } else {
        _tmp_22 = _cursor.getString(_cursorIndexOfCategory_type);
      }
      _tmpCategory.setType(TypeConverters2.categoryTypeFromString(_tmp_22));
      final long _tmpOrderIndex_2;
      _tmpOrderIndex_2 = _cursor.getLong(_cursorIndexOfCategory_orderIndex);
      _tmpCategory.setOrderIndex(_tmpOrderIndex_2);
      final String _tmpMemberId_3;
      if (_cursor.isNull(_cursorIndexOfCategory_memberId)) {
        _tmpMemberId_3 = null;
      } else {
        _tmpMemberId_3 = _cursor.getString(_cursorIndexOfCategory_memberId);
      }
      _tmpCategory.setMemberId(_tmpMemberId_3);
      final String _tmpOriginalId;
      if (_cursor.isNull(_cursorIndexOfCategory_originalId)) {
        _tmpOriginalId = null;
      } else {
        _tmpOriginalId = _cursor.getString(_cursorIndexOfCategory_originalId);
      }
      _tmpCategory.setOriginalId(_tmpOriginalId);
      final boolean _tmpExternal;
      final int _tmp_23;
      _tmp_23 = _cursor.getInt(_cursorIndexOfCategory_external);
      _tmpExternal = _tmp_23 != 0;
      _tmpCategory.setExternal(_tmpExternal);
      final boolean _tmpImportProject;
      final int _tmp_24;
      _tmp_24 = _cursor.getInt(_cursorIndexOfCategory_importProject);
      _tmpImportProject = _tmp_24 != 0;
      _tmpCategory.setImportProject(_tmpImportProject);
      final boolean _tmpShowChildren;
      final int _tmp_25;
      _tmp_25 = _cursor.getInt(_cursorIndexOfCategory_showChildren);
      _tmpShowChildren = _tmp_25 != 0;
      _tmpCategory.setShowChildren(_tmpShowChildren);
      final String _tmpParentId;
      if (_cursor.isNull(_cursorIndexOfCategory_parentId)) {
        _tmpParentId = null;
      } else {
        _tmpParentId = _cursor.getString(_cursorIndexOfCategory_parentId);
      }
      _tmpCategory.setParentId(_tmpParentId);
      final boolean _tmpIndelible;
      final int _tmp_26;
      _tmp_26 = _cursor.getInt(_cursorIndexOfCategory_indelible);
      _tmpIndelible = _tmp_26 != 0;
      _tmpCategory.setIndelible(_tmpIndelible);
      _tmpCategory.setIcon(_tmpIcon_2);
    }
    final Tag2 _tmpTag1;
    if (_cursor.isNull(_cursorIndexOfTag1_id) && _cursor.isNull(_cursorIndexOfTag1_title) && _cursor.isNull(_cursorIndexOfTag1_orderIndex) && _cursor.isNull(_cursorIndexOfTag1_type) && _cursor.isNull(_cursorIndexOfTag1_parent) && _cursor.isNull(_cursorIndexOfTag1_iMAGE) && _cursor.isNull(_cursorIndexOfTag1_iMAGE_COLOR)) {
      _tmpTag1 = null;
    } else {
      final String _tmpId_4;
      if (_cursor.isNull(_cursorIndexOfTag1_id)) {
        _tmpId_4 = null;
      } else {
        _tmpId_4 = _cursor.getString(_cursorIndexOfTag1_id);
      }
      final String _tmpTitle_3;
      if (_cursor.isNull(_cursorIndexOfTag1_title)) {
        _tmpTitle_3 = null;
      } else {
        _tmpTitle_3 = _cursor.getString(_cursorIndexOfTag1_title);
      }
      final long _tmpOrderIndex_3;
      _tmpOrderIndex_3 = _cursor.getLong(_cursorIndexOfTag1_orderIndex);
      final SeparatorListItemType _tmpType_4;
      final String _tmp_27;
      if (_cursor.isNull(_cursorIndexOfTag1_type)) {
        _tmp_27 = null;
      } else {
        _tmp_27 = _cursor.getString(_cursorIndexOfTag1_type);
      }
      _tmpType_4 = TypeConverters2.stringToAccountType(_tmp_27);
      final String _tmpParent;
      if (_cursor.isNull(_cursorIndexOfTag1_parent)) {
        _tmpParent = null;
      } else {
        _tmpParent = _cursor.getString(_cursorIndexOfTag1_parent);
      }
      final Icon2 _tmpIcon_3;
      if (_cursor.isNull(_cursorIndexOfTag1_iMAGE) && _cursor.isNull(_cursorIndexOfTag1_iMAGE_COLOR)) {
        _tmpIcon_3 = null;
      } else {
        final IconImage _tmpImage_3;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfTag1_iMAGE)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfTag1_iMAGE);
        }
        _tmpImage_3 = TypeConverters2.stringToIconImage(_tmp_28);
        final String _tmpColor_3;
        if (_cursor.isNull(_cursorIndexOfTag1_iMAGE_COLOR)) {
          _tmpColor_3 = null;
        } else {
          _tmpColor_3 = _cursor.getString(_cursorIndexOfTag1_iMAGE_COLOR);
        }
        _tmpIcon_3 = new Icon2(_tmpImage_3,_tmpColor_3);
      }
      _tmpTag1 = new Tag2(_tmpId_4,_tmpTitle_3,_tmpIcon_3,_tmpOrderIndex_3,_tmpType_4,_tmpParent);
    }
    final Tag2 _tmpTag2;
    if (_cursor.isNull(_cursorIndexOfTag2_id) && _cursor.isNull(_cursorIndexOfTag2_title) && _cursor.isNull(_cursorIndexOfTag2_orderIndex) && _cursor.isNull(_cursorIndexOfTag2_type) && _cursor.isNull(_cursorIndexOfTag2_parent) && _cursor.isNull(_cursorIndexOfTag2_iMAGE) && _cursor.isNull(_cursorIndexOfTag2_iMAGE_COLOR)) {
      _tmpTag2 = null;
    } else {
      final String _tmpId_5;
      if (_cursor.isNull(_cursorIndexOfTag2_id)) {
        _tmpId_5 = null;
      } else {
        _tmpId_5 = _cursor.getString(_cursorIndexOfTag2_id);
      }
      final String _tmpTitle_4;
      if (_cursor.isNull(_cursorIndexOfTag2_title)) {
        _tmpTitle_4 = null;
      } else {
        _tmpTitle_4 = _cursor.getString(_cursorIndexOfTag2_title);
      }
      final long _tmpOrderIndex_4;
      _tmpOrderIndex_4 = _cursor.getLong(_cursorIndexOfTag2_orderIndex);
      final SeparatorListItemType _tmpType_5;
      final String _tmp_29;
      if (_cursor.isNull(_cursorIndexOfTag2_type)) {
        _tmp_29 = null;
      } else {
        _tmp_29 = _cursor.getString(_cursorIndexOfTag2_type);
      }
      _tmpType_5 = TypeConverters2.stringToAccountType(_tmp_29);
      final String _tmpParent_1;
      if (_cursor.isNull(_cursorIndexOfTag2_parent)) {
        _tmpParent_1 = null;
      } else {
        _tmpParent_1 = _cursor.getString(_cursorIndexOfTag2_parent);
      }
      final Icon2 _tmpIcon_4;
      if (_cursor.isNull(_cursorIndexOfTag2_iMAGE) && _cursor.isNull(_cursorIndexOfTag2_iMAGE_COLOR)) {
        _tmpIcon_4 = null;
      } else {
        final IconImage _tmpImage_4;
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfTag2_iMAGE)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfTag2_iMAGE);
        }
        _tmpImage_4 = TypeConverters2.stringToIconImage(_tmp_30);
        final String _tmpColor_4;
        if (_cursor.isNull(_cursorIndexOfTag2_iMAGE_COLOR)) {
          _tmpColor_4 = null;
        } else {
          _tmpColor_4 = _cursor.getString(_cursorIndexOfTag2_iMAGE_COLOR);
        }
        _tmpIcon_4 = new Icon2(_tmpImage_4,_tmpColor_4);
      }
      _tmpTag2 = new Tag2(_tmpId_5,_tmpTitle_4,_tmpIcon_4,_tmpOrderIndex_4,_tmpType_5,_tmpParent_1);
    }
    final Tag2 _tmpTag3;
    if (_cursor.isNull(_cursorIndexOfTag3_id) && _cursor.isNull(_cursorIndexOfTag3_title) && _cursor.isNull(_cursorIndexOfTag3_orderIndex) && _cursor.isNull(_cursorIndexOfTag3_type) && _cursor.isNull(_cursorIndexOfTag3_parent) && _cursor.isNull(_cursorIndexOfTag3_iMAGE) && _cursor.isNull(_cursorIndexOfTag3_iMAGE_COLOR)) {
      _tmpTag3 = null;
    } else {
      final String _tmpId_6;
      if (_cursor.isNull(_cursorIndexOfTag3_id)) {
        _tmpId_6 = null;
      } else {
        _tmpId_6 = _cursor.getString(_cursorIndexOfTag3_id);
      }
      final String _tmpTitle_5;
      if (_cursor.isNull(_cursorIndexOfTag3_title)) {
        _tmpTitle_5 = null;
      } else {
        _tmpTitle_5 = _cursor.getString(_cursorIndexOfTag3_title);
      }
      final long _tmpOrderIndex_5;
      _tmpOrderIndex_5 = _cursor.getLong(_cursorIndexOfTag3_orderIndex);
      final SeparatorListItemType _tmpType_6;
      final String _tmp_31;
      if (_cursor.isNull(_cursorIndexOfTag3_type)) {
        _tmp_31 = null;
      } else {
        _tmp_31 = _cursor.getString(_cursorIndexOfTag3_type);
      }
      _tmpType_6 = TypeConverters2.stringToAccountType(_tmp_31);
      final String _tmpParent_2;
      if (_cursor.isNull(_cursorIndexOfTag3_parent)) {
        _tmpParent_2 = null;
      } else {
        _tmpParent_2 = _cursor.getString(_cursorIndexOfTag3_parent);
      }
      final Icon2 _tmpIcon_5;
      if (_cursor.isNull(_cursorIndexOfTag3_iMAGE) && _cursor.isNull(_cursorIndexOfTag3_iMAGE_COLOR)) {
        _tmpIcon_5 = null;
      } else {
        final IconImage _tmpImage_5;
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfTag3_iMAGE)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfTag3_iMAGE);
        }
        _tmpImage_5 = TypeConverters2.stringToIconImage(_tmp_32);
        final String _tmpColor_5;
        if (_cursor.isNull(_cursorIndexOfTag3_iMAGE_COLOR)) {
          _tmpColor_5 = null;
        } else {
          _tmpColor_5 = _cursor.getString(_cursorIndexOfTag3_iMAGE_COLOR);
        }
        _tmpIcon_5 = new Icon2(_tmpImage_5,_tmpColor_5);
      }
      _tmpTag3 = new Tag2(_tmpId_6,_tmpTitle_5,_tmpIcon_5,_tmpOrderIndex_5,_tmpType_6,_tmpParent_2);
    }
    final Tag2 _tmpTag4;
    if (_cursor.isNull(_cursorIndexOfTag4_id) && _cursor.isNull(_cursorIndexOfTag4_title) && _cursor.isNull(_cursorIndexOfTag4_orderIndex) && _cursor.isNull(_cursorIndexOfTag4_type) && _cursor.isNull(_cursorIndexOfTag4_parent) && _cursor.isNull(_cursorIndexOfTag4_iMAGE) && _cursor.isNull(_cursorIndexOfTag4_iMAGE_COLOR)) {
      _tmpTag4 = null;
    } else {
      final String _tmpId_7;
      if (_cursor.isNull(_cursorIndexOfTag4_id)) {
        _tmpId_7 = null;
      } else {
        _tmpId_7 = _cursor.getString(_cursorIndexOfTag4_id);
      }
      final String _tmpTitle_6;
      if (_cursor.isNull(_cursorIndexOfTag4_title)) {
        _tmpTitle_6 = null;
      } else {
        _tmpTitle_6 = _cursor.getString(_cursorIndexOfTag4_title);
      }
      final long _tmpOrderIndex_6;
      _tmpOrderIndex_6 = _cursor.getLong(_cursorIndexOfTag4_orderIndex);
      final SeparatorListItemType _tmpType_7;
      final String _tmp_33;
      if (_cursor.isNull(_cursorIndexOfTag4_type)) {
        _tmp_33 = null;
      } else {
        _tmp_33 = _cursor.getString(_cursorIndexOfTag4_type);
      }
      _tmpType_7 = TypeConverters2.stringToAccountType(_tmp_33);
      final String _tmpParent_3;
      if (_cursor.isNull(_cursorIndexOfTag4_parent)) {
        _tmpParent_3 = null;
      } else {
        _tmpParent_3 = _cursor.getString(_cursorIndexOfTag4_parent);
      }
      final Icon2 _tmpIcon_6;
      if (_cursor.isNull(_cursorIndexOfTag4_iMAGE) && _cursor.isNull(_cursorIndexOfTag4_iMAGE_COLOR)) {
        _tmpIcon_6 = null;
      } else {
        final IconImage _tmpImage_6;
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfTag4_iMAGE)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfTag4_iMAGE);
        }
        _tmpImage_6 = TypeConverters2.stringToIconImage(_tmp_34);
        final String _tmpColor_6;
        if (_cursor.isNull(_cursorIndexOfTag4_iMAGE_COLOR)) {
          _tmpColor_6 = null;
        } else {
          _tmpColor_6 = _cursor.getString(_cursorIndexOfTag4_iMAGE_COLOR);
        }
        _tmpIcon_6 = new Icon2(_tmpImage_6,_tmpColor_6);
      }
      _tmpTag4 = new Tag2(_tmpId_7,_tmpTitle_6,_tmpIcon_6,_tmpOrderIndex_6,_tmpType_7,_tmpParent_3);
    }
    final Tag2 _tmpTag5;
    if (_cursor.isNull(_cursorIndexOfTag5_id) && _cursor.isNull(_cursorIndexOfTag5_title) && _cursor.isNull(_cursorIndexOfTag5_orderIndex) && _cursor.isNull(_cursorIndexOfTag5_type) && _cursor.isNull(_cursorIndexOfTag5_parent) && _cursor.isNull(_cursorIndexOfTag5_iMAGE) && _cursor.isNull(_cursorIndexOfTag5_iMAGE_COLOR)) {
      _tmpTag5 = null;
    } else {
      final String _tmpId_8;
      if (_cursor.isNull(_cursorIndexOfTag5_id)) {
        _tmpId_8 = null;
      } else {
        _tmpId_8 = _cursor.getString(_cursorIndexOfTag5_id);
      }
      final String _tmpTitle_7;
      if (_cursor.isNull(_cursorIndexOfTag5_title)) {
        _tmpTitle_7 = null;
      } else {
        _tmpTitle_7 = _cursor.getString(_cursorIndexOfTag5_title);
      }
      final long _tmpOrderIndex_7;
      _tmpOrderIndex_7 = _cursor.getLong(_cursorIndexOfTag5_orderIndex);
      final SeparatorListItemType _tmpType_8;
      final String _tmp_35;
      if (_cursor.isNull(_cursorIndexOfTag5_type)) {
        _tmp_35 = null;
      } else {
        _tmp_35 = _cursor.getString(_cursorIndexOfTag5_type);
      }
      _tmpType_8 = TypeConverters2.stringToAccountType(_tmp_35);
      final String _tmpParent_4;
      if (_cursor.isNull(_cursorIndexOfTag5_parent)) {
        _tmpParent_4 = null;
      } else {
        _tmpParent_4 = _cursor.getString(_cursorIndexOfTag5_parent);
      }
      final Icon2 _tmpIcon_7;
      if (_cursor.isNull(_cursorIndexOfTag5_iMAGE) && _cursor.isNull(_cursorIndexOfTag5_iMAGE_COLOR)) {
        _tmpIcon_7 = null;
      } else {
        final IconImage _tmpImage_7;
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfTag5_iMAGE)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfTag5_iMAGE);
        }
        _tmpImage_7 = TypeConverters2.stringToIconImage(_tmp_36);
        final String _tmpColor_7;
        if (_cursor.isNull(_cursorIndexOfTag5_iMAGE_COLOR)) {
          _tmpColor_7 = null;
        } else {
          _tmpColor_7 = _cursor.getString(_cursorIndexOfTag5_iMAGE_COLOR);
        }
        _tmpIcon_7 = new Icon2(_tmpImage_7,_tmpColor_7);
      }
      _tmpTag5 = new Tag2(_tmpId_8,_tmpTitle_7,_tmpIcon_7,_tmpOrderIndex_7,_tmpType_8,_tmpParent_4);
    }
    final CurrencyPair _tmpTransferCurrency;
    if (_cursor.isNull(_cursorIndexOfTransferCurrency_baseCode) && _cursor.isNull(_cursorIndexOfTransferCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfTransferCurrency_price)) {
      _tmpTransferCurrency = null;
    } else {
      _tmpTransferCurrency = new CurrencyPair();
      final String _tmpBaseCode;
      if (_cursor.isNull(_cursorIndexOfTransferCurrency_baseCode)) {
        _tmpBaseCode = null;
      } else {
        _tmpBaseCode = _cursor.getString(_cursorIndexOfTransferCurrency_baseCode);
      }
      _tmpTransferCurrency.setBaseCode(_tmpBaseCode);
      final String _tmpQuoteCode;
      if (_cursor.isNull(_cursorIndexOfTransferCurrency_quoteCode)) {
        _tmpQuoteCode = null;
      } else {
        _tmpQuoteCode = _cursor.getString(_cursorIndexOfTransferCurrency_quoteCode);
      }
      _tmpTransferCurrency.setQuoteCode(_tmpQuoteCode);
      final String _tmpPrice;
      if (_cursor.isNull(_cursorIndexOfTransferCurrency_price)) {
        _tmpPrice = null;
      } else {
        _tmpPrice = _cursor.getString(_cursorIndexOfTransferCurrency_price);
      }
      _tmpTransferCurrency.setPrice(_tmpPrice);
    }
    final CurrencyData _tmpCurrency;
    if (_cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfReversed) && _cursor.isNull(_cursorIndexOfAccountCurrency_baseCode) && _cursor.isNull(_cursorIndexOfAccountCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfAccountCurrency_price) && _cursor.isNull(_cursorIndexOfTransactionCurrency_baseCode) && _cursor.isNull(_cursorIndexOfTransactionCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfTransactionCurrency_price)) {
      _tmpCurrency = null;
    } else {
      final CurrencyPair _tmpAccountCurrency;
      if (_cursor.isNull(_cursorIndexOfAccountCurrency_baseCode) && _cursor.isNull(_cursorIndexOfAccountCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfAccountCurrency_price)) {
        _tmpAccountCurrency = null;
      } else {
        _tmpAccountCurrency = new CurrencyPair();
        final String _tmpBaseCode_1;
        if (_cursor.isNull(_cursorIndexOfAccountCurrency_baseCode)) {
          _tmpBaseCode_1 = null;
        } else {
          _tmpBaseCode_1 = _cursor.getString(_cursorIndexOfAccountCurrency_baseCode);
        }
        _tmpAccountCurrency.setBaseCode(_tmpBaseCode_1);
        final String _tmpQuoteCode_1;
        if (_cursor.isNull(_cursorIndexOfAccountCurrency_quoteCode)) {
          _tmpQuoteCode_1 = null;
        } else {
          _tmpQuoteCode_1 = _cursor.getString(_cursorIndexOfAccountCurrency_quoteCode);
        }
        _tmpAccountCurrency.setQuoteCode(_tmpQuoteCode_1);
        final String _tmpPrice_1;
        if (_cursor.isNull(_cursorIndexOfAccountCurrency_price)) {
          _tmpPrice_1 = null;
        } else {
          _tmpPrice_1 = _cursor.getString(_cursorIndexOfAccountCurrency_price);
        }
        _tmpAccountCurrency.setPrice(_tmpPrice_1);
      }
      final CurrencyPair _tmpTransactionCurrency;
      if (_cursor.isNull(_cursorIndexOfTransactionCurrency_baseCode) && _cursor.isNull(_cursorIndexOfTransactionCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfTransactionCurrency_price)) {
        _tmpTransactionCurrency = null;
      } else {
        _tmpTransactionCurrency = new CurrencyPair();
        final String _tmpBaseCode_2;
        if (_cursor.isNull(_cursorIndexOfTransactionCurrency_baseCode)) {
          _tmpBaseCode_2 = null;
        } else {
          _tmpBaseCode_2 = _cursor.getString(_cursorIndexOfTransactionCurrency_baseCode);
        }
        _tmpTransactionCurrency.setBaseCode(_tmpBaseCode_2);
        final String _tmpQuoteCode_2;
        if (_cursor.isNull(_cursorIndexOfTransactionCurrency_quoteCode)) {
          _tmpQuoteCode_2 = null;
        } else {
          _tmpQuoteCode_2 = _cursor.getString(_cursorIndexOfTransactionCurrency_quoteCode);
        }
        _tmpTransactionCurrency.setQuoteCode(_tmpQuoteCode_2);
        final String _tmpPrice_2;
        if (_cursor.isNull(_cursorIndexOfTransactionCurrency_price)) {
          _tmpPrice_2 = null;
        } else {
          _tmpPrice_2 = _cursor.getString(_cursorIndexOfTransactionCurrency_price);
        }
        _tmpTransactionCurrency.setPrice(_tmpPrice_2);
      }
      _tmpCurrency = new CurrencyData();
      final String _tmpPrice_3;
      if (_cursor.isNull(_cursorIndexOfPrice)) {
        _tmpPrice_3 = null;
      } else {
        _tmpPrice_3 = _cursor.getString(_cursorIndexOfPrice);
      }
      _tmpCurrency.setPrice(_tmpPrice_3);
      final boolean _tmpReversed;
      final int _tmp_37;
      _tmp_37 = _cursor.getInt(_cursorIndexOfReversed);
      _tmpReversed = _tmp_37 != 0;
      _tmpCurrency.setReversed(_tmpReversed);
      _tmpCurrency.setAccountCurrency(_tmpAccountCurrency);
      _tmpCurrency.setTransactionCurrency(_tmpTransactionCurrency);
    }
    final TransactionSeparator _tmpSeparator;
    if (_cursor.isNull(_cursorIndexOfSeparator_separatorState) && _cursor.isNull(_cursorIndexOfSeparator_period) && _cursor.isNull(_cursorIndexOfSeparator_incomes) && _cursor.isNull(_cursorIndexOfSeparator_expenses)) {
      _tmpSeparator = null;
    } else {
      final TransactionSeparatorState _tmpSeparatorState;
      final String _tmp_38;
      if (_cursor.isNull(_cursorIndexOfSeparator_separatorState)) {
        _tmp_38 = null;
      } else {
        _tmp_38 = _cursor.getString(_cursorIndexOfSeparator_separatorState);
      }
      _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_38);
      final Period _tmpPeriod;
      final String _tmp_39;
      if (_cursor.isNull(_cursorIndexOfSeparator_period)) {
        _tmp_39 = null;
      } else {
        _tmp_39 = _cursor.getString(_cursorIndexOfSeparator_period);
      }
      _tmpPeriod = TypeConverters2.periodFromString(_tmp_39);
      final BigDecimal _tmpIncomes;
      final String _tmp_40;
      if (_cursor.isNull(_cursorIndexOfSeparator_incomes)) {
        _tmp_40 = null;
      } else {
        _tmp_40 = _cursor.getString(_cursorIndexOfSeparator_incomes);
      }
      _tmpIncomes = TypeConverters2.decimalFromString(_tmp_40);
      final BigDecimal _tmpExpenses;
      final String _tmp_41;
      if (_cursor.isNull(_cursorIndexOfSeparator_expenses)) {
        _tmp_41 = null;
      } else {
        _tmp_41 = _cursor.getString(_cursorIndexOfSeparator_expenses);
      }
      _tmpExpenses = TypeConverters2.decimalFromString(_tmp_41);
      _tmpSeparator = new TransactionSeparator(_tmpSeparatorState,_tmpPeriod,_tmpIncomes,_tmpExpenses);
    }
    return new Transaction(_tmpId,_tmpAmount,_tmpDate,_tmpComment,_tmpType,_tmpCreateType,_tmpProject,_tmpAccount,_tmpTransferAccount,_tmpCategory,_tmpTag1,_tmpTag2,_tmpTag3,_tmpTag4,_tmpTag5,_tmpCurrency,_tmpTransferCurrency,_tmpCreatedAt,_tmpEditedAt,_tmpExceededBudget,_tmpMemberId,_tmpReceiverId,_tmpSourceText,_tmpTimezone,_tmpSeparator,_tmpStrDate,_tmpChildrenCount,_tmpImageTitle);
  }

  /** Arguments in order; an array or List among them is spread out, for IN (...) lists. */
  private static List<Object> args(Object... parts) {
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

  private static RoomSQLiteQuery acquire(String sql, List<Object> args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.size());
    bindAll(_statement, 1, args);
    return _statement;
  }

  private static <T> List<T> readAll(Cursor cursor, RowReader<T> reader) {
    final List<T> _result = new ArrayList<T>(cursor.getCount());
    while (cursor.moveToNext()) {
      _result.add(reader.read(cursor));
    }
    return _result;
  }

  private <T> List<T> queryList(RowReader<T> reader, String sql, List<Object> args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor, reader);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private <T> T queryOne(RowReader<T> reader, String sql, List<Object> args) {
    final List<T> _result = queryList(reader, sql, args);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private Long queryLong(String sql, List<Object> args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Integer queryInt(String sql, List<Object> args) {
    final Long _value = queryLong(sql, args);
    return _value == null ? null : _value.intValue();
  }

  private <T> Callable<List<T>> listCallable(final RowReader<T> reader, final RoomSQLiteQuery statement) {
    return new Callable<List<T>>() {
      @Override
      public List<T> call() {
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
    return __db.getInvalidationTracker().createLiveData(new String[] {table}, false, listCallable(reader, acquire(sql, args)));
  }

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
    }
  }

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
    run(() -> __insertionAdapterOfTransaction.insert(transaction));
  }

  @Override
  public void insertTransactionsList(final List transactions) {
    run(() -> __insertionAdapterOfTransaction.insert((List<Transaction>) transactions));
  }

  @Override
  public void updateTransaction(final Transaction transaction) {
    run(() -> __updateAdapterOfTransaction.handle(transaction));
  }

  @Override
  public void deleteTransaction(final Transaction transaction) {
    run(() -> __deletionAdapterOfTransaction.handle(transaction));
  }

  @Override
  public void deleteTransactionsList(final List list) {
    run(() -> __deletionAdapterOfTransaction.handleMultiple((List<Transaction>) list));
  }

  @Override
  public void deleteAllTransactions() {
    execute(__preparedStmtOfDeleteAllTransactions);
  }

  @Override
  public void deleteAll() {
    run(() -> {
      execute(__preparedStmtOfDeleteAllTransactions);
      execute(__preparedStmtOfDeleteAllPeriodicTransactions);
      execute(__preparedStmtOfDeleteAllTimeExecutes);
      execute(__preparedStmtOfDeleteAllSmsTips);
    });
  }

  @Override
  public void deleteTransactionsByAccountId(String id) {
    execute("DELETE FROM TransactionTable WHERE account_id = ? OR transfer_id = ?", args(id, id));
  }

  @Override
  public void deleteTransactionsWithName(String name) {
    execute("DELETE FROM TransactionTable WHERE account_title = ?", args(name));
  }

  @Override
  public void deleteTransactionsByIdList(String[] ids) {
    execute("DELETE FROM TransactionTable WHERE id IN (" + placeholders(ids.length) + ")", args((Object) ids));
  }

  @Override
  public void deleteAutoTransactionsInPeriodic(String idAccount, long startDate, long endDate, String name) {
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
    return queryLong("SELECT COUNT(*) FROM TransactionTable WHERE separator_period = ?", args(TypeConverters2.periodToString(period)));
  }

  /** type is a TransactionCreateType mask: periodic 1, SMS 2, voice 4, Google Pay 8. */
  @Override
  public int countTransactionsByTypeAndDate(int type, Date startDate, Date endDate) {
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
    return queryLong("SELECT MAX(date) FROM TransactionTable WHERE project = ?", args(hidden));
  }

  @Override
  public List getTransactionsByAccountId(String id) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE account_id = ? OR transfer_id = ? ORDER BY date DESC", args(id, id));
  }

  @Override
  public List getTransactionsByIdsInPeriod(String[] ids, long startDate, long endDate) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE account_id IN (" + placeholders(ids.length) + ") AND date BETWEEN ? AND ? ORDER BY date DESC",
        args(ids, startDate, endDate));
  }

  @Override
  public List<Transaction> categoriesTransactions(List<String> contentIds) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE category_title || category_color || category_image IN (" + placeholders(contentIds.size()) + ") ORDER BY date ASC",
        args(contentIds));
  }

  @Override
  public List getBotTransactionsInPeriod(long startDate, long endDate, String[] ids) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE create_type_sms = 1 AND date BETWEEN ? AND ? AND account_id IN (" + placeholders(ids.length) + ") ORDER BY date DESC",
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
    return queryOne(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE separator_period = ? AND date = ? LIMIT 1", args(TypeConverters2.periodToString(period), date));
  }

  @Override
  public List selectTransactionsByCreatedDay(Date lastTime) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE date(createdAt / 1000, 'unixepoch', 'localtime') = date(? / 1000, 'unixepoch', 'localtime') ORDER BY createdAt",
        args(TypeConverters2.dateToLong(lastTime)));
  }

  @Override
  public List getTransactionsByNameAndDate(String simpleFormatDate, long amount) {
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE str_date LIKE ? || '%' AND amount = ?", args(simpleFormatDate, amount));
  }

  @Override
  public List getAllOwnerNames() {
    return queryList(STRING_READER, "SELECT DISTINCT account_title FROM TransactionTable WHERE account_title IS NOT NULL ORDER BY account_title", args());
  }

  @Override
  public LiveData observeAllTransactions() {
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
    return liveList("TransactionTable", TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE id IN (" + placeholders(ids.length) + ") ORDER BY date DESC LIMIT ?",
        args(ids, count));
  }

  @Override
  public LiveData observeTransactionById(long id) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"TransactionTable"}, false,
        oneCallable(TRANSACTION_READER, acquire("SELECT * FROM TransactionTable WHERE id = ?", args(id))));
  }

  @Override
  public Flow getTransactionFlowById(long id) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TransactionTable"},
        oneCallable(TRANSACTION_READER, acquire("SELECT * FROM TransactionTable WHERE id = ?", args(id))));
  }

  @Override
  public void updateTransactionNote(String id, String description) {
    execute("UPDATE TransactionTable SET comment = ? WHERE id = ?", args(description, id));
  }

  @Override
  public void updateSeparatorState(TransactionSeparatorState separatorState, String id) {
    execute("UPDATE TransactionTable SET separator_separatorState = ? WHERE id = ?",
        args(TypeConverters2.transactionSeparatorStateToString(separatorState), id));
  }

  @Override
  public void updateSeparatorStateForPeriod(TransactionSeparatorState separatorState, Period separatorPeriod) {
    execute("UPDATE TransactionTable SET separator_separatorState = ? WHERE separator_period = ?",
        args(TypeConverters2.transactionSeparatorStateToString(separatorState), TypeConverters2.periodToString(separatorPeriod)));
  }

  @Override
  public void updateTransactionHiddenStatusIdsList(List idsList, String status) {
    execute("UPDATE TransactionTable SET separator_separatorState = ? WHERE id IN (" + placeholders(idsList.size()) + ")", args(status, idsList));
  }

  @Override
  public void renameAccount(String oldName, String newName) {
    execute("UPDATE TransactionTable SET account_title = ? WHERE account_title = ?", args(newName, oldName));
  }

  @Override
  public void updateCategoryFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description) {
    execute("UPDATE TransactionTable SET category_title = ?, category_image = ?, category_color = ? WHERE category_id = ?",
        args(category, TypeConverters2.iconImageToString(file_image_path), colorCategory, id));
  }

  @Override
  public void updateOwnerFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description) {
    execute("UPDATE TransactionTable SET account_title = ?, account_image = ?, account_color = ?, account_image_title = ?, account_comment = ? WHERE account_id = ?",
        args(accountName, TypeConverters2.iconImageToString(file_image_path), colorCategory, iconCategory, description, id));
  }

  @Override
  public void updateTransactionCategoryFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description) {
    execute("UPDATE PeriodicTransaction SET transaction_category_title = ?, transaction_category_image = ?, transaction_category_color = ? WHERE transaction_category_id = ?",
        args(category, TypeConverters2.iconImageToString(file_image_path), colorCategory, id));
  }

  @Override
  public void updateTransactionAccountFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description) {
    execute("UPDATE PeriodicTransaction SET transaction_account_title = ?, transaction_account_image = ?, transaction_account_color = ?, transaction_account_image_title = ?, transaction_account_comment = ? WHERE transaction_account_id = ?",
        args(accountName, TypeConverters2.iconImageToString(file_image_path), colorCategory, iconCategory, description, id));
  }

  private static final String TRANSFER_FIELDS = "account_title = ?, account_image = ?, account_color = ?, transfer_title = ?, transfer_image = ?, transfer_color = ?";

  private static List<Object> transferArgs(String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor) {
    return args(sourceTitle, TypeConverters2.iconImageToString(sourceIcon), sourceColor,
        targetTitle, TypeConverters2.iconImageToString(targetIcon), targetColor);
  }

  @Override
  public void updateTransferFieldsBySource(String id, String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor) {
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
    execute("UPDATE TransactionTable SET " + TRANSFER_FIELDS + ", comment = ? WHERE id = ?",
        args(transferArgs(sourceTitle, sourceIcon, sourceColor, targetTitle, targetIcon, targetColor), description, id));
  }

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
    return execute("DELETE FROM PeriodicTransaction WHERE id = ?", args(id));
  }

  @Override
  public void deletePeriodicByIdList(String[] ids) {
    execute("DELETE FROM PeriodicTransaction WHERE id IN (" + placeholders(ids.length) + ")", args((Object) ids));
  }

  @Override
  public void deleteSeparatorsByType(SeparatorListItemType type) {
    execute("DELETE FROM PeriodicTransaction WHERE separatorInfo_listType = ?", args(TypeConverters2.separatorListItemTypeToString(type)));
  }

  @Override
  public Integer countPeriodicByName(String name) {
    return queryInt("SELECT COUNT(*) FROM PeriodicTransaction WHERE separatorInfo_name = ?", args(name));
  }

  @Override
  public PeriodicTransaction getPeriodicTransactionByName(String name) {
    return queryOne(PERIODIC_READER, "SELECT * FROM PeriodicTransaction WHERE separatorInfo_name = ? LIMIT 1", args(name));
  }

  @Override
  public List getAllPeriodicList() {
    return queryList(PERIODIC_READER, "SELECT * FROM PeriodicTransaction ORDER BY order_index", args());
  }

  @Override
  public List selectPeriodicByIdList(List ids) {
    return queryList(PERIODIC_READER, "SELECT * FROM PeriodicTransaction WHERE id IN (" + placeholders(ids.size()) + ") ORDER BY order_index", args(ids));
  }

  @Override
  public List getPeriodicTransactionsInPeriod(boolean hidden, long startDate, long endDate) {
    return queryList(PERIODIC_READER, "SELECT * FROM PeriodicTransaction WHERE transaction_project = ? AND transaction_date BETWEEN ? AND ? ORDER BY order_index",
        args(hidden, startDate, endDate));
  }

  @Override
  public LiveData observePeriodicTransactions() {
    return liveList("PeriodicTransaction", PERIODIC_READER, "SELECT * FROM PeriodicTransaction ORDER BY order_index", args());
  }

  @Override
  public Flow getPeriodicFlowById(long id) {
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
    return queryList(TIME_EXECUTE_READER, "SELECT * FROM time_execute ORDER BY time", args());
  }

  @Override
  public List selectTimeByIdList(List ids) {
    return queryList(TIME_EXECUTE_READER, "SELECT * FROM time_execute WHERE id IN (" + placeholders(ids.size()) + ") ORDER BY time", args(ids));
  }

  @Override
  public LiveData observeTimeExecutes() {
    return liveList("time_execute", TIME_EXECUTE_READER, "SELECT * FROM time_execute ORDER BY time", args());
  }

  // RecognizedSmsTips

  @Override
  public void insertSmsTips(final RecognizedSmsTips tips) {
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
    execute("DELETE FROM RecognizedSmsTips WHERE `from` = ?", args(name));
  }

  @Override
  public void deleteSmsTipsBySender(String name) {
    execute("DELETE FROM RecognizedSmsTips WHERE pkg = ?", args(name));
  }

  @Override
  public void deleteSmsTipsByAddress(String id) {
    execute("DELETE FROM SmsAddress WHERE address = ?", args(id));
  }

  /** Blanks the text of the earlier tips in that failure state for the same SMS. */
  @Override
  public void updateSmsTipsFieldsFull(String status, String text, String from) {
    execute("UPDATE RecognizedSmsTips SET textSms = '' WHERE messageState = ? AND textSms = ? AND `from` = ?", args(status, text, from));
  }

  @Override
  public void updateIconFieldsInSmsTips(String id, String title, IconImage icon, String color) {
    execute("UPDATE RecognizedSmsTips SET title = ? WHERE account = ? OR category = ?", args(title, id, id));
  }

  @Override
  public Integer countAllSmsTips() {
    return queryInt("SELECT COUNT(*) FROM RecognizedSmsTips", args());
  }

  /** type is the ordinal of RecognizedSmsTips.CreateType. */
  @Override
  public Integer countTips(Integer type, String text) {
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
    return _value == null ? 0L : _value;
  }

  @Override
  public List getAllSmsTips() {
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips ORDER BY createdAt DESC", args());
  }

  @Override
  public List getSuccessSmsList() {
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE messageState = ? ORDER BY createdAt DESC",
        args(TypeConverters2.messageStateToString(su.fentelin.paymaster.model.recognize.MessageState.RECOGNIZED)));
  }

  @Override
  public List getLastSmsTips() {
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE createdAt = (SELECT MAX(createdAt) FROM RecognizedSmsTips)", args());
  }

  @Override
  public RecognizedSmsTips getSmsTipsById(String id) {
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
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE account IN (" + placeholders(ids.length) + ") AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC",
        args(ids, startDate, endDate));
  }

  @Override
  public List getTipsInPeriod(long startDate, long endDate) {
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE createdAt BETWEEN ? AND ? ORDER BY createdAt DESC", args(startDate, endDate));
  }

  @Override
  public List getCreatedSmsOnDate(String from, Date date, RecognizedSmsTips.CreateType type) {
    return queryList(SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips WHERE `from` = ? AND createType = ? AND date(createdAt / 1000, 'unixepoch', 'localtime') = date(? / 1000, 'unixepoch', 'localtime')",
        args(from, TypeConverters2.createTypeToString(type), TypeConverters2.dateToLong(date)));
  }

  @Override
  public LiveData observeSmsTips() {
    return liveList("RecognizedSmsTips", SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips ORDER BY createdAt DESC", args());
  }

  @Override
  public LiveData observeLastSmsTips(int limit) {
    return liveList("RecognizedSmsTips", SMS_TIPS_READER, "SELECT * FROM RecognizedSmsTips ORDER BY createdAt DESC LIMIT ?", args(limit));
  }

  // SmsAddress

  @Override
  public void insertMessageSenders(final MessageSender... messageSenders) {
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
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE (category_title || category_color || category_image) IN (" + placeholders(categoryIds.length)
        + ") AND date BETWEEN ? AND ? ORDER BY date", args(categoryIds, startDate, endDate));
  }

  @Override
  public List<Transaction> loadTagTransactionsBySources(String[] tagIds, long startDate, long endDate) {
    final String _in = placeholders(tagIds.length);
    return queryList(TRANSACTION_READER, "SELECT * FROM TransactionTable WHERE (tag_id IN (" + _in + ") OR tag2_id IN (" + _in + ") OR tag3_id IN (" + _in
        + ") OR tag4_id IN (" + _in + ") OR tag5_id IN (" + _in + ")) AND date BETWEEN ? AND ? ORDER BY date",
        args(tagIds, tagIds, tagIds, tagIds, tagIds, startDate, endDate));
  }

  @Override
  public void resetExceeded(String[] ids) {
    execute("UPDATE TransactionTable SET exceeded_budget = 0 WHERE id NOT IN (" + placeholders(ids.length) + ")", args((Object) ids));
  }

  @Override
  public void markExceeded(String[] ids) {
    execute("UPDATE TransactionTable SET exceeded_budget = 1 WHERE id IN (" + placeholders(ids.length) + ")", args((Object) ids));
  }
}
