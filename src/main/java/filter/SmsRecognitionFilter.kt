/*
 * Lets a recognition request through only when the subscriber's options, read synchronously from
 * the repository, allow SMS recognition.
 */
package filter

import ksa.paymaster.shared.entity.RecognitionRequest
import su.fentelin.paymaster.model.Resource
import su.fentelin.paymaster.model.recognize.FilterResult
import su.fentelin.paymaster.model.recognize.MessageState
import su.fentelin.paymaster.subscription.Functionality
import su.fentelin.paymaster.subscription.SubscriptionRepository

class SmsRecognitionFilter(
    private val subscriptions: SubscriptionRepository
) : RecognitionFilter {

    override fun filter(request: RecognitionRequest): Resource<FilterResult> {
        // Both branches return success and only the message state differs, so callers must check
        // the state, not the resource status.
        return if (subscriptions.subscriberOptionsSync.canUse(Functionality.SMS_RECOGNITION)) {
            Resource.success(FilterResult(MessageState.RECOGNIZED))
        } else {
            Resource.success(FilterResult(MessageState.NOT_RECOGNIZED))
        }
    }

}
