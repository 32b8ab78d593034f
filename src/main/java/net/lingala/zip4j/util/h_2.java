package net.lingala.zip4j.util;

import net.lingala.zip4j.headers.VersionMadeBy;
import net.lingala.zip4j.headers.VersionNeededToExtract;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * 计算 ZIP 条目头中版本相关字段的工具类。
 *
 * <p>这里集中封装 ZIP 头里的两类版本语义：
 * 1. 解压这个条目需要多新的解压实现；
 * 2. 这个条目是按什么规格版本、在什么平台上生成的。</p>
 */
public class h_2 {

    /**
     * 计算“生成版本”字段。
     *
     * <p>低位字节为规格版本，高位字节为平台代码：默认使用 UNIX，
     * 当 {@code FileUtils.isWindows()} 成立且参数 {@code isUnixMode()} 为假时改用 WINDOWS。</p>
     *
     * @param zipParameters 当前压缩条目的输入参数，用于判断目标平台语义
     * @param littleEndianIo 负责把两个字节拼接为 ZIP 所需的小端 16 位整数
     * @return 最终可直接写入 ZIP `version made by` 字段的整数值
     */
    public static int a(ZipParameters zipParameters, e_2 littleEndianIo) {
        byte[] bytes = new byte[2];
        bytes[0] = VersionMadeBy.SPECIFICATION_VERSION.getCode();
        bytes[1] = VersionMadeBy.UNIX.getCode();
        if (FileUtils.isWindows() && !zipParameters.isUnixMode()) {
            bytes[1] = VersionMadeBy.WINDOWS.getCode();
        }
        // The low byte is the specification version and the high byte the platform, so the result
        // is platform × 256 + specification.
        return littleEndianIo.m(bytes, 0);
    }

    /**
     * 计算 ZIP 条目头中“解压所需版本”字段。
     *
     * <p>依次根据压缩方法、ZIP64 和加密方案判断，后面的条件成立时覆盖前面的结果。</p>
     *
     * @param zipParameters 当前压缩条目的输入参数
     * @return 当前条目应该写入的最小兼容版本
     */
    public static VersionNeededToExtract b(ZipParameters zipParameters) {
        VersionNeededToExtract versionNeededToExtract = VersionNeededToExtract.DEFAULT;

        // 只有条目启用了 DEFLATE 压缩时，才需要把解压版本提升到 DEFLATE 标记。
        if (zipParameters.getCompressionMethod() == CompressionMethod.DEFLATE) {
            versionNeededToExtract = VersionNeededToExtract.DEFLATE_COMPRESSED;
        }

        // 超过 32 位无符号整数上限时需要 ZIP64 格式。
        if (zipParameters.getEntrySize() > 4294967295L) {
            versionNeededToExtract = VersionNeededToExtract.ZIP_64_FORMAT;
        }

        // 启用 AES 加密时直接覆盖前面的结果。
        if (zipParameters.isEncryptFiles() && zipParameters.getEncryptionMethod().equals(EncryptionMethod.AES)) {
            versionNeededToExtract = VersionNeededToExtract.AES_ENCRYPTED;
        }

        return versionNeededToExtract;
    }
}
