// Stand-in for Firebase Crashlytics' report JSON transform (shrunk name a_2): b writes a report as JSON, through Gson.
package bc;

import com.google.gson.Gson;

public final class a_2 {
    public static final a_2 b = new a_2();

    private final Gson gson = new Gson();

    public String h(Object report) {
        return gson.toJson(report);
    }
}
