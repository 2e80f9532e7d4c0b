/*
 * Describes one push message through Gson-mapped getters, whose JSON names are given by
 * SerializedName, and turns its key into a display title, message text and launch intent. Each
 * helper switches on the unboxed key, so a null key throws NullPointerException, and a key a
 * helper does not list gives null.
 */
package net.elrilin.firebase.messaging.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import net.elrilin.wallpapershd.R;
import net.elrilin.wallpapershd.presentation.main.MainActivity;

import com.google.gson.annotations.SerializedName;

public abstract class Payload implements Parcelable {

	@SerializedName("package")
	public abstract String getPackageName();

	@SerializedName("title")
	public abstract String getTitle();

	@SerializedName("trigger")
	public abstract Integer getTrigger();

	@SerializedName("key")
	public abstract Integer getKey();

	@SerializedName("version")
	public abstract Integer getVersion();

	@SerializedName("website")
	public abstract String getWebsite();

	@SerializedName("team")
	public abstract String getTeam();

	@SerializedName("img")
	public abstract String getImageUrl();

	@SerializedName("param1")
	public abstract String getParam1();

	/**
	 * Keys 0 and 128 use the sender's own title, while the other listed keys use fixed app
	 * strings.
	 */
	public String getDisplayTitle(Context context) {
		switch (getKey()) {
			case 136:
				return context.getString(R.string.rate_app);
			case 135:
			case 201:
				return context.getString(R.string.app_name);
			case 142:
				return context.getString(R.string.msg_like_us_on_facebook);
			case 138:
				return context.getString(R.string.msg_new_app_available);
			case 0:
			case 128:
				return getTitle();
			default:
				return null;
		}
	}

	public String getMessage(Context context) {
		switch (getKey()) {
			case 136:
				return context.getString(R.string.rate_app_summary);
			case 142:
				return context.getString(R.string.msg_like_us_on_facebook);
			case 201:
				return context.getString(R.string.msg_new_wallpapers_added) + "\n" + context.getString(R.string.msg_click_to_launch);
			case 138:
				return context.getString(R.string.msg_new_app_available);
			case 135:
				return context.getString(R.string.msg_new_version_available) + "\n" + context.getString(R.string.msg_click_to_download);
			default:
				return null;
		}
	}

	public Intent createIntent(Context context) {
		Intent intent;

		switch (getKey()) {
			case 128:
			case 135: {
				// Keys 128 and 135 open this app's own store page, built from the installed
				// package name rather than the payload's.
				String storeLink = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(storeLink));
				break;
			}
			case 136:
			case 138:
			case 142: {
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getWebsite()));
				break;
			}
			case 201: {
				intent = new Intent(context, MainActivity.class);
				// Key 201 opens MainActivity and forwards param1 under "PN_PARAM1".
				intent.putExtra("PN_PARAM1", getParam1());
				break;
			}
			default: {
				return null;
			}
		}

		// setFlags first replaces any existing flags, then the adds set the rest. NEW_TASK is
		// needed because the intent is started from a non-activity context such as a receiver, and
		// combined with CLEAR_TASK it clears the existing task first.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return intent;
	}
}
