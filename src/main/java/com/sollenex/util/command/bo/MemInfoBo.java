/*
 * Holds one memory reading as a serializable value: free and total size as BigDecimal plus one
 * unit string shared by both sizes. Values are stored as given with no checks, so any may be null.
 */
package com.sollenex.util.command.bo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 内存信息
 * */
public class MemInfoBo implements Serializable
{	
	/**
	 * Fixed serialization id; changing it stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;

	private BigDecimal freeSize;
	
	private BigDecimal totalSize;
	
	private String sizeUnit;

	public MemInfoBo(BigDecimal freeSize, BigDecimal totalSize, String sizeUnit)
	{
		super();
		this.freeSize = freeSize;
		this.totalSize = totalSize;
		this.sizeUnit = sizeUnit;
	}

	public MemInfoBo()
	{
		super();
	}

	public BigDecimal getFreeSize()
	{
		return freeSize;
	}

	public void setFreeSize(BigDecimal freeSize)
	{
		this.freeSize = freeSize;
	}

	public BigDecimal getTotalSize()
	{
		return totalSize;
	}

	public void setTotalSize(BigDecimal totalSize)
	{
		this.totalSize = totalSize;
	}

	public String getSizeUnit()
	{
		return sizeUnit;
	}

	public void setSizeUnit(String sizeUnit)
	{
		this.sizeUnit = sizeUnit;
	}
	
	@Override
	public String toString()
	{
		// Same layout as the disk value but with a "mem:" prefix, e.g.
		// "mem:freeSize:2,totalSize:8,sizeUnit:G".
		return new StringBuilder("mem:").append("freeSize:").append(freeSize)
				.append(",totalSize:").append(totalSize)
				.append(",sizeUnit:").append(this.sizeUnit).toString();
	}
}
