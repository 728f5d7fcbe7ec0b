package com.meldedex.tizhongjilu.model.weight;

/**
 * @des 血糖贴士的点击回调
 */
public interface XuetangTipCallback {
    /**
     * Hears a tap on the tip with this id.
     */
    void onTip(int tipId);
}
