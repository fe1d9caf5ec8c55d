/*
 * Consumer that appends each string it receives to a list given at creation; the splash loader
 * shares that list with SplashSaveAction, which reads it when the stream ends.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ListCollector implements Consumer<String> {

    private final List list;

    private ListCollector(List list) {

        this.list = list;
    }

    public static Consumer<String> collectorFor(List list) {

        return new ListCollector(list);
    }

    @Override
    public void accept(String imagePath) {

        list.add(imagePath);
    }
}
