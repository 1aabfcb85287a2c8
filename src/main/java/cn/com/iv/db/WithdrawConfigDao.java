package cn.com.iv.db;

import io.reactivex.Flowable;

import cn.com.iv.model.WithdrawConfig;

import java.util.List;

public interface WithdrawConfigDao {
    /**
     * Replaces every stored withdraw amount with the given ones, in one transaction.
     */
    void insertWithdrawConfigs(List<WithdrawConfig> configs);

    /**
     * Emits the amounts of one channel type and emits again when the table changes.
     */
    Flowable<List<WithdrawConfig>> getWithdrawConfigs(int type);
}
