/*
 * Assembles a WelritecComponent from domain, logging, payment and platform dependencies by passing
 * them directly to WelritecComponentBuilder.build.
 */
package welritec.di

import welritec.logging.WelritecLoggingTools
import welritec.payment.WelritecPaymentTools
import welritec.platform.WelritecPlatformTools
import welritec.domain.WelritecComponent

object WelritecComponentFactory {

    @JvmStatic
    fun createWelritecComponent(
        welritecDomainDependencies: WelritecDomainDependencies,
        welritecLoggingTools: WelritecLoggingTools,
        welritecPaymentTools: WelritecPaymentTools,
        welritecPlatformTools: WelritecPlatformTools,
    ): WelritecComponent {
        // Any change to the dependency list must match WelritecComponentBuilder.build.
        return WelritecComponentBuilder.build(
            welritecDomainDependencies,
            welritecLoggingTools,
            welritecPaymentTools,
            welritecPlatformTools,
        )
    }
}
