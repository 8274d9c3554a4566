/*
 * ActiveAndroid row for one goalscorer, filled by Gson from the exposed fields and saved to the
 * Goalscorers table; the getters turn the raw flag code into an image resource id and pick the
 * team name by locale.
 */
package com.zv.copa2015.category.goalscorers;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.utils.ContentUtils;
import com.zv.copa2015.utils.StringUtils;

@Table(name = "Goalscorers")
public class Goalscorer extends Model {

    /**
     * Server id kept in the server_id column; like every string field here it starts as "-1",
     * which remains when nothing assigns it.
     */
    @Column(name = "server_id")
    @Expose
    private String id = "-1";

    public String getJsonId() {
        return id;
    }

    @Column(name = "name")
    @Expose
    private String name = "-1";

    public String getName() {
        return name;
    }

    @Column(name = "points")
    @Expose
    private String points = "-1";

    public String getPoints() {
        return points;
    }

    @Column(name = "flag")
    @Expose
    private String flag = "-1";

    /**
     * Looked up anew on every call, unlike the cached flag ids in HistoricalEvent.
     */
    public int getFlag() {
        return ContentUtils.getCountryFlagResourceId(flag);
    }

    @Column(name = "team_name_ru")
    @Expose
    @SerializedName("team_name_ru")
    private String teamNameRu = "-1";

    @Column(name = "team_name_en")
    @Expose
    @SerializedName("team_name_en")
    private String teamNameEn = "-1";

    /**
     * Both language variants are stored; StringUtils.getStringByCurrentLocale receives the English
     * name first and the Russian second and chooses when the name is read.
     */
    public String getTeamName() {
        return StringUtils.getStringByCurrentLocale(teamNameEn, teamNameRu);
    }

}
