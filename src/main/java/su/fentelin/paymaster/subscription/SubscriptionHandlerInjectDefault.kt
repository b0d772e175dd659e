/*
 * Resolves a SubscriptionDependency through Koin and passes the qualifier and parameters on
 * unchanged.
 */
package su.fentelin.paymaster.subscription

import dependencies.SubscriptionDependency

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectDefault(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): SubscriptionDependency {
    // A component with its own scope is resolved from that scope; any other component is resolved
    // from the root scope.
    return when (this) {
        is KoinScopeComponent -> scope.get(SubscriptionDependency::class, qualifier, parameters)
        else -> getKoin().scopeRegistry.rootScope.get(SubscriptionDependency::class, qualifier, parameters)
    }
}
