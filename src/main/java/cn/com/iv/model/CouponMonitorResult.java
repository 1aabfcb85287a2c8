/*
 * Models a coupon lookup reply in three nested levels: an envelope with api, v and ret, a DataBean
 * with the coupon terms and shop, and an ItemBean with the product. Readers go through getData()
 * and then getItem(), and either step returns null when that object was never filled, so both
 * levels need a check. Primitive fields such as amount, startFee and retStatus read 0 when unset,
 * and that cannot be told apart from a real zero.
 */
package cn.com.iv.model;

import java.util.List;

public class CouponMonitorResult {

    private String api;
    private String v;
    private DataBean data;
    /**
     * ret is a list of strings rather than one status value; a null or empty list carries no
     * status at all.
     */
    private List<String> ret;

    public String getApi() {
        return api;
    }

    public DataBean getData() {
        return data;
    }

    public List<String> getRet() {
        return ret;
    }

    public String getV() {
        return v;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * DataBean and ItemBean are static nested classes, so they can be built without an enclosing
     * instance.
     */
    public static class DataBean {

        /**
         * amount and startFee are ints, so they hold whole numbers only and cannot carry a
         * fractional value.
         */
        private int amount;
        private String couponKey;
        /**
         * Both effective times are kept as text, so comparing them with the current time needs the
         * caller to parse them.
         */
        private String effectiveEndTime;
        private String effectiveStartTime;
        private ItemBean item;
        private String pid;
        private String privateCouponUrl;
        /**
         * retStatus is an int code; 0 is also what it reads when never set.
         */
        private int retStatus;
        private String shopLogo;
        private String shopName;
        private int startFee;

        /**
         * couponFlowLimit reads false when unset, the same as an explicit false.
         */
        private boolean couponFlowLimit;

        public int getAmount() {
            return amount;
        }

        public String getCouponKey() {
            return couponKey;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public ItemBean getItem() {
            return item;
        }

        public String getPid() {
            return pid;
        }

        public String getPrivateCouponUrl() {
            return privateCouponUrl;
        }

        public int getRetStatus() {
            return retStatus;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public int getStartFee() {
            return startFee;
        }

        public boolean isCouponFlowLimit() {
            return couponFlowLimit;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCouponFlowLimit(boolean couponFlowLimit) {
            this.couponFlowLimit = couponFlowLimit;
        }

        public void setCouponKey(String couponKey) {
            this.couponKey = couponKey;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrivateCouponUrl(String privateCouponUrl) {
            this.privateCouponUrl = privateCouponUrl;
        }

        public void setRetStatus(int retStatus) {
            this.retStatus = retStatus;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setStartFee(int startFee) {
            this.startFee = startFee;
        }

        public static class ItemBean {

            private int biz30Day;
            private String clickUrl;
            /**
             * commission is typed Object, so its runtime type depends on how it was filled, and
             * callers must check it with instanceof before casting.
             */
            private Object commission;
            /**
             * discountPrice and reservePrice are doubles, so a price such as 0.1 is stored
             * approximately, and exact comparisons or sums can drift.
             */
            private double discountPrice;
            /**
             * itemId is a long, so it holds ids above the int limit of 2147483647.
             */
            private long itemId;
            private String picUrl;
            /**
             * postFree and tmall are strings rather than booleans, so their flag value is compared
             * as text.
             */
            private String postFree;
            private double reservePrice;
            private String shareUrl;
            private String title;
            private String tmall;

            public int getBiz30Day() {
                return biz30Day;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public Object getCommission() {
                return commission;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public long getItemId() {
                return itemId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getPostFree() {
                return postFree;
            }

            public double getReservePrice() {
                return reservePrice;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getTmall() {
                return tmall;
            }
            public void setBiz30Day(int biz30Day) {
                this.biz30Day = biz30Day;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }

            public void setCommission(Object commission) {
                this.commission = commission;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setItemId(long itemId) {
                this.itemId = itemId;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setPostFree(String postFree) {
                this.postFree = postFree;
            }

            public void setReservePrice(double reservePrice) {
                this.reservePrice = reservePrice;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTmall(String tmall) {
                this.tmall = tmall;
            }
        }
    }
}
