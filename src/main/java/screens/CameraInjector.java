package screens;

import com.elrino.video.ui.screen.camera.camera.CameraFragment;

public interface CameraInjector {
    void injectCamera(CameraFragment fragment);
}
