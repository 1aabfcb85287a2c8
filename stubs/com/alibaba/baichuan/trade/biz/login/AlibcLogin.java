// Stand-in for Alibaba (Taobao) sign-in: not available here, so showLogin answers onFailure and there is no session.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(-1, "Taobao sign-in is not available");
    }

    public Session getSession() {
        return null;
    }
}
