/*
 * Supplies ConvenientBanner pages. createView builds a centre-cropped ImageView and keeps it in a
 * field, then UpdateUI loads the entry's image address into it, so createView must run first.
 */
package com.belvoro.xyd.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.belvoro.xyd.bean.BannerBean;
import com.belvoro.xyd.utils.Glide.GlideUtil;

public class BannerHolder implements Holder<BannerBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        GlideUtil.ShowImage(context, data.getImgUrl(), imageView);
    }
}
