package com.xuexiang.xrouter.facade.template;

/**
 * Stand-in for XRouter's ISyringe, which no reachable registry serves: fills the @AutoWired fields
 * of its target.
 */
public interface ISyringe {
    void inject(Object target);
}
