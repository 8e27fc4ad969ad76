/*
 * Tests the JSON helpers of this package's Constant, which use GsonFactory's Gson, along with its
 * JAX-RS response and multipart helpers. com.sollenex.util.Constant is a different class, used
 * here only for its simpleDateFormat.
 */
package org.jboss.bpm.console.server.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonSyntaxException;
import com.sollenex.util.http.bo.ParamValueBo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataInputImpl;
import org.jboss.resteasy.spi.ResteasyProviderFactory;
import org.junit.Test;

public class ConstantTest {

	@Test
	public void jsonRoundTrip() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// testJson prints to System.out, so output is captured and the stream restored in
			// finally. The printed text is ParamValueBo's toString.
			new Constant().testJson();
		} finally {
			System.setOut(out);
		}
		assertEquals("paramCode:hello,paramValue:world", printed.toString().trim());
		// A null string gives null, but malformed JSON is not swallowed: Gson's
		// JsonSyntaxException reaches the caller.
		assertNull(Constant.getObject(null, ParamValueBo.class));
		try {
			Constant.getObject("{\"paramCode\":", ParamValueBo.class);
			throw new AssertionError("malformed JSON parsed");
		} catch (JsonSyntaxException expected) {
		}
		Date date = com.sollenex.util.Constant.simpleDateFormat.parse("2024-03-05 07:08:09");
		// The date comes back as the same text it was parsed from, so getJson writes dates in the
		// shared format.
		assertEquals("{\"at\":\"2024-03-05 07:08:09\"}", Constant.getJson(Collections.singletonMap("at", date)));
	}

	@Test
	@SuppressWarnings("rawtypes")
	public void arraysBecomeMaps() {
		String json = "[{\"a\":\"1\",\"n\":2},{\"a\":\"x\"}]";
		List<Object> objects = Constant.getObjects(json);
		assertEquals(2, objects.size());
		assertEquals("x", ((Map) objects.get(1)).get("a"));
		List<Map<String, Object>> maps = Constant.getMapObjects(json);
		assertEquals("1", maps.get(0).get("a"));
		// Without a target type, numbers come back as Double, so 2 reads as 2.0, while strings
		// stay strings.
		assertEquals(2.0, maps.get(0).get("n"));
	}

	@Test
	public void jsonResponseAndResultBeans() {
		JsonResult jsonResult = new JsonResult();
		// The success and failure results differ only in the isSuccess flag, and the message
		// becomes result.
		assertEquals("{\"isSuccess\":true,\"result\":\"ok\"}", Constant.getJson(jsonResult.getSuccessJson("ok")));
		assertEquals("{\"isSuccess\":false,\"result\":\"bad\"}", Constant.getJson(jsonResult.getFailureJson("bad")));
		Response response = Constant.createJsonResponse(jsonResult.getSuccessJson("ok"));
		assertEquals(200, response.getStatus());
		assertEquals(MediaType.APPLICATION_JSON_TYPE, response.getMediaType());
		assertEquals("{\"isSuccess\":true,\"result\":\"ok\"}", response.getEntity());
	}

	@Test
	public void textPartsOfMultipartForm() throws Exception {
		String body = "--b\r\nContent-Disposition: form-data; name=\"tag\"\r\nContent-Type: text/plain\r\n\r\nred\r\n"
				+ "--b\r\nContent-Disposition: form-data; name=\"tag\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n蓝\r\n"
				+ "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.bin\"\r\nContent-Type: application/octet-stream\r\n\r\nxyz\r\n"
				+ "--b--\r\n";
		MultipartFormDataInputImpl input = new MultipartFormDataInputImpl(
				MediaType.valueOf("multipart/form-data; boundary=b"), ResteasyProviderFactory.getInstance());
		input.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
		// Only the text parts come back, in order and with the repeated tag name kept. The part
		// with a filename and octet-stream type is left out, and the UTF-8 part decodes to 蓝.
		List<ParamValueBo> params = Constant.getParamsValus(input);
		assertEquals("[paramCode:tag,paramValue:red, paramCode:tag,paramValue:蓝]", params.toString());
		// A null form gives null, not an empty list.
		assertNull(Constant.getParamsValus(null));
	}
}
