/*
 * Base screen fragment whose arguments type is fixed to NoneArguments, so a subclass only chooses
 * its view model and presenter. createArgumentsClass always reports that fixed class to
 * BaseScreenFragment.
 */
package tv.solrozo.base.screen

import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass

abstract class NoneArgumentsScreenFragment<VM: BaseViewModel<NoneArguments>, P: BasePresenter> @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor() : BaseScreenFragment<NoneArguments, VM, P>() {
    @Suppress("UNCHECKED_CAST")
    override fun createArgumentsClass(): KClass<NoneArguments> {
        return NoneArguments::class
    }
}
