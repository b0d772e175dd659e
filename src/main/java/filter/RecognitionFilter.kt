package filter

import ksa.paymaster.shared.entity.RecognitionRequest
import su.fentelin.paymaster.model.Resource
import su.fentelin.paymaster.model.recognize.FilterResult

/**
 * A check a message passes before it is sent for recognition: a result in state RECOGNIZED lets
 * it through, any other state stops it there.
 */
interface RecognitionFilter {
    fun filter(request: RecognitionRequest): Resource<FilterResult>
}
