package com.syvetor.basis.componentprovider.member;

import com.syvetor.drama.datacenter.UserCenter;

import kotlin.Unit;

/**
 * 会员服务：从服务端重新取用户（含会员详情）后回调
 */
public class MemberService {
    public void getMemberDetail(Runnable done) {
        // done runs on any fetch result, including a null user, and is not given the user.
        UserCenter.Companion.getInstance().fetchUser(false, user -> {
            done.run();
            return Unit.INSTANCE;
        });
    }
}
