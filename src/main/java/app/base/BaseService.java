package app.base;

import bootstrap.BootstrapEntryPoint;
import entrypoints.AppEntryPoint;
import entrypoints.AppScopeEntryPoint;

/**
 * Only combines entry-point and initializer interfaces, and subclasses implement them.
 */
public abstract class BaseService implements AppEntryPoint, AppScopeEntryPoint, AppInitializer, BootstrapEntryPoint,
        jo.a_2.a_3, no.b_2.b_3, po.a_2 {
}
