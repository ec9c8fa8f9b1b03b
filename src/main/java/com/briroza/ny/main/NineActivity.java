package com.briroza.ny.main;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.briroza.ny.core.base.BaseActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a NineFragment inside nine_layout.
 */
public class NineActivity extends BaseActivity {

  @BindView(R2.id.nine_layout)
  FrameLayout nineLayout;

  private List<RxFragment> fragments;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_nine;
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void initLayout() {
    super.initLayout();
    fragments = new ArrayList<>();
    fragments.add(new NineFragment());

    // commit is asynchronous, so the fragment is not yet attached when initLayout returns. A
    // recreated activity keeps the page the system restored.
    if (getSupportFragmentManager().findFragmentById(R.id.nine_layout) == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.nine_layout, new NineFragment())
          .commit();
    }
  }
}
