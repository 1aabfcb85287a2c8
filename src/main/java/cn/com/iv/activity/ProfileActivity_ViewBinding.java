/*
 * Connects ProfileActivity to its layout. After the superclass binds the toolbar, it looks up each
 * view by id, failing if one is missing or has the wrong type. It stores eight views in the
 * activity's fields and wires eight click listeners: one on the avatar and seven on views kept
 * only as click targets, each calling one activity method. unbind reverses this: it detaches every
 * listener, nulls every field and reference, then lets the superclass clear the toolbar; a second
 * unbind throws because target is already null.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private ProfileActivity target;

    /**
     * Views kept only as click targets; they are held here so unbind can remove their listeners,
     * since the activity has no fields for them.
     */
    private View rateAppView;
    private View checkUpdateView;
    private View taobaoOauthView;
    private View messageView;
    private View logoutView;
    private View changeNicknameView;
    private View bindZfbView;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target, View view) {
        // The superclass binds the toolbar first, so it is in place before any profile view is
        // looked up.
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted name appears in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls the activity's handler, so a tap on the avatar opens the gallery picker.
                target.pickAvatar();
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvOauthState = Utils.findRequiredViewAsType(view, R.id.tv_oauth_state, "field 'tvOauthState'", TextView.class);
        target.tvBindState = Utils.findRequiredViewAsType(view, R.id.tv_zfb_bind_state, "field 'tvBindState'", TextView.class);
        target.tvOauth = Utils.findRequiredViewAsType(view, R.id.tv_oauth, "field 'tvOauth'", TextView.class);
        target.mVersionTextView = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mVersionTextView'", TextView.class);
        target.mPhoneTextView = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'mPhoneTextView'", TextView.class);
        target.mZfbTextView = Utils.findRequiredViewAsType(view, R.id.tv_zfbuid, "field 'mZfbTextView'", TextView.class);

        // findRequiredView carries a method description, which names the handler in the error when
        // the id is absent.
        rateAppView = Utils.findRequiredView(view, R.id.rl_rate_app, "method 'rateApp'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap runs the handler once.
        rateAppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rateApp();
            }
        });

        checkUpdateView = Utils.findRequiredView(view, R.id.rl_check_update, "method 'checkUpdate'");
        checkUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.checkUpdate();
            }
        });

        taobaoOauthView = Utils.findRequiredView(view, R.id.rl_taobao_oauth, "method 'taobaoOauth'");
        taobaoOauthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The activity's own taobaoBound check decides whether this click does anything.
                target.taobaoOauth();
            }
        });

        messageView = Utils.findRequiredView(view, R.id.rl_message, "method 'message'");
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.message();
            }
        });

        logoutView = Utils.findRequiredView(view, R.id.btn_logout, "method 'logout'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Logout deletes the stored user and finishes the activity with RESULT_OK.
                target.logout();
            }
        });

        changeNicknameView = Utils.findRequiredView(view, R.id.rl_nickname, "method 'changeNickname'");
        changeNicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeNickname();
            }
        });

        bindZfbView = Utils.findRequiredView(view, R.id.rl_bind_zfb, "method 'bindZfb'");
        bindZfbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.bindZfb();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // The saved target is the marker: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the references are nulled, because each removal call needs
        // the view.
        target.ivAvatar.setOnClickListener(null);
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvOauthState = null;
        target.tvBindState = null;
        target.tvOauth = null;
        target.mVersionTextView = null;
        target.mPhoneTextView = null;
        target.mZfbTextView = null;

        rateAppView.setOnClickListener(null);
        rateAppView = null;

        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;

        taobaoOauthView.setOnClickListener(null);
        taobaoOauthView = null;

        messageView.setOnClickListener(null);
        messageView = null;

        logoutView.setOnClickListener(null);
        logoutView = null;

        changeNicknameView.setOnClickListener(null);
        changeNicknameView = null;

        bindZfbView.setOnClickListener(null);
        bindZfbView = null;

        // Clears the toolbar bindings last, after every profile field is null.
        super.unbind();
    }
}
