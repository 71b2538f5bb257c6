/*
 * Robolectric tests of the lock screen's quick controls. Each icon click must change the real
 * setting and swap the icon to the matching drawable. Icons are checked through the shadow's
 * record of the resource each drawable came from.
 */
package com.ln.view;

import static com.ln.lockscreen.LockScreenPreview.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.lockscreen.christmas.iphonelock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void wifiIconTogglesWifi() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the first click must turn it on.
        wifi.setWifiEnabled(false);
        UnlockLayout lock = launch();
        assertEquals(R.drawable.ic_signal_wifi_off_white_24dp, icon(lock.wifiIcon));
        assertToggles(lock.wifiIcon, wifi::isWifiEnabled,
                R.drawable.ic_signal_wifi_4_bar_white_24dp, R.drawable.ic_signal_wifi_off_white_24dp);
    }

    @Test
    public void bluetoothIconTogglesBluetooth() throws Exception {
        UnlockLayout lock = launch();
        // There is no setup here; the test expects the default adapter to start disabled.
        assertEquals(R.drawable.ic_bluetooth_disabled_white_24dp, icon(lock.bluetoothIcon));
        assertToggles(lock.bluetoothIcon, BluetoothAdapter.getDefaultAdapter()::isEnabled,
                R.drawable.ic_bluetooth_white_24dp, R.drawable.ic_bluetooth_disabled_white_24dp);
    }

    @Test
    public void flashlightIconTurnsTheTorchOnAndOff() throws Exception {
        UnlockLayout lock = launch();
        assertToggles(lock.flashlightView, () -> {
            // The camera is private and opened only by the first click, so it is read inside the
            // check rather than before it.
            Camera camera = ReflectionHelpers.getField(lock.flashlight, "camera");
            return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        }, R.drawable.flashlight, R.drawable.flashlight_off);
    }

    @Test
    public void ringerIconStepsFromVibrateToMuteLoudAndVibrate() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts at vibrate (1). Each click steps down and wraps round, giving 0, 2 and then 1
        // again.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        UnlockLayout lock = launch();
        assertEquals("Vibrate", lock.ringerLabel.getText().toString());
        String[] labels = {"Mute", "Loud", "Vibrate"};
        int[] icons = {R.drawable.ic_volume_off_white_24dp, R.drawable.ic_volume_up_white_24dp,
                R.drawable.ic_vibration_white_24dp};
        for (int i = 0; i < 3; i++) {
            lock.ringerIcon.performClick();
            assertEquals(new int[] {0, 2, 1}[i], audio.getRingerMode());
            assertEquals(labels[i], lock.ringerLabel.getText().toString());
            assertEquals(icons[i], icon(lock.ringerIcon));
        }
    }

    @Test
    public void brightnessFollowsTheSeekBarAndJumpsByTheIcon() throws Exception {
        // 100 is stored before launch, so the seek bar opens at 100.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        UnlockLayout lock = launch();
        assertEquals(100, lock.brightnessSeekBar.getProgress());
        lock.brightnessSeekBar.setProgress(200);
        // Progress 200 reaches the window as 200 / 255f, about 0.784.
        assertEquals(200 / 255f, ((Activity) lock.getContext()).getWindow().getAttributes().screenBrightness, 0.001f);
        lock.brightnessSeekBar.setProgress(10);
        // After progress 10, the stored setting is still expected to be 200.
        assertEquals(200, brightness());
        // The icon jumps the stored value to 0 with the auto icon, then to 255 with the medium
        // icon.
        lock.brightnessIcon.performClick();
        assertEquals(0, brightness());
        assertEquals(R.drawable.ic_brightness_auto_white_24dp, icon(lock.brightnessIcon));
        lock.brightnessIcon.performClick();
        assertEquals(255, brightness());
        assertEquals(R.drawable.ic_brightness_medium_white_24dp, icon(lock.brightnessIcon));
    }

    private int brightness() throws Exception {
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    }

    /**
     * Expects the control to start off: the first click turns it on and the second turns it off,
     * each checked by state and icon.
     */
    private static void assertToggles(ImageView control, BooleanSupplier on, int onIcon, int offIcon) {
        for (boolean expected : new boolean[] {true, false}) {
            control.performClick();
            assertEquals(expected, on.getAsBoolean());
            assertEquals(expected ? onIcon : offIcon, icon(control));
        }
    }

    /**
     * Also used by MusicTest. The id is the resource the drawable was created from, as Robolectric
     * records it.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
