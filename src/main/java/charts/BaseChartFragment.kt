package charts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A chart screen: once its view is made, [initViews] sets up what the chart shows. */
abstract class BaseChartFragment : Fragment() {

    open fun initViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
