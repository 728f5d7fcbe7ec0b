/*
 * Holds only the MMKVUtils key whose boolean flag marks the weight details for refresh.
 */
package com.meldedex.tizhongjilu.fragment.weight;

/**
 * The weight detail page of the larger program, which is not in this repository: only the MMKV
 * key that marks its details as changed is here.
 */
public class WeightDetailFragment {
    public static String detailChangedKey = "weight_detail_is_need_refresh";
}
