/*
 * Holds three String-to-String maps, one each for the accounts, transactions and other screens,
 * under snake_case JSON names.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import com.google.gson.annotations.SerializedName

data class Vocabulary(@SerializedName("screen_accounts") val screenAccounts: Map<String, String>,
                      @SerializedName("screen_transactions") val screenTransactions: Map<String, String>,
                      @SerializedName("screen_other") val screenOther: Map<String, String>)
