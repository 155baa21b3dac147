/*
 * Gives each view model a log tag from its runtime class name and a helper that runs a suspend
 * block on the Main dispatcher.
 */
package app.ui.base;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public abstract class BaseViewModel extends ViewModel {
    public final String tag = getClass().getSimpleName();

    public final String getTag() {
        return tag;
    }

    /**
     * withContext suspends the caller until the block finishes and returns its result.
     */
    public final Object runOnDispatcher(Function2 block, Continuation continuation) {
        // Chạy block suspend trên Main dispatcher
        return BuildersKt.withContext(Dispatchers.getMain(), block, continuation);
    }
}
