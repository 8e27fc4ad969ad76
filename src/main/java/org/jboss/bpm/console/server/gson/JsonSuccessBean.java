/*
 * Result bean with isSuccess set to true. The String constructor also stores the given text as the
 * result.
 */
package org.jboss.bpm.console.server.gson;

public class JsonSuccessBean extends JsonBean{

	public JsonSuccessBean(){
		super();
		this.isSuccess=true;
	}
	
	public JsonSuccessBean(String success){
		super();
		this.isSuccess=true;
		this.setResult(success);
	}
}
