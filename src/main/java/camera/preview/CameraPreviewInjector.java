/*
 * Declares one hook for supplying dependencies to a CameraPreviewFragment.
 */
package camera.preview;

import com.elrino.video.ui.screen.camera.preview.CameraPreviewFragment;

public interface CameraPreviewInjector {
    void injectCameraPreview(CameraPreviewFragment fragment);
}
