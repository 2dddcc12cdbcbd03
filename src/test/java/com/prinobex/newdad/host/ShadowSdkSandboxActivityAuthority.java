/*
 * Makes every intent count as an ordinary activity intent, so starting an activity never reaches
 * the real check, which needs a system context.
 */
package com.prinobex.newdad.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host part: the real class is handed a null system context under Robolectric; no intent is a sandbox one. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Both arguments are ignored.
		return false;
	}
}
