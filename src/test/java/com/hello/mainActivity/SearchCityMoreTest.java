/*
 * Drives the search tab Gridview, its results in TypeSonActivity, the city list CityActivity and
 * MoreActivity through clicks, checking the intents each hands on and the data that comes back. A
 * click that starts a screen is followed by phone.step, which opens the started activity so opened
 * can assert it; a click that queues tasks is followed by settle. Search keywords are compared in
 * their twice URL-encoded form, as the search tab passes them on.
 */
package com.hello.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.hello.data.ShowLoader;
import com.hello.host.Phone;
import com.hello.service.MainService;

import java.net.URLEncoder;

import org.junit.Test;

/** Search tab and results, the city switch and the more tab. */
public class SearchCityMoreTest extends AppCase {

	/**
	 * Reads which drawable resource the ImageView's current drawable was made from, so a chosen
	 * and an unchosen icon can be told apart.
	 */
	private static int imageOf(Gridview tab, int id) {
		return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Encodes UTF-8 twice, so the first pass's escapes are escaped again: a space becomes + and
	 * then %2B.
	 */
	private static String twice(String keyword) throws Exception {
		return URLEncoder.encode(URLEncoder.encode(keyword, "utf-8"), "utf-8");
	}

	@Test
	public void searchTabSetsItsFiltersAndSearches() throws Exception {
		Gridview tab = open(Gridview.class);
		// Choosing a category changes its own icon and the all-category icon, as the two drawable
		// asserts check.
		tab.findViewById(R.id.yanchanghui_im).performClick();
		assertEquals(R.drawable.s_yanchanghui_p, imageOf(tab, R.id.yanchanghui_im));
		assertEquals(R.drawable.s_quanbu_m, imageOf(tab, R.id.quanbu_im));
		tab.findViewById(R.id.vunue_serch_ed).performClick();
		// The venue list is loaded by a task, so settle waits for it before the dialog is read.
		settle();
		AlertDialog venues = dialog();
		// Five rows with 全部 first; clicking row 2, the third, fills the venue field with that
		// row's name.
		assertEquals(5, venues.getListView().getAdapter().getCount());
		assertEquals("全部", venues.getListView().getAdapter().getItem(0));
		shadowOf(venues.getListView()).performItemClick(2);
		assertEquals("工人体育馆", text(tab, R.id.vunue_serch_ed));
		tab.findViewById(R.id.time_serch_ed).performClick();
		// The texts are set directly instead of through the pickers; the positive button then
		// copies them into the field as 从start至end.
		tab.startTimeView.setText("2027-01-10");
		tab.endTimeView.setText("2027-01-20");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button click posts its handling to the looper, so idle runs it before the
		// field is read.
		Phone.idle();
		assertEquals("从2027-01-10至2027-01-20", text(tab, R.id.time_serch_ed));
		((EditText) tab.findViewById(R.id.huo_serch_ed)).setText("演唱会");
		tab.findViewById(R.id.serch_serch_bt).performClick();
		// The click only records the started activity; step opens it so opened finds it on top.
		phone.step();
		Intent search = opened(TypeSonActivity.class).getIntent();
		// showTypeID is a string extra while siteId is an int; the keyword arrives encoded twice.
		assertEquals("1", search.getStringExtra("showTypeID"));
		assertEquals(12, search.getIntExtra("siteId", 0));
		assertEquals(twice("演唱会"), search.getStringExtra("showName"));
		assertEquals("2027-01-20", search.getStringExtra("endTime"));
		Bundle saved = new Bundle();
		// Saving state on the tab must still give a view hierarchy bundle after it handed off the
		// search.
		tab.onSaveInstanceState(saved);
		assertTrue(saved.getBundle("android:viewHierarchyState") != null);
		settle();
		// The results screen's own search, run by settle, leaves six shows in ShowLoader.shows.
		assertEquals(6, ShowLoader.shows.size());
	}

	@Test
	public void searchTabClearsTheTimeAndAllClearsTheCategory() {
		Gridview tab = open(Gridview.class);
		tab.findViewById(R.id.tiyu_im).performClick();
		tab.findViewById(R.id.quanbu_im).performClick();
		assertEquals(R.drawable.s_tiyu_m, imageOf(tab, R.id.tiyu_im));
		tab.findViewById(R.id.time_serch_ed).performClick();
		tab.startTimeView.setText("2027-01-10");
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.idle();
		assertEquals(tab.getString(R.string.selecttime), text(tab, R.id.time_serch_ed));
		tab.findViewById(R.id.serch_serch_bt).performClick();
		phone.step();
		Intent search = opened(TypeSonActivity.class).getIntent();
		assertEquals("", search.getStringExtra("showTypeID"));
		assertEquals("", search.getStringExtra("startTime"));
		tab.findViewById(R.id.serch_city_btn).performClick();
		phone.step();
		assertEquals("serch", opened(CityActivity.class).getIntent().getStringExtra("serch"));
	}

	@Test
	public void searchResultsPageOnUntilNothingIsLeft() throws Exception {
		// Opened directly with empty type and dates, as the search tab sends them when nothing is
		// chosen.
		TypeSonActivity results = open(TypeSonActivity.class, "showTypeID", "", "showName", twice("演唱会"),
				"startTime", "", "endTime", "");
		settle();
		ListView rows = (ListView) results.findViewById(R.id.type_son_no);
		// 11 rows are 10 shows and a last row; clicking that row, 10, loads more, bringing shows
		// to 12 and rows to 13.
		assertEquals(11, rows.getAdapter().getCount());
		shadowOf(rows).performItemClick(10);
		settle();
		assertEquals(12, ShowLoader.shows.size());
		assertEquals(13, rows.getAdapter().getCount());
		// Clicking the new last row, 12, finds nothing left and toasts yjmyycxx.
		shadowOf(rows).performItemClick(12);
		settle();
		assertEquals(results.getString(R.string.yjmyycxx), toast());
		TypeSonActivity again = open(TypeSonActivity.class, "showTypeID", "", "showName", twice("演唱会"),
				"startTime", "", "endTime", "");
		// A second results screen with the same search shows the 13 rows already held in
		// ShowLoader.shows at once, with no settle.
		assertEquals(13, ((ListView) again.findViewById(R.id.type_son_no)).getAdapter().getCount());
		shadowOf(rows).performItemClick(0);
		phone.step();
		// Clicking the first row opens the show's details, whose showId is that show's title.
		assertEquals(ShowLoader.shows.get(0).getTitle(), opened(ParityActivity.class).showId);
		// Back on the results screen clears ShowLoader.shows, so the next search starts empty.
		results.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(ShowLoader.shows);
	}

	@Test
	public void searchWithoutMatchesToasts() throws Exception {
		// A keyword with no matching show ends in the no_resou toast once its task is done.
		TypeSonActivity results = open(TypeSonActivity.class, "showTypeID", "", "showName", twice("没有这场"),
				"startTime", "", "endTime", "");
		settle();
		assertEquals(results.getString(R.string.no_resou), toast());
	}

	private CityActivity citiesListed(Object... extras) {
		// Opens the city list with the given extras and waits for its load; the four rows have 上海
		// second.
		CityActivity cities = open(CityActivity.class, extras);
		settle();
		ListView rows = (ListView) cities.findViewById(R.id.city_list_view);
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("上海", rows.getAdapter().getItem(1));
		return cities;
	}

	@Test
	public void citySwitchSavesTheCityAndReopensTheCategoryTab() {
		CityActivity cities = citiesListed();
		shadowOf((ListView) cities.findViewById(R.id.city_list_view)).performItemClick(1);
		phone.step();
		// The chosen city is kept in the city_info preferences, 上海 with id 2.
		SharedPreferences saved = app.getSharedPreferences("city_info", Context.MODE_PRIVATE);
		assertEquals("上海", saved.getString("cityName", null));
		assertEquals(2, saved.getInt("cityId", 0));
		// Without the serch extra the tab host opens on TS_MSG.
		assertEquals("TS_MSG", opened(HelloBufferActivity.class).tabHost.getCurrentTabTag());
		settle();
		ClassificationActivity tab = (ClassificationActivity) MainService.findActivity("ClassificationActivity");
		// After settle the category tab shows the new city and the counts loaded for it.
		assertEquals("上海", text(tab, R.id.type_cibtn));
		assertEquals("(1)", text(tab, R.id.qtid));
		assertEquals("(0)", text(tab, R.id.ychid));
	}

	@Test
	public void citySwitchFromSearchReopensTheSearchTabAndBackCloses() {
		// The serch extra makes the chosen city reopen the tab host on TS_SEARCH instead.
		CityActivity cities = citiesListed("serch", "serch");
		shadowOf((ListView) cities.findViewById(R.id.city_list_view)).performItemClick(2);
		phone.step();
		assertEquals("TS_SEARCH", opened(HelloBufferActivity.class).tabHost.getCurrentTabTag());
		// Opened without extras, its back button only finishes the city list.
		CityActivity again = open(CityActivity.class);
		again.findViewById(R.id.back_btn).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void moreTabSendsFeedback() {
		MoreActivity more = open(MoreActivity.class);
		more.findViewById(R.id.more_suggest_jianyi).performClick();
		AlertDialog feedback = dialog();
		// Submitting with both fields empty toasts fankui and queues nothing.
		feedback.findViewById(R.id.more_submit_btn).performClick();
		assertEquals(more.getString(R.string.fankui), toast());
		assertTrue(MainService.taskQueue.isEmpty());
		((EditText) feedback.findViewById(R.id.more_lianxi_edit)).setText("建议");
		((EditText) feedback.findViewById(R.id.more_sub_edit)).setText("希望增加 更多城市");
		// With both fields filled the dialog closes and a task is queued; settle waits for its
		// result toast.
		feedback.findViewById(R.id.more_submit_btn).performClick();
		Phone.idle();
		assertTrue(!feedback.isShowing());
		settle();
		assertEquals(more.getString(R.string.fankuichenggong), toast());
	}

	@Test
	public void moreTabOpensNotesAboutShareAndCity() {
		MoreActivity more = open(MoreActivity.class);
		more.findViewById(R.id.more_soft_shuoming).performClick();
		phone.step();
		MoreRersionActivity notes = opened(MoreRersionActivity.class);
		// The back buttons on the notes and about screens only finish those screens.
		notes.findViewById(R.id.more_vs_bcak).performClick();
		assertTrue(notes.isFinishing());
		more.findViewById(R.id.more_about_our).performClick();
		phone.step();
		MoreaboutActivity about = opened(MoreaboutActivity.class);
		about.findViewById(R.id.more_ab_back).performClick();
		assertTrue(about.isFinishing());
		more.findViewById(R.id.more_softwareshare).performClick();
		phone.step();
		// The share chooser names no class of this app, so Phone puts it in elsewhere instead of
		// opening it; the shared text is inside its EXTRA_INTENT.
		Intent share = phone.elsewhere.get(0);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(more.getString(R.string.rjfxcontent),
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		more.findViewById(R.id.city_more).performClick();
		phone.step();
		opened(CityActivity.class);
	}
}
