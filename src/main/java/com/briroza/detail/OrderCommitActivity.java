/*
 * Takes an order number typed by the user and sends it, with the logged-in user's pid and token,
 * to HttpClient.submitOrder; the reply goes to OrderSubmitCallback. The three bound views share
 * onClick: back finishes, clear empties the input, and the button runs the checks in submitOrder.
 */
package com.briroza.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Submits an order number so its rebate is credited to the logged-in user.
 */
public class OrderCommitActivity extends BaseActivity {

    @BindView(R.id.order_commit_input)
    EditText orderInput;

    @OnClick({R.id.order_commit_back, R.id.order_commit_clear, R.id.order_commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_commit_back:
                finish();
                break;
            case R.id.order_commit_clear:
                orderInput.setText("");
                break;
            case R.id.order_commit_btn:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty and only a
        // toast is shown.
        String orderId = orderInput.getText().toString().trim();
        if (TextUtils.isEmpty(orderId)) {
            CommonUtils.showToast("请输入订单号");
            return;
        }
        UserManager userManager = new UserManager();
        UserBean user = userManager.getUser();
        // The manager is released as soon as the user is read, before either branch returns, so no
        // path leaves it open.
        userManager.release();
        if (user == null) {
            CommonUtils.showToast("请先登录");
            return;
        }
        // The order id goes out exactly as trimmed; nothing here checks its format.
        HttpClient.submitOrder(user.getPid(), user.getUtoken(), orderId, new OrderSubmitCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commit;
    }
}
