/*
 * A custom RelativeLayout renders one feed entry from an AdItem: news, image, video or ad. The
 * constructors inflate a fixed layout and cache its child views. bindItem copies values from the
 * item into private fields, picks up to three image URLs, sets up ad-only views and click
 * handlers, and then calls refreshVisibility to push those fields into the views. applyStyle can
 * be called separately to recolor and resize the text, and it depends only on the cached views,
 * not on bound data.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AdItem;

public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {

	/**
	 * These bucket sizes for formatRelativeTime use a 365-day year and a 30-day month, so a year
	 * is 31,536,000 seconds and a month is 2,592,000 seconds.
	 */
	private static final long secondsInYear = TimeUnit.DAYS.toSeconds(365);
	private static final long secondsInMonth = TimeUnit.DAYS.toSeconds(30);
	private static final long secondsInDay = TimeUnit.DAYS.toSeconds(1);
	private static final long secondsInHour = TimeUnit.HOURS.toSeconds(1);
	private static final long secondsInMinute = TimeUnit.MINUTES.toSeconds(1);
	private View rootView;

	private InfoType infoType;

	private TextView topText;

	private ImageView leftImage, midImage, rightImage, bigImage;

	private ImageView videoPlayIcon;
	private TextView videoDurationText;
	/**
	 * Holds the already formatted duration string. bindItem sets it for every item type, and
	 * refreshVisibility shows it only for VIDEO.
	 */
	private String videoDuration;

	private View bottomLayout;
	private TextView labelText;
	private TextView explainText;
	private ImageView adLogoImage;
	private TextView explainText2;

	private View appDownloadLayout;
	private TextView appNameText;
	private TextView appVersionText;
	private TextView privacyLinkText;
	private TextView permissionLinkText;
	private TextView appPublisherText;

	public ContentBaiduInfoItemBaiduView(Context context) {
		this(context, null);
	}

	public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The other two constructors chain here, so initViews runs once per instance and the view
	 * fields are assigned before bindItem or applyStyle reads them.
	 */
	public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	/**
	 * These display values are written by bindItem and read by refreshVisibility. They persist
	 * between binds, so any field a bind does not reassign keeps its earlier value. For example,
	 * author and timeText are untouched when the type is none of Ad, INFO, IMAGE or VIDEO.
	 */
	private String title;
	private String imageUrl1, imageUrl2, imageUrl3;
	private String label, timeText, author;

	/**
	 * Parses str with a fixed pattern and reports its age in the largest unit that fits. It
	 * returns str unchanged when parsing throws (including on null input), when parse yields null,
	 * or when the time lies in the future.
	 */
	private String formatRelativeTime(String str) {
        long onCreateStartTime = System.currentTimeMillis();
		try {
			Date d = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US).parse(str);
			if (d == null) {
                return str;
            }
			
			long t = d.getTime();
			long now = System.currentTimeMillis();
			// A future timestamp would give a negative age, so the raw text is shown instead.
			if (now < t) {
                return str;
            }
			// diff is in whole seconds. For example, 5,400 s is at least 3,600 but under 86,400,
			// so the hour branch returns 5400 / 3600 = 1 followed by its unit suffix.
			long diff = (now - t) / 1000L;
			if (diff < secondsInMinute) {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			} else if (diff < secondsInHour) {
				return (int) (diff / secondsInMinute) + StringDecoder.decode(new byte[]{}, new byte[]{});
			} else if (diff < secondsInDay) {
				return (int) (diff / secondsInHour) + StringDecoder.decode(new byte[]{}, new byte[]{});
			} else if (diff < secondsInMonth) {
				return (int) (diff / secondsInDay) + StringDecoder.decode(new byte[]{}, new byte[]{});
			} else if (diff < secondsInYear) {
				return (int) (diff / secondsInMonth) + StringDecoder.decode(new byte[]{}, new byte[]{});
			} else {
				return (int) (diff / secondsInYear) + StringDecoder.decode(new byte[]{}, new byte[]{});
			}
		} catch (Throwable t) {
			// unparsable dates fall back to the original text
		} finally {
            long cost = System.currentTimeMillis() - onCreateStartTime;
            if (cost > 1698044804156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
		// Reached only after an exception was caught, because every successful path returns inside
		// the try.
		return str;
	}

	/**
	 * Splits a second count into minutes and seconds without wrapping minutes into hours: 3,725
	 * gives minute 62 and second 5. Java's remainder keeps the sign, so -5 gives minute 0 and
	 * second -5.
	 */
	private String formatDuration(int secondCount) {
        long onCreateStartTime = System.currentTimeMillis();
		int second = secondCount % 60;
		int minute = secondCount / 60;
		String ret = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minute, second);
        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
	}

	/**
	 * Counts below 10,000 are appended as they are. Larger counts are written in units of 10,000,
	 * plus one truncated digit for the remaining thousands. For 123,456: w = 12 and k = 3,456, so
	 * the result is 12, a separator, 3, then the unit suffix. For 130,000, k is 0, so the
	 * separator and extra digit are skipped.
	 */
	private String formatPlayCount(int viewCount) {
        long onCreateStartTime = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Negative counts are shown as 0.
		if (viewCount < 0) {
			sb.append(0);
		} else if (viewCount < 10000) {
			sb.append(viewCount);
		} else {
			int w = viewCount / 10000;
			sb.append(w);
			int k = viewCount % 10000;
			if (k > 0) {
				sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
				sb.append(k / 1000);
			}
			sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        String ret = sb.toString();
        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
	}

	/**
	 * Pushes the cached fields into the views. The three-image row is used only when both the
	 * second and third URLs are non-empty. Otherwise only the big image shows, using imageUrl1, so
	 * with exactly two URLs the second one is not displayed.
	 */
	private void refreshVisibility() {
        long onCreateStartTime = System.currentTimeMillis();
		boolean isVideo = InfoType.VIDEO == infoType;
		setTextOrHide(topText, title);
		if (!TextUtils.isEmpty(imageUrl2) && !TextUtils.isEmpty(imageUrl3)) {
			loadImage(leftImage, imageUrl1);
			loadImage(midImage, imageUrl2);
			loadImage(rightImage, imageUrl3);
			bigImage.setVisibility(View.GONE);
		} else {
			leftImage.setVisibility(View.GONE);
			midImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.GONE);
			loadImage(bigImage, imageUrl1);
		}

		// The duration text is set even while it is hidden, so showing it later needs no rebind.
		videoPlayIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
		videoDurationText.setVisibility(isVideo ? View.VISIBLE : View.GONE);
		videoDurationText.setText(videoDuration);

		// setTextOrHide collapses each of these rows when its value is empty.
		setTextOrHide(labelText, label);
		setTextOrHide(explainText, author);
		setTextOrHide(explainText2, timeText);
        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	/**
	 * inflate is given this view as root with attachToRoot true, so it returns this view itself,
	 * and rootView is the view that applyStyle paints.
	 */
	private void initViews(final Context context) {
        long onCreateStartTime = System.currentTimeMillis();
		// The cast requires the service looked up by this name to be a LayoutInflater.
		rootView = ((LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).inflate(R.layout.content_sdk_layout_item_baidu, this, true);
		topText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
		leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
		midImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
		rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
		bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
		videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
		videoDurationText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
		bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
		labelText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
		explainText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
		adLogoImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
		explainText2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

		appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
		appNameText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
		appVersionText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
		privacyLinkText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
		permissionLinkText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
		appPublisherText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);

        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	/**
	 * A null view is ignored. Null or empty text sets the view to GONE, so it takes no space
	 * instead of leaving a blank line.
	 */
	private void setTextOrHide(TextView tv, final String text) {
        long onCreateStartTime = System.currentTimeMillis();
		if (null == tv) {
            long cost = System.currentTimeMillis() - onCreateStartTime;
            if (cost > 1698044804156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
		if (TextUtils.isEmpty(text)) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setVisibility(View.VISIBLE);
			tv.setText(text);
		}
        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	/**
	 * Builds an implicit intent from the URL and the decoded action. Any Throwable, such as a null
	 * URL in Uri.parse or no matching activity, is logged quietly instead of reaching the click
	 * handler.
	 */
	private void openUrl(final String url) {
        long onCreateStartTime = System.currentTimeMillis();
		try {
			Intent intent = new Intent();
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
			getContext().startActivity(intent);
		} catch (Throwable t) {
			ContentLog.logQuietly(t);
		}
        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	/**
	 * An empty URL collapses the image view. Otherwise Glide loads the image asynchronously, with
	 * the request tied to the view's lifecycle.
	 */
	private void loadImage(ImageView iv, final String url) {
        long onCreateStartTime = System.currentTimeMillis();
		if (null == iv) {
            long cost = System.currentTimeMillis() - onCreateStartTime;
            if (cost > 1698044804156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
		if (TextUtils.isEmpty(url)) {
			iv.setVisibility(View.GONE);
		} else {
			iv.setVisibility(View.VISIBLE);
			Glide.with(iv).load(url).into(iv);
		}
        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	/**
	 * A null item returns at once and leaves the previous binding on screen. Otherwise every field
	 * is reassigned from the item before refreshVisibility runs at the end.
	 */
	public void bindItem(final AdItem item) {
        long onCreateStartTime = System.currentTimeMillis();
		if (null == item) {
            long cost = System.currentTimeMillis() - onCreateStartTime;
            if (cost > 1698044804156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
		infoType = item.getInfoType();

		title = item.getTitle();
		label = item.getLabel();
		// The duration is formatted for every type but displayed only for VIDEO.
		videoDuration = formatDuration(item.getVideoDuration());

		final List<String> imgUrls = item.getImageUrls();
		final List<String> preferredImgUrls = item.getPreferredImageUrls();
		// Preferred URLs of size 1 to 3 win, then image URLs of size 1 to 3, then the single
		// getImageUrl. A list that is empty, or has more than three entries, falls through: with
		// four preferred URLs and three image URLs, the three image URLs are used. Unused slots
		// are set to "" so refreshVisibility's empty checks pick the layout.
		if (null != preferredImgUrls && preferredImgUrls.size() == 1) {
			imageUrl1 = preferredImgUrls.get(0);
			imageUrl2 = "";
			imageUrl3 = "";
		} else if (null != preferredImgUrls && preferredImgUrls.size() == 2) {
			imageUrl1 = preferredImgUrls.get(0);
			imageUrl2 = preferredImgUrls.get(1);
			imageUrl3 = "";
		} else if (null != preferredImgUrls && preferredImgUrls.size() == 3) {
			imageUrl1 = preferredImgUrls.get(0);
			imageUrl2 = preferredImgUrls.get(1);
			imageUrl3 = preferredImgUrls.get(2);
		} else if (null != imgUrls && imgUrls.size() == 1) {
			imageUrl1 = imgUrls.get(0);
			imageUrl2 = "";
			imageUrl3 = "";
		} else if (null != imgUrls && imgUrls.size() == 2) {
			imageUrl1 = imgUrls.get(0);
			imageUrl2 = imgUrls.get(1);
			imageUrl3 = "";
		} else if (null != imgUrls && imgUrls.size() == 3) {
			imageUrl1 = imgUrls.get(0);
			imageUrl2 = imgUrls.get(1);
			imageUrl3 = imgUrls.get(2);
		} else {
			imageUrl1 = item.getImageUrl();
			imageUrl2 = "";
			imageUrl3 = "";
		}


		// Ads replace the author and time row with an app-name or fallback label and a fixed text,
		// and show the ad logo.
		if (infoType == InfoType.Ad) {
			String temp = item.getAppName();
			author = TextUtils.isEmpty(temp) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : temp;
			timeText = StringDecoder.decode(new byte[]{}, new byte[]{});
			adLogoImage.setVisibility(View.VISIBLE);
			// setOnClickListener keeps a single listener, so each bind replaces the handler set by
			// the previous one.
			adLogoImage.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
                    long onCreateStartTime = System.currentTimeMillis();
					openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long cost = System.currentTimeMillis() - onCreateStartTime;
                    if (cost > 1698044804156L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
			});
			// Makes the text view react to taps, so the listener below fires.
			explainText2.setClickable(true);
			explainText2.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
                    long onCreateStartTime = System.currentTimeMillis();
					openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long cost = System.currentTimeMillis() - onCreateStartTime;
                    if (cost > 1698044804156L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
			});

			// The app-download block and the normal bottom row are mutually exclusive, both driven
			// by isAppDownload.
			bottomLayout.setVisibility(item.isAppDownload() ? View.GONE : View.VISIBLE);
			appDownloadLayout.setVisibility(item.isAppDownload() ? View.VISIBLE : View.GONE);
			appNameText.setText(item.getAppName());
			// The version is shown after a fixed prefix. A null version would be concatenated as
			// the text "null".
			appVersionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAppVersion());
			appPublisherText.setText(item.getAppPublisher());
			privacyLinkText.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
                    long onCreateStartTime = System.currentTimeMillis();
					// The listener captures the final item, so the privacy URL is read from it at
					// click time, not at bind time.
					openUrl(item.getAppPrivacyUrl());
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long cost = System.currentTimeMillis() - onCreateStartTime;
                    if (cost > 1698044804156L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
			});
			permissionLinkText.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
                    long onCreateStartTime = System.currentTimeMillis();
					// Reads the permission URL from the captured item when clicked. A null or bad
					// URL ends in openUrl's quiet log.
					openUrl(item.getAppPermissionUrl());
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long cost = System.currentTimeMillis() - onCreateStartTime;
                    if (cost > 1698044804156L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
			});
		} else {
			// Non-ad items hide the ad-only views. This must be done explicitly because an earlier
			// ad bind on the same view may have made them visible.
			appDownloadLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			adLogoImage.setVisibility(View.GONE);
			// INFO and IMAGE share the same treatment: the author, plus the update time as a
			// relative age.
			if (infoType == InfoType.INFO) {
				author = item.getAuthor();
				timeText = formatRelativeTime(item.getUpdateTime());
			} else if (infoType == InfoType.IMAGE) {
				author = item.getAuthor();
				timeText = formatRelativeTime(item.getUpdateTime());
			} else if (infoType == InfoType.VIDEO) {
				author = item.getAuthor();
				// For video, the play count takes the place of the time in the second explain row.
				timeText = formatPlayCount(item.getPlayCount());
			}
		}
		// Must come last, because it reads every field assigned above.
		refreshVisibility();
        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	/**
	 * A white background gives black primary text and gray secondary text. Any other background
	 * uses one fixed parsed color for both. Secondary sizes derive from textSize: at 18 sp, the
	 * explain rows get 14 sp and the label gets 12 sp.
	 */
	public void applyStyle(int backgroundColor, int textSize) {
        long onCreateStartTime = System.currentTimeMillis();
		int color = backgroundColor == Color.WHITE ? Color.BLACK : Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
		int explainColor = backgroundColor == Color.WHITE ? Color.GRAY : color;

		// rootView is this view itself, so this sets the whole item's background.
		rootView.setBackgroundColor(backgroundColor);
		topText.setTextColor(color);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		bottomLayout.setBackgroundColor(backgroundColor);
		explainText.setTextColor(explainColor);
		explainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
		explainText2.setTextColor(explainColor);
		explainText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);

		appDownloadLayout.setBackgroundColor(backgroundColor);
		appNameText.setTextColor(color);
		appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		appVersionText.setTextColor(color);
		appVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		privacyLinkText.setTextColor(color);
		privacyLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		permissionLinkText.setTextColor(color);
		permissionLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		appPublisherText.setTextColor(color);
		appPublisherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		// The label color is not changed here, only its size.
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);
		// Only sizes 13, 18 and 23 rescale the ad logo to 0.7, 1.0 and 1.5. Any other size keeps
		// whatever scale was set before.
		switch (textSize) {
			case 13: {
				adLogoImage.setScaleX(0.7f);
				adLogoImage.setScaleY(0.7f);
				break;
			}
			case 18: {
				adLogoImage.setScaleX(1.0f);
				adLogoImage.setScaleY(1.0f);
				break;
			}
			case 23: {
				adLogoImage.setScaleX(1.5f);
				adLogoImage.setScaleY(1.5f);
				break;
			}
		}
        long cost = System.currentTimeMillis() - onCreateStartTime;
        if (cost > 1698044804156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
