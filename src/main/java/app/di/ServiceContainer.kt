/*
 * ServiceContainer is one shared registry whose lazily built properties wire sources, repositories
 * and services into each other. Each property is built on its first read and then reused, so
 * declaration order does not matter and properties may refer to ones declared further down. Most
 * chains end in a Context taken from contextProvider through requireNotNull, so contextProvider
 * must be set, and its Context still reachable, before those properties are first read. A failed
 * lazy initializer is not cached, so a read that throws is tried again on the next access.
 */
package app.di

import android.content.Context
import app.bridge.DataBridge
import app.cache.CacheStore
import app.cache.EventQueue
import app.cache.MetricsStore
import app.cache.SharedState
import app.client.ServiceClient
import app.device.PlatformInfo
import app.diagnostics.DiagnosticsService
import app.diagnostics.ExportService
import app.dispatch.EventDispatcher
import app.platform.Platform
import app.product.AccountRepo
import app.product.Adapter
import app.product.ConfigCache
import app.product.ConfigProvider
import app.product.EventStore
import app.product.GuardedStringHolder
import app.product.HttpRepo
import app.product.LockedStringHolder
import app.product.NetworkClient
import app.product.ProductCacheHolder
import app.product.ProductRepository
import app.product.ProductSourceHolder
import app.product.ProductStateHolder
import app.product.Repository
import app.product.SessionRepository
import app.product.SessionStore
import app.product.VolatileStringHolder
import app.purchase.state.AuthorizationChecker
import app.purchase.state.ModelStore
import app.purchase.state.PurchaseContext
import app.purchase.state.RepositoryHolder
import app.purchase.state.ServiceHolder
import app.purchase.state.SyncService
import app.purchase.state.TokenProvider
import app.purchase.state.UserInfoLoader
import app.purchase.state.WebAuthHolder
import app.purchase.state.WebAuthRepositoryHolder
import app.source.AdapterFactory
import app.source.AuthSource
import app.source.ClockSource
import app.source.ConfigParser
import app.source.ConfigSource
import app.source.CrashSink
import app.source.DeviceSource
import app.source.IdGenerator
import app.source.LocalSource
import app.source.MediaCache
import app.source.NetworkInfo
import app.source.PrefsStore
import app.source.RemoteSource
import app.source.ResourceLoader
import app.source.SettingsSource
import app.source.TextParser
import app.source.TimerSource
import app.source.Tracker
import app.storeversion.KeyValueStore
import app.ui.BannerProvider
import app.ui.UiBridge
import app.upload.UploadAdapter
import app.upload.UploadQueue
import app.upload.UploadService
import app.util.FileSystemUtil
import app.util.Logger
import app.util.Parser
import app.util.PathResolver
import app.util.PayloadCodec
import java.lang.ref.WeakReference

/**
 * Dependency injection container - singleton pattern
 */
class ServiceContainer {

    /**
     * The default lazy mode is synchronized, so concurrent first calls to getInstance still create
     * a single container.
     */
    companion object Holder {
        private val instanceHolder by lazy { ServiceContainer() }

        fun getInstance(): ServiceContainer = instanceHolder
    }

    /**
     * Read only when productCacheHolder is first built; reassigning it afterwards does not reach
     * the RemoteSource already created.
     */
    var extras: Map<*, *>? = null
    /**
     * Must be non-null before serviceClient is first read, which also happens through localSource,
     * repository or userInfoLoader.
     */
    var apiKey: String? = null

    val sharedState by lazy { SharedState() }
    val metricsStore by lazy { MetricsStore() }

    /**
     * Held weakly: once the Context is collected, get returns null and every initializer below
     * that needs it throws IllegalArgumentException.
     */
    var contextProvider: WeakReference<Context>? = null

