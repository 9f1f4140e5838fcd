package com.selrelor.gritsafe.model;

/**
 * Immutable pair of a record type and a string value; either may be null.
 */
public class TypedValue2 {
	public final RecordType type;
	public final String value;
	
	public TypedValue2(RecordType type, String value) {
		this.type = type;
		this.value = value;
	}
}
