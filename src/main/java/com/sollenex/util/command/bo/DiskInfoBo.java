/*
 * Holds one disk reading as a serializable value: free and total size as BigDecimal plus one unit
 * string shared by both sizes. Values are stored as given with no checks, so any may be null.
 */
package com.sollenex.util.command.bo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 磁盘信息
 * */
public class DiskInfoBo implements Serializable
{

	/**
	 * Fixed serialization id; changing it stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;

	private BigDecimal freeSize;
	
	private BigDecimal totalSize;
	
	private String sizeUnit;

	public DiskInfoBo(BigDecimal freeSize, BigDecimal totalSize, String sizeUnit)
	{
		super();
		this.freeSize = freeSize;
		this.totalSize = totalSize;
		this.sizeUnit = sizeUnit;
	}

	public DiskInfoBo()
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
		// Produces e.g. "disk:freeSize:10,totalSize:50,sizeUnit:G"; null fields print as "null".
		return new StringBuilder("disk:").append("freeSize:").append(freeSize)
				.append(",totalSize:").append(totalSize)
				.append(",sizeUnit:").append(this.sizeUnit).toString();
	}
}
