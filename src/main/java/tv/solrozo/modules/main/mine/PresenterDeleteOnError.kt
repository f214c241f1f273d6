/*
 * Error callback that ignores the error and calls the fragment presenter's delete.
 */
package tv.solrozo.modules.main.mine

class PresenterDeleteOnError(
    private val fragment: MySingleWorkFragment
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        fragment.presenter.delete()
    }
}
