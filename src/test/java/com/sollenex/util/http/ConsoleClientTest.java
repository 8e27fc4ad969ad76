/*
 * Checks ConsoleClient's GET, POST and timeout behaviour against an in-process HttpServer on a
 * free local port. The handler records the last exchange and its body as UTF-8 and always answers
 * 200 with the text answer. The /slow path first waits one second.
 */
package com.sollenex.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sollenex.util.http.bo.ConnType;
import com.sollenex.util.http.bo.HttpHeaderBo;
import com.sollenex.util.http.bo.ParamBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConsoleClientTest {

	private HttpServer server;
	private HttpExchange received;
	private String receivedBody;
	/**
	 * JUnit makes a new test instance per test, so each test starts with a client whose user and
	 * password are unset.
	 */
	private ConsoleClient client = new ConsoleClient();

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			received = exchange;
			receivedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (exchange.getRequestURI().getPath().equals("/slow")) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
			byte[] answer = "answer".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		// The base URL carries the port chosen by the system, so the tests build request URLs from
		// getServerBase.
		client.setServerBase("http://localhost:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getWithBasicAuthAndQuery() throws Exception {
		client.setConsoleUser("user");
		client.setConsolePass("pass");
		// Parameters are appended in order as a form-encoded UTF-8 query. The space becomes +, and
		// the six UTF-8 bytes of 张三 become %E5%BC%A0%E4%B8%89.
		Object body = client.getConsoleUrl(ConnType.GET, client.getServerBase() + "/get", 5000, 5000,
				new ParamBean("a", "1"), new ParamBean("b", "x y"), new ParamBean("c", "张三"));
		assertEquals("answer", body);
		assertEquals("GET", received.getRequestMethod());
		assertEquals("a=1&b=x+y&c=%E5%BC%A0%E4%B8%89", received.getRequestURI().getRawQuery());
		// With user and password set, the request carries Basic authentication of user:pass in
		// Base64.
		assertEquals("Basic " + Base64.getEncoder().encodeToString("user:pass".getBytes()),
				received.getRequestHeaders().getFirst("Authorization"));
	}

	@Test
	public void postWithHeadersSendsMultipartUtf8Parts() throws Exception {
		Object body = client.getConsoleUrl(ConnType.POST, client.getServerBase() + "/post",
				Arrays.asList(new HttpHeaderBo("X-Token", "abc")), 5000, 5000,
				new ParamBean("name", "张三"), new ParamBean("id", "7"));
		assertEquals("answer", body);
		assertEquals("POST", received.getRequestMethod());
		assertEquals("abc", received.getRequestHeaders().getFirst("X-Token"));
		// No user or password was set, so no Authorization header is sent.
		assertNull(received.getRequestHeaders().getFirst("Authorization"));
		assertTrue(received.getRequestHeaders().getFirst("Content-Type").startsWith("multipart/form-data"));
		// Each parameter becomes a multipart part labelled text/plain in UTF-8. Its value sits
		// between the blank line and the CRLF that ends the part.
		assertTrue(receivedBody, receivedBody.contains("name=\"name\"\r\nContent-Type: text/plain; charset=UTF-8\r\n"));
		assertTrue(receivedBody, receivedBody.contains("\r\n\r\n张三\r\n"));
		assertTrue(receivedBody, receivedBody.contains("name=\"id\"") && receivedBody.contains("\r\n\r\n7\r\n"));
	}

	@Test
	public void getWithoutParamsAndTimeout() throws Exception {
		// With null parameters and headers, the URL and its query go out unchanged.
		assertEquals("answer", client.get(client.getServerBase() + "/plain?x=1", null, null, 5000, 5000));
		assertEquals("/plain?x=1", received.getRequestURI().toString());
		try {
			// The first timeout argument, 200 ms, is the one that limits waiting for the reply, so
			// the one-second delay raises SocketTimeoutException.
			client.get(client.getServerBase() + "/slow", null, null, 200, 5000);
			throw new AssertionError("no timeout");
		} catch (SocketTimeoutException expected) {
		}
	}
}
