/*
 * Mutable form field name and string value, filled by the two-argument constructor or by setters
 * after the empty one. There are no getters.
 */
package com.sollenex.util.http.bo;

/**
 * 表单参数名和参数值
 * */
public class ParamValueBo
{
	private String paramCode;

	private String paramValue;

	public ParamValueBo(String paramCode, String paramValue)
	{
		super();
		this.paramCode = paramCode;
		this.paramValue = paramValue;
	}

	public ParamValueBo()
	{
		super();
	}

	public void setParamCode(String paramCode)
	{
		this.paramCode = paramCode;
	}

	public void setParamValue(String paramValue)
	{
		this.paramValue = paramValue;
	}

	/**
	 * StringBuilder appends a null field as the word null, so an empty instance prints
	 * paramCode:null,paramValue:null.
	 */
	@Override
	public String toString()
	{
		return new StringBuilder("paramCode:").append(paramCode)
				.append(",paramValue:").append(paramValue).toString();
	}
}
