/*
 * Shows the phone number that was just bound, taken from the "phone" extra of the launching
 * intent, in the screen's text view.
 */
package cn.com.iv.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.iv.R;

public class BindPhoneSuccessActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_phone) TextView tvPhone;
    private String phone;

    @Override public int getLayout() {
        return R.layout.activity_bind_phone_success;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once on create; nothing else in this class changes it.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
    }

    @Override public void setupToolBar() {
        setTitle("绑定手机号");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
