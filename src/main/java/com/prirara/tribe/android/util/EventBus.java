package com.prirara.tribe.android.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

public class EventBus {

    public static Bus getBus() {

        return BusHolder.busInstance;
    }

    /**
     * Holder idiom: the single bus is created lazily and thread-safely on the first getBus call.
     */
    private static class BusHolder {

        static Bus busInstance = new Bus(ThreadEnforcer.bgW);
    }
}
