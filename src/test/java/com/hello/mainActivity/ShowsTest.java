/*
 * Drives the show-browsing screens end to end under Robolectric. Each test opens an activity with
 * extras, lets its loading finish through settle, checks rendered text, list rows and dialogs,
 * then clicks through to the next screen and checks the intent that screen received. The path runs
 * from the category tab to the category list, the show screen, the ticket tiers, the agencies and
 * the map. Several checks read or change static lists shared between screens (Article.topList,
 * CityInfo.cityList, PriceLoader.prices, AgencyLoader.agencies), so the order of steps inside a
 * test matters.
 */
package com.hello.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hello.data.AgencyLoader;
import com.hello.data.PriceLoader;
import com.hello.host.Phone;
import com.hello.map.myMapActivity;
import com.hello.model.Article;
import com.hello.model.CityInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** From the category tab to the agencies: counts, category list, show screen, tiers, agencies, map. */
public class ShowsTest extends AppCase {

	/**
	 * Builds a row straight from the adapter. Measuring and laying out the list first, in a 480 by
	 * 4000 box, gives getView a sized parent. The null convertView asks for a new row rather than
	 * a recycled one.
	 */
	private static View row(ListView list, int position) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * The cast fails if the id is missing from that row or names a view that is not a TextView.
	 */
	private static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	@Test
	public void categoryTabShowsTheCityCountsAndOpensAList() {
		ClassificationActivity tab = open(ClassificationActivity.class);
		settle();
		// The counts appear in parentheses next to each category, and a zero count is drawn in
		// red.
		assertEquals("北京", text(tab, R.id.type_cibtn));
		assertEquals("(12)", text(tab, R.id.ychid));
		assertEquals("(2)", text(tab, R.id.yyhid));
		assertEquals("(0)", text(tab, R.id.qtid));
		assertEquals(Color.RED, ((TextView) tab.findViewById(R.id.qtid)).getCurrentTextColor());
		tab.findViewById(R.id.hjgjlist).performClick();
		phone.step();
		// The default of 0 makes the check fail if the typeId extra was never put on the intent.
		assertEquals(3, opened(TypeChildActivity.class).getIntent().getIntExtra("typeId", 0));
		tab.findViewById(R.id.type_cibtn).performClick();
		phone.step();
		opened(CityActivity.class);
		// Reopening the tab after visiting the city screen without choosing anything must still
		// show the same counts.
		assertEquals("(12)", text(open(ClassificationActivity.class), R.id.ychid));
	}

	@Test
	public void categoryListPagesOnAndOpensAShow() {
		TypeChildActivity list = open(TypeChildActivity.class, "typeId", 1);
		settle();
		assertEquals("此条件下共有12场演出", text(list, R.id.child_count_t));
		ListView rows = (ListView) list.findViewById(R.id.type_child_no);
		// Twelve shows produce eleven rows because the last row is the "more" row (linemore) and
		// not a show.
		assertEquals(11, rows.getAdapter().getCount());
		assertEquals("时间：2027-01-08 至 2027-01-08", rowText(rows, 0, R.id.type_child_listview3));
		assertTrue(row(rows, 10).findViewById(R.id.linemore) != null);
		// Clicking the "more" row loads the remaining page, after which topList holds all twelve
		// shows and backs the adapter.
		shadowOf(rows).performItemClick(10);
		settle();
		assertEquals(12, Article.topList.size());
		assertEquals(Article.topList.get(0), rows.getAdapter().getItem(0));
		shadowOf(rows).performItemClick(1);
		phone.step();
		// The show screen's showId field is checked against the clicked item's title, not against
		// any separate id.
		assertEquals(Article.topList.get(1).getTitle(), opened(ParityActivity.class).showId);
	}

	@Test
	public void categoryListFiltersByDateAndClearsTheFilter() {
		TypeChildActivity list = open(TypeChildActivity.class, "typeId", 1);
		settle();
		list.findViewById(R.id.shaixuan_time_btn).performClick();
		AlertDialog dates = dialog();
		// The dates are typed into the dialog's text fields directly, so no date picker is
		// involved.
		list.startTimeText.setText("2027-01-10");
		list.endTimeText.setText("2027-01-12");
		dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the posted work that updates the filter label before it is read; settle then
		// waits for the filtered reload.
		Phone.idle();
		assertEquals("2027-01-10至2027-01-12", list.spinnerView.getText().toString());
		settle();
		assertEquals("此条件下共有4场演出", text(list, R.id.child_count_t));
		list.findViewById(R.id.shaixuan_time_btn).performClick();
		// The negative button clears the date filter, so the count goes back to 12 and the label
		// reverts to the djycanjxsx string.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.idle();
		settle();
		assertEquals("此条件下共有12场演出", text(list, R.id.child_count_t));
		assertEquals(list.getString(R.string.djycanjxsx), list.spinnerView.getText().toString());
	}

