/*
 * Follows the tip pages end to end. A tap on the third row of the tip list opens
 * XuetangTipDetailFragment. Its web view loads an HTML asset containing that tip's text, and the
 * title bar's back control returns to the list. The weight tip page, opened with tipId 2, loads
 * weight/tip2.html under a themed title bar.
 */
package com.meldedex.tizhongjilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.meldedex.tizhongjilu.activity.MainActivity;
import com.meldedex.tizhongjilu.fragment.weight.XueTangTiplistFragment;
import com.meldedex.tizhongjilu.fragment.weight.XuetangTipDetailFragment;
import com.xuexiang.xpage.base.XPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TipPagesTest {

    /** The url that the page's web view loaded; it must be a page in the assets holding text. */
    private static String loadedAsset(XPageFragment page, String text) throws Exception {
        // Robolectric's WebView shadow records the last URL handed to the web view, which is read
        // back here.
        String url = shadowOf(Pages.webView(page.getRootView())).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        // The asset path is the URL minus the prefix, for example weight/tip2.html. open throws if
        // no such asset exists.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(prefix.length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(text));
        }
        return url;
    }

    @Test
    public void aTapOnTheThirdTipOpensItsPageAndBackShowsTheList() throws Exception {
        ActivityController<MainActivity> app = Pages.launch(null);
        XPageFragment list = Pages.shown(app);
        // The tip list has no title bar, since its root's first child is not a TitleBar.
        assertNull(Pages.titleBar(list));
        ListView listView = (ListView) list.$(R.id.list_view);
        // Builds the row at index 2, the third tip. Its texts, in order, are the id, the title and
        // the subtitle.
        View row = listView.getAdapter().getView(2, null, listView);
        assertEquals("[3, 通过饮食控制糖尿病的实用小贴士, 糖尿病人通过饮食应对病症的十大实用技巧。]",
                Pages.texts(row).toString());

        // Clicking the row's subtitle view is enough to open the detail page.
        row.findViewById(R.id.textview_tip_subtitle).performClick();
        // The page switch is posted, so the looper must run before the shown page is read again.
        Pages.idle();
        XPageFragment detail = Pages.shown(app);
        assertEquals(XuetangTipDetailFragment.class, detail.getClass());
        assertEquals("小贴士详情", Pages.texts(Pages.titleBar(detail)).get(1));
        assertEquals("file:///android_asset/xuetang/tip3.html", loadedAsset(detail, "十大实用技巧"));

        // Child 0 of the title bar is its back control, and clicking it pops the detail page.
        Pages.titleBar(detail).getChildAt(0).performClick();
        Pages.idle();
        assertEquals(XueTangTiplistFragment.class, Pages.shown(app).getClass());
    }

    @Test
    public void theWeightTipPageLoadsItsTip() throws Exception {
        XPageFragment page = Pages.shown(Pages.launch("WeightTipDetailFragment", "tipId", 2));
        Pages.assertThemedTitleBar(page, "小贴士详情");
        assertEquals("file:///android_asset/weight/tip2.html", loadedAsset(page, "健康体重"));
    }
}
