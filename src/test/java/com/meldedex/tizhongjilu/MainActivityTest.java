/*
 * Checks MainActivity's page choice. With no page extra it shows XueTangTiplistFragment titled
 * "血糖贴士" with ten tips. Given a class's simple name, it shows that page with its own title.
 */
package com.meldedex.tizhongjilu;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.meldedex.tizhongjilu.fragment.weight.WeightTargetSetFragment;
import com.meldedex.tizhongjilu.fragment.weight.XueTangTiplistFragment;
import com.xuexiang.xpage.base.XPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensTheTipListWithNoPageAndTheNamedPageOtherwise() {
        XPageFragment tips = Pages.shown(Pages.launch(null));
        assertEquals(XueTangTiplistFragment.class, tips.getClass());
        assertEquals("血糖贴士", tips.getPageTitle());
        // The tip list adapter holds ten rows.
        assertEquals(10, ((ListView) tips.$(R.id.list_view)).getAdapter().getCount());

        // The simple name alone is enough, since MainActivity resolves it in the weight fragment
        // package.
        XPageFragment settings = Pages.shown(Pages.launch("WeightTargetSetFragment"));
        assertEquals(WeightTargetSetFragment.class, settings.getClass());
        assertEquals("个人设置", settings.getPageTitle());
    }
}
