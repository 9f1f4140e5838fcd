/*
 * Seeds a data set with starter card templates while its version is below 1. The German set is
 * used when the default locale's language is "de" and the English set otherwise. Each language
 * method first gets five folder tags through findOrCreateFolder, which reuses a tag found by name
 * and creates and colors one only when none exists. It then creates nine cards on the data set's
 * deck, each with a title, description, icon id, ordered typed items with empty values, and one or
 * two folders. The two sets mirror each other card for card in icon ids, item types and folder
 * colors.
 */
package com.selrelor.gritsafe.template;

import android.graphics.Color;

import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.model.Deck;
import com.selrelor.gritsafe.model.ItemType;
import com.selrelor.gritsafe.model.Tag;

import java.util.Locale;

/**
 * Holds no fields, so one instance can seed any number of data sets.
 */
public class TemplateSeeder {

	/**
	 * Does nothing when the version is 1 or higher. Nothing here raises the version, so whether a
	 * second call adds the cards again depends on how DataSet reports its version.
	 */
	public void addDefaultTemplates(DataSet dataSet) {

		// getLanguage yields only the language code, so regional German locales such as de_AT or
		// de_CH also select the German set.
		String lang = Locale.getDefault().getLanguage();

		if (dataSet.getVersion() < 1) {
			// Every other language falls back to the English set.
			if (lang.equals("de")) {
				addGermanTemplates(dataSet);
			} else {
				addEnglishTemplates(dataSet);
			}
		}
	}

