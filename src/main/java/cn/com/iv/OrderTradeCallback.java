/*
 * Receives the trade SDK's result for one user's purchase flow. A failure is logged and shown to
 * the user as a toast. A successful payment serialises the paid-order list to JSON and uploads it
 * for the userId given at construction, while a cart result does nothing.
 */
package cn.com.iv;

import android.util.Log;

import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.google.gson.Gson;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderTradeCallback implements AlibcTradeCallback {

    /**
     * Identifies the user for whom paid orders are uploaded.
     */
    private String userId;

    public OrderTradeCallback(String userId) {
        this.userId = userId;
    }

    @Override
    public void onFailure(int code, String msg) {
        Timber.e("onFailure=电商SDK出错,错误码="+code+" / 错误消息="+msg);
        ToastUtils.show(Application.getInstance(),"电商SDK出错,错误码="+code+" / 错误消息="+msg);

    }

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
        Timber.e("onTradeSuccess="+new Gson().toJson(alibcTradeResult.payResult.paySuccessOrders));
        // Cart results need no follow-up; only a payment result triggers an upload.
        if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)){

        }else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)){
            // The paid-order list is sent as one JSON string, and the same string is logged on a
            // successful upload.
            String request = new Gson().toJson(alibcTradeResult.payResult.paySuccessOrders);
            Timber.e("request="+request);

            // Result is delivered on the scheduler from AndroidSchedulers.mainThread(); an upload error is
            // shown to the user as a toast.
            ApiClient.getApi()
                    .uploadPaidOrders(userId,request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        Log.e(OrderTradeCallback.class.getSimpleName(),"成功="+request);
                    },throwable -> {
                        Timber.e("uploadPaidOrders=" + throwable.getMessage());
                        ToastUtils.show(Application.getInstance(), throwable.getMessage());
                    });

        }
    }
}
