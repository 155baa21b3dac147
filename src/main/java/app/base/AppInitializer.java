package app.base;

import com.elrino.video.platform.app.App;

/**
 * BaseService implements this and receives the App instance.
 */
public interface AppInitializer {

    void initialize(App app);
}
