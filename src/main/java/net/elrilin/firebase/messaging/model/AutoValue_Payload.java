/*
 * Writes and reads a Payload through an Android Parcel. Each of the nine fields is stored as an
 * int marker, 0 when present and followed by the value, 1 when null. The creator reads fields back
 * in the order the writer uses and the constructor expects: packageName, title, trigger, key,
 * version, website, team, imageUrl, param1.
 */
package net.elrilin.firebase.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_Payload extends $AutoValue_Payload {
	public static final Parcelable.Creator<AutoValue_Payload> CREATOR =
	new Parcelable.Creator<AutoValue_Payload>() {
		@Override public AutoValue_Payload createFromParcel(Parcel in) {
			// Any nonzero marker yields null. For example, a null title and key 201 are written as
			// 1 for title and as 0 then 201 for key, and are read back as null and Integer 201.
			// Changing the field order on only one side shifts every later field.
			return new AutoValue_Payload(
				(in.readInt() == 0) ? in.readString() : null,
				(in.readInt() == 0) ? in.readString() : null,
				(in.readInt() == 0) ? Integer.valueOf(in.readInt()) : null,
				(in.readInt() == 0) ? Integer.valueOf(in.readInt()) : null,
				(in.readInt() == 0) ? Integer.valueOf(in.readInt()) : null,
				(in.readInt() == 0) ? in.readString() : null,
				(in.readInt() == 0) ? in.readString() : null,
				(in.readInt() == 0) ? in.readString() : null,
				(in.readInt() == 0) ? in.readString() : null
			);
		}

		@Override public AutoValue_Payload[] newArray(int size) {
			return new AutoValue_Payload[size];
		}
	};

	public AutoValue_Payload(
		String packageName,
		String title,
		Integer trigger,
		Integer key,
		Integer version,
		String website,
		String team,
		String imageUrl,
		String param1) {
		super(packageName, title, trigger, key, version, website, team, imageUrl, param1);
	}

	/**
	 * Integer fields are unboxed into writeInt only after the null check, so a null never reaches
	 * it.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		if (packageName == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(packageName);
		}
		if (title == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(title);
		}
		if (trigger == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeInt(trigger);
		}
		if (key == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeInt(key);
		}
		if (version == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeInt(version);
		}
		if (website == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(website);
		}
		if (team == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(team);
		}
		if (imageUrl == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(imageUrl);
		}
		if (param1 == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(param1);
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
}
