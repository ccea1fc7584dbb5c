package com.eric.boeing;

import com.genexus.db.DBConnection;

// Does a GeneXus program's part: args are driver, URL, user, password, query, then the columns to print.
public class Example
{
    public static void main(String[] args) {
        EBQuery q = new EBQuery();
        if (q.connectDbConnection(new DBConnection(args[0], args[1], args[2], args[3])) && q.execute(args[4])) {
            while (q.next()) {
                StringBuilder row = new StringBuilder();
                // Column names start at args[5], and a tab goes only between values.
                for (int i = 5; i < args.length; i++)
                    row.append(i > 5 ? "\t" : "").append(q.getString(args[i]));
                System.out.println(row);
            }
        } else {
            System.out.println(q.getErrorDescription());
        }
        // This runs on both paths, including after a failed connect.
        q.disconnect();
    }
}
