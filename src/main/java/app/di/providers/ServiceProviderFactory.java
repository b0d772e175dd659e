/*
 * Builds ServiceProvider instances from eight held providers. get() reads each provider once per
 * call, casts its value to the expected dependency type and passes all eight to create in a fixed
 * order. of is a static shorthand for the constructor.
 */
package app.di.providers;

import app.config.FlowConfig;
import app.config.FlowFactory;
import app.events.EventSource;
import app.host.HostBinder;
import app.logging.EventLogger;
import app.logging.LoggerFactory;
import app.payment.state.PaymentState;
import app.session.SessionStore;

import q6.a_2;

public final class ServiceProviderFactory implements g5.e {
    private final a_2 stateProvider;
    private final a_2 sessionStoreProvider;
    private final a_2 eventSourceProvider;
    private final a_2 hostBinderProvider;
    private final a_2 configProvider;
    private final a_2 flowFactoryProvider;
    private final a_2 loggerProvider;
    private final a_2 loggerFactoryProvider;

    /**
     * Arguments are positional and must line up with the casts in get(): the first provider must
     * yield a PaymentState and the last a LoggerFactory.
     */
    public ServiceProviderFactory(a_2 stateProvider, a_2 sessionStoreProvider, a_2 eventSourceProvider, a_2 hostBinderProvider, a_2 configProvider, a_2 flowFactoryProvider, a_2 loggerProvider, a_2 loggerFactoryProvider) {
        this.stateProvider = stateProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.hostBinderProvider = hostBinderProvider;
        this.configProvider = configProvider;
        this.flowFactoryProvider = flowFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public ServiceProvider get() {
        // A provider yielding the wrong type fails here with a ClassCastException; a new
        // ServiceProvider is built on every call.
        return create((PaymentState) stateProvider.get(), (SessionStore) sessionStoreProvider.get(), (EventSource) eventSourceProvider.get(), (HostBinder) hostBinderProvider.get(), (FlowConfig) configProvider.get(), (FlowFactory) flowFactoryProvider.get(), (EventLogger) loggerProvider.get(), (LoggerFactory) loggerFactoryProvider.get());
    }

    public static ServiceProviderFactory of(a_2 stateProvider, a_2 sessionStoreProvider, a_2 eventSourceProvider, a_2 hostBinderProvider, a_2 configProvider, a_2 flowFactoryProvider, a_2 loggerProvider, a_2 loggerFactoryProvider) {
        return new ServiceProviderFactory(stateProvider, sessionStoreProvider, eventSourceProvider, hostBinderProvider, configProvider, flowFactoryProvider, loggerProvider, loggerFactoryProvider);
    }

    /**
     * Takes the dependencies directly, in the same order as the constructor's providers, and
     * builds a ServiceProvider without going through any provider.
     */
    public static ServiceProvider create(PaymentState state, SessionStore sessionStore, EventSource eventSource, HostBinder hostBinder, FlowConfig config, FlowFactory flowFactory, EventLogger logger, LoggerFactory loggerFactory) {
        return new ServiceProvider(state, sessionStore, eventSource, hostBinder, config, flowFactory, logger, loggerFactory);
    }
}
