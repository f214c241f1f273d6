package tv.solrozo.base

import kotlin.reflect.KClass

import tv.solrozo.libraries.navigation.NavigationRouter

/**
 * 模块描述
 */
abstract class ModuleDescriptor {

  /**
   * 模块名称
   */
  abstract val name: String


  /**
   * 前缀， 模块下路由的前缀
   */
  abstract val prefix: String


  /**
   * 本地目录名
   */
  abstract val localDirName: String


  /**
   * 设置名称
   */
  abstract val settingName: String


  /**
   * 配置类型
   */
  abstract val configType: KClass<*>


  /**
   * 设置类型
   */
  abstract val settingsType: KClass<*>


  /**
   * 注册其路由
   */
  abstract fun registerRoute(router: NavigationRouter)

}
