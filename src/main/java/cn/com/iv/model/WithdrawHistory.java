package cn.com.iv.model;

/**
 * A row of the withdraw history: time, source, amount and status (0 in review, 1 paid, 2 failed).
 */
public class WithdrawHistory {
    private String time;
    private String source;
    private String money;
    private int status;

    public String getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }
}
