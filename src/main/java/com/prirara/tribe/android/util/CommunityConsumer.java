/*
 * Shared stateless Consumer that casts each emitted server response to Community and installs it
 * through SessionManager.setCurrentCommunity; fetchCommunity uses it as its success callback.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.model.entity.Community;

import io.reactivex.functions.Consumer;

final class CommunityConsumer implements Consumer {
  private static final CommunityConsumer instance = new CommunityConsumer();

  private CommunityConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override public void accept(Object response) {
    SessionManager.setCurrentCommunity((Community) response);
  }
}
