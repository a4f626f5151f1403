/*
 * Checks that parseSqlFile drops "--" and block comments, splits statements on ";", skips blank
 * lines, trims, and joins a split statement with one space.
 */
package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertArrayEquals;

import java.io.StringReader;

import org.junit.Test;

public class FileHelperTest {

  @Test public void parseSqlFileSplitsStatementsAndSkipsComments() throws Exception {
    String script = "-- the schema\n"
        + "CREATE TABLE A (X INTEGER);\n"
        + "/* two rows\n"
        + "   for A; not a statement */\n"
        + "INSERT INTO A VALUES (1);\n"
        + "\n"
        + "INSERT INTO A\nVALUES (2);\n";

    // The last INSERT spans two lines and comes back as one line.
    assertArrayEquals(new String[] {"CREATE TABLE A (X INTEGER)", "INSERT INTO A VALUES (1)", "INSERT INTO A VALUES (2)"},
        FileHelper.parseSqlFile(new StringReader(script)));
  }
}
