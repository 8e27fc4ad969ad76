/*
 * Holds one request parameter, a string key and an untyped value, both fixed at construction and
 * exposed only through getters.
 */
package com.sollenex.util.http.bo;

/**
 * http请求参数
 * */
public class ParamBean
{
	private String paramKey;

	private Object paramValue;

	public ParamBean(String paramKey, Object paramValue)
	{
		super();
		this.paramKey = paramKey;
		this.paramValue = paramValue;
	}

	public String getParamKey()
	{
		return paramKey;
	}

	public Object getParamValue()
	{
		return paramValue;
	}
}
