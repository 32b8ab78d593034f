package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * util i/o
 */
public class IoUtils {
    /**
     * 4096 elements per read: bytes for streams, chars for readers.
     */
    private static final int DEFAULT_BUFFER_SIZE = 4 * 1024;

    /**
     * copy
     *
     * @param inputStream inputStream
     * @param outputStream outputStream
     * @return count
     * @throws IOException IOException
     */
    public static long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // A new buffer is allocated on each call. Neither stream is closed or flushed here.
        return copyStreamWithBuffer(inputStream, outputStream, new byte[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * copy
     *
     * @param inputStream inputStream
     * @param outputStream outputStream
     * @param buffer buffer
     * @return count
     * @throws IOException IOException
     */
    public static long copyStreamWithBuffer(InputStream inputStream, OutputStream outputStream, byte[] buffer)
            throws IOException {
        // Only -1 ends the loop, so a read that returns 0 writes nothing and reads again. The
        // total is kept as a long so that copies over 2 GB do not overflow.
        int lengthRead = inputStream.read(buffer);
        long lengthTotal = 0;
        while (-1 != lengthRead) {
            outputStream.write(buffer, 0, lengthRead);
            lengthTotal += lengthRead;
            lengthRead = inputStream.read(buffer);
        }

        return lengthTotal;
    }

    /**
     * copy
     *
     * @param readerin readerin
     * @param writerout writerout
     * @return count
     * @throws IOException IOException
     */
    public static long copyReader(Reader readerin, Writer writerout) throws IOException {
        return copyReaderWithBuffer(readerin, writerout, new char[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * copy
     *
     * @param readerin readerin
     * @param writerout writerout
     * @param buffer buffer
     * @return count
     * @throws IOException IOException
     */
    public static long copyReaderWithBuffer(Reader readerin, Writer writerout, char[] buffer) throws IOException {
        int len = readerin.read(buffer);
        long t = 0;
        while (-1 != len) {
            writerout.write(buffer, 0, len);
            t += len;
            len = readerin.read(buffer);
        }

        return t;
    }

    /**
     * read bytes
     *
     * @param inputStream inputStream
     * @return byte[]
     * @throws IOException IOException
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        // Closing the byte array stream has no effect. The caller's input stream is left open.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            copyStream(inputStream, bos);
            return bos.toByteArray();
        }
    }

    /**
     * readstring
     *
     * @param inputStream inputStream
     * @param encode encode
     * @return string
     * @throws IOException IOException
     */
    public static String readString(InputStream inputStream, String encode) throws IOException {
        // Closing the reader also closes the caller's inputStream. An unsupported encoding name
        // throws UnsupportedEncodingException, which is an IOException.
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, encode);
             StringWriter stringWriter = new StringWriter()) {
            copyReader(inputStreamReader, stringWriter);
            return stringWriter.toString();
        }
    }
}
