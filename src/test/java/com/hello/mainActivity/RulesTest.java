/*
 * Checks single rules without a full start: the end dates the two date filters derive, skipping
 * posters whose images fail, MainService going on after a failing task, repeated city fetches and
 * the offline checks. Most tests open one screen with AppCase.open, then call its listeners or the
 * loaders directly and compare texts or static state.
 */
package com.hello.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;

import com.hello.data.CityLoader;
import com.hello.data.PhotoLoader;
import com.hello.database.CityDataLoader;
import com.hello.model.MovieInfo;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

/** Rules and error paths the jobs rest on. */
public class RulesTest extends AppCase {

	@Test
	public void listDateFilterEndsFourteenDaysAfterTheStart() {
		TypeChildActivity list = open(TypeChildActivity.class, "typeId", 1);
		list.showDialog(7);
		DatePickerDialog.OnDateSetListener start = new TypeChildDateSetListener(list);
		// Months are zero-based as in DatePickerDialog, so 1 is February; 2028 is a leap year, so
		// 16 February plus 14 days is 1 March.
		start.onDateSet(null, 2028, 1, 16);
		assertEquals("2028-02-16", list.startTimeText.getText().toString());
		assertEquals("2028-03-01", list.endTimeText.getText().toString());
		// 2027 is not a leap year, so 15 February plus 14 days also gives 1 March.
		start.onDateSet(null, 2027, 1, 15);
		assertEquals("2027-03-01", list.endTimeText.getText().toString());
		// 11 is December; 20 December plus 14 days crosses into the next year, 3 January 2028.
		start.onDateSet(null, 2027, 11, 20);
		assertEquals("2028-01-03", list.endTimeText.getText().toString());
		// 17 December plus 14 days ends on 31 December, the last day before the year changes.
		start.onDateSet(null, 2027, 11, 17);
		assertEquals("2027-12-31", list.endTimeText.getText().toString());
		// 20 January plus 14 days crosses a 31-day month end to 3 February.
		start.onDateSet(null, 2027, 0, 20);
		assertEquals("2027-02-03", list.endTimeText.getText().toString());
		// 10 May plus 14 days stays in the month, 24 May.
		start.onDateSet(null, 2027, 4, 10);
		assertEquals("2027-05-24", list.endTimeText.getText().toString());
	}

	@Test
	public void searchDateFilterEndsFourteenDaysAfterTheStart() {
		Gridview tab = open(Gridview.class);
		tab.showDialog(7);
		DatePickerDialog.OnDateSetListener start = new GridviewStartDateListener(tab);
		// 15 February 2028 plus 14 days lands on the leap day, 29 February.
		start.onDateSet(null, 2028, 1, 15);
		assertEquals("2028-02-29", tab.endTimeView.getText().toString());
		// 20 February plus 14 days gives 5 March.
		start.onDateSet(null, 2028, 1, 20);
		assertEquals("2028-03-05", tab.endTimeView.getText().toString());
		// Picking an end of 9 March directly keeps the start at 20 February, 18 days earlier, so a
		// chosen end is not pulled back to 14 days.
		new GridviewEndDateListener(tab).onDateSet(null, 2028, 2, 9);
		assertEquals("2028-02-20", tab.startTimeView.getText().toString());
		assertEquals("2028-03-09", tab.endTimeView.getText().toString());
		// 17 January plus 14 days gives 31 January.
		start.onDateSet(null, 2028, 0, 17);
		assertEquals("2028-01-31", tab.endTimeView.getText().toString());
		// 20 December 2027 plus 14 days crosses into 2028, 3 January.
		start.onDateSet(null, 2027, 11, 20);
		assertEquals("2028-01-03", tab.endTimeView.getText().toString());
	}

	@Test
	public void postersWhoseImagesFailAreNotStored() throws Exception {
		// buildPhotos stores through imageDao, and a second loader on the same app then reads the
		// same database.
		ErrorActivity.imageDao = new CityDataLoader(app);
		MovieInfo missing = new MovieInfo();
		missing.setTitle("s000");
		missing.setDirector("s000/big.png");
		missing.setSummary("s000/small.png");
		PhotoLoader.photoItems = new ArrayList(Arrays.asList(missing));
		// Index 0 marks the single item as pending; both of its image paths are expected to fail
		// to load.
		ErrorActivity.pendingUpdates = new ArrayList(Arrays.asList(0));
		PhotoLoader.buildPhotos();
		// Neither the in-memory photos nor the database gains the failed item.
		assertTrue(PhotoLoader.photos.isEmpty());
		assertTrue(new CityDataLoader(app).loadIds().isEmpty());
	}

	@Test
	public void aFailingTaskIsDroppedAndTheNextOneRuns() {
		// A task with id 11 and an empty parameter map is queued before any screen; the count the
		// tab shows afterwards proves its own tasks still ran.
		MainService.addTask(new TaskMessage(11, new HashMap()));
		ClassificationActivity tab = open(ClassificationActivity.class);
		settle();
		assertEquals("(12)", text(tab, R.id.ychid));
	}

	@Test
	public void citiesFetchedAgainKeepNamesAndIdsInStep() {
		CityLoader.fetchCities();
		// After a second fetch the two lists still pair one to one, and the second city's id is 2.
		CityLoader.fetchCities();
		assertEquals(CityLoader.cityNames.size(), CityLoader.cityIds.size());
		assertEquals(2, CityLoader.cityIds.get(1));
	}

	@Test
	public void offlineScreensWarnAndQueueNothing() {
		// With no active network each screen only toasts the intent_set warning and queues no
		// task.
		phone.setNetwork(null);
		ClassificationActivity tab = open(ClassificationActivity.class);
		assertEquals(tab.getString(R.string.intent_set), toast());
		open(TypeChildActivity.class, "typeId", 1);
		open(TicketsFileActivity.class, "showId", "s201", "showTime", "2027-01-01 19:30:00");
		open(ParityActivity.class, "showId", "s201");
		assertTrue(MainService.taskQueue.isEmpty());
		// Checked again so the latest toast, from the last screen opened, is the same warning.
		assertEquals(tab.getString(R.string.intent_set), toast());
	}
}
