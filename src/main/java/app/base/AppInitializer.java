package app.base;

import com.elrino.video.platform.app.App;

/**
 * AppComponentBase implements this and receives the App instance.
 */
public interface AppInitializer {

    void initialize(App app);
}
