/*
 * Sets a BootReceiver's lockScreenAlarmManager field, and this must happen before the receiver
 * reads it.
 */
package app.base.inject;

import alarm.LockScreenAlarmManager;
import com.elrino.video.platform.receiver.BootReceiver;

public abstract class ReceiverInjector {

    public static void inject(BootReceiver receiver, LockScreenAlarmManager lockScreenAlarmManager) {
        receiver.lockScreenAlarmManager = lockScreenAlarmManager;
    }
}
