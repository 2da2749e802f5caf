/*
 * Loads images into ImageViews through Glide, either as they are or cropped to a circle, and skips
 * the load when the context is an Activity that is already destroyed. The circle path centre-crops
 * the bitmap to a square and paints it through a shader into a pooled or new bitmap. That
 * transformation carries a fixed id.
 */
package com.belvoro.xyd.utils.Glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideUtil {

    //普通图片(网络地址或本地路径)
    public static void ShowImage(Context context, String url, ImageView iv) {
        if (alive(context)) {
            Glide.with(context).load(url).into(iv);
        }
    }

    //圆形图片
    public static void ShowCircleImg(Context context, String url, ImageView iv) {
        ShowCircleImg(context, url, iv, 0);
    }

    //圆形图片, 加载中/失败时显示默认图 (0: 无)
    public static void ShowCircleImg(Context context, String url, ImageView iv, int placeholderRes) {
        if (alive(context)) {
            Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).transform(new CircleTransform(context)).into(iv);
        }
    }

    //页面已销毁时 Glide 会抛异常, 网络回调晚到时直接忽略
    private static boolean alive(Context context) {
        // A non-Activity context, such as the application, always counts as alive; only a
        // destroyed Activity blocks the load.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 square
            // is kept and drawn as a circle of radius 100.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            // Reuses a pooled bitmap of the exact size when one exists, otherwise allocates one.
            // ARGB_8888 keeps an alpha channel so the corners outside the circle stay transparent.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            // createBitmap may return the source itself when the crop covers all of it; recycling
            // it then would destroy Glide's input, hence the check.
            if (squared != toTransform) {
                squared.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this string in cache keys, so it must stay unique and unchanged, or
            // cached circles could be confused with other transformations' results.
            return "com.belvoro.xyd.utils.Glide.GlideUtil.CircleTransform";
        }
    }
}
