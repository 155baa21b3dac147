package app.base.prefs

import alarm.LockScreenAlarmManager

/**
 * The DI graph's name for LockScreenAlarmManager.
 */
class Prefs : LockScreenAlarmManager()
