package app.funds.ui

import currency.CurrencyCodeList
import su.fentelin.paymaster.model.FundReplenishmentTemplate
import su.fentelin.paymaster.model.ReplenishmentTemplateFund

/**
 * The replenishment template being edited and each fund's portion of it, by fund id. isBusy asks
 * for an amount before saving, isSaved tells that no fund has a portion, amountApplied that the
 * typed amount was taken; currencyCodes, while set, offers the currencies to pick from.
 */
data class ReplenishmentTemplateState(
    val template: FundReplenishmentTemplate,
    val funds: Map<String, ReplenishmentTemplateFund> = emptyMap(),
    val areButtonsVisible: Boolean = true,
    val isBusy: Boolean = false,
    val isSaved: Boolean = false,
    val amountApplied: Boolean = false,
    val currencyCodes: CurrencyCodeList? = null,
)
