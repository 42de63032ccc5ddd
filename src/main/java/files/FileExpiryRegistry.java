/*
 * Stores, for each file name, a time 8000 ms after a strictly increasing timestamp that it shares
 * with AdSlotParser.lastUpdateTime.
 */
package files;

import app.ads.parse.AdSlotParser;

import java.util.HashMap;

public final class FileExpiryRegistry {
    public static final FileExpiryRegistry instance;
    public static final HashMap<String, Long> expiryTimes = new HashMap<>();

    static {
        instance = null;
    }

    public static final void scheduleDeletion(String fileName) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastTimeMillis = AdSlotParser.lastUpdateTime;
        // Keep the shared timestamp strictly increasing
        if (currentTimeMillis <= lastTimeMillis) {
            currentTimeMillis = 1L + lastTimeMillis;
        }
        AdSlotParser.lastUpdateTime = currentTimeMillis;
        // Scheduling a name again replaces its earlier time.
        expiryTimes.put(fileName, currentTimeMillis + 8000L);
    }
}
