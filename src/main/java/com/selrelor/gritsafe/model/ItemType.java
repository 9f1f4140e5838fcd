/*
 * Lists the kinds of card item, each carrying the numeric code that CardItem writes and looks up.
 */
package com.selrelor.gritsafe.model;

public enum ItemType {
    T_Text(0x01),
    T_Password(0x02),
    T_URL(0x03),
    T_Email(0x04),
    T_Date(0x05),
    T_PhoneNumber(0x06),
    T_Notes(0x07);

    final int code;

    public int getCode() {
        return code;
    }

    private ItemType(int code) {
        this.code = code;
    }


}
