// Stand-in for OpenInstall's install-data listener (com.fm.openinstall.listener.AppInstallListener), as
// SplashActivity implements it.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public interface AppInstallListener {
    void onInstallFinish(AppData data, Error error);
}
