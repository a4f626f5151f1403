/*
 * Static helpers that copy files, either through a 1024-byte buffer or through file channels, and
 * that split an SQL script into statements. The String and File overloads end in the channel copy,
 * because a FileInputStream and a new FileOutputStream select the most specific overload.
 */
package quarerio.lotteryticketnumbers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.channels.FileChannel;

public class FileHelper {

  public static void copyFile(String fromFileName, String toFileName) throws IOException {
	copyFile(new File(fromFileName), new File(toFileName));
  }

  public static void copyFile(File fromFile, File toFile) throws IOException {
	// The input stream is closed in this finally block; the channel copy closes both channels
	// itself.
	FileInputStream inputStream = new FileInputStream(fromFile);
	try {
	  copyFile(inputStream, new FileOutputStream(toFile));
	} finally {
	  inputStream.close();
	}
  }
  
  public static void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
	try {
	  // Reads up to 1024 bytes per pass until read returns -1 at end of stream. Output is flushed
	  // and closed before input, even when a read or write throws.
	  byte[] buf = new byte[1024];
	  try {
		int len;
		while ((len = inputStream.read(buf)) > 0) {
		  outputStream.write(buf, 0, len);
		}
	  } finally {
		if (outputStream != null) {
		  try {
			outputStream.flush();
		  } finally {
			outputStream.close();
		  }
		}
	  }
	} finally {
	  if (inputStream != null) {
		inputStream.close();
	  }
	}
  }
  
  public static void copyFile(FileInputStream inputStream, FileOutputStream outputStream) throws IOException {
  	FileChannel inChannel = inputStream.getChannel();
  	FileChannel outChannel = outputStream.getChannel();
  	try {
  	  // transferTo may move fewer bytes than asked, so it is called until the whole file is copied.
  	  long size = inChannel.size(), position = 0;
  	  while (position < size) {
  		position += inChannel.transferTo(position, size - position, outChannel);
  	  }
  	} finally {
  	  try {
  		if (inChannel != null) inChannel.close();
  	  } finally {
  		if (outChannel != null) outChannel.close();
  	  }
  	}
    }
  
  public static String[] parseSqlFile(String file) throws IOException {
	return parseSqlFile(new BufferedReader(new FileReader(file)));
  }
	
  public static String[] parseSqlFile(InputStream inputStream) throws IOException {
	return parseSqlFile(new BufferedReader(new InputStreamReader(inputStream)));
  }
	
  public static String[] parseSqlFile(Reader input) throws IOException {
	return parseSqlFile(new BufferedReader(input));
  }
	
  // Joins non-comment lines with spaces and splits them into statements at ';'.
  public static String[] parseSqlFile(BufferedReader input) throws IOException {
	StringBuilder retString = new StringBuilder();
	String line;
	String inString = null;
	try {
	  while ((line = input.readLine()) != null) {
		line = line.trim();
		if (inString == null) {
		  if (line.startsWith("/*")) {
			if (!line.endsWith("*/")) {
			  inString = "/*";
			  continue;
			}
		  } else if (line.startsWith("{")) {
			if (!line.endsWith("}")) {
			  inString = "{";
			  continue;
			}
		  } else if (!line.startsWith("--") && !line.equals("")) {
			retString.append(line).append(' ');
		  }
		} else {
		  if (inString.equals("/*")) {
			if (line.endsWith("*/")) {
			  inString = null;
			}
		  } else if (inString.equals("{")) {
			if (line.endsWith("}")) {
			  inString = null;
			}
		  }
		}
	  }
	} finally {
	  input.close();
	}
	// Trailing empty strings are discarded by split, so "a; b; " gives ["a", "b"].
	return retString.toString().split(";\\s*");
  }

}
