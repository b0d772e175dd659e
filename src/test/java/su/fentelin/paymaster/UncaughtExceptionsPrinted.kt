package su.fentelin.paymaster

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Installed by surefire (pom.xml) before any test: App turns Crashlytics on, whose handler ends the
 * JVM on an uncaught exception of a background thread when no default handler was set before it.
 * With this one such exceptions are printed and the run goes on.
 */
class UncaughtExceptionsPrinted : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught in ${thread.name}:")
            e.printStackTrace()
        }
    }
}
