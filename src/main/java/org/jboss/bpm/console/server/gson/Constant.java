/*
 * Static helpers that turn objects to and from JSON with a Gson from GsonFactory. Others wrap JSON
 * in a JAX-RS response or collect the plain-text fields of a RESTEasy multipart form as
 * ParamValueBo pairs. Each helper call creates its own Gson instance. testJson is a JUnit check
 * that sends a ParamValueBo through getJson and back through getObject.
 */
package org.jboss.bpm.console.server.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollenex.util.http.bo.ParamValueBo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.plugins.providers.multipart.InputPart;
import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataInput;
import org.junit.Test;

public class Constant {
	public static String getJson(Object obj){		
		Gson gson = GsonFactory.createInstance();  
		String json = gson.toJson(obj);
		return json;
	}
	
	public static Response createJsonResponse(Object wrapper) {
		Gson gson = GsonFactory.createInstance(); 
		String json = gson.toJson(wrapper); 
	    // Gives status 200 with the JSON body and content type application/json.
	    return Response.ok(json).type(MediaType.APPLICATION_JSON).build();
	}
	
	/**
	 * Returns null for a null payload. Otherwise the list holds one entry per text/plain part, and
	 * a field sent twice produces two entries with the same name.
	 */
	public static List<ParamValueBo> getParamsValus(MultipartFormDataInput payload){
		if(payload==null){
			return null;
		}
		List<ParamValueBo> paramValueList = new ArrayList<ParamValueBo>();
		Map<String, List<InputPart>> formDataMap = payload.getFormDataMap();
		
		Iterator<String> partNames = formDataMap.keySet().iterator();
		while(partNames.hasNext()){
			String partName = partNames.next();
			List<InputPart> inputParts = formDataMap.get(partName);
			for(InputPart inputPart : inputParts){
				MediaType mediaType = inputPart.getMediaType();
				String mType = mediaType.getType();
				String mSubtype = mediaType.getSubtype();
				try {
					// getType and getSubtype ignore parameters, so "text/plain; charset=UTF-8" is
					// kept. Parts with any other media type, such as file uploads, are skipped.
					if("text".equals(mType)&&"plain".equals(mSubtype)){
						paramValueList.add(new ParamValueBo(partName, inputPart.getBodyAsString()));
					}
				} catch (IOException e) {
					// A body that cannot be read is rethrown unchecked, and the partly built list
					// is discarded.
					throw new RuntimeException(e);
				}
			}
		}
		return paramValueList;
	}
	
	public static <T> T getObject(String jsonString, Class<T> cls)
    throws Exception
  {
    Gson gson = GsonFactory.createInstance();
    return gson.fromJson(jsonString, cls);
  }

  public static <T> List<T> getObjects(String jsonString) {
    Gson gson = GsonFactory.createInstance();
    return gson.fromJson(jsonString, new TypeToken<List<T>>()
    {
    }.getType());
  }
  public static List<Map<String, Object>> getMapObjects(String jsonString) {
	    Gson gson = GsonFactory.createInstance();
	    // The anonymous TypeToken subclass lets Gson see the full List<Map<String, Object>> type.
	    return gson.fromJson(jsonString, new TypeToken<List<Map<String, Object>>>(){
	    }.getType());
  }
	@Test
	public void testJson() throws Exception {
		ParamValueBo paramValueBo = new ParamValueBo();
		paramValueBo.setParamCode("hello");
		paramValueBo.setParamValue("world");
		
		// Prints the object rebuilt from its own JSON.
		System.out.println(getObject(getJson(paramValueBo), ParamValueBo.class));
		
	}
}
