/*
 * Drives a runtime permission request and reports success through a single static listener.
 * requestPermissions stores the listener and asks the system only when the set is not fully
 * granted; otherwise it calls the listener at once. The activity must pass its own permission
 * result to onRequestPermissionsResult here, which either calls the listener or shows a dialog
 * that leads to the app settings screen or ends the process. Because listener is static, a new
 * request replaces the listener of one still pending.
 */
package com.elneza.reader.lemengreader.utils.permissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.dialog.AddToShelfDialog;

public class PermissionsUtils {
	private static final String PACKAGE_SCHEME = "package:";
	/**
	 * The same code is sent with every request and checked on the result, so a result carrying
	 * another code is treated as a refusal.
	 */
	private static final int REQUEST_CODE = 0;
	public static PermissionsListener listener;
	private static PermissionsChecker checker;

	public static void requestPermissions(final Activity activity, PermissionsListener listener,
										  String... permissions) {
		// A null activity returns without calling the listener.
		if (activity == null) {
			return;
		}

		PermissionsUtils.listener = listener;

		checker = new PermissionsChecker(LekuApplication.getAppContext());
		if (checker.lacksAnyPermission(permissions)) {
			if (checker.lacksAnyPermission(permissions)) {
				requestAll(activity, permissions);
			} else {
				notifyGranted();
			}
		} else {
			if (PermissionsUtils.listener != null) {
				PermissionsUtils.listener.onPermissionsGranted();
			}
		}
	}

	public static void onRequestPermissionsResult(final Activity activity, int requestCode,
												  @NonNull String[] permissions, @NonNull
															  int[] grantResults) {

		// allGranted is true for an empty results array, so an empty result also counts as
		// granted.
		if (requestCode == REQUEST_CODE && allGranted(grantResults)) {
			notifyGranted();
		} else {
			showPermissionDialog(activity);
		}
	}

	private static void showPermissionDialog(final Activity activity) {
		try {
			final AddToShelfDialog.Builder builder = new AddToShelfDialog.Builder(activity);
			builder.setTitle("指尖阅读客户端\n用户须知", ContextCompat.getColor(activity, R.color
					.wordcolor)).setTitleVisibility(0).setMessageVisibility(0).setNegativeColor(ContextCompat.getColor(activity, R.color
					.seek_bar_night)).setPositiveColor(ContextCompat.getColor(activity, R.color
					.newtag)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						Toast.makeText(activity, "没有此权限,无法开启这个功能", Toast.LENGTH_SHORT)
								.show();
					}
					// Cancel terminates the process right after the toast; the toast itself
					// appears only when a listener is set.
					System.exit(0);
				}
			}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					openAppSettings(activity);
				}
			});
			SpannableString spanText = new SpannableString("为了让您更好的体验指尖阅读\n\n下面将请您开启获取存储，网络状态等权限以\n保证正常阅读体验\n\n点击“确定”继续");
			// The size span sets 13 dip (the true flag) on characters 0 to 13, and the two color
			// spans split the text at offset 45; these offsets fit only this exact message text,
			// so editing the message means recalculating them.
			spanText.setSpan(new AbsoluteSizeSpan(13, true), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color
					.updatalist)), 0, 45, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color
					.light_blue)), 45, 54, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.setMessage(spanText);
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void openAppSettings(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The details settings screen is chosen by a package: URI naming this app.
		Uri uri = Uri.parse(PACKAGE_SCHEME + activity.getPackageName());
		intent.setData(uri);
		activity.startActivity(intent);
	}

	private static void notifyGranted() {
		if (listener != null) {
			listener.onPermissionsGranted();
		}
	}

	private static boolean allGranted(@NonNull int[] results) {
		for (int result : results) {
			if (result == PackageManager.PERMISSION_DENIED)
				return false;
		}
		return true;
	}

	private static void requestAll(Activity activity, String... permissions) {
		ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
	}

	/**
	 * 已获得所有权限时回调
	 */
	public interface PermissionsListener {
		void onPermissionsGranted();
	}
}
