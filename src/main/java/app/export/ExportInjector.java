/*
 * Declares the export injection hook and a static helper that sets an ExportFragment's videoSharer
 * field directly.
 */
package app.export;

import com.elrino.video.ui.screen.edit.export.ExportFragment;
import video.compose.VideoSharer;

public interface ExportInjector {
    void injectExport(ExportFragment fragment);

    static void inject(ExportFragment fragment, VideoSharer videoSharer) {
        fragment.videoSharer = videoSharer;
    }
}
