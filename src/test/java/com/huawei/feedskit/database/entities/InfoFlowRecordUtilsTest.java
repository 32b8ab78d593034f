package com.huawei.feedskit.database.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import com.huawei.feedskit.data.model.CommentAd;
import com.huawei.feedskit.data.model.InfoFlowDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Feed documents are stored as JSON in the news record; a template ad card shows its first ad's
 * url, image and style.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoFlowRecordUtilsTest {
    private static final String DOCS = "[{\"ctype\":\"news\",\"dtype\":\"1\",\"url\":\"https://n.example.com/1\","
            + "\"image\":\"https://img.example.com/1.jpg\",\"title\":\"新闻\"},"
            + "{\"ctype\":\"cpad\",\"dtype\":\"1\",\"url\":\"https://n.example.com/2\","
            + "\"image\":\"https://img.example.com/2.jpg\",\"adMaterials\":[{\"image\":\"https://ad.example.com/a.jpg\","
            + "\"adAction\":{\"url\":\"https://ad.example.com/land\"},\"imp\":{\"styleCode\":\"NATIVE31\"}}]},"
            + "{\"ctype\":\"cpad\",\"dtype\":\"1\",\"sectionInfo\":{\"acInfo\":{\"acDtype\":\"90\"}},"
            + "\"adMaterials\":[{\"imp\":{\"styleCode\":\"G66\"}}]},"
            + "{\"ctype\":\"cpad\",\"dtype\":\"1\",\"adMaterials\":[{\"imp\":{\"styleCode\":\"G66\"}}]}]";

    @Test
    public void decodesStoredDocumentsAndShowsTheFirstAdOfATemplateAd() {
        List<InfoFlowDoc> docs = InfoFlowRecordUtils.decode(DOCS);
        assertEquals(4, docs.size());

        InfoFlowDoc news = docs.get(0);
        assertEquals("https://n.example.com/1", InfoFlowRecordUtils.getUrl(news));
        assertEquals("https://img.example.com/1.jpg", InfoFlowRecordUtils.getImageUrl(news));
        assertEquals("1", InfoFlowRecordUtils.getDType(news));

        InfoFlowDoc ad = docs.get(1);
        assertEquals("https://ad.example.com/land", InfoFlowRecordUtils.getUrl(ad));
        assertEquals("https://ad.example.com/a.jpg", InfoFlowRecordUtils.getImageUrl(ad));
        assertEquals("2", InfoFlowRecordUtils.getDType(ad));
    }

    @Test
    public void carouselStyleCountsOnlyOnACarouselCard() {
        List<InfoFlowDoc> docs = InfoFlowRecordUtils.decode(DOCS);
        assertEquals("1011", InfoFlowRecordUtils.getDType(docs.get(2)));
        assertEquals("0", InfoFlowRecordUtils.getDType(docs.get(3)));
    }

    @Test
    public void encodedDocumentsDecodeBackAndNoneStoreAsEmpty() {
        List<InfoFlowDoc> docs = InfoFlowRecordUtils.decode(DOCS);
        List<InfoFlowDoc> again = InfoFlowRecordUtils.decode(InfoFlowRecordUtils.encode(docs));
        assertEquals(4, again.size());
        assertEquals("https://ad.example.com/land", InfoFlowRecordUtils.getUrl(again.get(1)));

        assertEquals("", InfoFlowRecordUtils.encode(List.of()));
        assertTrue(InfoFlowRecordUtils.decode("").isEmpty());
    }

    @Test
    public void aCommentAdWithoutAdMaterialHasNoInteractionTypePromoteTextOrHotArea() {
        InfoFlowRecord record = new InfoFlowRecord(new CommentAd());
        assertEquals(-1, record.getAdInteractionType());
        assertNull(record.getPromoteText());
        assertNull(record.getLpResidentHotAreaStyle());
    }

    @Test
    public void aStoredRowAndItsExtLinkKeepTheirDocTagCodesWhenLoaded() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"docTagCode", "ext_docTagCode"});
        cursor.addRow(new Object[] {"tagA", "tagB"});
        cursor.moveToFirst();
        InfoFlowRecord record = new InfoFlowRecord();
        record.inflateEntity(cursor);
        InfoFlowExtLinkRecord extLink = new InfoFlowExtLinkRecord();
        extLink.inflateEntity(cursor);
        assertEquals("tagA", record.getDocTagCode());
        assertEquals("tagB", extLink.getDocTagCode());
    }

    @Test
    public void aStoredRowWithOpTagsButNoStickCodeTakesItsTagCodeFromTheOpTags() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"opTagC", "opTagCode", "opTagStyle", "opTagStickCode",
            "ext_opTagC", "ext_opTagCode", "ext_opTagStyle", "ext_opTagStickCode"});
        cursor.addRow(new Object[] {"热点", "hot", "0", null, "独家", "excl", "0", null});
        cursor.moveToFirst();
        InfoFlowRecord record = new InfoFlowRecord();
        record.inflateEntity(cursor);
        InfoFlowExtLinkRecord extLink = new InfoFlowExtLinkRecord();
        extLink.inflateEntity(cursor);
        assertEquals("hot", record.getTagCode());
        assertEquals("excl", extLink.getTagCode());
    }
}
