/*
 * Gives a Fragment a ViewBindingProperty that builds its binding from a View using the supplied
 * factory.
 */
package app.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import binding.ViewBindingProperty

fun <VB : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> VB
): ViewBindingProperty<Fragment, VB> {
    return FragmentViewBindingProperty(this, viewBindingFactory)
}
