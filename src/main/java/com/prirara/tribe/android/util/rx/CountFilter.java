/*
 * Passes a running click count once it reaches the target; larger counts also pass, so a target of
 * 1 or less lets every count through.
 */
package com.prirara.tribe.android.util.rx;

import io.reactivex.functions.Predicate;

final class CountFilter implements Predicate<Integer> {

    private final int count;

    public static Predicate<Integer> create(int count) {
        return new CountFilter(count);
    }

    private CountFilter(int count) {
        this.count = count;
    }

    @Override
    public boolean test(Integer integer) throws Exception {
        return integer >= count;
    }
}
