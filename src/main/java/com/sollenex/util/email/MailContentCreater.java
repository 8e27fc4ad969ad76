/*
 * Assembles a MimeMessage from sender, recipients, date, subject and body for a given mail
 * Session. Nothing is sent here.
 */
package com.sollenex.util.email;

import com.sollenex.util.Charset;

import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 创建邮件内容
 */
public class MailContentCreater
{
	/**
	 * 创建简单邮件，contentType为null时按html发送
	 * 
	 * @throws MessagingException
	 */
	public static Message getSimpMessage(Session session, String from,
			String[] tos, Date sentDate, String subject, String content,
			String[] ccs, String contentType) throws MessagingException
	{
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		// tos must not be null, while a null ccs adds no copy recipients. InternetAddress throws
		// AddressException, a MessagingException, on malformed address text.
		for (String to : tos)
		{
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
		}
		if (ccs != null)
		{
			for (String cc : ccs)
			{
				message.addRecipient(Message.RecipientType.CC, new InternetAddress(cc));
			}
		}
		message.setSentDate(sentDate);
		message.setSubject(subject, Charset.CHARSET_UTF8);
		// The default type names the charset, so a non-ASCII body is labelled UTF-8.
		message.setContent(content, contentType == null ? "text/html;charset=UTF-8" : contentType);
		return message;
	}
}
