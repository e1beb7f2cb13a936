/* Stand-in for an obfuscated ad SDK's constants class (com.a.a.g); it holds no key. */
package com.a.a;

public class g {
	public static String b_3 = "";
}
