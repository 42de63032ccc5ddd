/*
 * Renders regions of PDF pages into bitmaps on the thread of the Looper this handler is built
 * with, then hands the results back to the PDFView through post. requestRender queues a
 * RenderTask. handleMessage passes it to renderPage, which marks the page as opened, works out a
 * clip rectangle and draws through PDFLink.cRenderPDFPage. A finished tile goes to the view's
 * CachePool through RenderedTileWithCacheEnabledRunnable, or its bitmap is recycled at once when
 * cacheEnabled is false. Failures arrive as PageRenderingException and go to the errorListener or
 * to the log.
 */
package androidx.appcompat.app.b;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdflib.core.PDFLink;
import android.graphics.pdflib.data.PDFPage;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.pdfview.exception.PageRenderingException;

import listener.ErrorListener;
import listener.PdfListeners;
import listener.RenderListener;

import app.cache.models.PageBitmapTile;

import solsavik.CachePool;
import solsavik.PdfFile;

public class RenderHandler extends Handler {

    public PDFView pdfView;
    /**
     * Scratch objects reset and reused by each renderPage call, so calls running on more than one
     * thread at a time would share them.
     */
    public RectF mapRectF = new RectF();
    public Rect clipRect = new Rect();
    public Matrix matrix = new Matrix();
    public boolean cacheEnabled = false;

    public RenderHandler(Looper looper, PDFView pdfView) {
        super(looper);
        this.pdfView = pdfView;
    }

    public void requestRender(int pageIndex, float width, float height, RectF bounds, boolean cached,
                              int rotation, boolean cacheEnabled, boolean withAnnotations) {
        sendMessage(obtainMessage(1,
                new RenderTask(width, height, bounds, pageIndex, cached, rotation,cacheEnabled, withAnnotations)));
    }

