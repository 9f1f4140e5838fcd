package com.selrelor.gritsafe.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TagFilterStorage {
	private final Context context;
	
	public TagFilterStorage(Context context){
		this.context = context;
	}

	public List loadSelectedTags(DataSet dataset) {
		ArrayList l = new ArrayList();
		SharedPreferences prefs = context.getSharedPreferences("TagfilterPrefs", 0);
		int nTags = prefs.getInt("com.selrelor.gritsafe.TagfilterStorage.nSelectedTags", -1);
		for (int i = 0; i < nTags; i++) {
			long a = prefs.getLong(String.format("com.selrelor.gritsafe.TagfilterStorage.selTag-%s-a",i), 0);
			long b = prefs.getLong(String.format("com.selrelor.gritsafe.TagfilterStorage.selTag-%s-b",i), 0);
			UUID u = new UUID(b,a);
			
			Tag tag = dataset.getTag(u);
			if (tag != null) l.add(tag);
		}
		return l;
	}

	public  void saveSelectedTags(List tags) {
		SharedPreferences prefs = context.getSharedPreferences("TagfilterPrefs", 0);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("com.selrelor.gritsafe.TagfilterStorage.nSelectedTags", tags.size());
		for (int i = 0; i < tags.size(); i++) {
			UUID u = ((Tag)tags.get(i)).getUuid();
			edit.putLong(String.format("com.selrelor.gritsafe.TagfilterStorage.selTag-%s-a", i), u.getLeastSignificantBits());
			edit.putLong(String.format("com.selrelor.gritsafe.TagfilterStorage.selTag-%s-b", i), u.getMostSignificantBits());
		}
		edit.commit();
	
	}

}
