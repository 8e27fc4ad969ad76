/*
 * The JSON keys come from the field names, so renaming isSuccess or result changes the output.
 */
package org.jboss.bpm.console.server.gson;

/**
 * Base of the success and failure results; getJson gives {"isSuccess":...,"result":"..."}.
 */
public class JsonBean {

	protected boolean isSuccess;

	private String result;

	public void setResult(String result) {
		this.result = result;
	}
}
