/*
 * ActiveAndroid row in the RemoveTags table holding one tag string; Gson maps only the exposed
 * tag, and the no-argument constructor lets the ORM create instances when it reads rows.
 */
package com.zv.copa2015.category.events;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "RemoveTags")
public class RemoveTag extends Model {

    public RemoveTag() {
        super();
    }

    public RemoveTag(String tag) {
        super();
        this.tag = tag;
    }

    @Column(name = "tag")
    @Expose
    private String tag;

    public String getTag() {
        return tag;
    }
}
