/*
 * ActiveAndroid row for one past tournament: the year, the host country and the top three
 * countries, each as a flag code plus English and Russian names. Gson fills the exposed fields
 * using the flag_N and country_N_en/ru keys, where 0 is the host and 1 to 3 are the places. Flag
 * codes are turned into image resource ids on first request and cached per instance, while country
 * names are chosen by locale on each read.
 */
package com.zv.copa2015.category.history;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.utils.ContentUtils;
import com.zv.copa2015.utils.StringUtils;

@Table(name = "History")
public class HistoricalEvent extends Model {

    /**
     * No-argument constructor used when ActiveAndroid builds instances from rows and when Gson
     * creates objects, so the field initializers set every string to "-1" before values arrive.
     */
    public HistoricalEvent() {
        super();
    }


    @Column(name = "server_id")
    @Expose
    private String id = "-1";

    public String getJsonId() {
        return id;
    }

    @Column(name = "year")
    @Expose
    private String year = "-1";

    public String getYear() {
        return year;
    }

    @Column(name = "flag_0")
    @Expose
    @SerializedName("flag_0")
    private String flagEventHolder = "-1";

    //=========== Optimization ============
    private int flagEventHolderResourceId = Integer.MIN_VALUE;

    public int getFlagEventHolder() {
        if (flagEventHolderResourceId == Integer.MIN_VALUE) {
            flagEventHolderResourceId = ContentUtils.getCountryFlagResourceId(flagEventHolder);
        }
        return flagEventHolderResourceId;
    }
    //=====================================

    @Column(name = "country_0_en")
    @Expose
    @SerializedName("country_0_en")
    private String countryEventHolderEn = "-1";

    /**
     * English and Russian names come from country_0_en and country_0_ru; a key absent from the
     * JSON leaves "-1", which is then shown as the name.
     */
    @Column(name = "country_0_ru")
    @Expose
    @SerializedName("country_0_ru")
    private String countryEventHolderRu = "-1";


    public String getCountryEventHolder() {
        return StringUtils.getStringByCurrentLocale(countryEventHolderEn, countryEventHolderRu);
    }


    @Column(name = "flag_1")
    @Expose
    @SerializedName("flag_1")
    private String flagFirstPlace = "-1";

    @Column(name = "country_1_en")
    @Expose
    @SerializedName("country_1_en")
    private String countryFirstPlaceEn = "-1";

    @Column(name = "country_1_ru")
    @Expose
    @SerializedName("country_1_ru")
    private String countryFirstPlaceRu = "-1";

    //=========== Optimization ============
    private int flagFirstPlaceResourceId = Integer.MIN_VALUE;

    /**
     * Same lazy caching as getFlagEventHolder, with flagFirstPlaceResourceId as the cache; the
     * adapter calls this each time a row is bound, so the cached id saves repeated lookups while
     * scrolling.
     */
    public int getFlagFirstPlace() {
        if (flagFirstPlaceResourceId == Integer.MIN_VALUE) {
            flagFirstPlaceResourceId = ContentUtils.getCountryFlagResourceId(flagFirstPlace);
        }
        return flagFirstPlaceResourceId;
    }

    public String getCountryFirstPlace() {
        return StringUtils.getStringByCurrentLocale(countryFirstPlaceEn, countryFirstPlaceRu);
    }
    //=====================================

    @Column(name = "flag_2")
    @Expose
    @SerializedName("flag_2")
    private String flagSecondPlace = "-1";

    @Column(name = "country_2_en")
    @Expose
    @SerializedName("country_2_en")
    private String countrySecondPlaceEn = "-1";

    @Column(name = "country_2_ru")
    @Expose
    @SerializedName("country_2_ru")
    private String countrySecondPlaceRu = "-1";

    //=========== Optimization ============
    private int flagSecondPlaceResourceId = Integer.MIN_VALUE;

    /**
     * Cached the same way as the first-place flag, using flagSecondPlaceResourceId.
     */
    public int getFlagSecondPlace() {
        if (flagSecondPlaceResourceId == Integer.MIN_VALUE) {
            flagSecondPlaceResourceId = ContentUtils.getCountryFlagResourceId(flagSecondPlace);
        }
        return flagSecondPlaceResourceId;
    }

    public String getCountrySecondPlace() {
        return StringUtils.getStringByCurrentLocale(countrySecondPlaceEn, countrySecondPlaceRu);
    }
    //=====================================

    @Column(name = "flag_3")
    @Expose
    @SerializedName("flag_3")
    private String flagThirdPlace = "-1";

    @Column(name = "country_3_en")
    @Expose
    @SerializedName("country_3_en")
    private String countryThirdPlaceEn = "-1";

    @Column(name = "country_3_ru")
    @Expose
    @SerializedName("country_3_ru")
    private String countryThirdPlaceRu = "-1";


    //=========== Optimization ============
    private int flagThirdPlaceResourceId = Integer.MIN_VALUE;

    /**
     * Third-place flag, cached in flagThirdPlaceResourceId after the first lookup.
     */
    public int getFlagThirdPlace() {
        if (flagThirdPlaceResourceId == Integer.MIN_VALUE) {
            flagThirdPlaceResourceId = ContentUtils.getCountryFlagResourceId(flagThirdPlace);
        }
        return flagThirdPlaceResourceId;
    }

    /**
     * Third-place name from country_3_en and country_3_ru, chosen by StringUtils at read time.
     */
    public String getCountryThirdPlace() {
        return StringUtils.getStringByCurrentLocale(countryThirdPlaceEn, countryThirdPlaceRu);
    }
    //=====================================


}
