/*
 * Answers whether any of a set of runtime permissions is currently denied, checking each against
 * the application context.
 */
package com.elneza.reader.lemengreader.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {

	private final Context appContext;

	public PermissionsChecker(Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Stops at the first denied permission; an empty argument list returns false.
	 */
	public boolean lacksAnyPermission(String... permissions) {
		for (String permission : permissions) {
			if (lacksPermission(permission))
				return true;
		}
		return false;
	}

	private boolean lacksPermission(String permission) {
		return ContextCompat.checkSelfPermission(appContext, permission) ==
				PackageManager.PERMISSION_DENIED;
	}
}
