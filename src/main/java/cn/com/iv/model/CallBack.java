/*
 * Plain data holder for an account reply: money amounts and flags kept as strings, plus a nested
 * InfoBean with contact fields. It has no logic. Callers read the getters only after the fields
 * are filled, and every string is null until then.
 */
package cn.com.iv.model;

public class CallBack {

    /**
     * info is null until set, so a chain such as getInfo().getMobile() needs a null check first.
     */
    private InfoBean info;
    private String score;
    /**
     * The money fields are strings, so any arithmetic needs the caller to parse them, and parsing
     * fails on null or non-numeric text.
     */
    private String money;
    private String all_money;
    private String freeze_money;
    /**
     * is_relation is a string, not a boolean, so callers compare its text to test it.
     */
    private String is_relation;
    private String userid;

    public String getAll_money() {
        return all_money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public String getMoney() {
        return money;
    }

    public String getScore() {
        return score;
    }

    public String getUserid() {
        return userid;
    }



    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setIs_relation(String is_relation) {
        this.is_relation = is_relation;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Static nested class, so it can be created or filled without an enclosing CallBack instance.
     */
    public static class InfoBean {

        private String mobile;
        private String username;
        private String account;

        public String getAccount() {
            return account;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
