package com.xuexiang.xrouter.launcher;

import com.xuexiang.xrouter.facade.template.ISyringe;

/**
 * Stand-in for XRouter's launcher, which no reachable registry serves: runs the generated syringes
 * and answers the services registered by type, of which this app has none.
 */
public final class XRouter {

    private static final XRouter INSTANCE = new XRouter();

    public static XRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the syringe generated for the target's class, named {@code <class name>$$XRouter$$AutoWired}.
     */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No syringe for " + target.getClass().getName(), e);
        }
    }

    /** The service registered for that type: this app registers none. */
    public <T> T navigation(Class<T> service) {
        // Always null in this stub; XRouter returns the provider registered for the type.
        return null;
    }
}
