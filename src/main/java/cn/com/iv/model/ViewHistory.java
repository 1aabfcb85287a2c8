/*
 * Holds a flat copy of one product's listing fields (ids, title, image, link, prices, coupon data
 * and commission values) so a viewed product can be stored and later shown again as a Product.
 * Every field has a getter and a setter. convertViewHistoryToProduct copies all nineteen fields
 * into a fresh Product, in the order they are declared.
 */
package cn.com.iv.model;

/**
 * A product the user opened (Room table ViewHistory), copied from Product by
 * convertProductToViewHistory and turned back into one by convertViewHistoryToProduct.
 */
public class ViewHistory {
    /**
     * The three ids are plain strings with no check or default here, so any id that was never set
     * reads null.
     */
    private String goods_id;
    private String item_iid;
    private String open_iid;
    private String sale_volume;
    private String title;
    private String image;
    private String detail_url;
    /**
     * post_fee is the only numeric field. As a primitive double it reads 0.0 when never set, while
     * every other field is a String and reads null.
     */
    private double post_fee;
    /**
     * Prices, coupon amounts and rates are held as text exactly as given, so this class does no
     * parsing or rounding.
     */
    private String reserve_price;
    private String promotion_price;
    private String real_price;
    private String shop_coupon;
    private String coupon_status;
    private String coupon_price;
    private String coupon_end_time;
    private String coupon_url;
    private String commision;
    private String reward;
    /**
     * A field added to this class must also be copied in convertViewHistoryToProduct, or its value
     * is dropped when the row becomes a Product again.
     */
    private String tkrates;

    /**
     * Builds a new Product on every call and sets each field through its setter, so later changes
     * to the returned Product never alter this object. Product fields with no counterpart here
     * keep whatever new Product() gives them.
     */
    public Product convertViewHistoryToProduct() {
        Product product = new Product();
        product.setGoods_id(goods_id);
        product.setItem_iid(item_iid);
        product.setOpen_iid(open_iid);
        product.setSale_volume(sale_volume);
        product.setTitle(title);
        product.setImage(image);
        product.setDetail_url(detail_url);
        // Passed as a double, so an unset post fee arrives in the Product as 0.0 rather than null.
        product.setPost_fee(post_fee);
        product.setReserve_price(reserve_price);
        product.setPromotion_price(promotion_price);
        product.setReal_price(real_price);
        product.setShop_coupon(shop_coupon);
        product.setCoupon_status(coupon_status);
        product.setCoupon_price(coupon_price);
        product.setCoupon_end_time(coupon_end_time);
        product.setCoupon_url(coupon_url);
        product.setCommision(commision);
        product.setReward(reward);
        product.setTkrates(tkrates);
        return product;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getItem_iid() {
        return item_iid;
    }

    public void setItem_iid(String item_iid) {
        this.item_iid = item_iid;
    }

    public String getOpen_iid() {
        return open_iid;
    }

    public void setOpen_iid(String open_iid) {
        this.open_iid = open_iid;
    }

    public String getSale_volume() {
        return sale_volume;
    }

    public void setSale_volume(String sale_volume) {
        this.sale_volume = sale_volume;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public double getPost_fee() {
        return post_fee;
    }

    /**
     * Takes a primitive, so it can never store null; passing a null Double here throws
     * NullPointerException when it is unboxed at the call.
     */
    public void setPost_fee(double post_fee) {
        this.post_fee = post_fee;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getShop_coupon() {
        return shop_coupon;
    }

    public void setShop_coupon(String shop_coupon) {
        this.shop_coupon = shop_coupon;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    /**
     * The commision spelling is used consistently in this class and in the Product setter it is
     * copied to, so a rename must change both places.
     */
    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTkrates() {
        return tkrates;
    }

    /**
     * Last of the setters. Like the others, it stores its argument unchanged, with no trimming or
     * validation.
     */
    public void setTkrates(String tkrates) {
        this.tkrates = tkrates;
    }
}
