// Stand-in for the Alibaba trade SDK's trade result: its type and, for payments, the paid orders.
package com.alibaba.baichuan.trade.biz.context;

import java.util.List;

public class AlibcTradeResult {
    public AlibcResultType resultType;
    public PayResult payResult;

    public static class PayResult {
        public List<String> paySuccessOrders;
    }
}
