/*
 * Calls HTTP endpoints with Apache HttpClient and returns the response body as a string.
 * getConsoleUrl turns ParamBean arguments into name/value pairs and sends them to get or post
 * depending on the connection type; one overload adds a Basic authorization header from this
 * instance's user and password, the other uses only the headers the caller passes. get appends
 * parameters to the URL as a query string, while post sends them as multipart text parts. Each
 * instance owns one client, so calls on the same instance share its connections.
 */
package com.sollenex.util.http;

import com.sollenex.util.http.bo.ConnType;
import com.sollenex.util.http.bo.HttpHeaderBo;
import com.sollenex.util.http.bo.ParamBean;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ConsoleClient
{
    /**
     * httpclient不设置为静态，每个实例各用一个客户端。
     * */
	private CloseableHttpClient hc = null;
	/**
	 * Defaults stay in place until the setters replace them; only user and password feed into
	 * requests, through the Basic header.
	 */
	private String serverBase = "http://192.168.1.14:8880";
	private String consoleUser = "admin";
	private String consolePass = "admin";

	/**
	 * charset decodes response bodies. charsetObj encodes multipart text parts and GET parameters.
	 */
	final static String charset = "utf-8";
	final static Charset charsetObj = Charset.forName(charset);
	/** 超时时间 */
	public static int socketTimeout = 5000;
	/** 连接时间 */
	public static int connectTimeout = 5000;

	/**
	 * Each instance gets its own default client, so settings and connections are not shared across
	 * instances.
	 */
	public ConsoleClient()
	{
		this.hc = HttpClients.createDefault();
	}

	/**
	 * 设置下次http访问的web服务器
	 * 
	 * @param serverBase
	 *            格式如下，http://192.168.1.14:8880 (不要带“/”！)
	 */
	public void setServerBase(String serverBase)
	{
		this.serverBase = serverBase;
	}

	public void setConsoleUser(String consoleUser)
	{
		this.consoleUser = consoleUser;
	}

	public void setConsolePass(String consolePass)
	{
		this.consolePass = consolePass;
	}

	public String getServerBase()
	{
		return this.serverBase;
	}

	public String getConsoleUser()
	{
		return this.consoleUser;
	}

	public String getConsolePass()
	{
		return this.consolePass;
	}

	/**
	 * 连接后台权限授权设置。
	 * */
	public static HttpHeaderBo applyAuth(String basicUser, String basicPass)
	{
		// Joins user and password as "user:pass"; for admin/admin this encodes to
		// "YWRtaW46YWRtaW4=". getBytes uses the platform default charset.
		String auth = new StringBuilder().append(basicUser).append(":").append(basicPass).toString();
		return new HttpHeaderBo("Authorization",new StringBuilder().append("Basic ").append(Base64.encodeBase64String(auth.getBytes())).toString());
	}

	/**
	 * 调用
	 * */
	public Object getConsoleUrl(ConnType connType, String requestUrl,
			int socketTimeout, int connectTimeout, ParamBean... params) throws Exception
	{
		// Stays null when no params are given, which get and post treat as no query string and no
		// body.
		List<NameValuePair> paramList = null;

		if (params != null && params.length > 0)
		{
			paramList = new ArrayList<NameValuePair>();

			for (int i = 0; i < params.length; i++)
			{
				// Each parameter value must be a String, otherwise the cast throws
				// ClassCastException.
				paramList.add(new BasicNameValuePair(params[i].getParamKey(), (String) params[i]
						.getParamValue()));
			}
		}

		List<HttpHeaderBo> heads = new ArrayList<HttpHeaderBo>();
		// The auth header is always added here, built from the current user and password.
		heads.add(applyAuth(this.consoleUser, this.consolePass));

		if (ConnType.POST == connType)
		{
			return post(requestUrl, paramList, heads, socketTimeout,
					connectTimeout);
		}
		else if (ConnType.GET == connType)
		{
			return get(requestUrl, paramList, heads, socketTimeout,
					connectTimeout);
		}

		// Connection types other than POST and GET send nothing and return null.
		return null;
	}

	/**
	 * 调用
	 * */
	public Object getConsoleUrl(ConnType connType, String requestUrl,
			List<HttpHeaderBo> heads, int socketTimeout, int connectTimeout, ParamBean... params) throws Exception
	{
		List<NameValuePair> paramList = null;

		if (params != null && params.length > 0)
		{
			paramList = new ArrayList<NameValuePair>();

			for (int i = 0; i < params.length; i++)
			{
				paramList.add(new BasicNameValuePair(params[i].getParamKey(), (String) params[i]
						.getParamValue()));
			}
		}

		if (ConnType.POST == connType)
		{
			return post(requestUrl, paramList, heads, socketTimeout,
					connectTimeout);
		}
		else if (ConnType.GET == connType)
		{
			return get(requestUrl, paramList, heads, socketTimeout,
					connectTimeout);
		}

		return null;
	}

	public  String get(String path, List<NameValuePair> params, List<HttpHeaderBo> heads,
			int socketTimeout, int connectTimeout) throws Exception
	{
		String body = null;
		try
		{
			HttpGet httpget = new HttpGet(path);
			// Timeouts are in milliseconds and apply to this request only.
			httpget.setConfig(RequestConfig.custom().setSocketTimeout(socketTimeout)
					.setConnectTimeout(connectTimeout).build());
			// 加头
			if (heads != null && heads.size() > 0)
			{
				for (int i = 0; i < heads.size(); i++)
				{
					httpget.addHeader(heads.get(i).getHeadKey(), heads.get(i)
							.getHeadValue());
				}
			}

			// 加参数
			if (params != null)
			{
				String str = EntityUtils.toString(new UrlEncodedFormEntity(params, charsetObj));
				httpget.setURI(new URI(new StringBuilder().append(httpget.getURI().toString())
						.append("?").append(str).toString()));
			}
			else
			{
				httpget.setURI(new URI(httpget.getURI().toString()));
			}

			// Runs on this instance's shared client; the response is not closed here.
			HttpResponse httpresponse = hc.execute(httpget);
			HttpEntity entity = httpresponse.getEntity();
			if (entity != null)
			{
				body = EntityUtils.toString(entity, charset);
			}

			// Consuming the entity releases the connection for reuse even when the body was not
			// read.
			EntityUtils.consume(httpresponse.getEntity());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			// Rethrows after printing, so callers still see the original exception.
			throw e;
		}

		return body;
	}

	public  String post(String path, List<NameValuePair> params, List<HttpHeaderBo> heads,
			int socketTimeout, int connectTimeout) throws Exception
	{
		String body = null;
		try
		{
			HttpPost httppost = new HttpPost(path);
			httppost.setConfig(RequestConfig.custom().setSocketTimeout(socketTimeout)
					.setConnectTimeout(connectTimeout).build());
			if (heads != null && heads.size() > 0)
			{
				for (int i = 0; i < heads.size(); i++)
				{
					httppost.addHeader(heads.get(i).getHeadKey(), heads.get(i)
							.getHeadValue());
				}
			}

			// With null params no entity is set and the POST has no body.
			if (params != null)
			{
				// Uses STRICT mode with a fixed boundary string, and UTF-8 for the part headers.
				MultipartEntity multiPartEntity = new MultipartEntity(
						HttpMultipartMode.STRICT, "btPtH_fWuocNsqBaeFmkYY3jxOJa8kiGVzU",charsetObj);
				for (int i = 0; i < params.size(); i++)
				{
					// Each pair becomes one UTF-8 text part named after the pair; repeated names
					// produce repeated parts.
					multiPartEntity.addPart(params.get(i).getName(), new StringBody(params.get(i)
							.getValue(), charsetObj));
				}

				httppost.setEntity(multiPartEntity);
			}

			HttpResponse httpresponse = hc.execute(httppost);
			HttpEntity entity = httpresponse.getEntity();
			if (entity != null)
			{
				body = EntityUtils.toString(entity, charset);
			}

			// Same release step as in get, so the connection returns to the client's pool.
			EntityUtils.consume(httpresponse.getEntity());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}

		return body;
	}
}
