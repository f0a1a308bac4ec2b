/*
 * Declares an Android Service with no behaviour of its own; binding is refused because onBind
 * returns null.
 */
package com.gallavik.worldcupquiz.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DBSyncService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
