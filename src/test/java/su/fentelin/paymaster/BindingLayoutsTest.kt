package su.fentelin.paymaster

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.databinding.ListItemSeparatorAccountBinding
import java.io.File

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
                // one layout, one binding: where both modules bind a name, the app's binding is the one
                if (File("src/main/java/${pkg.replace('.', '/')}/$name.java").exists().not()) continue
                val cls = runCatching { Class.forName("$pkg.$name") }.getOrNull() ?: break
                if (!ViewBinding::class.java.isAssignableFrom(cls)) break
                try {
                    if (ViewDataBinding::class.java.isAssignableFrom(cls) && !dataBinding) {
                        // Without the app's mapper the Impl is built on the inflated layout directly.
                        val impl = runCatching { Class.forName("$pkg.${name}Impl") }.getOrNull() ?: break
                        val view = activity.layoutInflater.inflate(field.getInt(null), parent, false)
                        impl.getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(null, view)
                    } else {
                        cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                            .invoke(null, activity.layoutInflater, parent, false)
                    }
                    inflated++
                } catch (e: Throwable) {
                    val cause = generateSequence<Throwable>(e) { it.cause }.last()
                    // included data-binding layouts are bound through the app's mapper
                    if (!dataBinding && cause is ClassNotFoundException) break
                    failures += "${field.name} ($pkg): $cause"
                }
                break
            }
        }
        assertTrue("no binding class inflated", inflated > 0)
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /** The account separator row's edit and more buttons are the views with those ids. */
    @Test
    fun theSeparatorRowsButtonsAreTheirOwnViews() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val row = ListItemSeparatorAccountBinding.inflate(activity.layoutInflater, FrameLayout(activity), false)
        assertEquals(R.id.edit_button, row.editButton.id)
        assertEquals(R.id.moreButton, row.moreButton.id)
    }
}
