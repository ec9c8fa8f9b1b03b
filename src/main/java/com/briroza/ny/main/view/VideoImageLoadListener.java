/*
 * Watches one Fresco load started by VideoListView.loadImageWithLevel and drives its retries: a
 * failed load, a missing image info or an image of 1 pixel or less on a side asks the list view to
 * load again one level higher while the level is at most 4. When fixedSize is set, a successful
 * load resizes the drawee view from the requested width and height, filling a missing side from
 * the image's aspect ratio.
 */
package com.briroza.ny.main.view;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import javax.annotation.Nullable;

/** Fresco 图片加载监听 */
class VideoImageLoadListener extends BaseControllerListener<ImageInfo> {

    final VideoListView listView;
    /**
     * The load level passed in by loadImageWithLevel.
     */
    final int level;
    final SimpleDraweeView view;
    /**
     * The caller's unmodified URL, so every retry derives its sized URL from the same source
     * rather than from an already rewritten one.
     */
    final String url;
    final boolean fixedSize;
    final int width;
    final int height;

    VideoImageLoadListener(final VideoListView listView, final int level, final SimpleDraweeView view, final String url,final boolean fixedSize, final int width, final int height) {
        super();
        this.listView = listView;
        this.level = level;
        this.view = view;
        this.url = url;
        this.fixedSize = fixedSize;
        this.width = width;
        this.height = height;
    }


    @Override
    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        super.onIntermediateImageSet(id, imageInfo);
    }


    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);

        try {

        if (null == imageInfo) {
            // From loadImage the first attempt is level 4, so one retry at level 5 follows, and
            // level 5 itself never retries.
            if (level <= 4) {
                listView.loadImageWithLevel(view, url, fixedSize, width, height, (level + 1));
            }
            return;
        }
        int imgWidth = imageInfo.getWidth();// 获取原图大小
        int imgHeight = imageInfo.getHeight();
        if (imgWidth <= 1 || imgHeight <= 1) {
            if (level <= 4) {
                listView.loadImageWithLevel(view, url, fixedSize, width, height, (level + 1));
            }
            return;
        }

        if (fixedSize) {// 是否使用固定大小
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // If neither size is positive, the view's params are left untouched.
                if (width > 0 || height > 0) {
                    int resultWidth;
                    int resultHeight;
                    if (width > 0 && height > 0) {
                        resultWidth = width;
                        resultHeight = height;
                    } else if (width <= 0) {// 宽度未定义,根据高度属性设置宽度
                        resultHeight = height;
                        // Integer math: height 300 with an 800x600 image gives width 400; width
                        // 300 gives height 225 in the branch below.
                        resultWidth = height * imgWidth / imgHeight;
                    } else {// 高度未定义,根据宽度属性设置高度
                        resultWidth = width;
                        resultHeight = (width * imgHeight) / imgWidth;
                    }

                    if (null == params) {
                        params = new ViewPager.LayoutParams();
                        params.width = resultWidth;
                        params.height = resultHeight;
                        view.setLayoutParams(params);
                    } else {
                        params.width = resultWidth;
                        params.height = resultHeight;
                        view.setLayoutParams(params);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception during sizing is printed and swallowed, so the loaded image keeps its
            // previous params.
            ex.printStackTrace();
        }
    }


    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        if (level <= 4) {
            listView.loadImageWithLevel(view, url, fixedSize, width, height, (level + 1));
        }

    }




}
