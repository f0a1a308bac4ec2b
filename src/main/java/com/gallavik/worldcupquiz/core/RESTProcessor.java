/*
 * Declares a Runnable whose run method is empty, so running it has no effect.
 */
package com.gallavik.worldcupquiz.core;

public class RESTProcessor implements Runnable {

	@Override
	public void run() {
	}

}
