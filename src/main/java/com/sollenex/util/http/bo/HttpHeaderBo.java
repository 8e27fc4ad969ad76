/*
 * Holds one HTTP request header as a name and a value, fixed by the constructor and only readable
 * afterwards.
 */
package com.sollenex.util.http.bo;

/**
 * http请求头
 * */
public class HttpHeaderBo
{
	private String headKey;

	private String headValue;

	public HttpHeaderBo(String headKey, String headValue)
	{
		super();
		this.headKey = headKey;
		this.headValue = headValue;
	}

	public String getHeadKey()
	{
		return headKey;
	}

	public String getHeadValue()
	{
		return headValue;
	}
}
