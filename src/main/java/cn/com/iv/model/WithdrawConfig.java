package cn.com.iv.model;

/**
 * A withdraw amount offered for a channel type (Room table WithdrawConfig): money, the real money
 * paid out, and type (1 Alipay, 2 WeChat, 3 phone bill). Sorted by money, smallest first.
 */
public class WithdrawConfig implements Comparable<WithdrawConfig> {
    private Integer money;
    private Integer realMoney;
    private int type;
    private boolean isSelect;

    public WithdrawConfig(Integer money, Integer realMoney, int type) {
        this.money = money;
        this.realMoney = realMoney;
        this.type = type;
    }

    public Integer getMoney() {
        return money;
    }

    public Integer getRealMoney() {
        return realMoney;
    }

    public int getType() {
        return type;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int compareTo(WithdrawConfig o) {
        return Integer.compare(money, o.money);
    }
}
