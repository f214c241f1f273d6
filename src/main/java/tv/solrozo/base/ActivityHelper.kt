package tv.solrozo.base

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Creates a BaseVMActivity's view model and view binding from the classes its subclass names as
 * type arguments (BaseVMActivity<VM, VB>).
 */
class ActivityHelper(private val activity: BaseVMActivity<*, *>) {

    private fun typeArgument(index: Int): Class<*> {
        var type: java.lang.reflect.Type? = activity.javaClass.genericSuperclass
        var clazz: Class<*>? = activity.javaClass
        while (clazz != null) {
            if (type is ParameterizedType && type.rawType == BaseVMActivity::class.java) {
                return type.actualTypeArguments[index] as Class<*>
            }
            type = clazz.superclass?.genericSuperclass
            clazz = clazz.superclass
        }
        throw IllegalStateException("${activity.javaClass.name} does not name BaseVMActivity's type arguments")
    }

    fun createViewModel(owner: BaseVMActivity<*, *>): ViewModel {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(owner)[typeArgument(0) as Class<ViewModel>]
    }

    fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return typeArgument(1).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
    }
}
