package com.selrelor.gritsafe.crypto;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Wraps streams in password-based Twofish encryption. The salt from the last encrypt call must be
 * kept and passed back through setSalt before decrypt.
 */
public class CipherStreams {
	static {
		// registers the provider that supplies the PBE Twofish cipher
		Security.addProvider(new BouncyCastleProvider());
	}

	private byte[] salt;

	public CipherStreams() {
	}

	/**
	 * Salt is used for decryption. You won't be able to get to the salt before
	 * you call encrypt.
	 * 
	 * @return the salt bytes.
	 */
	public byte[] getSalt() {
		// Null until encrypt succeeds or setSalt is called.
		return salt;
	}

	/**
	 * Sets the salt used in creating decryption stream.
	 * 
	 * @param theSalt
	 */
	public void setSalt(byte[] theSalt) {
		salt = theSalt;
	}

	/**
	 * Returns an output stream that encrypts data to the given stream using the
	 * given password.
	 * 
	 * @param password
	 *            the password to derive the encryption key from
	 * @param out
	 *            the stream to write the encrypted data to
	 * @return the encrypted stream
	 */
	public OutputStream encrypt(String password, OutputStream out) {
		CipherOutputStream result = null;
		try {
			// A fresh random salt is made on every call, so two encryptions with the same password
			// differ and each needs its own salt stored.
			byte[] theSalt = new byte[32];
			new SecureRandom().nextBytes(theSalt);
			PBEKeySpec pbeSpec = new PBEKeySpec(password
					.toCharArray());
			SecretKeyFactory keyFactory = SecretKeyFactory
					.getInstance("PBEWithSHAAndTwofish-CBC");
			SecretKey key = keyFactory.generateSecret(pbeSpec);
			// The iteration count must match the one in decrypt, or the derived key will differ.
			PBEParameterSpec paramSpec = new PBEParameterSpec(theSalt,
					10000);
			Cipher cipher = Cipher.getInstance("PBEWithSHAAndTwofish-CBC");
			cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
			// Set only after cipher init succeeds, so a failed call leaves the previous salt in
			// place.
			salt = theSalt;
			result = new CipherOutputStream(out, cipher);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
		// Null when any crypto exception occurred; callers must check before writing.
		return result;
	}

	/**
	 * Returns an input stream that decrypts data from the given stream using
	 * the given password.
	 * 
	 * @param password
	 *            the password to derive the decryption key from
	 * @param in
	 *            the stream to read the encrypted data from
	 * @return the decrypted stream
	 */
	public InputStream decrypt(String password, InputStream in) {
		CipherInputStream result = null;
		try {
			PBEKeySpec pbeSpec = new PBEKeySpec(password.toCharArray());
			SecretKeyFactory keyFactory = SecretKeyFactory
					.getInstance("PBEWithSHAAndTwofish-CBC");
			SecretKey key = keyFactory.generateSecret(pbeSpec);
			// Uses the stored salt, so setSalt (or an earlier encrypt) must come first.
			PBEParameterSpec paramSpec = new PBEParameterSpec(salt, 10000);
			Cipher cipher = Cipher.getInstance("PBEWithSHAAndTwofish-CBC");
			cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
			result = new CipherInputStream(in, cipher);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
		// Null on failure, as in encrypt. A wrong password shows up only when the stream is read.
		return result;
	}
}
