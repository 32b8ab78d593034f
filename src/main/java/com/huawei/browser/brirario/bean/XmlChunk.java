package com.huawei.browser.brirario.bean;

import androidx.annotation.NonNull;

/**
 * A chunk in xml
 *
 */
public class XmlChunk {
    /**
     * These indexes are stored raw; nothing in this class resolves them to strings.
     */
    private final int lineNumber;
    private final int commentIndex;
    private final int nameIndex;
    private final int namespaceIndex;
    private final int attributeCount;

    @NonNull
    private final ChunkHeader header;

    /**
     * Index and count fields never change after construction. The sizes are read through the
     * header on each call, so setter calls on the shared header show up here.
     */
    public XmlChunk(@NonNull ChunkHeader header, int lineNumber, int commentIndex, int nameIndex, int nameSpaceIndex,
                    int attributeCount) {
        this.header = header;
        this.lineNumber = lineNumber;
        this.commentIndex = commentIndex;
        this.nameIndex = nameIndex;
        this.namespaceIndex = nameSpaceIndex;
        this.attributeCount = attributeCount;
    }

    /**
     * Chunk size
     *
     * @return size : get chunk size
     */
    public int getChunkSize() {
        return header.getChunkSize();
    }

    /**
     * Header size
     *
     * @return size : header size
     */
    public int getHeaderSize() {
        return header.getHeaderSize();
    }

    /**
     * Name index
     *
     * @return nameIndex : name index
     */
    public int getNameIndex() {
        return nameIndex;
    }

    /**
     * Line number
     *
     * @return lineNumber : line number
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * Name space index
     *
     * @return namespaceIndex : name space index
     */
    public int getNamespaceIndex() {
        return namespaceIndex;
    }

    /**
     * Comment index
     *
     * @return commentindex : comment index
     */
    public int getCommentIndex() {
        return commentIndex;
    }

    /**
     * Attribute count
     *
     * @return attributecount : attribute count
     */
    public int getAttributeCount() {
        return attributeCount;
    }
}
