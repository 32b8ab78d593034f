package net.lingala.zip4j.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import net.lingala.zip4j.exception.ZipException;

/**
 * 小端字节序读写工具类。
 *
 * <p>ZIP 流程中的很多定长字段都按照小端字节序存储，典型表现是先写入数值的低位字节，再写入更高位字节。
 * 本类围绕该规则提供两个方向的能力：
 * 1. 从字节数组或真实 IO 流中读取固定宽度的短整型、整型、长整型；
 * 2. 将固定宽度数值按小端顺序回写到目标字节数组或输出流中。</p>
 *
 * <p>该类内部维护可复用的缓冲区，适合在大量头结构编解码时减少临时数组分配；
 * 代价是实例本身不是线程安全对象，不应在多个线程间共享同一个 {@link e_2} 实例。</p>
 */
public class e_2 {

    /**
     * 2 字节短整型读写时复用的内部缓冲区。
     */
    private final byte[] a = new byte[2];
    /**
     * 4 字节整型读写时复用的内部缓冲区。
     */
    private final byte[] b = new byte[4];
    /**
     * 8 字节长整型读写时复用的内部缓冲区。
     */
    private final byte[] c = new byte[8];

    /**
     * 从输入流中读取指定数量的字节填充到目标缓冲区，若无法凑满请求长度则直接抛出异常。
     *
     * @param inputStream 需要读取的输入流
     * @param buffer      接收读取结果的目标缓冲区
     * @param length      本次至少需要读取的字节数
     * @throws IOException 当底层流读取失败或无法读取到完整的 {@code length} 字节时抛出
     */
    private void a(InputStream inputStream, byte[] buffer, int length) throws IOException {
        // Throws when the returned count is not exactly length. A short or ended stream therefore
        // fails instead of returning a partly filled buffer.
        int result = Zip4jUtil.readFully(inputStream, buffer, 0, length);

        if (result != length) {
            throw new ZipException("Could not fill buffer");
        }
    }

    /**
     * 清空指定缓冲区的全部字节，避免复用缓冲区时残留旧数据影响下一次解码结果。
     *
     * @param buffer 需要清空的字节数组
     */
    private void n(byte[] buffer) {
        Arrays.fill(buffer, (byte) 0);
    }

    /**
     * 从输入流中读取一个小端字节序的 32 位整数。
     *
     * @param inputStream 需要读取的输入流
     * @return 解析后的有符号整型值
     * @throws IOException 当输入流读取失败，或不足以提供 4 字节时抛出
     */
    public int b(InputStream inputStream) throws IOException {
        a(inputStream, b, 4);
        // The result is signed. Bytes FF FF FF FF give -1, not 4294967295.
        return d(b);
    }

    /**
     * 从 {@link RandomAccessFile} 的当前文件指针开始读取一个小端字节序的 32 位整数。
     *
     * @param randomAccessFile 需要读取的随机访问文件
     * @return 解析后的有符号整型值
     * @throws IOException 当底层随机读取失败，或文件剩余数据不足 4 字节时抛出
     */
    public int c(RandomAccessFile randomAccessFile) throws IOException {
        randomAccessFile.readFully(b);
        return d(b);
    }

    /**
     * 将前 4 个字节按小端字节序解析为一个 32 位整数。
     *
     * @param buffer 存放待解析字节的数组，至少需要包含 4 个字节
     * @return 解析后的有符号整型值
     */
    public int d(byte[] buffer) {
        return e(buffer, 0);
    }

    /**
     * 从指定偏移量开始，将 4 个连续字节按小端字节序解析为一个 32 位整数。
     *
     * @param buffer 存放待解析字节的数组
     * @param offset 起始偏移量，至少需要保证后续还有 4 个可读字节
     * @return 解析后的有符号整型值
     */
    public int e(byte[] buffer, int offset) {
        // & 0xff stops sign extension. Without it, byte 0x80 would widen to 0xFFFFFF80 and corrupt
        // the higher bytes. Bytes 78 56 34 12 give 0x12345678.
        int result = ((((buffer[offset] & 0xff) << 0) | ((buffer[offset + 1] & 0xff) << 8)));
        result = result | ((buffer[offset + 2] & 0xff) << 16);
        result = result | ((buffer[offset + 3] & 0xff) << 24);
        return result;
    }

