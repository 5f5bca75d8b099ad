/*
 * Posts a message to the me/feed Graph path on the shared Utility.mFacebook session and reduces
 * the reply to success or failure.
 */
package com.alvinex.jigar.bobdylanquote.facebook;

import android.content.Context;
import android.os.Bundle;

import com.alvinex.jigar.bobdylanquote.WriteLog;

import org.json.JSONObject;

/**
 * Posts a message to the signed-in user's wall through Utility.mFacebook.
 */
public class FacebookWall {

	public FacebookWall(Context context) {
	}

	/** True only when the reply carries the new post's id. */
	public boolean postWall(String message) {
		Bundle params = new Bundle();
		params.putString("message", message);
		try {
			String response = Utility.mFacebook.request("me/feed", params, "POST");
			// An error reply has no id and gives false. Any exception, including a null session or
			// a reply that is not JSON, is logged and also gives false.
			return new JSONObject(response).has("id");
		} catch (Exception e) {
			WriteLog.e("FacebookWall", "Posting failed: " + e);
			return false;
		}
	}
}
