/*
 * A Parcelable with no fields. Writing adds nothing to the parcel and reading creates a fresh
 * instance, so it carries only its type.
 */
package com.mivorio.dev623844.app683653;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Empty Parcelable without any state.
 */
public final class AudioItem implements Parcelable {

	public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {

        @Override
		public final AudioItem createFromParcel(final Parcel parcel) {
			return new AudioItem();
		}

        @Override
		public final AudioItem[] newArray(final int size) {
			return new AudioItem[size];
		}
	};

	private AudioItem() {
	}

    @Override
	public final int describeContents() {
		return 0;
	}

    @Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
	}
}
