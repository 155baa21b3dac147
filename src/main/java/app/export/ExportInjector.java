package app.export;

import com.elrino.video.ui.screen.edit.export.ExportFragment;

import video.compose.VideoSharer;

/**
 * Injects the export fragment; the app component implements it, and inject sets its sharer.
 */
public interface ExportInjector {
    void injectExport(ExportFragment fragment);

    static void inject(ExportFragment instance, VideoSharer shareVideoUC) {
        instance.shareVideoUC = shareVideoUC;
    }
}
