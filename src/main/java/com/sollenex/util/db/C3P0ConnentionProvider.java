/*
 * Hands out connections from one class-wide c3p0 pool and takes them back. getConnection and close
 * are meant to be used as a pair by code in the same package.
 */
package com.sollenex.util.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.mchange.v2.c3p0.ComboPooledDataSource;

/**
 * C3P0连接池，配置见classpath下的c3p0.properties
 */
public class C3P0ConnentionProvider {

	private static ComboPooledDataSource dataSource = new ComboPooledDataSource();

	/**
	 * 从连接池获取连接，transactionLevel不为null时设置事务隔离级别
	 */
	static Connection getConnection(Integer transactionLevel) throws SQLException {
		Connection conn = dataSource.getConnection();
		// A null level keeps whatever isolation the pooled connection already has.
		if (transactionLevel != null) {
			conn.setTransactionIsolation(transactionLevel);
		}
		return conn;
	}

	/**
	 * 依次关闭结果集、语句和连接（连接归还连接池）
	 */
	static void close(Connection conn, PreparedStatement pst, ResultSet rs) {
		// Each close has its own try, so a failure on the result set or statement still lets the
		// connection go back to the pool. Errors are only printed, never rethrown.
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			if (pst != null) {
				pst.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
