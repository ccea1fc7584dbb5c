/*
 * Tests EBQuery against an in-memory H2 table of two rows. Rows are reached either through driver,
 * URL and credentials or through a DBConnection, then read with execute, next and typed getters by
 * column name. Every failure checked here returns false or a default value and leaves a non-empty
 * error description.
 */
package com.eric.boeing;

import com.genexus.db.DBConnection;
import org.junit.BeforeClass;
import org.junit.Test;

import java.sql.Date;
import java.sql.DriverManager;

import static org.junit.Assert.*;

public class EBQueryTest
{
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database and its table alive after connections close,
     * so every test sees the rows made in fill.
     */
    private static final String URL = "jdbc:h2:mem:ebq;DB_CLOSE_DELAY=-1";

    @BeforeClass
    public static void fill() throws Exception {
        // The serial 9000000000 is beyond int range, which makes getLong matter, and the second
        // row has a NULL date.
        DriverManager.getConnection(URL, "sa", "").createStatement().execute(
                "CREATE TABLE part(name VARCHAR(20), made DATE, qty INT, bin SMALLINT, serial BIGINT);"
                + "INSERT INTO part VALUES ('wing', DATE '2024-01-02', 7, 3, 9000000000), ('tail', NULL, 2, 1, 5)");
    }

    private EBQuery connected() {
        EBQuery q = new EBQuery();
        assertTrue(q.connect("org.h2.Driver", URL, "sa", ""));
        return q;
    }

    @Test
    public void readsRowsThroughDbConnection() {
        EBQuery q = new EBQuery();
        assertTrue(q.connectDbConnection(new DBConnection("org.h2.Driver", URL, "sa", "")));
        // Descending qty puts wing (7) before tail (2), fixing the order that the next calls
        // check.
        assertTrue(q.execute("SELECT * FROM part ORDER BY qty DESC"));
        assertTrue(q.next());
        assertEquals("wing", q.getString("name"));
        assertEquals(Date.valueOf("2024-01-02"), q.getDate("made"));
        assertEquals(7, q.getInt("qty"));
        assertEquals(3, q.getShort("bin"));
        assertEquals(9000000000L, q.getLong("serial"));
        assertTrue(q.next());
        // The upper-case label still finds the column, so lookup by name ignores case.
        assertEquals("tail", q.getString("NAME"));
        assertFalse(q.next());
    }

    @Test
    public void connectsWithDriverAndUrl() {
        assertTrue(connected().execute("SELECT * FROM part"));
    }

    @Test
    public void disconnectClosesTheConnection() {
        EBQuery q = connected();
        q.disconnect();
        assertFalse(q.execute("SELECT 1"));
        assertNotEquals("", q.getErrorDescription());
    }

    @Test
    public void failuresReturnDefaultsAndSetTheError() {
        EBQuery q = new EBQuery();
        assertFalse(q.connect("no.such.Driver", URL, "sa", ""));
        // A driver class that can't be loaded leaves its name as the error text.
        assertEquals("no.such.Driver", q.getErrorDescription());

        q = connected();
        assertFalse(q.execute("SELECT * FROM missing"));
        assertTrue(q.getErrorDescription().contains("MISSING"));

        assertTrue(q.execute("SELECT * FROM part"));
        assertTrue(q.next());
        assertEquals("", q.getString("nope"));
        assertTrue(q.getErrorDescription().toUpperCase().contains("NOPE"));
        assertEquals(0, q.getInt("nope"));
        assertEquals(0, q.getShort("nope"));
        assertEquals(0, q.getLong("nope"));
        // A date column that isn't found gives the epoch, new Date(0), rather than null.
        assertEquals(new Date(0), q.getDate("nope"));
    }
}
