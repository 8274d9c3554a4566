/*
 * One stored tag string in the RemoveClassTags table; EventsJson builds these from the parsed
 * strings when saving and reads them back when loading.
 */
package com.zv.copa2015.category.events;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "RemoveClassTags")
public class RemoveClassTag extends Model{
	
	@Column(name = "tag")
	@Expose
	private String tag;
	
	public RemoveClassTag(){
		super();
	}
	public RemoveClassTag(String tag){
		super();
		this.tag = tag;
	}	
	public String getTag() {
		return tag;
	}
}
