package errors

import android.content.Context
import app.category.DialogUtils
import ru.rustore.sdk.core.exception.RuStoreException

/** Shows a RuStore billing error to the user with the store's own message. */
fun showRuStoreError(error: RuStoreException, context: Context) {
    DialogUtils.showMessage(context, error.message ?: error.javaClass.simpleName)
}
