/*
 * Shows a customer-service screen for the lucky wheel with a back view and one button. The button
 * opens a fixed service page in H5Activity, titled with the rotary_kefu string.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.OnClick;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Customer service of the lucky wheel: the button opens the service page.
 */
public class LuckyRotaryKefuActivity extends BaseActivity {

    private static final String KEFU_URL = "https://h5.shop.example/webview/kefu/";

    @OnClick({R.id.rotary_kefu_back, R.id.rotary_kefu_btn})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rotary_kefu_back:
                onBackPressed();
                break;
            case R.id.rotary_kefu_btn:
                // The page opens through CommonUtils.openWebPage with H5Activity as the screen
                // class, the localized title and the fixed url.
                CommonUtils.openWebPage(this, H5Activity.class, getString(R.string.rotary_kefu), KEFU_URL, true);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary_kefu;
    }
}
