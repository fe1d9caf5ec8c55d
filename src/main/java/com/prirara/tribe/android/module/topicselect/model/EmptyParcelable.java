/*
 * Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a parcel round trip always yields a new, empty instance.
 */
package com.prirara.tribe.android.module.topicselect.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyParcelable implements Parcelable {
  public EmptyParcelable() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  protected EmptyParcelable(Parcel in) {
  }

  public static final Parcelable.Creator<EmptyParcelable> CREATOR =
      new Parcelable.Creator<EmptyParcelable>() {
        @Override
        public EmptyParcelable createFromParcel(Parcel source) {
          return new EmptyParcelable(source);
        }

        @Override
        public EmptyParcelable[] newArray(int size) {
          return new EmptyParcelable[size];
        }
      };
}
