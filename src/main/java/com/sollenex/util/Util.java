/*
 * Static helpers for the rest of the program. They read the date or hour out of timestamp strings
 * and fall back to the current clock when parsing fails. They find configuration files by trying
 * several relative directories, and build file names from the BuildSequence singleton. They also
 * report whether the OS is Windows and list this host's non-loopback IPv4 addresses.
 */
package com.sollenex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Util {
	
	/**
	 * 从时间字符串中取日期，格式为yyyyMMdd；解析失败时返回系统当前日期
	 * @return
	 */
	public static String getDateStr(String timeStr){
		try {
			// Expects the Constant.DATE_FORMAT layout: the first ten characters lose their dashes
			// and leave eight digits. A null or short string throws, and the catch then returns
			// today's yyyyMMdd from getTimedate.
			return timeStr.substring(0,10).replace("-", "");
		} catch (Exception e) {
			return getTimedate();
		}
	}
	
	public static int getDateHour(String timeStr){
		try {
			// In "yyyy-MM-dd HH:mm:ss", characters 11 and 12 are the hour. A null, short or
			// non-numeric value falls back to the current hour of the default Calendar.
			return Integer.valueOf(timeStr.substring(11,13));
		} catch (Exception e) {
			Calendar ca = Calendar.getInstance();
			return ca.get(Calendar.HOUR_OF_DAY);
		}
	}
	
	/**
	 * 获取两个时间相差多少毫秒
	 * @param beforeTime
	 * @param afterTime
	 * @return
	 */
	public static Long getDivDate(Date beforeTime,Date afterTime){
		// The result is positive when afterTime is later, and a null argument throws.
		return afterTime.getTime() - beforeTime.getTime();
	}
	
	/**
	 * 根据相名称，获取配置文件
	 * @param fileName
	 * @return
	 * @throws FileNotFoundException
	 */
	public static InputStream getConfigInputStream(String fileName) throws FileNotFoundException{
		File configFile = getConfigFile(fileName);
		// A missing file gives null rather than an exception, so callers must check for null.
		if(configFile != null){
			return new FileInputStream(configFile);
		}
		return null;
	}
	
	/**
	 * 根据相名称，获取配置文件
	 * @param fileName
	 * @return
	 * @throws FileNotFoundException
	 */
	public static File getConfigFile(String fileName) throws FileNotFoundException{
	    
	    
		// Candidates are tried relative to the working directory in this order: config/fileName,
		// then fileName, then ../fileName. The first one that exists wins.
		String configFileName = "config/" + fileName;
		File file = new File(configFileName);
		//在config的相对路径下找不到配置文件
		if(!file.exists()){
		    //在当前激活的路径下找这个文件
			configFileName = fileName ;
			file = new File(configFileName);
		}
		
		//在当前路径下也找不到配置文件
		if(!file.exists()){
		    //在上级目录下找这个文件
			configFileName = "../" + fileName ;
			file = new File(configFileName);
		}
		if(file.exists()){
			System.out.println("找到取置文件："+ file.getAbsoluteFile()+ "...");
			return file;
		}else{
			// The path printed is the last candidate tried, under the parent directory.
			System.out.println("配置文件在当前目录和上级目录中都没有找到："+ file.getAbsoluteFile()+ "...");
			return null;
		}
	}
	
	


	/**
     * 获取一个文件名
     * @param prefex 前缀
     * @param seperator 分隔用的符号
     * @param extName 后缀名称
     * @return
     */
    public static String getFileName(String prefex,String seperator,String extName){
	    BuildSequence buildSequence = BuildSequence.getInstance();
	    // The result is prefex, seperator, the 14-digit second timestamp, a counter of at least
	    // three digits, then extName exactly as given, for example "msg" + "_" + timestamp + "000"
	    // + ".txt". extName must therefore carry its own dot.
	    String fileName = buildSequence.getSequence(prefex, seperator, 3) + extName;
	    return fileName;
    }
    
    /**
     * 时间日期字符串（按天）
     */
    public static String getTimedate(){
    	// A new formatter is made on each call, using the default time zone, and gives eight
    	// digits for today.
    	DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    	String tempDateString = dateFormat.format(new Date());
    	return tempDateString;
    }
    
	/**
	 * 获取二级类型目录
	 * @param baseFolder
	 * @param cmdType
	 * @return
	 */
	public static String getUpDoBaseFolder(String baseFolder,String cmdType){
		// isBlank treats null, empty and whitespace-only values alike. Either way the result ends
		// with a separator.
		if(StringUtils.isBlank(cmdType)){
			return baseFolder + File.separator;
		}else{
			return baseFolder + File.separator + cmdType + File.separator;
		}
	}
	
	/**
	 * 获取当前系统是否Win系列的操作系统
	 *
	 * @return true:win操作系统      false：linux系列
	 */
	public static Boolean isOsWin(){
		Boolean isWin = false;
		String osName = System.getProperty("os.name");
		// Only an os.name that starts with "win" in lower case counts as Windows. Anything else,
		// including a missing property, gives false.
		if ((osName != null) && (osName.toLowerCase().startsWith("win"))) {
			isWin = true;
		}
		return isWin;
	}
	
	/**
	 * 获取本机的网络IP
	 * @return 本机所有网络ip列表
	 * @throws SocketException
	 */
	public static List<String> getLocalIp() throws SocketException {
        InetAddress ip = null;
        List<String> ipList = new ArrayList<String>();
        // 通过循环遍历网卡设备
        Enumeration<NetworkInterface> allNetInterfaces = NetworkInterface.getNetworkInterfaces();
        while (allNetInterfaces.hasMoreElements()) {
            NetworkInterface netInterface = allNetInterfaces.nextElement();
            Enumeration<InetAddress> addresses = netInterface.getInetAddresses();
            while (addresses.hasMoreElements()) {
                ip = addresses.nextElement();
                // IPv6 addresses and loopback addresses are dropped. The list follows the
                // interface enumeration order and may be empty.
                if (ip != null && !ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                    ipList.add(ip.getHostAddress());
                }
            }
        }
        return ipList;
    }
}
