/*
 * Groups display text sent by the server: search words, share title and description, and top and
 * body messages for login and for each withdraw route. Every field is an independent string with a
 * plain getter and setter. Each one is null until assigned, and nothing here supplies default
 * text, so callers must handle a missing message.
 */
package cn.com.iv.model;

public class CopyConfig {

    /**
     * search_word and hot_search_keyword are each a single string; nothing here splits them into
     * several terms.
     */
    private String search_word;

    private String hot_search_keyword;

    private String share_apprentice_title;

    private String share_apprentice_desc;

    /**
     * withdraw_top_msg stands beside three per-route pairs, each with a _top_msg and a _msg field.
     * All are separate, so setting one leaves the others null.
     */
    private String withdraw_top_msg;

    private String login_top_msg;

    private String wechat_withdraw_top_msg;

    private String wechat_withdraw_msg;

    private String alipay_withdraw_top_msg;

    private String alipay_withdraw_msg;

    private String phonebill_withdraw_top_msg;

    private String phonebill_withdraw_msg;

    /**
     * freeze_capital_title has no paired body message here, only this title.
     */
    private String freeze_capital_title;

    /**
     * Getters and setters are kept in alphabetical order, not field order, so new members go in by
     * name to keep that layout.
     */
    public String getAlipay_withdraw_msg() {
        return alipay_withdraw_msg;
    }

    public String getAlipay_withdraw_top_msg() {
        return alipay_withdraw_top_msg;
    }

    public String getFreeze_capital_title() {
        return freeze_capital_title;
    }

    public String getHot_search_keyword() {
        return hot_search_keyword;
    }

    public String getLogin_top_msg() {
        return login_top_msg;
    }

    public String getPhonebill_withdraw_msg() {
        return phonebill_withdraw_msg;
    }

    public String getPhonebill_withdraw_top_msg() {
        return phonebill_withdraw_top_msg;
    }

    public String getSearch_word() {
        return search_word;
    }

    public String getShare_apprentice_desc() {
        return share_apprentice_desc;
    }

    public String getShare_apprentice_title() {
        return share_apprentice_title;
    }

    public String getWechat_withdraw_msg() {
        return wechat_withdraw_msg;
    }

    public String getWechat_withdraw_top_msg() {
        return wechat_withdraw_top_msg;
    }

    public String getWithdraw_top_msg() {
        return withdraw_top_msg;
    }

    public void setAlipay_withdraw_msg(String alipay_withdraw_msg) {
        this.alipay_withdraw_msg = alipay_withdraw_msg;
    }

    public void setAlipay_withdraw_top_msg(String alipay_withdraw_top_msg) {
        this.alipay_withdraw_top_msg = alipay_withdraw_top_msg;
    }

    public void setFreeze_capital_title(String freeze_capital_title) {
        this.freeze_capital_title = freeze_capital_title;
    }

    public void setHot_search_keyword(String hot_search_keyword) {
        this.hot_search_keyword = hot_search_keyword;
    }

    public void setLogin_top_msg(String login_top_msg) {
        this.login_top_msg = login_top_msg;
    }

    public void setPhonebill_withdraw_msg(String phonebill_withdraw_msg) {
        this.phonebill_withdraw_msg = phonebill_withdraw_msg;
    }

    public void setPhonebill_withdraw_top_msg(String phonebill_withdraw_top_msg) {
        this.phonebill_withdraw_top_msg = phonebill_withdraw_top_msg;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }

    public void setShare_apprentice_desc(String share_apprentice_desc) {
        this.share_apprentice_desc = share_apprentice_desc;
    }

    public void setShare_apprentice_title(String share_apprentice_title) {
        this.share_apprentice_title = share_apprentice_title;
    }

    public void setWechat_withdraw_msg(String wechat_withdraw_msg) {
        this.wechat_withdraw_msg = wechat_withdraw_msg;
    }

    public void setWechat_withdraw_top_msg(String wechat_withdraw_top_msg) {
        this.wechat_withdraw_top_msg = wechat_withdraw_top_msg;
    }

    public void setWithdraw_top_msg(String withdraw_top_msg) {
        this.withdraw_top_msg = withdraw_top_msg;
    }
}
