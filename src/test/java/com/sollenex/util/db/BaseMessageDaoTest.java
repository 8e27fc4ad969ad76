/*
 * Runs a write and a read through BaseMessageDao's pooled connections against the database c3p0 is
 * configured for, then checks closing.
 */
package com.sollenex.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class BaseMessageDaoTest {

	@Test
	public void pooledConnectionsWriteAndRead() throws Exception {
		BaseMessageDao dao = new BaseMessageDao();
		Connection conn = dao.getConn(Connection.TRANSACTION_SERIALIZABLE);
		assertEquals(Connection.TRANSACTION_SERIALIZABLE, conn.getTransactionIsolation());
		conn.createStatement().execute("create table message (id int primary key, body varchar(100))");
		PreparedStatement pst = conn.prepareStatement("insert into message (id, body) values (?, ?)");
		pst.setInt(1, 1);
		pst.setString(2, "hello");
		assertEquals(1, pst.executeUpdate());
		dao.close(conn, pst, null);

		// A second connection, taken without an isolation level, sees the inserted row, so the
		// insert is already visible after the first close.
		conn = dao.getConn();
		pst = conn.prepareStatement("select body from message where id = ?");
		pst.setInt(1, 1);
		ResultSet rs = pst.executeQuery();
		assertTrue(rs.next());
		assertEquals("hello", rs.getString(1));
		dao.close(conn, pst, rs);
		// After close the connection handle reports itself closed, and a close with all arguments
		// null does nothing.
		assertTrue(conn.isClosed());
		dao.close(null, null, null);
	}
}
