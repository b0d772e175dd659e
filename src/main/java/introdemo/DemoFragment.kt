package introdemo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import su.fentelin.paymaster.databinding.FragmentIntroDemoBinding

/** The intro's last step: try the program on demo data, or start with one's own. */
class DemoFragment : Fragment() {
    private var listener: DemoListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as DemoListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentIntroDemoBinding.inflate(inflater, container, false)
        binding.containerOne.setOnClickListener { listener?.onDemoModeReady() }
        binding.containerTwo.setOnClickListener { listener?.observeStartData() }
        return binding.root
    }

    interface DemoListener {
        /** Demo mode was chosen: fill the demo data and open the main screen. */
        fun onDemoModeReady()

        /** Own data was chosen: clear any demo data and open the main screen. */
        fun observeStartData()
    }
}
