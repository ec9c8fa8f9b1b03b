/*
 * Native "my" page: initLazy builds the one-picture banner, the four-column service grid and, when
 * the ad switch is 1, an ad request, and onVisible rereads the user from UserManager each time the
 * page shows. The login flag and user bean set in onVisible decide where clicks go: the header and
 * order views bound by MyFragment_ViewBinding, and the banner, reach onClick, while grid taps
 * reach openService. Callbacks built here with the fragment (cname, message count, ad view) keep a
 * reference back to it, and messageCount feeds refreshUnreadBadge. The MessageLoader is destroyed
 * with the fragment.
 */
package com.briroza.ny.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroza.detail.CollectActivity;
import com.briroza.detail.ExchangeActivity;
import com.briroza.detail.H5Activity;
import com.briroza.detail.HistoryActivity;
import com.briroza.detail.InfoActivity;
import com.briroza.detail.LoginActivity;
import com.briroza.detail.MessageActivity;
import com.briroza.detail.OrderCommitActivity;
import com.briroza.detail.OrderListActivity;
import com.briroza.detail.SchoolActivity;
import com.briroza.detail.SettingActivity;
import com.briroza.detail.ShareActivity;
import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.model.MessageLoader;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.NetworkUtil;
import com.youth.banner.Banner;

import java.util.Collections;

/**
 * The native "my" page, twin of the template one: user header, order entries, a free-draw banner,
 * an ad slot and the service grid. Login state and the unread count are read each time it shows.
 */
public class MyFragment extends BaseLazyLoadFragment {

    ViewGroup mAdvContent;
    RecyclerView listView;
    int scrollPosition = 0;
    Banner banner;
    ImageView avatarView;
    TextView phoneText, pointsText, soonText, totalText;

    boolean userLoggedIn;
    UserBean userData;
    UserManager userHelper;
    int messageCount;
    private MessageLoader messageLoader;
    private MyServAdapter servAdapter;

    /**
     * Sends the user request with the given pid, utoken and cname and hands the reply to a
     * MyFragmentUserCallback tied to the given fragment.
     */
    static void requestData(MyFragment fragment, String pid, String utoken, String cname) {
        HttpClient.request(pid, utoken, cname, new MyFragmentUserCallback(fragment));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_my;
    }

    @Override
    protected void initLazy() {
        userHelper = new UserManager();
        messageLoader = new MessageLoader();
        banner.setImageLoader(new BannerImageLoader(this));
        // A single local picture; its click is routed to onClick with the banner view, whose id
        // leads a logged-in user to FreeGetActivity.
        banner.setImages(Collections.singletonList(R.mipmap.ic_hq_timg));
        banner.setOnBannerListener(position -> onClick(banner));
        banner.start();
        servAdapter = new MyServAdapter(R.layout.my_serv_item, MyServItem.getAll());
        servAdapter.setOnItemClickListener((adapter, view, position) -> openService(position));
        // Nested scrolling is off so the grid moves with the page instead of scrolling on its own.
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        listView.setAdapter(servAdapter);
        if (CommonUtils.getAdSwitch(getContext()) == 1) {
            // Asks for one ad of type 2 at screenWidth; AdManager maps every type other than 1 to
            // its first code id, so type 2 uses index 0.
            AdLoader.getInstance(getActivity()).loadAd(2, 1, screenWidth, new AdvViewCallback(this));
        }
    }

    @Override
    protected void onVisible() {
        userData = userHelper.getUser();
        // A stored user counts as logged in only when both pid and utoken are non-empty; a user
        // with an empty token is shown as logged out.
        userLoggedIn = userData != null && !TextUtils.isEmpty(userData.getPid()) && !TextUtils.isEmpty(userData.getUtoken());
        showUserInfo();
        if (userLoggedIn) {
            // The cname request needs pid and utoken, so it is only sent for a logged-in user.
            NetworkUtil.execute(new MyFragmentCnameCallback(this, userData.getPid(), userData.getUtoken()));
        }
        messageLoader.loadMessageCount(new MyFragmentMessageCallback(this));
    }

    /** Shows the login state in the header. */
    void showUserInfo() {
        avatarView.setImageResource(userLoggedIn ? R.mipmap.ic_login_icon : R.mipmap.ic_logout_icon);
        if (userLoggedIn) {
            phoneText.setText(userData.getPhone());
        } else {
            phoneText.setText(R.string.my_header_login);
        }
        pointsText.setText(userLoggedIn ? String.valueOf(userData.getPoints()) : "0");
        soonText.setText(userLoggedIn ? String.valueOf(userData.getWpoints()) : "0");
        totalText.setText(userLoggedIn ? String.valueOf(userData.getAmount()) : "0");
    }

    /**
     * The dot flag is set on the MyServItem.MESSAGE object itself, so it holds for every place
     * that item is used; the grid is then redrawn and the same count goes to the host activity
     * when it is a BaseActivity.
     */
    void refreshUnreadBadge() {
        MyServItem.MESSAGE.setShowDot(messageCount > 0);
        servAdapter.notifyDataSetChanged();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showUnreadCount(messageCount);
        }
    }

    void onClick(View view) {
        int id = view.getId();
        Intent intent;
        // While logged out every target leads to login, including the user header, which does
        // nothing once logged in.
        if (!userLoggedIn) {
            intent = new Intent(getActivity(), LoginActivity.class);
        } else if (id == R.id.my_header_total_layout) {
            intent = new Intent(getActivity(), ExchangeActivity.class);
        } else if (id == R.id.my_fg_order_commit) {
            intent = new Intent(getActivity(), OrderCommitActivity.class);
        } else if (id == R.id.my_fg_banner) {
            intent = new Intent(getActivity(), FreeGetActivity.class);
        } else if (id == R.id.my_header_user) {
            return;
        } else {
            intent = new Intent(getActivity(), OrderListActivity.class);
            // Order views map to list types: wait 1, done 2, void 4; any other id, such as the
            // all-orders entry, gives 0.
            intent.putExtra("type", id == R.id.my_fg_order_wait ? 1 : id == R.id.my_fg_order_done ? 2 : id == R.id.my_fg_order_void ? 4 : 0);
        }
        startActivity(intent);
    }

    private void openService(int position) {
        // Position indexes both this array and MyServItem.getAll(), so their orders must match; a
        // grid position past the eighth entry would throw here.
        Class<?>[] pages = {HistoryActivity.class, CollectActivity.class, MessageActivity.class, H5Activity.class,
                InfoActivity.class, SchoolActivity.class, ShareActivity.class, SettingActivity.class};
        Intent intent = new Intent(getActivity(), pages[position]);
        // Only the privacy entry gets a title and the bundled asset page as its link.
        if (MyServItem.getAll().get(position) == MyServItem.PRIVACY) {
            intent.putExtra("title", MyServItem.PRIVACY.getTitle());
            intent.putExtra("link", "file:////android_asset/private.html");
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // messageLoader is only created in initLazy, so it is still null when the fragment is
        // destroyed before ever being loaded.
        if (messageLoader != null) {
            messageLoader.destroy();
        }
    }
}
