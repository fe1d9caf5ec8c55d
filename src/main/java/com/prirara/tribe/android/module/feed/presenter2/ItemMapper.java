/*
 * Shared stateless mapper that turns a FeedUpdate into an Observable emitting each element of its
 * list in order. Any other input fails the cast with a ClassCastException.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import com.prirara.tribe.android.model.entity.FeedUpdate;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class ItemMapper implements Function {

  private static final ItemMapper INSTANCE = new ItemMapper();

  private ItemMapper() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object feedUpdate) throws Exception {
    return Observable.fromIterable(((FeedUpdate) feedUpdate).list);
  }
}
