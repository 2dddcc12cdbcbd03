/*
 * Shadows LocalActivityManager so that starting a tab's child activity runs Android's own code and
 * then links the child to the activity that owns the manager, a link the child would otherwise
 * lack.
 */
package com.prinobex.newdad.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Host part: runs the real startActivity, then gives the child its parent, as Android does. */
@SuppressWarnings("deprecation")
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	@RealObject LocalActivityManager realManager;

	@Implementation
	public Window startActivity(String id, Intent intent) {
		Reflector manager = reflector(Reflector.class, realManager);
		// @Direct calls the real method; calling realManager.startActivity here would re-enter
		// this shadow.
		Window window = manager.startActivity(id, intent);
		// The child just started under this id gets mParent, the activity that owns the manager.
		shadowOf(realManager.getActivity(id)).setParent(manager.getParent());
		return window;
	}

	@ForType(LocalActivityManager.class)
	interface Reflector {
		@Direct
		Window startActivity(String id, Intent intent);

		@Accessor("mParent")
		Activity getParent();
	}
}
