/*
 * Runs a lucky wheel of eight text cells. onStartLoad fetches the prize list and labels the cells
 * in order. The start tap asks a logged-in user's draw from the server, finds the drawn prize's
 * index in that list, and calls step, which moves a highlight one cell per handler post until it
 * stops on the prize and shows a PrizeDialog with a RotaryPrizeListener. When the screen started
 * under request 4001 returns, its url is opened. onDestroy drops any pending step.
 */
package com.briroza.detail;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.rotary.CopPrize;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.dialog.LoginDialog;
import com.briroza.ny.core.dialog.PrizeDialog;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lucky wheel: eight prize cells around the start button. A logged-in user's draw comes from the
 * server; the light runs two rounds and stops on the prize, whose dialog leads through the reward
 * video (request 4001) to the prize's page.
 */
public class LuckyRotaryActivity extends BaseActivity {

    /**
     * The light walks the cells in this array order, and each index also selects the prize at the
     * same position in prizes.
     */
    private static final int[] CELL_IDS = {R.id.rotary_cell0, R.id.rotary_cell1, R.id.rotary_cell2, R.id.rotary_cell3,
            R.id.rotary_cell4, R.id.rotary_cell5, R.id.rotary_cell6, R.id.rotary_cell7};

    private final TextView[] cells = new TextView[CELL_IDS.length];
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty and is replaced only by a non-null parsed list, so a failed parse keeps the
     * previous prizes.
     */
    private List<CopPrize> prizes = new ArrayList<>();
    private UserManager userManager;
    /**
     * True from the draw request until the light stops or the request fails. While true, start
     * taps are ignored.
     */
    private boolean running;
    /**
     * -1 means no cell is lit yet. Afterwards it stays on the cell where the last spin stopped,
     * and the next spin starts from there.
     */
    private int current = -1;

    @OnClick({R.id.rotary_start, R.id.rotary_record, R.id.rotary_kefu})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rotary_start:
                draw();
                break;
            case R.id.rotary_record:
                startActivity(new Intent(this, LuckyRotaryRecordActivity.class));
                break;
            case R.id.rotary_kefu:
                startActivity(new Intent(this, LuckyRotaryKefuActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary;
    }

    @Override
    protected void initViews() {
        super.initViews();
        userManager = new UserManager();
        for (int i = 0; i < cells.length; i++) {
            cells[i] = findViewById(CELL_IDS[i]);
        }
    }

    @Override
    protected void onStartLoad() {
        super.onStartLoad();
        HttpClient.getPrizes(new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                List<CopPrize> list = JSON.parseArray(data, CopPrize.class);
                if (list != null) prizes = list;
                // With fewer than eight prizes the remaining cells keep their layout text. Prizes
                // past the eighth get no cell.
                for (int i = 0; i < cells.length && i < prizes.size(); i++) {
                    cells[i].setText(prizes.get(i).getTitle());
                }
            }
        });
    }

    private void draw() {
        if (running) {
            return;
        }
        UserBean user = userManager.getUser();
        // Without a stored user no draw is sent. A LoginDialog with a LuckyRotaryLoginListener is
        // shown instead, and running stays false.
        if (user == null) {
            LoginDialog dialog = new LoginDialog(this);
            dialog.setListener(new LuckyRotaryLoginListener(this, dialog));
            dialog.show();
            return;
        }
        running = true;
        HttpClient.drawPrize(user.getPid(), user.getUtoken(), new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                CopPrize prize = JSON.parseObject(data, CopPrize.class);
                // Stays 0 when no listed prize has the drawn id, so the light then stops on cell
                // 0. With duplicate ids the last match wins.
                int target = 0;
                for (int i = 0; i < prizes.size(); i++) {
                    if (TextUtils.equals(prizes.get(i).getId(), prize.getId())) target = i;
                }
                // This is two full rounds plus the forward distance to the target. First spin with
                // current -1 and target 3: floorMod(4, 8) = 4, so left = 20 and the light ends on
                // (19 mod 8) = 3. Next spin from 3 to target 1: floorMod(-2, 8) = 6, so left = 22
                // and it ends on (3 + 22) mod 8 = 1. A plain % would give -2 here.
                step(2 * cells.length + Math.floorMod(target - current, cells.length), prize);
            }

            @Override
            public void onFailure(int code, Exception e) {
                // Clearing running lets the user tap start again. A 401 code gets its own toast.
                running = false;
                CommonUtils.showToast(code == 401 ? "请重新登录" : "抽奖失败，请稍后再试");
            }
        });
    }

    /** Moves the light one cell on; slows down over the last cells and shows the prize at the end. */
    private void step(int left, CopPrize prize) {
        // Dims the cell lit by the previous step. It is skipped only before the very first step
        // ever.
        if (current >= 0) {
            cells[current].setBackgroundResource(R.mipmap.lucky_prize_bg_normal);
        }
        // The increment wraps after cell 7, and from -1 the first step lights cell 0.
        current = (current + 1) % cells.length;
        cells[current].setBackgroundResource(R.mipmap.lucky_prize_bg_focused);
        if (left > 1) {
            // Each post waits 60 ms while more than six steps remain, then 40 ms more per step
            // closer to the end. With left = 6 it waits 100 ms, and with left = 2 it waits 260 ms.
            // The call with left = 1 posts nothing and ends the spin.
            handler.postDelayed(() -> step(left - 1, prize), left > 6 ? 60 : 60 + (7 - left) * 40);
            return;
        }
        // Cleared before the dialog is shown, so the next draw is possible as soon as the light
        // stops.
        running = false;
        PrizeDialog dialog = new PrizeDialog(this, prize.getTitle());
        dialog.setListener(new RotaryPrizeListener(this, prize, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The video screen hands back its intent, url included, whether or not an ad was shown.
        if (requestCode == 4001 && data != null) {
            CommonUtils.openLink(this, data.getStringExtra("url"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued step calls so none runs against this screen's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
