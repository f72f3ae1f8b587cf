package com.telmeno.core.adcore.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 撤回授权后的提示页
 */
public class LogoutHintActivity extends Activity {

    public static void logoutOperating(Activity activity) {
        // Started from the given Activity without extra flags, so it joins that task.
        activity.startActivity(new Intent(activity, LogoutHintActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is a single TextView built in code, with no layout file.
        TextView text = new TextView(this);
        text.setText(R.string.privacy_logout_hint);
        setContentView(text);
    }
}
