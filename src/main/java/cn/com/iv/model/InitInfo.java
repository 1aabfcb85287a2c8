/*
 * Holds device_id and regist_time as plain strings; both stay null until set, and nothing here
 * parses or checks them.
 */
package cn.com.iv.model;

public class InitInfo {
    private String device_id;
    private String regist_time;

    public String getDevice_id() {
        return device_id;
    }

    public String getRegist_time() {
        return regist_time;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
    }
}
