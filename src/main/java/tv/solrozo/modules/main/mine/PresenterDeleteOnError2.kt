/*
 * Same as PresenterDeleteOnError: ignores the error and calls the presenter's delete.
 */
package tv.solrozo.modules.main.mine

class PresenterDeleteOnError2(
    private val fragment: MySingleWorkFragment
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        fragment.presenter.delete()
    }
}
