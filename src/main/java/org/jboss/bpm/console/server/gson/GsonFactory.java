/*
 * Returns a new Gson on each call. The date pattern applies both when Date values are written and
 * when they are parsed back.
 */
package org.jboss.bpm.console.server.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the Gson that every helper in Constant uses; dates are written as
 * com.sollenex.util.Constant.DATE_FORMAT.
 */
public class GsonFactory {

	public static Gson createInstance() {
		return new GsonBuilder().setDateFormat(com.sollenex.util.Constant.DATE_FORMAT).create();
	}
}
