/*
 * Robolectric tests of the reading chart page. addReading writes rows straight into t_xuetang, and
 * the page is launched by name. The chart options it builds are read back either from its Android
 * JavaScript interface or from the last loadChartView call its web view evaluated. Tapping tags of
 * the time, range and type flow layouts makes the page query and redraw, and the tests compare
 * trend values, series lengths and pie counts per band. One test checks that resume redraws only
 * when MMKV's refresh flag is set, and that back, pause and destroy reach the web view.
 */
package com.meldedex.tizhongjilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meldedex.tizhongjilu.activity.MainActivity;
import com.meldedex.tizhongjilu.fragment.weight.XuetangChartFragment;
import com.meldedex.tizhongjilu.utils.MMKVUtils;
import com.meldedex.tizhongjilu.utils.sqlite.MyDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XuetangChartFragmentTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Adds a reading of that type and value, written daysAgo days before now; returns its time. */
    private static long addReading(int type, String value, double daysAgo) {
        // Fractional days are allowed; the cast drops any fraction of a millisecond.
        long time = System.currentTimeMillis() - (long) (daysAgo * DAY);
        ContentValues values = new ContentValues();
        values.put("type_index", type);
        values.put("xue_tang", value);
        values.put("write_time", time);
        // Uses the app's own helper on user_record.db at version 1, so the page's query sees the
        // row. Each call opens a new helper.
        new MyDatabaseHelper(RuntimeEnvironment.getApplication(), "user_record.db", null, 1)
                .getWritableDatabase().insert("t_xuetang", null, values);
        return time;
    }

    /**
     * Asks Pages for the shown page on every call rather than keeping a reference.
     */
    private static XuetangChartFragment page(ActivityController<MainActivity> app) {
        return Pages.shown(app);
    }

    private static WebView webView(ActivityController<MainActivity> app) {
        return Pages.webView(page(app).getRootView());
    }

    /** Taps tag position of the flow layout id. */
    private static void tap(ActivityController<MainActivity> app, int id, int position) {
        ((ViewGroup) page(app).$(id)).getChildAt(position).performClick();
    }

    /** The options of the last loadChartView('chart', options) call in the web view. */
    private static JSONObject lastChart(ActivityController<MainActivity> app) throws Exception {
        String js = shadowOf(webView(app)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("loadChartView("));
        // 14 is the length of "loadChartView(", and the last character is the closing bracket.
        // quickCallJs quotes each argument as a JSON string, so loadChartView("chart","{...}")
        // becomes the array ["chart","{...}"]. The options string is then parsed a second time.
        JSONArray arguments = new JSONArray("[" + js.substring(14, js.length() - 1) + "]");
        assertEquals("chart", arguments.getString(0));
        return new JSONObject(arguments.getString(1));
    }

    private static List<Object> seriesData(JSONObject options) throws Exception {
        // optJSONArray gives null when the series has no data, which yields an empty list instead
        // of an exception.
        JSONArray data = options.getJSONArray("series").getJSONObject(0).optJSONArray("data");
        List<Object> values = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            Object value = data.get(i);
            // Pie entries are objects and become name=value, such as 偏低=1. Trend points stay as
            // they are, here strings such as 3.5.
            values.add(value instanceof JSONObject
                    ? ((JSONObject) value).getString("name") + "=" + ((JSONObject) value).getInt("value") : value);
        }
        return values;
    }

    /** In a locale with a decimal comma, the trend's values still reach the chart as numbers. */
    @Test
    @Config(qualifiers = "de")
    public void drawsTheTrendAndThePieOfTheReadings() throws Exception {
        // Readings of types 0, 1 and 2, written 5, 2 and 1 days ago. The x axis lists them oldest
        // first, to the minute.
        long low = addReading(0, "3.5", 5);
        long normal = addReading(1, "5.63", 2);
        long high = addReading(2, "7.8", 1);
        ActivityController<MainActivity> app = Pages.launch("XuetangChartFragment");
        WebView web = webView(app);
        assertEquals("file:///android_asset/chart/src/template_xuetang.html", shadowOf(web).getLastLoadedUrl());
        // open throws if chart/src/echarts.min.js is not among the app's assets.
        RuntimeEnvironment.getApplication().getAssets().open("chart/src/echarts.min.js").close();

        // Calls the object the page registered as Android directly, as the page's script would, to
        // get the trend options.
        JSONObject trend = new JSONObject(((XuetangChartFragment.ChartInterface)
                shadowOf(web).getJavascriptInterface("Android")).makeChartOptions());
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(new JSONArray(List.of(minutes.format(new Date(low)), minutes.format(new Date(normal)),
                        minutes.format(new Date(high)))).toString(),
                trend.getJSONArray("xAxis").getJSONObject(0).getJSONArray("data").toString());
        assertEquals("value", trend.getJSONArray("yAxis").getJSONObject(0).getString("type"));
        // 5.63 is shown with one decimal as 5.6, and under de the values still use a dot.
        assertEquals(List.of("3.5", "5.6", "7.8"), seriesData(trend));

        // After a tap on position 1 of the time layout, the last loadChartView call carries the
        // pie.
        tap(app, R.id.flowlayout_single_select_time, 1);
        JSONObject pie = lastChart(app);
        assertEquals("[\"偏低\",\"正常\",\"偏高\",\"过高\"]", pie.getJSONObject("legend").getJSONArray("data").toString());
        // 3.5 falls in 偏低, 5.63 in 正常 and 7.8 in 过高, which leaves 偏高 at 0.
        assertEquals(List.of("偏低=1", "正常=1", "偏高=0", "过高=1"), seriesData(pie));
    }

    @Test
    public void filtersTheReadingsByRangeAndType() throws Exception {
        addReading(0, "5.0", 10);
        addReading(1, "5.0", 60);
        addReading(2, "5.0", 120);
        addReading(3, "5.0", 200);
        ActivityController<MainActivity> app = Pages.launch("XuetangChartFragment");
        // Range position 0 keeps only the 10-day reading, 1 adds the 60-day one and 2 the 120-day
        // one. Position 3, the widest, keeps all four.
        int[] expected = {1, 2, 3, 4};
        for (int range = 3; range >= 0; range--) {
            tap(app, R.id.forever, range);
            assertEquals(expected[range], seriesData(lastChart(app)).size());
        }
        tap(app, R.id.forever, 3);
        // The types at positions 0 to 6 start selected, as the toast below proves. Tapping 1 and 3
        // therefore deselects them, leaving the type 0 and type 2 readings.
        tap(app, R.id.flowlayout_multi_select_xt_type, 1);
        tap(app, R.id.flowlayout_multi_select_xt_type, 3);
        assertEquals(2, seriesData(lastChart(app)).size());
        // These taps deselect every remaining type, so the page refuses with a toast and draws a
        // series with no data.
        for (int type : new int[] {0, 2, 4, 5, 6}) {
            tap(app, R.id.flowlayout_multi_select_xt_type, type);
        }
        assertEquals("请至少选择一个类型！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, seriesData(lastChart(app)).size());
    }

    @Test
    public void countsThePieByTheBoundsOfEachRange() throws Exception {
        // Six type 1 readings on each side of the bounds. Below 3.9 is 偏低, 3.9 to 6.1 is 正常, above
        // 6.1 up to 7.0 is 偏高 and above 7.0 is 过高, which gives 1, 2, 2 and 1.
        for (String value : new String[] {"3.8", "3.9", "6.1", "6.2", "7.0", "7.1"}) {
            addReading(1, value, 1);
        }
        ActivityController<MainActivity> app = Pages.launch("XuetangChartFragment");
        tap(app, R.id.flowlayout_single_select_time, 1);
        assertEquals(List.of("偏低=1", "正常=2", "偏高=2", "过高=1"), seriesData(lastChart(app)));
    }

    @Test
    public void redrawsOnResumeWhenAskedAndHandsBackPauseAndEndToTheWebView() throws Exception {
        ActivityController<MainActivity> app = Pages.launch("XuetangChartFragment");
        WebView web = webView(app);
        ShadowWebView shadow = shadowOf(web);
        // A reading added after launch is drawn only when a resume finds refreshKey set. That
        // resume also clears the flag.
        addReading(4, "6.6", 1);
        MMKVUtils.put(XuetangChartFragment.refreshKey, true);
        app.pause().resume();
        assertTrue(shadow.wasOnPauseCalled());
        assertEquals(List.of("6.6"), seriesData(lastChart(app)));
        assertFalse(MMKVUtils.getBoolean(XuetangChartFragment.refreshKey, true));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no history the web view cannot go back, so goBack is never called.
        app.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, shadow.getGoBackInvocations());
        // Two history entries let the web view go back from the second to the first, and the key
        // press is reported as handled.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("file:///android_asset/xuetang/tip1.html");
        assertTrue(app.get().onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());

        // Ending the activity also destroys the web view.
        app.pause().stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
    }
}
