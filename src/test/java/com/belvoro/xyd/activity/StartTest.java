/*
 * Renders the launcher screen with real graphics and saves a PNG of it after checking that page
 * one of the news and its three banners are shown. The fixed qualifiers give a 360x640 dp xhdpi
 * screen, so the saved image is 720x1280 px.
 */
package com.belvoro.xyd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.belvoro.xyd.AppTest;
import com.belvoro.xyd.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

    /** The launcher opens on page 1 of the server's news and its banner, drawer closed; saves the screen to target/home.png. */
    @Test
    public void startShowsFeedAndBanner() throws Exception {
        final MainActivity main = start(MainActivity.class);
        assertFalse(main.drawer.isDrawerOpen(Gravity.LEFT));
        assertTrue(waitFor(() -> main.rvMain.getAdapter().getItemCount() == 10 && main.banners.size() == 3));
        assertEquals(View.VISIBLE, main.rvMain.getVisibility());
        assertEquals(3, ((ViewPager) main.bannerMain.getChildAt(0)).getAdapter().getCount());
        final ImageView firstImage = main.rvMain.getChildAt(0).findViewById(R.id.iv_img_main);
        // The result isn't asserted: the screenshot is taken even if the first row's image hasn't
        // loaded within the wait.
        waitFor(() -> firstImage.getDrawable() != null);
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view into a bitmap captures the whole window, status of the banner and
        // list included.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist; the quality
        // value is ignored for PNG.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
