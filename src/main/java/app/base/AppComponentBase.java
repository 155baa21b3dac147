/*
 * Memberless base for the application-level Hilt component, combining the app's own entry points
 * and AppInitializer with Hilt's fragment-context and retained-component-builder entry points.
 */
package app.base;

import bootstrap.BootstrapEntryPoint;
import entrypoint.AppEntryPoint;
import entrypoints.AppScopeEntryPoint;

public abstract class AppComponentBase implements AppEntryPoint, AppScopeEntryPoint, AppInitializer, BootstrapEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
