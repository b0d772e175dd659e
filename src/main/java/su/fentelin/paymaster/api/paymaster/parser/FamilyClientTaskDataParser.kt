/*
 * Reads and writes one family task of a pack as a Gson object. deserialize first resolves "type",
 * then takes the sender's id from "from_id" and gives it to the part serializers, so the accounts,
 * the transaction, the categories and the synced transactions it builds all carry that member id.
 * Optional parts that are absent become null, and "version" falls back to
 * FamilyClientTaskDataKt.versionFamilyClientTaskData. serialize goes the other way and leaves out
 * each null part. It writes the user as the sender and the member as the receiver.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

import jsonutil.asArrayOrNull
import jsonutil.asObjectOrNull
import jsonutil.asStringOrNull
import su.fentelin.paymaster.api.paymaster.parser.budgets.FamilyCategoryBudgetSerializer
import su.fentelin.paymaster.api.paymaster.parser.budgets.FamilyTagBudgetSerializer
import su.fentelin.paymaster.api.paymaster.parser.category.FamilyCategorySerializer
import su.fentelin.paymaster.api.paymaster.parser.category.FamilyTagSerializer
import su.fentelin.paymaster.api.paymaster.parser.util.list
import su.fentelin.paymaster.api.paymaster.parser.util.map
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskData
import su.fentelin.paymaster.api.paymaster.vo.family.ReplaceAccount
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskDataKt

/**
 * One family task of a pack under its wire keys (those of ksa.paymaster.shared.entity.Pack). A
 * received task is read from the receiver's side: "to_id" is the user, "from_id" the member who
 * sent it, whose id the accounts, categories and transactions carry.
 */
class FamilyClientTaskDataParser {

    /** Null when "type" names no family task. */
    fun deserialize(task: JsonObject, type: Type?, context: JsonDeserializationContext?): FamilyClientTaskData? {
        // An absent "type", or one PackTaskType.fromValue does not match, ends the read with null
        // before any other key is looked at.
        val taskType = task.get("type").asStringOrNull()?.let { PackTaskType.fromValue(it) } ?: return null
        // "from_id" is required. A missing key makes get return null, and asString on it throws.
        val fromId = task.get("from_id").asString
        // One bill serializer serves both the "bills" list and the two sides of "replace_account",
        // so every account read here carries the sender's id.
        val bills = FamilyBillSerializer(memberId = fromId)
        // "package_id" and "to_id" are read with asLong and asString, so they are required too.
        // Every other part may be missing or JSON null.
        return FamilyClientTaskData(
            type = taskType,
            packageId = task.get("package_id").asLong,
            userId = task.get("to_id").asString,
            memberId = fromId,
            accounts = bills.list(task.get("bills")),
            transaction = task.get("transaction").asObjectOrNull()
                ?.let { FamilyTransactionSerializer(fromId = fromId).deserialize(it, type, context) },
            transactionId = task.get("transaction_id").asStringOrNull(),
            categories = task.get("categories").asArrayOrNull()
                ?.mapNotNull { FamilyCategorySerializer(memberId = fromId).deserialize(it, type, context) },
            transactions = task.get("transactions").asArrayOrNull()
                ?.let { FamilySyncTransactionsSerializer(fromId).map(it) },
            hash = task.get("hash_list").asArrayOrNull()?.let { FamilyPeriodHashSerializer().map(it) },
            replaceAccount = task.get("replace_account").asObjectOrNull()?.let {
                // Both sides of the replacement are read with the same sender-bound bill
                // serializer. This is also the one used for the "bills" list.
                ReplaceAccount(bills.deserialize(it.get("src"), type, context), bills.deserialize(it.get("dst"), type, context))
            },
            replaceCategory = task.get("replace_category").asObjectOrNull()
                ?.let { FamilyReplaceCategorySerializer().deserialize(it, type, context) },
            replaceTag = task.get("replace_tag").asObjectOrNull()
                ?.let { FamilyReplaceTagSerializer().deserialize(it, type, context) },
            categoryBudgets = task.get("categories_budgets").asArrayOrNull()?.let { FamilyCategoryBudgetSerializer().map(it) },
            tagBudgets = task.get("tag_budgets").asArrayOrNull()?.let { FamilyTagBudgetSerializer().map(it) },
            oneTimeBudgets = task.get("one_time_budgets").asArrayOrNull()?.let { FamilyCategoryBudgetSerializer().map(it) },
            tags = task.get("tags").asArrayOrNull()?.mapNotNull { FamilyTagSerializer().deserialize(it, type, context) },
            version = task.get("version")?.takeUnless { it.isJsonNull }?.asInt ?: FamilyClientTaskDataKt.versionFamilyClientTaskData,
        )
    }

    /**
     * Writes the task as the user sending it. The shape mirrors deserialize, but the user and the
     * member trade places. For example, a task read with "to_id" u1 and "from_id" m7 has userId u1
     * and memberId m7. Written back, it has "from_id" u1 and "to_id" m7.
     */
    fun serialize(src: FamilyClientTaskData, type: Type?, context: JsonSerializationContext?): JsonObject =
        JsonObject().apply {
            addProperty("package_id", src.packageId)
            addProperty("type", src.type.value)
            addProperty("from_id", src.userId)
            addProperty("to_id", src.memberId)
            // "bills" is always written, even when the list is empty. The bill serializer here is
            // built without a member id.
            add("bills", FamilyBillSerializer().map(src.accounts))
            // Each optional part is added only when it is non-null. The reader then sees the key
            // absent, and its asObjectOrNull or asArrayOrNull gives null.
            src.transaction?.let { add("transaction", FamilyTransactionSerializer().serialize(it, type, context)) }
            src.transactionId?.let { addProperty("transaction_id", it) }
            src.categories?.let { add("categories", FamilyCategorySerializer().map(it)) }
            src.transactions?.let { add("transactions", FamilySyncTransactionsSerializer().map(it)) }
            src.hash?.let { add("hash_list", FamilyPeriodHashSerializer().map(it)) }
            src.replaceAccount?.let {
                add("replace_account", JsonObject().apply {
                    add("src", FamilyBillSerializer().serialize(it.src, type, context))
                    add("dst", FamilyBillSerializer().serialize(it.dst, type, context))
                })
            }
            src.replaceCategory?.let { add("replace_category", FamilyReplaceCategorySerializer().serialize(it, type, context)) }
            src.replaceTag?.let { add("replace_tag", FamilyReplaceTagSerializer().serialize(it, type, context)) }
            src.categoryBudgets?.let { add("categories_budgets", FamilyCategoryBudgetSerializer().map(it)) }
            src.tagBudgets?.let { add("tag_budgets", FamilyTagBudgetSerializer().map(it)) }
            // One-time budgets share the category budget serializer with "categories_budgets",
            // just as in deserialize.
            src.oneTimeBudgets?.let { add("one_time_budgets", FamilyCategoryBudgetSerializer().map(it)) }
            // The tags are serialized one by one into a fresh array, not through map.
            src.tags?.let { add("tags", JsonArray().apply { it.forEach { tag -> add(FamilyTagSerializer().serialize(tag, type, context)) } }) }
            // "version" is always written. The reader's default therefore applies only to JSON
            // that lacks the key or holds null.
            addProperty("version", src.version)
        }
}
