/*
 * Holds only the MMKVUtils key whose true flag marks the weight chart for refresh.
 */
package com.meldedex.tizhongjilu.fragment.weight;

/**
 * The weight chart of the larger program, which is not in this repository: only the MMKV key that
 * marks its chart as changed is here.
 */
public class WeightChartFragment {
    public static String chartChangedKey = "weight_chart_is_need_refresh";
}
