package com.quaritix.goban.system;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives this install's device UUID: made once at random, kept in SharedPreferences, and the same
 * on every later call (also after a restart).
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    private final UUID uuid;

    /**
     * Reads the stored id each time, so the answer always matches what SharedPreferences holds.
     */
    public static DeviceUuidFactory getInstance(Context context) {
        // Two first-time callers run one after the other, so the second reads the id the first
        // stored instead of making another.
        synchronized (DeviceUuidFactory.class) {
            return new DeviceUuidFactory(context.getApplicationContext());
        }
    }

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            // A stored value that is not a valid UUID string makes fromString throw
            // IllegalArgumentException.
            uuid = UUID.fromString(id);
        } else {
            // 首次使用：生成并保存
            uuid = UUID.randomUUID();
            // commit writes before returning, so the next call reads this id.
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
