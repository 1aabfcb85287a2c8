/*
 * RedPacket is a plain holder for a message, a score and three amounts, all kept as strings, with
 * getters and setters and no logic.
 */
package cn.com.iv.model;

public class RedPacket {
    private String message;
    private String money;//完成任务则对应收到金额
    private String red_money;//随机到的金额
    /**
     * Text like the amounts, so numeric use needs parsing and a null check.
     */
    private String score;
    private String total_money;//总金额

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public String getRed_money() {
        return red_money;
    }

    public String getScore() {
        return score;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRed_money(String red_money) {
        this.red_money = red_money;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
