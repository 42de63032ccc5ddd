package work.foreground;

import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * A {@link Runnable} that cancels a notification through the
 * notification manager of the {@link SystemForegroundService}.
 */
public class CancelNotificationRunnable implements Runnable {
  public final SystemForegroundService service;
  public final int notificationId;

  /**
   * Constructor for the {@link CancelNotificationRunnable}.
   *
   * @param service The instance of the {@link SystemForegroundService}.
   * @param notificationId The notification id.
   */
  public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
    this.service = service;
    this.notificationId = notificationId;
  }

  @Override
  public void run() {
    // Cancels by id alone, so whatever notification was last posted under this id is removed,
    // whatever its content.
    service.getSystemService(NotificationManager.class).cancel(notificationId);
  }
}
