// Stand-in for the Alibaba auth session: the fields ProfileActivity reads.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
}