    /**
     * Both share the container-wide sharedState and metricsStore instances rather than creating
     * their own.
     */
    val idGenerator by lazy { IdGenerator(requireNotNull(contextProvider?.get()), sharedState) }
    val deviceSource by lazy { DeviceSource(requireNotNull(contextProvider?.get()), metricsStore) }
    val platform by lazy {
        Platform(
            requireNotNull(
                contextProvider?.get(),
            ),
        )
    }
    val settingsSource by lazy { SettingsSource(platform) }
    val pathResolver by lazy { PathResolver() }
    val authSource by lazy { AuthSource() }
    val configParser by lazy { ConfigParser() }
    val parser by lazy { Parser() }
    val productRepository by lazy { ProductRepository(settingsSource, pathResolver) }
    /**
     * The first read also builds idGenerator and deviceSource, so it needs a live Context even
     * though it takes none directly.
     */
    val networkClient by lazy { NetworkClient(idGenerator, deviceSource, authSource, configParser, parser) }
    val configCache by lazy { ConfigCache(authSource) }
    val modelStore by lazy { ModelStore(productRepository, networkClient) }
    /**
     * Building this pulls in httpRepo, accountRepo, productCacheHolder and repositoryHolder.
     * Through repositoryHolder it also builds networkClient, so the whole graph behind it needs a
     * Context. EventDispatcher is passed as a value rather than constructed.
     */
    val dataBridge by lazy {
        DataBridge(
            adapter,
            httpRepo,
            accountRepo,
            productCacheHolder,
            EventDispatcher,
            repositoryHolder,
            requireNotNull(contextProvider?.get()),
        )
    }
    val adapter by lazy { Adapter(fileSystemUtil, keyValueStore) }
    val fileSystemUtil by lazy { FileSystemUtil() }
    /**
     * Obtained from KeyValueStore's own getInstance rather than constructed here.
     */
    val keyValueStore by lazy { KeyValueStore.getInstance(requireNotNull(contextProvider?.get())) }
    /**
     * PrefsStore, RemoteSource and ResourceLoader are created here for this holder alone and are
     * not reachable from the container.
     */
    val productCacheHolder by lazy { ProductCacheHolder(PrefsStore(), RemoteSource(extras), ResourceLoader()) }
    val accountRepo by lazy { AccountRepo(AdapterFactory(requireNotNull(contextProvider?.get()))) }
    /**
     * The UploadAdapter is private to this queue. Building the queue also builds configProvider,
     * which builds crashSink and so needs a Context.
     */
    val uploadQueue by lazy {
        val uploadAdapter = UploadAdapter(cacheStore)
        UploadQueue(configProvider, uploadAdapter)
    }
    val configProvider by lazy { ConfigProvider(crashSink) }
    val crashSink by lazy { CrashSink(requireNotNull(contextProvider?.get())) }
    /**
     * The EventQueue and Logger exist only inside this store.
     */
    val cacheStore by lazy {
        val logger = Logger()
        CacheStore(EventQueue(), logger)
    }
    val productSourceHolder by lazy { ProductSourceHolder(TextParser()) }
    val httpRepo by lazy { HttpRepo(MediaCache(requireNotNull(contextProvider?.get()))) }
    /**
     * The one instance here is shared by syncService, tokenProvider, webAuthHolder, exportService,
     * repositoryHolder, serviceHolder and authorizationChecker.
     */
    val volatileStringHolder by lazy { VolatileStringHolder(Tracker()) }
    val sessionStore by lazy { SessionStore(TimerSource(requireNotNull(contextProvider?.get()))) }
    val webAuthRepositoryHolder by lazy { WebAuthRepositoryHolder(sessionStore) }
    val syncService by lazy { SyncService(volatileStringHolder) }
    val lockedStringHolder by lazy { LockedStringHolder(networkInfo) }
    /**
     * The Context is read twice, once for PlatformInfo and once for the package name, and both
     * reads must find it alive.
     */
    val networkInfo by lazy {
        NetworkInfo(
            PlatformInfo(requireNotNull(contextProvider?.get())),
            requireNotNull(contextProvider?.get()).packageName,
        )
    }
    val eventStore by lazy { EventStore(ClockSource()) }
    val uploadService by lazy { UploadService(productSourceHolder) }
    val tokenProvider by lazy { TokenProvider(volatileStringHolder, productSourceHolder) }
    val webAuthHolder by lazy { WebAuthHolder(volatileStringHolder) }
    val exportService by lazy { ExportService(volatileStringHolder, syncService, webAuthRepositoryHolder) }
    val repositoryHolder by lazy { RepositoryHolder(httpRepo, networkClient, volatileStringHolder) }
    /**
     * modelStore is read before httpRepo, so a missing Context fails while building
     * productRepository's settingsSource, or networkClient, before the package name is read.
     */
    val diagnosticsService by lazy {
        val store = modelStore
        val repo = httpRepo
        val packageName = requireNotNull(contextProvider?.get()).packageName
        DiagnosticsService(repo, store, packageName)
    }
    val serviceHolder by lazy { ServiceHolder(httpRepo, volatileStringHolder, lockedStringHolder) }
    val purchaseContext by lazy { PurchaseContext(eventStore) }
    val uiBridge by lazy { UiBridge(requireNotNull(contextProvider?.get())) }
    val bannerProvider by lazy {
        BannerProvider(httpRepo, productCacheHolder, adapter, requireNotNull(contextProvider?.get()))
    }
    val guardedStringHolder by lazy { GuardedStringHolder() }
    /**
     * Passes the Context's applicationContext rather than the stored Context itself. It throws if
     * either the Context or apiKey is missing.
     */
    val serviceClient by lazy {
        val applicationContext = requireNotNull(contextProvider?.get()).applicationContext
        val key = requireNotNull(apiKey)
        ServiceClient(sessionRepository, productStateHolder, key, applicationContext)
    }
    val sessionRepository by lazy { SessionRepository() }
    val localSource by lazy { LocalSource(serviceClient) }
    val configSource by lazy { ConfigSource() }
    val payloadCodec by lazy { PayloadCodec() }
    val repository by lazy { Repository(localSource, configSource, payloadCodec) }
    val productStateHolder by lazy { ProductStateHolder() }
    val userInfoLoader by lazy {
        UserInfoLoader(repository, guardedStringHolder, productStateHolder, sessionRepository)
    }
    /**
     * The constructor takes the guarded holder before the volatile one, which is the reverse of
     * the order in which the locals are declared.
     */
    val authorizationChecker by lazy {
        val session = sessionRepository
        val stringHolder = volatileStringHolder
        val guardedHolder = guardedStringHolder
        AuthorizationChecker(session, guardedHolder, stringHolder)
    }
}
