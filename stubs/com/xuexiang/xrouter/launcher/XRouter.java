package com.xuexiang.xrouter.launcher;

import com.xuexiang.xrouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for XRouter's launcher, which no reachable registry serves: runs the generated syringes
 * and answers the services registered by type.
 */
public final class XRouter {

    private static final XRouter INSTANCE = new XRouter();

    /** Services by the type they are asked for under; nothing in this app registers one. */
    private final Map<Class<?>, Object> services = new HashMap<>();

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

    public <T> T navigation(Class<T> service) {
        return service.cast(services.get(service));
    }
}
