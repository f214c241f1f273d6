package tv.solrozo

import android.app.Application
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.modules.main.databinding.MainActivityMyGiftListBinding
import java.io.File
import java.lang.reflect.Modifier

/** Each view binding in the build inflates its layout from the generated R and finds every view it binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    // New themed contexts for each layout: a view may restyle the context it is given.
    private val inflater: LayoutInflater get() = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Solrozo)
    )

    private val tabletInflater: LayoutInflater get() = LayoutInflater.from(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>().createConfigurationContext(
                Configuration().apply { smallestScreenWidthDp = 600; screenWidthDp = 600 }
            ),
            R.style.Theme_Solrozo
        )
    )

    @Test
    fun bindingFindsItsViewById() {
        val binding = MainActivityMyGiftListBinding.inflate(inflater)
        assertSame(binding.refreshLayout, binding.root.findViewById<View>(tv.solrozo.modules.main.R.id.refreshLayout))
    }

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        val classes = File(javaClass.classLoader!!.getResource("tv/solrozo/R.class")!!.toURI()).parentFile.parentFile.parentFile
        val bindings = classes.walk()
            .filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace('/', '.')) }
            .filter { type -> ViewBinding::class.java.isAssignableFrom(type) && type.methods.any { it.name == "inflate" } }
            .toList()
        assertTrue(bindings.size > 100)
        for (type in bindings) {
            val inflate = type.methods.filter { it.name == "inflate" }.minBy { it.parameterCount }
            // A data binding with a tablet layout holds the views of both variants; each view is in one of them.
            val variants = listOf(inflater, tabletInflater).map { variantInflater ->
                val arguments = arrayOf(variantInflater, FrameLayout(variantInflater.context), false).copyOf(inflate.parameterCount)
                inflate.invoke(null, *arguments)
            }
            for (field in type.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                assertNotNull("${type.simpleName}.${field.name}", variants.firstNotNullOfOrNull { field.get(it) })
            }
        }
    }
}
