package demo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front and when it goes to the back, by counting the started
 * activities: onFront when the count leaves 0, onBack when the last one stops.
 */
public class AppFrontBackHelper {

	public interface OnAppStatusListener {
		void onFront();

		void onBack();
	}

	private int mStarted = 0;

	public void register(Application application, final OnAppStatusListener listener) {
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity activity) {
				if (mStarted++ == 0) {
					listener.onFront();
				}
			}

			@Override
			public void onActivityStopped(Activity activity) {
				if (--mStarted == 0) {
					listener.onBack();
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}
}
