/*
 * Reads Android's compiled binary XML from a byte array and fills one ResourceEntry from the
 * attributes of the manifest start tag. parse() runs parseXmlBody, which walks the data in a fixed
 * order: an XML chunk header, the string pool (loaded into the strings list), the resource map,
 * then a stream of tag and namespace tokens. Every reader advances the one shared little-endian
 * buffer, so each must run exactly where the previous one stopped. Start tags are handed to
 * ApkMetaTranslator, which writes into meta. Malformed data ends parsing with a log line and
 * leaves meta with whatever was set so far.
 */
package app.brirario;

import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.numeric.UnsignedConverter;

import com.huawei.browser.brirario.bean.ApkPackageInfo;
import com.huawei.browser.brirario.bean.ApkResource;
import com.huawei.browser.brirario.bean.ApkStringPair;
import com.huawei.browser.brirario.bean.ChunkHeader;
import com.huawei.browser.brirario.bean.ChunkType;
import com.huawei.browser.brirario.bean.ResourceEntry;
import com.huawei.browser.brirario.bean.ResourceItem;
import com.huawei.browser.brirario.bean.XmlChunk;
import com.huawei.hicloud.log.Logger;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidManifestParser {
    private static final String TAG = "AndroidManifestParser";

    /**
     * String pool contents in pool order. Tokens refer to strings by index into this list, and a
     * duplicated pool entry appears once per index.
     */
    private final List<String> strings = new ArrayList<>();
    /**
     * Result returned by parse(). Only ApkMetaTranslator writes to it, when a start tag is read.
     */
    @NonNull
    private final ResourceEntry meta = new ResourceEntry();
    /**
     * Cursor over the input shared by every reader method. Its position is the whole parse state.
     */
    @NonNull
    private final ByteBuffer buffer;

    /**
     * Set only after the token stream has been read to the end, so a successful parse is not
     * repeated by later parse() calls.
     */
    private boolean parsed;

    /**
     * Constructor for AndroidManifestParser.
     *
     * @param data binary manifest data, may be null
     */
    public AndroidManifestParser(@Nullable byte[] data) {
        // A null array gives an empty buffer, so readChunkHeader returns null at once and parse()
        // yields an untouched ResourceEntry.
        if (data == null) {
            buffer = ByteBuffer.allocate(0);
            return;
        }

        buffer = ByteBuffer.wrap(data).duplicate();
        // Binary XML stores integers and UTF-16 characters little-endian. Without this, every
        // getInt and getChar would be byte-swapped.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    private void parseXmlBody() {
        if (parsed) {
            return;
        }

        try {
            ChunkHeader xmlHeader = readChunkHeader();
            // Each expected chunk type is checked in turn. A mismatch stops quietly without
            // setting parsed.
            if (xmlHeader == null || xmlHeader.getType() != ChunkType.XML.value) {
                return;
            }

            ChunkHeader strHeader = readChunkHeader();
            if (strHeader == null || strHeader.getType() != ChunkType.STRING_POOL.value) {
                return;
            }

            XmlChunk stringChunk = readStringPoolHeader(strHeader);
            readStringPool(stringChunk);

            ChunkHeader resHeader = readChunkHeader();
            if (resHeader == null || resHeader.getType() != ChunkType.RESOURCE_MAP.value) {
                return;
            }

            readResourceMap(resHeader);
            readXmlTokens();
            parsed = true;
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            Logger.e(TAG, "manifest data is malformed");
        }
    }

    @Nullable
    private String getStringAt(int index) {
        // Negative or too-large indexes give null instead of throwing.
        if (index < 0 || index >= strings.size()) {
            return null;
        }
        return strings.get(index);
    }

    @Nullable
    private ChunkHeader readChunkHeader() {
        // Returns null only when no bytes remain. With one to seven bytes left, the getInt calls
        // throw BufferUnderflowException instead.
        if (!buffer.hasRemaining()) {
            return null;
        }

        final int chunkBegin = buffer.position();
        int chunkType = buffer.getInt();
        int headerSize = buffer.getInt();
        return new ChunkHeader(chunkType, headerSize, chunkBegin);
    }

    private ApkStringPair readEndTag() {
        final ApkStringPair endTag = new ApkStringPair();
        int namespace = buffer.getInt();
        // Index 0 and negative indexes are treated as no namespace, while the name is always
        // looked up.
        if (namespace > 0) {
            endTag.setFirst(getStringAt(namespace));
        }
        int name = buffer.getInt();

        endTag.setSecond(getStringAt(name));
        return endTag;
    }

    private ApkResource readNamespace(@NonNull ChunkHeader header, int lineNumber) {
        int namespaceUri = buffer.getInt();
        int prefix = buffer.getInt();

        // The token's line number is kept in the resource id slot.
        ApkResource ns = new ApkResource(header);
        if (namespaceUri > 0) {
            ns.setName(getStringAt(namespaceUri));
        }
        if (prefix > 0) {
            ns.setValue(getStringAt(prefix));
        }
        ns.setResourceId(lineNumber);
        return ns;
    }

    private long[] readResourceMap(ChunkHeader header) {
        // Entries follow the eight header bytes already read, so a headerSize of 24 gives (24 - 8)
        // / 4 = 4 entries.
        int longCount = (header.getHeaderSize() - 8) / 4;
        // Rejects negative counts, and counts larger than the remaining bytes allow, before the
        // array is allocated.
        if (longCount < 0 || longCount > buffer.remaining() / 4) {
            throw new BufferUnderflowException();
        }
        long[] result = new long[longCount];
        for (int i = 0; i < longCount; i++) {
            // Each 32-bit value is widened as unsigned, so an int of -1 becomes 4294967295.
            result[i] = UnsignedConverter.toUnsignedLong(buffer.getInt());
        }
        return result;
    }

    private ApkPackageInfo readStartTag() {
        ApkPackageInfo info = new ApkPackageInfo();
        {
            int namespace = buffer.getInt();
            if (namespace > 0) {
                info.setName(getStringAt(namespace));
            }
        }
        {
            int name = buffer.getInt();
            // The element name is stored through setVersion, and ApkMetaTranslator compares it
            // with "manifest".
            info.setVersion(getStringAt(name));
        }

        // Two shorts and the int after the attribute count are read and discarded.
        buffer.getShort();
        buffer.getShort();
        int attrCount = buffer.getInt();
        buffer.getInt();

        Map<String, ResourceItem> entrys = new HashMap<>();
        // Each attribute takes 20 bytes: three ints, a short, a skipped byte, the type byte and
        // the data int. A negative count skips the loop.
        for (int i = 0; i < attrCount; i++) {
            int namespace = buffer.getInt();
            int name = buffer.getInt();
            int valueString = buffer.getInt();

            buffer.getShort();
            buffer.get();

            // Masked so the type byte reads as 0 to 255.
            int type = buffer.get() & 0xFF;
            int value = buffer.getInt();
            // String-typed values are resolved in the pool. Other types are formatted by
            // TypedValue, so a decimal-integer type with data 42 gives "42".
            String stringValue = type == TypedValue.TYPE_STRING
                ? getStringAt(value)
                : TypedValue.coerceToString(type, value);

            ResourceItem prop = new ResourceItem(
                namespace > 0 ? getStringAt(namespace) : null,
                getStringAt(name),
                valueString,
                type,
                stringValue);
            // Keyed by getTypeName(), so a repeated key replaces the earlier attribute.
            entrys.put(prop.getTypeName(), prop);
        }
        info.setEntries(entrys);
        return info;
    }

    private void readStringPool(@NonNull XmlChunk header) {
        // The string count comes from getLineNumber(). It is bounded by the remaining bytes at
        // four per offset.
        int strCount = header.getLineNumber();
        if (strCount < 0 || strCount > buffer.remaining() / 4) {
            throw new BufferUnderflowException();
        }
        int[] strOffsets = new int[strCount];
        for (int i = 0; i < strCount; i++) {
            strOffsets[i] = buffer.getInt();
        }

        // One int is skipped for each of the getCommentIndex() entries that follow the string
        // offsets.
        for (int i = 0; i < header.getCommentIndex(); i++) {
            buffer.getInt();
        }

        // Base offset of the string data. Each entry of strOffsets is relative to it.
        int strOffset = header.getChunkSize() + header.getNamespaceIndex();
        ((Buffer) buffer).position(strOffset);

        String str = null;
        long prevOffset = -1;
        for (int i = 0; i < strCount; i++) {
            // Consecutive equal offsets reuse the last string without rereading. Offsets [0, 0,
            // 12] read at base+0, repeat that string, then read at base+12.
            if (strOffsets[i] == prevOffset) {
                strings.add(str);
                continue;
            }

            ((Buffer) buffer).position(strOffset + strOffsets[i]);
            // Each string is a 16-bit character count, then that many UTF-16 characters, then a
            // 16-bit value that is skipped below.
            int charCount = buffer.getShort();
            str = readString(charCount);

            buffer.getShort();

            strings.add(str);
            prevOffset = strOffsets[i];
        }

        ((Buffer) buffer).position(header.getChunkSize() + header.getHeaderSize());
    }

    @NonNull
    private XmlChunk readStringPoolHeader(@NonNull ChunkHeader header) {
        // The five ints after the chunk header are passed to XmlChunk in the order they are read.
        int strCount = buffer.getInt();
        int styleCount = buffer.getInt();
        int unused = buffer.getInt();
        int strOffset = buffer.getInt();
        int styleOffset = buffer.getInt();
        return new XmlChunk(header, strCount, styleCount, unused, strOffset, styleOffset);
    }

    private void readXmlTokens() {
        // Ends when no bytes remain. Each pass consumes at least 16 bytes (the header, the line
        // number and the skipped int), so the loop always advances or underflows.
        while (true) {
            final ChunkHeader header = readChunkHeader();
            if (header == null) {
                break;
            }

            final int lineNumber = buffer.getInt();
            buffer.getInt();

            final int chunkType = header.getType();
            // Namespace and end-tag tokens are read only to move the buffer past them; their
            // results are dropped.
            if (chunkType == ChunkType.START_NAMESPACE.value
                || chunkType == ChunkType.END_NAMESPACE.value) {
                readNamespace(header, lineNumber);
            } else if (chunkType == ChunkType.START_TAG.value) {
                ApkPackageInfo info = readStartTag();
                // Every start tag is passed on, but only the one named manifest changes meta.
                ApkMetaTranslator.applyManifest(meta, info);
            } else if (chunkType == ChunkType.END_TAG.value) {
                readEndTag();
            } else {
                // Unknown tokens jump to getChunkSize() plus getHeaderSize(), never backwards, so
                // a bad size cannot make the loop revisit data.
                Logger.w(TAG, "unknown chunk type: " + chunkType);
                ((Buffer) buffer).position(
                    Math.max(buffer.position(), header.getChunkSize() + header.getHeaderSize()));
            }
        }
    }

    private String readString(int len) {
        // Each char takes two bytes, so len may be at most half the remaining bytes.
        if (len < 0 || len > buffer.remaining() / 2) {
            throw new BufferUnderflowException();
        }
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(buffer.getChar());
        }
        return sb.toString();
    }

    /**
     * Returns the parsed manifest data.
     *
     * @return Manifest meta data instance
     */
    @NonNull
    public ResourceEntry parse() {
        // Returns the same meta instance on every call. Empty fields mean parsing failed or no
        // manifest tag was found.
        parseXmlBody();
        return meta;
    }
}
