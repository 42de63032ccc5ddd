/*
 * Supplies the current time and decides whether a stored installation entry's auth token needs
 * renewing. A lazily created singleton holds a CollectionUtils reference, although the time itself
 * comes from System.currentTimeMillis. The expiry test applies a one-hour margin, so a token
 * counts as expired an hour before its stored expiry.
 */
package app.installations;

import android.text.TextUtils;

import app.util2.CollectionUtils;

import com.google.firebase.installations.local.b_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class InstallationsTimeValidator {
  public static InstallationsTimeValidator instance = null;

  public static final long EXPIRY_MARGIN_SECONDS = TimeUnit.HOURS.toSeconds(1);
  /**
   * Matches exactly 39 characters: a leading 'A' followed by 38 letters, digits, underscores or
   * hyphens.
   */
  public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public final CollectionUtils clock;

  public InstallationsTimeValidator(CollectionUtils clock) {
    this.clock = clock;
  }

  /**
   * Creates the shared CollectionUtils and this instance on the first call. Later calls return the
   * same instance even if CollectionUtils.sharedInstance changes.
   */
  public static InstallationsTimeValidator getInstance() {
    if (CollectionUtils.sharedInstance == null) {
      CollectionUtils.sharedInstance = CollectionUtils.INSTANCE;
    }
    CollectionUtils sharedClock = CollectionUtils.sharedInstance;
    if (instance == null) {
      instance = new InstallationsTimeValidator(sharedClock);
    }
    return instance;
  }

  public long getCurrentTimeMillis() {
    Objects.requireNonNull(clock);
    return System.currentTimeMillis();
  }

  public long getCurrentTimeSeconds() {
    return TimeUnit.MILLISECONDS.toSeconds(getCurrentTimeMillis());
  }

  public boolean isAuthTokenExpired(b_2 persistedInstallationEntry) {
    // An entry whose a() is null or empty always counts as expired.
    if (TextUtils.isEmpty(persistedInstallationEntry.a())) {
      return true;
    }
    long expiryDurationSeconds = persistedInstallationEntry.g();
      // Compares in seconds. For example, with b() = 1000 and a 3600 s expiry duration: at now
      // 900, 4600 < 4500 is false, so the token is still valid; at now 1001, 4600 < 4601 is true,
      // so it is expired.
      return persistedInstallationEntry.b() + expiryDurationSeconds
              < getCurrentTimeSeconds() + EXPIRY_MARGIN_SECONDS;
  }
}
