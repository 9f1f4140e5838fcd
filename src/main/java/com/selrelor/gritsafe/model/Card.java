/*
 * Models one card of a deck: a name and description, an optional icon id, an ordered list of items
 * and a set of tags. Setting the name or description also caches an accent-stripped uppercase
 * form, which matchesSearch compares against. Tag links run both ways: addTag, removeTag, setTags
 * and clearTags update the Tag's side too, and read resolves tag UUIDs through the deck's
 * repository. read and write handle the same records in the same order, and equality depends on
 * content rather than on id or deck.
 */
package com.selrelor.gritsafe.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Card implements Comparable  {

    private final Deck deck;
    /**
     * True only for cards made by the copy constructor.
     */
    private final boolean copy;
    private List items = new ArrayList();
    private String iconId = null; // optional id of icon
    private String name = "";
    private String description = "";
    private Set tags = new HashSet();
    private String normalizedName = null;
    private String normalizedDescription = null;

    /**
     * Taken from IdGenerator on construction; write never stores it and equals never compares it,
     * so a reloaded card gets a new id.
     */
    private final int id;

    @Override
    public int compareTo(Object o) {
        return compareByName((Card) o);
    }

    private Card(Deck deck, boolean copy) {
        this.id = IdGenerator.nextId();
        this.deck = deck;
        this.copy = copy;
    }

    /**
     * Creates a card not belonging to any existing deck. Use newCard() instead to create a card that belongs to a deck.
     * @param deck
     */    
    Card(Deck deck) {
        this(deck,false);
    }

    Card(Deck deck, String name, String description) {
        this(deck, false);
        setName(name);
        setDescription(description);
    }

    public Card(Card source) {
        this(source.deck, true);
        copyFrom(source);
    }

    public void copyFrom(Card source) {
        setIconId(source.iconId);
        setName(source.name);
        setDescription(source.description);
        // Builds a fresh list of copied items, so editing the copy's items leaves the source's
        // items untouched.
        items = new ArrayList<CardItem>();
        for (CardItem item : (List<CardItem>) source.items)
            items.add(new CardItem(item));
        // Detaches this card from its current tags before linking it to the source's tags.
        setTags(source.tags);
    }

    public Deck getDeck() {
        return deck;
    }

    public int getId() {
        return id;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public List getItems() {
        return items;
    }

    public void addItem(CardItem item) {
        items.add(item);
    }

    public void removeItem(CardItem item) {
        items.remove(item);
    }

    /**
     * Swaps with the previous item and returns the new index, so index 3 becomes 2; index 0 is
     * returned unchanged.
     */
    public int moveItemUp(int fromIndex) {
        int toIndex = fromIndex;
        if (fromIndex > 0) {
            Collections.swap(items, fromIndex, --toIndex);
        }
        return toIndex;
    }

    public int moveItemDown(int fromIndex) {
        int toIndex = fromIndex;
        // The last index is returned unchanged; any lower index swaps with the item after it.
        if (fromIndex < items.size() - 1)
            Collections.swap(items, fromIndex, ++toIndex);
        return toIndex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        this.normalizedDescription = TextHelper.stripAccentsUpper(description);   
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.normalizedName = TextHelper.stripAccentsUpper(name);
    }

    public void addTag(Tag tag) {
        // Set.add returns false for a tag already present, so the tag learns of this card only
        // once.
        if (tags.add(tag))
            // if a new tag
            tag.addCard(this);
    }

    public void removeTag(Tag tag) {
        if (tags.remove(tag))
            tag.removeCard(this);
    }

    public Set getTags() {
        // Read-only view, so changes must go through addTag and removeTag, which keep the tag's
        // side in step.
        return Collections.unmodifiableSet(tags);
    }

    public void setTags(Collection tags) {
        detachTags();
        for (Tag tag: (Collection<Tag>) tags) {
            addTag(tag);
        }
    }
    
    private void detachTags() {
        Iterator it = tags.iterator();
        while (it.hasNext()) {
            Tag tag = (Tag) it.next();
            tag.removeCard(this);
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the same set.
            it.remove();
        }        
    }

    public void clearTags() {
        detachTags();
    }

    boolean isCopy() {
        return copy;
    }
    
    /**
     * The query must already be normalized with TextHelper.stripAccentsUpper, as Deck.findCards
     * does; item contents are checked only after name and description.
     */
    public boolean matchesSearch(String normalizedQuery) {
        if (normalizedName.contains(normalizedQuery) || normalizedDescription.contains(normalizedQuery))
            return true;
        for (Object x: items) {
            CardItem item = (CardItem) x;
            if (item.matchesText(normalizedQuery))
                return true;
        }
        return false;
    }

    public void read(InputStream in, int version) throws IOException {
        setName(RecordIo.readString(in, RecordType.CardName));
        setDescription(RecordIo.readString(in, RecordType.CardDescription));
        iconId = RecordIo.readString(in, RecordType.IconIdRef);
        int itemCount = RecordIo.readOptionalShort(in, RecordType.CardNumItems);
        for (int i = 0; i < itemCount; i++) {
            CardItem item = new CardItem();
            item.read(in, version);
            items.add(item);
        }
        int tagRefCount = RecordIo.readOptionalShort(in, RecordType.CardTagRef);
        for (int i = 0; i < tagRefCount; i++) {
            UUID uuid = RecordIo.readUuid(in, RecordType.UUID);
            // Tags are looked up by UUID in the deck's repository, which must already hold them
            // when cards are read.
            Tag tag = deck.getRepository().getTag(uuid);
            tags.add(tag);
            tag.addCard(this);
        }
    }

    public void write(OutputStream out) throws IOException {
        RecordIo.writeString(out, RecordType.CardName, name);
        RecordIo.writeString(out, RecordType.CardDescription, description);
        // The icon record is written only when an icon id is set.
        if (iconId != null)
            RecordIo.writeString(out, RecordType.IconIdRef, iconId);
        RecordIo.writeShortValue(out, RecordType.CardNumItems, items.size());
        for ( Object item : items ) {
            ((CardItem) item).write(out);
        }
        RecordIo.writeShortValue(out, RecordType.CardTagRef, tags.size());
        for ( Object tag : tags ) {
            RecordIo.writeUuid(out, RecordType.UUID, ((Tag) tag).getUuid());
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Card card = (Card) o;

        // Compares name, description, icon id, items and tags; id, deck and the copy flag are
        // ignored, so a card made by the copy constructor equals its source.
        if (!name.equals(card.name)) return false;
        if (!description.equals(card.description)) return false;
        if (iconId != null ? !iconId.equals(card.iconId) : card.iconId != null) return false;
        if (!items.equals(card.items)) return false;
        if (!tags.equals(card.tags)) return false; // this could cause a heck of a lot of tag comparisons
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, so equal cards hash alike.
        int result = items.hashCode();
        result = 31 * result + (iconId != null ? iconId.hashCode() : 0);
        result = 31 * result + name.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + tags.hashCode();
        return result;
    }

    public int compareByName(Card c) {
        // Orders by name through TextHelper.collator; Deck's Collections.sort reaches this through
        // compareTo.
        return TextHelper.collator.compare(getName(), c.getName());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Card{");
        sb.append("myName='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }    
}
