/*
 * Process-wide event bus: one lazily created instance wraps an RxBus Bus that accepts calls from
 * any thread, and mirrors its registrations in an identity set so callers can ask whether an
 * object is registered.
 */
package com.prirara.tribe.android.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class EventBus {

    public static EventBus getBus() {

        return BusHolder.busInstance;
    }

    /**
     * Holder idiom: the instance is built on the first getBus call, and class initialization
     * guarantees a single instance even under concurrent first calls.
     */
    private static class BusHolder {

        static EventBus busInstance = new EventBus();
    }

    private final Bus bus = new Bus(ThreadEnforcer.ANY);

    /** The objects registered now: the RxBus 2 Bus can't tell. */
    private final Set<Object> registered = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

    public void register(Object object) {
        bus.register(object);
        // Added only after bus.register returns, so an object the bus rejects is not recorded.
        registered.add(object);
    }

    public void unregister(Object object) {
        registered.remove(object);
        bus.unregister(object);
    }

    public boolean isRegistered(Object object) {
        // Identity comparison: an equal but distinct object reports false.
        return registered.contains(object);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
