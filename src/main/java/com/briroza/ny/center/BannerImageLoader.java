/*
 * Loads each banner image from an Android resource id into the banner's ImageView through Glide,
 * with memory and disk caching both switched off and a CornerTransform with a 20.0F argument
 * applied.
 */
package com.briroza.ny.center;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.briroza.ny.core.glide.CornerTransform;
import com.youth.banner.loader.ImageLoader;

class BannerImageLoader extends ImageLoader {
  final MyFragment fragment;

  BannerImageLoader(MyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void displayImage(Context context, Object obj, ImageView imageView) {
    // 用设置本地资源加载banneer
    int imageRes = (Integer) obj;
    RequestOptions options = new RequestOptions()
      .skipMemoryCache(true)
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .override(-1, -2)
      .centerCrop()
      .transform(new CornerTransform(context, 20.0F));
    Glide.with(context).asBitmap().load(Integer.valueOf(imageRes)).apply(options).into(imageView);
  }
}
