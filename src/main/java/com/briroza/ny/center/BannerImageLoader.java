package com.briroza.ny.center;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.d.f;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.b.s;
import com.briroza.ny.core.glide.CornerTransform;
import com.youth.banner.loader.ImageLoader;

class BannerImageLoader extends ImageLoader {
  final MyFragment fragment;

  BannerImageLoader(MyFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * obj must be an Integer drawable id; another type throws ClassCastException, and null throws
   * NullPointerException.
   */
  @Override public void displayImage(Context context, Object obj, ImageView imageView) {
    // 用设置本地资源加载banneer
    int imageRes = (Integer) obj;
    f options = (f) ((f) new f()
      .a(true)
      .a(s.b)
      .a(-1, -2)
      .c())
      .a(new CornerTransform(context, 20.0F));
    e_2.b(context).a().a(Integer.valueOf(imageRes)).a(options).a(imageView);
  }
}
