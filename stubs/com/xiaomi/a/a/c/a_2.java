// Stand-in for the Xiaomi push SDK's logger interface (com.xiaomi.a.a.c.a_2), as Application implements it.
package com.xiaomi.a.a.c;

public interface a_2 {
    void a(String content);

    void a(String content, Throwable t);
}
