package cn.com.iv.db;

import a.a.e_2;

import android.arch.b.a.f;
import android.arch.b.b.b_2;
import android.arch.b.b.e;
import android.arch.b.b.h;
import android.arch.b.b.i;
import android.arch.b.b.j;
import android.database.Cursor;

import cn.com.iv.model.Config;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ConfigDaoImpl implements ConfigDao
{
    private final e database;
    private final b_2<Config> insertionAdapter;
    private final j deleteAllStatement;
    public ConfigDaoImpl(e database) {
        this.database = database;
        this.insertionAdapter = new b_2<Config>(database) {
            @Override
            public String a() {
                // Thirteen columns, bound 1 to 13 in this order; a change in one place must also
                // be made in the other. OR IGNORE leaves an existing row in place when the key
                // clashes.
                return "INSERT OR IGNORE INTO `Config`(`taobaoke_pid`,`server_url`,`share_url`,`logo`,`wechat_cash_open`,`alipay_cash_open`," +
                        "`phonebill_cash_open`,`share_type`,`is_use_safe_check`,`is_goods_share`,`find_coupon_show`,`coupon_information_callback`,`is_prompt_bind_phone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, Config value) {
                // String fields are bound as NULL when they are missing.
                if (value.getTaobaoke_pid() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getTaobaoke_pid());
                }
                if (value.getServer_url() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getServer_url());
                }
                if (value.getShare_url() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getShare_url());
                }
                if (value.getLogo() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getLogo());
                }
                // Integer flags are bound straight from their getters, with no null check.
                stmt.a(5, value.getWechat_cash_open());
                stmt.a(6, value.getAlipay_cash_open());
                stmt.a(7, value.getPhonebill_cash_open());
                stmt.a(8, value.getShare_type());
                stmt.a(9, value.getIs_use_safe_check());
                stmt.a(10, value.getIs_goods_share());
                stmt.a(11, value.getFind_coupon_show());
                stmt.a(12, value.getCoupon_information_callback());
                stmt.a(13, value.getIs_prompt_bind_phone());
            }
        };
        // Prepared once and reused to clear the config table.
        this.deleteAllStatement = new j(database) {
            @Override
            public String a() {
                return "DELETE  FROM CONFIG";
            }
        };
    }



    @Override
    public Integer getPromptBindPhone() {
        // Reads only the first row; the table is expected to hold one config.
        final h _statement = h.a("SELECT is_prompt_bind_phone FROM CONFIG LIMIT 1", 0);
        final Cursor _cursor = database.a(_statement);
        try {
            final Integer _result;
            // No row gives null, not 0, so callers can tell "unset" from a value of zero.
            if (_cursor.moveToFirst()) {
                // A stored NULL stays null instead of being read as 0 by getInt.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Statement released here since this query runs once, unlike the observable ones.
            _statement.b();
        }

    }

    @Override
    public e_2<Config> loadConfig() {
        final h _statement = h.a("SELECT * FROM CONFIG LIMIT 1", 0);
        // The table name is given in upper case, matching the query text.
        return i.a(database, new String[] {"CONFIG"}, new Callable<Config>() {
            @Override
            protected void finalize() {
                // Released only on finalization, because each re-emission runs the same statement
                // again.
                _statement.b();
            }

            @Override
            public Config call() throws Exception {
                final Cursor _cursor = database.a(_statement);
                try {
                    // getColumnIndexOrThrow fails fast if the schema is missing a column, for
                    // example before migration 1 to 2.
                    final int _cursorIndexOfTaobaokePid = _cursor.getColumnIndexOrThrow("taobaoke_pid");
                    final int _cursorIndexOfServerUrl = _cursor.getColumnIndexOrThrow("server_url");
                    final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
                    final int _cursorIndexOfWechatCashOpen = _cursor.getColumnIndexOrThrow("wechat_cash_open");
                    final int _cursorIndexOfAlipayCashOpen = _cursor.getColumnIndexOrThrow("alipay_cash_open");
                    final int _cursorIndexOfPhonebillCashOpen = _cursor.getColumnIndexOrThrow("phonebill_cash_open");
                    final int _cursorIndexOfShareType = _cursor.getColumnIndexOrThrow("share_type");
                    final int _cursorIndexOfIsUseSafeCheck = _cursor.getColumnIndexOrThrow("is_use_safe_check");
                    final int _cursorIndexOfIsGoodsShare = _cursor.getColumnIndexOrThrow("is_goods_share");
                    final int _cursorIndexOfFindCouponShow = _cursor.getColumnIndexOrThrow("find_coupon_show");
                    final int _cursorIndexOfCouponInformationCallback = _cursor.getColumnIndexOrThrow("coupon_information_callback");
                    final int _cursorIndexOfIsPromptBindPhone = _cursor.getColumnIndexOrThrow("is_prompt_bind_phone");
                    final Config _result;
                    // Only the first row is mapped; an empty table returns null.
                    if(_cursor.moveToFirst()) {
                        _result = new Config();
                        _result.setTaobaoke_pid(_cursor.getString(_cursorIndexOfTaobaokePid));
                        _result.setServer_url(_cursor.getString(_cursorIndexOfServerUrl));
                        _result.setShare_url(_cursor.getString(_cursorIndexOfShareUrl));
                        _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
                        // NULL integer columns come back as 0 here, unlike getPromptBindPhone.
                        _result.setWechat_cash_open(_cursor.getInt(_cursorIndexOfWechatCashOpen));
                        _result.setAlipay_cash_open(_cursor.getInt(_cursorIndexOfAlipayCashOpen));
                        _result.setPhonebill_cash_open(_cursor.getInt(_cursorIndexOfPhonebillCashOpen));
                        _result.setShare_type(_cursor.getInt(_cursorIndexOfShareType));
                        _result.setIs_use_safe_check(_cursor.getInt(_cursorIndexOfIsUseSafeCheck));
                        _result.setIs_goods_share(_cursor.getInt(_cursorIndexOfIsGoodsShare));
                        _result.setFind_coupon_show(_cursor.getInt(_cursorIndexOfFindCouponShow));
                        _result.setCoupon_information_callback(_cursor.getInt(_cursorIndexOfCouponInformationCallback));
                        _result.setIs_prompt_bind_phone(_cursor.getInt(_cursorIndexOfIsPromptBindPhone));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
