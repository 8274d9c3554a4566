/*
 * Holds one team read from JSON and stored in the Teams table. getName localizes the en/ru pair,
 * and getFlag turns the stored flag code into a drawable id.
 */
package com.zv.copa2015.category.teams;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.utils.ContentUtils;
import com.zv.copa2015.utils.StringUtils;

@Table(name = "Teams")
public class Team extends Model {

    @Column(name = "server_id")
    @Expose
    private String id = "-1";

    @Column(name = "name_en")
    @Expose
    @SerializedName("name_en")
    private String nameEn = "-1";

    @Column(name = "name_ru")
    @Expose
    @SerializedName("name_ru")
    private String nameRu = "-1";

    @Column(name = "flag")
    @Expose
    private String flag = "-1";

    public String getName() {
        return StringUtils.getStringByCurrentLocale(nameEn, nameRu);
    }

    /**
     * Returns the int that ContentUtils maps the flag string to; TeamsArrayListAdapter passes it
     * to setImageResource.
     */
    public int getFlag() {
        return ContentUtils.getCountryFlagResourceId(flag);
    }
}
