/*
 * Collects analytics events and profile updates, adds device and session properties to tracked
 * events, and hands them to SensorsSdk. Public calls go through sendEvent or straight into
 * dispatchEvent, which queues the event in memory whenever PrivacyManager reports activated.
 * initialize(false) rebuilds the device properties and replays that queue in insertion order.
 * Tracked events combine the cached device map, the persisted profile from SettingsStore and the
 * caller's properties, while profile events carry only the caller's properties. The profile store
 * is shared state guarded by locking on it, and the single instance is created lazily through a
 * holder class.
 */
package com.telmeno.core.sensorsdata;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.deviceActivate.PrivacyManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.DailyStateStore2;
import unnamed.DeviceInfo2;
import unnamed.NetworkInfo2;
import unnamed.ServiceLocator;
import unnamed.SettingsStore;

/**
 * Tracking API that attaches device properties to events and forwards them to {@link SensorsSdk}.
 */
public class SensorsDataAPI2 {

  /**
   * Read in the constructor or initialize, and added to the device map by buildDeviceInfo only
   * when non-empty.
   */
  private String androidId = null;
  private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});


  /**
   * @brief dispatch event from tracking API
   * @param eventType
   * @param eventName
   * @param eventProperties
   */
  private void dispatchEvent(EventType eventType, String eventName, JSONObject eventProperties,
      Response.Listener<JSONObject> success, Response.ErrorListener failure) {

    // While activated, nothing reaches SensorsSdk and the success and failure listeners are
    // dropped; the event waits in pendingEvents until initialize replays it.
    if (PrivacyManager.getInstance().isActivated()) {
      enqueue(eventType, eventName, eventProperties);
      return;
    }

    try {
      if (eventType.isTrack()) {
        // Starts from a fresh copy of the cached device map, so the per-event additions below
        // never alter superProperties itself.
        JSONObject nowProperties = new JSONObject(superProperties);
        // Locked so the profile is not read while removeProfileProperty, clearProfile or
        // mergeProfile is rewriting it.
        synchronized (profileStore) {
          StatisticsDataAUtils.mergeJsonObject(profileStore.getSettings(), nowProperties);
        }

        // Caller properties are merged after the profile, which mergeProfile shows is
        // merge(source, destination) order.
        StatisticsDataAUtils.mergeJsonObject(eventProperties, nowProperties);

        String networkName = NetworkInfo2.getNetworkName(AdConfigManager.getContext());
        // Stores a flag for whether the current network name equals one decoded value, followed by
        // the raw name under another key.
        nowProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), networkName.equals(StringDecoder.decode(new byte[] {}, new byte[] {})));
        nowProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), networkName);
        // True when no date has been stored yet, otherwise true only if the stored date matches
        // today's formatted date.
        boolean isSameDay = isSameDay(System.currentTimeMillis());
        nowProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), isSameDay);
        String superPropertyKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        // For this one key, the value from the device map always wins: if the profile or event
        // properties also supplied it, it is put back from superProperties.
        if (nowProperties.has(superPropertyKey) && superProperties.containsKey(superPropertyKey)) {
          nowProperties.put(superPropertyKey, superProperties.get(superPropertyKey));
        }
        SensorsSdk.getInstance().track(eventName, nowProperties);
      } else if (eventType.isProfile()) {
        // Profile events skip the device map, profile store and network or day flags and carry
        // only a copy of the caller's properties.
        JSONObject realProperties = new JSONObject();
        StatisticsDataAUtils.mergeJsonObject(eventProperties, realProperties);
        // Only PROFILE_SET and PROFILE_SET_ONCE are forwarded, and these are the only calls that
        // receive the Volley listeners; any other profile type is built and then discarded.
        if (eventType == EventType.PROFILE_SET) {
          SensorsSdk.getInstance().profileSet(realProperties, success, failure);
        } else if (eventType == EventType.PROFILE_SET_ONCE) {
          SensorsSdk.getInstance().profileSetOnce(realProperties, success, failure);
        }
      }
    } catch (JSONException e) {
      // A JSON failure while building properties drops the event after printing the trace; it is
      // not queued or retried.
      e.printStackTrace();
    }
  }

  /**
   * Device properties attached to every tracked event.
   * @return
   */
  private Map<String, Object> buildDeviceInfo() {
    // Built once per construction or initialize call and cached in superProperties, not rebuilt
    // per event.
    final Map<String, Object> deviceInfo = new HashMap<String, Object>();
    deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    {
      try {
        // If the service lookup or either getter throws, the two SDK version entries are simply
        // absent.
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), moduleSceneAdService.getSDKVersionName());
        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), moduleSceneAdService.getSDKVersionCode());
      } catch (Exception e) {

      }
    }

    // Fallback strings keep these keys present even when the OS release or model is missing.
    deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
        Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
    deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdConfigManager.getAppKey());
    String deviceModel = Build.MODEL;
    if (TextUtils.isEmpty(deviceModel)) {
      deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    } else {
      deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceModel.trim());
    }

    // A lookup failure leaves the app version entry out and only logs the exception.
    try {
      PackageManager manager = AdConfigManager.getContext().getPackageManager();
      PackageInfo packageInfo = manager.getPackageInfo(AdConfigManager.getContext().getPackageName(), 0);
      deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionName);
    } catch (Exception e) {
      AppLogger.error(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
      AppLogger.logThrowable(logTag, e);
    }
    DisplayMetrics dm = AdConfigManager.getContext().getResources().getDisplayMetrics();
    int screenWidth = dm.widthPixels;
    int screenHeight = dm.heightPixels;
    // Starts from the DisplayMetrics size, which on some devices leaves out system bars; API 17
    // and later replaces it with the real display size.
    try {
      Display display = ((WindowManager)AdConfigManager.getContext().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).getDefaultDisplay();
      int rotation = display.getRotation();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Point point = new Point();
        display.getRealSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
      }
      // Rotation is passed along with both sizes so the helpers can decide which dimension to
      // report for width and which for height.
      deviceInfo.put(StringDecoder.decode(new byte[] {21, 66, 90, 66, 81, 86, 87, 104, 78, 88, 85, 77, 88}, new byte[] {}), StatisticsDataAUtils.getScreenWidth(rotation, screenWidth, screenHeight));
      deviceInfo.put(StringDecoder.decode(new byte[] {21, 66, 90, 66, 81, 86, 87, 104, 81, 84, 88, 94, 88, 64}, new byte[] {}), StatisticsDataAUtils.getScreenHeight(rotation, screenWidth, screenHeight));
    } catch (Exception e) {
      // If the window service or display calls throw, the unrotated sizes gathered so far are
      // stored instead.
      deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenWidth);
      deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenHeight);
    }
    if (!TextUtils.isEmpty(androidId)) {
      deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), androidId);
    }
    // Returned read-only because dispatchEvent shares this map across every tracked event.
    return Collections.unmodifiableMap(deviceInfo);
  }

  /**
   * Created at the end of the constructor; buildDeviceInfo runs before it exists and does not
   * touch it.
   */
  private final SettingsStore profileStore;
  private final DailyStateStore2 dailyStateStore = new DailyStateStore2();

  /**
   * Example: with a stored date equal to today's formatted date the result is true, with
   * yesterday's it is false, and with nothing stored it is true.
   */
  private boolean isSameDay(long currentTimeStamp) {
    String saveDate = dailyStateStore.read();
    if (TextUtils.isEmpty(saveDate)) {
      return true;
    }

    // The formatter is created on first use and reused; its pattern must match the format of the
    // date kept in dailyStateStore for the comparison to succeed.
    if (dateFormat == null) {
      dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}), Locale.getDefault());
    }
    String currentDate = dateFormat.format(currentTimeStamp);

    return saveDate.equals(currentDate);
  }

  private SimpleDateFormat dateFormat;



  /**
   * @brief send event from tracking API
   * @param eventType
   * @param eventName
   * @param eventProperties
   */
  private void sendEvent(EventType eventType, String eventName, JSONObject eventProperties) {
    dispatchEvent(eventType, eventName, eventProperties, null, null);
  }

  /**
   * The holder class is initialized only on the first getInstance call, so the constructor and its
   * device lookups run then, once, under JVM class-initialization locking.
   */
  private static class SingletonHolder {
    private static final SensorsDataAPI2 INSTANCE = new SensorsDataAPI2();
  }

  public static SensorsDataAPI2 getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Holds the arguments of one deferred event; its listeners are not kept, so replayed profile
   * updates get none.
   */
  private class PendingEvent {
    public PendingEvent(EventType eventType, String eventName, JSONObject eventProperties) {
      this.type = eventType;
      this.eventName = eventName;
      this.properties = eventProperties;
    }

    EventType type;
    String eventName;
    JSONObject properties;

  }
  private List<PendingEvent> pendingEvents;

  /**
   * Null until the constructor or initialize builds it, which happens only when PrivacyManager is
   * not activated or when initialize(false) runs.
   */
  private Map<String, Object> superProperties;

  private void enqueue(EventType eventType, String eventName, JSONObject eventProperties) {
    // The list is created only when the first event is queued, so it stays null if nothing was
    // ever deferred.
    if (pendingEvents == null) {
      pendingEvents = new ArrayList<>();
    }
    synchronized (pendingEvents) {
      pendingEvents.add(new PendingEvent(eventType, eventName, eventProperties));
    }
  }

  /**
   * @brief Tracks an event without properties.
   * @param eventName event name
   */
  public void track(String eventName) {
    sendEvent(EventType.TRACK, eventName, new JSONObject());
  }

  /**
   * @brief Returns the stored profile properties.
   * @return
   */
  public JSONObject getProfile() {
    synchronized (profileStore) {
      return profileStore.getSettings();
    }
  }

  /**
   * @brief Removes one property from the stored profile.
   * @param name
   */
  public void removeProfileProperty(String name) {
    // Reads, edits and writes back under one lock so concurrent profile changes in this class
    // cannot lose each other's updates.
    synchronized (profileStore) {
      JSONObject profile = profileStore.getSettings();
      profile.remove(name);
      profileStore.setSettings(profile);
    }
  }

  /**
   * @brief Clears the stored profile.
   */
  public void clearProfile() {
    synchronized (profileStore) {
      profileStore.setSettings(new JSONObject());
    }
  }

  /**
   * @brief Tracks an event with the given properties.
   * @param eventName event name
   * @param properties event properties
   */
  public void trackWithProperties(String eventName, JSONObject properties) {
    sendEvent(EventType.TRACK, eventName, properties);
  }

  /**
   * @brief Merges the given properties into the stored profile.
   * @param params
   */
  public void mergeProfile(JSONObject params) {
    // A null argument leaves the stored profile untouched.
    if (params == null) {
      return;
    }
    synchronized (profileStore) {
      JSONObject profile = profileStore.getSettings();
      StatisticsDataAUtils.mergeJsonObject(params, profile);
      profileStore.setSettings(profile);
    }
  }

  /**
   * Builds the device properties and sends the queued events, unless {@code adDebug} is set.
   * @param adDebug
   */
  public void initialize(boolean adDebug) {
    // With adDebug set, nothing is rebuilt and queued events stay queued.
    if (!adDebug) {
      androidId = DeviceInfo2.getAndroidId(AdConfigManager.getContext());
      superProperties = buildDeviceInfo();


      // Each queued event goes back through sendEvent, so it is checked against PrivacyManager
      // again; the list is cleared only after the loop.
      if (pendingEvents != null) {
        synchronized (pendingEvents) {
          for (PendingEvent e : pendingEvents) {
            sendEvent(e.type, e.eventName, e.properties);
          }
          pendingEvents.clear();
        }
      }
    }
  }

  /**
   * @brief Sets profile properties once.
   * @param property
   */
  public void profileSetOnce(JSONObject property, Response.Listener<JSONObject> success, Response.ErrorListener failure) {
    // Calls dispatchEvent directly so the caller's listeners reach SensorsSdk; the event name is
    // unused for profile events.
    dispatchEvent(EventType.PROFILE_SET_ONCE, null, property, success, failure);
  }

  /**
   * @brief Sets profile properties.
   * @param property
   */
  public void profileSet(JSONObject property) {
    // Goes through sendEvent, so no listeners are attached.
    sendEvent(EventType.PROFILE_SET, null, property);
  }

  private SensorsDataAPI2() {
    // Device properties are only gathered here when not activated; otherwise superProperties stays
    // null until initialize(false).
    if (!PrivacyManager.getInstance().isActivated()) {
      this.androidId = DeviceInfo2.getAndroidId(AdConfigManager.getContext());
      superProperties = buildDeviceInfo();
    }

    profileStore = new SettingsStore();
  }

}