    /**
     * 从输入流中读取一个小端字节序的 64 位整数。
     *
     * @param inputStream 需要读取的输入流
     * @return 解析后的有符号长整型值
     * @throws IOException 当输入流读取失败，或不足以提供 8 字节时抛出
     */
    public long f(InputStream inputStream) throws IOException {
        a(inputStream, c, c.length);
        return j(c, 0);
    }

    /**
     * 从输入流中读取指定字节数作为 64 位整数的低位部分，并按小端字节序解析。
     * 未显式填充到的高位字节会保持为 0。
     *
     * @param inputStream 需要读取的输入流
     * @param numberOfBytes 本次需要读取并参与解析的字节数，通常不超过 8
     * @return 按小端字节序解析出的长整型结果
     * @throws IOException 当输入流读取失败，或不足以提供指定字节数时抛出
     */
    public long g(InputStream inputStream, int numberOfBytes) throws IOException {
        // Clears the buffer first so the bytes after numberOfBytes are zero. Reading 3 bytes 01 02
        // 03 gives 0x030201.
        n(c);
        a(inputStream, c, numberOfBytes);
        return j(c, 0);
    }

    /**
     * 从 {@link RandomAccessFile} 的当前文件指针开始读取一个小端字节序的 64 位整数。
     *
     * @param randomAccessFile 需要读取的随机访问文件
     * @return 解析后的有符号长整型值
     * @throws IOException 当底层随机读取失败，或文件剩余数据不足 8 字节时抛出
     */
    public long h(RandomAccessFile randomAccessFile) throws IOException {
        randomAccessFile.readFully(c);
        return j(c, 0);
    }

    /**
     * 从 {@link RandomAccessFile} 的当前文件指针开始读取指定字节数作为 64 位整数的低位部分。
     *
     * @param randomAccessFile 需要读取的随机访问文件
     * @param numberOfBytes    本次需要读取并参与解析的字节数，通常不超过 8
     * @return 按小端字节序解析出的长整型结果
     * @throws IOException 当底层随机读取失败，或文件剩余数据不足指定字节数时抛出
     */
    public long i(RandomAccessFile randomAccessFile, int numberOfBytes) throws IOException {
        n(c);
        // Clears c for the same reason as g(). The unread high bytes must be zero before j()
        // assembles all 8.
        randomAccessFile.readFully(c, 0, numberOfBytes);
        return j(c, 0);
    }

    /**
     * 将缓冲区中从指定偏移量开始的字节按小端字节序解析为一个 64 位整数。
     *
     * @param buffer 存放待解析字节的数组
     * @param offset 起始偏移量
     * @return 解析后的有符号长整型值
     */
    public long j(byte[] buffer, int offset) {
        // 若后续可读字节不足 8 个，则先清空内部长整型缓冲区，避免旧数据混入高位。
        if (buffer.length - offset < 8) {
            n(c);
        }

        // 仅复制剩余可读字节，兼容短于 8 字节的读取结果，未覆盖的高位保持为 0。
        System.arraycopy(buffer, offset, c, 0, Math.min(buffer.length - offset, 8));

        // Built from the most significant byte c[7] down to c[0]. Eight FF bytes give -1L.
        long result = c[7] & 0xff;
        result = (result << 8) | (c[6] & 0xff);
        result = (result << 8) | (c[5] & 0xff);
        result = (result << 8) | (c[4] & 0xff);
        result = (result << 8) | (c[3] & 0xff);
        result = (result << 8) | (c[2] & 0xff);
        result = (result << 8) | (c[1] & 0xff);
        result = (result << 8) | (c[0] & 0xff);
        return result;
    }

    /**
     * 从输入流中读取一个小端字节序的 16 位无符号整数。
     *
     * @param inputStream 需要读取的输入流
     * @return 解析后的短整型值，使用 {@code int} 承接以避免负值问题
     * @throws IOException 当输入流读取失败，或不足以提供 2 字节时抛出
     */
    public int k(InputStream inputStream) throws IOException {
        a(inputStream, a, a.length);
        return m(a, 0);
    }

    /**
     * 从 {@link RandomAccessFile} 的当前文件指针开始读取一个小端字节序的 16 位无符号整数。
     *
     * @param randomAccessFile 需要读取的随机访问文件
     * @return 解析后的短整型值，使用 {@code int} 承接以避免负值问题
     * @throws IOException 当底层随机读取失败，或文件剩余数据不足 2 字节时抛出
     */
    public int l(RandomAccessFile randomAccessFile) throws IOException {
        randomAccessFile.readFully(a);
        return m(a, 0);
    }