	@Test
	public void categoryListFiltersByVenue() {
		TypeChildActivity list = open(TypeChildActivity.class, "typeId", 3);
		settle();
		assertEquals("此条件下共有2场演出", text(list, R.id.child_count_t));
		list.findViewById(R.id.shaixuan_venue_btn).performClick();
		settle();
		AlertDialog venues = dialog();
		// Three entries means the leading "全部" entry plus the two venues of category 3.
		assertEquals(3, venues.getListView().getAdapter().getCount());
		assertEquals("全部", venues.getListView().getAdapter().getItem(0));
		assertEquals("保利剧院", venues.getListView().getAdapter().getItem(2));
		shadowOf(venues.getListView()).performItemClick(2);
		settle();
		// Choosing the entry at position 2 sets siteId to 14 and narrows the list to one show.
		assertEquals(14, list.siteId);
		assertEquals("此条件下共有1场演出", text(list, R.id.child_count_t));
		assertEquals("话剧《雷雨》", Article.topList.get(0).getSubtitle());
		VenueDialog venue = open(VenueDialog.class);
		assertEquals(2, venue.venueList.getAdapter().getCount());
		// A message with code 10 must leave the venue dialog open.
		venue.onMessage(10);
		assertFalse(venue.isFinishing());
	}

	@Test
	public void emptyCategoryToastsAndBackClearsTheList() {
		TypeChildActivity list = open(TypeChildActivity.class, "typeId", 9);
		settle();
		assertEquals(list.getString(R.string.no_resou), toast());
		assertEquals("此条件下共有0场演出", text(list, R.id.child_count_t));
		// Back both finishes the list and sets Article.topList to null, so nothing opened
		// afterwards can rely on that list.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
		assertNull(Article.topList);
	}

