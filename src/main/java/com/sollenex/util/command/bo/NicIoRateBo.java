/*
 * Holds one network-card transfer rate: received and sent values, the unit they are expressed in,
 * and when the rate was computed. It has only the implicit no-argument constructor, so every field
 * starts null until its setter is called.
 */
package com.sollenex.util.command.bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 网卡实时流量速率bo
 * */
public class NicIoRateBo implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Unit string shared by rxSize and txSize.
	 */
	private String rateUnit;
	
	private BigDecimal rxSize;
	
	private BigDecimal txSize;
	
	//计算时间
	private Date rateTime;

	public String getRateUnit()
	{
		return rateUnit;
	}

	public void setRateUnit(String rateUnit)
	{
		this.rateUnit = rateUnit;
	}

	public BigDecimal getRxSize()
	{
		return rxSize;
	}

	public void setRxSize(BigDecimal rxSize)
	{
		this.rxSize = rxSize;
	}

	public BigDecimal getTxSize()
	{
		return txSize;
	}

	public void setTxSize(BigDecimal txSize)
	{
		this.txSize = txSize;
	}

	public Date getRateTime()
	{
		return rateTime;
	}

	public void setRateTime(Date rateTime)
	{
		this.rateTime = rateTime;
	}
}
