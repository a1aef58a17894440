package com.nd.hilauncherdev.menu.power;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Drains one output stream of a shell process on its own thread, logging each line under the
 * given type, so the process never blocks on a full pipe.
 */
class StreamLogger extends Thread {

	private final InputStream inputStream;
	private final String type;

	StreamLogger(InputStream inputStream, String type) {
		this.inputStream = inputStream;
		this.type = type;
	}

	@Override
	public void run() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			while ((line = reader.readLine()) != null) {
				Log.d("MenuConfig", type + ">" + line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
