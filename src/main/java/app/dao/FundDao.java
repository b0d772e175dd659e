package app.dao;

import android.database.Cursor;

import kotlinx.coroutines.flow.Flow;

import java.math.BigDecimal;
import java.util.List;

import su.fentelin.paymaster.model.Fund;
import su.fentelin.paymaster.model.FundOperation;
import su.fentelin.paymaster.model.FundReplenishmentTemplate;
import su.fentelin.paymaster.model.ReplenishmentTemplateFund;
import su.fentelin.paymaster.model.account.SeparatorListItemType;

/**
 * Storage for funds, fund operations and replenishment templates behind one interface.
 */
public interface FundDao {

    void insertFund(Fund fund);

    void insertFundsList(List<Fund> fundsList);

    Fund getFundById(String id);

    List<Fund> getFundsByName(String name);

    List<Fund> getFundsByDate(long date, String currencyId);

    Flow<List<Fund>> observeAllFunds();

    List<Fund> getAllFunds();


    void updateFund(Fund fund);

    void updateFunds(List<Fund> funds);

    void deleteFund(Fund fund);

    Fund getFirstFund();


    List<Fund> getFundsByCurrency(String currencyId);

    List<FundOperation> getFundOperations(String fundId);

    /**
     * The returned Cursor belongs to the caller, who must close it. The same applies to
     * getFundCursorByName.
     */
    Cursor getFundCursor(String currencyId);

    Cursor getFundCursorByName(String name);

    Flow<List<Fund>> observeFundsInRange(String currencyId, long endDate, long id, int status);

    List<Fund> getFundsByCode(String currencyId, String name);

    void updateFundBalance(String id, String currencyId, BigDecimal amount);

    Flow<Fund> observeFundById(String fundId);



    /* SEPARATORS */
    Flow<List<Fund>> observeSeparatorItems(SeparatorListItemType separatorType);

    int countSeparatorItems(SeparatorListItemType separatorType);

    Flow<List<Fund>> observeFundsByStatus(String currencyId, int status);


    void insertFundOperation(FundOperation operation);

    void insertOperations(List<FundOperation> operations);

    void updateFundOperation(FundOperation operation);

    void deleteFundOperations(String fundId);

    void deleteAll();

    void deleteFundById(String id);

    void swapSeparatorType(SeparatorListItemType fromPosition, SeparatorListItemType toPosition);

    void deleteAllByList(List<Fund> deleted);

    void updateSeparatorType(String fundId, SeparatorListItemType separatorType);

    void insert(List<Fund> added);

    void insertReplenishmentTemplate(FundReplenishmentTemplate template);

    void insertTemplateFund(ReplenishmentTemplateFund fund);

    List<FundReplenishmentTemplate> getTemplatesByName(String name);

    List<FundReplenishmentTemplate> getTemplatesByCurrency(String currencyId);

    void clearTemplates();

    void clearOperations();

    FundReplenishmentTemplate getReplenishmentTemplate();


    FundReplenishmentTemplate getTemplateById(String byId);

    Flow<List<FundReplenishmentTemplate>> observeTemplates();

    List<ReplenishmentTemplateFund> getTemplateFunds(String id);

    void deleteTemplateById(String id);
}
