/*
 * Generic envelope for server replies. The JSON data element is decoded into items of type T,
 * chosen by the caller, and the other fields carry status and account values beside it. Nothing
 * here checks success or error_code; the caller reads them before trusting items.
 */
package cn.com.iv.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponseModel<T> {
    /**
     * items comes from the JSON key data, so a reply without data leaves it null.
     */
    @SerializedName("data")
    private T items;
    /**
     * error_code is a boxed Integer, so it stays null when the reply omits it, while success falls
     * back to false.
     */
    private Integer error_code;
    private String lj;
    private String uid;
    private String message;
    private String zfbuid;
    private boolean success;

    public Integer getError_code() {
        return error_code;
    }

    public T getItems() {
        return items;
    }

    public String getLj() {
        return lj;
    }

    public String getMessage() {
        return message;
    }

    public String getUid() {
        return uid;
    }

    public String getZfbuid() {
        return zfbuid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    public void setItems(T items) {
        this.items = items;
    }

    public void setLj(String lj) {
        this.lj = lj;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setZfbuid(String zfbuid) {
        this.zfbuid = zfbuid;
    }
}
