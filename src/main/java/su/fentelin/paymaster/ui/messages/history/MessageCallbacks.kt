/*
 * Callbacks that the message list adapter uses to report which recognition message was selected.
 */
package su.fentelin.paymaster.ui.messages.history

import swipe.BaseItemAdapter
import su.fentelin.paymaster.model.recognize.RecognitionMessage

interface MessageCallbacks : BaseItemAdapter.BaseItemCallback {

    fun onMessageSelected(recognitionMessage: RecognitionMessage)
}
