/*
 * A single-method interface that takes a LibraryFragment to inject into.
 */
package app.ui.library;

import com.elrino.video.ui.screen.library.LibraryFragment;

public interface LibraryInjector {
    void injectLibrary(LibraryFragment fragment);
}
