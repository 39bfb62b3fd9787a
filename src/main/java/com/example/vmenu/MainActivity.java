/*
 * Shows the device's launcher apps as a grid of icon buttons, four per row, and starts an app when
 * its icon is tapped. onCreate runs a background task that fills and sorts the shared static list
 * and sets number. When that task finishes, display_item builds the rows on the UI thread, reading
 * labels, icons and packages through the get_ helpers. A launch counter in shared preferences
 * decides whether the Chartboost and AdMob interstitials are created, and the lifecycle overrides
 * call Chartboost only when it exists.
 */
package com.example.vmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garsatro.R;

import java.util.Collections;
import java.util.List;

public class MainActivity extends Activity {
	/**
	 * Filled on the background thread by LoadAppsTask and read afterwards by the get_ helpers;
	 * being static, it is shared across instances of this activity.
	 */
	static List<ResolveInfo> list;

	/**
	 * Count of entries in list; grid slots at or past this index are hidden instead of filled.
	 */
	int number;
	LinearLayout mll;

	PackageManager pm;
	Context context;

	// Each row holds four apps, so the index advances four times per row.
	void display_item(int start, int end) {
		// end may exceed number, so each slot is checked against number; e.g. with 10 apps,
		// display_item(0, 24) builds six rows and hides slots 10 to 23.
		int i = start;
		while (i < end) {
			Row row = new Row(context);

			ImageButton i1 = row.rl.findViewById(R.id.icon1);
			TextView t1 = row.rl.findViewById(R.id.i_text1);
			ImageButton i2 = row.rl.findViewById(R.id.icon2);
			TextView t2 = row.rl.findViewById(R.id.i_text2);
			ImageButton i3 = row.rl.findViewById(R.id.icon3);
			TextView t3 = row.rl.findViewById(R.id.i_text3);
			ImageButton i4 = row.rl.findViewById(R.id.icon4);
			TextView t4 = row.rl.findViewById(R.id.i_text4);

			if (i < number) {
				i1.setImageDrawable(get_img(i));
				t1.setText(get_name(i));

				// A final copy of the index is captured because i keeps advancing after the
				// listener is created.
				final int index1 = i;
				i1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent LaunchIntent = getPackageManager()
								.getLaunchIntentForPackage(get_packg(index1));
						startActivity(LaunchIntent);
					}
				});
			} else {
				i1.setVisibility(View.INVISIBLE);
				t1.setVisibility(View.INVISIBLE);
			}
			i++;
			if (i < number) {
				i2.setImageDrawable(get_img(i));
				t2.setText(get_name(i));
				final int index2 = i;
				i2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent LaunchIntent = getPackageManager()
								.getLaunchIntentForPackage(get_packg(index2));
						startActivity(LaunchIntent);

					}
				});

			} else {
				i2.setVisibility(View.INVISIBLE);
				t2.setVisibility(View.INVISIBLE);
			}
			i++;
			if (i < number) {
				i3.setImageDrawable(get_img(i));
				t3.setText(get_name(i));

				final int index3 = i;
				i3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent LaunchIntent = getPackageManager()
								.getLaunchIntentForPackage(get_packg(index3));
						startActivity(LaunchIntent);
					}
				});

			} else {
				i3.setVisibility(View.INVISIBLE);
				t3.setVisibility(View.INVISIBLE);
			}
			i++;
			if (i < number) {
				i4.setImageDrawable(get_img(i));
				t4.setText(get_name(i));

				final int index4 = i;
				i4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent LaunchIntent = getPackageManager()
								.getLaunchIntentForPackage(get_packg(index4));
						startActivity(LaunchIntent);
					}
				});

			} else {
				i4.setVisibility(View.INVISIBLE);
				t4.setVisibility(View.INVISIBLE);
			}
			i++;
			// rl was inflated without a parent, so it can be attached here.
			mll.addView(row.rl);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mll = findViewById(R.id.main_lay);
		SharedPreferences pref = this.getSharedPreferences("Vertical_menu",
				Activity.MODE_PRIVATE);
		 pm = getPackageManager();
		context = getApplicationContext();
		// Rows appear only once this task completes, and mll must already be set because
		// onPostExecute adds rows to it.
		LoadAppsTask task = new LoadAppsTask();
    	task.execute();

		// Ads are shown on every 28th launch.
		int count = pref.getInt("add_vmenu1", 0);
		// count starts at 0, so the very first launch also sets up the ads.
		if (count % 28 == 0) {
			cb = Chartboost.sharedChartboost();
	        String appId = "YOUR_CHARTBOOST_APP_ID";
	        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	        cb.onCreate(this, appId, appSignature, null);
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

			interstitial.setAdListener(new AdListener() {
		           public void onAdLoaded() {
		              if (interstitial.isLoaded()) {
		               interstitial.show();
		              }
		           }
		        });
		}
		// The counter rises on every launch, ads or not, and commit writes it synchronously.
		count = pref.getInt("add_vmenu1", 0);
		count++;
		pref.edit().putInt("add_vmenu1", count).commit();

	}

	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cb stays null on launches that skip the ad branch, so each Chartboost call is guarded.
        if(cb != null){
        	cb.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(cb != null){
        	cb.onDestroy(this);
        }
    }

    @Override
    public void onBackPressed() {
        if(cb != null){
        	// Default back handling runs only when Chartboost reports it did not consume the
        	// press.
        	if(!cb.onBackPressed()){
        		super.onBackPressed();
        	}
        } else {
        	super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(cb != null){
        	cb.onStart(this);
        	cb.startSession();
        	cb.showInterstitial();
        }
    }

	/**
	 * x must be a valid index into list, so these helpers work only after LoadAppsTask has
	 * finished.
	 */
	public String get_name(int x) {
		return list.get(x).activityInfo.applicationInfo.loadLabel(pm).toString();
	}

	public Drawable get_img(int x) {

		return list.get(x).activityInfo.applicationInfo.loadIcon(pm);
	}
	public String get_packg(int x) {

		return list.get(x).activityInfo.packageName;
	}

	private InterstitialAd interstitial;
	private Chartboost cb;
    private class LoadAppsTask extends AsyncTask<Long, Integer, Integer> {

		@Override
		protected Integer doInBackground(Long... params) {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Only activities declaring MAIN with the LAUNCHER category are returned, then sorted
			// by their display label.
			list = pm.queryIntentActivities(intent, 0);
			Collections.sort(list,
					new ResolveInfo.DisplayNameComparator(pm));
			number = list.size();
			return 0;

		}

		/**
		 * Runs on the UI thread and builds the grid in chunks of 24: with 30 apps, the first call
		 * covers indices 0 to 23 and the second 24 to 47, hiding slots 30 onward; the third runs
		 * only for 48 or more apps.
		 */
		protected void onPostExecute(Integer result) {
			if (number > 0)
				display_item(0, 24);
			if (number > 24)
				display_item(24, 48);
			if (number > 47)
				display_item(48, number);
		}

	}

}
