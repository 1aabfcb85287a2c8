/*
 * Base for the app's fragments: onCreateView inflates the layout that a subclass names through
 * getLayoutId and binds its annotated views with ButterKnife. The fragment also collects RxJava
 * subscriptions so they can be dropped together. When the view goes away, onDestroyView clears
 * those subscriptions first and then unbinds the views.
 */
package cn.com.iv.fragment.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected CompositeDisposable disposables;
    protected Unbinder unbinder;

    public abstract int getLayoutId();

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            // Created lazily, so a fragment that never subscribes never allocates one.
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void clearDisposables() {
        if (disposables != null) {
            // clear disposes the held subscriptions but keeps the container usable for
            // subscriptions added after a new view is created.
            disposables.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载当前Fragment布局
        View view = inflater.inflate(getLayoutId(), container, false);
        //绑定控件
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing before unbinding stops pending results from reaching views whose fields are
        // about to be set to null.
        clearDisposables();
        unbinder.unbind();
        super.onDestroyView();
    }

}
