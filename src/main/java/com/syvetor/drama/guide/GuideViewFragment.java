/*
 * Hosts a GuideView from its layout, shows it on the first onStart, and then removes itself
 * through the parent FragmentManager once the guide is tapped or back is pressed. Each of those
 * paths passes a result to the callback given to newInstance: true for back or a tap outside the
 * target, false for a tap on it. Showing also asks UserUtil about the withdraw guide group, and
 * the answer arrives in onGuideCallback through ShowGuideCallback.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.DramaHolderBUIDone;
import unnamed.DramaPopTracker;
import unnamed.ResultCallback4;

public class GuideViewFragment extends LayoutBaseFragment {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private GuideView guideView;
    private ResultCallback4<Boolean> clickLookMoreRunnable;

    private DramaHolderBUIDone mDramaHolderBUIDone; 

    private boolean isShowing;

    public static GuideViewFragment newInstance(ResultCallback4<Boolean> lookMoreRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = lookMoreRunnable;
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    private void removeMySelf() {
        // commitNow removes the fragment synchronously, and AllowingStateLoss avoids an exception
        // after the state has been saved.
        getParentFragmentManager().beginTransaction()
                .remove(this)
                .commitNowAllowingStateLoss();
    }

    @Override
    public boolean onBackPressed() {
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards against showing the guide again when onStart runs a second time, such as after
        // returning from the background.
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        guideView.setClickListener(outside -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(outside);
            }
            removeMySelf();
        });
    }

    private void showGuideView() {
        // setDramaHolderBUIDone must be called before onStart, because a null holder throws when
        // GuideView reads its targetView.
        guideView.setDramaHolder(mDramaHolderBUIDone);
        guideView.show();

        UserUtil.INSTANCE.checkWithdrawGuideGroup(ShowGuideCallback.INSTANCE);
    }

    public void setDramaHolderBUIDone(DramaHolderBUIDone mDramaHolderBUIDone) {
        // Only the first non-null holder is kept, and later calls are ignored.
        if(this.mDramaHolderBUIDone == null) {
            this.mDramaHolderBUIDone = mDramaHolderBUIDone;
        }
    }


    static Unit onGuideCallback(Boolean inWithdrawGuideGroup) {
        // A null argument throws on unboxing; the method returns null in place of Unit.
        if(inWithdrawGuideGroup) {
            DramaPopTracker.trackAppStop();
        }

        return null;
    }
}
