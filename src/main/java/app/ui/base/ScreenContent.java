/*
 * Captures every argument of a BaseScreen.showBaseScreen call so that the same call can be
 * replayed later as a Function2 taking a composer and change flags. All fields are final and set
 * only in the constructor, so each replay passes identical values; only the composer and changed
 * come from the caller.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.theme.ScreenColors;
import kotlin.jvm.functions.Function2;

// Function2 gọi lại BaseScreen.showBaseScreen với các tham số đã lưu
public final class ScreenContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 content;
    public final Function2 actions;
    public final ScreenColors colors;
    public final long backgroundColor;
    public final Function2 shape;
    public final int flags;
    public final int index;

    public ScreenContent(Modifier modifier,
                  boolean enabled,
                  Function2 leading,
                  Function2 trailing,
                  Function2 content,
                  Function2 actions,
                  ScreenColors colors,
                  long backgroundColor,
                  Function2 shape,
                  int flags,
                  int index) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.leading = leading;
        this.trailing = trailing;
        this.content = content;
        this.actions = actions;
        this.colors = colors;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed must be a boxed Integer, since it is cast directly rather than through Number as
        // in the Lambda classes; any other type throws ClassCastException. The value returned is
        // whatever showBaseScreen returns.
        return BaseScreen.showBaseScreen(
                this.modifier,
                this.enabled,
                this.leading,
                this.trailing,
                this.content,
                this.actions,
                this.colors,
                this.backgroundColor,
                this.shape,
                this.flags,
                this.index,
                (Composer) composer,
                (Integer) changed
        );
    }
}
