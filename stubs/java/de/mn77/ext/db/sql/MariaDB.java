// Stand-in for the mn77 db library, written for this project from its callers.
package de.mn77.ext.db.sql;

import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.error.Err_Runtime;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * One JDBC connection. Every method takes parameters that are bound to the "?" of the SQL.
 */
public class MariaDB {

	private final Connection connection;


	public MariaDB(final String host, final String port, final String database, final String user, final String password) {
		try {
			this.connection = DriverManager.getConnection("jdbc:mariadb://" + host + ":" + port + "/" + database, user, password);
		}
		catch(final SQLException e) {
			throw new Err_Runtime("No connection to MariaDB: " + e.getMessage());
		}
	}

	public void exec(final String sql, final Object... params) {
		this.update(sql, params);
	}

	public String getDBMS() {
		return "MariaDB";
	}

	public boolean query_boolean(final String sql, final Object... params) {
		final String value = this.queryRow(sql, params).get(0);
		return value.equals("1") || value.equalsIgnoreCase("true");
	}

	public int query_int(final String sql, final Object... params) {
		return this.queryInteger(sql, params);
	}

	public boolean queryEmpty(final String sql, final Object... params) {
		return this.queryRow(sql, params) == null;
	}

	/**
	 * Null when there is no row.
	 */
	public Integer queryInteger(final String sql, final Object... params) {
		final List<String> row = this.queryRow(sql, params);
		return row == null ? null : Integer.valueOf(row.get(0));
	}

	/**
	 * The first row, or null when there is none.
	 */
	public List<String> queryRow(final String sql, final Object... params) {
		for(final String[] row : this.queryTableString(sql, params))
			return Arrays.asList(row);
		return null;
	}

	public ArrayTable<String> queryTableString(final String sql, final Object... params) {
		try(PreparedStatement statement = this.iPrepare(sql, params); ResultSet rs = statement.executeQuery()) {
			final int columns = rs.getMetaData().getColumnCount();
			final ArrayTable<String> table = new ArrayTable<>(columns);
			while(rs.next()) {
				final String[] row = new String[columns];
				for(int i = 0; i < columns; i++)
					row[i] = rs.getString(i + 1);
				table.addRow(row);
			}
			return table;
		}
		catch(final SQLException e) {
			throw new Err_Runtime("SQL error: " + e.getMessage());
		}
	}

	/**
	 * Returns the number of changed rows.
	 */
	public int update(final String sql, final Object... params) {
		try(PreparedStatement statement = this.iPrepare(sql, params)) {
			return statement.executeUpdate();
		}
		catch(final SQLException e) {
			throw new Err_Runtime("SQL error: " + e.getMessage());
		}
	}

	private PreparedStatement iPrepare(final String sql, final Object[] params) throws SQLException {
		final PreparedStatement statement = this.connection.prepareStatement(sql);
		for(int i = 0; i < params.length; i++)
			statement.setObject(i + 1, params[i]);
		return statement;
	}

}
