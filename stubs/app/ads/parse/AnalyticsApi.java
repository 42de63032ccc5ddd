// Stand-in for Firebase Analytics' measurement interface (under the app's name): what the analytics bridge offers.
package app.ads.parse;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsApi {
    void setUserId(String userId);

    void setDefaultEventParameters(Bundle bundle);

    void logEvent(String name, String origin, Bundle bundle);

    void clearUserProperty(String name);

    void logEventInternal(String name, String origin, Bundle bundle);

    String getAppInstanceId();

    String getSessionId();

    String getUserId();

    String getAppId();

    long getTimestamp();

    int getCount(String origin);

    List getUserPropertyList(String name, String origin);

    Map getUserPropertyMap(String name, String origin, boolean includeInternal);
}
