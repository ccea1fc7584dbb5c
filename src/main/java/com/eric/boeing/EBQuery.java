/*
 * Wraps one JDBC connection, statement and result set so callers can run a read-only query and
 * read its rows by column name without handling SQLException. Call connect or connectDbConnection
 * first, then execute, then next before reading each row with the getters, and disconnect at the
 * end. JDBC errors are caught, their message stored in errorDescription, and false, an empty
 * string or a zero value returned instead.
 */
package com.eric.boeing;

import com.genexus.db.DBConnection;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class EBQuery
{
    private Connection connection = null;
    /**
     * Cleared at the start of connect, execute and next but not by the getters, so a getter
     * failure stays readable until one of those runs.
     */
    private String errorDescription = "";

    private Statement st = null;
    private ResultSet rs = null;

    public EBQuery() {
    }

    private void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Runs only when the garbage collector reclaims this object, so it cannot be counted on to
     * close the connection promptly.
     */
    protected void finalize() {
        this.disconnect();
    }

    public void disconnect() {
        try {
            // Both closes share one try, so if closing the result set throws, the connection is
            // left open.
            if (rs != null)
                rs.close();
            if (connection != null)
                connection.close();
        } catch (SQLException e) {
            this.setErrorDescription(e.getMessage());
        }
    }

    public boolean connectDbConnection(DBConnection dbConnection) {
        return this.connect(dbConnection.getJdbcdrivername(), dbConnection.getJdbcdriverurl(),
                dbConnection.getUserName(), dbConnection.getUserpassword());
    }

    public boolean connect(String driverName, String url, String user, String password) {
        try {
            // Closes any earlier connection first, so reconnecting the same object replaces it.
            this.disconnect();
            this.setErrorDescription("");
            // Loading the driver class lets it register with DriverManager before getConnection
            // picks a driver for the URL.
            Class.forName(driverName).newInstance();

            // This timeout is static, so it applies to every DriverManager login in the JVM, not
            // just this object.
            DriverManager.setLoginTimeout(200);
            connection = DriverManager.getConnection(url, user, password);
            return true;
        } catch (Exception ex) {
            this.setErrorDescription(ex.getMessage());
            return false;
        }
    }

    public boolean execute(String query) {

        try {
            this.setErrorDescription("");
            // Closing the previous statement also closes its result set, so rows from an earlier
            // execute can no longer be read.
            if (st != null)
                st.close();

            st = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = st.executeQuery(query);
            return true;
        } catch (Exception ex) {
            this.setErrorDescription(ex.getMessage());
            return false;
        }
    }

    public boolean next() {
        try {
            this.setErrorDescription("");
            // Returns false before any successful execute, as well as after the last row.
            return rs != null && rs.next();
        } catch (SQLException e) {
            this.setErrorDescription(e.getMessage());
            return false;
        }
    }

    public String getString(String field) {
        try {
            return rs.getString(field);
        } catch (SQLException e) {
            this.setErrorDescription(e.getMessage());
            return "";
        }
    }

    public java.sql.Date getDate(String field) {
        try {
            return rs.getDate(field);
        } catch (SQLException e) {
            this.setErrorDescription(e.getMessage());
            // A failed read returns the epoch date, new Date(0), rather than null.
            return new Date(0);
        }
    }

    public int getInt(String field) {
        try {
            return rs.getInt(field);
        } catch (SQLException e) {
            this.setErrorDescription(e.getMessage());
            // A zero here may be a real value, an SQL NULL or a failure; only getErrorDescription
            // shows which.
            return 0;
        }
    }

    public short getShort(String field) {
        try {
            return rs.getShort(field);
        } catch (SQLException e) {
            this.setErrorDescription(e.getMessage());
            return 0;
        }
    }

    public long getLong(String field) {
        try {
            return rs.getLong(field);
        } catch (SQLException e) {
            this.setErrorDescription(e.getMessage());
            return 0;
        }
    }
}
