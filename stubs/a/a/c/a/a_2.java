// Stand-in for the JCE provider that CipherStreams registers for PBEWithSHAAndTwofish-CBC:
// it offers that SecretKeyFactory and Cipher by handing on to Bouncy Castle's implementations.
package a.a.c.a;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class a_2 extends Provider {

	private static final String ALGORITHM = "PBEWithSHAAndTwofish-CBC";

	public a_2() {
		super("a_2", 1.0, "PBEWithSHAAndTwofish-CBC through Bouncy Castle");
		Provider bc = new BouncyCastleProvider();
		put("SecretKeyFactory." + ALGORITHM, bc.getService("SecretKeyFactory", ALGORITHM).getClassName());
		put("Cipher." + ALGORITHM, bc.getService("Cipher", ALGORITHM).getClassName());
	}
}
