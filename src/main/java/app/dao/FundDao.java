/*
 * Declares the storage operations for funds and the data tied to them: fund operations, fund
 * members, replenishment templates, and the links between templates and funds with their portions.
 * Reads come as single objects, lists, caller-owned Cursors or Flow streams. Each fund carries a
 * SeparatorListItemType value that can be observed, counted, swapped or reassigned per fund. Bulk
 * clears such as deleteAll, clearTemplates, deleteAllFundRelations and deleteNonEntityFunds sit
 * beside the per-item writes.
 */
package app.dao;

import android.database.Cursor;

import kotlinx.coroutines.flow.Flow;

import java.math.BigDecimal;
import java.util.List;

import su.fentelin.paymaster.model.Fund;
import su.fentelin.paymaster.model.FundMember;
import su.fentelin.paymaster.model.FundOperation;
import su.fentelin.paymaster.model.FundReplenishmentTemplate;
import su.fentelin.paymaster.model.ReplenishmentTemplateFund;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.family.Member;

public interface FundDao {

    void insertFund(Fund fund);


    Fund getFundById(String id);



    Flow<List<Fund>> observeAllFunds();

    List<Fund> getAllFunds();


    void updateFund(Fund fund);


    void deleteFund(Fund fund);




    List<FundOperation> getFundOperations(String fundId);

    /**
     * The returned Cursor belongs to the caller, who must close it. The same applies to
     * getAllFundsCursor.
     */
    Cursor getFundCursor(String templateId);

    Cursor getAllFundsCursor(String templateId);





    Flow<Fund> observeFundById(String fundId);



    /* SEPARATORS */
    Flow<List<Fund>> observeSeparatorItems(SeparatorListItemType separatorType);

    int countSeparatorItems(SeparatorListItemType separatorType);




    void insertOperations(List<FundOperation> operations);


    void deleteFundOperations(FundOperation operation);

    void deleteAll();


    /**
     * Takes two SeparatorListItemType values rather than numeric positions, whatever the parameter
     * names suggest.
     */
    void swapSeparatorType(SeparatorListItemType fromPosition, SeparatorListItemType toPosition);


    void updateSeparatorType(String fundId, SeparatorListItemType separatorType);

    /**
     * Writes a whole list of funds, while insertFund writes a single one.
     */
    void insert(List<Fund> added);

    void insertReplenishmentTemplate(FundReplenishmentTemplate template);

    void insertTemplateFund(ReplenishmentTemplateFund fund);



    void clearTemplates();

    /** Clears the fund members, replenishment templates and their links, and the fund operations. */
    void deleteAllFundRelations();




    FundReplenishmentTemplate getTemplateById(String byId);

    Flow<List<FundReplenishmentTemplate>> observeTemplates();

    Fund getLastFund();

    List<Fund> getFundsByCategory(long maxCreatedAt, String categoryKey);

    void deleteNonEntityFunds();

    List<Member> getMembersOfFund(String fundId);

    List<FundMember> getFundMembersByFundId(String fundId);

    void insertFundMembers(List<FundMember> entities);

    void deleteFundMembers(String fundId);

    void insertOperation(FundOperation operation);

    List<FundOperation> getOperationsByFundId(String fundId);

    /**
     * Both operation streams take an int limit; the range variant also takes long from and to
     * values.
     */
    Flow<List<FundOperation>> observeFundOperations(String fundId, int limit);

    Flow<List<FundOperation>> observeOperationsInRange(String fundId, long from, long to, int limit);

    void insertReplenishmentTemplates(List<FundReplenishmentTemplate> templates);

    FundReplenishmentTemplate getLastTemplate();

    void deleteTemplate(String id);

    void insertTemplateFunds(List<ReplenishmentTemplateFund> templateFunds);

    List<ReplenishmentTemplateFund> getTemplateFundsByFundId(String fundId);

    List<ReplenishmentTemplateFund> getTemplateFundsByTemplateId(String templateId);

    List<ReplenishmentTemplateFund> getTemplateFundsExcludingFund(String templateId, String fundId);

    void deleteTemplateFunds(String templateId);

    /**
     * portion is a BigDecimal, so its exact decimal value is passed through rather than a binary
     * floating-point approximation.
     */
    void updatePortion(String fundId, String templateId, BigDecimal portion);
}
