package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
	private static final String CRASH_TAG= StringDecoder.decode(new byte[]{},new byte[]{});

	String crashInfo = null;
	private void reportCrash() {
		try {
			CrashReporter.ReportTask task = CrashReporter.getInstance().new ReportTask();
			task.setCrashInfo(crashInfo);
			task.setContext(getApplicationContext());
			task.start();
		} catch (Exception e) {
			DebugLog.error(CRASH_TAG, "", e);
		}
		finish();
	}

	private void dismiss() {
		finish();
	}

	protected void cancelNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
		nm.cancel(CrashReportConstants.NOTIFICATION_ID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_crash);

		crashInfo = getIntent().getStringExtra(StringDecoder.decode(new byte[]{},new byte[]{}));
		if (crashInfo == null) {
			finish();
		}

		Button btnSure = findViewById(R.id.sure_report);
		Button btnCancel = findViewById(R.id.cancel_report);
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				reportCrash();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		cancelNotification();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		crashInfo = null;
	}

	@Override
	@SensorsDataInstrumented
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
