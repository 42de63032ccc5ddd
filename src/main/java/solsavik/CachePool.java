/*
 * Holds page bitmap tiles in two priority queues, each ordered by ascending version, and recycles
 * bitmaps to keep their combined count below 120. trimCache empties the low-priority queue first
 * and touches the high-priority queue only after that. Within each queue it removes the lowest
 * version first.
 */
package solsavik;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import app.cache.models.PageBitmapTile;

public class CachePool {
    public final PriorityQueue<PageBitmapTile> highPriorityPages;
    public final PriorityQueue<PageBitmapTile> lowPriorityPages;
    public final List<PageBitmapTile> pages;
    public final Object lock = new Object();

    public CachePool() {
        PageOrderComparator comparator = new PageOrderComparator();
        // 0x78 is 120. It is the initial capacity of each queue and equals the trim threshold.
        this.highPriorityPages = new PriorityQueue(0x78, comparator);
        this.lowPriorityPages = new PriorityQueue(0x78, comparator);
        this.pages = new ArrayList<>();
    }

    /**
     * Scans the queue linearly using equals and returns the first match, or null. It takes no lock
     * itself.
     */
    public static PageBitmapTile findPage(PriorityQueue<PageBitmapTile> queue, PageBitmapTile page) {
        for (PageBitmapTile candidate : queue) {
            if (candidate.equals(page)) {
                return candidate;
            }
        }
        return null;
    }

    public class PageOrderComparator implements Comparator {
        @Override
        public int compare(Object objL, Object objR) {
            PageBitmapTile pageL = (PageBitmapTile) objL;
            PageBitmapTile pageR = (PageBitmapTile) objR;
            // Only version is compared, so tiles with equal versions tie and the order in which
            // they are polled is unspecified.
            return pageL.version == pageR.version ? 0 : (pageL.version > pageR.version ? 1 : -1);
        }
    }

    /**
     * Recycles bitmaps, low-priority ones first, until fewer than 120 pages are held.
     */
    public final void trimCache() {
        synchronized(lock) {
            // For example, 70 high-priority and 60 low-priority tiles make 130, so 11 low-priority
            // tiles are recycled to reach 119.
            while(highPriorityPages.size() + lowPriorityPages.size() >= 120 && !this.lowPriorityPages.isEmpty()) {
                (lowPriorityPages.poll()).bitmap.recycle();
            }

            while(highPriorityPages.size() + lowPriorityPages.size() >= 120 && !this.highPriorityPages.isEmpty()) {
                (highPriorityPages.poll()).bitmap.recycle();
            }
        }
    }

}
