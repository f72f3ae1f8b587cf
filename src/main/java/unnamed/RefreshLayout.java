/*
 * Declares the control surface of a pull-to-refresh container built on SmartRefreshLayout header,
 * footer and state types. Every method except animateTo and the two getters returns the layout, so
 * calls can be chained. animateTo returns the animator that moves to the given value, and both
 * getters are declared non-null.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {

    RefreshLayout setRefreshFooterHeight(@NonNull RefreshHeader refreshHeader, int height);

    RefreshLayout finishRefresh(int delay, boolean status);

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader refreshHeader);

    RefreshLayout setState(@NonNull RefreshState refreshState);

    RefreshLayout setEnableRefresh(boolean value);

    RefreshLayout resetLayout();

    RefreshLayout setHeaderLayout(@NonNull RefreshHeader refreshHeader, boolean value);

    RefreshLayout setHeaderMode(@NonNull RefreshHeader refreshHeader, boolean value);

    RefreshLayout setHeaderHeight(int value);

    ValueAnimator animateTo(int value);

    @NonNull
    ApiResult getState();

    @NonNull
    RefreshFooter getRefreshFooter();
}
