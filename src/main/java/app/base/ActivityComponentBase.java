/*
 * Declares no members of its own; it only gathers the interfaces the Hilt activity component must
 * implement: MainActivityInjector and Hilt's activity, view-model and fragment-builder entry
 * points.
 */
package app.base;

import app.context.MainActivityInjector;

public abstract class ActivityComponentBase implements MainActivityInjector, dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
