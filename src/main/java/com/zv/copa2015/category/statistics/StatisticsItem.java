/*
 * Holds one statistics line, with its name and its value, read from JSON and stored in
 * StatisticsItems. headerId links the line to a StatisticsHeader, and StatisticsJson.getRows uses
 * it to place the line under that heading.
 */
package com.zv.copa2015.category.statistics;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.utils.StringUtils;

@Table(name = "StatisticsItems")
public class StatisticsItem extends Model {

    @Column(name = "server_id")
    @Expose
    private String id = "-1";

    @Column(name = "header_id")
    @Expose
    @SerializedName("header_id")
    private String headerId = "-1";

    @Column(name = "name_en")
    @Expose
    @SerializedName("name_en")
    private String nameEn = "-1";

    @Column(name = "name_ru")
    @Expose
    @SerializedName("name_ru")
    private String nameRu = "-1";

    @Column(name = "value")
    @Expose
    private String value = "-1";

    public String getHeaderId() {
        return headerId;
    }

    public String getName() {
        return StringUtils.getStringByCurrentLocale(nameEn, nameRu);
    }

    /**
     * Returned as the raw string; unlike the name, it is not localized.
     */
    public String getValue() {
        return value;
    }
}
