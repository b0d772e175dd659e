/*
 * Lists the web request kinds, pairs each with its wire string, and looks a kind up by that
 * string.
 */
package su.fentelin.paymaster.api.paymaster.vo.web

enum class WebTaskType constructor(val value: String) {
    SESSION_START("web_request_session_start"),
    SESSION_END("web_request_session_end"),
    ACCOUNTS_REQUEST("web_list_accounts_request"),
    CHART_FORTUNE_REQUEST("web_chart_fortune_request"),
    CHART_BAR_REQUEST("web_chart_bar_request");

    companion object {

        /**
         * Built once from values() and keyed by each constant's string, all of which are distinct.
         */
        private val map = values().associateBy { it.value }

        /**
         * fromValue("web_chart_bar_request") returns CHART_BAR_REQUEST, and an unknown string
         * returns null.
         */
        fun fromValue(type: String) = map[type]
    }

}
