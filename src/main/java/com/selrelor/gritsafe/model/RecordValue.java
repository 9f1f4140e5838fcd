/*
 * Pairs a record type with an optional string value; both fields are final.
 */
package com.selrelor.gritsafe.model;

public class RecordValue {
	public final RecordType type;
	public final String value;
	
	public RecordValue(RecordType type, String value) {
		this.type = type;
		this.value = value;
	}
}
