package business.runhigher.com;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Main_Activity extends Activity {
	public int verse_num, background_num;
	public String old_date;
	public boolean initialize;
	/**
	 * US locale keeps the month name in English whatever the device language.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat ("MMMM dd, yyyy", Locale.US);
	
	// Edit Start Date of App
	public static final String START_DATE = "01-01-1965";
	// Edit App Preference Name for storing settings
	public static final String PREF_SETTINGS_DATA = "business_settings";
	// Edit each one of these as desired, as long as they’re unique
	public static final String PREF_INITIALIZE = "business_initialize";
	public static final String PREF_OLD_DATE = "business_old_date";
	public static final String PREF_BACKGROUND = "business_background";
	public static final String PREF_VERSE = "business_verse";
	// Edit Total Number of Verses in the database*
	public static final int NUMBER_OF_VERSES = 241;
	
	public String[] backgrounds = new String[21];


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		GetSettings(); //pull data from settings
		//are we initializing the app? yes or no
		if (initialize == true) {
			Initialize();
			// Initialize stores its defaults through local variables rather than the fields, so
			// the settings are read again here to load them.
			GetSettings(); //pull data from the new settings
		}
		//Next compares what is now the old_date to the pulled settings old_date
		String current_date = GetCurrentDate();
		// The stored start date is zero-padded and GetCurrentDate is not, so right after
		// Initialize they never match and NewDay always runs on the first launch.
		if (old_date.equals(current_date) == false) { //new day is detected
			NewDay(); //pick the verse and background for the new day
		}
		String verse = null;
		try {
			verse = readLine(R.raw.business_quotes, verse_num);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		//compose the date and associated verse textview
		final TextView t = findViewById(R.id.verse);
		t.setText(sdf.format(Calendar.getInstance().getTime())+"\n\n"+verse);
		
		// compose the background
		final RelativeLayout r = findViewById(R.id.rel);
		r.setBackgroundResource(getBackgroundImageRid(background_num));
	}
	
	//returns resource id for background image
	//edit this method to add images to the loop
	//or change the background image of each day
	//being sure to add/edit your images in /res/drawable
	private int getBackgroundImageRid(int bg_num){
		switch (bg_num){
		case 1: return R.drawable.background_1;
		case 2: return R.drawable.background_2;
		case 3: return R.drawable.background_3;
		case 4: return R.drawable.background_4;
		case 5: return R.drawable.background_5;
		case 6: return R.drawable.background_6;
		case 7: return R.drawable.background_7;
		case 8: return R.drawable.background_8;
		case 9: return R.drawable.background_9;
		case 10: return R.drawable.background_10;
		case 11: return R.drawable.background_11;
		case 12: return R.drawable.background_12;
		case 13: return R.drawable.background_13;
		case 14: return R.drawable.background_14;
		case 15: return R.drawable.background_15;
		case 16: return R.drawable.background_16;
		case 17: return R.drawable.background_17;
		case 18: return R.drawable.background_18;
		case 19: return R.drawable.background_19;
		case 20: return R.drawable.background_20;
		// Any number outside 1 to 20, including the initial 0, yields -1 rather than a drawable.
		default: return -1;
		}
	}

	
	// Retrieve SharedPreferences
	private void GetSettings() {
		SharedPreferences settings = this.getSharedPreferences(PREF_SETTINGS_DATA, MODE_PRIVATE);
		// A missing key defaults to true, so a fresh install (no settings saved yet) takes the
		// initialize path.
		if (settings.getBoolean(PREF_INITIALIZE, true) == true) {
			initialize = true; // pull and apply new installation default data
		} else {
			initialize = false; // pull stored data
			old_date = settings.getString(PREF_OLD_DATE, "");
			background_num = settings.getInt(PREF_BACKGROUND, 0);
			verse_num = settings.getInt(PREF_VERSE, 0);
		}
	}
	
	// Initialize the App with defaults in the SharedPreferences for a new
	// installation
	private void Initialize() {
		// Set up defaults for a new installation
		String old_date = START_DATE;
		int background_num = 0;
		// create a random int based on how many verses reside in our array
		Random generator = new Random();
		// The verse number is a zero-based line index into the quotes file, here in the range 0 to
		// 240.
		int verse_num = generator.nextInt(NUMBER_OF_VERSES);
		
		// Store those defaults into the SharedPreferences as they are this time
		// As the next day occurs, these will be replaced
		SharedPreferences settings = this.getSharedPreferences(PREF_SETTINGS_DATA, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PREF_OLD_DATE, old_date);
		editor.putInt(PREF_BACKGROUND, background_num);
		editor.putInt(PREF_VERSE, verse_num);
		editor.putBoolean(PREF_INITIALIZE, false);
		editor.commit();
	}
	
	// pick a new verse number, advance the background and store them
	private void NewDay() {
		//random verse, next background, written to settings
		Random generator = new Random();
		verse_num = generator.nextInt(NUMBER_OF_VERSES);
		
		// Starts at 0 from Initialize, so the first new day gives 1; the cycle then runs 1 to 20,
		// matching the cases in getBackgroundImageRid.
		background_num++;
		if (background_num > 20) {
			background_num = 1;
		}
		old_date = GetCurrentDate();
		SharedPreferences settings = this.getSharedPreferences(PREF_SETTINGS_DATA, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PREF_OLD_DATE, old_date);
		editor.putInt(PREF_BACKGROUND, background_num);
		editor.putInt(PREF_VERSE, verse_num);
		editor.commit();
	}
	
	// Simply returns the current date
	private String GetCurrentDate() {
		Calendar caltemp = Calendar.getInstance();
		caltemp.setTime(new Date());
		StringBuffer buffer = new StringBuffer();
		// Neither field is zero-padded, so day 5 of the third month gives "5-3-" followed by the
		// year.
		buffer.append(int_to_string(caltemp.get(Calendar.DAY_OF_MONTH)));
		buffer.append("-");
		buffer.append(int_to_string(caltemp.get(Calendar.MONTH) + 1));
		buffer.append("-");
		buffer.append(caltemp.get(Calendar.YEAR));
		return buffer.toString();
	}
	
	// convert an int to String
	private String int_to_string (int i) {	
		return String.valueOf(i);
	}

	private String readLine(int aRawFileId, int line) throws Exception {
		InputStream inputStreamTxt = getResources().openRawResource(aRawFileId); //open the raw resource file
		StringBuffer buf = new StringBuffer("");
		int c = 0;
		int lineCount = 0;
		// Skips `line` newlines, stopping early at end of stream.
		while (lineCount < line && c != -1) {
			c = inputStreamTxt.read();
			if (c == '\n') {
				lineCount++;
			}
		}
		// read line
		c = inputStreamTxt.read();
		// If the file has fewer lines than requested, nothing is read and an empty string is
		// returned.
		if (lineCount == line && c != -1) { 
			while ( c != '\n' && c != -1) {
				// Byte 34 is the double quote character, so quotes in the file never reach the
				// screen.
				if (c != 34) buf.append((char) c);  //skip quotes(") characters
				c = inputStreamTxt.read();
			}
		}
		inputStreamTxt.close();
		return buf.toString();
	}
	
}
