/*
 * Checks that each server-backed list section first shows a row read from the local database and
 * then the rows loaded from the server. It also checks that the stored rows stay when the server
 * cannot be reached. Each section index picks a FragmentType and JSON text from STORED and a parse
 * class from JSON. store() saves that data before the section opens, and rows() reads back what
 * the list view shows. Expected texts are Russian because of the "ru" qualifier.
 */
package com.zv.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.GsonBuilder;
import com.zv.copa2015.category.goalscorers.GoalscorersJson;
import com.zv.copa2015.category.history.HistoryJson;
import com.zv.copa2015.category.places.PlacesJson;
import com.zv.copa2015.category.statistics.StatisticsJson;
import com.zv.copa2015.category.teams.TeamsJson;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.json.BaseJson;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The server-backed lists, on a device whose language is Russian.
 */
@Config(qualifiers = "ru")
public class ListsTest extends AppHarness {
	/**
	 * Indexes 0 to 4 must match JSON's order and the numbers the tests pass. Each stored row
	 * carries the marker "Хранимое" that the assertions look for. Single quotes parse because
	 * Gson's fromJson reads leniently. The statistics entry has no items, so only its header row
	 * shows.
	 */
	private static final String[][] STORED = {
			{"GOALSCORERS_FRAGMENT", "{'goalscorers':[{'id':'9','name':'Хранимое','points':'1','flag':'flag_peru','team_name_ru':'Перу'}]}"},
			{"HISTORY_FRAGMENT", "{'history':[{'id':'9','year':'1916','country_0_ru':'Хранимое'}]}"},
			{"TEAMS_FRAGMENT", "{'teams':[{'id':'9','name_ru':'Хранимое','flag':'flag_peru'}]}"},
			{"PLACES_FRAGMENT", "{'places':[{'id':'9','name_ru':'Хранимое','city_ru':'Лима'}]}"},
			{"STATISTICS_FRAGMENT", "{'statistics_headers':[{'id':'9','name_ru':'Хранимое'}],'statistics_items':[]}"}};

	private static final Class<?>[] JSON = {GoalscorersJson.class, HistoryJson.class, TeamsJson.class, PlacesJson.class, StatisticsJson.class};

	private static void store(int section) {
		((BaseJson) new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(STORED[section][1], JSON[section])).saveToDB();
	}

	private static List<List<String>> rows(MainActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listview);
		List<List<String>> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh view for each row, so no two rows
			// share a recycled view.
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** Shows the stored row at once, then the server's rows, the first of which is given. */
	private static void storedThenServer(int section, List<String> firstRow) throws Exception {
		// Storing before launch means the stored row is already there when the section opens.
		store(section);
		MainActivity activity = launch();
		openSection(activity, FragmentType.valueOf(STORED[section][0]));
		// Exactly one row proves the server's rows have not arrived yet.
		assertEquals(1, rows(activity).size());
		assertTrue(rows(activity).get(0).contains("Хранимое"));

		// Waiting for at least three rows, then checking that the first row equals firstRow, shows
		// that server rows have replaced the stored one at the top.
		waitUntil(activity, () -> rows(activity).size() >= 3);
		assertEquals(firstRow, rows(activity).get(0));
	}

	@Test
	public void goalscorers() throws Exception {
		storedThenServer(0, List.of("Eduardo Vargas", "Чили", "4"));
	}

	@Test
	public void history() throws Exception {
		storedThenServer(1, List.of("2004", "Перу", "Бразилия", "Аргентина", "Уругвай"));
	}

	@Test
	public void teams() throws Exception {
		storedThenServer(2, List.of("Аргентина"));
	}

	@Test
	public void places() throws Exception {
		storedThenServer(3, List.of("Национальный стадион", "Сантьяго"));
	}

	@Test
	public void statisticsHeadersFollowedByTheirItems() throws Exception {
		storedThenServer(4, List.of("Голы"));
		// A fresh launch should then show the whole list, each header row followed by its items'
		// name and value rows.
		MainActivity activity = launch();
		openSection(activity, FragmentType.STATISTICS_FRAGMENT);
		assertEquals(List.of(List.of("Голы"), List.of("Забито голов", "59"), List.of("Голов за матч", "2.27"),
				List.of("Карточки"), List.of("Жёлтые карточки", "127"), List.of("Красные карточки", "9")), rows(activity));
	}

	@Test
	public void unreachableServerLeavesWhatWasStored() throws Exception {
		// With the server stopped, every load fails. Each section's data is stored after launch
		// but before its section opens, and run gives the failed load time to leave the list
		// untouched.
		server.stop();
		MainActivity activity = launch();
		for (int section = 0; section < STORED.length; section++) {
			store(section);
			openSection(activity, FragmentType.valueOf(STORED[section][0]));
			run(activity, 10);
			assertEquals(1, rows(activity).size());
			assertTrue(rows(activity).get(0).contains("Хранимое"));
		}
	}
}
