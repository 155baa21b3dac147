package layout;

import com.elrino.video.ui.screen.camera.camera.CameraFragment;

public interface StaticLayoutFactory {
    void injectCamera(CameraFragment fragment);
}
