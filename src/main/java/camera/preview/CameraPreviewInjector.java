package camera.preview;

import com.elrino.video.ui.screen.camera.camera.CameraFragment;
import com.elrino.video.ui.screen.camera.preview.CameraPreviewFragment;

/**
 * Injects the camera fragments; the app component implements it.
 */
public interface CameraPreviewInjector {
    void injectCamera(CameraFragment fragment);

    void injectCameraPreview(CameraPreviewFragment fragment);
}
