/*
 * Sends mail through MailSender to a GreenMail SMTP server started on a free port for each test,
 * then reads what arrived. The user added before each test makes the sender/secret login succeed,
 * which matters because the properties turn SMTP auth on.
 */
package com.sollenex.util.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Date;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

public class MailSenderTest {

	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP.dynamicPort());

	@Before
	public void addUser() {
		greenMail.setUser("sender@localhost", "sender", "secret");
	}

	private Properties smtpProperties(int port) {
		Properties properties = new Properties();
		properties.put("mail.smtp.host", "localhost");
		properties.put("mail.smtp.port", String.valueOf(port));
		properties.put("mail.smtp.auth", "true");
		return properties;
	}

	@Test
	public void sendMailReachesEveryRecipient() throws Exception {
		// init runs before getSession, and the message is built on the session that getSession
		// returns.
		MailSender.init(smtpProperties(greenMail.getSmtp().getPort()), "sender", "secret");
		MailSender.sendMail(MailContentCreater.getSimpMessage(MailSender.getSession(), "sender@localhost",
				new String[] { "to1@localhost", "to2@localhost" }, new Date(), "你好", "你好<br>world",
				new String[] { "cc@localhost" }, null));

		// GreenMail keeps one copy per recipient, so two To addresses and one Cc address give
		// three messages. Every copy carries the same UTF-8 subject, the html body chosen for a
		// null content type, and the Cc header.
		assertEquals(3, greenMail.getReceivedMessages().length);
		for (String recipient : new String[] { "to1@localhost", "to2@localhost", "cc@localhost" }) {
			MimeMessage message = greenMail.getReceivedMessagesForDomain(recipient)[0];
			assertEquals("你好", message.getSubject());
			assertTrue(message.getContentType().startsWith("text/html"));
			assertEquals("你好<br>world", message.getContent());
			assertEquals("cc@localhost", message.getHeader("Cc")[0]);
		}
	}

	@Test
	public void testMessageAndConnection() throws Exception {
		// createSession builds a session straight from the properties and login, without init.
		Session session = MailSender.createSession(smtpProperties(greenMail.getSmtp().getPort()), "sender", "secret");
		MailSender.testSmtpConnect(session);
		// testSendMessage sends a fixed plain-text message whose subject and body are both test.
		MailSender.testSendMessage(session, "sender@localhost", new String[] { "to@localhost" });
		MimeMessage message = greenMail.getReceivedMessages()[0];
		assertEquals("test", message.getSubject());
		assertTrue(message.getContentType().startsWith("text/plain"));
		assertEquals("test", message.getContent());

		int closedPort;
		// Binding port 0 and closing the socket leaves a port nothing listens on, so connecting
		// there must throw MessagingException. The AssertionError is not one, so it escapes the
		// catch.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			MailSender.testSmtpConnect(MailSender.createSession(smtpProperties(closedPort), "sender", "secret"));
			throw new AssertionError("connected to a closed port");
		} catch (MessagingException expected) {
		}
	}
}