    @Override
    public void handleMessage(Message message) {
        // Every message must carry a RenderTask in obj, as requestRender queues it, because the
        // what code is not checked.
        RenderTask task = (RenderTask) message.obj;

        try {
            PageBitmapTile tile = renderPage(task);
            if (tile != null) {
                if (cacheEnabled) {
                    pdfView.post(new RenderedTileWithCacheEnabledRunnable(tile));
                } else {
                    tile.bitmap.recycle();
                }
            }
        } catch (PageRenderingException ex) {
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    PdfListeners callbacks = pdfView.callbacks;
                    ErrorListener errorListener = callbacks.errorListener;
                    if (errorListener != null) {
                        errorListener.onPageError(ex.getPage(), ex.getCause());
                    } else {
                        Log.e("PDFView", "Cannot open page " + ex.getPage(), ex.getCause());
                    }
                }
            });
        }
    }

    public final PageBitmapTile renderPage(RenderTask task) throws PageRenderingException {
        PdfFile pdfFile = pdfView.pdfFile;

        int page = task.pageIndex;

        // register the page as opened the first time it is requested
        int openedPage = pdfFile.documentPage(page);
        // A negative documentPage result skips this step, and the openedPages lookup below then
        // gives false, so null is returned.
        if (openedPage >= 0) {
            // Holding PdfFile.lock makes the check and the put one step. Only a page with no entry
            // yet is recorded, so an existing true or false entry is left as it is.
            synchronized (PdfFile.lock) {
                if (pdfFile.openedPages.indexOfKey(openedPage) < 0) {
                    try {
                        pdfFile.openedPages.put(openedPage, true);
                    } catch (Exception e) {
                        // A page whose recording fails is stored as false, so later requests for
                        // it return null, and the error surfaces as a PageRenderingException.
                        pdfFile.openedPages.put(openedPage, false);
                        throw new PageRenderingException(page, e);
                    }
                }
            }
        }

        // width in bitmap
        int bmpW = Math.round(task.width);
        int bmpH = Math.round(task.height);

        // Sizes are rounded first, so a request of 0.4 by 300 becomes 0 by 300 and returns null
        // without drawing.
        if (bmpW == 0 || bmpH == 0)
            return null;

        int page2 = pdfFile.documentPage(task.pageIndex);
        if (!pdfFile.openedPages.get(page2, false))
            return null;

        RectF bounds = task.bounds;

        // Maps the bitmap rectangle into whole-page pixels. With a 100x100 bitmap and bounds (0.5,
        // 0, 1, 0.5), the translation gives (-50, 0, 50, 100) and the 2x scale gives (-100, 0,
        // 100, 200), so clipRect has left -100, top 0 and size 200x200.
        matrix.reset();
        matrix.postTranslate(-bounds.left * bmpW, -bounds.top * bmpH);
        matrix.postScale(1 / bounds.width(), 1 / bounds.height());

        mapRectF.set(0, 0, bmpW, bmpH);
        matrix.mapRect(mapRectF);
        mapRectF.round(clipRect);

        Bitmap bitmap = null;
        // Catches any Throwable, a failed bitmap allocation included. A bitmap already created is
        // recycled before the error is wrapped with the task's page index.
        try {
            bitmap = Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.ARGB_8888);

            int page3 = pdfFile.documentPage(task.pageIndex);
            PDFPage pp = pdfFile.document.getPage(page3);

            PDFLink.cRenderPDFPage(pp, bitmap,
                    clipRect.left, clipRect.top, clipRect.width(), clipRect.height(), task.withAnnotations);
        } catch (Throwable t) {
            t.printStackTrace();
            if (bitmap != null) {
                bitmap.recycle();
            }
            throw new PageRenderingException(task.pageIndex, t);
        }

        return new PageBitmapTile(task.pageIndex, bitmap, task.bounds, task.cached, task.rotation);
    }

    public class RenderTask {

        public int pageIndex;
        public float width;
        public float height;
        public RectF bounds;
        public boolean cached;
        public int rotation;
        public boolean withAnnotations;

        public RenderTask(float width, float height, RectF bounds, int pageIndex, boolean cached, int rotation, boolean cacheEnabled, boolean withAnnotations) {
            this.pageIndex = pageIndex;
            this.width = width;
            this.height = height;
            this.bounds = bounds;
            this.cached = cached;
            this.rotation = rotation;
            this.withAnnotations = withAnnotations;
        }
    }

    private class RenderedTileWithCacheEnabledRunnable implements Runnable {

        private PageBitmapTile tile;

        public RenderedTileWithCacheEnabledRunnable(PageBitmapTile tile) {
            this.tile = tile;
        }

        /**
         * Runs on the view's thread. The first tile delivered while the view is LOADED moves it to
         * SHOWN, repositions it, loads pages and reports the page count; later tiles skip this
         * step.
         */
        @Override
        public void run() {
            PDFView view = RenderHandler.this.pdfView;
            if (view.state == PDFView.State.LOADED) {
                view.state = PDFView.State.SHOWN;
                view.moveTo(view.currentXOffset, view.currentYOffset, true);
                view.loadPages();
                PdfListeners callbacks = view.callbacks;
                int pagesCount = view.pdfFile.pagesCount;
                RenderListener renderListener = callbacks.renderListener;
                if (renderListener != null) {
                    renderListener.onRendered(pagesCount);
                }
            }
            if (tile.isLoaded) {
                CachePool cachePool = view.cachePool;
                synchronized (cachePool.pages) {
                    // keep at most 8 cached tiles
                    while (cachePool.pages.size() >= 8) {
                        // Eviction takes the oldest entries from the front of the list and
                        // recycles their bitmaps before the duplicate check. A full list of 8
                        // drops to 7 even when the new tile then matches one already kept.
                        cachePool.pages.remove(0).bitmap.recycle();
                    }
                    boolean exists = false;
                    for (PageBitmapTile other : cachePool.pages) {
                        if (other.equals(tile)) {
                            exists = true;
                            break;
                        }
                    }
                    // An equal tile is already cached, so the new bitmap is recycled rather than
                    // stored twice.
                    if (exists) {
                        tile.bitmap.recycle();
                    } else {
                        cachePool.pages.add(tile);
                    }
                }
            } else {
                CachePool cachePool = view.cachePool;
                // Tiles that are not isLoaded go to highPriorityPages after trimCache, under
                // cachePool.lock rather than the lock on the pages list.
                synchronized (cachePool.lock) {
                    cachePool.trimCache();
                    cachePool.highPriorityPages.offer(tile);
                }
            }
            view.invalidate();
        }
    }
}
