/*
 * Picks one trade page from the launching intent and hands it to AlibcTrade.show, which renders it
 * in the bound WebView. onCreate checks the extras in a fixed order: product, then url, then
 * shoppingCart, falling back to the orders page. A product extra therefore wins over any other
 * extra. Only the product branch supplies a WebViewClient; every other branch passes null. Every
 * page is shown with an OrderTradeCallback built from the stored user id.
 */
package cn.com.iv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.iv.OrderTradeCallback;
import cn.com.iv.R;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.DetailDialogFragment;
import cn.com.iv.fragment.ShoppingCartDialogFragment;
import cn.com.iv.model.Product;
import cn.com.iv.util.WebViewConfigurer;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

/**
 * Opens a trade page through the Alibaba trade SDK in this activity's WebView: a product's coupon
 * page (extra "product", stored in the viewing history, with the detail dialog shown while it
 * loads), a url (extra "url"), the shopping cart (extra "shoppingCart") or the orders (extra
 * "orderType").
 */
public class AliSdkWebViewProxyActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Starts this activity with only the product extra set, so onCreate takes the product branch.
     */
    public static void showProductDetail(Context context, Product product) {
        Intent intent = new Intent(context, AliSdkWebViewProxyActivity.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ali_sdk_web_view_proxy;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the WebView before AlibcTrade.show loads a page into it.
        WebViewConfigurer.configure(mWebView);
        Intent intent = getIntent();
        Product product = intent.getParcelableExtra("product");
        AlibcBasePage page;
        WebViewClient client = null;
        if (product != null) {
            // Records the product in the viewing history before the page opens.
            AppDatabase.getInstance(this).viewHistoryDao().insertViewHistory(product.convertProductToViewHistory());
            DetailDialogFragment dialog = new DetailDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("product", product);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), DetailDialogFragment.TAG);
            // The dialog's spinning wheel stays until the coupon page has loaded.
            client = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The state-loss variant lets the dismiss run even when the page finishes
                    // after the activity has saved its state.
                    dialog.dismissAllowingStateLoss();
                }
            };
            page = new AlibcPage(product.getCoupon_url());
        } else if (intent.hasExtra("url")) {
            page = new AlibcPage(intent.getStringExtra("url"));
        } else if (intent.getBooleanExtra("shoppingCart", false)) {
            new ShoppingCartDialogFragment().show(getSupportFragmentManager(), ShoppingCartDialogFragment.TAG);
            page = new AlibcMyCartsPage();
        } else {
            // With no orderType extra, the order type defaults to 0.
            page = new AlibcMyOrdersPage(intent.getIntExtra("orderType", 0), true);
        }
        // getUserId runs its query synchronously and yields null when nobody is stored, so the
        // callback may receive a null id.
        AlibcTrade.show(this, mWebView, client, null, page, new OrderTradeCallback(AppDatabase.getInstance(this).userDao().getUserId()));
    }
}
