/*
 * Implements AnalyticsApi on top of an AnalyticsService. Most setters and all four id getters wrap
 * their arguments in a task object and hand it to the service's executor. The getters pass in a
 * fresh BlockingStringResult, which the task fills, and then wait a bounded time for the string.
 * logEvent, getTimestamp, getCount and both user-property queries instead call the service
 * directly on the caller's thread.
 */
package app.analytics;

import app.analytics.core.AnalyticsService;
import app.analytics.core.BlockingStringResult;
import app.analytics.core.ClearUserPropertyTask;
import app.analytics.core.FetchAppIdTask;
import app.analytics.core.FetchAppInstanceIdTask;
import app.analytics.core.FetchSessionIdTask;
import app.analytics.core.FetchUserIdTask;
import app.analytics.core.LogEventTask;
import app.analytics.core.SetDefaultEventParamsTask;
import app.analytics.core.SetUserIdTask;

import android.os.Bundle;

import app.ads.parse.AnalyticsApi;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AnalyticsBridge implements AnalyticsApi {
  /**
   * Read by every method. A null service fails at requireNonNull before any task is built, or with
   * a NullPointerException in the direct calls.
   */
  public final AnalyticsService service;

  public AnalyticsBridge(AnalyticsService impl) {
    service = impl;
  }

  @Override
  public void setUserId(String userId) {
    AnalyticsService analytics = service;
    Objects.requireNonNull(analytics);
    // The task captures the service and the value, so the change takes effect only when the
    // executor runs it, which may be after this method has returned.
    SetUserIdTask task = new SetUserIdTask(analytics, userId);
    analytics.executor.execute(task);
  }

  @Override
  public void setDefaultEventParameters(Bundle bundle) {
    AnalyticsService analytics = service;
    Objects.requireNonNull(analytics);
    SetDefaultEventParamsTask task = new SetDefaultEventParamsTask(analytics, bundle);
    analytics.executor.execute(task);
  }

  @Override
  public void logEvent(String name, String origin, Bundle bundle) {
    // Unlike logEventInternal, which queues a LogEventTask, this passes straight through to
    // service.logEvent with both flags true and a null last argument.
    service.logEvent(name, origin, bundle, true, true, null);
  }

  @Override
  public void clearUserProperty(String name) {
    AnalyticsService analytics = service;
    Objects.requireNonNull(analytics);
    ClearUserPropertyTask task = new ClearUserPropertyTask(analytics, name);
    analytics.executor.execute(task);
  }

  @Override
  public void logEventInternal(String name, String origin, Bundle bundle) {
    AnalyticsService analytics = service;
    Objects.requireNonNull(analytics);
    LogEventTask task = new LogEventTask(analytics, name, origin, bundle);
    analytics.executor.execute(task);
  }

  @Override
  public String getAppInstanceId() {
    AnalyticsService analytics = service;
    Objects.requireNonNull(analytics);
    BlockingStringResult result = new BlockingStringResult();
    FetchAppInstanceIdTask task = new FetchAppInstanceIdTask(analytics, result);
    analytics.executor.execute(task);
    // Blocks the caller for up to 500 ms while the queued task fills the result; on timeout, the
    // caller gets whatever awaitString returns then.
    return result.awaitString(500L);
  }

  @Override
  public String getSessionId() {
    AnalyticsService analytics = service;
    Objects.requireNonNull(analytics);
    BlockingStringResult result = new BlockingStringResult();
    FetchSessionIdTask task = new FetchSessionIdTask(analytics, result);
    analytics.executor.execute(task);
    return result.awaitString(500L);
  }

  @Override
  public String getUserId() {
    AnalyticsService analytics = service;
    Objects.requireNonNull(analytics);
    BlockingStringResult result = new BlockingStringResult();
    FetchUserIdTask task = new FetchUserIdTask(analytics, result);
    analytics.executor.execute(task);
    return result.awaitString(500L);
  }

  @Override
  public String getAppId() {
    AnalyticsService analytics = service;
    Objects.requireNonNull(analytics);
    BlockingStringResult result = new BlockingStringResult();
    FetchAppIdTask task = new FetchAppIdTask(analytics, result);
    analytics.executor.execute(task);
    // Waits only 50 ms, a tenth of the other getters' limit.
    return result.awaitString(50L);
  }

  @Override
  public long getTimestamp() {
    return service.currentTimeMillis();
  }

  @Override
  public int getCount(String s) {
    return service.getCount(s);
  }

  @Override
  public List getUserPropertyList(String name, String origin) {
    return service.getConditionalUserProperties(name, origin);
  }

  @Override
  public Map getUserPropertyMap(String name, String origin, boolean s) {
    return service.getUserProperties(name, origin, s);
  }
}
