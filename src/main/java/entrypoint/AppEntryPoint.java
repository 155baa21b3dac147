/*
 * Exposes the app-wide LockScreenAlarmManager to code that cannot receive it by injection.
 */
package entrypoint;

import alarm.LockScreenAlarmManager;

/**
 * Reached from App through EntryPointAccessors; the app component implements it.
 */
public interface AppEntryPoint {
    LockScreenAlarmManager lockScreenAlarmManager();
}
