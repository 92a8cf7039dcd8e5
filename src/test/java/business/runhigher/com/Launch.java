/*
 * Builds the main activity through Robolectric's full lifecycle, then prints the verse text and
 * the resource entry name of the layout's background, so the launched screen can be read without a
 * device.
 */
package business.runhigher.com;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the launcher's part, with Robolectric standing in for the device, and prints
 * what the screen shows. Run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
		System.out.println(((TextView)activity.findViewById(R.id.verse)).getText());
		// The shadow records which drawable resource id the background came from; the next line
		// turns that id back into its name.
		int background = shadowOf(activity.findViewById(R.id.rel).getBackground()).getCreatedFromResId();
		System.out.println(activity.getResources().getResourceEntryName(background));
	}
}
