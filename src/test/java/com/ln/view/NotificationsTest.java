/*
 * Robolectric tests joining the lock screen to NotificationListener. With two notifications active
 * and the notification setting on, the list shows both rows, and the clear button empties both the
 * adapter and the service. Without the setting, the list stays hidden.
 */
package com.ln.view;

import static com.ln.lockscreen.LockScreenPreview.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lockscreen.christmas.iphonelock.R;
import com.ln.service.NotificationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private NotificationListener listener;

    @Before
    public void postTwoNotifications() {
        // setupService runs onCreate, which registers the command receiver that the lock screen
        // broadcasts to.
        listener = Robolectric.setupService(NotificationListener.class);
        ShadowNotificationListenerService system = Shadow.extract(listener);
        // Added through the shadow, so getActiveNotifications returns them without a real
        // notification manager.
        system.addActiveNotification("mail", 1, notification("Anna", "Lunch at noon?"));
        system.addActiveNotification("chat", 2, notification("Ben", "On my way"));
    }

    @Test
    public void listsActiveNotificationsAndClearEmptiesIt() throws Exception {
        app.getSharedPreferences("sharepreference", Context.MODE_PRIVATE).edit().putBoolean("notification", true).commit();
        UnlockLayout lock = launch();
        assertEquals(View.VISIBLE, lock.notificationList.getVisibility());
        assertEquals(2, lock.notificationList.getChildCount());
        assertEquals("Anna", row(lock, 0, R.id.notification_title));
        assertEquals("Lunch at noon?", row(lock, 0, R.id.notification_text));

        // The click sends the clear command. Idling lets the listener cancel, rebuild the list and
        // broadcast back before the counts are checked.
        lock.clearNotificationButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lock.notificationList.getAdapter().getItemCount());
        assertEquals(0, listener.getActiveNotifications().length);
    }

    @Test
    public void listStaysHiddenWhenTheSettingIsUnset() throws Exception {
        assertEquals(View.GONE, launch().notificationList.getVisibility());
    }

    private Notification notification(String title, String text) {
        // Only the title and text matter to the listener, which reads them from the extras.
        return new Notification.Builder(app).setContentTitle(title).setContentText(text)
                .setSmallIcon(R.drawable.ic_music).build();
    }

    private static String row(UnlockLayout lock, int index, int id) {
        return ((TextView) lock.notificationList.getChildAt(index).findViewById(id)).getText().toString();
    }
}
