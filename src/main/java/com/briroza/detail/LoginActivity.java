/*
 * Logs a user in by phone and password. login checks both fields, shows a LoadingDialog and sends
 * the password through RegisterActivity.reverseEncode to HttpClient.login with a
 * LoginUserCallback. That callback reaches back through package-private members such as saveUser
 * and hideLoading. saveUser stamps the login time and hands the user to UserManager with a
 * LoginBackCallback. Every exit goes through onBackPressed, which returns result 789 with the
 * state and, after a login, the user as JSON.
 */
package com.briroza.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.dialog.LoadingDialog;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Login with phone and password. On back it returns the login state and user to the caller.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_back)
    ImageView mBack;
    @BindView(R.id.login_phone)
    EditText phone;
    @BindView(R.id.login_psw)
    EditText psw;

    /**
     * Package-private and read by onBackPressed. user is only sent back when loginSuccess is true.
     */
    boolean loginSuccess = false;
    UserBean user;

    private LoadingDialog loadingDialog;

    /**
     * Created in initData and released in onDestroy. saveUser needs initData to have run first.
     */
    private UserManager userService;

    @OnClick({R.id.login_back, R.id.login_btn, R.id.login_register})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                onBackPressed();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.login_register:
                // Opens registration under request 3002. onActivityResult tests only the result
                // code and the extras, not this request code.
                startActivityForResult(new Intent(this, RegisterActivity.class), 3002);
                break;
        }
    }

    private void login() {
        String phoneNumber = phone.getText().toString();
        String password = psw.getText().toString();
        // Empty fields stop the attempt with a toast before any dialog or request starts.
        if (TextUtils.isEmpty(phoneNumber)) {
            CommonUtils.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            CommonUtils.showToast("请输入密码");
            return;
        }
        // A new dialog is made for each attempt, and hideLoading dismisses whichever one is
        // current.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpClient.login(phoneNumber, RegisterActivity.reverseEncode(password), new LoginUserCallback(this));
    }

    final void saveUser(UserBean user) {
        // The time is taken in milliseconds since the epoch at the moment of saving, not when the
        // request was sent.
        user.setLoginTime(System.currentTimeMillis());
        userService.saveUser(user, new LoginBackCallback(this));
    }

    final void hideLoading() {
        // Safe to call when no login was tried or the dialog is already gone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        userService = new UserManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A user registered from here is logged in as well.
        if (resultCode == 890 && data != null && data.getBooleanExtra("state", false)) {
            loginSuccess = true;
            // The registration screen's "bean" extra is parsed as a UserBean and returned
            // unchanged when this screen closes.
            user = JSON.parseObject(data.getStringExtra("bean"), UserBean.class);
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("state", loginSuccess);
        // After a failed or cancelled login only "state" false is sent, with no "bean" extra.
        if (loginSuccess) intent.putExtra("bean", JSON.toJSONString(user));
        // The caller receives 789 on every exit, success or not, and must read "state" to tell the
        // cases apart.
        setResult(789, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without initData having created the manager.
        if (userService != null) userService.release();
    }
}
