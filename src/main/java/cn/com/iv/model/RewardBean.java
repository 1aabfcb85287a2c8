/*
 * Public-field holder for one user's reward entry, all as strings.
 */
package cn.com.iv.model;

public class RewardBean {
    public String uid;
    public String nickname;
    public String avatar;
    public String money;
}
