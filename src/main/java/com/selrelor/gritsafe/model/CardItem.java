/*
 * Represents one labelled value on a card, with a type from ItemType, a description and contents.
 * Setting the contents also caches an accent-stripped uppercase copy, which matchesText uses.
 * allowedTypes decides which types the item may switch to, based on its current type and contents.
 * read and write store the type as its numeric code, which a static code map turns back into an
 * ItemType.
 */
package com.selrelor.gritsafe.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class CardItem {

    private static Map typesByCode = new HashMap();

    static {
        for (ItemType type : ItemType.values()) {
            // Keys are boxed int codes, so the int argument of typeForCode boxes to a matching
            // Integer.
            typesByCode.put(type.code, type);
        }
    }

    public static ItemType typeForCode(int code) {
        // A code with no ItemType yields null.
        return (ItemType) typesByCode.get(code);
    }

    private String description = "";
    private String contents = "";
    private String normalizedContents = null;  // normalized to uppercase w/o accents for easier text search
    private ItemType type = ItemType.T_Text;

    /**
     * Drawn from IdGenerator; the copy constructor gets a new one, and equals and hashCode leave
     * it out.
     */
    private final int id;

    public CardItem() {
        this.id = IdGenerator.nextId();
    }

    public CardItem(ItemType type, String description, String contents) {
        this();
        this.type = type;
        this.description = description;
        // Routed through setContents so the normalized copy is filled.
        setContents(contents);
    }

    public CardItem(CardItem copy) {
        this();
        this.type = copy.type;
        this.description = copy.description;
        setContents(copy.contents);
    }

    public int getId() {
        return id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
        // Kept in step with contents on every change, so searches compare against the normalized
        // form.
        this.normalizedContents = TextHelper.stripAccentsUpper(contents);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    /**
     * Depending on the current data, return a set of types that are appropriate.
     */
    public EnumSet allowedTypes() {
        EnumSet result;
        switch(type) {
            case T_Text:
            case T_Password:
            case T_Notes:
                result = EnumSet.of(ItemType.T_Text, ItemType.T_Password, ItemType.T_Notes);
                // Both "http:" and "https:" text offer T_URL.
                if (contents.startsWith("http:") || contents.startsWith("https:"))
                    result.add(ItemType.T_URL);
                if (contents.contains("@"))
                    result.add(ItemType.T_Email);
                // Empty contents fit any type, so every type except T_Date is offered.
                if (contents.isEmpty()) {
                    result.add(ItemType.T_URL);
                    result.add(ItemType.T_Email);
                    result.add(ItemType.T_PhoneNumber);
                }
                break;
            case T_URL:
                // A URL item may turn into a text-like type or stay a URL; email and phone are
                // offered only when the contents are empty.
                result = EnumSet.of(ItemType.T_Text, ItemType.T_Password, ItemType.T_Notes, ItemType.T_URL);
                if (contents.isEmpty()) {
                    result.add(ItemType.T_Email);
                    result.add(ItemType.T_PhoneNumber);
                }
                break;
            case T_Email:
                result = EnumSet.of(ItemType.T_Text, ItemType.T_Password, ItemType.T_Notes, ItemType.T_Email);
                if (contents.isEmpty()) {
                    result.add(ItemType.T_URL);
                    result.add(ItemType.T_PhoneNumber);
                }
                break;
            case T_Date:
                // A date item can only stay a date, whatever its contents.
                result = EnumSet.of(ItemType.T_Date);
                break;
            case T_PhoneNumber:
                result = EnumSet.of(ItemType.T_Text, ItemType.T_Password, ItemType.T_Notes, ItemType.T_PhoneNumber);
                if (contents.isEmpty()) {
                    result.add(ItemType.T_URL);
                    result.add(ItemType.T_Email);
                }
                break;
            default:
                // Every current ItemType constant has a case above.
                result = EnumSet.noneOf(ItemType.class);
        }
        return result;
    }
    
    public boolean matchesText(String normalizedQuery) {
        // Password items never match, whatever their contents.
        return type != ItemType.T_Password && this.normalizedContents.contains(normalizedQuery);
    }

    public void read(InputStream in, int version) throws IOException{
        // Reads type, description and contents in the order write emits them.
        type = typeForCode(RecordIo.readOptionalShort(in, RecordType.ItemType));
        description = RecordIo.readString(in, RecordType.ItemDescription);
        setContents(RecordIo.readString(in, RecordType.ItemContents));
    }

    public void write(OutputStream out) throws IOException{
        RecordIo.writeShortValue(out, RecordType.ItemType, type.code);
        RecordIo.writeString(out, RecordType.ItemDescription, description);
        RecordIo.writeString(out, RecordType.ItemContents, contents);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardItem cardItem = (CardItem) o;

        // Equality covers contents, description and type only.
        if (!contents.equals(cardItem.contents)) return false;
        if (!description.equals(cardItem.description)) return false;
        if (type != cardItem.type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = description.hashCode();
        result = 31 * result + contents.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return String.format("{%s:%s} [id=%d]", description, contents, id);
    }}
