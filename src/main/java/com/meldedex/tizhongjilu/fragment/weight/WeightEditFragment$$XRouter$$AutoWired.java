/*
 * Copies the integer stored under "dbId" in a WeightEditFragment's arguments into its dbId field
 * when XRouter injects it. Bundle.getInt gives 0 for an absent key, and the fragment's initViews
 * treats 0 as no record.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class WeightEditFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    WeightEditFragment substitute = (WeightEditFragment)target;
    substitute.dbId = substitute.getArguments().getInt("dbId");
  }
}
