/*
 * Checks the daily verse screen against stored preferences. Each test seeds the settings, launches
 * the activity, and compares the shown text (date, a blank line, then the quote) and the
 * background drawable. It then reads the settings back to see what the launch wrote. Expected
 * quotes come straight from the raw text file with double quotes stripped, so they follow the
 * file's line order.
 */
package business.runhigher.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {
	/**
	 * Day-month-year with no zero padding is the form the launch is expected to store as the old
	 * date; shownDate is the form printed above the quote.
	 */
	private final String today = new SimpleDateFormat("d-M-yyyy").format(new Date());
	private final String shownDate = new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(new Date());

	private SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Main_Activity.PREF_SETTINGS_DATA, Context.MODE_PRIVATE);
	}

	private void store(String old_date, int verse_num, int background_num) {
		// The initialize flag is false, so the launch runs as a later one with these stored values
		// in place.
		settings().edit().putBoolean(Main_Activity.PREF_INITIALIZE, false).putString(Main_Activity.PREF_OLD_DATE, old_date)
				.putInt(Main_Activity.PREF_VERSE, verse_num).putInt(Main_Activity.PREF_BACKGROUND, background_num).commit();
	}

	private String quote(int line) throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("src/main/res/raw/business_quotes.txt"));
		// Lines are indexed from zero, so verse number 5 is the file's sixth line.
		return lines.get(line).replace("\"", "");
	}

	/** Starts the app as the launcher does and checks what it shows; a null quote is the stored verse's. */
	private void launchAndCheck(String quote, int background) throws Exception {
		Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
		// When no quote is given, the expected quote is looked up from the verse number the launch
		// saved, since that number isn't known in advance.
		if (quote == null) quote = quote(settings().getInt(Main_Activity.PREF_VERSE, -1));
		assertEquals(shownDate + "\n\n" + quote, ((TextView)activity.findViewById(R.id.verse)).getText().toString());
		assertEquals(background, shadowOf(activity.findViewById(R.id.rel).getBackground()).getCreatedFromResId());
	}

	@Test
	public void firstLaunchInitializesAndStartsANewDay() throws Exception {
		launchAndCheck(null, R.drawable.background_1);
		assertFalse(settings().getBoolean(Main_Activity.PREF_INITIALIZE, true));
		assertEquals(today, settings().getString(Main_Activity.PREF_OLD_DATE, ""));
	}

	@Test
	public void sameDayShowsTheStoredVerseAndBackground() throws Exception {
		store(today, 5, 7);
		launchAndCheck(quote(5), R.drawable.background_7);
		assertEquals(today, settings().getString(Main_Activity.PREF_OLD_DATE, ""));
		assertEquals(5, settings().getInt(Main_Activity.PREF_VERSE, -1));
		assertEquals(7, settings().getInt(Main_Activity.PREF_BACKGROUND, -1));
	}

	@Test
	public void newDayPicksAVerseAndMovesTheBackgroundOn() throws Exception {
		// Each pair holds a stored background number and the drawable expected after a new day: 19
		// moves to background_20, and 20 wraps round to background_1.
		int[][] steps = {{19, R.drawable.background_20}, {20, R.drawable.background_1}};
		for (int[] step : steps) {
			// A long-past date puts the launch on the new-day path whenever the test runs.
			store("1-1-2000", 0, step[0]);
			launchAndCheck(null, step[1]);
			assertEquals(today, settings().getString(Main_Activity.PREF_OLD_DATE, ""));
		}
	}

	@Test
	public void verseNumberPastTheEndShowsAnEmptyQuote() throws Exception {
		// With verse 500, the expected text is just the date and two newlines.
		store(today, 500, 3);
		launchAndCheck("", R.drawable.background_3);
	}
}
