/*
 * Copies the integer argument "tipId" into the tipId field of a XuetangTipDetailFragment when
 * XRouter injects it; the target must be that fragment type and must already hold an arguments
 * bundle.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

/**
 * 自动注入
 *
 */
public class XuetangTipDetailFragment$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = XRouter.getInstance().navigation(SerializationService.class);
        XuetangTipDetailFragment substitute = (XuetangTipDetailFragment) target;
        substitute.tipId = substitute.getArguments().getInt("tipId");

    }
}
