/*
 * Lets the user edit nickname and phone together (type 1) or set a new password, both confirmed by
 * an SMS code. initData reads the type and loads the stored user, replacing a missing one with an
 * empty UserBean. initViews then shows only the fields of that type. Sending a code locks the send
 * button and starts a 59-step countdown while the code request runs. save checks the inputs and
 * posts everything through HttpClient.updateUser with SettingSaveCallback.
 */
package com.briroza.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.net.CallbackAdapter;
import com.briroza.ny.core.util.CommonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Changes the user's nickname and phone (type 1) or password (other types) after an SMS code.
 * Back returns 900 with state = saved.
 */
public class SettingChangeActivity extends BaseActivity {

    @BindView(R.id.change_nickname)
    EditText nicknameEdit;
    @BindView(R.id.change_mobile)
    EditText mobileEdit;
    @BindView(R.id.change_psw)
    EditText pswEdit;
    @BindView(R.id.change_sms)
    EditText smsEdit;
    @BindView(R.id.change_sms_send)
    TextView smsSend;

    /**
     * onBackPressed returns it as the state extra; this class only reads it.
     */
    boolean saved;
    int type;
    /**
     * Refilled from the inputs at each save, so they hold what went out with the last update
     * request.
     */
    String nickname, mobile;
    SettingApi settingApi;

    private UserBean user;

    /** Keeps the changed nickname and phone in the stored user. */
    static class SettingApi {
        final UserManager userManager = new UserManager();

        void save(String nickname, String mobile, CallbackAdapter<UserBean> callback) {
            UserBean user = userManager.getUser();
            // With no stored user there is nothing to change, and the callback is never called.
            if (user == null) return;
            user.setNickname(nickname);
            user.setPhone(mobile);
            userManager.saveUser(user, callback);
        }
    }

    @OnClick({R.id.change_back, R.id.change_sms_send, R.id.change_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_back:
                onBackPressed();
                break;
            case R.id.change_sms_send:
                // Type 1 sends the code to the phone being typed in, while the password form uses
                // the stored phone. With the empty UserBean from initData that phone can be empty,
                // and the check below stops.
                String phone = type == 1 ? mobileEdit.getText().toString() : user.getPhone();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast("手机号不能为空");
                    return;
                }
                // Locked at once so a quick second tap cannot start another countdown and request.
                // updateSmsButton is the method that can unlock it.
                smsSend.setClickable(false);
                // Bound to DESTROY, so the countdown ends with the activity and its callback does
                // not touch views that are gone.
                CommonUtils.countdown(59, new SmsCountdownCallback(this))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe();
                HttpClient.sendSmsCode(phone, getString(R.string.my_app_name), new SmsReceiveCallback(this));
                break;
            case R.id.change_save:
                save();
                break;
        }
    }

    private void save() {
        String code = smsEdit.getText().toString();
        nickname = nicknameEdit.getText().toString();
        mobile = mobileEdit.getText().toString();
        String psw = pswEdit.getText().toString();
        // A code is required for both types. Nickname and phone are not checked for empty here.
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToast("请填写验证码");
            return;
        }
        // Applies to the password form only: 6 to 16 characters with at least one digit and one
        // letter. abc123 passes, while abcdef (no digit) and a1 (too short) fail.
        if (type != 1 && !CommonUtils.matches("(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$", psw)) {
            CommonUtils.showToast("密码为6-16位字母和数字");
            return;
        }
        // Type 1 sends an empty password. The password form still sends nickname and phone, which
        // hold the stored values filled in by initViews even though hidden, plus the password
        // passed through RegisterActivity.reverseEncode.
        HttpClient.updateUser(user.getPid(), user.getUtoken(), nickname, mobile,
                type == 1 ? "" : RegisterActivity.reverseEncode(psw), code, new SettingSaveCallback(this));
    }

    /**
     * Label, clickability and colour change together, darkgray when enabled and grey when not, so
     * the three never disagree.
     */
    final void updateSmsButton(boolean enabled, String content) {
        smsSend.setText(content);
        smsSend.setClickable(enabled);
        smsSend.setTextColor(getResources().getColor(enabled ? R.color.darkgray : R.color.grey));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change;
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 1, so a missing extra opens the nickname and phone form.
        type = getIntent().getIntExtra("type", 1);
        settingApi = new SettingApi();
        user = settingApi.userManager.getUser();
        // A new empty UserBean replaces a missing user so the getters in initViews, onClick and
        // save never meet null.
        if (user == null) user = new UserBean();
    }

    @Override
    protected void initViews() {
        super.initViews();
        int infoVisibility = type == 1 ? View.VISIBLE : View.GONE;
        nicknameEdit.setVisibility(infoVisibility);
        mobileEdit.setVisibility(infoVisibility);
        pswEdit.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        nicknameEdit.setText(user.getNickname());
        mobileEdit.setText(user.getPhone());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Same 900 code as SettingActivity uses; the state extra carries the saved flag.
        intent.putExtra("state", saved);
        setResult(900, intent);
        finish();
    }
}
