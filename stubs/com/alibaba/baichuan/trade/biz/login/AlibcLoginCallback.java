// Stand-in for the Alibaba sign-in callback, as ProfileActivity implements it.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult);

    void onFailure(int code, String msg);
}
