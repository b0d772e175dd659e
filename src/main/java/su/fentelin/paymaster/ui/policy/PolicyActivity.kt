/*
 * Shows a bundled HTML page in a WebView. onCreate inflates the layout, makes the back button do
 * the normal back navigation, and hands the whole text of a raw resource to the WebView as HTML.
 */
package su.fentelin.paymaster.ui.policy

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.res.LayoutIds
import app.res.ViewIds
import resources.RawIds
import su.fentelin.paymaster.ServiceBoundActivity
import java.io.ByteArrayOutputStream
import java.io.IOException

class PolicyActivity : ServiceBoundActivity() {
    companion object {
        /**
         * The clicked view is ignored; the click just runs the activity's own back handling.
         */
        private fun goBack(policyActivity: PolicyActivity, view: View?) {
            policyActivity.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutIds.activityPolicy)
        val webView = findViewById<View>(ViewIds.webView) as WebView
        findViewById<View>(ViewIds.backButton).setOnClickListener { view: View? ->
            goBack(this@PolicyActivity, view)
        }
        try {
            webView.loadData(readRawResource(RawIds.policy), "text/html", "UTF-8")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Reads a raw resource byte by byte; on a read error returns what was read so far.
    private fun readRawResource(resId: Int): String {
        val openRawResource = resources.openRawResource(resId)
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            // read() returns one byte as 0–255, or -1 at end of stream, which ends the loop.
            var read = openRawResource.read()
            while (read != -1) {
                byteArrayOutputStream.write(read)
                read = openRawResource.read()
            }
            openRawResource.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The bytes are decoded with the platform default charset, not with the UTF-8 named to
        // loadData.
        return byteArrayOutputStream.toString()
    }
}
