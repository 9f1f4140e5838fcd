package com.selrelor.gritsafe.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * A named, colored label for cards. Identity on disk is the UUID; the id is for the current run
 * only.
 */
public class Tag {
	
	private UUID uuid;
	private String name;
	
	/**
	 * Assigned anew on each load, never saved.
	 */
	private final int id;
	
	/**
	 * Cards carrying this tag. Not serialized.
	 */
	private Set cards;

	private int color;

	Tag() {
		this.cards = new HashSet();
		
		this.id = IdGenerator.nextId();
		
		// A random UUID is given here; readFrom replaces it with the stored one.
		this.uuid = UUID.randomUUID();
		this.name = "";
	}
	
	Tag(String name) {
		this();
		this.name = name;
	}
	
	public UUID getUuid() {
		return uuid;
	}
	
	public int getId() {
		return id;
	}
	
	public void readFrom(InputStream in, int version) throws IOException {
		uuid = RecordIo.readUuid(in, RecordType.UUID);
		name = RecordIo.readString(in, RecordType.TagName);
		
		// Throws when the color record is absent, because the null result is unboxed.
		color = RecordIo.readOptionalInt(in, RecordType.TagColor);
	}
	
	public void writeTo(OutputStream out) throws IOException {
		RecordIo.writeUuid(out, RecordType.UUID, uuid);
		RecordIo.writeString(out, RecordType.TagName, name);
		
		RecordIo.writeIntValue(out, RecordType.TagColor, color);
	}

	public String getName() {
		return name;
	}

	/**
	 * Sets the name. Should not use this method directly -> use DataSet.renameTag() instead.
	 */
	void setName(String name) {
		this.name = name;
	}
	
	void addCard(Card card) {
		cards.add(card);
	}
	
	void removeCard(Card card) {
		cards.remove(card);
	}
	
	public Set getCards() {
		return Collections.unmodifiableSet(cards);
	}
	
	/**
	 * Counts only the cards that are not copies.
	 */
	public int countUses() {
		int count = 0;
		for(Iterator it=cards.iterator(); it.hasNext(); ) {
			if(!((Card) it.next()).isCopy()) count++;
		}
		return count;
	}
	
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		Tag tag = (Tag)object;
		return uuid.equals(tag.uuid) && name.equals(tag.name);
	}

	/**
	 * The hash leaves the name out, so a renamed tag is still found in the cards' tag sets.
	 */
	public int hashCode() {
		return uuid.hashCode();
	}
}
