// Stand-in for the GeneXus runtime's com.genexus.db.DBConnection: a data store's JDBC settings.
package com.genexus.db;

public class DBConnection
{
    private final String jdbcdrivername, jdbcdriverurl, userName, userpassword;

    public DBConnection(String jdbcdrivername, String jdbcdriverurl, String userName, String userpassword) {
        this.jdbcdrivername = jdbcdrivername;
        this.jdbcdriverurl = jdbcdriverurl;
        this.userName = userName;
        this.userpassword = userpassword;
    }

    public String getJdbcdrivername() {
        return jdbcdrivername;
    }

    public String getJdbcdriverurl() {
        return jdbcdriverurl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserpassword() {
        return userpassword;
    }
}
