/*
 * Robolectric tests of what the launched lock screen shows and how it unlocks. They cover the
 * clock and date text against SimpleDateFormat for the current time, the hint, the quick controls,
 * and the preference-driven 24-hour and named-hint variants. They also cover a slide on the hint,
 * which must pass half the hint's width to unlock.
 */
package com.ln.view;

import static com.ln.lockscreen.LockScreenPreview.awaitClock;
import static com.ln.lockscreen.LockScreenPreview.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lockscreen.christmas.iphonelock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Test
    public void showsTwelveHourClockDateHintAndControls() throws Exception {
        UnlockLayout lock = launch();
        Date now = new Date();
        // 12-hour form: at 13:05 the time reads "1:05" and the next field reads "PM".
        assertEquals(new SimpleDateFormat("h:mm").format(now), text(lock, R.id.txv_layout_unlock_time));
        assertEquals(new SimpleDateFormat("a").format(now), text(lock, R.id.txv_layout_unlock_am));
        assertEquals(new SimpleDateFormat("EEEE, MMMM d").format(now), text(lock, R.id.txv_layout_unlock_day));
        assertEquals("> Slide to Unlock", text(lock, R.id.stv_layout_unlock));
        for (View control : new View[] {lock.wifiIcon, lock.bluetoothIcon, lock.ringerIcon, lock.ringerLabel,
                lock.flashlightView, lock.brightnessIcon, lock.brightnessSeekBar, lock.clearNotificationButton}) {
            assertTrue(control.isShown());
        }
        // GONE because this test puts no files in the Music folder, so there are no songs.
        assertEquals(View.GONE, lock.musicIcon.getVisibility()); // no songs

        // The animator is private, so it is read by reflection. A time tick refreshes the clock,
        // and getting the same object afterwards shows the refresh did not start a second shimmer.
        Object shimmer = ReflectionHelpers.getField(lock, "shimmerAnimator");
        lock.getContext().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        awaitClock();
        assertSame(shimmer, ReflectionHelpers.getField(lock, "shimmerAnimator")); // one shimmer on the hint
    }

    @Test
    @Config(qualifiers = "vi")
    public void twentyFourHourClockNamedHintAndVietnameseDate() throws Exception {
        // Written to the same "sharepreference" file the app reads. TimeFormat "Yes" selects the
        // 24-hour clock, and name replaces the hint text.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharepreference", Context.MODE_PRIVATE).edit()
                .putString("TimeFormat", "Yes").putString("name", "Swipe home").commit();
        UnlockLayout lock = launch();
        Date now = new Date();
        assertEquals(new SimpleDateFormat("H:mm").format(now), text(lock, R.id.txv_layout_unlock_time));
        assertEquals("", text(lock, R.id.txv_layout_unlock_am));
        assertEquals("Swipe home", text(lock, R.id.stv_layout_unlock));
        assertEquals(new SimpleDateFormat("EEEE, d ").format(now) + new SimpleDateFormat("MMMM").format(now),
                text(lock, R.id.txv_layout_unlock_day));
    }

    @Test
    public void longSlideOfTheHintUnlocksAndShortSlideDoesNot() throws Exception {
        UnlockLayout lock = launch();
        Activity activity = (Activity) lock.getContext();
        View hint = lock.findViewById(R.id.stv_layout_unlock);
        Intent tick = new Intent(Intent.ACTION_TIME_TICK);
        // Turns the torch on first so there is an open camera. The camera is read before
        // unlocking, since release sets the field to null.
        lock.flashlightView.performClick();
        Camera camera = ReflectionHelpers.getField(lock.flashlight, "camera");

        // A third of the width is under the half-width threshold, so nothing is torn down.
        slide(hint, hint.getWidth() / 3f);
        assertNotNull(lock.getParent());
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(tick));

        // Two thirds passes the threshold: the layout leaves its parent, the activity finishes,
        // both receivers are gone, and the torch is off with its camera released.
        slide(hint, hint.getWidth() * 2 / 3f);
        assertNull(lock.getParent());
        assertTrue(activity.isFinishing());
        assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(tick));
        assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent("com.ln.NOTIFICATION_LISTENER_EXAMPLE")));
        assertFalse(lock.flashlight.isOn());
        assertTrue(shadowOf(camera).isReleased());
    }

    private static void slide(View hint, float distance) {
        // DOWN at x 1 and UP at 1 + distance, so the distance the activity measures equals
        // distance.
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1 + distance, 1, 0));
    }

    private static String text(View lock, int id) {
        return ((TextView) lock.findViewById(id)).getText().toString();
    }
}
