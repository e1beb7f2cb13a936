/* Stand-in for an obfuscated ad SDK's callback interface (com.c.a.m); no ad service runs here. */
package com.c.a;

public interface m {
	void a();

	void b();
}
