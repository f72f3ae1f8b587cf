/*
 * Plain data classes for a bid request that fastjson turns into JSON and back. A BidRequest holds
 * a list of impressions (Imp, with an optional Video), an App, a Device and a request-level
 * BidExt. The Device holds a Geo and its own DeviceExt. Fields marked with JSONField use the short
 * key given in the annotation. Fields without it (slots, timeStamp, and everything in Slot,
 * AppInfo and DeviceInfo) use their Java names as keys. AppInfo and DeviceInfo extend App and
 * Device, so an instance carries both the annotated fields and the extra flat ones.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String requestId;
    
    @JSONField(name = "imp")
    public List<Imp> imps;
    
    @JSONField(name = "device")
    public Device device;
    
    @JSONField(name = "app")
    public App app;
    
    @JSONField(name = "ext")
    public BidExt ext;
    
    // Currencies
    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    // Device report (DeviceReporter): slots, app and device info, time stamp
    public List<Slot> slots;

    /**
     * Kept as a plain string, so nothing here fixes its format. The caller decides how the time is
     * written.
     */
    public String timeStamp;

    /**
     * None of the four codes has a JSONField, so each is written under its own field name.
     */
    public static class Slot {
        public String accountId;
        public String typeCode;
        public String styleCode;
        public String sceneCode;
    }

    /**
     * Because it extends App, the serialized form also includes appId, bundle and appName
     * alongside these fields.
     */
    public static class AppInfo extends App {
        public String id;
        public String versionName;
        public String packageName;
        /**
         * A primitive int, so an unset platform is written as 0 rather than being left out.
         */
        public int platform;
        public String name;
    }

    /**
     * Inherits every Device field, including the osName value that is set when the object is
     * created.
     */
    public static class DeviceInfo extends Device {
        public int osType;
        public String brand;
        public String manufacturer;
        public String carrier;
        /**
         * The raw and hashed identifiers are separate fields. Nothing here computes the hash, so
         * the caller must fill each pair itself.
         */
        public String imei;
        public String imeiHash;
        public String oaid;
        public String oaidHash;
        public String deviceId;
        public String deviceIdHash;
        /**
         * These are separate from the inherited width and height, which are written as "w" and
         * "h".
         */
        public int screenHeight;
        public int screenWidth;
    }

    // Impression (Imp) specific fields
    public static class Imp {
        @JSONField(name = "id")
        public String impId;
        
        @JSONField(name = "tagid")
        public String tagId;
        
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
        

        
        /**
         * Nullable. When it is null, the "video" key is left out under fastjson's default
         * settings.
         */
        @JSONField(name = "video")
        @Nullable
        public Video video;

        public static class Video{
            /**
             * A primitive int, so it is always written, as 0 if never set.
             */
            @JSONField(name = "w")
            public int width;
            
            @JSONField(name = "h")
            public int height;
            
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;
            
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;

        }
    }

    // Application (App) specific fields
    public static class App{
        @JSONField(name = "id")
        public String appId;
        
        @JSONField(name = "bundle")
        public String bundle;
        
        @JSONField(name = "name")
        @Nullable
        public String appName;
    }

    // Device specific fields
    public static class Device{
        @JSONField(name = "didmd5")
        public String didMd5;
        
        @JSONField(name = "ip")
        public String ip;
        
        @JSONField(name = "ua")
        public String userAgent;
        
        @JSONField(name = "w")
        public int width;
        
        @JSONField(name = "h")
        public int height;
        
        /**
         * A primitive int that defaults to 0 when the caller never sets it.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;
        
        @JSONField(name = "make")
        @Nullable
        public String make;
        
        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;
        
        @JSONField(name = "os")
        @Nullable
        public String osName = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        public static class Geo{
            @JSONField(name = "country")
            public String country;

            /**
             * Longitude and latitude are held as strings, so no numeric formatting happens here.
             */
            @JSONField(name = "long")
            public String longitude;
            
            @JSONField(name = "lat")
            public String latitude;
        }

        @JSONField(name = "language")
        @Nullable
        public String language;
        
        @JSONField(name = "ifa")
        public String ifa;
        
        @JSONField(name = "ipv6")
        public String ipv6;
        
        @JSONField(name = "ext")
        public DeviceExt ext;
        /**
         * Written under the device's own "ext" key, which is separate from the request-level
         * BidExt under the top-level "ext".
         */
        public static class DeviceExt{
            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
            
            @JSONField(name = "oaid")
            public String oaid;
            
            @JSONField(name = "android_id")
            public String androidId;
        }
        
    }
        // Request extension (BidExt) fields
    public static class BidExt{
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String sdkVersion;

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;
        
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean splashZoomOut;
        
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;
        
        @JSONField(name = "buyer_id")
        public String buyerId;
    }
    
}
