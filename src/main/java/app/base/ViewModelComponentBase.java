/*
 * Memberless base for the Hilt view-model component, exposing only Hilt's view-model factories
 * entry point.
 */
package app.base;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
