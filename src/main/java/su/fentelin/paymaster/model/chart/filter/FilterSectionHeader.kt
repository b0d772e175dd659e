/*
 * Closed set of header kinds for a chart filter's sections; only the member kind carries data.
 */
package su.fentelin.paymaster.model.chart.filter

import su.fentelin.paymaster.model.family.Member

sealed class FilterSectionHeader {

    data object MyItems : FilterSectionHeader()
    data object DeletedItems : FilterSectionHeader()
    class MemberItems(val member: Member) : FilterSectionHeader()

}
