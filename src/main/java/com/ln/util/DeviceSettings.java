/*
 * Static wrappers that read and change Wi-Fi, Bluetooth, ringer mode and screen brightness through
 * platform services and system settings. They hold no state of their own.
 */
package com.ln.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.WindowManager;

public class DeviceSettings {

    public static boolean isWifiEnabled(Context context) {
        return wifi(context).isWifiEnabled();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        wifi(context).setWifiEnabled(enabled);
    }

    public static boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public static void setBluetoothEnabled(boolean enabled) {
        if (enabled) {
            BluetoothAdapter.getDefaultAdapter().enable();
        } else {
            BluetoothAdapter.getDefaultAdapter().disable();
        }
    }

    /** 0 silent, 1 vibrate, 2 normal, as AudioManager's ringer modes. */
    public static int getRingerMode(Context context) {
        return audio(context).getRingerMode();
    }

    /** Steps Loud to Vibrate, Vibrate to Mute and Mute to Loud. */
    public static void toggleRingerMode(Context context) {
        int mode = getRingerMode(context);
        // Worked through: normal 2 gives 1 (vibrate), vibrate 1 gives 0 (silent), and silent wraps
        // round to 2.
        audio(context).setRingerMode(mode == AudioManager.RINGER_MODE_SILENT
                ? AudioManager.RINGER_MODE_NORMAL : mode - 1);
    }

    public static int getBrightness(Context context) {
        // Gives 0 when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /** Stores the screen brightness, 0 to 255, and applies it to the window. */
    public static void setBrightness(Activity activity, int brightness) {
        // Both steps are needed: the system setting keeps the value, and the window attribute
        // shows it at once. For example, 200 becomes 200 / 255f, about 0.78. The value is neither
        // checked nor clamped.
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }

    private static WifiManager wifi(Context context) {
        // Taken from the application context, since a WifiManager obtained from an Activity
        // context can hold on to that Activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
