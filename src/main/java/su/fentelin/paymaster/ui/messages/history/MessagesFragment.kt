/*
 * Shows recognition messages in a recycler list fed by MessagesViewModel, and runs recognition on
 * a message when the adapter reports it as selected. onCreateView inflates the binding and gives
 * it the view model and the view lifecycle owner. onViewCreated then builds the progress dialog
 * and observes both the message list and the recognition result. LOADING shows a dialog the user
 * can't cancel, and ERROR shows a message dialog. Any other status takes the first RecognizeResult
 * from the data list and posts a notification for its transaction that opens NewIntroActivity.
 */
package su.fentelin.paymaster.ui.messages.history

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.category.DialogUtils
import app.res.viewBinding
import su.fentelin.paymaster.R
import base.BaseRecyclerFragment
import messages.MessagesViewModel
import messages.RecognitionAdapter
import app.notifications.NotificationHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentMessagesBinding
import su.fentelin.paymaster.model.RecognizeResult
import su.fentelin.paymaster.model.Status
import su.fentelin.paymaster.model.recognize.RecognitionMessage
import su.fentelin.paymaster.ui.intro.NewIntroActivity

class MessagesFragment : BaseRecyclerFragment<RecognitionMessage, RecognitionAdapter>(), MessageCallbacks {

    private var viewDataBinding: FragmentMessagesBinding by viewBinding()
    private val viewModel: MessagesViewModel by viewModel()

    private var progressDialog: ProgressDialog? = null

    override val recyclerView: RecyclerView
        get() = viewDataBinding.recyclerView

    /**
     * The adapter calls this through MessageCallbacks. The result arrives later through the
     * recognizeResult observer set up in setupLoading, not as a return value.
     */
    override fun onMessageSelected(recognitionMessage: RecognitionMessage) {
        viewModel.recognize(recognitionMessage)
    }

    override fun createAdapter(): RecognitionAdapter {
        // The lambda passes a position from the adapter on to viewModel.selectPage.
        return RecognitionAdapter(
            requireContext(),
            this,
            { position: Int -> viewModel.selectPage(position) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMessagesBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        viewDataBinding = binding
        // With a lifecycle owner set, the layout's data-bound expressions observe the view model's
        // LiveData, and they stop when the view is destroyed.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoading()

        // A null list emitted here throws because of the !!.
        viewModel.messages().observe(viewLifecycleOwner) { messages -> adapter.setItems(messages!!) }
    }

    override fun onDestroyView() {
        // Dismissing here keeps a showing dialog from outliving the view. Clearing the field lets
        // the next onViewCreated build a new one.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    private fun setupLoading() {
        progressDialog = ProgressDialog(requireContext()).apply {
            setTitle("")
            setMessage(getString(R.string.progress_message))
            isIndeterminate = false
            setCancelable(false)
        }
        // The observer is tied to the view lifecycle, so it stops when onDestroyView drops the
        // dialog it shows and dismisses.
        viewModel.recognizeResult().observe(viewLifecycleOwner) { resource ->
            resource?.run {
                when (status) {
                    Status.ERROR -> {
                        DialogUtils.showMessageResource(requireContext(), message)
                        progressDialog?.dismiss()
                    }
                    Status.LOADING -> progressDialog?.show()
                    else -> {
                        // Only element 0 is used. A null or empty list, or a result with no
                        // transaction, posts no notification, but the dialog is still dismissed.
                        val result = (data as List<*>?)?.getOrNull(0) as RecognizeResult?
                        result?.transaction?.let { transaction ->
                            NotificationHelper.showTransactionNotification(
                                context,
                                transaction,
                                getLauncherActivity()
                            )
                        }
                        progressDialog?.dismiss()
                    }
                }
            }
        }
    }

    /** The app's launcher, which a recognised transaction's notification opens. */
    private fun getLauncherActivity() = NewIntroActivity::class.java
}
