/*
 * Tests the weight edit page against a real t_weight row. The first test adds a record and opens
 * WeightEditFragment with its id as dbId, then checks that the form shows the stored values. It
 * changes every field through the date and time dialogs, the spinner and the text fields, and
 * saves. The row must then hold the new values, the list and chart refresh flags must be set, and
 * the activity must be finishing. The second test feeds invalid weights and expects a toast for
 * each while the row stays unchanged.
 */
package com.meldedex.tizhongjilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldedex.tizhongjilu.activity.MainActivity;
import com.meldedex.tizhongjilu.databinding.FragmentWeightEditBinding;
import com.meldedex.tizhongjilu.fragment.weight.WeightChartFragment;
import com.meldedex.tizhongjilu.fragment.weight.WeightEditFragment;
import com.meldedex.tizhongjilu.fragment.weight.WeightListFragment;
import com.meldedex.tizhongjilu.utils.MMKVUtils;
import com.meldedex.tizhongjilu.utils.sqlite.MyDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeightEditFragmentTest {

    /**
     * A new helper opens the same user_record.db at version 1 on each call. onCreate makes the
     * tables the first time.
     */
    private static SQLiteDatabase database() {
        return new MyDatabaseHelper(RuntimeEnvironment.getApplication(), "user_record.db", null, 1)
                .getWritableDatabase();
    }

    /** Adds a weight record as the larger program does, and returns its id. */
    private static int addRecord() throws Exception {
        ContentValues values = new ContentValues();
        values.put("type_index", 1);
        values.put("type_name", "进餐前");
        values.put("weight", "70.2");
        // write_time is stored as epoch milliseconds, parsed in the default time zone.
        values.put("write_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-03-05 08:07").getTime());
        values.put("bei_zhu", "早上");
        // insert returns the new row id as a long, or -1 on failure. The cast gives the int that
        // dbId carries.
        return (int) database().insert("t_weight", null, values);
    }

    private static String[] readRecord(int id) {
        Cursor cursor = database().rawQuery("select * from t_weight where id = ?", new String[] {String.valueOf(id)});
        cursor.moveToFirst();
        // Reads the five columns after id: type_index, type_name, weight, write_time and bei_zhu,
        // all as strings. The i + 1 offset skips column 0.
        String[] row = new String[5];
        for (int i = 0; i < row.length; i++) {
            row[i] = cursor.getString(i + 1);
        }
        cursor.close();
        return row;
    }

    @Test
    public void editsTheRecordAndGoesBack() throws Exception {
        int id = addRecord();
        ActivityController<MainActivity> app = Pages.launch("WeightEditFragment", "dbId", id);
        WeightEditFragment page = Pages.shown(app);
        Pages.assertThemedTitleBar(page, "体重编辑");
        FragmentWeightEditBinding form = FragmentWeightEditBinding.bind(page.getRootView());
        assertEquals("2026-03-05", form.etDate.getText().toString());
        assertEquals("08:07", form.etTime.getText().toString());
        // The spinner's selected item is the type label, here "进餐前", the label for index 1.
        assertEquals("进餐前", form.spinnerType.getSelectedItem());
        assertEquals("70.2", form.etWeight.getText().toString());
        assertEquals("早上", form.etRemark.getContentText());

        form.etDate.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2026, datePicker.getDatePicker().getYear());
        // DatePicker months count from 0, so 2 is March. Likewise, updateDate(2026, 10, 9) below
        // picks 9 November.
        assertEquals(2, datePicker.getDatePicker().getMonth());
        assertEquals(5, datePicker.getDatePicker().getDayOfMonth());
        datePicker.updateDate(2026, 10, 9);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pages.idle();
        assertEquals("2026-11-09", form.etDate.getText().toString());

        form.etTime.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog shadowTimePicker = shadowOf(timePicker);
        assertEquals(8, shadowTimePicker.getHourOfDay());
        assertEquals(7, shadowTimePicker.getMinute());
        // The time dialog opens on the stored 08:07 and uses a 24-hour clock.
        assertTrue(shadowTimePicker.getIs24HourView());
        timePicker.updateTime(21, 3);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pages.idle();
        assertEquals("21:03", form.etTime.getText().toString());

        // Index 6 selects "起床后", and the saved row shows type_index 6 with that label.
        form.spinnerType.setSelection(6);
        // The surrounding spaces do not survive saving, as the stored "68.4" shows.
        form.etWeight.setText(" 68.4 ");
        form.etRemark.setContentText("晚上");
        form.btnSave.performClick();

        assertEquals("数据已保存！", ShadowToast.getTextOfLatestToast());
        // The expected write_time is the picked date and time in epoch milliseconds, parsed the
        // same way as in addRecord.
        long written = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-11-09 21:03").getTime();
        // getString turns the integer columns into decimal text, so the row joins as "6 起床后 68.4 "
        // followed by the millis and then " 晚上".
        assertEquals("6 起床后 68.4 " + written + " 晚上", String.join(" ", readRecord(id)));
        assertTrue(MMKVUtils.getBoolean(WeightListFragment.listChangedKey, false));
        assertTrue(MMKVUtils.getBoolean(WeightChartFragment.chartChangedKey, false));
        // After saving, the activity is finishing, so the edit page does not stay open.
        assertTrue(app.get().isFinishing());
    }

    @Test
    public void refusesAMissingOrBadWeight() throws Exception {
        int id = addRecord();
        FragmentWeightEditBinding form = FragmentWeightEditBinding.bind(
                Pages.shown(Pages.launch("WeightEditFragment", "dbId", id)).getRootView());
        // Each case pairs an input with its expected toast: only blanks, a letter O in place of a
        // zero, and a value just above 1000.
        String[][] cases = {{"  ", "请输入体重！"}, {"7O", "体重不是有效数字！"}, {"1000.1", "体重范围应在0-1000之间！"}};
        for (String[] input : cases) {
            form.etWeight.setText(input[0]);
            form.btnSave.performClick();
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        // Index 2 is the weight column, and after all three refusals it still holds "70.2".
        assertEquals("70.2", readRecord(id)[2]);
    }
}
