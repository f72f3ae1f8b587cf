package com.syvetor.basis.base.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：记住宿主 Activity
 */
public abstract class BaseFragment extends Fragment {
    private Activity hostActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept after detach and never cleared. Before attach, getHostActivity falls back to
        // getActivity(), which is then null.
        hostActivity = getActivity();
    }

    public Activity getHostActivity() {
        return hostActivity != null ? hostActivity : getActivity();
    }
}
