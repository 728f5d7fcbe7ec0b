/*
 * Robolectric tests of the settings page for sex, age, height and target weight. Each test opens
 * the page by name, binds FragmentWeightTargetSetBinding to its root view, fills the spinners and
 * boxes, and taps save. It then checks the latest toast and the values left in MMKV. What one open
 * saves is read back by opening the page again in the same test.
 */
package com.meldedex.tizhongjilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldedex.tizhongjilu.databinding.FragmentWeightTargetSetBinding;
import com.meldedex.tizhongjilu.fragment.weight.WeightDetailFragment;
import com.meldedex.tizhongjilu.fragment.weight.WeightListFragment;
import com.meldedex.tizhongjilu.fragment.weight.WeightTargetSetFragment;
import com.meldedex.tizhongjilu.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeightTargetSetFragmentTest {

    /**
     * Launches a fresh page on every call and checks its title bar before binding. A second call
     * in one test therefore shows what the first one saved.
     */
    private static FragmentWeightTargetSetBinding open() {
        WeightTargetSetFragment page = Pages.shown(Pages.launch("WeightTargetSetFragment"));
        Pages.assertThemedTitleBar(page, "个人设置");
        return FragmentWeightTargetSetBinding.bind(page.getRootView());
    }

    @Test
    public void savesTheSettingsAndShowsThemWhenOpenedAgain() {
        FragmentWeightTargetSetBinding form = open();
        // With nothing saved, the page starts on 男 and age 30, with both boxes empty.
        assertEquals("男", form.spinnerSex.getSelectedItem());
        assertEquals("30", form.spinnerAge.getSelectedItem());
        assertEquals("", form.etHeight.getText().toString());
        assertEquals("", form.etTargetWeight.getText().toString());

        // The reopened page reports these positions as 女 and 42.
        form.spinnerSex.setSelection(1);
        form.spinnerAge.setSelection(42);
        // The spaces around 170 are trimmed and the height is kept as number text, so it comes
        // back as 170.0. 62.5 comes back unchanged.
        form.etHeight.setText(" 170 ");
        form.etTargetWeight.setText("62.5");
        form.btnSave.performClick();

        assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());
        // Saving also raises the changed flags of the weight list and detail pages.
        assertTrue(MMKVUtils.getBoolean(WeightListFragment.listChangedKey, false));
        assertTrue(MMKVUtils.getBoolean(WeightDetailFragment.detailChangedKey, false));

        FragmentWeightTargetSetBinding again = open();
        assertEquals("女", again.spinnerSex.getSelectedItem());
        assertEquals("42", again.spinnerAge.getSelectedItem());
        assertEquals("170.0", again.etHeight.getText().toString());
        assertEquals("62.5", again.etTargetWeight.getText().toString());
    }

    /**
     * The de locale writes decimals with a comma, yet a stored 170 is saved again as 170.0 with a
     * dot, not 170,0.
     */
    @Test
    @Config(qualifiers = "de")
    public void savesUnchangedSettingsInALocaleWithADecimalComma() {
        MMKVUtils.put(WeightTargetSetFragment.heightKey, "170");
        MMKVUtils.put(WeightTargetSetFragment.targetWeightKey, "62.5");
        FragmentWeightTargetSetBinding form = open();
        form.btnSave.performClick();
        assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("170.0", MMKVUtils.getString(WeightTargetSetFragment.heightKey, null));
    }

    @Test
    public void refusesABadHeightOrTargetWeight() {
        FragmentWeightTargetSetBinding form = open();
        // Each row holds a height, a target weight and the expected toast. For each field in turn,
        // the rows try an empty box, text that is no number, and a value out of range. A blank
        // target weight counts as empty.
        String[][] cases = {
                {"", "60", "请输入身高！"},
                {"abc", "60", "身高不是有效数字！"},
                {"300.5", "60", "身高范围应在0-300之间！"},
                {"170", " ", "请输入目标体重！"},
                {"170", "6o", "目标体重不是有效数字！"},
                {"170", "-1", "目标体重范围应在0-1000之间！"},
        };
        for (String[] input : cases) {
            form.etHeight.setText(input[0]);
            form.etTargetWeight.setText(input[1]);
            form.btnSave.performClick();
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        // No failed save stored a height, and the key held nothing from the start.
        assertNull(MMKVUtils.getString(WeightTargetSetFragment.heightKey, null));
    }
}
