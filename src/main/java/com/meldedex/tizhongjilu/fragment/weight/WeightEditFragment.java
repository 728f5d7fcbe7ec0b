/*
 * Shows one stored weight record from table t_weight for editing, and writes the changes back to
 * the same row. XRouter first fills dbId from the page arguments. initViews then loads that row
 * through loadWeight and fills the date, time, type, weight and remark widgets. The date and time
 * fields open picker dialogs, which write their text back into the fields. saveWeight validates
 * the fields, turns the date and time text into epoch milliseconds with toTimeMillis, and updates
 * the row by id. On success it sets change flags in MMKV and returns to the previous page.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.meldedex.tizhongjilu.R;
import com.meldedex.tizhongjilu.core.BaseFragment;
import com.meldedex.tizhongjilu.databinding.FragmentWeightEditBinding;
import com.meldedex.tizhongjilu.model.weight.Weight;
import com.meldedex.tizhongjilu.utils.MMKVUtils;
import com.meldedex.tizhongjilu.utils.XToastUtils;
import com.meldedex.tizhongjilu.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Page(name = "体重编辑")
public class WeightEditFragment extends BaseFragment<FragmentWeightEditBinding> {

    /**
     * This is the t_weight id of the row being edited. It stays 0 when the "dbId" argument is
     * absent, and initViews then shows nothing.
     */
    @AutoWired
    int dbId; // 数据库id，由上级传递至此

    /**
     * 返回
     */
    private void onBackClick(View view) {
        popToBack();
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected TitleBar initTitleBar() {
        // The title bar's back action pops this page without saving.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> onBackClick(v));

        /* 设置背景色 */
        titleBar.setBackgroundColor(getResources().getColor(R.color.app_color_theme_3));

        return titleBar;
    }

    @Override
    protected void injectRouteParams() {
        // XRouter.inject runs the WeightEditFragment AutoWired injector, which sets dbId from the
        // arguments.
        XRouter.getInstance().inject(this);
    }

    /**
     * These are the seven type labels, filled in initViews. A label's index is both its spinner
     * position and the type_index stored in the row. saveWeight reads the type name from this
     * array at that index.
     */
    String[] typeNames = new String[7];

    //根据日期字符串取得日历指针
    public Calendar parseCalendar(String strDate, String time)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(strDate + " " + time);
        } catch (ParseException e) {
            Log.e( "WeightEditFragment", "parseCalendar() -ParseException: " + e.toString());
        }
        if(date!=null)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }
        else
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(0);
            return calendar;
        }
    }

    public Calendar calendarFromMillis(Long millis)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /**
     * The text uses the default time zone and the same yyyy-MM-dd form that toTimeMillis parses
     * back.
     */
    public String formatDate(Long millis)
    {
        Date d=new Date(millis);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    public long toTimeMillis(String strDate, String strTime)
    {
        // The pattern has no seconds, to match the HH:mm text written by the time picker. It
        // returns 0 when either field fails to parse, and saveWeight then saves nothing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = formatter.parse(strDate + " " +  strTime);
        } catch (ParseException e) {
            Log.e("WeightEditFragment", "toTimeMillis() -ParseException: " + e.toString());
        }

        if(date!=null)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Each call opens user_record.db through a new helper and reads at most the first row whose id
     * matches. It returns null when no row matches. Both the cursor and the database are closed
     * before returning.
     */
    public Weight loadWeight(int dbId)
    {
        Weight weight=null;
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from t_weight where id= " + dbId, null);
        if (cursor.moveToFirst()) {
            // Columns are looked up by name, so the order of columns in the table does not matter
            // here.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int type_index = cursor.getInt(cursor.getColumnIndex("type_index"));
            String type_name = cursor.getString(cursor.getColumnIndex("type_name"));
            // The weight is kept as text, the same trimmed text that saveWeight stores.
            String weightText = cursor.getString(cursor.getColumnIndex("weight"));
            Long writeTime = cursor.getLong(cursor.getColumnIndex("write_time"));
            String beiZhu = cursor.getString(cursor.getColumnIndex("bei_zhu"));
            weight = new Weight(id, type_index, type_name, weightText, writeTime, beiZhu);
        }
        cursor.close();
        db.close();

        return weight;
    }

    /**
     * Example: 7 becomes "07" and 12 becomes "12". The pickers use this so that months, days,
     * hours and minutes always have two digits.
     */
    public String padTwoDigits(int num)
    {
        String time = null;
        if(num<10)
        {
            time ="0"+num;
        }
        else
        {
            time=String.valueOf(num);
        }
        return time;
    }

    /**
     * The checks run in order: weight, then date and time. Any failure shows an error toast and
     * returns before the database is opened. The row is only updated once every check has passed.
     */
    public void saveWeight()
    {
        // 体重
        String sWeight = mViewBinding.etWeight.getText().toString();
        // Empty or whitespace-only input is rejected here, before parsing, so Float.valueOf never
        // sees an empty string.
        if( sWeight ==null ||  "".equals(sWeight.trim()))
        {
            XToastUtils.error("请输入体重！");
            return;
        }
        Float weight=null;
        try
        {
            weight = Float.valueOf(sWeight);
        }
        catch(NumberFormatException e)
        {
            XToastUtils.error("体重不是有效数字！");
            return;
        }
        // Both bounds are inclusive: 0 and 1000 pass, and 1000.5 is rejected.
        if(weight < 0 || weight >1000)
        {
            XToastUtils.error("体重范围应在0-1000之间！");
            return;
        }

        // 类型id
        int type_index =  (int)mViewBinding.spinnerType.getSelectedItemId();
        // 类型name
        String typeName= typeNames[type_index];

        //备注
        String beiZhu = mViewBinding.etRemark.getContentText();

        // 写入时间
        Long writeTime=toTimeMillis(mViewBinding.etDate.getText().toString(),
                mViewBinding.etTime.getText().toString());
        // 0 is the value toTimeMillis returns when the date or time text does not parse.
        if(writeTime == 0)
        {
            XToastUtils.error("日期或时间无效！");
            return;
        }

        // 写入数据库
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        ContentValues values = new ContentValues();

        // 构建Contentvalues（键值对），并存入数据
        values.put("type_index", type_index);
        values.put("type_name", typeName);
        // The trimmed text is stored rather than the parsed Float, so a value typed as "65.50"
        // keeps its trailing zero.
        values.put("weight",  sWeight.trim());
        values.put("write_time", writeTime);

        values.put("bei_zhu", beiZhu);

        // effectRow is 0 when no row has this id, and the else branch then reports the failure.
        int effectRow = db.update("t_weight", values, "id = ?", new String[]{String.valueOf(dbId)});

        // The database is closed in both branches before any toast is shown or the page is left.
        if(effectRow > 0){
            db.close();
            XToastUtils.success("数据已保存！");
            // 标记为存在更改的
            MMKVUtils.put(WeightListFragment.listChangedKey, true);
            MMKVUtils.put(WeightChartFragment.chartChangedKey, true);
            // 返回至上一级
            popToBack();
        }
        else
        {
            db.close();
            XToastUtils.error("错误：更新表t_weight失败！");
        }

    }

    /**
     * The dialog opens at the year, month and day of the given calendar. On confirm it only
     * rewrites the target field's text; nothing is saved until saveWeight runs.
     */
    public void showDatePicker(Context activity, int theme, AppCompatEditText target, Calendar calendar )
    {
        DatePickerDialog dialog = new DatePickerDialog(activity, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                // DatePicker months count from 0, hence the +1. For example, month 2 and day 5
                // give "-03-05" after the year, in the yyyy-MM-dd form that toTimeMillis expects.
                String result = String.format("%d-%s-%s", year, padTwoDigits(month+1), padTwoDigits(dayOfMonth));
                target.setText(result);
            }
            //新建日期对话框，并初始化为给定日期
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        //显示日期
        dialog.show();
    }

    /**
     * The dialog uses 24-hour mode (the final true) and writes HH:mm. For example, hour 9 and
     * minute 5 give "09:05".
     */
    public void showTimePicker(Context activity, int theme, AppCompatEditText target, Calendar calendar )
    {
        TimePickerDialog dialog = new TimePickerDialog(activity, theme, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String result = String.format("%s:%s", padTwoDigits(hourOfDay), padTwoDigits(minute) );
                target.setText(result);
            }
        //新建时间对话框，并初始化为给定时间
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        //显示时间
        dialog.show();
    }


    /**
     * 数据绑定机制
     */
    @NonNull
    @Override
    protected FragmentWeightEditBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightEditBinding.inflate(inflater, container, false);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {

        // Returning here leaves every field empty and attaches no listener to the save button, so
        // nothing can be written.
        if(dbId==0)
        {
            // 传递数据出现异常
            return;
        }

        Weight weight = loadWeight(dbId);

        // The date and time fields are both derived from write_time in the default time zone.
        Calendar calendar = calendarFromMillis(weight.getWriteTime());
        String date = formatDate(weight.getWriteTime());

        mViewBinding.etDate.setText(date);

        mViewBinding.etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the date part matters to the date picker, so a fixed noon time is used to
                // satisfy parseCalendar's pattern. The current field text is parsed, so a date
                // picked earlier is reopened.
                showDatePicker(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, (AppCompatEditText) view, parseCalendar( mViewBinding.etDate.getText().toString(), "12:00:00"));

            }
        });

        // Seconds and milliseconds are dropped from the shown time. Saving therefore rewrites
        // write_time with zero seconds.
        String time = String.format("%s:%s", padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) , padTwoDigits(calendar.get(Calendar.MINUTE)) );

        mViewBinding.etTime.setText(time);

        mViewBinding.etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ":00" is appended because parseCalendar's pattern needs seconds and the field
                // holds only HH:mm.
                showTimePicker(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, (AppCompatEditText) view, parseCalendar( mViewBinding.etDate.getText().toString(), mViewBinding.etTime.getText().toString() + ":00"));

            }
        });

        // 各类体重类型
        typeNames[0]=WeightAddFragment.typeName0;
        // typeNames must be filled before saveWeight runs. The save listener is attached only at
        // the end of this method, after the array is filled.
        typeNames[1]=WeightAddFragment.typeName1;
        typeNames[2]= WeightAddFragment.typeName2;
        typeNames[3]= WeightAddFragment.typeName3;
        typeNames[4]= WeightAddFragment.typeName4;
        typeNames[5]=WeightAddFragment.typeName5;
        typeNames[6]=WeightAddFragment.typeName6;

        WidgetUtils.initSpinnerStyle(mViewBinding.spinnerType, typeNames);
        // The stored type_index is used directly as the spinner position, which matches the index
        // in typeNames.
        mViewBinding.spinnerType.setSelection(weight.getTypeIndex());

        mViewBinding.etWeight.setText(weight.getWeight());
        mViewBinding.etRemark.setContentText(weight.getBeiZhu());

        // The save listener is attached only when a record id was passed in.
        mViewBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveWeight();
            }
        });

    }

}
