/*
 * Lets the user set sex, age, height and target weight, and stores them in MMKV under the public
 * keys declared here. initViews builds the sex and age spinners and restores the stored values,
 * using the public defaults when nothing is stored. The save button runs saveSettings. It
 * validates height and target weight, writes all four values, and sets the list and detail change
 * flags. The page stays open after saving.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.tizhongjilu.R;
import com.meldedex.tizhongjilu.core.BaseFragment;
import com.meldedex.tizhongjilu.databinding.FragmentWeightTargetSetBinding;
import com.meldedex.tizhongjilu.utils.MMKVUtils;
import com.meldedex.tizhongjilu.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.Locale;

@Page(name = "个人设置")
public class WeightTargetSetFragment extends BaseFragment<FragmentWeightTargetSetBinding> {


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
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> onBackClick(v));

        /* 设置背景色 */
        titleBar.setBackgroundColor(getResources().getColor(R.color.app_color_theme_3));

        return titleBar;
    }


    /**
     * 数据绑定机制
     */
    @NonNull
    @Override
    protected FragmentWeightTargetSetBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightTargetSetBinding.inflate(inflater, container, false);
    }

    /**
     * These defaults apply when MMKV has no stored value. defaultAge 30 is a spinner position,
     * which is age 30, because each age option's position equals its age.
     */
    public static Integer defaultSexIndex=0;
    public static Integer defaultAge=30;
    public static String defaultHeight="";
    public static String defaultTargetWeight="";

    public static String sexKey= "weight_set_sex";
    public static String ageKey= "weight_set_age";
    /**
     * Height and target weight are stored as trimmed text, not as numbers, under these keys.
     */
    public static String heightKey= "weight_set_tall";
    public static String targetWeightKey= "weight_set_target_weight";

    /**
     * These are the sex spinner positions, and they are also the values stored under sexKey.
     */
    public static int sexMaleIndex= 0;
    public static int sexFemaleIndex= 1;

    public static String maleLabel= "男";
    public static String femaleLabel= "女";

    String[] sexLabels = new String[2];
    /**
     * The array holds 151 entries, for ages 0 through 150 inclusive.
     */
    String[] ageOptions = new String[151];

    /**
     * 保存设置内容
     */
    public void saveSettings()
    {
        // 身高
        String heightStr= mViewBinding.etHeight.getText().toString();
        if( heightStr==null || "".equals(heightStr.trim()))
        {
            XToastUtils.error("请输入身高！");
            return;
        }
        Float height=null;
        try
        {
            height = Float.valueOf(heightStr);
        }
        catch(NumberFormatException e)
        {
            XToastUtils.error("身高不是有效数字！");
            return;
        }
        // Both bounds are inclusive: 0 and 300 pass, and 300.5 is rejected.
        if(height < 0 || height >300)
        {
            XToastUtils.error("身高范围应在0-300之间！");
            return;
        }

        // 目标体重
        String targetWeightStr= mViewBinding.etTargetWeight.getText().toString();
        if( targetWeightStr ==null ||  "".equals(targetWeightStr.trim()))
        {
            XToastUtils.error("请输入目标体重！");
            return;
        }
        Float targetWeight=null;
        try
        {
            targetWeight = Float.valueOf(targetWeightStr);
        }
        catch(NumberFormatException e)
        {
            XToastUtils.error("目标体重不是有效数字！");
            return;
        }
        // Both bounds are inclusive: 1000 passes, and 1000.1 is rejected.
        if(targetWeight < 0 || targetWeight >1000)
        {
            XToastUtils.error("目标体重范围应在0-1000之间！");
            return;
        }

        // 保存这些设置值
        MMKVUtils.put(sexKey, mViewBinding.spinnerSex.getSelectedItemPosition());
        MMKVUtils.put(ageKey, mViewBinding.spinnerAge.getSelectedItemPosition());
        MMKVUtils.put(heightKey, heightStr.trim());
        MMKVUtils.put(targetWeightKey, targetWeightStr.trim());

        // 标记为存在更改的
        MMKVUtils.put(WeightListFragment.listChangedKey, true);
        MMKVUtils.put(WeightDetailFragment.detailChangedKey, true);

        XToastUtils.success("设置已保存");
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {

        sexLabels[sexMaleIndex]=maleLabel;
        sexLabels[sexFemaleIndex]=femaleLabel;
        WidgetUtils.initSpinnerStyle(mViewBinding.spinnerSex, sexLabels);

        // The bound of 150 fills indexes 0 to 150, all 151 slots of ageOptions.
        for(int i = 0; i<=150; i++) {
            ageOptions[i]=""+i;
        }
        WidgetUtils.initSpinnerStyle(mViewBinding.spinnerAge, ageOptions);

        // A stored position restores the spinner selection, and the default 0 selects the male
        // label.
        Integer sex = MMKVUtils.getInt(sexKey, defaultSexIndex);
        mViewBinding.spinnerSex.setSelection(sex);

        Integer age = MMKVUtils.getInt(ageKey, defaultAge);
        mViewBinding.spinnerAge.setSelection(age);

        String height = MMKVUtils.getString(heightKey, defaultHeight);
        // An empty stored value is shown as it is, which keeps Float.valueOf from throwing on an
        // empty string.
        if(height==null || "".equals(height.trim()))
        {
            mViewBinding.etHeight.setText( height);
        }
        else
        {
            // Shows one decimal place with a point in any locale, e.g. stored "170" is shown as
            // "170.0", so that Float.valueOf reads it back on save.
            mViewBinding.etHeight.setText(String.format(Locale.ROOT, "%.1f", Float.valueOf(height) ));
        }

        String targetWeight = MMKVUtils.getString(targetWeightKey, defaultTargetWeight);
        if(targetWeight==null || "".equals(targetWeight.trim()))
        {
            mViewBinding.etTargetWeight.setText( targetWeight);
        }
        else
        {
            // The same Locale.ROOT one-decimal display as height is used, so stored "72" appears
            // as "72.0". A value with more decimals is shown rounded to one place, and saving
            // again stores that rounded text.
            mViewBinding.etTargetWeight.setText(String.format(Locale.ROOT, "%.1f", Float.valueOf(targetWeight) ));
        }

        // 提交按钮事件
        mViewBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
            }
        });
    }

}
