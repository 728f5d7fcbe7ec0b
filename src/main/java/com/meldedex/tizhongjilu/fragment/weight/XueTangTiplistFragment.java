/*
 * Shows a fixed list of ten tips in the layout's ListView and opens XuetangTipDetailFragment for
 * the tapped tip. initViews builds the tips, wraps them in a XuetangTipListAdapter and attaches it
 * to list_view. It then gives the adapter a callback that calls openPage with the tip's id under
 * the key tipId. The binding is inflated unattached through FragmentXuetangTiplistBinding.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldedex.tizhongjilu.R;
import com.meldedex.tizhongjilu.adapter.weight.XuetangTipListAdapter;
import com.meldedex.tizhongjilu.core.BaseFragment;
import com.meldedex.tizhongjilu.databinding.FragmentXuetangTiplistBinding;
import com.meldedex.tizhongjilu.model.weight.XuetangTip;
import com.meldedex.tizhongjilu.model.weight.XuetangTipCallback;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Page(name = "血糖贴士")
public class XueTangTiplistFragment extends BaseFragment<FragmentXuetangTiplistBinding>{

    XuetangTipListAdapter adapter;
    List<XuetangTip> tips = new ArrayList<>();

    @Override
    @NonNull
    protected FragmentXuetangTiplistBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentXuetangTiplistBinding.inflate(inflater, container,false);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        // The list is rebuilt on every initViews call, so repeated calls replace the tips rather
        // than append to them.
        tips = new ArrayList<>();
        // Each number is both the row's view id and the tipId handed to the detail page, so two
        // tips sharing a number would open the same page.
        tips.add(new XuetangTip(1, "控制血糖小贴士","2型糖尿病的患者在控制血糖时应注意哪些方面呢？下面给大家几个小建议。"));
        tips.add(new XuetangTip(2, "血糖标准小贴士","血糖一般是指血液中葡萄糖含量，临床常用的血糖数值为血清血糖值，是指抽静脉血测的血糖值。"));
        tips.add(new XuetangTip(3, "通过饮食控制糖尿病的实用小贴士","糖尿病人通过饮食应对病症的十大实用技巧。"));
        tips.add(new XuetangTip(4, "糖尿病患者运动小贴士"," 糖尿病患者的运动强度和持续时间要有一定限制，既不能盲目大量运动，也不能运动量过小而达不到锻炼的效果。"));
        tips.add(new XuetangTip(5, "常见食物升糖指数（GI）汇总","GI指的是升糖指数，反映了食物中碳水化合物让血糖上升的速度。"));
        tips.add(new XuetangTip(6, "糖尿病的危害小贴士","糖尿病对患者具有非常大的危害，这些危害主要表现在对肾脏、心脑血管、周围血管、神经、物质代谢等方面。"));
        tips.add(new XuetangTip(7, "中医治疗糖尿病的小贴士","糖尿病属于中医“消渴”范畴。中医对“消渴”的认识历史悠久，早在春秋战国时期的《黄帝内经》就有了“消渴”的病名。"));
        tips.add(new XuetangTip(8, "糖尿病预防小贴士","防糖尿病的发生并不可怕，生活中只要做到以下10点，就能预防糖尿病了。"));
        tips.add(new XuetangTip(9, "糖尿病常见误区","糖尿病的发生主要与遗传和肥胖有关。与食糖无明确关系，但糖吃多了可引起肥胖，参与糖尿病发生。"));
        tips.add(new XuetangTip(10, "糖尿病的治疗方法有哪些","对糖尿病患者进行疾病教育、医学营养治疗、运动治疗、血糖监测和药物治疗。"));

        // The row layout must hold textview_tip_id, textview_tip_title, textview_tip_subtitle and
        // image_app_icon, because getView uses each lookup without a null check.
        adapter = new XuetangTipListAdapter(getContext(), R.layout.layout_weight_tiplist_item, tips);
        ((ListView)$(R.id.list_view)).setAdapter(adapter);

        XuetangTipCallback callback = new XuetangTipCallback() {
            @Override
            public void onTip(int id) {
                // For the third row the id is 3, so the detail page receives tipId 3.
                openPage(XuetangTipDetailFragment.class, "tipId", id);
            }
        };
        // The callback is set in the same initViews pass as setAdapter. The adapter's click handler
        // needs it non-null.
        adapter.setCallback(callback);
    }
}
