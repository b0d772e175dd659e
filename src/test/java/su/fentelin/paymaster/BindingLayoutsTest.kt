package su.fentelin.paymaster

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /** Each layout that has a binding class in the build inflates through it in a themed activity. */
    @Test
    fun bindingClassesFindTheirViewsInTheirLayouts() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val parent = FrameLayout(activity)
        val dataBinding = runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess

        val failures = mutableListOf<String>()
        var inflated = 0
        for (field in R.layout::class.java.fields) {
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            for (pkg in listOf("su.fentelin.paymaster.databinding", "su.fentelin.paymaster.util.databinding")) {
                val cls = runCatching { Class.forName("$pkg.$name") }.getOrNull() ?: continue
                if (ViewDataBinding::class.java.isAssignableFrom(cls) && !dataBinding) continue
                if (!ViewBinding::class.java.isAssignableFrom(cls)) continue
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                try {
                    inflate.invoke(null, activity.layoutInflater, parent, false)
                    inflated++
                } catch (e: Exception) {
                    val cause = generateSequence<Throwable>(e) { it.cause }.last()
                    failures += "${field.name} ($pkg): $cause"
                }
            }
        }
        assertTrue("no binding class inflated", inflated > 0)
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
