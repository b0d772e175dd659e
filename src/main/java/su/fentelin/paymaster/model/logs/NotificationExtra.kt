/*
 * Package id plus nullable big-text, text and title strings for one source.
 */
package su.fentelin.paymaster.model.logs

data class NotificationExtra(
    val packageId: String,
    val bigTextExtra: String?,
    val textExtra: String?,
    val titleExtra: String?,
)
