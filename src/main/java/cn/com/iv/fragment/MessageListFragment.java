/*
 * Shows a paged list of messages of one kind, chosen by an integer type that newInstance passes in
 * and onCreate reads back. The base paging fragment calls createRequest, createAdapter and
 * createLayoutManager. The type picks the request, the item binder, whether rows get dividers, and
 * where a tap leads.
 */
package cn.com.iv.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.iv.activity.AliSdkWebViewProxyActivity;
import cn.com.iv.activity.WebViewActivity;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.HeaderFooterAdapter;
import cn.com.iv.adapter.MessageAdapterItem;
import cn.com.iv.fragment.base.BasePageListLoadDataFragment;
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.model.Message;
import cn.com.iv.model.Product;
import cn.com.iv.network.ApiClient;

import io.reactivex.Observable;

import java.util.List;

public class MessageListFragment extends BasePageListLoadDataFragment<Message> {

    /**
     * Read from the arguments in onCreate. The code below treats 0 and 1 specially, and any other
     * value takes the default paths.
     */
    private int type;

    /**
     * Stores type in the arguments bundle so it survives re-creation. Because onCreate reads it
     * from there, the fragment must be built through this method, or getArguments returns null.
     */
    public static MessageListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // For type 0, a message with a product opens the product page. A type 0 message without a
        // product, and every message of any other type, opens its url in a web view.
        Product goods = dataList.get(position).getGoods();
        if (type == 0 && goods != null) {
            Intent intent = new Intent(getActivity(), AliSdkWebViewProxyActivity.class);
            intent.putExtra("product", goods);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", dataList.get(position).getUrl());
            startActivity(intent);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        if (type == 1) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        mRecyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new HeaderFooterAdapter(getActivity(), dataList, createLayoutManager()) {

            @Override
            public AdapterItem createItemBinder() {
                return new MessageAdapterItem(type);
            }
        };
    }

    @Override
    public Observable<BaseResponseModel<List<Message>>> createRequest() {
        // Sends page + 1 rather than page, together with the same type the list was created with.
        return ApiClient.getApi().getMessages(type, page + 1);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }
}
