package su.fentelin.paymaster.data.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.dao.EntryCacheDao;
import app.dao.TagDaoImpl;

import app.dao.AccountDao;
import app.dao.AccountDaoImpl;
import app.database.BackupDao;
import app.dao.BackupInfoDao;
import app.dao.BackupInfoDaoImpl;
import app.dao.BudgetDao;
import app.dao.BudgetDao2;
import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.CategoryDao2;
import app.dao.CategoryDaoImpl2;
import app.dao.ChangeLogDao;
import app.dao.ChangeLogDaoImpl;
import app.dao.ColorDao;
import app.dao.ColorDaoImpl;
import app.dao.CurrencyDaoImpl;
import app.dao.CurrencyPairDao;
import app.dao.RoomCurrencyDao;
import app.dao.ExecutionTemplateDao;
import app.dao.GoalDaoImpl;
import app.dao.FilterDao;
import app.dao.FilterDaoImpl;
import app.dao.FundDao;
import app.dao.FundDaoImpl;
import app.dao.MemberDaoBase;
import app.dao.RoomMemberDao;
import app.dao.MessageSenderDao;
import dao.MessageSenderDaoImpl;
import app.dao.ProjectDao;
import app.dao.ProjectDaoImpl;
import app.dao.SelectedTransactionDao;
import app.dao.SettingsDao;
import app.dao.SettingsDaoImpl;
import app.database.SmsRecognitionDao;
import app.dao.TransactionCacheDao;
import app.dao.TransactionCacheDaoImpl;
import app.dao.TransactionDao;
import app.dao.TransactionSmsDao;
import dao.TransactionSmsDaoImpl;
import app.dao.TransactionTemplateDao;
import app.dao.TransactionTemplateDaoImpl;
import app.dao.UnbalanceAccountDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymasterDb_Impl extends PaymasterDb {

  // The DAO fields are volatile because each accessor reads them outside the lock. Without that, a
  // thread could see a non-null reference to a DAO whose constructor writes are not yet visible to
  // it.
  private volatile MessageSenderDao _messageSenderDao;
  private volatile BackupDao _backupDao;
  private volatile AccountDao _accountDao;
  private volatile FilterDao _filterDao;
  private volatile CategoryDao _categoryDao;
  private volatile TransactionDao _transactionDao;
  private volatile BudgetDao _budgetDao;
  private volatile MemberDaoBase _memberDaoBase;
  private volatile TransactionSmsDao _memberDao;
  private volatile BackupInfoDao _backupInfoDao;
  private volatile SettingsDao _settingsDao;
  private volatile CurrencyPairDao _currencyPairDaoBase;
  private volatile ExecutionTemplateDao _executionTemplateDao;
  private volatile ColorDao _colorDao;
  private volatile EntryCacheDao _chartStateDao;
  private volatile TransactionCacheDao _currencyChangesDao;
  private volatile ProjectDao _projectDao;
  private volatile FundDao _fundDao;
  private volatile UnbalanceAccountDao _unbalanceAccountDao;
  private volatile ChangeLogDao _nestedTagDao;
  private volatile TransactionTemplateDao _transactionTemplateDao;
  private volatile CategoryDao2 _nestedCategoryDao;

  @Override
  public MessageSenderDao messageSenderDao() {
    // Fast path: once the field is set, it is returned without taking the monitor.
    if (_messageSenderDao != null) {
      return _messageSenderDao;
    } else {
      // Every accessor locks on this same object. First-time creation of different DAOs is
      // therefore serialized, along with any other code that synchronizes on this database
      // instance.
      synchronized(this) {
        // Rechecked under the lock. Two threads can both pass the outer null test, and only the
        // first to enter may construct, so a second instance is never created.
        if(_messageSenderDao == null) {
          _messageSenderDao = new MessageSenderDaoImpl(this);
        }
        // Read under the lock, so every caller gets the instance built by whichever thread entered
        // first.
        return _messageSenderDao;
      }
    }
  }

  @Override
  public BackupDao backupDao() {
    if (_backupDao != null) {
      return _backupDao;
    } else {
      synchronized(this) {
        if(_backupDao == null) {
          // The class built here differs in name from the accessor's return type. Change it
          // together with the BackupDao entry in getRequiredTypeConverters, which names the same
          // class.
          _backupDao = new SmsRecognitionDao(this);
        }
        return _backupDao;
      }
    }
  }

  @Override
  public AccountDao accountPaymasterDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public BudgetDao budgetDao() {
    if (_budgetDao != null) {
      return _budgetDao;
    } else {
      synchronized(this) {
        if(_budgetDao == null) {
          _budgetDao = new BudgetDao2(this);
        }
        return _budgetDao;
      }
    }
  }

  @Override
  public TransactionSmsDao memberDao() {
    if (_memberDao != null) {
      return _memberDao;
    } else {
      synchronized(this) {
        if(_memberDao == null) {
          _memberDao = new TransactionSmsDaoImpl(this);
        }
        return _memberDao;
      }
    }
  }

  @Override
  public BackupInfoDao backupInfoDao() {
    if (_backupInfoDao != null) {
      return _backupInfoDao;
    } else {
      synchronized(this) {
        if(_backupInfoDao == null) {
          _backupInfoDao = new BackupInfoDaoImpl(this);
        }
        return _backupInfoDao;
      }
    }
  }

  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  @Override
  public CurrencyPairDao currencyPairDao() {
    if (_currencyPairDaoBase != null) {
      return _currencyPairDaoBase;
    } else {
      synchronized(this) {
        if(_currencyPairDaoBase == null) {
          _currencyPairDaoBase = new RoomCurrencyDao(this);
        }
        return _currencyPairDaoBase;
      }
    }
  }

  @Override
  public ExecutionTemplateDao executionTemplateDao() {
    if (_executionTemplateDao != null) {
      return _executionTemplateDao;
    } else {
      synchronized(this) {
        if(_executionTemplateDao == null) {
          _executionTemplateDao = new GoalDaoImpl(this);
        }
        return _executionTemplateDao;
      }
    }
  }

  @Override
  public ColorDao nestedCategoryDao() {
    if (_colorDao != null) {
      return _colorDao;
    } else {
      synchronized(this) {
        if(_colorDao == null) {
          _colorDao = new ColorDaoImpl(this);
        }
        return _colorDao;
      }
    }
  }

  @Override
  public EntryCacheDao chartStateDao() {
    if (_chartStateDao != null) {
      return _chartStateDao;
    } else {
      synchronized(this) {
        if(_chartStateDao == null) {
          _chartStateDao = new TagDaoImpl(this);
        }
        return _chartStateDao;
      }
    }
  }

  @Override
  public TransactionCacheDao currencyChangesDao() {
    if (_currencyChangesDao != null) {
      return _currencyChangesDao;
    } else {
      synchronized(this) {
        if(_currencyChangesDao == null) {
          _currencyChangesDao = new TransactionCacheDaoImpl(this);
        }
        return _currencyChangesDao;
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDaoImpl(this);
        }
        return _projectDao;
      }
    }
  }

  @Override
  public FundDao fundDao() {
    if (_fundDao != null) {
      return _fundDao;
    } else {
      synchronized(this) {
        if(_fundDao == null) {
          _fundDao = new FundDaoImpl(this);
        }
        return _fundDao;
      }
    }
  }

  @Override
  public UnbalanceAccountDao unbalanceAccountDao() {
    if (_unbalanceAccountDao != null) {
      return _unbalanceAccountDao;
    } else {
      synchronized(this) {
        if(_unbalanceAccountDao == null) {
          _unbalanceAccountDao = new CurrencyDaoImpl(this);
        }
        return _unbalanceAccountDao;
      }
    }
  }

  @Override
  public ChangeLogDao nestedTagDao() {
    if (_nestedTagDao != null) {
      return _nestedTagDao;
    } else {
      synchronized(this) {
        if(_nestedTagDao == null) {
          _nestedTagDao = new ChangeLogDaoImpl(this);
        }
        return _nestedTagDao;
      }
    }
  }

  @Override
  public TransactionTemplateDao transactionTemplateDao() {
    if (_transactionTemplateDao != null) {
      return _transactionTemplateDao;
    } else {
      synchronized(this) {
        if(_transactionTemplateDao == null) {
          _transactionTemplateDao = new TransactionTemplateDaoImpl(this);
        }
        return _transactionTemplateDao;
      }
    }
  }

  @Override
  public CategoryDao2 categoryDao2() {
    if (_nestedCategoryDao != null) {
      return _nestedCategoryDao;
    } else {
      synchronized(this) {
        if(_nestedCategoryDao == null) {
          _nestedCategoryDao = new CategoryDaoImpl2(this);
        }
        return _nestedCategoryDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new empty list on each call and never reads the spec map, so this database
    // supplies no automatic migrations.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so no AutoMigrationSpec instance has to be supplied when the database is built.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are DAO interfaces, and each value comes from the static getRequiredConverters() of the
    // class paired with that interface. The map is rebuilt on every call, and each key is put
    // once; a repeated key would silently replace the earlier list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageSenderDao.class, MessageSenderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BackupDao.class, SmsRecognitionDao.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FilterDao.class, FilterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransactionDao.class, SelectedTransactionDao.getRequiredConverters());
    _typeConvertersMap.put(BudgetDao.class, BudgetDao2.getRequiredConverters());
    _typeConvertersMap.put(MemberDaoBase.class, RoomMemberDao.getRequiredConverters());
    _typeConvertersMap.put(TransactionSmsDao.class, TransactionSmsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BackupInfoDao.class, BackupInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CurrencyPairDao.class, RoomCurrencyDao.getRequiredConverters());
    _typeConvertersMap.put(ExecutionTemplateDao.class, GoalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ColorDao.class, ColorDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntryCacheDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransactionCacheDao.class, TransactionCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDao.class, ProjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FundDao.class, FundDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UnbalanceAccountDao.class, CurrencyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChangeLogDao.class, ChangeLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransactionTemplateDao.class, TransactionTemplateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao2.class, CategoryDaoImpl2.getRequiredConverters());
    return _typeConvertersMap;
  }
}