    /**
     * 将缓冲区中从指定偏移量开始的两个字节按小端字节序解析为一个 16 位无符号整数。
     *
     * @param buffer 存放待解析字节的数组
     * @param offset 起始偏移量
     * @return 解析后的短整型值，使用 {@code int} 承接以避免负值问题
     */
    public int m(byte[] buffer, int offset) {
        // Both bytes are masked, so the result always falls in 0..65535. Bytes FF FF give 65535
        // rather than -1.
        int result = (buffer[offset] & 0xff);
        result = result | (buffer[offset + 1] & 0xff) << 8;
        return result;
    }

    /**
     * 将一个 32 位整数按小端字节序写入输出流。
     *
     * @param outputStream 需要写入的输出流
     * @param value        需要编码的整数值
     * @throws IOException 当向输出流写入 4 字节时发生异常
     */
    public void o(OutputStream outputStream, int value) throws IOException {
        // Fills the shared 4-byte buffer, then writes all of it. This is why one instance must not
        // encode from two threads at once.
        p(b, 0, value);
        outputStream.write(b);
    }

    /**
     * 将一个 32 位整数按小端字节序写入字节数组的指定偏移位置。
     *
     * @param buffer 目标字节数组
     * @param offset 写入起始偏移量，至少需要保证后续还有 4 个可写字节
     * @param value  需要编码的整数值
     */
    public void p(byte[] buffer, int offset, int value) {
        // Storing the high byte first has no effect on the result. Only the target positions
        // matter: 0x12345678 becomes 78 56 34 12.
        buffer[offset + 3] = (byte) (value >>> 24);
        buffer[offset + 2] = (byte) (value >>> 16);
        buffer[offset + 1] = (byte) (value >>> 8);
        buffer[offset + 0] = (byte) (value >>> 0);
    }

    /**
     * 将一个 64 位整数按小端字节序写入输出流。
     *
     * @param outputStream 需要写入的输出流
     * @param value        需要编码的长整型值
     * @throws IOException 当向输出流写入 8 字节时发生异常
     */
    public void q(OutputStream outputStream, long value) throws IOException {
        r(c, 0, value);
        outputStream.write(c);
    }

    /**
     * 将一个 64 位整数按小端字节序写入字节数组的指定偏移位置。
     *
     * @param buffer 目标字节数组
     * @param offset 写入起始偏移量，至少需要保证后续还有 8 个可写字节
     * @param value  需要编码的长整型值
     */
    public void r(byte[] buffer, int offset, long value) {
        // >>> and >> give the same low 8 bits after the byte cast, so a negative value still
        // encodes all 8 bytes exactly.
        buffer[offset + 7] = (byte) (value >>> 56);
        buffer[offset + 6] = (byte) (value >>> 48);
        buffer[offset + 5] = (byte) (value >>> 40);
        buffer[offset + 4] = (byte) (value >>> 32);
        buffer[offset + 3] = (byte) (value >>> 24);
        buffer[offset + 2] = (byte) (value >>> 16);
        buffer[offset + 1] = (byte) (value >>> 8);
        buffer[offset + 0] = (byte) (value >>> 0);
    }

    /**
     * 将一个 16 位无符号整数按小端字节序写入输出流。
     *
     * @param outputStream 需要写入的输出流
     * @param value        需要编码的短整型值
     * @throws IOException 当向输出流写入 2 字节时发生异常
     */
    public void s(OutputStream outputStream, int value) throws IOException {
        t(a, 0, value);
        outputStream.write(a);
    }

    /**
     * 将一个 16 位无符号整数按小端字节序写入字节数组的指定偏移位置。
     *
     * @param buffer 目标字节数组
     * @param offset 写入起始偏移量，至少需要保证后续还有 2 个可写字节
     * @param value  需要编码的短整型值
     */
    public void t(byte[] buffer, int offset, int value) {
        // Only the low 16 bits are kept. 0x12345 is written as 45 23 and the leading 1 is dropped.
        buffer[offset + 1] = (byte) (value >>> 8);
        buffer[offset + 0] = (byte) (value >>> 0);
    }

}
