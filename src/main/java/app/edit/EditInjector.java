/*
 * One void callback that receives an EditFragment; nothing here limits when it runs or how often.
 */
package app.edit;

import com.elrino.video.ui.screen.edit.edit.EditFragment;

/**
 * It has one abstract method, so a lambda or method reference can implement it. The caller
 * supplies the EditFragment.
 */
public interface EditInjector {
    void injectEdit(EditFragment fragment);
}
