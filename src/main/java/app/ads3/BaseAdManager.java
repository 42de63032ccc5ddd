/*
 * Base for ad managers that fans out load, fail, click, show and enabled events to each registered
 * ViewerCallback, in the order the callbacks were added. It also writes lifecycle log lines
 * prefixed with "AdLog " and the subclass tag from getAdTag. Subclasses supply that tag and the ad
 * list from createAdList. Static helpers measure how long it has been since the first-launch time
 * stored in preferences under "ad_pl_lsft".
 */
package app.ads3;

import app.media.PathTextUtils;

import android.app.Activity;
import android.content.Context;

import callback.ViewerCallback;
import app.ads.info.AdInfo;
import app.ads.parse.AdSlotParser;
import app.ads.parse.Logger;

import app.utils.PreferenceStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseAdManager {
  /**
   * Loaded from preferences on first use and then reused for the life of the process, so later
   * writes to "ad_pl_lsft" are not seen; it is 0 when the key is absent.
   */
  public static Long cachedFirstLaunchTime;
  
  /**
   * Threshold defaults to 0 and the elapsed value is never negative, so this returns false until
   * threshold is set to a positive value.
   */
  public static final boolean isWithinThreshold(Context context) {
    return (getElapsedSinceFirstLaunch(context) < threshold);
  }
  
  public static long threshold;
  
  /**
   * The current time is made strictly increasing across calls through AdSlotParser.lastUpdateTime:
   * with a stored last value of 5000 and a clock reading of 4990, l becomes 5001. Math.abs keeps
   * the result positive if the clock is behind the stored launch time. With no stored launch time,
   * the result is roughly the current epoch milliseconds.
   */
  public static final long getElapsedSinceFirstLaunch(Context context) {
    long l = System.currentTimeMillis();
    long lastTime = AdSlotParser.lastUpdateTime;
    l = (l > lastTime) ? l : (lastTime + 1);
    AdSlotParser.lastUpdateTime = l;
    if (cachedFirstLaunchTime == null)
      cachedFirstLaunchTime = Long.valueOf(PreferenceStore.getInstance(context).getLong("ad_pl_lsft", 0L)); 
    Long firstLaunchTime = cachedFirstLaunchTime;
    return Math.abs(l - firstLaunchTime.longValue());
  }
  
  public ArrayList<ViewerCallback> listeners = new ArrayList<>();
  
  public WeakReference<Activity> activityRef;
  
  public boolean canShow = true;
  
  public BaseAdManager(Context context) {}
  
  public void removeListener(ViewerCallback listener) {
    ArrayList<ViewerCallback> list = listeners;
    list.remove(listener);
  }
  
  /**
   * Null listeners and listeners already present (by equals) are ignored, so each callback is
   * notified at most once per event.
   */
  public void addListener(ViewerCallback l) {
    if (l == null)
      return; 
    if (!listeners.contains(l))
      listeners.add(l); 
  }
  
  /**
   * Listeners must not add or remove themselves inside a callback, since changing the ArrayList
   * during this for-each loop throws ConcurrentModificationException.
   */
  public final void notifyLoaded() {
    for (ViewerCallback l : listeners)
      l.onLoaded(); 
  }
  
  public final void notifyFailed(String error) {
    for (ViewerCallback l : listeners)
      l.onFailed(error); 
  }
  
  public final void notifyClicked() {
    for (ViewerCallback l : listeners)
      l.onClicked(); 
  }
  
  public final void notifyShown(boolean success) {
    for (ViewerCallback l : listeners)
      l.onShown(success); 
  }
  
  public abstract String getAdTag();
  
  /**
   * Bit 0 of flags forces enabled to true: with flags 1 and enabled false, every listener receives
   * true. The object argument is not used.
   */
  public static void notifyListenersEnabled(BaseAdManager manager, boolean enabled, int flags, Object object) {
    if ((flags & 0x1) != 0)
      enabled = true; 
    for (ViewerCallback l : manager.listeners)
      l.onEnabled(enabled); 
  }
  
  /**
   * Only the unlocked value is logged, and a null value prints as "null"; flags and object are not
   * used.
   */
  public static void logDisabled(BaseAdManager manager, Boolean unlocked, int flags, Object object) {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(manager.getAdTag()).append(" 关闭! 解锁 ").append(String.valueOf(unlocked)).toString());
  }
  
  public final void logLoadStart() {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(getAdTag()).append(" 开始加载!").toString());
  }
  
  public abstract ArrayList<AdInfo> createAdList(Context context);
  
  public final void logLoadSuccess() {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(getAdTag()).append(" 加载成功!").toString());
  }
  
  public final void logLoadingState() {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(getAdTag()).append(" 当前加载状态: 加载中...!").toString());
  }
  
  public final void logLoadedState() {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(getAdTag()).append(" 当前加载状态: 已加载!").toString());
  }
  
  public final void logLoadFailed(String msg) {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(getAdTag()).append(" 加载失败! ").append(msg).toString());
  }
  
  public final void logDestroy() {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(getAdTag()).append(" 销毁!").toString());
  }
  
  public final void logShow(boolean success) {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(getAdTag()).append(" 展示 ").append(success ? "成功" : "失败").append('!').toString());
  }
  
  public final void logClick() {
    Logger.Companion.log(PathTextUtils.newBuilder("AdLog ").append(getAdTag()).append(" 点击!").toString());
  }
}
