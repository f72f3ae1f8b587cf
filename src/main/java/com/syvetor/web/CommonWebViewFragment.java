package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.basis.componentprovider.web.InjectJSContainer;
import com.syvetor.basis.componentprovider.web.WebInterface;
import com.syvetor.drama.R;
import com.syvetor.web.view.BaseWebView;

/**
 * 内嵌 H5 页面（福利页、我的页）：加载参数中的地址，并注入业务模块的 JS 接口
 */
public class CommonWebViewFragment extends LayoutBaseFragment implements InjectJSContainer {
    public static final String KEY_URL = "url";

    public BaseWebView mQuanWebView;
    private WebInterface webInterface;

    @Override
    protected int layoutResID() {
        return R.layout.common_web_view_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.common_web_view);
        // webInterface stays null if the service is not resolved. The page then has no JS bridge,
        // and onDestroyView skips the release.
        Object service = ARouter.getInstance().build(IWebBusinessService.PATH).navigation();
        if (service instanceof IWebBusinessService) {
            webInterface = ((IWebBusinessService) service).createWebInterface();
            webInterface.onCreate(mQuanWebView, this);
            // Injected before loadUrl so page scripts can call it during the first load.
            mQuanWebView.addJavascriptObject(webInterface, null);
        }
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(KEY_URL);
        // With no url argument nothing is loaded and the view stays blank.
        if (url != null) {
            mQuanWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        // true means the web history used up the Back press; false lets the activity handle it.
        if (mQuanWebView != null && mQuanWebView.canGoBack()) {
            mQuanWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webInterface != null) {
            // Released before destroy(), since it is given the view.
            webInterface.onDestroy(mQuanWebView);
        }
        mQuanWebView.destroy();
        super.onDestroyView();
    }
}
