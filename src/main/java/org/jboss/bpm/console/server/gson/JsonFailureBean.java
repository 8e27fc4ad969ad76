/*
 * Result bean with isSuccess set to false. The String constructor also stores the failure message
 * as the result.
 */
package org.jboss.bpm.console.server.gson;

public class JsonFailureBean extends JsonBean {
	
	public JsonFailureBean(){
		super();
		this.isSuccess=false;
	}
	public JsonFailureBean(String failure){
		super();
		this.isSuccess=false;
		this.setResult(failure);
	}
}
