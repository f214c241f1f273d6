package tv.solrozo.base;

import kotlin.reflect.KClass;

import tv.solrozo.libraries.navigation.NavigationRouter;

/**
 * 模块描述
 */
public abstract class ModuleDescriptor {

  /**
   * 模块名称
   */
  public abstract String getName();


  /**
   * 前缀， 模块下路由的前缀
   */
  public abstract String getPrefix();


  /**
   * 本地目录名
   */
  public abstract String getLocalDirName();


  /**
   * 设置名称
   */
  public abstract String getSettingName();


  /**
   * 配置类型
   */
  public abstract KClass getConfigType();


  /**
   * 设置类型
   */
  public abstract KClass getSettingsType();


  /**
   * 注册其路由
   */
  public abstract void registerRoute(NavigationRouter router);

}
