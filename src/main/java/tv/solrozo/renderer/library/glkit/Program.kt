/*
 * Native-backed OpenGL ES shader program built from vertex and fragment shader source strings
 * passed to init. Attribute and uniform locations are looked up by name.
 */
package tv.solrozo.renderer.library.glkit

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * 管理OpenGL ES Program对象
 *
 */
class Program : NativeObject() {

    /**
     * 初始化Program
     * @param vShaderString 顶点着色器字符串
     * @param fShaderString 片元着色器字符串
     */
    external fun init(vShaderString: String, fShaderString: String): Program

    /**
     * 销毁Program
     */
    external fun destroy()
    external fun isInitialized(): Boolean
    external fun addAttribute(attributeName: String)
    external fun attributeIndex(attributeName: String): Int
    external fun uniformIndex(uniformName: String): Int
    external fun validate()
    /**
     * Reports link success as a Boolean; getProgramLog, getVertexShaderLog and
     * getFragmentShaderLog expose the program and shader logs as strings.
     */
    external fun link(): Boolean
    external fun getProgramLog(): String
    external fun getVertexShaderLog(): String
    external fun getFragmentShaderLog(): String
    external fun use()
}
