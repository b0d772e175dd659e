package form

import app.form.BaseTransactionViewModel
import currency.CurrencyFormatter
import di.NewTransactionModule
import repository.TransactionTemplateRepository
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import java.util.UUID
import java.util.zip.DataFormatException

/**
 * A transaction template: the form of a transaction that is stored as a template rather than
 * booked, so no balance moves. The template [id] is loaded into the form (null: a new template
 * for the account [accountId]); with [copy] it is saved as a new template beside the first.
 */
class TemplateTransactionViewModel(
    newTransactionModule: NewTransactionModule,
    numberFormatter: CurrencyFormatter,
    private val templates: TransactionTemplateRepository,
    private val id: String?,
    accountId: String?,
    private val copy: Boolean,
) : BaseTransactionViewModel(newTransactionModule, numberFormatter, accountId, null) {
    private var template: TransactionTemplate? = null

    init {
        if (id != null) {
            executors.diskIO.execute {
                val loaded = templates.getTemplate(id)
                executors.mainThread.execute {
                    template = loaded
                    loaded?.transaction?.let { prepareCopy(it) }
                }
            }
        }
    }

    override fun save(): String? {
        if (!validate()) return null
        val transaction = try {
            getTransaction()
        } catch (e: DataFormatException) {
            showError()
            return null
        }
        val stored = template
        val saved = if (stored == null || copy) {
            TransactionTemplate.newInstance().copy(identifier = UUID.randomUUID().toString(), transaction = transaction)
        } else {
            stored.copy(transaction = transaction)
        }
        templates.insert(saved)
        return saved.id
    }
}
