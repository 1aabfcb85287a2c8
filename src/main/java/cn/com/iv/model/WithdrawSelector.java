package cn.com.iv.model;

/**
 * A withdraw channel row: its name, icon resource, description text and type (1 Alipay,
 * 2 WeChat, 3 phone bill).
 */
public class WithdrawSelector {
    private String name;
    private int iconRes;
    private String description;
    private int type;

    public WithdrawSelector(String name, int iconRes, String description, int type) {
        this.name = name;
        this.iconRes = iconRes;
        this.description = description;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
