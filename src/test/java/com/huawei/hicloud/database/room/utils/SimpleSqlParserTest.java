/*
 * Checks SimpleSqlParser. It reads a script from a Reader and returns one statement per
 * getStatement call, without its semicolon, and null once the input is used up.
 */
package com.huawei.hicloud.database.room.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

/**
 * A database upgrade script is cut into statements for execSQL, one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleSqlParserTest {
    @Test
    public void cutsAScriptIntoStatementsSkippingComments() throws Exception {
        String script = "CREATE TABLE t (a TEXT); -- note; not code\r\n"
                + "INSERT INTO t VALUES ('x;y', \"q;\");\n"
                + "/* block; comment */ DROP TABLE t";
        try (SimpleSqlParser parser = new SimpleSqlParser(new StringReader(script))) {
            assertEquals("CREATE TABLE t (a TEXT)", parser.getStatement());
            assertEquals("INSERT INTO t VALUES ('x;y', \"q;\")", parser.getStatement());
            assertEquals("DROP TABLE t", parser.getStatement());
            assertNull(parser.getStatement());
        }
    }

    @Test
    public void keepsALoneMinusOrSlashAsCode() throws Exception {
        // A single - or / not followed by a second - or by * is arithmetic, not the start of a
        // comment.
        SimpleSqlParser parser = new SimpleSqlParser(new StringReader("UPDATE t SET a = b-1, c = d/2;"));
        assertEquals("UPDATE t SET a = b-1, c = d/2", parser.getStatement());
    }

    @Test
    public void throwsOnAnUnfinishedStringOrComment() {
        assertThrows(SimpleSqlParser.ParserException.class,
                () -> new SimpleSqlParser(new StringReader("INSERT INTO t VALUES ('abc")).getStatement());
        assertThrows(SimpleSqlParser.ParserException.class,
                () -> new SimpleSqlParser(new StringReader("DROP TABLE t /* open")).getStatement());
    }
}
