// Stand-in for OpenInstall's error (com.fm.openinstall.g.b_2).
package com.fm.openinstall.g;

public class b_2 {
    private final int code;
    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "code=" + code + ", message=" + message;
    }
}
