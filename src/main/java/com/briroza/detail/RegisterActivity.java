/*
 * Runs the phone-number registration screen. The phone field's watcher makes the send-code button
 * clickable only at exactly 11 characters; pressing it starts a 59-step countdown and requests an
 * SMS code. Separate watchers feed smsCodeValid and passwordValid, and both must be true for the
 * register button to be enabled. Pressing register checks the three fields, then submitRegister
 * encodes the password and hands the request to RegisterSubmitCallback. requestRegister and
 * registerUser send the registration and save a user, each reporting to its own callback class.
 * onBackPressed returns the registered flag and user to the caller.
 */
package com.briroza.detail;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.dialog.LoadingDialog;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.NetworkUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    //header title begin
    @BindView(R.id.reg_back)
    ImageView mBack;
    //header title end

    @BindView(R.id.reg_phone)
    EditText phone;
    @BindView(R.id.reg_phone_clear)
    ImageView phoneClear;
    @BindView(R.id.reg_psw)
    EditText psw;
    @BindView(R.id.reg_psw_clear)
    ImageView pswClear;
    @BindView(R.id.reg_smscode)
    EditText smscode;
    @BindView(R.id.reg_smscode_get)
    TextView sendSmsBtn;

    boolean smsCounting;
    boolean smsSending;

    @BindView(R.id.reg_btn)
    Button reg;
    @BindView(R.id.reg_arguments)
    TextView argument;

    /**
     * Set by onTextChanged: true only when the phone field holds exactly 11 characters.
     */
    private boolean phoneValid;
    /**
     * updateRegisterButton enables the register button only when this flag and passwordValid are
     * both true.
     */
    boolean smsCodeValid;
    boolean passwordValid;

    private LoadingDialog loadingDialog;

    private UserManager userService;

    /**
     * Both watchers are built with this activity and attached to the code and password fields in
     * initLayout.
     */
    private TextWatcher smsCodeWatcher = new RegisterLengthWatcher(this);

    private TextWatcher passwordWatcher = new RegisterPasswordPatternWatcher(this);

    /**
     * Sent back to the caller as the "state" extra. Only when it is true is user also serialized
     * to JSON under "bean".
     */
    boolean registered = false;
    UserBean user;

    /**
     * Only these five ids are routed here; the other buttons use onClick(View).
     */
    @OnClick({R.id.reg_back, R.id.reg_phone_clear, R.id.reg_psw_clear, R.id.reg_arguments, R.id.reg_login})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_back:
                onBackPressed();
                break;
            case R.id.reg_phone_clear:
                phone.setText("");
                break;
            case R.id.reg_psw_clear:
                psw.setText("");
                break;
            case R.id.reg_arguments: {
                Intent argument = new Intent(this,H5Activity.class);
                argument.putExtra("title","用户协议");
                // Loads the agreement from a page bundled in the app's assets, not from the
                // network.
                argument.putExtra("link", "file:////android_asset/announce.html");
                startActivity(argument);
            }
            break;
            case R.id.reg_login: {
                // Finishes this screen right after starting login, bypassing onBackPressed and the
                // result intent it builds.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
            break;
        }
    }

    // digests the input, reverses it and digests the reversed text again
    static String reverseEncode(String raw) {
        char[] chars = CommonUtils.digest(raw).toCharArray();
        String target = "";
        // Walks the digest from its last character to its first. For example, a digest "a1b2"
        // becomes "2b1a", which is then digested a second time.
        for (int index = chars.length - 1; index >= 0; index--) {
            target += chars[index];
        }
        return CommonUtils.digest(target);
    }

    final void registerUser(UserBean user){
        // Stamps the current epoch milliseconds as the login time before handing the user to
        // UserManager.saveUser.
        user.setLoginTime(System.currentTimeMillis());
        userService.saveUser(user,new RegisterUserCallback(this));
    }

    final void requestRegister(String phone, String smscode, String psw, String token) {
        HttpClient.register(phone, smscode, psw, token, new RegisterRequestCallback(this));
    }

    /**
     * A null or empty content keeps the current label. onTextChanged passes "", so it changes only
     * the colour and clickability.
     */
    final void updateSendButton(boolean enabled, String content) {
        if (!TextUtils.isEmpty(content))
            this.sendSmsBtn.setText(content);
        // Uses the darkgray colour when enabled and grey when disabled, and clickability follows
        // the same flag.
        this.sendSmsBtn.setTextColor(getResources().getColor(enabled ? R.color.darkgray : R.color.grey));
        this.sendSmsBtn.setClickable(enabled);
    }

    final void updateRegisterButton() {
        reg.setEnabled(smsCodeValid && passwordValid);
    }

    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reads the three fields and encodes the password with reverseEncode. If any value is empty,
     * it toasts and returns before a request is made. Otherwise it passes phone, code and encoded
     * password to RegisterSubmitCallback through NetworkUtil.request.
     */
    private void submitRegister() {
        showLoading();
        String phoneNumber = phone.getText().toString();
        String password = reverseEncode(psw.getText().toString());
        String smsCode = smscode.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            CommonUtils.showToast("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            CommonUtils.showToast("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            CommonUtils.showToast("未填写验证码");
            return;
        }

        NetworkUtil.request(new RegisterSubmitCallback(this,phoneNumber,smsCode,password));
    }

    private void showLoading() {
        // Each call makes a new LoadingDialog and replaces the field, so hideLoading dismisses
        // only the latest one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void sendSmsCode() {
        // Binding to DESTROY disposes the countdown subscription when the activity is destroyed,
        // so its callback no longer runs after that. The countdown starts before the SMS request
        // is sent.
        CommonUtils.countdown(59, new RegisterCountdownCallback(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
        // Sends the typed phone number and the app name string resource, and RegisterSmsCallback
        // receives the result.
        HttpClient.sendSmsCode(phone.getText().toString(), getApplicationContext().getString(R.string.my_app_name),new RegisterSmsCallback(this));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only the length is checked, not the digits. For example, 10 or 12 characters leave the
        // send button unclickable and grey.
        phoneValid = charSequence.length() == 11;
        updateSendButton(phoneValid, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        userService=new UserManager();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // Sizes are derived from unitSize with integer division. With unitSize 120, padding is 15
        // and the back icon is 72 square.
        int padding = unitSize / 8;
        int backRadiu = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(backRadiu, backRadiu);
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backLayoutParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backLayoutParams);
        mBack.setPadding(padding, padding, padding, padding);
        // Both clear icons share this one LayoutParams object, at a third of unitSize (40 for
        // unitSize 120).
        int clearRadiu = unitSize / 3;
        RelativeLayout.LayoutParams clearLayoutParams = new RelativeLayout.LayoutParams(clearRadiu, clearRadiu);
        clearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        phone.requestFocus();
        phone.addTextChangedListener(this);
        phoneClear.setLayoutParams(clearLayoutParams);
        psw.addTextChangedListener(passwordWatcher);
        pswClear.setLayoutParams(clearLayoutParams);
        smscode.addTextChangedListener(smsCodeWatcher);
        // The send-code button wraps its text width and is half a unitSize tall (60 for unitSize
        // 120).
        RelativeLayout.LayoutParams smsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, unitSize / 2);
        smsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        smsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendSmsBtn.setLayoutParams(smsLayoutParams);
        sendSmsBtn.setOnClickListener(this);
        // 发送验证码 按钮 不可点
        sendSmsBtn.setClickable(false);
        // 注册 按钮
        LinearLayout.LayoutParams regBtnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (unitSize * 0.9));
        // With unitSize 120, the button is 108 tall (0.9 truncated), with side margins of 60 and
        // top and bottom margins of 120.
        regBtnLayoutParams.setMargins(unitSize / 2, unitSize, unitSize / 2, unitSize);
        reg.setLayoutParams(regBtnLayoutParams);
        reg.setOnClickListener(this);
        // All flags still hold false here, so the register button starts disabled.
        updateRegisterButton();

        // Fills the agreement text's format argument with the app name.
        argument.setText(getString(R.string.login_register_argument_b,getString(R.string.my_app_name)));
    }


    @Override
    public void onBackPressed() {
        // Dismisses the loading dialog before the activity finishes.
        hideLoading();
        Intent intent = new Intent();
        // The result is returned with code 890, not RESULT_OK, so the caller must match 890 and
        // can read requestCode 3002 and the state flag.
        intent.putExtra("requestCode", 3002);
        intent.putExtra("state", registered);
        if(registered)intent.putExtra("bean",JSON.toJSONString(user));
        setResult(890, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Handles only the send-code and register buttons, whose listeners are set in initLayout.
        switch (view.getId()) {
            case R.id.reg_smscode_get: {
                String phone_input = phone.getText().toString();
                // Only non-emptiness is checked here. The button is clickable only after
                // onTextChanged has seen 11 characters.
                if (!TextUtils.isEmpty(phone_input)) {
                    smscode.requestFocus();
                    sendSmsCode();
                } else {
                    CommonUtils.showToast("手机号不能为空");
                }
            }
            break;
            // Checks phone, then code, then password, and toasts for the first empty one. Phone
            // and code lose focus before submitRegister runs.
            case R.id.reg_btn: {
                String phone_input = phone.getText().toString();
                if (!TextUtils.isEmpty(phone_input)) {
                    String smscode_input = smscode.getText().toString();
                    if(TextUtils.isEmpty(smscode_input))
                        CommonUtils.showToast("请填写验证码");
                    else {
                        String psw_input = psw.getText().toString();
                        if (!TextUtils.isEmpty(psw_input)) {
                            phone.clearFocus();
                            smscode.clearFocus();
                            submitRegister();
                        } else {
                            CommonUtils.showToast("请输入密码");
                        }
                    }
                } else {
                    CommonUtils.showToast("手机号不能为空");
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the
        // UserManager.
        if(userService!=null)userService.release();
    }
}
