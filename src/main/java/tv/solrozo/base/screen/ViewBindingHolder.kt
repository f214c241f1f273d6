package tv.solrozo.base.screen

/**
 * Holds a screen's view binding (or one of its views) while its view exists: set it when the view
 * is created; it is dropped when the owner's view is destroyed, so the destroyed views are not kept.
 */
class ViewBindingHolder<VB : Any>(owner: RootScreenFragment) {

    var bindingOrNull: VB? = null
        private set

    init {
        owner.addViewDestroyObserver { bindingOrNull = null }
    }

    /**
     * Throws IllegalStateException when read with no view.
     */
    val binding: VB
        get() = checkNotNull(bindingOrNull) { "binding read outside the view's lifetime" }

    val isBound: Boolean
        get() = bindingOrNull != null

    fun set(binding: VB) {
        bindingOrNull = binding
    }
}
