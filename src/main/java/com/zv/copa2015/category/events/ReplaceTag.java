/*
 * Same shape as RemoveTag but stored in the ReplaceTags table: one exposed tag string, a
 * no-argument constructor for the ORM, and a constructor that sets the tag.
 */
package com.zv.copa2015.category.events;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "ReplaceTags")
public class ReplaceTag extends Model {

    public ReplaceTag() {
        super();
    }

    public ReplaceTag(String tag) {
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
