package com.huawei.browser.brirario.bean;

/**
 * Chunk type in xml file
 *
 */
public enum ChunkType {
    /**
     * xml chunk type
     */
    XML(0x00080003),

    /**
     * string pool chunk type
     */
    STRING_POOL(0x001C0001),

    /**
     * resource map chunk type
     */
    RESOURCE_MAP(0x00080180),

    /**
     * start namespace chunk type
     */
    START_NAMESPACE(0x00100100),

    /**
     * end namespace chunk type
     */
    END_NAMESPACE(0x00100101),

    /**
     * start tag chunk type
     */
    START_TAG(0x00100102),

    /**
     * end tag chunk type
     */
    END_TAG(0x00100103),

    /**
     * text chunk type
     */
    TEXT(0x00100104);

    /**
     * Raw int code of this chunk kind; it is unrelated to ordinal().
     */
    public final int value;

    ChunkType(int value) {
        this.value = value;
    }
}
