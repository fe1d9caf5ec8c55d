package com.prirara.tribe.android.ui.widget;

/**
 * Filters the positions of a list: a Predicate decides, position by position, whether the item
 * there is kept.
 */
public final class PositionFilter {

    /**
     * Never instantiated; the class only holds Predicate.
     */
    private PositionFilter() {
    }

    public interface Predicate {
        /**
         * @return true to keep the item at this position
         */
        boolean test(int position);
    }
}
