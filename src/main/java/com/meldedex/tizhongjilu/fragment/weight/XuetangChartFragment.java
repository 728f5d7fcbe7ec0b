/*
 * Shows blood-glucose readings as an ECharts trend line or a four-band pie inside an AgentWeb
 * page, filtered by three tag selectors. Each selector listener stores its choice in a field
 * (rangeIndex, selectedTypes, chartType) and calls refreshChart. refreshChart re-runs queryWeights
 * into the shared weights list, then pushes fresh options to the page's loadChartView function.
 * ChartInterface builds the option JSON from weights and is also registered on the page as the
 * Android object. initViews sets up the selectors and runs the first query before the web view is
 * created, and onResume redraws only when a stored flag asks for it.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Legend;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.code.Y;
import com.github.abel533.echarts.data.PieData;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Pie;
import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.meldedex.tizhongjilu.R;
import com.meldedex.tizhongjilu.adapter.base.tag.FlowTagAdapter;
import com.meldedex.tizhongjilu.core.BaseFragment;
import com.meldedex.tizhongjilu.core.webview.MiddlewareWebViewClient;
import com.meldedex.tizhongjilu.databinding.FragmentXuetangChartBinding;
import com.meldedex.tizhongjilu.model.weight.Weight;
import com.meldedex.tizhongjilu.model.weight.XuetangPieData;
import com.meldedex.tizhongjilu.utils.MMKVUtils;
import com.meldedex.tizhongjilu.utils.XToastUtils;
import com.meldedex.tizhongjilu.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description 血糖图表
 * 
 */
@Page(name = "血糖分析")
public class XuetangChartFragment extends BaseFragment<FragmentXuetangChartBinding> {
    /**
     * When true, the built SQL, the option JSON and the refresh flag are written to the error log.
     */
    public static Boolean debugEnabled = false;

    /**
     * MMKV key read in onResume; when it holds true the chart is rebuilt once and the key is reset
     * to false, and defaultNeedRefresh is used when the key is absent.
     */
    public static String refreshKey = "xuetang_chart_is_need_refresh";
    public static boolean defaultNeedRefresh = false;

    // 时间范围选项
    public static String range30Days = "30天";
    public static String range90Days = "90天";
    public static String range180Days = "180天";
    public static String rangeAll = "所有";

    // 类型选项
    public static String typeNone = "无";
    public static String beforeMeal = "进餐前";
    public static String afterMeal = "进餐后";
    public static String beforeExercise = "运动前";
    public static String afterExercise = "运动后";
    public static String beforeSleep = "睡觉前";
    public static String afterWakeUp = "起床后";

    // 图形选项
    public static String trendTitle = "血糖趋势";
    public static String statisticsTitle = "血糖统计";

    // 各选项
    FlowTagLayout rangeLayout;
    FlowTagLayout typeLayout;
    FlowTagLayout chartTypeLayout;

    // 记录当前选项
    int rangeIndex;      // 当前范围选项
    /**
     * Tag positions chosen in the type selector, each used as a type_index value in queryWeights;
     * all seven are chosen at start, and a null or empty list makes queryWeights return nothing.
     */
    List<Integer> selectedTypes;
    /**
     * 0 draws the trend line and 1 the pie in refreshChart; any other value re-queries but leaves
     * the chart as it is.
     */
    int chartType;       // 当前ChartType

    // WebView
    protected AgentWeb agentWeb;
    FrameLayout webContainer;

    /**
     * 创建AgentWeb
     *
     * @param fragment    Fragment
     * @param webContainer  FrameLayout
     * @param url
     * @return
     */
    public static AgentWeb createAgentWeb(Fragment fragment, ViewGroup webContainer, String url) {
        // Builds an AgentWeb that fills webContainer and routes page events through
        // MiddlewareWebViewClient. It asks the user before leaving for another app, then readies
        // the instance and starts loading url. The returned instance is the one later used for JS
        // calls and lifecycle forwarding.
        AgentWeb.CommonBuilder builder = AgentWeb.with(fragment)
                .setAgentWebParent(webContainer,
                        -1,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3);

        // 设置webViewClient
        builder.setWebViewClient(new MiddlewareWebViewClient());

        // 询问打开外链
        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);   //打开其他应用时，弹窗咨询用户是否前往其他应用

