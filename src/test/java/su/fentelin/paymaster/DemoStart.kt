package su.fentelin.paymaster

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import demo.DemoViewModel
import org.junit.Assert.assertNotNull
import su.fentelin.paymaster.data.InitialDataTask
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/**
 * Starts the program as the README's start does (App, then the androidx.startup provider), writes the intro's
 * default rows (InitialDataTask) and starts its demo mode as the intro's demo step starts it
 * (DemoViewModel.startDemo), which lifts the plan's limits; returns once the demo data is written.
 */
fun startAppInDemoMode(): App {
    val app = ApplicationProvider.getApplicationContext<App>()
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    val koin = GlobalContext.get()
    // The intro's permissions step writes the default rows (categories among them) before its demo step.
    Executors.newSingleThreadExecutor().submit(InitialDataTask(app, koin.get(), koin.get(), koin.get())).get()
    val demo = koin.get<DemoViewModel>()
    var done: Any? = null
    demo.resultData.observeForever { done = it }
    demo.startDemo(app)
    val end = System.currentTimeMillis() + 20_000
    while (done == null && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    assertNotNull("the demo data was not written", done)
    return app
}
