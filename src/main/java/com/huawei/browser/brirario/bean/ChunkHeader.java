package com.huawei.browser.brirario.bean;

/**
 * Represent a chunk of data, which usually has a header and body
 *
 */
public class ChunkHeader {
    /**
     * Values are stored as given. Nothing checks that headerSize is at most chunkSize or that type
     * matches a ChunkType code.
     */
    public ChunkHeader(int type, int headerSize, int chunkSize) {
        this.type = type;
        this.headerSize = headerSize;
        this.chunkSize = chunkSize;
    }

    /**
     * Get chunk size
     *
     * @return chunkSize : chunk size
     */
    public int getChunkSize() {
        return chunkSize;
    }

    /**
     * Get header size
     *
     * @return headerSize : header size
     */
    public int getHeaderSize() {
        return headerSize;
    }

    /**
     * Get chunk type
     *
     * @return type : chunk type
     */
    public int getType() {
        return type;
    }

    /**
     * Chunk type
     */
    private int type;

    /**
     * Chunk header size
     */
    private int headerSize;

    /**
     * Chunk  size
     */
    private int chunkSize;

    /**
     * Set chunk size
     *
     * @param chunkSize chunk size to set
     */
    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /**
     * Set header size
     *
     * @param headerSize header size to set
     */
    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

    /**
     * Set chunk type
     *
     * @param type type to set
     */
    public void setType(int type) {
        // Any int is accepted, including codes with no ChunkType constant.
        this.type = type;
    }
}
