/*
 * Formats an Editable against a mask in which '#' accepts one digit and any other character is a
 * literal inserted automatically. beforeTextChanged records whether the coming edit is a deletion
 * and where it starts. afterTextChanged then rewrites the Editable in place, with the updating
 * flag keeping its own edits from re-entering. The callback fires only when the result differs
 * from the last text reported.
 */
package app.view

import android.text.Editable
import android.text.TextWatcher

internal class MaskedTextWatcher(
    private val mask: String,
    private val onMaskedTextChanged: (String) -> Unit,
) : TextWatcher {
    private var updating: Boolean = false
    private var deleting: Boolean = false
    private var pendingDeletePosition: Int? = null
    private var lastText: String? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (updating) return

        // An edit that replaces count characters with fewer (after < count) counts as a deletion,
        // and its start is kept so a removed literal can be recognised at that index.
        deleting = after < count
        pendingDeletePosition = if (deleting) start else null
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        if (updating) return

        updating = true
        var index = 0
        // Each position is checked against the mask: a non-digit at '#' is dropped and the index
        // steps back, and a missing literal is inserted, e.g. mask "##-##" with "1234" becomes
        // "12-34".
        while (index < editable.length && index < mask.length) {
            val maskSymbol = mask[index]
            if (maskSymbol == '#') {
                if (!editable[index].isDigit()) {
                    editable.delete(index, index + 1)
                    index -= 1
                }
            } else if (editable[index] != maskSymbol) {
                val deletePosition = pendingDeletePosition
                if (deletePosition == index) {
                    // A deleted mask literal also removes the literals before it and the preceding character
                    pendingDeletePosition = null
                    var rollbackIndex = index - 1
                    while (rollbackIndex in 0..<editable.length && editable[rollbackIndex] == mask[rollbackIndex]) {
                        editable.delete(rollbackIndex, rollbackIndex + 1)
                        rollbackIndex -= 1
                    }
                    if (rollbackIndex >= 0 && editable.length > rollbackIndex) {
                        editable.delete(rollbackIndex, rollbackIndex + 1)
                    }
                    index = rollbackIndex
                } else {
                    editable.insert(index, maskSymbol.toString())
                }
            }
            index += 1
        }

        // After a deletion, literals left at the end are stripped, e.g. deleting '3' from "12-3"
        // leaves "12-", which becomes "12".
        if (deleting) {
            var rollbackIndex = index - 1
            while (rollbackIndex in 0..<editable.length && editable[rollbackIndex] == mask[rollbackIndex]) {
                editable.delete(rollbackIndex, rollbackIndex + 1)
                rollbackIndex -= 1
            }
        }
        // Any text beyond the mask's length is cut off.
        if (editable.length > mask.length) {
            editable.delete(mask.length, editable.length)
        }

        deleting = false
        updating = false

        val text = editable.toString()
        if (text != lastText) {
            onMaskedTextChanged(text)
        }
        lastText = text
    }
}
