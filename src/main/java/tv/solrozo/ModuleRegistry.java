/*
 * Holds one shared registry object and a fixed array of two feature module endpoints, which
 * getModules hands out unchanged.
 */
package tv.solrozo;

import tv.solrozo.modules.main.MainModule;
import tv.solrozo.modules.solrozo.SolrozoModule;

import tv.solrozo.base.AppEndpoint;

/**
 * Registry of the app's feature modules.
 */
public final class ModuleRegistry {
  public static final ModuleRegistry instance = new ModuleRegistry();
  
  public static final AppEndpoint[] modules = {MainModule.INSTANCE, SolrozoModule.INSTANCE};
  
  public final AppEndpoint[] getModules() {
    // The static array itself is returned, so writing into it changes what every later caller
    // sees.
    return modules;
  }
}
