/*
 * Parses a string map: decoded keys pick appId, rawData and adId, then rawData is split on a
 * decoded separator and pieces with known decoded prefixes fill four further fields, optionally
 * trimmed. A null map leaves every field null; otherwise a missing rawData makes the split throw
 * NullPointerException.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class AlipayAuthResult {
	private String appId;

	private String rawData;

	private String adId;

	private String clickUrl;

	private String impressionUrl;

	private String downloadUrl;

	private String deepLink;

	public AlipayAuthResult(Map<String, String> map, boolean trim) {
		if(map == null) {
			return;
		}
		// Keys matching none of the decoded names are ignored, and the first matching branch wins.
		for (String key : map.keySet()) {
			if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				appId = map.get(key);
			} else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				rawData = map.get(key);
			} else if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				adId = map.get(key);
			}
		}
		String[] items = rawData.split(StringDecoder.decode(new byte[]{23}, new byte[]{}));
		// The first matching prefix wins; unmatched pieces are dropped, and a repeated prefix
		// overwrites the earlier value.
		for(String item : items) {
			if(item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				clickUrl = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), item), trim);
			} else if(item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				impressionUrl = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), item), trim);
			} else if(item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				downloadUrl = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), item), trim);
			} else if(item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				deepLink = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), item), trim);
			}
		}
	}

	/**
	 * With trim on and a non-empty value, strips a leading decoded marker via replaceFirst, which
	 * reads the marker as a regex, and cuts exactly one trailing character when a decoded suffix
	 * matches.
	 */
	private String trimValue(String value, boolean trim) {
		if(!trim || TextUtils.isEmpty(value)) {
			return value;
		}
		if(value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
		}
		if(value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			value = value.substring(0, value.length() - 1);
		}
		return value;
	}

	/**
	 * Assumes data starts with prefix, as the caller checks first; a 4-character prefix on a
	 * 10-character item keeps characters 4 to 9.
	 */
	private String removePrefix(String prefix, String data) {
		return data.substring(prefix.length(), data.length());
	}

	public String getResultStatus() {
		return appId;
	}

	public String getResultCode() {
		return impressionUrl;
	}

	public String getAuthCode() {
		return downloadUrl;
	}

	public String getUserId() {
		return deepLink;
	}

	public String getDeepLink() {
		return deepLink;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getAppId() {
		return appId;
	}

	public String getRawData() {
		return rawData;
	}

	public String getAdId() {
		return adId;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getImpressionUrl() {
		return impressionUrl;
	}

	@Override
	public String toString() {
		// Joins decoded labels with downloadUrl, appId, adId and rawData; a null field prints as
		// null.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + rawData
				+ StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
