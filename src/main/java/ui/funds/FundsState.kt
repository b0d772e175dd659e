package ui.funds

import su.fentelin.paymaster.model.FundDetailed
import su.fentelin.paymaster.model.FundReplenishmentTemplateDetailed
import su.fentelin.paymaster.model.RemovedFundHolder

/**
 * The funds screen: its funds and replenishment templates; [primaryAction] holds the fund just
 * removed and [secondaryAction] the template just removed, each until its button brings it back
 * or the screen leaves.
 */
data class FundsState(
    val funds: List<FundDetailed> = emptyList(),
    val templates: List<FundReplenishmentTemplateDetailed> = emptyList(),
    val primaryAction: RemovedFundHolder? = null,
    val secondaryAction: FundReplenishmentTemplateDetailed? = null,
    val selectedTemplate: String? = null,
    val selectedFundId: String? = null,
)
