/*
 * Wraps a string as the result of a success bean or a failure bean.
 */
package org.jboss.bpm.console.server.gson;

public class JsonResult {

	public JsonBean getSuccessJson(String obj){
		return new JsonSuccessBean(obj);
	}
	public JsonBean getFailureJson(String obj){
		return new JsonFailureBean(obj);
	}
}
