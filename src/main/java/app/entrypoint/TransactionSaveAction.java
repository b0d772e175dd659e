/*
 * Captures every value needed for one bindInsert call and replays that call once a statement
 * arrives. The constructor stores each argument in a final field, and invoke passes all of them,
 * in the same order, followed by the received statement cast to SqlStatement. Nothing is computed
 * here; the object is a deferred, parameterised call usable wherever an ObjectFunction is
 * expected.
 */
package app.entrypoint;

import app.asyncvalue.SqlStatement;

import app.function.ObjectFunction;

import java.util.List;

import ksa.paymaster.shared.entity.Account;
import ksa.paymaster.shared.entity.Category;
import ksa.paymaster.shared.entity.CurrencyData;
import ksa.paymaster.shared.entity.PackType;
import ksa.paymaster.shared.entity.ReplaceAccount;
import ksa.paymaster.shared.entity.ReplaceCategory;
import ksa.paymaster.shared.entity.ReplaceTag;
import ksa.paymaster.shared.entity.Tag;
import ksa.paymaster.shared.entity.Transaction;

/** Calls {@link PackQueries#bindInsert} with the captured values and the given statement. */
public final class TransactionSaveAction implements ObjectFunction {
    /**
     * All fields are final and set once by the constructor; lists and entities are kept by
     * reference, so changes the caller makes to those objects later are seen when invoke runs.
     */
    public final Long dataStoreId;
    /**
     * state is handed to the static bindInsert as an ordinary argument, not used as a receiver.
     */
    public final PackQueries state;
    /**
     * id and listE are primitives and can never be null, while every other scalar field here is
     * boxed and may hold null.
     */
    public final long id;
    public final PackType source;
    public final String providerUid;
    public final String fromUid;
    public final List listValue;
    public final Transaction transaction;
    public final String remoteId;
    public final Account product;
    public final Account owner;
    public final Account manufacturer;
    public final Category category;
    public final Double status;
    public final Long localTransactionId;
    public final String updateTime;
    public final String labels;
    public final Long remoteIdentity;
    public final String transactionId;
    public final String syncUid;
    public final Boolean purchaseDate;
    public final Integer uid;
    public final CurrencyData transactionCurrency;
    public final String expiry;
    public final Tag tagOne;
    public final Tag tagTwo;
    public final Tag tagThree;
    public final Tag tagFour;
    public final Tag tagFive;
    public final List tagsA;
    public final List tagsB;
    public final List tagsC;
    public final ReplaceAccount replaceAccount;
    public final ReplaceCategory replaceCategory;
    public final List listA;
    public final List listB;
    public final List listC;
    public final List listD;
    public final int listE;
    public final String creationTime;
    public final ReplaceTag replaceTag;
    public final String extraText;
    public final String lastText;

    /**
     * Parameter order must match bindInsert exactly: several neighbours share a type (the three
     * Account values, the five Tag values, the String ids and times, the List groups), so swapping
     * two of them still compiles but hands bindInsert the wrong values.
     */
    public TransactionSaveAction(Long dataStoreId, PackQueries state, long id, PackType source, String providerUid, String fromUid, List listValue, Transaction transaction, String remoteId, Account product, Account owner, Account manufacturer, Category category, Double status, Long localTransactionId, String updateTime, String labels, Long remoteIdentity, String transactionId, String syncUid, Boolean purchaseDate, Integer uid, CurrencyData transactionCurrency, String expiry, Tag tagOne, Tag tagTwo, Tag tagThree, Tag tagFour, Tag tagFive, List tagsA, List tagsB, List tagsC, ReplaceAccount replaceAccount, ReplaceCategory replaceCategory, List listA, List listB, List listC, List listD, int listE, String creationTime, ReplaceTag replaceTag, String extraText, String lastText) {
        this.dataStoreId = dataStoreId;
        this.state = state;
        this.id = id;
        this.source = source;
        this.providerUid = providerUid;
        this.fromUid = fromUid;
        this.listValue = listValue;
        this.transaction = transaction;
        this.remoteId = remoteId;
        this.product = product;
        this.owner = owner;
        this.manufacturer = manufacturer;
        this.category = category;
        this.status = status;
        this.localTransactionId = localTransactionId;
        this.updateTime = updateTime;
        this.labels = labels;
        this.remoteIdentity = remoteIdentity;
        this.transactionId = transactionId;
        this.syncUid = syncUid;
        this.purchaseDate = purchaseDate;
        this.uid = uid;
        this.transactionCurrency = transactionCurrency;
        this.expiry = expiry;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
        this.tagFour = tagFour;
        this.tagFive = tagFive;
        this.tagsA = tagsA;
        this.tagsB = tagsB;
        this.tagsC = tagsC;
        this.replaceAccount = replaceAccount;
        this.replaceCategory = replaceCategory;
        this.listA = listA;
        this.listB = listB;
        this.listC = listC;
        this.listD = listD;
        this.listE = listE;
        this.creationTime = creationTime;
        this.replaceTag = replaceTag;
        this.extraText = extraText;
        this.lastText = lastText;
    }

    /**
     * Each call runs bindInsert again with the same captured values, so invoking twice binds the
     * same data twice. The argument is cast to SqlStatement without a check: any other type throws
     * ClassCastException, and null passes the cast unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        // Returns bindInsert's result untouched; the statement always goes last, after the
        // forty-three captured values.
        return PackQueries.bindInsert(this.dataStoreId, this.state, this.id, this.source, this.providerUid, this.fromUid, this.listValue, this.transaction, this.remoteId, this.product, this.owner, this.manufacturer, this.category, this.status, this.localTransactionId, this.updateTime, this.labels, this.remoteIdentity, this.transactionId, this.syncUid, this.purchaseDate, this.uid, this.transactionCurrency, this.expiry, this.tagOne, this.tagTwo, this.tagThree, this.tagFour, this.tagFive, this.tagsA, this.tagsB, this.tagsC, this.replaceAccount, this.replaceCategory, this.listA, this.listB, this.listC, this.listD, this.listE, this.creationTime, this.replaceTag, this.extraText, this.lastText, (SqlStatement) obj);
    }
}
