package app.chart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A fragment whose data-binding view is made in onCreateView; [onInitialize] runs once it is created. */
abstract class BaseBindingFragment : Fragment() {

    abstract fun onInitialize()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitialize()
    }
}
