/*
 * Builds the dependency graph for the app as a chain of nested components: app, activity-retained,
 * activity, fragment and view-model. Each level is made by a builder that refuses to build until
 * its required input is set, and each level keeps references to its parents. App-level objects
 * come from SwitchingProvider ids wrapped in DoubleCheck, so each is built once on first use and
 * shared afterwards. View-model providers are not wrapped, so they construct a new instance on
 * each get(). Activities, fragments and the boot receiver are handed objects from the app level
 * through injector helpers.
 */
package app.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.base.inject.ReceiverInjector;
import alarm.LockScreenAlarmManager;
import app.camera.CameraViewModel;
import app.camera.CameraViewModelProvider;
import app.di.AppProvider;
import app.di.DatabaseProvider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.editor.EditorViewModel;
import app.editor.EditorViewModelProvider;
import app.export.ExportInjector;
import app.home.HomeViewModel;
import app.home.HomeViewModelProvider;
import app.prefs.AppSettings;
import app.prefs.MonetizationStore;
import app.prefs.RemoteConfigStore;
import app.project.repository.FilterPresetRepository;
import app.project.repository.RemoteConfigRepository;
import app.project.repository.SettingsRepository;
import app.project.repository.VideoProjectRepository;
import app.ui.base.ActivityInjector;
import app.ui.base.BaseComposeFragment;
import app.ui.base.FragmentInjector;
import app.ui.library.LibraryViewModel;
import app.ui.library.LibraryViewModelProvider;
import capture.save.BitmapSaver;
import com.elrino.video.data.database.main.MainDatabase;
import com.elrino.video.platform.app.App;
import com.elrino.video.platform.receiver.BootReceiver;
import com.elrino.video.ui.activity.MainActivity;
import com.elrino.video.ui.screen.camera.camera.CameraFragment;
import com.elrino.video.ui.screen.camera.preview.CameraPreviewFragment;
import com.elrino.video.ui.screen.edit.edit.EditFragment;
import com.elrino.video.ui.screen.edit.export.ExportFragment;
import com.elrino.video.ui.screen.home.HomeFragment;
import com.elrino.video.ui.screen.library.LibraryFragment;
import com.elrino.video.ui.screen.notification.NotificationFragment;
import com.elrino.video.ui.screen.onboard.OnboardContentFragment;
import com.elrino.video.ui.screen.onboard.OnboardLanguageFragment;
import com.elrino.video.ui.screen.onboard.OnboardLanguageIndianFragment;
import com.elrino.video.ui.screen.onboard.OnboardOpenFragment;
import com.elrino.video.ui.screen.settings.LanguageSettingsFragment;
import com.elrino.video.ui.screen.settings.SettingsFragment;
import com.elrino.video.ui.screen.splash.SplashFragment;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import onboard.OnboardLanguageViewModel;
import onboard.OnboardLanguageViewModelProvider;
import settings.ui.SettingsViewModel;
import settings.ui.SettingsViewModelProvider;
import video.compose.CompositionBuilder;
import video.compose.VideoExporter;
import video.compose.VideoSharer;

