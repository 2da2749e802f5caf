/*
 * Tests the home feed on MainActivity and the screens it leads to: pull-to-refresh and load-more
 * paging, failure and empty pages, likes, news details with comments, banner ads, cache clearing,
 * the version check, double back to exit, and FiveFragment. The helpers wait for the first page,
 * synthesize drags, find a row's like button and open the activity named by a captured intent.
 * server.broken overrides answers per path and server.news is edited in place; both belong to the
 * shared server, so each test restores them in finally.
 */
package com.belvoro.xyd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvoro.xyd.AppTest;
import com.belvoro.xyd.R;
import com.belvoro.xyd.fragment.FiveFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class FeedTest extends AppTest {

    /**
     * Returns only when page one (10 items) has loaded and the list has laid out rows, so
     * getChildAt on rvMain is usable.
     */
    static MainActivity startFeed() throws Exception {
        final MainActivity main = start(MainActivity.class);
        assertTrue(waitFor(() -> main.list.size() == 10 && main.rvMain.getChildCount() > 0));
        return main;
    }

    /** A finger drag on the view, from its middle, by dy pixels. */
    static void drag(View view, int dy) {
        // Down at the centre, ten moves each a tenth further, then up at the full offset at 120
        // ms: for dy 300 the moves reach 30, 60 … 300 px. Positive dy pulls down, negative pushes
        // up.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * row indexes the visible child views, not adapter positions; rows 0 and 1 are on screen after
     * startFeed.
     */
    static TextView zan(MainActivity main, int row) {
        return main.rvMain.getChildAt(row).findViewById(R.id.tv_zan_main);
    }

    /**
     * Robolectric records started intents instead of launching them, so the target activity is
     * built here with the captured intent after checking the intent names it.
     */
    static <T extends android.app.Activity> T follow(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void pullDownReloadsPageOnePushUpAppendsPageTwo() throws Exception {
        final MainActivity main = startFeed();
        String other = register("abc12345");
        // Another user likes item 0 directly on the server, so a count of 1 after the pull proves
        // page one was fetched again.
        post("AppInterfaces/PointUpNews", "id", main.list.get(0).getId(), "userId", server.userId(other), "type", "1");
        drag(main.refreshMain, 300);
        assertTrue(waitFor(() -> main.list.size() == 10 && main.list.get(0).getuNum() == 1));
        // Load-more only triggers at the bottom of the list, so the test scrolls to the last row
        // and waits until it can't scroll further.
        main.rvMain.scrollToPosition(9);
        waitFor(() -> !main.rvMain.canScrollVertically(1));
        drag(main.refreshMain, -300);
        // Page two adds three items to the first ten.
        assertTrue(waitFor(() -> main.list.size() == 13));
        assertEquals(2, main.page);
    }

    @Test
    public void failedLoadMoreFinishesAndKeepsThePage() throws Exception {
        final MainActivity main = startFeed();
        // The refresh layout's content view; a translationY back at 0 means the load-more footer
        // has retracted.
        final View content = main.refreshMain.getChildAt(0);
        main.rvMain.scrollToPosition(9);
        waitFor(() -> !main.rvMain.canScrollVertically(1));
        try {
            // A well-formed answer carrying resultCode 1 and no data: loading must finish and the
            // page number must not advance.
            server.broken.put("/AppInterfaces/FristPage", new StubServer.Answer(200, "{\"resultCode\":1,\"msg\":\"暂无数据\",\"data\":null}"));
            drag(main.refreshMain, -300);
            assertTrue(waitFor(() -> content.getTranslationY() == 0));
            assertEquals(1, main.page);
            // An HTTP 503 with an HTML body must also finish loading, this time with the network
            // error toast.
            server.broken.put("/AppInterfaces/FristPage", new StubServer.Answer(503, "<html><body>Service Unavailable</body></html>"));
            drag(main.refreshMain, -300);
            assertTrue(waitFor(() -> content.getTranslationY() == 0 && NETWORK_ERROR.equals(toast())));
            assertEquals(1, main.page);
        } finally {
            server.broken.clear();
        }
        // With normal answers back, the same push loads page two.
        drag(main.refreshMain, -300);
        assertTrue(waitFor(() -> main.list.size() == 13));
    }

    @Test
    public void emptyFirstPageHidesTheList() throws Exception {
        final MainActivity main = startFeed();
        // The items are copied before clearing so finally can put them back for the other tests.
        List<StubServer.Item> news = new ArrayList<>(server.news);
        server.news.clear();
        try {
            drag(main.refreshMain, 300);
            assertTrue(waitFor(() -> main.rvMain.getVisibility() == View.GONE && main.list.isEmpty()));
        } finally {
            server.news.addAll(news);
        }
    }

    @Test
    public void likeAndUnlikeFromTheFeed() throws Exception {
        MainActivity guest = startFeed();
        // Liking as a guest opens the login screen.
        tap(zan(guest, 0));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        signIn();
        final MainActivity main = startFeed();
        final int likes = main.list.get(0).getuNum();
        tap(zan(main, 0));
        // The button turns selected and its count rises by one from the value loaded with the
        // feed.
        assertTrue(waitFor(() -> zan(main, 0).isSelected() && zan(main, 0).getText().toString().equals("" + (likes + 1))));
        assertEquals("1", main.list.get(0).getIsUp());
        tap(zan(main, 0));
        assertTrue(waitFor(() -> !zan(main, 0).isSelected() && zan(main, 0).getText().toString().equals("" + likes)));
    }

    @Test
    public void detailsShowLikeAndCommentAndRefreshTheFeed() throws Exception {
        final String phone = signIn();
        final MainActivity main = startFeed();
        final String id = main.list.get(1).getId();
        // A comment is posted directly beforehand, so the details screen must show exactly one.
        post("AppInterfaces/CommentNews", "id", id, "userId", server.userId(phone), "ctext", "第一");
        tap(main.rvMain.getChildAt(1));
        final DetailsActivity details = follow(DetailsActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitFor(() -> details.list.size() == 1 && details.ivImgDetails.getDrawable() != null));
        assertEquals(main.list.get(1).getTitle(), details.tvTitlerDetails.getText().toString());
        assertEquals(main.list.get(1).getAbstracts(), details.tvContentDetails.getText().toString());
        assertEquals(main.list.get(1).getCreateTime(), details.tvTimeDetails.getText().toString());
        // The details page body is loaded as HTML text through loadDataWithBaseURL.
        assertTrue(shadowOf(details.webViewrDetails).getLastLoadDataWithBaseURL().data.contains("<"));
        assertFalse(details.webViewrDetails.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, details.lvEvalateDetails.getVisibility());
        assertEquals("0", details.tvZanDetails.getText().toString());

        tap(details.tvZanDetails);
        // Liking in details also updates the feed's item, showing both screens act on the same
        // list entry.
        assertTrue(waitFor(() -> details.tvZanDetails.isSelected() && "1".equals(main.list.get(1).getIsUp())));
        assertEquals("1", details.tvZanDetails.getText().toString());
        tap(details.tvZanDetails);
        assertTrue(waitFor(() -> !details.tvZanDetails.isSelected() && "0".equals(main.list.get(1).getIsUp())));

        tap(details.tvPushDetails);
        assertEquals("请输入评论内容", toast());
        details.etCommentDetails.setText("第二");
        tap(details.tvPushDetails);
        // A sent comment is added to the list and the input is emptied.
        assertTrue(waitFor(() -> details.list.size() == 2 && details.etCommentDetails.getText().length() == 0));
        // Newest comments come first.
        assertEquals("第二", details.list.get(0).getCommentText());
    }

    @Test
    public void bannerPageOpensItsAd() throws Exception {
        MainActivity main = startFeed();
        // The banner widget's first child is its ViewPager.
        ViewPager pager = (ViewPager) main.bannerMain.getChildAt(0);
        tap(pager.getChildAt(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent carries the id of the banner on the current page.
        assertEquals(main.banners.get(pager.getCurrentItem()).getId(), intent.getStringExtra("id"));
        final BannerDetailsActivity ad = follow(BannerDetailsActivity.class, intent);
        String json = post("AppInterfaces/AdvertiseDetail", "id", intent.getStringExtra("id"));
        assertTrue(waitFor(() -> ad.tvTitleBannerDetails.length() > 0));
        assertTrue(json.contains("\"title\":\"" + ad.tvTitleBannerDetails.getText() + "\""));
        assertFalse(ad.webViewBannerDetails.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void clearCacheAfterConfirm() throws Exception {
        MainActivity main = start(MainActivity.class);
        File cached = new File(main.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tap(main.tvClearMine);
        assertTrue(cached.exists());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_dialog));
        // The confirm deletes the cache directory's contents recursively, so the img subfolder
        // itself disappears.
        assertFalse(cached.getParentFile().exists());
    }

    /**
     * The same text UtilBox.TER shows.
     */
    static final String NETWORK_ERROR = "网络错误,请检查网络后重试";

    @Test
    public void versionCheckOffersTheServersFile() throws Exception {
        final VersionActivity newer = start(VersionActivity.class);
        // up is 1 once the server announces a version other than the installed one.
        assertTrue(waitFor(() -> newer.up == 1));
        assertTrue(newer.tvTitleVersion.getText().toString().contains(server.versionId));
        tap(newer.tvOkSetVersion);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        DownloadManager downloads = (DownloadManager) newer.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(newer.versionUrl, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // The download file is named xyd-<version>.apk, here 1.1.
        assertEquals("1.1", newer.versionUrl.replaceAll(".*xyd-(.*)\\.apk", "$1"));

        String announced = server.versionId;
        // Announcing 1.0 makes the screen report that the app is up to date.
        server.versionId = "1.0";
        try {
            final VersionActivity same = start(VersionActivity.class);
            assertTrue(waitFor(() -> "当前已是最新版本".equals(same.tvTitleVersion.getText().toString())));
            tap(same.tvOkSetVersion);
            assertEquals("已是最新版本", toast());
        } finally {
            server.versionId = announced;
        }

        // Status 200 but an HTML body: an unparsable answer also produces the network error toast.
        server.broken.put("/AppInterfaces/VersionUpdate", new StubServer.Answer(200, "<html><body>502 Bad Gateway</body></html>"));
        try {
            start(VersionActivity.class);
            assertTrue(waitFor(() -> NETWORK_ERROR.equals(toast())));
        } finally {
            server.broken.clear();
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The first back press only warns; the second, sent right after, falls within the window
        // and finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出咸鸭蛋生活", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void fiveFragmentBindsItsViewsWhoseTapsDoNothing() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FiveFragment()).commitNow();
        assertTrue(host.findViewById(R.id.tv_Vip_five).hasOnClickListeners());
        tap(host.findViewById(R.id.tv_Vip_five));
        tap(host.findViewById(R.id.tv_is_vip_five));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(toast());
    }
}
