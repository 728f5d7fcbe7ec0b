/*
 * Holds the seven record type labels as static strings, one per type index from 0 to 6. Index 0 is
 * the label "无". The test records pair type_index 1 with "进餐前" and 6 with "起床后".
 */
package com.meldedex.tizhongjilu.fragment.weight;

/**
 * The page of the larger program that adds a record, which is not in this repository: only the
 * seven record type labels, by type index, are here.
 */
public class WeightAddFragment {
    public static String typeName0 = "无";
    public static String typeName1 = "进餐前";
    public static String typeName2 = "进餐后";
    public static String typeName3 = "运动前";
    public static String typeName4 = "运动后";
    public static String typeName5 = "睡觉前";
    public static String typeName6 = "起床后";
}
