/*
 * Saves the selected tag filter as UUIDs in a private preferences file and restores it: saving
 * writes a count and each UUID's two 64-bit halves by index, and loading resolves each saved UUID
 * against the given data set.
 */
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
		ArrayList tags = new ArrayList();
		SharedPreferences prefs = context.getSharedPreferences("TagfilterPrefs", Context.MODE_PRIVATE);
		// Gives -1 when nothing was saved, so the loop is skipped and an empty list is returned.
		int nTags = prefs.getInt("com.selrelor.gritsafe.TagfilterStorage.nSelectedTags", -1);
		for (int i = 0; i < nTags; i++) {
			long leastBits = prefs.getLong(String.format("com.selrelor.gritsafe.TagfilterStorage.selTag-%s-a",i), 0);
			long mostBits = prefs.getLong(String.format("com.selrelor.gritsafe.TagfilterStorage.selTag-%s-b",i), 0);
			UUID uuid = new UUID(mostBits,leastBits);
			
			Tag tag = dataset.getTag(uuid);
			// Tags missing from the data set are dropped, so the list can be shorter than the
			// count.
			if (tag != null) tags.add(tag);
		}
		return tags;
	}

	public  void saveSelectedTags(List tags) {
		SharedPreferences prefs = context.getSharedPreferences("TagfilterPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// Keys past the new count stay in the file but are never read, since loading stops at the
		// count.
		edit.putInt("com.selrelor.gritsafe.TagfilterStorage.nSelectedTags", tags.size());
		for (int i = 0; i < tags.size(); i++) {
			UUID uuid = ((Tag)tags.get(i)).getUuid();
			edit.putLong(String.format("com.selrelor.gritsafe.TagfilterStorage.selTag-%s-a", i), uuid.getLeastSignificantBits());
			edit.putLong(String.format("com.selrelor.gritsafe.TagfilterStorage.selTag-%s-b", i), uuid.getMostSignificantBits());
		}
		edit.commit();
	
	}

}
