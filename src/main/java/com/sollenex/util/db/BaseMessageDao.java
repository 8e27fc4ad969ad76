/*
 * Base class that gives DAO subclasses JDBC connections and cleanup by delegating every call to
 * the static C3P0ConnentionProvider, so the pool state lives in that provider rather than here.
 */
package com.sollenex.util.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 基于C3P0连接池的dao基类
 */
public class BaseMessageDao{
	
	/**
	 * 按指定事务隔离级别获取连接
	 * @throws SQLException 
	 */
	public Connection getConn(Integer transactionLevel) throws SQLException {
		return C3P0ConnentionProvider.getConnection(transactionLevel);
	}
	
	/**
	 * @throws SQLException 
	 */
	public Connection getConn() throws SQLException {
		// Passes null as the level, leaving the isolation choice to the provider.
		return C3P0ConnentionProvider.getConnection(null);
	}
	
	
	/**
	 * 关闭连接
	 * @param conn
	 */
	public void close(Connection conn, PreparedStatement pst, ResultSet rs){
		// Hands all three resources to the provider in one call.
		C3P0ConnentionProvider.close(conn, pst, rs);
	}

}
