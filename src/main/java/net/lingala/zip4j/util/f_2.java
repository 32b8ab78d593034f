package net.lingala.zip4j.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.inputstream.NumberedSplitFileInputStream;
import net.lingala.zip4j.io.inputstream.SplitFileInputStream;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.io.inputstream.ZipStandardSplitFileInputStream;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipModel;

/**
 * ZIP 文件上下文辅助类。
 *
 * <p>这里封装的是和单个 ZIP 条目/文件系统交互时经常会重复出现的上层辅助逻辑：
 * 包括恢复提取时的文件元数据、根据归档类型选择合适的分卷输入流，以及基于归档模型和条目头
 * 组装一个可直接读取条目内容的输入流。</p>
 */
public class f_2 {

    /**
     * 将 ZIP 条目头中记录的文件属性和时间戳应用到目标文件上。
     *
     * <p>优先通过 {@link Path} 恢复属性和最后修改时间；如果运行时缺少相应方法，
     * 则退化为仅恢复最后修改时间。</p>
     *
     * @param fileHeader ZIP 条目头，包含要恢复的属性和最后修改时间
     * @param outputFile 已经完成基础输出的目标文件
     */
    public static void a(FileHeader fileHeader, File outputFile) {
        try {
            Path outputPath = outputFile.toPath();
            // Needs Path, which is why a NoSuchMethodError on older runtimes drops to the
            // File-based time-only path below.
            FileUtils.setFileAttributes(outputPath, fileHeader.getExternalFileAttributes());
            FileUtils.setFileLastModifiedTime(outputPath, fileHeader.getLastModifiedTime());
        } catch (NoSuchMethodError e) {
            // 某些不支持 NIO.2 的旧版本运行时取不到对应 API，此时至少恢复最后修改时间。
            FileUtils.setFileLastModifiedTimeWithoutNio(outputFile, fileHeader.getLastModifiedTime());
        }
    }

    /**
     * 根据归档文件名创建对应类型的分卷输入流。
     *
     * <p>如果主 ZIP 文件以 {@code .zip.001} 结尾，则使用
     * {@link NumberedSplitFileInputStream} 读取；否则使用 {@link ZipStandardSplitFileInputStream} 处理。</p>
     *
     * @param zipModel 当前 ZIP 归档模型
     * @return 针对当前归档类型初始化好的分卷输入流
     * @throws IOException 当目标分卷文件无法打开时抛出
     */
    public static SplitFileInputStream b(ZipModel zipModel) throws IOException {
        // Case-sensitive suffix match. Names such as .ZIP.001 take the other branch.
        if (zipModel.getZipFile().getName().endsWith(".zip.001")) {
            return new NumberedSplitFileInputStream(zipModel.getZipFile());
        }
        return new ZipStandardSplitFileInputStream(zipModel.getZipFile(), zipModel.isSplitArchive(),
                zipModel.getEndOfCentralDirectoryRecord().getNumberOfThisDisk());
    }

    /**
     * 为指定 ZIP 条目创建一个可读取压缩内容的输入流。
     *
     * <p>该方法会完成三件事：
     * 1. 选择正确的底层分卷输入流；
     * 2. 让分卷输入流为当前条目的提取做好准备；
     * 3. 读取对应的本地文件头，找不到时抛出异常。</p>
     *
     * @param zipModel   当前 ZIP 归档模型
     * @param fileHeader 需要读取内容的目标 ZIP 条目头
     * @param password   条目加密所使用的密码
     * @return 可直接消费压缩数据的条目输入流
     * @throws IOException 当分卷定位失败、读取失败或找不到本地文件头时抛出
     */
    public static ZipInputStream c(ZipModel zipModel, FileHeader fileHeader,
            char[] password) throws IOException {
        SplitFileInputStream splitInputStream = null;
        try {
            splitInputStream = b(zipModel);
            // The stream must be prepared for this entry before wrapping it. The local header is
            // then read from the position prepared here.
            splitInputStream.prepareExtractionForFileHeader(fileHeader);

            ZipInputStream entryInputStream =
                    new ZipInputStream(splitInputStream, password);

            // 读取与该条目头对应的本地文件头，读取不到时视为格式异常。
            if (entryInputStream.getNextEntry(fileHeader, false) == null) {
                throw new ZipException("Could not locate local file header for corresponding file header");
            }

            return entryInputStream;
        } catch (IOException e) {
            // 在异常路径上关闭当前已经打开的底层流，避免把未完成初始化的句柄泄露给上层。
            if (splitInputStream != null) {
                // On success the stream is not closed. It is owned by the returned entry stream.
                splitInputStream.close();
            }

            throw e;
        }
    }
}
