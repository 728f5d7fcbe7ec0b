/*
 * Holds only the MMKVUtils key whose true flag marks the weight list for refresh.
 */
package com.meldedex.tizhongjilu.fragment.weight;

/**
 * The weight record list of the larger program, which is not in this repository: only the MMKV
 * key that marks its list as changed is here.
 */
public class WeightListFragment {
    public static String listChangedKey = "weight_list_is_need_refresh";
}
