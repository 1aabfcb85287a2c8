// Stand-in for the Alibaba trade SDK's "my orders" page (status = which order tab).
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;

    public AlibcMyOrdersPage(int status, boolean allOrders) {
        this.status = status;
    }

    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/olist.html?tabCode=" + status;
    }
}
