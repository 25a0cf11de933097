/*
 * Lazily created singleton that maps an activity type string to a weak reference of an activity,
 * so a stored activity can still be garbage collected.
 */
package midetix.com.filemanager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ActivityRegistry
{
	private static ActivityRegistry instance = null;

	/**
	 * Keyed by type string, so registering again under the same type replaces the earlier
	 * reference.
	 */
	private HashMap activities = new HashMap();

	private ActivityRegistry()
	{
	}

	public static ActivityRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new ActivityRegistry();
		}
		return instance;
	}

	public void registerActivity(String activityType, Activity newActivity)
	{
		// cache the activity without keeping it alive once it is destroyed
		activities.put(activityType, new WeakReference<Activity>(newActivity));
	}
}
