package com.syvetor.basis.utils;

import android.content.Intent;
import android.net.Uri;

import com.syvetor.basis.R;

import java.util.function.Consumer;

/**
 * 备案号：产品设置 case_number，点击打开设置 case_number_url 的备案查询页
 */
public class CaseNumberManager {
    private static final CaseNumberManager INSTANCE = new CaseNumberManager();

    public static CaseNumberManager getInstance() {
        return INSTANCE;
    }

    public String getCaseNumber() {
        return AppContext.getContext().getString(R.string.case_number);
    }

    public void requestCaseNumber(Consumer<String> callback) {
        // Answers at once on the calling thread, with no lookup.
        callback.accept(getCaseNumber());
    }

    public void handleCaseNumberClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.getContext().getString(R.string.case_number_url)));
        // NEW_TASK because the application context starts it, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }
}
