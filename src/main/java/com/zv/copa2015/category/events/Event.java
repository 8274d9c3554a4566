/*
 * One football match, stored as an ActiveAndroid row in the "Events" table and read from JSON
 * through Gson's @Expose and @SerializedName fields. Every stored field is a string that defaults
 * to "-1" when no value has been set. Getters pick the English or Russian variant of a name
 * according to the current locale and convert the date to local time. They also resolve team flag
 * strings to drawable ids, caching each one in memory. The favorite flag and the cached ids carry
 * no annotations, so they are neither stored nor deserialized.
 */
package com.zv.copa2015.category.events;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.utils.ContentUtils;
import com.zv.copa2015.utils.StringUtils;

@Table(name = "Events")
public class Event extends Model {		
	public static final String PREFS_FAVORITE_MATCHES = "favorite_events";
	public static final String PREFS_FAVORITE_PREFIX = "fav_";	
	
	/**
	 * Kept in its own column, apart from the row id that ActiveAndroid's Model holds itself.
	 */
	@Column(name = "server_id")
	@Expose
	private String id = "-1";
	@Column(name = "priority")
	@Expose
	private String priority = "-1";
	@Column(name = "score")
	@Expose
	private String score = "-1";
	@Column(name = "date")
	@Expose
	private String date = "-1";
	@Column(name = "url")
	@Expose
	private String url = "-1";
	@Column(name = "group_name_ru")
	@Expose
	@SerializedName("group_name_ru")
	private String groupNameRu = "-1";
	@Column(name = "group_name_en")
	@Expose
	@SerializedName("group_name_en")
	private String groupNameEn = "-1";
	@Column(name = "place_name_ru")
	@Expose
	@SerializedName("place_name_ru")
	private String placeNameRu = "-1";
	@Column(name = "place_name_en")
	@Expose
	@SerializedName("place_name_en")
	private String placeNameEn = "-1";
	@Column(name = "team_1_name_ru")
	@Expose
	@SerializedName("team_1_name_ru")
	private String team1NameRu = "-1";
	@Column(name = "team_1_name_en")
	@Expose
	@SerializedName("team_1_name_en")
	private String team1NameEn = "-1";
	@Column(name = "team_2_name_ru")
	@Expose
	@SerializedName("team_2_name_ru")
	private String team2NameRu = "-1";
	@Column(name = "team_2_name_en")
	@Expose
	@SerializedName("team_2_name_en")
	private String team2NameEn = "-1";
	@Column(name = "team_1_flag")
	@Expose
	@SerializedName("team_1_flag")
	private String team1Flag = "-1";
	@Column(name = "team_2_flag")
	@Expose
	@SerializedName("team_2_flag")
	private String team2Flag = "-1";	
	@Column(name = "status")
	@Expose
	@SerializedName("status")
	private String status = "-1";
	
	/**
	 * Not a column, so it resets to false whenever an Event is loaded and must be set again by the
	 * caller.
	 */
	private boolean isFavorite;
	
	/**
	 * Integer.MIN_VALUE means the flag has not yet been looked up; the getters below replace it
	 * with the resolved id.
	 */
	private int team1FlagResourceId = Integer.MIN_VALUE;
	private int team2FlagResourceId = Integer.MIN_VALUE;	
	
		
	public Event(){}	
	
	public int getServerId()
	{
		// Parses the stored string on every call: the default "-1" gives -1, and non-numeric text
		// throws NumberFormatException.
		return Integer.valueOf(id);
	}
	
	public String getPriority()
	{
		return priority;
	}
	
	public String getScore()
	{
		return score;
	}
	
	public String getDate()
	{
		// Converted on every call; the stored string itself is left unchanged.
		return StringUtils.convertDateStringToLocalTime(date);
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public String getGroupName()
	{
		// The English variant is passed first and the Russian one second, and every name getter
		// below keeps that order.
		return StringUtils.getStringByCurrentLocale(groupNameEn, groupNameRu);
	}
	
	public String getPlaceName()
	{
		return StringUtils.getStringByCurrentLocale(placeNameEn, placeNameRu);
	}
	
	public String getTeam1Name()
	{
		return StringUtils.getStringByCurrentLocale(team1NameEn, team1NameRu);
	}
	
	public String getTeam2Name()
	{
		return StringUtils.getStringByCurrentLocale(team2NameEn, team2NameRu);
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public boolean isFavorite()
	{
		return isFavorite;
	}
	
	public void setFavorite(boolean isFavorite)
	{
		this.isFavorite = isFavorite;
	}
	
	public int getTeam1FlagResourceId()
	{
		// The first call resolves the flag string and later calls return the cached id.
		if(team1FlagResourceId == Integer.MIN_VALUE)
		{
			team1FlagResourceId = ContentUtils.getCountryFlagResourceId(team1Flag);
		}
		return team1FlagResourceId;
	}
	
	public int getTeam2FlagResourceId()
	{
		if(team2FlagResourceId == Integer.MIN_VALUE)
		{
			team2FlagResourceId = ContentUtils.getCountryFlagResourceId(team2Flag);
		}
		return team2FlagResourceId;
	}
	
	
}
