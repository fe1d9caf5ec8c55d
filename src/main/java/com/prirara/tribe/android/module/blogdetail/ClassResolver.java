/*
 * Stateless singleton ClassLinker that answers every index lookup by delegating to
 * ReplyClassResolver's shared instance, so both give the same class for a given item.
 */
package com.prirara.tribe.android.module.blogdetail;

import me.drakeet.multitype.ClassLinker;

final class ClassResolver implements ClassLinker {

    private static final ClassResolver INSTANCE = new ClassResolver();

    private ClassResolver() {
    }

    public static ClassLinker instance() {
        return INSTANCE;
    }

    @Override
    public Class index(Object item) {
        return ReplyClassResolver.getInstance().index(item);
    }
}
