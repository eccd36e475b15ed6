package zz.login.crypto;

import com.fenridex.tvx.pro;

/**
 * Final holder of static native methods; their bodies come from native code, not Java.
 */
public final class SecureCrypt{
	private static native byte[] XplayBytes(byte data[], byte s_key[]);
	public static native String decrypt(String orgtext);
	public static native String encrypt(String orgtext);
	// Registers the native implementations of this class
	static{
		pro.classesInit0(12);
	}
}
