/*
 * Pairs a stored transaction with the family member it belongs to, and Room fills both from a row
 * through their embedded columns. Nearly every TransactionItem member forwards to the wrapped
 * transaction, so lists can show a member's transaction just like a plain one. Only getBackground
 * uses the member, by tinting the item with the member's icon color, and getTagsDescription adds a
 * joined text of tag names.
 */
package su.fentelin.paymaster.model

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.room.Embedded

import app.categories.CategoryItem
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.model.transaction.TransactionSeparator
import su.fentelin.paymaster.utils.IconColors

class MemberTransaction(
    transaction: su.fentelin.paymaster.model.Transaction?,
    @Embedded
    var member: su.fentelin.paymaster.model.family.Member?
) : TransactionItem by transaction as TransactionItem {
    @Embedded
    override var transaction: su.fentelin.paymaster.model.Transaction

    init {
        this.transaction = transaction
    }

    override val account: Account?
        get() = transaction.account

    override fun getAccountInfo(): CharSequence {
        return transaction.getAccountInfo()
    }

    override fun getAmount(): String {
        return transaction.amount
    }

    override fun getAmountDetailed(): String {
        return transaction.amountDetailed
    }

    /**
     * The member's color is used for non-transfers and for transfers that are projects. For
     * example, a member plus an ordinary expense gives a ColorDrawable of the member's icon color.
     * A plain transfer, or a null member, falls back to the transaction's own background.
     */
    override fun getBackground(context: Context): Drawable? {
        return member?.takeIf { !transaction.isTransfer || transaction.isProject }
            ?.let {
                ColorDrawable(
                    IconColors.getIconColor(
                        it.icon,
                        context
                    )
                )
            }
            ?: transaction.getBackground(context)
    }

    override fun getCategory(): Category? {
        return transaction.category
    }

    override fun getCodeFormattedAmount(): String {
        return transaction.getCodeFormattedAmount()
    }

    override fun getComment(): String? {
        return transaction.comment
    }

    override fun getCurrencyDetailed(): String {
        return transaction.getCurrencyDetailed()
    }

    override fun getDate(): Long {
        return transaction.date
    }

    override fun getEditedAt(): Long {
        return transaction.editedAt
    }

    override fun getExpensesFormatted(): String? {
        return transaction.getExpensesFormatted()
    }

    override fun getFormattedAmount(): String? {
        return transaction.getFormattedAmount()
    }

    override fun getFormattedDate(): String {
        return transaction.getFormattedDate()
    }

    override fun getIconColor(context: Context): Int {
        return transaction.getIconColor(context)
    }

    override fun getIconDrawable(context: Context): Int {
        return transaction.getIconDrawable(context)
    }

    override fun getId(): String {
        return transaction.getId()
    }

    override fun getIncomesFormatted(): String? {
        return transaction.getIncomesFormatted()
    }

    /**
     * This id comes from the transaction itself, not from the embedded member object, so the two
     * can differ.
     */
    override fun getMemberId(): String? {
        return transaction.getMemberId()
    }

    override fun getSeparator(): TransactionSeparator? {
        return transaction.separator
    }

    override fun getSourceText(): String? {
        return transaction.getSourceText()
    }

    override fun getTag(): CategoryItem? {
        return transaction.tag
    }

    override fun getTags(): List<CategoryItem>? {
        return transaction.getTags()
    }

    override fun getType(): TransactionType? {
        return transaction.type
    }

    /**
     * Tag names that are null or blank are dropped and the rest are joined with "; ", so tags
     * named "Food", "" and "Home" give "Food; Home". An empty tag list gives an empty string, and
     * null tags give null.
     */
    fun getTagsDescription(): String? {
        return getTags()?.map { it.name }
            ?.filter { !it.isNullOrBlank() }
            ?.joinToString("; ")
    }

    override fun getTransferAccount(): Account? {
        return transaction.transferAccount
    }

    override fun getWidthActionButtons(context: Context): Int {
        return transaction.getWidthActionButtons(context)
    }

    override fun isCanCopy(): Boolean {
        return transaction.isCanCopy
    }

    override fun isCanEdit(): Boolean {
        return transaction.isCanEdit
    }

    override fun isCanSubmit(): Boolean {
        return transaction.isCanSubmit
    }

    override fun isCategorylessProject(): Boolean {
        return transaction.isCategorylessProject
    }

    override fun isCreatedUsingPeriodic(): Boolean {
        return transaction.isCreatedUsingPeriodic
    }

    override fun isCreatedUsingSms(): Boolean {
        return transaction.isCreatedUsingSms
    }

    override fun isCreatedUsingVoice(): Boolean {
        return transaction.isCreatedUsingVoice
    }

    override fun isDataFilled(): Boolean {
        return transaction.isDataFilled
    }

    override fun isDiffCurrency(): Boolean {
        return transaction.isDiffCurrency
    }

    override fun isEmptyTag(): Boolean {
        return transaction.isEmptyTag
    }

    override fun isExceededBudget(): Boolean {
        return transaction.isExceededBudget
    }

    override fun isProject(): Boolean {
        return transaction.isProject
    }

    override fun isTagEmpty(position: Int): Boolean {
        return transaction.isTagEmpty(position)
    }

    override fun isTransfer(): Boolean {
        return transaction.isTransfer
    }

    override fun isWithTag(): Boolean {
        return transaction.isWithTag
    }

    override fun getTag(position: Int): CategoryItem? {
        return transaction.getTag(position)
    }
}
