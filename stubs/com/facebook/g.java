// Stand-in for Facebook's FacebookCallback (obfuscated name): a plain local stand-in; a() success, b() cancel, c() error.
package com.facebook;

public interface g<T> {
	void a();

	void b();

	void c();
}
