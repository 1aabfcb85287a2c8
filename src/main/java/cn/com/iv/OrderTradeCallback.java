package cn.com.iv;

import android.util.Log;

import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.google.gson.Gson;

import d.a.a_2;

public class OrderTradeCallback implements AlibcTradeCallback {

    private String userId;

    public OrderTradeCallback(String userId) {
        this.userId = userId;
    }

    @Override
    public void onFailure(int i, String s) {
        a_2.b("onFailure=电商SDK出错,错误码="+i+" / 错误消息="+s);
        // Shows the SDK error code and message to the user as a toast.
        ToastUtils.show(Application.getInstance(),"电商SDK出错,错误码="+i+" / 错误消息="+s);

    }

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
        a_2.b("onTradeSuccess="+new Gson().toJson(alibcTradeResult.payResult.paySuccessOrders));
        // Cart results are ignored; only pay results upload orders.
        if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)){

        }else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)){
            // The paid orders are sent as one JSON string, the same text that was logged above.
            String request = new Gson().toJson(alibcTradeResult.payResult.paySuccessOrders);
            a_2.b("request="+request);

            // Result is delivered on the scheduler from a.a.a.b.a_2; upload errors are swallowed
            // with no retry or user message.
            ApiClient.getApi()
                    .uploadPaidOrders(userId,request)
                    .a(a.a.a.b.a_2.a())
                    .a((a.a.d.d_2<BaseResponseModel<Void>>) model -> {
                        Log.e(OrderTradeCallback.class.getSimpleName(),"成功="+request);
                    },(a.a.d.d_2<Throwable>) throwable -> {

                    });

        }
    }
}
