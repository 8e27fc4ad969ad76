/*
 * Sends mail through JavaMail using sessions that authenticate with a fixed user name and
 * password. init stores one shared static session, which getSession returns; until init runs it
 * returns null. The test helpers take a session explicitly, and sendMail sends through whatever
 * session the message was built with.
 */
package com.sollenex.util.email;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;

public class MailSender
{

	/**
	 * Shared by all callers and replaced on each init call.
	 */
	static Session session;

	public static Session getSession()
	{
		return session;
	}

	/**
	 * 测试smtp服务器是否正常连接
	 * 
	 * @param session
	 * @throws MessagingException
	 */
	public static void testSmtpConnect(Session session)
			throws MessagingException
	{
		// The protocol name is fixed to "smtp", so the session's smtp properties decide the host
		// and port.
		Transport transport = session.getTransport("smtp");
		try
		{
			// With no arguments, connect takes host, port and credentials from the session and its
			// authenticator.
			transport.connect();
		}
		finally
		{
			try
			{
				// A failure while closing is only printed, so a connect exception is the one that
				// reaches the caller.
				transport.close();
			}
			catch (MessagingException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通过session发送邮件
	 * 
	 * @param session
	 * @param from
	 * @param tos
	 * @throws MessagingException
	 */
	public static void testSendMessage(Session session, String from,
			String[] tos) throws MessagingException
	{
		// Builds a plain-text message whose subject and body are both "test", dated now.
		Message message = MailContentCreater.getSimpMessage(session, from, tos, new Date(), "test", "test", null, "text/plain");
		sendMail(message);
	}
	
    /**
     * 创建使用邮箱用户名和密码认证的邮件会话
     * */
	public static Session createSession(final Properties properties,
			final String userName, final String password)
	{

		// JavaMail asks this authenticator for credentials when the server requires
		// authentication; the captured name and password are returned each time.
		Authenticator authenticator = new Authenticator()
		{
			protected PasswordAuthentication getPasswordAuthentication()
			{
				return new PasswordAuthentication(userName, password);
			}
		};
		return Session.getInstance(properties, authenticator);
	}

	/**
	 * 初始化邮件发送会话
	 * 
	 * @param properties
	 *            邮件发送配置
	 * @param userName
	 * @param password
	 */
	public static void init(Properties properties, final String userName,
			final String password)
	{
		// Overwrites any earlier session; messages already built keep the session they were
		// created with.
		session = createSession(properties, userName, password);
	}

	/**
	 * 发送邮件,结果通过异常捕获
	 * 
	 * @throws MessagingException
	 **/
	public static void sendMail(Message message) throws MessagingException
	{
		// 发送邮件
		Transport.send(message);
	}

	/**
	 * @param args
	 * @throws MessagingException
	 */
	public static void main(String[] args) throws MessagingException
	{
		Properties properties = new Properties();
		// The host can be overridden with a JVM system property of the same name.
		properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.exmail.qq.com")); // 指定主机

		properties.put("mail.smtp.auth", "true"); // 指定验证为true
		properties.put("mail.smtp.port", 25);
		properties.put("mail.smtp.socketFactory.port", 25);
		// 验证资料
		String userName = "sender@mail.example";
		String password = "<PASSWORD>";

		properties.put("mail.user", userName);
		// 创建session,登录address
		Session session = createSession(properties, userName, password);
		// Prints the user put into the properties above, read back through the session.
		System.out.println(session.getProperty("mail.user"));
		System.out.println(session.getProperty("mail.send.user"));
		// 测试发送邮件
		Message message=MailContentCreater.getSimpMessage(session, "sender@mail.example", new String[]
		{
			"recipient@mail.example"
		}, new Date(), "你好", "你好<br>算任务哈山顶峰rer\n\rld", null, null);
		sendMail(message);
	}
}
