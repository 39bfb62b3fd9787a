package com.example.vmenu;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garsatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start, with Robolectric as the phone: a launcher app for each label in the property apps
 * (comma-separated), then MainActivity's grid row by row, "-" for a hidden slot.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		// An unset property gives one empty label, and "a,,b" an empty middle one; the check skips
		// both, so an unset property installs nothing.
		for (String label : System.getProperty("apps", "").split(",")) {
			if (!label.trim().isEmpty()) {
				install(label.trim());
			}
		}
		MainActivity activity = start().get();
		for (int r = 0; r < activity.mll.getChildCount(); r++) {
			System.out.println(show(activity.mll.getChildAt(r)));
		}
	}

	// Puts a launcher app with this label on the device, in a package named after it.
	static void install(String label) {
		// Lowercased, so "Maps" lives in app.maps, the package the tap test expects; labels that
		// differ only in case share one package.
		String pkg = "app." + label.toLowerCase();
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	// Starts MainActivity as a launcher would, waits for the list task and runs the main looper.
	static ActivityController<MainActivity> start() {
		// This is set before setup so that a list task started during setup waits here instead of
		// running on its own.
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// The task has to finish before the looper idles, because its result is posted to the main
		// looper.
		tasks.runAll();
		// This also delivers posts made during setup, such as the ad load callback.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	// One row of the grid as the screen shows it.
	static String show(View row) {
		StringBuilder line = new StringBuilder();
		for (int id : new int[] { R.id.i_text1, R.id.i_text2, R.id.i_text3, R.id.i_text4 }) {
			TextView text = (TextView) row.findViewById(id);
			// The separator goes only between slots, as in "Zoo | - | - | -"; INVISIBLE and GONE
			// both read as "-".
			line.append(line.length() == 0 ? "" : " | ")
					.append(text.getVisibility() == View.VISIBLE ? text.getText() : "-");
		}
		return line.toString();
	}
}