	@Test
	public void showScreenPicksATimeAndComparesPrices() {
		ParityActivity show = open(ParityActivity.class, "showId", "s201");
		settle();
		assertEquals("新年交响音乐会", text(show, R.id.yanchu_showname));
		assertTrue(CityInfo.regionList.get(0) != null);
		// Comparing prices before a time is chosen only shows the qxxzsj toast and opens nothing.
		show.findViewById(R.id.bijia_btn).performClick();
		assertEquals(show.getString(R.string.qxxzsj), toast());
		show.findViewById(R.id.chose_time_btn).performClick();
		ListView times = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.time_list);
		assertEquals(3, times.getAdapter().getCount());
		assertEquals("￥200", rowText(times, 1, R.id.tiem_text_view1));
		shadowOf(times).performItemClick(1);
		// The button shows the time without seconds, while the intent at the next step carries it
		// with ":00" appended.
		assertEquals("2027-01-02 19:30", text(show, R.id.chose_time_btn));
		show.findViewById(R.id.bijia_btn).performClick();
		phone.step();
		Intent tiers = opened(TicketsFileActivity.class).getIntent();
		assertEquals("s201", tiers.getStringExtra("showId"));
		assertEquals("2027-01-02 19:30:00", tiers.getStringExtra("showTime"));
	}

	@Test
	public void showWithOneTimeChoosesItAtOnce() {
		ParityActivity show = open(ParityActivity.class, "showId", "s202");
		settle();
		// With a single performance time the screen selects it as soon as loading ends.
		assertEquals("2027-02-14 19:30", text(show, R.id.chose_time_btn));
		assertEquals("2027-02-14 19:30:00", show.selectedTime);
		// This second instance is never settled, yet comparing prices must still send the same
		// single time.
		ParityActivity again = open(ParityActivity.class, "showId", "s202");
		again.findViewById(R.id.chose_time_btn).performClick();
		again.findViewById(R.id.bijia_btn).performClick();
		phone.step();
		assertEquals("2027-02-14 19:30:00", opened(TicketsFileActivity.class).getIntent().getStringExtra("showTime"));
	}

	@Test
	public void detailsTabShowsTheIntroductionAndTheMap() {
		ParityActivity show = open(ParityActivity.class, "showId", "s301");
		settle();
		show.findViewById(R.id.bt_details).performClick();
		assertEquals("歌剧《茶花女》", text(show, R.id.yanchu_showname_xq));
		assertEquals("场馆：国家大剧院", text(show, R.id.yanchu_sitename_xq));
		assertTrue(text(show, R.id.yanchu_description_xq).contains("演出时长约两小时"));
		show.findViewById(R.id.map_btn).performClick();
		phone.step();
		myMapActivity map = opened(myMapActivity.class);
		// The map screen's text view is read as the first child of the content frame: name, then
		// latitude and longitude on separate lines.
		TextView place = (TextView) ((android.view.ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("国家大剧院\n纬度：39.9035\n经度：116.3886", place.getText().toString());
		((CityInfo) CityInfo.cityList.get(0)).setNote("39.9035");
		show.findViewById(R.id.map_btn).performClick();
		assertEquals(show.getString(R.string.zwdtxx), toast());
		// Back on the show screen sets CityInfo.cityList to null.
		show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(CityInfo.cityList);
	}

	@Test
	public void ticketTiersListTheirPricesAndOpenTheAgencies() {
		TicketsFileActivity tiers = open(TicketsFileActivity.class, "showId", "s201", "showTime", "2027-01-01 19:30:00");
		settle();
		ListView rows = (ListView) tiers.findViewById(R.id.bijia_list_view);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("680元档", rowText(rows, 0, R.id.fendang_text));
		assertEquals("原价：￥680", rowText(rows, 0, R.id.yuanjia_text));
		assertEquals("共3家代售点报价", rowText(rows, 0, R.id.gongbaojia_text));
		assertEquals("￥560", rowText(rows, 0, R.id.zuodi_text));
		// The discount is lowest price over original price: 560 / 680 = 0.824, shown as 8.2.
		assertEquals("8.2折", rowText(rows, 0, R.id.zhekou_text));
		shadowOf(rows).performItemClick(1);
		phone.step();
		Intent agencies = opened(TicketsPriceActivity.class).getIntent();
		// The second tier's level reaches the agencies screen twice: as the string "280" and as
		// the int 280.
		assertEquals("280", agencies.getStringExtra("StandardLevel"));
		assertEquals(280, agencies.getIntExtra("standardPrice", 0));
		// The reopened screen already has its two rows before any settle, and its loading dialog
		// is not showing.
		TicketsFileActivity again = open(TicketsFileActivity.class, "showId", "s201", "showTime", "2027-01-01 19:30:00");
		assertEquals(2, ((ListView) again.findViewById(R.id.bijia_list_view)).getAdapter().getCount());
		assertFalse(again.loadingDialog.isShowing());
	}

	@Test
	public void noTiersToasts() {
		TicketsFileActivity tiers = open(TicketsFileActivity.class, "showId", "s201", "showTime", "2030-01-01 10:00:00");
		settle();
		// A time with no tiers leaves PriceLoader.prices empty and shows the piao_no toast instead
		// of a list.
		assertEquals(0, PriceLoader.prices.size());
		assertEquals(tiers.getString(R.string.piao_no), toast());
	}

	/**
	 * These extras match what the tier screen sends for the 280 tier, plus the page URL and
	 * remark.
	 */
	private TicketsPriceActivity openAgencies() {
		return open(TicketsPriceActivity.class, "showId", "s201", "showTime", "2027-01-01 19:30:00", "pageUrl",
				"getAgencyList.do", "StandardLevel", "280", "remark", "看台", "standardPrice", 280);
	}

	@Test
	public void agenciesShowDiscountsAndCallAfterConfirming() {
		TicketsPriceActivity agencies = openAgencies();
		settle();
		ListView rows = (ListView) agencies.findViewById(R.id.tickets_price_listview);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("城市票务中心", rowText(rows, 0, R.id.agencyName_text));
		// The first agency's row shows the wzk string in place of a discount.
		assertEquals(agencies.getString(R.string.wzk), rowText(rows, 0, R.id.tick_zhekou_text));
		assertEquals("￥240", rowText(rows, 1, R.id.price_text));
		// 240 / 280 = 0.857 shows as 8.6, so the figure is rounded to one decimal rather than cut
		// off, which would give 8.5.
		assertEquals("8.6折", rowText(rows, 1, R.id.tick_zhekou_text));
		row(rows, 1).findViewById(R.id.phone_tell).performClick();
		AlertDialog confirm = dialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		phone.step();
		// Cancelling the confirmation starts nothing outside the app.
		assertTrue(phone.elsewhere.isEmpty());
		row(rows, 1).findViewById(R.id.phone_tell).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.step();
		assertEquals(Intent.ACTION_CALL, phone.elsewhere.get(0).getAction());
		assertEquals("tel:01084123366", phone.elsewhere.get(0).getData().toString());
		// Once the first agency's hall is set to null, its call button shows the zwdhfw toast and
		// no confirmation dialog.
		AgencyLoader.agencies.get(0).setHall(null);
		row(rows, 0).findViewById(R.id.phone_tell).performClick();
		assertEquals(agencies.getString(R.string.zwdhfw), toast());
		TicketsPriceActivity again = openAgencies();
		assertEquals(3, ((ListView) again.findViewById(R.id.tickets_price_listview)).getAdapter().getCount());
	}
}
