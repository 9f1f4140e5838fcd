/*
 * Holds one in-memory database: a timestamp, icons keyed by id, a deck of cards, a deck of
 * favorites, and tags indexed both by UUID and by name. readFrom clears everything, then reads
 * records in a fixed order: timestamp, icon count and icons, tag count and tags, cards, then
 * favorites. writeTo emits the same order, so the two methods must change together. Tags should go
 * through createTag, renameTag and deleteTag so that both tag maps stay in step.
 */
package com.selrelor.gritsafe.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class DataSet {

	public DataSet() {
		reset();
	}
	
	/**
	 * Resets to a virgin state (new empty database).
	 */
	private void reset() {
		// A fresh set takes the current time as its timestamp; readFrom replaces it with the
		// stored one.
		timestamp = new Date();
		
		// TreeMap keeps icons sorted by id, so writeTo emits them in id order.
		icons = new TreeMap<String, Icon>();
		
		cards = new Deck(this);
		favorites = new Deck(this);
		
		// Both tag maps must hold the same tags: putTag, renameTag and deleteTag each update both.
		tagsById = new HashMap<UUID, Tag>();
		tagsByName = new HashMap<String, Tag>();
	}
		
	/**
	 * Returns true if the database is empty.
	 */
	public boolean isEmpty() {
		// Only the two decks count, so a set holding icons or tags but no cards still reports
		// empty.
		return cards.isEmpty() && favorites.isEmpty();
	}
	
	private Date timestamp;

	private Map icons;
	
	private Deck cards, favorites;
	
	private Map tagsById;
	private Map tagsByName;

	/**
	 * The format version in which this data set was last read or written.
	 */
	private int version = 0;
	
	public Date getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
	
	public Collection getIconNames() {
		return icons.keySet();
	}
	
	/**
	 * Attempts to retrieve an icon by name. Returns null if there is no icon with the specified name.
	 */
	public Icon getIcon(String name) {
		return (Icon)icons.get(name);
	}
	
	public Deck getFavorites() {
		return favorites;
	}
	
	public Deck getCards() {
		return cards;
	}
	
	public int getVersion() {
		return version;
	}
	
	public Card findCard(int id) {
		// Favorites are searched first, so if both decks hold the id, the favorites card is
		// returned; the result is null if neither deck has it.
		Card card = favorites.getCardById(id);
		if(card==null) {
			card = cards.getCardById(id);
		}
		return card;
	}
	
	public Tag getTag(UUID uuid) {
		return (Tag)tagsById.get(uuid);
	}

	public Tag getTagByName(String name) {
		return (Tag)tagsByName.get(name);
	}
	
	/**
	 * Bumps or adds a numeric suffix until the name is free: with "Work" and "Work (1)" taken,
	 * "Work" becomes "Work (1)" and then "Work (2)".
	 */
	public Tag createTag(String name) {
		while(getTagByName(name)!=null) name = TextHelper.incrementSuffix(name);
		Tag tag = new Tag(name);
		putTag(tag);
		return tag;
	}

	private void putTag(Tag tag) {
		tagsById.put(tag.getUuid(), tag);
		tagsByName.put(tag.getName(), tag);
	}
	
	public void renameTag(Tag tag, String newName) {
		// The old name key must go before the name changes, or tagsByName would keep a stale
		// entry.
		tagsByName.remove(tag.getName());
		tag.setName(newName);
		tagsByName.put(tag.getName(), tag);
	}
	
	public synchronized void deleteTag(Tag tag) {
		// Remove from all references
		Set<Card> taggedCards = tag.getCards();
		for(Iterator<Card> it=taggedCards.iterator(); it.hasNext(); ) {
			final Card card = it.next();
			card.removeTag(tag);
		}
		// The tag leaves both maps only after every card carrying it has dropped it.
		tagsById.remove(tag.getUuid());
		tagsByName.remove(tag.getName());
	}
	
	public List listTags() {
		List list = new ArrayList(tagsByName.values());
		// Sorting a copy leaves the maps untouched; the result is a snapshot ordered by collator
		// rules on the names.
		Collections.sort(list, new TagNameComparator(this));
		return Collections.unmodifiableList(list);
	}
	
	public void readFrom(InputStream in, int version) throws IOException {
		// Clearing first means nothing from the previous contents survives the read.
		reset();

		timestamp = RecordIo.readDate(in, RecordType.RDSTimestamp);
		
		int count = RecordIo.readOptionalShort(in, RecordType.RDSNumIcons);
		for(int i=0; i<count; i++) {
			Icon icon = new Icon();
			icon.readFrom(in, version);
			icons.put(icon.getId(), icon);
		}
		
		count = RecordIo.readOptionalShort(in, RecordType.RDSNumTags);
		for(int i=0; i<count; i++) {
			Tag tag = new Tag();
			tag.readFrom(in, version);
			putTag(tag);
		}
		
		cards.read(in, version);
		favorites.read(in, version);
		
		// version is set only after every part has been read.
		this.version = version;
	}

	public void writeTo(OutputStream out) throws IOException {
		RecordIo.writeDate(out, RecordType.RDSTimestamp, timestamp);
		
		RecordIo.writeShortValue(out, RecordType.RDSNumIcons, icons.size());
		Iterator it = icons.values().iterator();
		while(it.hasNext()) {
			Icon icon = (Icon)it.next();
			icon.writeTo(out);
		}
		
		// The count comes from tagsById, the map keyed by the UUID that each tag writes.
		RecordIo.writeShortValue(out, RecordType.RDSNumTags, tagsById.size());
		it = tagsById.values().iterator();
		while(it.hasNext()) {
			Tag tag = (Tag)it.next();
			tag.writeTo(out);
		}
		
		cards.write(out);
		favorites.write(out);
		
		// Writing always marks the set as format version 1, whatever version was read.
		this.version = 1;
	}

	
	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		DataSet dataSet = (DataSet)object;
		// version and tagsByName take no part in equality.
		return icons.equals(dataSet.icons)
			&& timestamp.equals(dataSet.timestamp)
			&& favorites.equals(dataSet.favorites)
			&& cards.equals(dataSet.cards)
			&& tagsById.equals(dataSet.tagsById);
	}

	public int hashCode() {
		// Built from the same fields as equals, so equal data sets hash alike.
		int result = 0;
		result = 31 * result + timestamp.hashCode();
		result = 31 * result + icons.hashCode();
		result = 31 * result + favorites.hashCode();
		result = 31 * result + cards.hashCode();
		result = 31 * result + tagsById.hashCode();
		return result;
	}
	
}
