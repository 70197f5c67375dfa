/*
 * Routes posted events to subscriber methods found by reflection: register scans an object's
 * public methods once into a map guarded by the bus's lock, and post walks a copy of that map,
 * calling each method whose parameter accepts the event either directly or through the main
 * looper's handler. The map holds each subscriber strongly until unregister removes it.
 */
package com.teltalia.customer.core.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one event bus. A subscriber's public one-argument methods named onEvent (called on the
 * posting thread) and onEventMainThread (called on the main looper) receive every posted event
 * whose type they accept.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    /**
     * Keyed by the subscriber object through its equals and hashCode; the linked map keeps
     * registration order, which is the order events are delivered in.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<Object, List<Method>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    /** Registering an object that is already registered does nothing. */
    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<Method>();
        // getMethods finds only public methods, inherited ones included; every one-argument
        // overload is kept, one per event type.
        for (Method method : subscriber.getClass().getMethods()) {
            String name = method.getName();
            if ((name.equals("onEvent") || name.equals("onEventMainThread"))
                    && method.getParameterTypes().length == 1) {
                // Lets the call succeed even when the subscriber's class itself is not public.
                method.setAccessible(true);
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    private synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(final Object event) {
        Map<Object, List<Method>> current;
        synchronized (this) {
            // Copied under the lock so a handler can register or unregister during delivery
            // without disturbing this loop, and so handlers run without holding the lock.
            current = new LinkedHashMap<Object, List<Method>>(subscribers);
        }
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Map.Entry<Object, List<Method>> entry : current.entrySet()) {
            final Object subscriber = entry.getKey();
            for (final Method method : entry.getValue()) {
                // A null event matches no parameter type and reaches no one, while an
                // onEvent(Object) receives every event.
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (onMainThread || method.getName().equals("onEvent")) {
                    invoke(subscriber, method, event);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped when the subscriber unregistered before the main looper got here.
                            if (isRegistered(subscriber)) {
                                invoke(subscriber, method, event);
                            }
                        }
                    });
                }
            }
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // A subscriber's exception is rethrown on the delivering thread, which ends delivery
            // to the remaining methods of that post.
            throw new RuntimeException(e.getCause());
        }
    }
}
