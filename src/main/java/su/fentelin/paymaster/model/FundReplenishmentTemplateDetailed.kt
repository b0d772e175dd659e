/*
 * Wraps a template with keyed funds, a title and a selection flag that starts false.
 */
package su.fentelin.paymaster.model

data class FundReplenishmentTemplateDetailed(
	val template: FundReplenishmentTemplate,
	val funds: Map<String, ReplenishmentTemplateFund>,
	val title: String,
	val selected: Boolean = false)
