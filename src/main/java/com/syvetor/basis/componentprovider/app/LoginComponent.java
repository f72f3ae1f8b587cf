package com.syvetor.basis.componentprovider.app;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ResultCallback4;

/**
 * 登录：是否正在登录，以及登录结果的监听
 */
public class LoginComponent {
    private final LoginState loginState = new LoginState();

    public LoginState getLoginState() {
        return loginState;
    }

    /** 登录流程：微信授权登录进行中时，等它的页面（通知栏入口）在结束时收到是否登录成功 */
    public static class LoginState {
        private final CopyOnWriteArrayList<ResultCallback4<Boolean>> listeners = new CopyOnWriteArrayList<>();
        private volatile boolean loggingIn;

        /** 正在登录 */
        public boolean isLoggedIn() {
            return loggingIn;
        }

        public void start() {
            loggingIn = true;
        }

        /** 登录结束，通知等待的监听 */
        public void finish(boolean success) {
            // Cleared before notifying, so a listener that calls start again leaves the state set
            // to logging in.
            loggingIn = false;
            // Copy-on-write iteration lets a listener remove itself during the loop. Listeners
            // stay registered after finish until they are removed.
            for (ResultCallback4<Boolean> listener : listeners) {
                listener.onResult(success);
            }
        }

        public void addLoginListener(ResultCallback4<Boolean> listener) {
            listeners.add(listener);
        }

        public void removeLoginListener(ResultCallback4<Boolean> listener) {
            listeners.remove(listener);
        }
    }
}
