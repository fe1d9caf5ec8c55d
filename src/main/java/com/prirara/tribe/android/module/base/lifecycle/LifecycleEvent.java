/*
 * Lifecycle stages a presenter emits to end its bound streams.
 */
package com.prirara.tribe.android.module.base.lifecycle;

public enum LifecycleEvent {
  CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
