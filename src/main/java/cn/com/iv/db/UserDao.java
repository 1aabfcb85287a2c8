package cn.com.iv.db;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import cn.com.iv.model.User;

import java.util.List;

public interface UserDao {
    /**
     * Emits the whole User table and emits again when that table changes.
     */
    Flowable<List<User>> loadUsers();

    /**
     * Emits the stored user once, or completes empty when nobody is signed in.
     */
    Maybe<User> getUser();

    /**
     * Emits the stored user and emits again after every write to the User table.
     */
    Flowable<User> observeUser();

    /**
     * Returns the stored user's id, or null; it runs the query synchronously.
     */
    String getUserId();

    /**
     * Stores the user, replacing the row with the same userid.
     */
    void insertUser(User user);

    /**
     * Deletes the stored user and returns the number of rows deleted.
     */
    int deleteUser();

    void updateNickname(String nickname);

    void updateAvatar(String avatar);

    void updatePhone(String mobile);

    void updateZfbuid(String zfbuid);

    void updateTbopenid(String tbopenid);

    /**
     * Sets notice_point, the unread-message mark.
     */
    void updateMessageState(String noticePoint);
}
