// Stand-in for the Alibaba trade SDK's page base class: a page is the URL it opens.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
