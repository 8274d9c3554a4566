/*
 * Holds one statistics heading read from JSON and stored in the StatisticsHeaders table, with a
 * localized name built from its en/ru pair.
 */
package com.zv.copa2015.category.statistics;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.utils.StringUtils;

/**
 * A heading of the statistics list; its items name it by header_id.
 */
@Table(name = "StatisticsHeaders")
public class StatisticsHeader extends Model {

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

    /**
     * Returns the server's id, which items carry as header_id; this is not the row id from Model's
     * getId.
     */
    public String getJsonId() {
        return id;
    }

    public String getName() {
        return StringUtils.getStringByCurrentLocale(nameEn, nameRu);
    }
}
