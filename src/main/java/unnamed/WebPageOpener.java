/*
 * Starts an in-app web view activity from a JSON command. handle parses the given string as a JSON
 * object and checks its type field. It then copies many fields of the params object into Intent
 * extras, picks one of two activity classes by a style number and starts that activity. It returns
 * true only after startActivity is called, and false in every other case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.launch.LaunchUtils;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.AdParamAppender;

import org.json.JSONObject;

/**
 * H5页面打开处理类
 */
public class WebPageOpener extends UrlHandler{

	@Override
	public boolean handle(Context context, String url) {
		long startTime = System.currentTimeMillis();
		try {

			// The url argument is parsed as JSON text, not as a link; a plain URL makes the
			// constructor throw JSONException, which the catch turns into a false result.
			JSONObject obj = new JSONObject(url);
			String type = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			JSONObject params = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

			// All three must hold: the type is non-empty, it equals the expected constant, and a
			// params object exists; otherwise nothing is started and false is returned.
			if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && params != null) {
				// optInt yields 0 when the key is missing or not numeric, so only an explicit 1
				// selects the style-1 activity below.
				int style = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
				Intent intent = new Intent();

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), style);

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

				String htmlUrl = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), htmlUrl);

				// The second argument of each optBoolean is the value used when the key is absent
				// or not boolean, so these defaults decide the extras for commands that omit the
				// key.
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));

				// Title and key are kept in locals because they go both into extras and into the
				// SceneAdPath below.
				String pageTitle = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String adKey = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageTitle);
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adKey);

				// Builds a second URL from htmlUrl with the ad path for this title and key
				// appended; the plain htmlUrl is still stored in its own extra above.
				String adPathUrl = AdParamAppender.appendAdPath(htmlUrl, new SceneAdPath(pageTitle, adKey));
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPathUrl);

				// The context need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
				// to start an activity from a non-activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
				// Hands the whole params object, and next htmlUrl, to LaunchUtils to add further
				// launch extras after the explicit ones.
				LaunchUtils.putExtraFromObject(intent,params);
				LaunchUtils.putLaunchExtras(intent,StringDecoder.decode(new byte[]{}, new byte[]{}), htmlUrl);

				// Style 1 opens CommonWebViewStyle1Activity and adds two false extras; every other
				// value, including the default 0, opens CommonWebViewActivity.
				if (style == 1) {
					intent.setClass(context, CommonWebViewStyle1Activity.class);
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

				} else {
					String ua = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					intent.setClass(context, CommonWebViewActivity.class);
				}
				// If no activity matches, startActivity throws a runtime exception, which the
				// catch below turns into a false result.
				context.startActivity(intent);
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1698044803879L){
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return true;
			}
		} catch (Exception e) {
			// Parse errors and launch failures are only printed, and control falls through to
			// return false.
			e.printStackTrace();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803879L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		return false;
	}
}
