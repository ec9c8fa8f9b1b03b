/*
 * Tangram header cell: the constructor inflates a layout and tags its click areas, cellInited
 * makes the cell the listener for those areas, and postBindView fills the avatar and texts from
 * the cell's params on every bind. The layout id is a parameter so the style subclasses can swap
 * the layout and keep this code, and the cell reads the tags to tell the areas apart.
 */
package com.briroza.ny.center.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroza.ny.center.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * User header of the "my" page. With "login" 1 it shows "phone", "points", "soon" and "total";
 * otherwise a login prompt. Click targets carry the tags the page reads: 0 user, 1 points,
 * 2 exchange.
 */
public class MyHeaderView extends RelativeLayout implements ITangramViewLifeCycle {

    private ImageView avatarView;
    private TextView phoneView, pointsView, soonView, totalView;

    public MyHeaderView(Context context) {
        this(context, R.layout.my_header_view);
    }

    /**
     * Every layout passed here must contain all the ids looked up below; a missing one makes the
     * setTag call or cellInited fail.
     */
    MyHeaderView(Context context, int layoutId) {
        super(context);
        inflate(getContext(), layoutId, this);
        avatarView = findViewById(R.id.my_header_avatar);
        phoneView = findViewById(R.id.my_header_phone);
        pointsView = findViewById(R.id.my_header_points);
        soonView = findViewById(R.id.my_header_soon);
        totalView = findViewById(R.id.my_header_total);
        findViewById(R.id.my_header_user).setTag(0);
        // Points and soon share tag 1, so a click on either area reaches the cell with the same
        // tag.
        findViewById(R.id.my_header_points_layout).setTag(1);
        findViewById(R.id.my_header_soon_layout).setTag(1);
        findViewById(R.id.my_header_total_layout).setTag(2);
    }

    @Override
    public void cellInited(BaseCell cell) {
        findViewById(R.id.my_header_user).setOnClickListener(cell);
        findViewById(R.id.my_header_points_layout).setOnClickListener(cell);
        findViewById(R.id.my_header_soon_layout).setOnClickListener(cell);
        findViewById(R.id.my_header_total_layout).setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Any login value other than 1, including a missing one, shows the logged-out state.
        boolean login = cell.optIntParam("login") == 1;
        avatarView.setImageResource(login ? R.mipmap.ic_login_icon : R.mipmap.ic_logout_icon);
        if (login) {
            phoneView.setText(cell.optStringParam("phone"));
        } else {
            phoneView.setText(R.string.my_header_login);
        }
        // While logged out every amount shows 0, whatever the params hold.
        pointsView.setText(login ? cell.optStringParam("points") : "0");
        soonView.setText(login ? cell.optStringParam("soon") : "0");
        totalView.setText(login ? cell.optStringParam("total") : "0");
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
