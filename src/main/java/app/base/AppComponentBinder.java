/*
 * Static helper that only stores the given RemoteConfigRepository in the App's
 * remoteConfigRepository field, replacing any earlier value.
 */
package app.base;

import app.project.repository.RemoteConfigRepository;
import com.elrino.video.platform.app.App;

public abstract class AppComponentBinder {

    public static void setComponent(App app, RemoteConfigRepository remoteConfigRepository) {
        app.remoteConfigRepository = remoteConfigRepository;
    }
}
