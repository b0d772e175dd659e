/*
 * Converts a Transaction to and from a JSON object, handing bills, categories, tags and currency
 * data to FamilyBillSerializer, FamilyCategorySerializer, FamilyTagSerializer and
 * FamilyCurrencyDataSerializer. Deserialize reads each optional key with a default. It infers the
 * transaction type from whether "to_bill" is present and from the category type, then builds the
 * result with Transaction.Builder, returning null on any failure. Serialize writes either the
 * "bill"/"category" shape or the "from_bill"/"to_bill" transfer shape, and deserialize accepts
 * both. The fromId given at construction becomes the member id of each parsed transaction.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Date

import app.category.DateUtils

import jsonutil.asStringOrNull
import jsonutil.isEmpty

import su.fentelin.paymaster.api.paymaster.parser.category.FamilyCategorySerializer
import su.fentelin.paymaster.api.paymaster.parser.category.FamilyTagSerializer
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionCreateType
import su.fentelin.paymaster.model.TransactionType

import tag.Tag2

import timezone.TimeZoneHolder

class FamilyTransactionSerializer(val position: Int = 0, val fromId: String? = null) :
    JsonDeserializer<Transaction?>,
    JsonSerializer<Transaction> {

    /**
     * Returns null instead of throwing for any failure inside the try. Examples are a missing
     * "transaction_id", "sum" or "currency" (asString then runs on a null element) and a record
     * with neither a category nor a "to_bill" account.
     */
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): Transaction? {
        // This line sits outside the try, so input that is not a JSON object throws from
        // asJsonObject instead of yielding null.
        val jsonObject: JsonObject = json.asJsonObject
        try {
            // One bill serializer reads both the source account and the transfer destination.
            val serializer = FamilyBillSerializer()
            val categorySerializer = FamilyCategorySerializer()

            val categoryObject = if (jsonObject["category"].isEmpty) null else jsonObject["category"].asJsonObject
            val destinationObject = if (jsonObject["to_bill"].isEmpty) null else jsonObject["to_bill"].asJsonObject
            val currencyDataObject = if (jsonObject["currency_data"].isEmpty) null else jsonObject["currency_data"].asJsonObject

            // Missing timestamps default to the current time in epoch milliseconds at parse time,
            // so parsing the same record twice can give different values.
            val createdAt = if (jsonObject["createdAt"].isEmpty) Date().time else jsonObject["createdAt"].asLong
            val editedAt = if (jsonObject["editedAt"].isEmpty) Date().time else jsonObject["editedAt"].asLong

            val transactionCreateType = if (jsonObject["creationType"].isEmpty)  0 else jsonObject["creationType"].asInt
            val project = if (jsonObject["project"].isEmpty) false else jsonObject["project"].asBoolean
            val receiverId = if (jsonObject["receiver_Id"].isEmpty) null else jsonObject["receiver_Id"].asString
            val comment = if (jsonObject["comment"].isEmpty) null else jsonObject["comment"].asString
            // The default is 0, so a record with neither "unix_time" nor "date" gets its date
            // formatted from epoch 0.
            val unixDate = if (jsonObject["unix_time"].isEmpty) 0L else jsonObject["unix_time"].asLong
            val timezone = if (jsonObject["timezone"].isEmpty) null else jsonObject["timezone"].asString

            // Serialize writes "bill" for incomes and expenses and "from_bill" for transfers.
            // Either one serves as the source account, and "bill" wins when both are present.
            val billObject =
                if (jsonObject["bill"].isEmpty) {
                    if (jsonObject["from_bill"].isEmpty) {
                        null
                    } else {
                        jsonObject["from_bill"].asJsonObject
                    }
                } else {
                    jsonObject["bill"].asJsonObject
                }

            val sum = jsonObject["sum"].asString
            val currency = jsonObject["currency"].asString
            // without a "date" string the date is formatted from the unix time
            val date = jsonObject["date"].asStringOrNull() ?: DateUtils.formatDate(Date(unixDate))
            val uid = jsonObject["transaction_id"].asString

            // The category is parsed before the type decision below, because its type chooses
            // between EXPENSES and INCOMES.
            val category =
                if (categoryObject != null) categorySerializer.deserialize(
                    categoryObject,
                    type,
                    context
                ) else null
            val currencyData = if (currencyDataObject != null) FamilyCurrencyDataSerializer().deserialize(currencyDataObject, type, context) else null
            val destinationAccount = if (destinationObject != null) serializer.deserialize(destinationObject, type, context) else null
            // A "to_bill" object gives TRANSFER whatever the category is. Without one, a category
            // of type EXPENSE gives EXPENSES and any other category type gives INCOMES. With
            // neither a destination nor a category, the record is dropped by the check further
            // down.
            val transactionType =
                if (destinationAccount != null) TransactionType.TRANSFER else if (category?.type == CategoryType.EXPENSE) TransactionType.EXPENSES else TransactionType.INCOMES

            // Only non-transfer project transactions lose the member id. For example, project=true
            // together with a "to_bill" still keeps this.fromId.
            val fromId = if (destinationAccount != null) {
                this.fromId
            } else {
                if (project) null else this.fromId
            }

            // The five tag keys are read independently through getTag, so one empty key leaves
            // only that slot null.
            val famTagSerializer: FamilyTagSerializer = FamilyTagSerializer()
            val tag: Tag2? = getTag(jsonObject, famTagSerializer, type, context, "tag")
            val tag2: Tag2? = getTag(jsonObject, famTagSerializer, type, context, "tag2")
            val tag3: Tag2? = getTag(jsonObject, famTagSerializer, type, context, "tag3")
            val tag4: Tag2? = getTag(jsonObject, famTagSerializer, type, context, "tag4")
            val tag5: Tag2? = getTag(jsonObject, famTagSerializer, type, context, "tag5")

            // A transaction needs a category or a destination account; otherwise the method
            // returns null.
            if (category != null || destinationAccount != null) {
                // If neither "bill" nor "from_bill" was present, billObject is null here and the
                // !! throws, which the catch turns into a null result.
                val account = serializer.deserialize(billObject!!, type, context)
                // Without "currency_data", the fallback CurrencyData has rate "1.0" and two
                // identical pairs from USD to the record's currency at "1.0". The timezone falls
                // back to TimeZoneHolder.get().
                return Transaction.Builder(
                    uid,
                    account,
                    sum,
                    unixDate,
                ).setStrDate(
                    date
                ).setType(
                    transactionType,
                ).setCategory(
                    category,
                ).setProject(
                    project,
                ).setCreatedAt(
                    createdAt,
                ).setTimezone(
                    timezone ?: TimeZoneHolder.get(),
                ).setReceiverId(
                    receiverId
                ).setComment(
                    comment
                ).setTag(
                    tag
                ).setTag2(
                    tag2
                ).setTag3(
                    tag3
                ).setTag4(
                    tag4
                ).setTag5(
                    tag5
                ).setTransactionCreateType(
                    TransactionCreateType.from(transactionCreateType)
                ).setEditedAt(
                    editedAt
                ).setTransferAccount(
                    destinationAccount
                ).setCurrencyData(
                    currencyData ?: CurrencyData(
                        "1.0",
                        CurrencyPair("USD", currency, "1.0"),
                        CurrencyPair("USD", currency, "1.0"),
                        false,
                    )
                ).setMemberId(fromId).build()
            } else {
                return null
            }
        } catch (e: Exception) {
            // Exceptions are swallowed without logging, so a malformed record simply comes back as
            // null.
            return null
        }
    }

    /**
     * Returns null when isEmpty reports the field empty; otherwise returns FamilyTagSerializer's
     * result for that element.
     */
    private fun getTag(
        jsonObject: JsonObject,
        famTagSerializer: FamilyTagSerializer,
        type: Type?,
        context: JsonDeserializationContext?,
        fieldName: String,
    ): Tag2? {
        return if (!jsonObject.get(fieldName).isEmpty) {
            famTagSerializer.deserialize(jsonObject[fieldName], type, context)
        } else {
            null
        }
    }

    /**
     * Fills a JsonObject supplied by the caller and returns that same object, or null when
     * validation fails. Keys written before the failing check stay in jo.
     */
    fun serialize(
        transaction: Transaction?,
        type: Type?,
        context: JsonSerializationContext?,
        jo: JsonObject,
    ): JsonElement? {
        // Only IllegalArgumentException is caught; other exceptions from the nested serializers
        // propagate to the caller.
        try {
            serialize(jo, transaction, type, context)
            return jo
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    /**
     * Throws IllegalArgumentException when the transaction is null, is a non-transfer without a
     * category, or lacks strDate; both public overloads map that to null.
     */
    private fun serialize(
        jsonObject: JsonObject,
        transaction: Transaction?,
        type: Type?,
        context: JsonSerializationContext?,
    ) {
        val billSerializer = FamilyBillSerializer()
        val categorySerializer = FamilyCategorySerializer()
        val famDataSerializer = FamilyCurrencyDataSerializer()
        val famTagSerializer: FamilyTagSerializer = FamilyTagSerializer()

        // A null transaction enters this branch and fails the category check, so the unguarded
        // uses of transaction further down only run on a non-null value.
        if (transaction == null || !transaction.isTransfer) {
            if (transaction?.category == null) {
                throw IllegalArgumentException("has not category and account : ${transaction?.toString()}")
            } else {
                // Non-transfers store their account under "bill" and their category under
                // "category", the shape deserialize reads back.
                jsonObject.add(
                    "bill",
                    billSerializer.serialize(
                        transaction.account,
                        type,
                        context,
                    ),
                )
                jsonObject.add(
                    "category",
                    categorySerializer.serialize(
                        transaction.category,
                        type,
                        context,
                    ),
                )
            }
        } else {
            // Transfers write the destination under "to_bill" and the source under "from_bill"
            // with no category; deserialize infers TRANSFER from "to_bill".
            jsonObject.add(
                "to_bill",
                billSerializer.serialize(transaction.transferAccount, type, context),
            )
            jsonObject.add(
                "from_bill",
                billSerializer.serialize(transaction.account, type, context),
            )
        }

        jsonObject.addProperty("transaction_id", transaction.id)
        // The amount is written as a JSON number from a double, and deserialize reads it back
        // through asString. A null amount becomes JSON null through addProperty.
        jsonObject.addProperty("sum", transaction.bigDecimalAmount?.toDouble())
        jsonObject.addProperty("currency", transaction.currencyCode)
        // This check runs after bill, category, id, sum and currency have already been added.
        if (transaction.strDate == null) {
            throw IllegalArgumentException("transactions strDate is null")
        }

        // Tags are written only when set, so an unset slot leaves no key at all. The scalar fields
        // below are different: a null value becomes JSON null.
        transaction.tag?.also {
            jsonObject.add("tag", famTagSerializer.serialize(it, type, context))
        }
        transaction.tag2?.also {
            jsonObject.add("tag2", famTagSerializer.serialize(it, type, context))
        }
        transaction.tag3?.also {
            jsonObject.add("tag3", famTagSerializer.serialize(it, type, context))
        }
        transaction.tag4?.also {
            jsonObject.add("tag4", famTagSerializer.serialize(it, type, context))
        }
        transaction.tag5?.also {
            jsonObject.add("tag5", famTagSerializer.serialize(it, type, context))
        }

        jsonObject.addProperty("date", transaction.strDate)
        jsonObject.addProperty("unix_time", transaction.date)
        jsonObject.addProperty("comment", transaction.comment)
        jsonObject.addProperty("createdAt", transaction.createdAt)
        jsonObject.addProperty("editedAt", transaction.editedAt)
        jsonObject.addProperty("project", transaction.isProject)
        jsonObject.addProperty("timezone", transaction.timezone)
        jsonObject.addProperty("receiver_Id", transaction.receiverId)
        // Writes the numeric createType, which deserialize passes back to
        // TransactionCreateType.from.
        jsonObject.addProperty("creationType", transaction.transactionCreateType?.createType)
        jsonObject.add(
            "currency_data",
            famDataSerializer.serialize(transaction.currencyData, type, context),
        )
    }

    override fun serialize(
        transaction: Transaction?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Works like the overload above but on a fresh JsonObject, so failed validation leaves no
        // partial object with the caller.
        val jo = JsonObject()
        try {
            serialize(jo, transaction, type, context)
            return jo
        } catch (e: IllegalArgumentException) {
            return null
        }
    }
}
