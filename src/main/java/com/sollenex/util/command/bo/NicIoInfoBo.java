/*
 * Holds one network-card transfer reading: received and sent amounts in a shared unit, the time
 * the reading was taken, and an ip string. The four-argument constructor fills everything except
 * ip, which only the setter assigns. No field is validated, so any may be null.
 */
package com.sollenex.util.command.bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 网卡数据传输信息
 * */
public class NicIoInfoBo implements Serializable
{	
	private static final long serialVersionUID = 1L;

	private BigDecimal rxSize;
	
	private BigDecimal txSize;
	
	private String sizeUnit;
	
	/**
	 * Time attached to the reading; stored as the same Date reference that was passed in, not a
	 * copy.
	 */
	private Date operTime;
	
	/**
	 * Left null by both constructors.
	 */
	private String ip;

	public NicIoInfoBo(BigDecimal rxSize, BigDecimal txSize, String sizeUnit, Date operTime)
	{
		super();
		this.rxSize = rxSize;
		this.txSize = txSize;
		this.sizeUnit = sizeUnit;
		this.operTime = operTime;
	}

	public NicIoInfoBo()
	{
		super();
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

	public String getSizeUnit()
	{
		return sizeUnit;
	}

	public void setSizeUnit(String sizeUnit)
	{
		this.sizeUnit = sizeUnit;
	}

	public Date getOperTime()
	{
		return operTime;
	}

	public void setOperTime(Date operTime)
	{
		this.operTime = operTime;
	}

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}
	
	@Override
	public String toString()
	{
		// Prints only the two amounts and the unit, with no prefix; operTime and ip are left out.
		return new StringBuilder("rxSize:").append(rxSize)
				.append(",txSize:").append(txSize)
				.append(",sizeUnit:").append(this.sizeUnit).toString();
	}
}
