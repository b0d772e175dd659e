/*
 * Describes the billing SDK; name and version have defaults, while type must be supplied.
 */
package rustore.billing

data class SdkInfo(
    val name: SdkName = SdkName("ru.rustore.sdk:billingclient"),
    val type: SdkType,
    val version: SdkVersion = SdkVersion("6.1.0")
)
