package com.meldedex.tizhongjilu.model.weight;

/**
 * @des 血糖状态指数
 */
public interface XuetangTipCallback {
    /**
     * The value is an int, so a fractional reading cannot be passed.
     */
    void onTip(int blood_sugar);
}
