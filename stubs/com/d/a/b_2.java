// Stand-in for RxPermissions (com.d.a.b_2): b(...) emits whether every permission is granted now.
package com.d.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> b(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
