/*
 * Gson fills these two fields by name from the reply's "status" and "message" keys.
 */
package com.selvorix.gcm;

/**
 * The city backend's JSON reply to a device registration.
 */
public class MessageResult {

	public String status;
	public String message;
}
