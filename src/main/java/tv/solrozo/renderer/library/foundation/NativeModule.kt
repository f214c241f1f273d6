package tv.solrozo.renderer.library.foundation

/**
 * Native服务模块-定义者，用于注册该模块所有的NativeObject(java层)。
 *
 */
abstract class NativeModule {

    /**
     * 注册该模块的所有NativeClass。
     *
     * 提示：所有extends [NativeObject]的类都是NativeClass。
     */
    abstract fun registerNativeClass()

}
