package com.syvetor.basis.componentprovider.app;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ResultCallback4;

/**
 * 登录：当前是否已登录，以及登录结果的监听
 */
public class LoginComponent {
    private final LoginState loginState = new LoginState();

    public LoginState getLoginState() {
        return loginState;
    }

    public static class LoginState {
        private final CopyOnWriteArrayList<ResultCallback4<Boolean>> listeners = new CopyOnWriteArrayList<>();

        public boolean isLoggedIn() {
            return !TextUtils.isEmpty(ComponentManager.getInstance().getUser().getUserId());
        }

        public void addLoginListener(ResultCallback4<Boolean> listener) {
            listeners.add(listener);
        }

        public void removeLoginListener(ResultCallback4<Boolean> listener) {
            listeners.remove(listener);
        }
    }
}
