/*
 * Builds DetailProvider instances: each get() reads a SessionStore and a LoggerFactory from the
 * two held providers, casts them and hands them to create, which constructs a new DetailProvider.
 */
package app.di.providers;

import app.logging.LoggerFactory;
import app.session.SessionStore;

import q6.a_2;

public final class DetailProviderFactory implements g5.e {
    private final a_2 sessionStoreProvider;
    private final a_2 loggerFactoryProvider;

    public DetailProviderFactory(a_2 sessionStoreProvider, a_2 loggerFactoryProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public DetailProvider get() {
        return create((SessionStore) sessionStoreProvider.get(), (LoggerFactory) loggerFactoryProvider.get());
    }

    public static DetailProviderFactory of(a_2 sessionStoreProvider, a_2 loggerFactoryProvider) {
        return new DetailProviderFactory(sessionStoreProvider, loggerFactoryProvider);
    }

    /**
     * Static entry point that takes the dependencies directly, with no providers involved.
     */
    public static DetailProvider create(SessionStore sessionStore, LoggerFactory loggerFactory) {
        return new DetailProvider(sessionStore, loggerFactory);
    }
}
