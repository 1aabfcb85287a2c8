/*
 * Product holds one item listing whose fields Gson fills from JSON through the @SerializedName
 * keys, so many fields take their value from a key with a different name. Price, coupon and reward
 * values are kept as raw strings. The plain getters for real_price, coupon_price and reward add
 * display text, while the getters ending in 2 return the stored value unchanged. The item can be
 * passed between Android components as a Parcelable, which needs the Parcel constructor to read
 * fields in the same order writeToParcel writes them. It can also be copied into a ViewHistory
 * record.
 */
package cn.com.iv.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable{
    /**
     * Gson reads this field from the JSON key "quan_id"; every annotated field here takes its
     * value from the annotation key, not from its own name.
     */
    @SerializedName(value = "quan_id")
    private String item_iid;
    @SerializedName(value = "itemid")
    private String goods_id;
    private String open_iid;
    @SerializedName(value = "itemsale")
    private String sale_volume;
    @SerializedName(value = "itemtitle")
    private String title;
    @SerializedName(value = "itempic")
    private String image;
    private String reserve_price;//原价
    @SerializedName(value = "itemendprice")
    private String real_price;//折后价
    @SerializedName(value = "itemprice")
    private String promotion_price;
    private String shop_coupon;//优惠券备注信息
    private String coupon_status;
    @SerializedName(value = "couponmoney")
    private String coupon_price;
    private String coupon_end_time;
    @SerializedName(value = "couponurl")
    private String coupon_url;
    @SerializedName(value = "itemdesc")
    private String commision;
    @SerializedName(value = "rate")
    private String reward;
    /**
     * A double, unlike the string prices; it is parcelled with writeDouble/readDouble and stays
     * 0.0 until set.
     */
    private double post_fee;
    private String tkrates;
    /**
     * Starts at 0 until set and is parcelled with writeInt/readInt.
     */
    private int show;
    /**
     * Read from the JSON key "shoptype"; isTmall compares this value against "B".
     */
    @SerializedName(value = "shoptype")
    private String detail_url;
    private String videoid;

    public boolean isTmall() {
        // Calling equals on the literal makes a null detail_url return false instead of throwing.
        return "B".equals(getDetail_url());
    }

    /**
     * Copies the raw values (getReal_price2, getCoupon_price2, getReward2, not the display text),
     * so convertViewHistoryToProduct gives back a product that shows as the original did.
     * show and videoid are not copied.
     */
    public ViewHistory convertProductToViewHistory() {
        ViewHistory viewHistory = new ViewHistory();
        viewHistory.setGoods_id(getGoods_id());
        viewHistory.setItem_iid(getItem_iid());
        viewHistory.setOpen_iid(getOpen_iid());
        viewHistory.setSale_volume(getSale_volume());
        viewHistory.setTitle(getTitle());
        viewHistory.setImage(getImage());
        viewHistory.setDetail_url(getDetail_url());
        viewHistory.setPost_fee(getPost_fee());

        viewHistory.setReserve_price(getReserve_price());
        viewHistory.setPromotion_price(getPromotion_price());
        viewHistory.setReal_price(getReal_price2());

        viewHistory.setShop_coupon(getShop_coupon());//优惠券备注信息
        viewHistory.setCoupon_status(getCoupon_status());
        viewHistory.setCoupon_price(getCoupon_price2());
        viewHistory.setCoupon_end_time(getCoupon_end_time());
        viewHistory.setCoupon_url(getCoupon_url());

        viewHistory.setCommision(getCommision());
        viewHistory.setReward(getReward2());

        viewHistory.setTkrates(getTkrates());

        return viewHistory;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getCommision() {
        return commision;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_price() {
        // Display form, for example a stored "5" gives "5元"; a null field gives "null元" because
        // string concatenation writes null as text, so numeric use goes through getCoupon_price2.
        return coupon_price + "元";
    }

    public String getCoupon_price2() {
        return coupon_price;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getImage() {
        return image;
    }

    public String getItem_iid() {
        return item_iid;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public String getReal_price() {
        // Display form, for example a stored "19.9" gives "券后 ￥19.9"; passing this back to
        // setReal_price would add the prefix twice, so round trips use getReal_price2.
        return "券后 ￥" + real_price;
    }

    public String getReal_price2() {
        return real_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getReward() {
        // Display form, for example a stored "2.5" gives "奖2.5元".
        return "奖" + reward + "元";
    }

    public String getReward2() {
        return reward;
    }

    public String getSale_volume() {
        return sale_volume;
    }

    public String getShop_coupon() {
        return shop_coupon;
    }

    public String getTitle() {
        return title;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItem_iid(String item_iid) {
        this.item_iid = item_iid;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSale_volume(String sale_volume) {
        this.sale_volume = sale_volume;
    }

    public void setShop_coupon(String shop_coupon) {
        this.shop_coupon = shop_coupon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOpen_iid() {
        return open_iid;
    }

    public void setOpen_iid(String open_iid) {
        this.open_iid = open_iid;
    }

    public double getPost_fee() {
        return post_fee;
    }

    public void setPost_fee(double post_fee) {
        this.post_fee = post_fee;
    }

    public String getTkrates() {
        return tkrates;
    }

    public void setTkrates(String tkrates) {
        this.tkrates = tkrates;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public boolean isShowPlay(){
        // True only when videoid is neither null, empty nor "0": null or "" gives false, "0" gives
        // false, "123" gives true.
        return !TextUtils.isEmpty(getVideoid()) && !"0".equals(getVideoid());
    }

    /**
     * Required by Parcelable so Android can rebuild a Product from a Parcel; createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Leaves every field at null, 0 or 0.0 until Gson or a caller fills it.
     */
    public Product() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, using readDouble for post_fee and readInt
     * for show; changing one method without the other shifts every later field.
     */
    protected Product(Parcel in) {
        goods_id = in.readString();
        item_iid = in.readString();
        open_iid = in.readString();
        sale_volume = in.readString();
        title = in.readString();
        image = in.readString();
        post_fee = in.readDouble();

        reserve_price = in.readString();
        promotion_price = in.readString();
        real_price = in.readString();

        shop_coupon = in.readString();
        coupon_status = in.readString();
        coupon_price = in.readString();
        coupon_end_time = in.readString();
        coupon_url = in.readString();

        commision = in.readString();
        reward = in.readString();

        tkrates = in.readString();

        show = in.readInt();

        detail_url = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract for Product(Parcel): goods_id first, detail_url last.
        dest.writeString(goods_id);
        dest.writeString(item_iid);
        dest.writeString(open_iid);
        dest.writeString(sale_volume);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeDouble(post_fee);

        dest.writeString(reserve_price);
        dest.writeString(promotion_price);
        dest.writeString(real_price);

        dest.writeString(shop_coupon);
        dest.writeString(coupon_status);
        dest.writeString(coupon_price);
        dest.writeString(coupon_end_time);
        dest.writeString(coupon_url);

        dest.writeString(commision);
        dest.writeString(reward);

        dest.writeString(tkrates);

        dest.writeInt(show);

        dest.writeString(detail_url);
    }
}