        // 根据url，创建AgentWeb
        AgentWeb.PreAgentWeb preAgentWeb = builder.createAgentWeb();
        preAgentWeb.ready();
        return preAgentWeb.go(url);
    }

    /**
     * 显示折线图
     */
    private void showLineChart(){
        // chartInterface is assigned in createWebView, so this must not run before initViews has
        // created the web view.
        agentWeb.getJsAccessEntrace()
                .quickCallJs("loadChartView", "chart", chartInterface.makeLineChartOptions());
    }

    /**
     * 初始化血糖类型选择器
     */
    private void initTypeSelector() {
        // 血糖类型
        typeLayout = (FlowTagLayout) $(R.id.flowlayout_multi_select_xt_type);

        // Seven tags in multi-select mode; the listener replaces selectedTypes with the whole
        // current selection and redraws.
        FlowTagAdapter typeAdapter = new FlowTagAdapter(getContext());
        typeLayout.setAdapter(typeAdapter);
        // 多选
        typeLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        typeLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                selectedTypes = selectedList;
                refreshChart();
            }
        });

        // 设置类型数据
        typeAdapter.addTag(typeNone);
        typeAdapter.addTag(beforeMeal);
        typeAdapter.addTag(afterMeal);
        typeAdapter.addTag(beforeExercise);
        typeAdapter.addTag(afterExercise);
        typeAdapter.addTag(beforeSleep);
        typeAdapter.addTag(afterWakeUp);

        // 默认选中
        typeAdapter.setSelectedPositions(0, 1, 2, 3, 4, 5, 6);
        // Filled by hand to match the tags marked above, so the first query includes every type
        // without waiting for a selection event.
        selectedTypes = new ArrayList<Integer>();
        selectedTypes.add(0);
        selectedTypes.add(1);
        selectedTypes.add(2);
        selectedTypes.add(3);
        selectedTypes.add(4);
        selectedTypes.add(5);
        selectedTypes.add(6);
    }

    /**
     *  显示饼状图
     */
    private void showPieChart(){
        // Calls the page's loadChartView with the pie option JSON; like showLineChart it needs
        // agentWeb and chartInterface, both set in createWebView.
        agentWeb.getJsAccessEntrace()
                .quickCallJs("loadChartView", "chart", chartInterface.makePieChartOptions());
    }


    /**
     * 初始化图表类型选择器
     */
    private void initChartTypeSelector() {
        // 图表类型
        chartTypeLayout = mViewBinding.foreverFlowLayout;

        // Single-select, so the listener's position is the one chart type now shown: 0 for trend,
        // 1 for statistics.
        FlowTagAdapter chartTypeAdapter = new FlowTagAdapter(getContext());
        chartTypeLayout.setAdapter(chartTypeAdapter);
        // 单选
        chartTypeLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        chartTypeLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                chartType = position;
                refreshChart();
            }
        });

        // 设置数据
        chartTypeAdapter.addTag(trendTitle);
        chartTypeAdapter.addTag(statisticsTitle);


        // 默认选中
        chartTypeAdapter.setSelectedPositions(0);

        // Matches the default selection, so refreshChart draws the line chart until the user picks
        // the other tag.
        chartType = 0;
    }


    /**
     * 初始化时间范围选择器
     */
    private void initRangeSelector() {
        // 时间范围选择器
        rangeLayout = (FlowTagLayout) $(R.id.forever);

        // Single-select tags whose positions 0 to 3 become rangeIndex; queryWeights maps 0, 1 and
        // 2 to 30, 90 and 180 days, and 3 to no time limit.
        FlowTagAdapter rangeAdapter = new FlowTagAdapter(getContext());
        rangeLayout.setAdapter(rangeAdapter);
        // 单选
        rangeLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        rangeLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                rangeIndex = position;
                refreshChart();
            }
        });

        // 设置时间范围数据
        rangeAdapter.addTag(range30Days);
        rangeAdapter.addTag(range90Days);
        rangeAdapter.addTag(range180Days);
        rangeAdapter.addTag(rangeAll);

        // 默认选中
        rangeAdapter.setSelectedPositions(0);

        rangeIndex = 0;
    }

    @Override
    protected void initViews() {
        // 时间范围选择器设置
        initRangeSelector();

        // 类型选择器
        initTypeSelector();

        // 图表类型选择器
        initChartTypeSelector();

        // Loaded before the web view exists, so any call the page makes to the Android object
        // already finds rows in weights.
        weights= this.queryWeights();

        // 图形显示
        webContainer = mViewBinding.flContainer;
        agentWeb = createWebView();
    }

    protected AgentWeb createWebView(){
        // Chart template from the app assets; showLineChart and showPieChart call its
        // loadChartView function.
        String url = "file:///android_asset/chart/src/template_xuetang.html";
        // chartInterface is assigned below while it is registered as the page's Android object, so
        // it stays null until this method runs.
        AgentWeb web = createAgentWeb(this, webContainer, url);

        // android调用Js
        web.getJsInterfaceHolder()
                .addJavaObject(
                        "Android",
                        chartInterface = new ChartInterface()
                );

        return web;
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returns false until the web view exists; after that AgentWeb decides whether it consumes
        // the key.
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, keyEvent);
    }

    // 图表js接口
    private ChartInterface chartInterface;

    /**
     * 图表JS接口类
     */
    public class ChartInterface {
        /**
         * 生成图表Options
         *
         * @return
         */
        @JavascriptInterface
        public String makeChartOptions() {
            // Entry point for the page; it always returns the trend options, whatever chartType
            // holds.
            return makeLineChartOptions();
        }

        @JavascriptInterface
        public String makeLineChartOptions() {
            Boolean show = true;
            Boolean hide = false;

            // 标题
            String title = "血糖趋势";

            // 单位
            String unit = "mmol/L";

            GsonOption option = new GsonOption();
            // Axis tooltip shows the category and the value, i.e. a date label and its reading.
            option.tooltip().trigger(Trigger.axis).formatter("{b} : {c}");
            option.calculable(false);
            option.toolbox().show(true).feature(Tool.dataView, Tool.restore);

            // 设置图表范围
            Grid grid = new Grid();
            // Margins of the plot area, as percentages of the chart size.
            grid.x("10%");
            grid.y("15%");
            grid.x2("5%");
            grid.y2("5%");

            option.setGrid(grid);

            // 图表标题
            Title mainTitle = new Title();
            mainTitle.setText(title);

            // 图表副标题
            mainTitle.setSubtext("数值单位：" + unit);
            mainTitle.setX(X.center);
            mainTitle.setPadding(10);

            option.setTitle(mainTitle);

            // x轴
            Axis<CategoryAxis> xAxis = new CategoryAxis();

            // Labels and values come from two passes over weights in the same order, so the i-th
            // label stays with the i-th value, already sorted by time in queryWeights.
            for (Weight data : weights) {
                xAxis.data(formatDate(data.getWriteTime()));
            }

            // The date labels still feed the tooltip's {b}, but the axis itself is not drawn.
            xAxis.show(hide);

            option.xAxis(xAxis);
            option.yAxis(new ValueAxis());

            Line line = new Line();

            // 设置数据平滑
            line.smooth(show);

            // 是否显示数据值
            line.showAllSymbol(show);

            // 设置数据
            for (Weight data : weights) {
                // Uses one decimal place with a point in any locale. For example, 5.63 becomes "5.6".
                line.data(String.format(Locale.ROOT, "%.1f", data.getXueTangValue()));
            }

            option.series(line);

            if(debugEnabled){
                Log.e("XuetangChartFragment", "makeLineChartOptions():" + option.toString());
            }

            // GsonOption.toString yields the option JSON handed to loadChartView.
            return option.toString();

        }

        public String makePieChartOptions(){
            Boolean show = true;

            List<XuetangPieData> pieDataList = buildPieData();

            GsonOption option = new GsonOption();

            // Item tooltip shows name, count and share, e.g. three normal readings out of four
            // give 正常 : 3 (75%).
            option.tooltip().trigger(Trigger.item).formatter("{b} : {c} ({d}%)");
            option.calculable(show);
            option.toolbox().show(show).feature(Tool.dataView, Tool.restore);

            // 标题
            Title pieTitle = new Title();
            pieTitle.setText("血糖统计");
            pieTitle.setSubtext("数值单位：次");
            pieTitle.setX(X.center);
            pieTitle.setPadding(10);
            option.setTitle(pieTitle);

            // 图例
            Legend legend = new Legend();
            legend.setY(Y.bottom);
            legend.setPadding(1);
            // Every band is listed and enabled in the legend, even when its count is 0.
            for(XuetangPieData data: pieDataList){
                legend.data(data.getName());
                legend.selected(data.getName(), show);
            }
            option.setLegend(legend);

            Pie pie = new Pie();
            for(XuetangPieData data: pieDataList){
                pie.data(new PieData(data.getName(), data.getCount()));
            }
            pie.center("50%", "52%");
            pie.radius("65%");
            option.series(pie);

            // 设置颜色
            option.color("#75bedc", "#91cd77", "#f9c956", "#ef6567");

            if(debugEnabled){
                Log.e("XuetangChartFragment", "makePieChartOptions():" + option.toString());
            }

            return option.toString();
        }
    }


    /**
     *  更新图表
     */
    public void refreshChart(){
        // Re-queries first so both builders read rows that match the current selectors; the query
        // runs even when chartType matches no chart.
        weights = this.queryWeights();
        // 根据图形种类，显示图表
        if(0 == chartType){
            showLineChart();
        }else if(1 == chartType){
            showPieChart();
        }
    }

    /**
     * Shared by both option builders and buildPieData; it starts empty and is replaced wholesale
     * by each queryWeights result.
     */
    List<Weight> weights = new ArrayList<>();

    /**
     * 查询数据库中的数据
     *
     */
    public List<Weight> queryWeights(){
        // 返回结果
        List<Weight> weightList = new ArrayList<>();

        // 没有选择类型时，不显示任何数据
        if(selectedTypes==null || selectedTypes.size()==0){
            // Returns before opening the database, so an empty selection yields empty charts plus
            // a toast.
            XToastUtils.toast("请至少选择一个类型！");
            return weightList;
        }

        // 创建/更新数据库
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(
                getContext(),
                "user_record.db",
                null,
                1
        );

        // 获取数据库操作实例
        SQLiteDatabase db=dbHelper.getReadableDatabase();

        // SQL语句
        String sql="select * from t_xuetang where 1=1 ";

        // Cutoff is the end of today minus N days. For 30 days that is 2,592,000,000 ms back from
        // 23:59:59.999 today, landing at 23:59:59.999 thirty days ago. rangeIndex 3 adds no time
        // condition.
        if(rangeIndex == 0){
            // 30天
            Long day30 = 60L*60*24*30;

            Long time = getTodayEndMillis() - day30*1000;

            sql += " and write_time >= " + time;
        }else if(rangeIndex==1){
            // 90天
            Long day90 = 60L*60*24*90;

            Long time = getTodayEndMillis() - day90*1000;

            sql += " and write_time >= " + time;
        }else if(rangeIndex==2){
            // 180
            Long day180 = 60L*60*24*180;

            Long time = getTodayEndMillis() - day180*1000;

            sql += " and write_time >= " + time;
        }

        // SQL语句 - 类型
        sql += " and (";

        // Joins the selected positions with or; e.g. [0, 2] appends " type_index = 0 or type_index
        // = 2" inside the brackets.
        for(int i=0; i<selectedTypes.size(); i++){
            int type = selectedTypes.get(i);
            if(i==0){
                sql += " type_index = " + type;
            }else{
                sql += " or type_index = " + type;
            }
        }

        sql += " )";

        // Sorting by time, then by id for equal times, fixes the left-to-right order of the trend
        // line.
        sql += " order by write_time asc,id asc";

        if(debugEnabled){
            Log.e("XuetangChartFragment", "sql:" + sql);
        }

        // 查询数据：接收查询结果的Cursor
        Cursor cursor = db.rawQuery(sql, null);
        // Each row becomes a Weight; the reading is passed on as the string stored in xue_tang.
        while(cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int typeIndex = cursor.getInt(cursor.getColumnIndex("type_index"));
            String typeName = cursor.getString(cursor.getColumnIndex("type_name"));
            String xueTangValue = cursor.getString(cursor.getColumnIndex("xue_tang"));
            Long millis = cursor.getLong(cursor.getColumnIndex("write_time"));
            String beiZhu = cursor.getString(cursor.getColumnIndex("bei_zhu"));

            Weight weight = new Weight(
                    id,
                    typeIndex,
                    typeName,
                    xueTangValue,
                    millis,
                    beiZhu
            );

            weightList.add(weight);
        }

        // Both cursor and database are closed before returning, since each call opens a new
        // helper.
        cursor.close();
        db.close();

        return weightList;

    }

    /**
     *  获取今天结束时的时间戳
     * @return
     */
    public Long getTodayEndMillis(){
        // Last millisecond of the current day in the device's default time zone, used as the
        // anchor for range cutoffs.
        Date date = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     *  时间戳转时间
     *
     * @param time MilliSecond
     * @return
     */
    public String formatDate(Long time){
        // 创建一个Date实例
        Date date=new Date(time);
        // 将时间调整为yyyy-MM-dd HH:mm时间样式
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Minute precision in the default locale and time zone, so two readings in the same minute
        // get identical labels.
        return sdf.format(date);
    }

    /**
     *  构造饼状图使用的数据
     *
     * @return
     */
    public List<XuetangPieData> buildPieData(){

        int low = 0;
        int normal = 0;
        int high = 0;
        int superHigh = 0;

        // 按血糖值（mmol/L）计数：低于3.9偏低，3.9-6.1正常，6.1-7.0偏高，高于7.0过高
        for (Weight data : weights) {
            // Upper bounds are inclusive: 3.9 and 6.1 count as normal, 7.0 as high, and 7.05 as
            // too high.
            float value = data.getXueTangValue();
            if (value < 3.9f) {
                low++;
            } else if (value <= 6.1f) {
                normal++;
            } else if (value <= 7.0f) {
                high++;
            } else {
                superHigh++;
            }
        }

        // 构造数据
        XuetangPieData lowData = new XuetangPieData("偏低", low);
        XuetangPieData normalData = new XuetangPieData("正常", normal);
        XuetangPieData highData = new XuetangPieData("偏高", high);
        XuetangPieData superHighData = new XuetangPieData("过高", superHigh);

        // Always four entries in the fixed order low, normal, high, too high, which the legend,
        // the slices and the color list in makePieChartOptions follow.
        List<XuetangPieData> resList =  new ArrayList<XuetangPieData>();

        // 添加到返回列表中
        resList.add(lowData);
        resList.add(normalData);
        resList.add(highData);
        resList.add(superHighData);


        return resList;
    }


    @Override
    @NonNull
    protected FragmentXuetangChartBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentXuetangChartBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        // agentWeb is created in initViews, so it can still be null here.
        if(agentWeb != null){
            agentWeb.destroy();
        }
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        if(agentWeb != null){
            // Forwards the pause to the web view so it suspends along with the fragment.
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // 是否需要更新图表
        boolean isNeedRefresh = MMKVUtils.getBoolean(refreshKey, defaultNeedRefresh);

        if(debugEnabled){
            Log.e("XuetangChartFragment", "onResume() isNeedRefresh:" + isNeedRefresh);
        }

        // 需要更新时，更新图表
        if(isNeedRefresh){
            // Runs before the web view is resumed; the flag is cleared only after the redraw call.
            refreshChart();

            // 保存图表更新标识
            MMKVUtils.put(refreshKey, false);
        }

        if(agentWeb != null){
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }
}
