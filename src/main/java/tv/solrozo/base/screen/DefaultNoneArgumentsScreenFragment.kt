/*
 * Abstract fragment base that fixes the view model to BaseViewModel over NoneArguments, leaving
 * subclasses to choose only the presenter type.
 */
package tv.solrozo.base.screen

import java.lang.reflect.InvocationTargetException

abstract class DefaultNoneArgumentsScreenFragment<PresenterType: BasePresenter> @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor():
    NoneArgumentsScreenFragment<BaseViewModel<NoneArguments>, PresenterType>() {


}
