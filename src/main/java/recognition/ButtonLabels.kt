package recognition

import ksa.paymaster.shared.entity.RecognitionRequest
import su.fentelin.paymaster.model.RecognizeResult
import su.fentelin.paymaster.model.Resource

/**
 * Turns a message into the transactions it describes (RemoteRecognitionProcessor asks the app's
 * server).
 */
interface ButtonLabels {
    fun recognize(params: RecognitionRequest): Resource<List<RecognizeResult>>
}
