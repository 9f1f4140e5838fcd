package com.selrelor.gritsafe.model;

/**
 * Record types of the binary model format.
 * Model objects are saved as consecutive records, each starting with
 * a one-byte record type followed by its value.
 */	
public enum RecordType {
	/**
	 * Codes are written to files as single bytes, so each must stay unique, within 0 to 255, and
	 * unchanged once data has been saved.
	 */
	Null(0),
	ItemDescription(1),
	ItemContents(2),
	ItemType(3),
	
	CardName(10),
	CardDescription(11),
	CardNumItems(12),
	CardTagRef(13),
	
	DataSetName(20),
	DataSetDescription(21),
	DataSetNumCards(22),
	DataSetNumChildren(23),
	
	RDSTimestamp(30), // date
	RDSNumIcons(31), // short
	RDSNumDataSets(32),
	RDSNumTags(33), // short
	
	IconIdRef(40),
	IconId(41), // string
	IconBitmap(42), // blob
	
	ICDensity(50),
	ICCount(51),

	UUID(60), // UUID
	
	TagName(70), // string
	TagColor(71); // int
	
	/**
	 * Lookup by code relies on these values being distinct.
	 */
	final int code;
	RecordType(int code) { this.code = code; }
};
