/*
 * Sends one blocking form POST and maps the JSON reply onto the runtime class of an object the
 * caller supplies. That same object is the fallback when anything fails. Every failure path only
 * logs under the GsonParser tag and returns normally.
 */
package com.selvorix.gcm;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts form parameters to the backend and parses its JSON reply with Gson.
 */
public class GsonParser {

	/**
	 * POSTs the form-encoded parameters to the url and returns the reply parsed into an object of
	 * result's class. When the request or the parsing fails, result is returned as it was given.
	 */
	public Object PostRequest(String url, String parameters, Object result, int timeout) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// timeout is in milliseconds and applies separately to connecting and to each read; 0
			// means wait without limit.
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			// parameters must already be URL-encoded key=value pairs joined by '&'; they are sent
			// as UTF-8 bytes unchanged.
			out.write(parameters.getBytes("UTF-8"));
			out.close();
			// getInputStream throws an IOException for an HTTP error status such as 400 or 405, so
			// such a reply is logged and the given result comes back.
			Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
			try {
				// result must be non-null because its getClass() picks the target type; a null
				// result throws NullPointerException, which the catch below does not handle.
				result = new Gson().fromJson(reader, result.getClass());
			} finally {
				reader.close();
			}
		} catch (IOException | JsonParseException e) {
			Log.e("GsonParser", "POST to " + url + " failed", e);
		}
		return result;
	}
}
