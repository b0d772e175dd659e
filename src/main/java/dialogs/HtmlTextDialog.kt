/*
 * Shows an HTML document from a raw resource in a frameless dialog, with a title taken from a
 * string resource and a close button. Both ids come from the arguments under fileResId and
 * titleResId. newInstance sets them, and subclasses may write them before onCreateView runs. The
 * file is read into memory byte by byte and handed to a WebView as HTML.
 */
package dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources2.StyleIds
import java.io.ByteArrayOutputStream
import java.io.IOException
import logging.Logger
import app.res.LayoutIds
import uikit.WidgetIds

open class HtmlTextDialog : DialogFragment() {

    companion object {

        private fun dismissOnClick(f: HtmlTextDialog, view: View) {
            f.dismiss()
        }

        fun newInstance(fileResId: Int, titleResId: Int): HtmlTextDialog = HtmlTextDialog().apply {
            arguments = Bundle().apply {
                putInt("fileResId", fileResId)
                putInt("titleResId", titleResId)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, leaving StyleIds.htmlDialog as the
        // dialog's theme.
        setStyle(STYLE_NO_FRAME, StyleIds.htmlDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.dialogHtmlText, container, false)
        // Needs titleResId in the arguments, and requireArguments throws when there are no
        // arguments.
        view.findViewById<TextView>(WidgetIds.titleText).setText(requireArguments().getInt("titleResId"))
        view.findViewById<FrameLayout>(WidgetIds.closeButton).setOnClickListener { dismissOnClick(this, it) }
        view.findViewById<WebView>(WidgetIds.webView).apply {
            setBackgroundColor(Color.parseColor("#EBF0F3"))
            try {
                // Read errors inside readRawResource are logged there and return the bytes read so
                // far. The IOException caught here can therefore only come from closing the
                // streams.
                loadData(readRawResource(requireArguments().getInt("fileResId")), "text/html", "UTF-8")
            } catch (e: IOException) {
                Logger.error("Text read error.", e)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment is not shown as a dialog. Otherwise, if cancelable, a tap outside dismisses it.
        if (isCancelable) dialog?.setCanceledOnTouchOutside(true)
    }

    private fun readRawResource(resId: Int): String {
        return ByteArrayOutputStream().use { out ->
            resources.openRawResource(resId).use {
                try {
                    // Copies one byte at a time until read returns -1 at the end of the stream.
                    var b = it.read()
                    while (b != -1) {
                        out.write(b)
                        b = it.read()
                    }
                } catch (e: IOException) {
                    Logger.error("Parsing error.", e)
                }
            }
            // Decodes the collected bytes with the platform default charset.
            out.toString()
        }
    }

}
