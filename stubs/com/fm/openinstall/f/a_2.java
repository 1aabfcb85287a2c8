// Stand-in for OpenInstall's install-data listener (com.fm.openinstall.f.a_2), as SplashActivity implements it.
package com.fm.openinstall.f;

import com.fm.openinstall.g.b_2;

public interface a_2 {
    void a(com.fm.openinstall.g.a_2 data, b_2 error);
}