/**
 * Holds only nested types and one static entry point. Raw Provider casts in the view-model map
 * need the rawtypes and unchecked suppressions.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DaggerAppComponent {
  // Private, so the graph can only be obtained through builder().
  private DaggerAppComponent() {
  }

  // Returns a new builder on each call. Every graph built from it has its own app-level
  // singletons, so two builds never share a SettingsRepository or MainDatabase.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    /**
     * Stays null until setAppModule is called, and build() checks it.
     */
    private ApplicationContextModule appModule;

    private AppComponentBuilder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null module, so a null is never stored.
     * Returning this lets the call chain straight into build().
     */
    public AppComponentBuilder setAppModule(ApplicationContextModule module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if setAppModule was skipped. Each
     * successful call constructs a fresh AppComponentImpl.
     */
    public AppComponentBase build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  // App-level component. Every Provider field is assigned once in initialize and then read by the
  // SwitchingProviders and by the child components.
  private static final class AppComponentImpl extends AppComponentBase {
    /**
     * Passed to each SwitchingProvider so that its get() can reach sibling provider fields of this
     * same component.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Read at get() time by ids 3 and 6, which both derive the Context from this module.
     */
    private ApplicationContextModule appModule;

    private Provider<LockScreenAlarmManager> lockScreenAlarmManagerProvider;

    private Provider<App> appProvider;

    private Provider<AppSettings> appSettingsProvider;

    private Provider<SettingsRepository> settingsRepositoryProvider;

    private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    private Provider<VideoProjectRepository> videoProjectRepositoryProvider;

    /**
     * One MainDatabase per component. It is opened on the first VideoProjectRepository request,
     * because id 5 asks for id 6.
     */
    private Provider<MainDatabase> databaseProvider;

    private Provider<MonetizationStore> monetizationStoreProvider;

    private Provider<FilterPresetRepository> filterPresetRepositoryProvider;

    /**
     * Nothing is constructed here. The providers only record ids, and real objects appear on the
     * first get().
     */
    private AppComponentImpl(ApplicationContextModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule appModuleParam) {
      // DoubleCheck.provider memoizes the wrapped provider, so the first get() runs the switch
      // case and later calls return that same object. Assignment order within this method does not
      // matter, because SwitchingProvider reads sibling fields only inside get(), after every
      // field is set.
      this.lockScreenAlarmManagerProvider = DoubleCheck.provider(new SwitchingProvider<LockScreenAlarmManager>(appComponentImpl, 0));
      this.appProvider = DoubleCheck.provider(new SwitchingProvider<App>(appComponentImpl, 3));
      this.appSettingsProvider = DoubleCheck.provider(new SwitchingProvider<AppSettings>(appComponentImpl, 2));
      // SettingsRepository (id 1) needs AppSettings (id 2), which needs App (id 3). The first
      // getSettingsRepository() call therefore walks id 1, then 2, then 3.
      this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(appComponentImpl, 1));
      this.remoteConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigRepository>(appComponentImpl, 4));
      // MainDatabase (id 6) is assigned before VideoProjectRepository (id 5). Either order works,
      // since neither get() runs during initialize.
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<MainDatabase>(appComponentImpl, 6));
      this.videoProjectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VideoProjectRepository>(appComponentImpl, 5));
      this.monetizationStoreProvider = DoubleCheck.provider(new SwitchingProvider<MonetizationStore>(appComponentImpl, 8));
      this.filterPresetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FilterPresetRepository>(appComponentImpl, 7));
    }

    @Override
    public void initialize(App app) {
      injectApplication(app);
    }

    @Override
    public void injectReceiver(BootReceiver receiver) {
      injectBootReceiver(receiver);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
    }

    @Override
    public LockScreenAlarmManager lockScreenAlarmManager() {
      return lockScreenAlarmManagerProvider.get();
    }

    @Override
    public SettingsRepository getSettingsRepository() {
      return settingsRepositoryProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Hands the app a RemoteConfigRepository from remoteConfigRepositoryProvider. That repository wraps a
     * RemoteConfigStore built on App, so appProvider is resolved as part of this call.
     */
    private App injectApplication(App instance) {
      AppComponentBinder.setComponent(instance, remoteConfigRepositoryProvider.get());
      return instance;
    }

    /**
     * ReceiverInjector receives the memoized alarm manager. The same receiver object is returned,
     * so callers can chain on it.
     */
    private BootReceiver injectBootReceiver(BootReceiver instance) {
      ReceiverInjector.inject(instance, lockScreenAlarmManagerProvider.get());
      return instance;
    }

    /**
     * One class serves every app-level binding, picked by id. get() builds a new object on each
     * call; reuse comes only from the DoubleCheck wrapper placed around every instance in
     * initialize.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      /**
       * Must be one of the cases 0 to 8 in get(). Any other value reaches the default branch.
       */
      private final int id;

      private SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, the first filterPresetRepositoryProvider.get() runs case 7. That asks
        // monetizationStoreProvider for case 8, which asks appProvider for case 3. Each step is
        // cached afterwards, so a second request returns at once.
        switch (id) {
          case 0: // alarm.LockScreenAlarmManager 
          return (T) new LockScreenAlarmManager();

          case 1: // app.project.repository.SettingsRepository 
          return (T) new SettingsRepository(appComponentImpl.appSettingsProvider.get());

          case 2: // app.prefs.AppSettings 
          return (T) new AppSettings(appComponentImpl.appProvider.get());

          case 3: // com.elrino.video.platform.app.App 
          // The Context comes from the module and is turned into App by
          // AppProvider.INSTANCE.toApp. Because appProvider memoizes the result, every class that
          // takes App in this graph gets the same object.
          return (T) AppProvider.INSTANCE.toApp(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 4: // app.project.repository.RemoteConfigRepository 
          // The RemoteConfigStore created here is not cached separately. Only the repository
          // around it is held by remoteConfigRepositoryProvider.
          return (T) new RemoteConfigRepository(appComponentImpl.createRemoteConfigStore());

          case 5: // app.project.repository.VideoProjectRepository 
          // Both arguments come from memoized providers, so the repository and anything else using
          // the database share one MainDatabase.
          return (T) new VideoProjectRepository(appComponentImpl.appProvider.get(), appComponentImpl.databaseProvider.get());

          case 6: // com.elrino.video.data.database.main.MainDatabase 
          // Uses the module's Context directly rather than appProvider, so building the database
          // does not depend on the App conversion in case 3.
          return (T) DatabaseProvider.INSTANCE.provideMainDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 7: // app.project.repository.FilterPresetRepository 
          return (T) new FilterPresetRepository(appComponentImpl.monetizationStoreProvider.get());

          case 8: // app.prefs.MonetizationStore 
          return (T) new MonetizationStore(appComponentImpl.appProvider.get());

          // An unknown id is a wiring error, and the AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }

    private RemoteConfigStore createRemoteConfigStore() {
      // Built on the memoized App. It is called only from case 4, whose result is itself cached.
      return new RemoteConfigStore(appProvider.get());
    }
  }

  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    /**
     * Required by build(). A missing holder makes build() throw IllegalStateException.
     */
    private SavedStateHandleHolder noModule;

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder module) {
      // Null is rejected with NullPointerException before it is stored.
      this.noModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // Fails with IllegalStateException unless savedStateHandleHolder was called first.
      Preconditions.checkBuilderRequirement(noModule, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, noModule);
    }
  }

  // One instance per retained scope. Its only local binding is the ActivityRetainedLifecycle;
  // everything else is read from the app component it holds.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder noModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(noModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder noModuleParam) {
      // Memoized per retained component, so activity instances under one retained component share
      // a lifecycle object, while separate retained components each get their own.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new activity builder per call, carrying this retained component so activity-level
      // objects can reach retained and app bindings.
      return new ActivityComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Only id 0 exists. The constructor keeps just the id, since the single case needs no parent
     * fields.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to the Hilt lifecycle module factory; this case reads no component state.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Required before build(). It is passed to ActivityComponentImpl, which does not store it.
     */
    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // IllegalStateException if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  // Activity-level component. It holds no providers of its own and reads app-level providers for
  // injection.
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Hands all three levels to the fragment builder, so fragment components can reach the
      // activity's view-model wiring.
      return new FragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // The view-model builder gets only the app and retained levels, so view models cannot depend
      // on activity-level objects.
      return new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Keys are matched by their string values, not by field names. The names do not line up with
     * the view-model map below: "app.camera.CameraViewModel" is cameraKey here but cameraViewModelKey there, and both
     * entries belong to the camera view model. A new view model needs the same string in both
     * tables, and the expected size should be raised past 6.
     */
    @Override
    public Map getViewModelKeys() {
      // Builds a new map on each call, with an expected size matching its six entries. Values come
      // from the static provide() calls, and LazyClassKeyMap lets the map be queried by class
      // through these name strings.
      return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(6).put(LazyClassKeyProvider.ActivityViewModelKeys.cameraKey, CameraViewModelProvider.provide()).put(LazyClassKeyProvider.ActivityViewModelKeys.editorKey, EditorViewModelProvider.provide()).put(LazyClassKeyProvider.ActivityViewModelKeys.homeKey, HomeViewModelProvider.provide()).put(LazyClassKeyProvider.ActivityViewModelKeys.settingsKey, SettingsViewModelProvider.provide()).put(LazyClassKeyProvider.ActivityViewModelKeys.libraryKey, LibraryViewModelProvider.provide()).put(LazyClassKeyProvider.ActivityViewModelKeys.onboardLanguageKey, OnboardLanguageViewModelProvider.provide()).build());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a fresh key map and a fresh view-model builder. The factory uses the keys
      // to decide which view models it can create and the builder to make a ViewModelComponentImpl
      // for each one.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl));
    }

    private MainActivity injectActivity(MainActivity instance) {
      // MainActivity receives the memoized SettingsRepository, which is the same object the
      // fragments and SettingsViewModel get.
      ActivityInjector.injectActivity(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      // Public entry point that returns nothing and forwards to the private helper.
      injectActivity(activity);
    }

    private static final class LazyClassKeyProvider {
      private static class ActivityViewModelKeys {
        /**
         * Each string must equal the key string for the same view model in ViewModelClassKeys.
         */
        private static String settingsKey = "settings.ui.SettingsViewModel";

        private static String libraryKey = "app.ui.library.LibraryViewModel";

        private static String editorKey = "app.editor.EditorViewModel";

        private static String homeKey = "app.home.HomeViewModel";

        private static String cameraKey = "app.camera.CameraViewModel";

        private static String onboardLanguageKey = "onboard.OnboardLanguageViewModel";
      }
    }
  }

  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Required before build(). A missing fragment makes build() throw IllegalStateException.
     */
    private Fragment fragment;

    private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Null is rejected with NullPointerException before it is stored.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  // The Fragment passed in is not kept. Every injected fragment gets the same SettingsRepository,
  // because settingsRepositoryProvider is app-level.
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each private helper below calls FragmentInjector.injectFragment with the memoized settings
     * repository and returns the same fragment.
     */
    private BaseComposeFragment injectBase(BaseComposeFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private CameraFragment injectCameraFragment(CameraFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private CameraPreviewFragment injectCameraPreviewFragment(CameraPreviewFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private EditFragment injectEditFragment(EditFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private ExportFragment injectExportFragment(ExportFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      // Adds a VideoSharer built fresh on each injection. Unlike the repository, it is not cached,
      // so two ExportFragment injections get two sharers.
      ExportInjector.inject(instance, new VideoSharer());
      return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private LanguageSettingsFragment injectLanguageSettingsFragment(LanguageSettingsFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private OnboardContentFragment injectOnboardContentFragment(OnboardContentFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private OnboardLanguageFragment injectOnboardLanguage(OnboardLanguageFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private OnboardLanguageIndianFragment injectOnboardLanguageIndian(OnboardLanguageIndianFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private OnboardOpenFragment injectOnboardOpen(OnboardOpenFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private SettingsFragment injectSettings(SettingsFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    private SplashFragment injectSplash(SplashFragment instance) {
      FragmentInjector.injectFragment(instance, appComponentImpl.settingsRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BaseComposeFragment fragment) {
      injectBase(fragment);
    }

    @Override
    public void injectCamera(CameraFragment fragment) {
      injectCameraFragment(fragment);
    }

    @Override
    public void injectCameraPreview(CameraPreviewFragment fragment) {
      injectCameraPreviewFragment(fragment);
    }

    @Override
    public void injectEdit(EditFragment fragment) {
      injectEditFragment(fragment);
    }

    @Override
    public void injectExport(ExportFragment fragment) {
      injectExportFragment(fragment);
    }

    @Override
    public void injectHome(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @Override
    public void injectLanguageSettings(LanguageSettingsFragment fragment) {
      injectLanguageSettingsFragment(fragment);
    }

    @Override
    public void injectLibrary(LibraryFragment fragment) {
      injectLibraryFragment(fragment);
    }

    @Override
    public void injectNotification(NotificationFragment fragment) {
      injectNotificationFragment(fragment);
    }

    @Override
    public void injectOnboardContent(OnboardContentFragment fragment) {
      injectOnboardContentFragment(fragment);
    }

    @Override
    public void injectOnboardLanguageFragment(OnboardLanguageFragment fragment) {
      injectOnboardLanguage(fragment);
    }

    @Override
    public void injectOnboardLanguageIndianFragment(OnboardLanguageIndianFragment fragment) {
      injectOnboardLanguageIndian(fragment);
    }

    @Override
    public void injectOnboardOpenFragment(OnboardOpenFragment fragment) {
      injectOnboardOpen(fragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
      injectSettings(fragment);
    }

    @Override
    public void injectSplashFragment(SplashFragment fragment) {
      injectSplash(fragment);
    }
  }

  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Required. build() checks this field first.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Required. build() checks this field second.
     */
    private ViewModelLifecycle viewModelModule;

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // Null is rejected with NullPointerException here, not later in build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle module) {
      this.viewModelModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Checked after the handle, so when both are missing the error names SavedStateHandle.
      Preconditions.checkBuilderRequirement(viewModelModule, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelModule);
    }
  }

  // One instance per view-model creation request. Its providers are not memoized, so each get() on
  // them constructs a new view model.
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<LibraryViewModel> libraryViewModelProvider;

    private Provider<OnboardLanguageViewModel> onboardLanguageViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      initialize(savedStateHandleParam, viewModelModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      // No DoubleCheck wrapper here, unlike the app level. Two get() calls on
      // cameraViewModelProvider return two different CameraViewModel objects.
      this.cameraViewModelProvider = new SwitchingProvider<CameraViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.editorViewModelProvider = new SwitchingProvider<EditorViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.settingsViewModelProvider = new SwitchingProvider<SettingsViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.libraryViewModelProvider = new SwitchingProvider<LibraryViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.onboardLanguageViewModelProvider = new SwitchingProvider<OnboardLanguageViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
    }

    /**
     * The string keys must equal those in the activity map. For example, "app.ui.library.LibraryViewModel" is
     * libraryViewModelKey here and libraryKey there, and both entries belong to LibraryViewModel.
     */
    @Override
    public Map getHiltViewModelMap() {
      // Each provider is cast to raw Provider so it fits the Map<String, Object> builder. The
      // expected size of 6 matches the entries added.
      return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(6).put(LazyClassKeyProvider.ViewModelClassKeys.cameraViewModelKey, ((Provider) cameraViewModelProvider)).put(LazyClassKeyProvider.ViewModelClassKeys.editorViewModelKey, ((Provider) editorViewModelProvider)).put(LazyClassKeyProvider.ViewModelClassKeys.homeViewModelKey, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.ViewModelClassKeys.settingsViewModelKey, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.ViewModelClassKeys.libraryViewModelKey, ((Provider) libraryViewModelProvider)).put(LazyClassKeyProvider.ViewModelClassKeys.onboardLanguageViewModelKey, ((Provider) onboardLanguageViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // An empty map means no view model here is created through assisted injection.
      return Collections.emptyMap();
    }

    /**
     * Keeps only the app component and id. Every view-model dependency is app-level or built fresh
     * in the helper methods below.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      private SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.camera.CameraViewModel 
          // Each CameraViewModel gets its own BitmapSaver built on the shared App.
          return (T) new CameraViewModel(createBitmapSaver());

          case 1: // app.editor.EditorViewModel 
          // For one EditorViewModel: App is the cached case-3 object, createVideoExporter builds a
          // CompositionBuilder internally, and createCompositionBuilder builds a second, separate
          // one. VideoProjectRepository (case 5, pulling the database) and FilterPresetRepository
          // (case 7, pulling MonetizationStore) are shared singletons.
          return (T) new EditorViewModel(appComponentImpl.appProvider.get(), createVideoExporter(), createCompositionBuilder(), appComponentImpl.videoProjectRepositoryProvider.get(), appComponentImpl.filterPresetRepositoryProvider.get());

          case 2: // app.home.HomeViewModel 
          // Shares the single VideoProjectRepository with EditorViewModel, so both see the same
          // repository object.
          return (T) new HomeViewModel(appComponentImpl.videoProjectRepositoryProvider.get());

          case 3: // settings.ui.SettingsViewModel 
          // Gets the same memoized SettingsRepository as OnboardLanguageViewModel and the injected
          // activity and fragments.
          return (T) new SettingsViewModel(appComponentImpl.settingsRepositoryProvider.get());

          case 4: // app.ui.library.LibraryViewModel 
          return (T) new LibraryViewModel(appComponentImpl.appProvider.get());

          case 5: // onboard.OnboardLanguageViewModel 
          return (T) new OnboardLanguageViewModel(appComponentImpl.settingsRepositoryProvider.get());

          // An id outside 0 to 5 is a wiring error, and the AssertionError carries the id.
          default: throw new AssertionError(id);
        }
      }

      private CompositionBuilder createCompositionBuilder() {
        // Returns a new builder per call, always on the shared App.
        return new CompositionBuilder(appComponentImpl.appProvider.get());
      }

      /**
       * Calls createCompositionBuilder(), so each VideoExporter owns its own CompositionBuilder.
       */
      private VideoExporter createVideoExporter() {
        return new VideoExporter(appComponentImpl.appProvider.get(), createCompositionBuilder());
      }

      private BitmapSaver createBitmapSaver() {
        // Returns a new saver per call. Only case 0 uses it.
        return new BitmapSaver(appComponentImpl.appProvider.get());
      }
    }

    private static final class LazyClassKeyProvider {
      private static class ViewModelClassKeys {
        /**
         * Each string must equal the key for the same view model in ActivityViewModelKeys. The
         * listing order differs, but matching is by string value only.
         */
        private static String onboardLanguageViewModelKey = "onboard.OnboardLanguageViewModel";

        private static String cameraViewModelKey = "app.camera.CameraViewModel";

        private static String settingsViewModelKey = "settings.ui.SettingsViewModel";

        private static String editorViewModelKey = "app.editor.EditorViewModel";

        private static String libraryViewModelKey = "app.ui.library.LibraryViewModel";

        private static String homeViewModelKey = "app.home.HomeViewModel";
      }
    }
  }
}
