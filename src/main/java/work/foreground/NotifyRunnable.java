package work.foreground;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * A {@link Runnable} that posts a {@link Notification} through the
 * notification manager of the {@link SystemForegroundService}.
 */
public class NotifyRunnable implements Runnable {
    /**
     * Set once in the constructor, so every run posts the same id and notification.
     */
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    /**
     * Creates a {@link Runnable} that posts the given notification.
     *
     * @param service The instance of the {@link SystemForegroundService}.
     * @param notificationId The notification id.
     * @param notification The {@link Notification} to display.
     */
    public NotifyRunnable(
            SystemForegroundService service,
            int notificationId,
            Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        // Pass this same id to CancelNotificationRunnable to remove the notification posted here.
        service.getSystemService(NotificationManager.class).notify(notificationId, notification);
    }
}
