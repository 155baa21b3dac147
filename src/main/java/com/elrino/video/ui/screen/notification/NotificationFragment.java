package com.elrino.video.ui.screen.notification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import notification.NotificationScreenKt;

public final class NotificationFragment extends NotificationFragmentBase {
    public static final Unit renderCompose(NotificationFragment fragment, int changed, Composer composer, int ignoredChanged) {
        // Bit 0 is ORed into changed before it is passed through updateChangedFlags.
        fragment.ComposeView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    @Override
    public void ComposeView(Composer composer, int changed) {
        composer = composer.startRestartGroup(-221818387);
        // The body runs when bit 0 of changed is set or the composer is not skipping; otherwise
        // the group is skipped.
        if ((changed & 1) != 0 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Key must match the one passed to startRestartGroup() above.
                ComposerKt.traceEventStart(-221818387, changed, -1, "com.elrino.video.ui.screen.notification.NotificationFragment.ComposeView (NotificationFragment.kt:12)");
            }

            NotificationScreenKt.NotificationScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        // endRestartGroup() may return null; then no re-run lambda is registered.
        if (scope != null) {
            scope.updateScope((scopeComposer, scopeChanged) -> renderCompose(this, changed, scopeComposer, scopeChanged));
        }

    }
}
