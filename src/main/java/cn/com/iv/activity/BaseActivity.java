/*
 * Base for the app's screens: onCreate inflates the subclass layout from getLayout(), binds its
 * annotated views and registers the activity with Application. onDestroy undoes those steps, after
 * disposing every Rx subscription added through addDisposable. Pause and resume are reported to
 * MobclickAgent analytics.
 */
package cn.com.iv.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.iv.Application;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Subscriptions added here are disposed together by unSubscribe when the activity is
     * destroyed.
     */
    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public abstract int getLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the views up in the content
        // just inflated.
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        Application.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps a late Rx callback from reaching view fields that unbind sets to
        // null.
        unSubscribe();
        mUnbinder.unbind();
        Application.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // Unlike dispose, clear leaves the container usable, so addDisposable still works
            // after this call.
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
