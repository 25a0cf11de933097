/*
 * Activity with no behaviour of its own beyond the platform base class.
 */
package midetix.com.filemanager;

import android.app.Activity;

public class SearchActivity extends Activity {
}
