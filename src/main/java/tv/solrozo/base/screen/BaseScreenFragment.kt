/*
 * Hosts one screen by wiring a presenter and view model to a shared base layout of navigation bar,
 * content container, loading and empty views. Presenter, arguments and view-model classes are
 * found by reflection from the fragment's own class name. Arguments are parsed from a JSON string
 * in the Bundle and handed to the presenter and view model during onCreate. Lifecycle callbacks
 * are forwarded to the presenter. LiveData on the view model drives loading, message and title
 * updates into the view holder while a view exists.
 */
package tv.solrozo.base.screen

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import tv.solrozo.libraries.utils.ViewUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.R

open class BaseScreenFragment<ArgumentsType : BaseArguments, ViewModelType : BaseViewModel<ArgumentsType>, PresenterType : BasePresenter> :
    RootScreenFragment() {
    /**
     * Set true only at the end of onViewCreated, after the presenter has run its own
     * onViewCreated.
     */
    var viewCreated = false
        private set

    open fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return null
    }
    /**
     * Resolved while the instance is being constructed, so an override of createPresenterClass
     * runs before the subclass's own fields are set.
     */
    private val presenterClass = createPresenterClass()

    private val argumentsClass = createArgumentsClass()

    /**
     * Needs a public no-argument constructor; a missing class or constructor makes construction of
     * this fragment throw.
     */
    val presenter: PresenterType = presenterClass.java.getConstructor().newInstance()

    val screenHolder = ScreenViewHolderSlot()

    /**
     * Does nothing for nested screens. Otherwise it pops the navigator or finishes the activity,
     * and returns false on every path.
     */
    open fun handleBackPressed(): Boolean {
        if (nested.not()) {
            val navigator = screenNavigator ?: return false
            if (navigator.canGoBack()) {
                navigator.pop()
            } else {
                requireScreenActivity().finish()
            }
        }
        return false
    }

    var firstInStack = false

    open fun showMessage(data: EmptyViewState) {
        // Skipped between onDestroyView and the next onCreateView, when no holder is bound.
        if (screenHolder.hasHolder().not()) return
        screenHolder.requireHolder().inflateEmptyView()
        screenHolder.requireHolder().bindEmptyState(data)
    }

    fun showMessageText(resId: Int, message: String) {
        // Sets the value synchronously, unlike the loading helpers below, which post theirs.
        getViewModel().messageEvent.value = EmptyViewState(
            visible = true,
            iconRes = resId,
            text = message,
        )
    }

    open fun applyLoadingState(data: LoadingViewState) {
        if (screenHolder.hasHolder().not()) return
        screenHolder.requireHolder().inflateLoadingView()
        screenHolder.requireHolder().bindLoadingState(data)
    }

    override fun isCacheable(): Boolean {
        return true
    }

    open fun hideKeyboard() {
        view?.let {
            getActivity()
                ?.getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as? InputMethodManager }
                ?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    open fun toggleKeyboard() {
        getActivity()
            ?.getSystemService(Context.INPUT_METHOD_SERVICE)
            .let { it as? InputMethodManager }
            ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @Suppress("UNCHECKED_CAST")
    fun getViewModel(): ViewModelType {
        // The cast is unchecked; a view-model class that does not match ViewModelType fails only
        // where the result is used.
        return presenter.viewModel as ViewModelType
    }

    fun showLoading() {
        // postValue can be called from any thread, but observers see the change later on the main
        // thread.
        getViewModel().loadingState.postValue(LoadingViewState(true))
    }

    fun hideMessage() {
        getViewModel().messageEvent.value = EmptyViewState(visible = false)
    }

    fun hideLoading() {
        getViewModel().loadingState.postValue(LoadingViewState(false))
    }

    /**
     * Back handling, distinct from isFullscreen: it returns true if any child handles back, and
     * otherwise defers to handleBackPressed.
     */
    override fun isFullScreen(): Boolean {
        if (childrenHandleBack()) return true
        return handleBackPressed()
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        childFragments.forEach {
            it.onFragmentReady()
        }
        // Clears the stored scope only if the registry still maps this class to this instance's
        // own screenTag.
        if (this is FragmentBehavior) {
            val clazz = scopedDataStoreManager.scopeRegistry().findScopeId(this::class.java)
            if (clazz != null && clazz == screenTag) {
                clearScopeForClass(this::class.java)
            }
        }
    }

    override fun restoreState(state: Bundle) {

    }

    override fun saveState(outState: Bundle) {

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        childFragments.forEach { it.onWindowFocusChanged(hasFocus) }
    }

    fun setTitle(value: String) {
        getViewModel().title.postValue(value)
    }

    @Suppress("UNCHECKED_CAST")
    open fun createArgumentsClass(): KClass<ArgumentsType> {
        val fragmentClassName = this::class.java.name
        // Drops the last eight characters of the fully qualified name and appends a suffix; a name
        // shorter than eight characters throws.
        val className = fragmentClassName.substring(
            startIndex = 0, endIndex = fragmentClassName.length - 8
        )
        val classInstance: Class<*> = Class.forName("${className}Arguments")
        return classInstance.kotlin as KClass<ArgumentsType>
    }

    @Suppress("UNCHECKED_CAST")
    open fun createPresenterClass(): KClass<PresenterType> {
        val fragmentClassName = this::class.java.name
        val className = fragmentClassName.substring(
            startIndex = 0, endIndex = fragmentClassName.length - 8
        )
        val classInstance: Class<*> = Class.forName("${className}Presenter")
        return classInstance.kotlin as KClass<PresenterType>
    }

    @Suppress("UNCHECKED_CAST")
    open fun createViewModelClass(): KClass<ViewModelType> {
        val fragmentClassName = this::class.java.name
        val className = fragmentClassName.substring(
            startIndex = 0, endIndex = fragmentClassName.length - 8
        )
        // The return inside runCatching leaves the function directly, and a missing class falls
        // back to plain BaseViewModel.
        return runCatching {
            val classInstance: Class<*> = Class.forName("${className}ViewModel")
            return classInstance.kotlin as KClass<ViewModelType>
        }.getOrDefault(BaseViewModel::class as KClass<ViewModelType>)
    }

    fun parseArguments(args: Bundle?): BaseArguments {
        return BaseModel.create(
            argumentsClass,
            args
                ?.getString(
                    "FRAGMENT_JSON_PARAM_KEY"
                ) ?: "{}",
        )
    }

    fun childrenHandleBack(): Boolean {
        childFragments.forEach {
            if (it.isFullScreen()) return true
        }
        return false
    }

    open fun getBackgroundColorOverride(): Int? {
        return null
    }

    open fun getOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    fun getNavigationBar() = screenHolder.requireHolder().navigationBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // setArguments may already have parsed the Bundle. The cached result is used once and then
        // cleared, so a later onCreate parses again.
        val presenterArguments = presenter.arguments ?: parseArguments(arguments)
        presenter.arguments = null
        @Suppress("UNCHECKED_CAST")
        onArgumentsReady(arguments = presenterArguments as ArgumentsType)
        super.onCreate(savedInstanceState)
        if (this is FragmentBehavior) {
            if (savedInstanceState != null) {
                // Restores the scope id saved in onSaveInstanceState, so a recreated screen keeps
                // the same scope.
                screenTag = savedInstanceState.getString("BaseScreenFragmentScopeIdKey")
            }
            if (screenTag == null) {
                screenTag = scopedDataStoreManager.scopeRegistry().createScopeId(this::class.java)
            }
        }
        // A count of exactly one marks the root screen, whose back icon is hidden in onCreateView.
        firstInStack = requireScreenActivity().supportFragmentManager.backStackEntryCount == 1
        val viewModelClassType = createViewModelClass()
        // Scoped to this fragment, so the view model and its LiveData survive configuration
        // changes, while the presenter is rebuilt.
        presenter.viewModel = ViewModelProvider(this).get(viewModelClassType.java)
        presenter.lifecycle = lifecycle
        presenter.fragment = this
        @Suppress("UNCHECKED_CAST")
        getViewModel().arguments = presenterArguments as ArgumentsType
        // Called last, once viewModel, lifecycle, fragment and arguments have all been assigned.
        presenter.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Observers are tied to the view lifecycle and go away with the view.
        getViewModel().resultEvent.observe(
            viewLifecycleOwner, ObserverWrapper { data ->
                data?.let {
                    showToast(it.message)
                }
            }
        )
        getViewModel().loadingState.observe(
            viewLifecycleOwner, ObserverWrapper { applyLoadingState(it) }
        )
        getViewModel().messageEvent.observe(
            viewLifecycleOwner, ObserverWrapper { showMessage(it) }
        )
        getViewModel().title.observe(
            viewLifecycleOwner, ObserverWrapper { getNavigationBar().setTitle(it) }
        )
        val view = inflater.inflate(R.layout.base_screen_fragment, container, false).apply {
            when (this) {
                is ScreenFragmentContainerView -> setWeakFragment(WeakReference(this@BaseScreenFragment))
            }
        }
        // Used as a color value both for the root view and for content views that have no
        // background of their own.
        val colorResId =
            getBackgroundColorOverride() ?: getColorCompat(R.color.base_default_fragment_background)
        view.setBackgroundColor(colorResId)
        screenHolder.bindHolder(ScreenViewHolder(view))
        val holder = screenHolder.requireHolder()
        // Uses the layout flag isFullscreen, not the back handler isFullScreen.
        holder.navigationBar.setFitsSystemWindows(!isFullscreen())
        holder.navigationBar.apply {
            // Tapping the back icon runs the same back handling as isFullScreen.
            setLeftIconOnClickListener { isFullScreen() }
            if (firstInStack) {
                setLeftIcon(null)
            }
        }
        // Nested screens by default hide the navigation bar and pass window insets on to their
        // children.
        if (isInsetsHandled()) {
            val rootView = holder.navigationBar
            rootView.visibility = View.GONE
            view.setOnApplyWindowInsetsListener { v, insets -> onApplyWindowInsets(v, insets) }
        }
        val contentContainer: ViewGroup = holder.contentContainer
        onCreateContentView(inflater, contentContainer, savedInstanceState)?.let {
            if (it.background == null) {
                it.setBackgroundColor(colorResId)
            }
            contentContainer.addView(it)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        presenter.fragment = null
        // Only when the manager no longer holds this tag, meaning the screen was really removed,
        // does it notify and clear scopes.
        if (nested.not() && parentFragmentManager.findFragmentByTag(this.getFragmentTag()) == null) {
            onFragmentReady()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, showMessage and applyLoadingState do nothing until a new holder is bound.
        screenHolder.clearHolder()
        presenter.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Analytics are skipped in debug builds, and failures are printed instead of thrown.
        if (BaseApplication.instance.debug.not()) {
            runCatching {
                MobclickAgent.onPageEnd(this::class.java.name)
            }.onFailure {
                it.printStackTrace()
            }
        }
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only top-level screens set the activity's orientation and system UI flags.
        if (this.nested.not()) {
            requireScreenActivity().applyOrientation(getOrientation())
        }
        if (BaseApplication.instance.debug.not()) {
            runCatching {
                MobclickAgent.onPageStart(this::class.java.name)
            }.onFailure {
                it.printStackTrace()
            }
        }
        if (this.nested.not()) {
            requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
        }
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.screenTag?.let {
            outState.putString("BaseScreenFragmentScopeIdKey", it)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the current state at once instead of waiting for the observers to deliver it.
        applyLoadingState(getViewModel().loadingState.requireValue())
        getNavigationBar().setTitle(getViewModel().title.value ?: "")
        presenter.onViewCreated(savedInstanceState)
        viewCreated = true
    }

    open fun getSystemUiFlags(): Int {
        // With the defaults, shouldHideSystemUi true and isFullscreen false, the result is
        // LIGHT_STATUS_BAR or LAYOUT_FULLSCREEN.
        var flags = when {
            shouldHideSystemUi() -> View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            else -> View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        if (isFullscreen()) {
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        return flags
    }

    open fun shouldHideSystemUi(): Boolean {
        return true
    }

    open fun isInsetsHandled(): Boolean {
        return nested
    }

    open fun onArgumentsReady(arguments: ArgumentsType) {

    }

    override fun setArguments(args: Bundle?) {
        // Parses eagerly and caches the result on the presenter for onCreate.
        presenter.arguments = parseArguments(args)
        super.setArguments(args)
    }

    open fun isFullscreen() = false

    private companion object {
        fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsets): WindowInsets {
            // Views that are not ViewGroups get the insets back unchanged.
            return (view as? ViewGroup)?.let {
                ViewUtils.applyChildInsets(it, windowInsetsCompat)
            } ?: windowInsetsCompat
        }
    }
}
