package app.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import binding.ViewBindingProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and keeps the binding until that view is destroyed;
 * the next read after that binds the new view.
 */
class FragmentViewBindingProperty<VB : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> VB,
) : ViewBindingProperty<Fragment, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        binding?.let { return it }
        val viewOwner = fragment.viewLifecycleOwner
        val newBinding = viewBindingFactory(fragment.requireView())
        viewOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        })
        binding = newBinding
        return newBinding
    }

    override fun clear() {
        binding = null
    }
}
