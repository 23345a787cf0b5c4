// Stand-in for Firebase Remote Config (firebase-config is not served here); see README.
// Defaults come from an XML resource (<defaultsMap><entry><key/><value/></entry>...). A fetch reads a
// JSON object of string values from the Remote Config server's stand-in, whose address is the
// system property "remoteconfig.url" or the environment variable REMOTE_CONFIG_URL; without one the
// fetch fails, as it does offline. Fetched values take effect when activated.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final Map<String, String> defaults = new HashMap<>();
  private Map<String, String> fetched;
  private Map<String, String> active = new HashMap<>();
  private long lastFetchMillis;
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) instance = new FirebaseRemoteConfig();
    return instance;
  }

  public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  public Task<Void> setDefaultsAsync(int resourceId) {
    Context context = FirebaseApp.getInstance().getApplicationContext();
    Map<String, String> map = new HashMap<>();
    try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
      String tag = null, key = null, value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
          if ("entry".equals(tag)) key = value = null;
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText().trim();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
          value = parser.getText();
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null) map.put(key, value == null ? "" : value);
          tag = null;
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (this) {
      defaults.putAll(map);
    }
    return Tasks.forResult(null);
  }

  /** Fetches (unless the last fetch is younger than the minimum interval) and activates. */
  public Task<Boolean> fetchAndActivate() {
    return Tasks.call(executor, () -> {
      Map<String, String> values;
      synchronized (this) {
        long age = System.currentTimeMillis() - lastFetchMillis;
        values = fetched != null && age < settings.getMinimumFetchIntervalInSeconds() * 1000 ? fetched : null;
      }
      if (values == null) {
        values = fetchFromServer();
        synchronized (this) {
          fetched = values;
          lastFetchMillis = System.currentTimeMillis();
        }
      }
      synchronized (this) {
        boolean changed = !values.equals(active);
        active = new HashMap<>(values);
        return changed;
      }
    });
  }

  private static Map<String, String> fetchFromServer() throws IOException {
    String address = System.getProperty("remoteconfig.url", System.getenv("REMOTE_CONFIG_URL"));
    if (address == null || address.isEmpty()) throw new IOException("No Remote Config server is set");
    try (Reader reader = new InputStreamReader(new URL(address).openStream(), StandardCharsets.UTF_8)) {
      Map<String, String> values = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
      return values == null ? new HashMap<>() : values;
    }
  }

  public synchronized String getString(String key) {
    String value = active.get(key);
    if (value == null) value = defaults.get(key);
    return value == null ? "" : value;
  }

  public boolean getBoolean(String key) {
    String value = getString(key).trim().toLowerCase();
    return value.equals("true") || value.equals("1") || value.equals("t") || value.equals("yes")
        || value.equals("y") || value.equals("on");
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }
}