	private void addEnglishTemplates(DataSet dataSet) {
		// Folders are resolved before any card exists because each card below attaches one of them
		// by reference.
		Tag folderFinanz = findOrCreateFolder(dataSet, "Finance", "#F2C960");
		Tag folderPersoenliches = findOrCreateFolder(dataSet, "Personal", "#68DFA9");
		Tag folderReisen = findOrCreateFolder(dataSet, "Travel", "#6D9EEB");
		Tag folderWeb = findOrCreateFolder(dataSet, "Web", "#8E63CE");
		// Web and Mail carry the same names in both language sets. If the other set's folders were
		// later requested for the same data set, these tags would be found and reused, not
		// duplicated.
		Tag folderMail = findOrCreateFolder(dataSet, "Mail", "#CC3A21");

		// All nine cards go into the one deck returned by getCards. card is reassigned by each
		// newCard call, so the previous card is only reachable through the deck.
		Deck templates = dataSet.getCards();

		Card card;

		// The card returned by newCard is only configured afterwards and is never added anywhere
		// here. This method relies on newCard having placed it in the deck.
		card = templates.newCard("Bank account");
		card.setDescription("Template for bank account");
		// Icon ids are plain strings with no check here. The matching German card uses the same
		// id, so renaming one means renaming both.
		card.setIconId("100_maestro");
		// Every item starts with an empty value, so the template fixes only each field's type,
		// label and position. Items are added in the order written, with bank identity first and
		// notes last.
		card.addItem(new CardItem(ItemType.T_Text, "Bank name", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Bank code", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Bank account number", ""));
		card.addItem(new CardItem(ItemType.T_Text, "BIC", ""));
		card.addItem(new CardItem(ItemType.T_Text, "IBAN", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Debit card number", ""));
		// Expiry is a date item, while the debit card number above is plain text on this card.
		card.addItem(new CardItem(ItemType.T_Date, "Debit card valid until", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		// Login credentials use the password item type; the username stays plain text.
		card.addItem(new CardItem(ItemType.T_Password, "Password", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service hotline", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Account manager", ""));
		card.addItem(new CardItem(ItemType.T_Email, "Contact mail", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notes", ""));
		// Each card's folders come only from addTag calls, and every card in both sets gets at
		// least one.
		card.addTag(folderFinanz);

		// Follows the bank account card, but in place of its BIC, IBAN and debit card fields it
		// lists the clearing account's number, BIC and IBAN.
		card = templates.newCard("Securities deposit");
		card.setDescription("Template for a securities deposit");
		card.setIconId("110_stock");
		card.addItem(new CardItem(ItemType.T_Text, "Bank name", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Bank code", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Bank account number", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Clearing account number", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Clearing account BIC", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Clearing account IBAN", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Password", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service hotline", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Account manager", ""));
		card.addItem(new CardItem(ItemType.T_Email, "Contact mail", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notes", ""));
		card.addTag(folderFinanz);

		card = templates.newCard("Credit card");
		card.setDescription("Template for a credit card");
		card.setIconId("100_mastercard");
		card.addItem(new CardItem(ItemType.T_Text, "Company", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Card holder", ""));
		// Card number and CVC are password-typed items, unlike the debit card number on the bank
		// account card, which is text.
		card.addItem(new CardItem(ItemType.T_Password, "Card number", ""));
		card.addItem(new CardItem(ItemType.T_Date, "Valid until", ""));
		card.addItem(new CardItem(ItemType.T_Password, "CVC", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service hotline", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notes", ""));
		card.addTag(folderFinanz);

		// The shortest template, with three text items and no notes item.
		card = templates.newCard("Social insurance card");
		card.setDescription("Template for social insurance card");
		card.setIconId("200_health");
		card.addItem(new CardItem(ItemType.T_Text, "Insurance Authority", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Social insurance number", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Name of insured person", ""));
		card.addTag(folderPersoenliches);

		// Holds three phone number items: the hotline plus domestic and foreign emergency lines.
		// Like the social insurance card, it has no notes item.
		card = templates.newCard("Private health insurance");
		card.setDescription("Template for a private health insurance");
		card.setIconId("200_health");
		card.addItem(new CardItem(ItemType.T_Text, "Insurance company", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Insurance contract number", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Name of insured person", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Social insurance number", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Account manager", ""));
		card.addItem(new CardItem(ItemType.T_Email, "Contact mail", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service hotline", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Domestic emergency number", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Foreign emergency number", ""));
		card.addTag(folderPersoenliches);

		// Carries three date items, for birth, issue and expiry.
		card = templates.newCard("Passport");
		card.setDescription("Template for your Passport");
		card.setIconId("200_passport");
		card.addItem(new CardItem(ItemType.T_Text, "Type", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Number", ""));
		card.addItem(new CardItem(ItemType.T_Text, "First name", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Last name", ""));
		card.addItem(new CardItem(ItemType.T_Date, "Date of birth", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Place of birth", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Nationality", ""));
		card.addItem(new CardItem(ItemType.T_Date, "Issued at", ""));
		card.addItem(new CardItem(ItemType.T_Date, "Valid until", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Issuing authority", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notes", ""));
		// Besides the mail account, this is the only card tagged with two folders, Personal and
		// Travel.
		card.addTag(folderPersoenliches);
		card.addTag(folderReisen);

		// Contact email here uses the E-Mail label instead of the Contact mail label on the
		// finance cards.
		card = templates.newCard("Frequent flyer card");
		card.setDescription("Template for a frequent flyer card");
		card.setIconId("200_frequent_flyer");
		card.addItem(new CardItem(ItemType.T_Text, "Company", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Account number", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Password", ""));
		card.addItem(new CardItem(ItemType.T_Email, "E-Mail", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service hotline", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notes", ""));
		card.addTag(folderReisen);

		// The smallest login template, with company, site, credentials, email and notes.
		card = templates.newCard("Shopping account");
		card.setDescription("Template for online shopping account");
		card.setIconId("010_firefox");
		card.addItem(new CardItem(ItemType.T_Text, "Company", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Password", ""));
		card.addItem(new CardItem(ItemType.T_Email, "E-Mail", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notes", ""));
		card.addTag(folderWeb);

		// Mail server settings follow the login. POP3 and SMTP hosts are text, and the SMTP
		// password is a second password-typed item on the same card.
		card = templates.newCard("Mail account");
		card.setDescription("Template for mail account");
		card.setIconId("000_email");
		card.addItem(new CardItem(ItemType.T_Text, "Company", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Password", ""));
		card.addItem(new CardItem(ItemType.T_Email, "E-Mail", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service hotline", ""));
		card.addItem(new CardItem(ItemType.T_Text, "POP3 Server", ""));
		card.addItem(new CardItem(ItemType.T_Text, "SMTP Server", ""));
		card.addItem(new CardItem(ItemType.T_Text, "SMTP Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "SMTP Password", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notes", ""));
		// The second tag gives this card both the Web and the Mail folder.
		card.addTag(folderWeb);
		card.addTag(folderMail);
	}

	/**
	 * Keeps the same nine cards in the same order as the English method, with German titles,
	 * descriptions and most labels. A change to one set needs the matching change in the other to
	 * keep them aligned.
	 */
	private void addGermanTemplates(DataSet dataSet) {
		// Folder colors match the English folders one for one, so Finanzen and Finance share a
		// color.
		Tag folderFinanz = findOrCreateFolder(dataSet, "Finanzen", "#F2C960");
		Tag folderPersoenliches = findOrCreateFolder(dataSet, "Persönliches", "#68DFA9");
		Tag folderReisen = findOrCreateFolder(dataSet, "Reisen", "#6D9EEB");
		Tag folderWeb = findOrCreateFolder(dataSet, "Web", "#8E63CE");
		Tag folderMail = findOrCreateFolder(dataSet, "Mail", "#CC3A21");

		Deck templates = dataSet.getCards();

		Card card;

		// Counterpart of Bank account, with the same icon and the same fourteen item types in the
		// same order.
		card = templates.newCard("Girokonto");
		card.setDescription("Vorlage für ein Girokonto");
		card.setIconId("100_maestro");
		card.addItem(new CardItem(ItemType.T_Text, "Bankinstitut", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Bankleitzahl", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Kontonummer", ""));
		card.addItem(new CardItem(ItemType.T_Text, "BIC", ""));
		card.addItem(new CardItem(ItemType.T_Text, "IBAN", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Bankomatkarte Nr", ""));
		card.addItem(new CardItem(ItemType.T_Date, "Bankomatkarte gültig bis", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		// Some labels, such as Username and Website, stay the same as in the English set.
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Passwort", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service-Hotline", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Betreuer", ""));
		card.addItem(new CardItem(ItemType.T_Email, "Mail-Kontakt", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notizen", ""));
		card.addTag(folderFinanz);

		card = templates.newCard("Wertpapierkonto");
		card.setDescription("Vorlage für ein Wertpapierkonto");
		card.setIconId("110_stock");
		card.addItem(new CardItem(ItemType.T_Text, "Bankinstitut", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Bankleitzahl", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Kontonummer", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Verrechnungskonto Kontonummer", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Verrechnungskonto BIC", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Verrechnungskonto IBAN", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Passwort", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service-Hotline", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Betreuer", ""));
		card.addItem(new CardItem(ItemType.T_Email, "Mail-Kontakt", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notizen", ""));
		card.addTag(folderFinanz);

		card = templates.newCard("Kreditkarte");
		card.setDescription("Vorlage für eine Kreditkarte");
		card.setIconId("100_mastercard");
		card.addItem(new CardItem(ItemType.T_Text, "Unternehmen", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Karteninhaber", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Kartennummer", ""));
		card.addItem(new CardItem(ItemType.T_Date, "Gültig bis", ""));
		card.addItem(new CardItem(ItemType.T_Password, "CVC", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service-Hotline", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notizen", ""));
		card.addTag(folderFinanz);

		// Counterpart of Social insurance card; as there, it has three text items and no notes.
		card = templates.newCard("E-Card");
		card.setDescription("Vorlage für die Sozialversicherungskarte");
		card.setIconId("200_health");
		card.addItem(new CardItem(ItemType.T_Text, "Sozialversicherung", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Sozialversicherungsnummer", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Name des Versicherten", ""));
		card.addTag(folderPersoenliches);

		card = templates.newCard("Gesundheitsversicherung");
		card.setDescription("Vorlage für eine private Krankenversicherung");
		card.setIconId("200_health");
		card.addItem(new CardItem(ItemType.T_Text, "Versicherung", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Polizzennummer", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Name des Versicherten", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Sozialversicherungsnummer", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Betreuer", ""));
		card.addItem(new CardItem(ItemType.T_Email, "Mail-Kontakt", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service-Hotline", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Notfallruf Inland", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Notfallruf Ausland", ""));
		card.addTag(folderPersoenliches);

		// Counterpart of Passport, with the same three date items for birth, issue and expiry.
		card = templates.newCard("Reisepass");
		card.setDescription("Vorlage für deinen Reisepass");
		card.setIconId("200_passport");
		card.addItem(new CardItem(ItemType.T_Text, "Typ", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Nummer", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Vorname", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Nachname", ""));
		card.addItem(new CardItem(ItemType.T_Date, "Geburtsdatum", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Geburtsort", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Nationalität", ""));
		card.addItem(new CardItem(ItemType.T_Date, "ausgestellt am", ""));
		card.addItem(new CardItem(ItemType.T_Date, "gültig bis", ""));
		card.addItem(new CardItem(ItemType.T_Text, "ausstellende Behörde", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notizen", ""));
		// Like the English passport, this card is tagged with both Persönliches and Reisen.
		card.addTag(folderPersoenliches);
		card.addTag(folderReisen);

		card = templates.newCard("Vielfliegerkarte");
		card.setDescription("Vorlage für eine Vielfliegerkarte");
		card.setIconId("200_frequent_flyer");
		card.addItem(new CardItem(ItemType.T_Text, "Unternehmen", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Konto-Nummer", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Passwort", ""));
		card.addItem(new CardItem(ItemType.T_Email, "E-Mail", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service-Hotline", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notizen", ""));
		card.addTag(folderReisen);

		card = templates.newCard("Shopping-Konto");
		card.setDescription("Vorlage für ein Online-Shoppingkonto");
		card.setIconId("010_firefox");
		card.addItem(new CardItem(ItemType.T_Text, "Unternehmen", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Passwort", ""));
		card.addItem(new CardItem(ItemType.T_Email, "E-Mail", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notizen", ""));
		card.addTag(folderWeb);

		// The POP3 Server, SMTP Server, SMTP Username and SMTP Password labels are identical to
		// the English set.
		card = templates.newCard("Mail-Account");
		card.setDescription("Vorlage für einen Mailzugang");
		card.setIconId("000_email");
		card.addItem(new CardItem(ItemType.T_Text, "Unternehmen", ""));
		card.addItem(new CardItem(ItemType.T_URL, "Website", ""));
		card.addItem(new CardItem(ItemType.T_Text, "Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "Passwort", ""));
		card.addItem(new CardItem(ItemType.T_Email, "E-Mail", ""));
		card.addItem(new CardItem(ItemType.T_PhoneNumber, "Service-Hotline", ""));
		card.addItem(new CardItem(ItemType.T_Text, "POP3 Server", ""));
		card.addItem(new CardItem(ItemType.T_Text, "SMTP Server", ""));
		card.addItem(new CardItem(ItemType.T_Text, "SMTP Username", ""));
		card.addItem(new CardItem(ItemType.T_Password, "SMTP Password", ""));
		card.addItem(new CardItem(ItemType.T_Notes, "Notizen", ""));
		card.addTag(folderWeb);
		card.addTag(folderMail);
	}

	/**
	 * Returns a tag found by name unchanged, so an existing folder keeps its own color. Only a
	 * newly created tag is colored here.
	 */
	private Tag findOrCreateFolder(DataSet dataSet, String name, String color) {

		// A null result is the only signal that the folder is missing.
		Tag folder = dataSet.getTagByName(name);
		if (folder == null) {
			folder = dataSet.createTag(name);
			// parseColor turns the #RRGGBB string into a packed int with full opacity and throws
			// IllegalArgumentException for strings it cannot parse. Colors passed here must keep
			// that form.
			folder.setColor(Color.parseColor(color));
		}

		// Callers attach the result straight to cards without a null check.
		return folder;
	}
}
