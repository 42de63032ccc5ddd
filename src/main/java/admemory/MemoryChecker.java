package admemory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells whether the system reports low memory, when ads are better not loaded.
 */
public final class MemoryChecker {
    private static final MemoryChecker instance = new MemoryChecker();

    public static MemoryChecker getInstance() {
        return instance;
    }

    public boolean isRamLow(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
