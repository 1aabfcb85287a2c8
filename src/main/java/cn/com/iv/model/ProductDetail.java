/*
 * ProductDetail is a plain data holder for one item's coupon and commission details, with a getter
 * and setter per field and no other logic. Every field is a String, including counts, times, the
 * commission rate and the amounts. Any arithmetic, comparison or date handling must parse the text
 * first and cope with null for a field that was never set.
 */
package cn.com.iv.model;

public class ProductDetail {
    private String category_id;
    private String coupon_click_url;
    /**
     * End and start times are kept as unparsed text.
     */
    private String coupon_end_time;
    private String coupon_info;
    /**
     * Remaining and total counts are strings, so comparing them as text puts "10" before "9";
     * parse them before comparing.
     */
    private String coupon_remain_count;
    private String coupon_start_time;
    private String coupon_total_count;
    private String coupon_type;
    private String item_id;
    /**
     * Kept as text, so any calculation with the rate needs parsing first.
     */
    private String max_commission_rate;
    private String money;//优惠后的金额
    private String xemoney;//收益

    public String getCategory_id() {
        return category_id;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_total_count() {
        return coupon_total_count;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getMax_commission_rate() {
        return max_commission_rate;
    }

    public String getMoney() {
        return money;
    }

    public String getXemoney() {
        return xemoney;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_remain_count(String coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_total_count(String coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setMax_commission_rate(String max_commission_rate) {
        this.max_commission_rate = max_commission_rate;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setXemoney(String xemoney) {
        this.xemoney = xemoney;
    }
}
