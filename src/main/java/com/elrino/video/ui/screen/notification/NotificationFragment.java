package com.elrino.video.ui.screen.notification;

import so.j0_2;

import notification.NotificationScreenKt;

import u2.l2_2;
import u2.m_2;
import u2.p_2;
import u2.x2_2;

public final class NotificationFragment extends NotificationFragmentBase {
    public static final j0_2 renderCompose(NotificationFragment fragment, int changed, m_2 composer, int ignoredChanged) {
        // Bit 0 is ORed into changed before it is passed through l2_2.a.
        fragment.ComposeView(composer, l2_2.a(changed | 1));
        return j0_2.a;
    }

    @Override
    public void ComposeView(m_2 composer, int changed) {
        composer = composer.i(-221818387);
        // The body runs when bit 0 of changed is set or j() is false; otherwise I() is called
        // instead.
        if ((changed & 1) != 0 || !composer.j()) {
            if (p_2.H()) {
                // Key must match the one passed to i() above.
                p_2.Q(-221818387, changed, -1, "com.elrino.video.ui.screen.notification.NotificationFragment.ComposeView (NotificationFragment.kt:12)");
            }

            NotificationScreenKt.NotificationScreen(composer, 0);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            composer.I();
        }

        x2_2 scope = composer.l();
        // l() may return null; then no re-run lambda is registered.
        if (scope != null) {
            scope.a((scopeComposer, scopeChanged) -> renderCompose(this, changed, (m_2) scopeComposer, (Integer) scopeChanged));
        }

    }
}
