/*
 * Holds shared app settings as one mutable object of public fields: price strings, status flags,
 * counters, maps, lists and no-op listener and adapter objects. Callers read and write the fields
 * directly. The only logic is getInstance and the two subscription checks, which both return
 * subscribed.
 */
package app.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.SettingsAdapter;
import listeners.SettingsListener;

public class AppSettings {
    public static AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        // instance is public and non-final, so this branch runs only if something set it to null;
        // otherwise the object built at class load is returned.
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * The Context is not read, so the answer always matches isSubscribed.
     */
    public boolean isSubscribedFor(Context context) {
        return subscribed;
    }

    public String lowPrice = "1.49$";
    public String highPrice = "2.99$";
    public final Map<Object, Object> pendingCallbacks = new HashMap<>();


    public final Map<String, Object> cachedValues = new HashMap<>();
    public final int maxItems = 1;
    public int currentIndex = 0;
    public double scale = 1.0;
    public int defaultTimeout = 4;
    public String label = "";
    public boolean loaded = false;
    public Boolean premium = false;
    public boolean shown = false;

    public boolean rewarded = false;
    public boolean failed = false;
    public boolean closed = false;

    public boolean subscribed = false;

    public String message = "";
    public final List<Object> events = new ArrayList<>();

    public boolean ready = false;
    public int retryCount = 0;

    public final List<Object> pendingEvents = new ArrayList<>();

    public boolean initialized = false;

    /**
     * These anonymous classes compile with empty bodies only because neither type declares an
     * abstract method.
     */
    public SettingsListener listener = new SettingsListener() {
    };

    public SettingsAdapter adapter = new SettingsAdapter() {
    };
}
