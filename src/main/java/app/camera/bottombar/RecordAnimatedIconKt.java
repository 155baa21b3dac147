/*
 * Draws a record indicator whose rounding animates to 6 dp while recording and to 50 dp otherwise,
 * filled with the recordIndicator color. RecordAnimatedIcon skips its body when neither input
 * changed. The restart lambda it registers lets the runtime call it again with the same arguments.
 */
package app.camera.bottombar;

import androidx.compose.foundation.layout.f_2;

import app.modifier.ModifierHelper;

import app.motion.Dp;

import app.theme.AppColors;

import core.Unit;

import layout.HorizontalDivider;

import runtime.BooleanStateRead;
import runtime.ChangedFlagsUtil;
import runtime.ComposeTracing;
import runtime.Composer;
import runtime.RecomposeScope;

import transitions.StateAnimations;

import ui.Modifier;

public abstract class RecordAnimatedIconKt {
    public static final void RecordAnimatedIcon(boolean isRecording, Modifier modifier, Composer composer, int $changed, int $default) {
        Composer composer2;
        Composer $composer = composer.startRestartGroup(237559481);
        // Each parameter has its own bits. For isRecording, the 6 mask holds 4 when it changed and
        // 2 when it did not. For modifier, the 48 mask holds 32 or 16 in the same way. A default
        // flag sets both bits of that parameter.
        int $dirty = $changed;
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($dirty & 6) == 0) {
            $dirty |= !$composer.changed(isRecording) ? 2 : 4;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($dirty & 48) == 0) {
            $dirty |= $composer.changedInstance(modifier) ? 32 : 16;
        }
        // Mask 19 keeps bits 1, 2 and 16. If isRecording is unchanged (2) and modifier is
        // unchanged (16), the result is 18, and the body is skipped when the composer allows it.
        // If isRecording changed, 4 plus 16 masks to 16, so the body runs.
        if (($dirty & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            composer2 = $composer;
        } else {
            if (($default & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(237559481, $dirty, -1, "com.example.video.ui.screen.camera.camera.component.RecordAnimatedIcon (RecordAnimatedIcon.kt:17)");
            }
            // The returned state moves toward the 6 or 50 dp target across recompositions.
            final BooleanStateRead animateDp = StateAnimations.animateDp(Dp.of(isRecording ? 6 : 50), null, "", null, $composer, 384, 10);
            Modifier iconModifier2 = ModifierHelper.clipRounded(f_2.o(modifier, Dp.of(20)), getIconSizeDp(animateDp));
            Modifier backgroundModifier = androidx.compose.foundation.a_2.d(iconModifier2, AppColors.recordIndicator(), null, 2, null);
            HorizontalDivider.draw(backgroundModifier, $composer, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
            composer2 = $composer;
        }
        RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // A final copy is needed for the lambda to capture modifier, since the parameter may
            // have been reassigned to Modifier.Companion.
            final Modifier scopeModifier = modifier;
            endRestartGroup.updateScope(
                    (composer3, changed) -> recordAnimatedIconRestart(isRecording, scopeModifier, $changed, $default, (Composer) composer3, (Integer) changed)
            );
        }
    }

    public static final float getIconSizeDp(BooleanStateRead state) {
        return ((Dp) state.getValue()).floatValue();
    }

    public static final Unit recordAnimatedIconRestart(boolean isRecording, Modifier modifier, int changed, int defaults, Composer composer, int ignoredChanged) {
        RecordAnimatedIcon(isRecording, modifier, composer, ChangedFlagsUtil.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
