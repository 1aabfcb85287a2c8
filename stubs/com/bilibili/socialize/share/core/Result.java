// Stand-in for the Bilibili share library's sign-in result: the authorisation code.
package com.bilibili.socialize.share.core;

public class Result {
    public String code;
}
