package app.ui.base;

import android.content.Context;
import android.util.Log;

import app.project.repository.SettingsRepository;
import app.util.LocaleContextWrapper;

/**
 * BaseActivity: lớp cơ sở cho các Activity trong dự án, ghi log các sự kiện vòng đời
 */
public abstract class BaseActivity extends HiltActivity {

    /**
     * tag dùng cho log, mặc định là tên Activity
     */
    public final String tag = getClass().getSimpleName();

    // được gán bởi ActivityInjector
    public SettingsRepository settingsRepository;

    /**
     * attachBaseContext:
     * - Bọc context bằng LocaleContextWrapper trước khi gắn
     */
    @Override
    public void attachBaseContext(Context base) {
        // tag is set during construction, before the platform calls attachBaseContext. getClass()
        // yields the concrete subclass name.
        Log.d(tag, "attachBaseContext");
        // A null base is passed through unwrapped; only a non-null context gets the app language.
        super.attachBaseContext(
                base != null ? new LocaleContextWrapper(base).withAppLanguage() : base
        );
    }

    @Override
    public void onStop() {
        // Each lifecycle log is written after the super call returns.
        super.onStop();
        Log.d(tag, "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(tag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(tag, "onResume");
    }
}
