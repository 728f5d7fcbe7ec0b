/*
 * Copies the integer stored under "tipId" in a WeightTipDetailFragment's arguments into its tipId
 * field when XRouter injects it. The fragment then uses that number to choose which tip page to
 * load.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class WeightTipDetailFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    WeightTipDetailFragment substitute = (WeightTipDetailFragment)target;
    substitute.tipId = substitute.getArguments().getInt("tipId");
  }
}
