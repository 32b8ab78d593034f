package com.huawei.browser.client.feeds.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.huawei.browser.client.feeds.db.dao.CityDao;
import com.huawei.feedskit.database.entities.CityRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feeds database keeps the city chosen for a local channel: stored, replaced and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsDatabaseTest {
    private FeedsDatabase database;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FeedsDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void cityRecordIsStoredReplacedAndDeleted() {
        CityDao dao = database.cityDao();
        CityRecord record = new CityRecord();
        record.setChannelId("local");
        record.setCityId("c1");
        record.setName("First");
        dao.insertRecord(record);

        CityRecord stored = dao.findByChannelIdAndCityId("local", "c1");
        assertEquals("First", stored.getName());
        assertNull(dao.findByChannelIdAndCityId("local", "c2"));

        stored.setName("Second");
        dao.insertRecord(stored);
        assertEquals("Second", dao.findByChannelIdAndCityId("local", "c1").getName());

        dao.deleteRecord(dao.findByChannelIdAndCityId("local", "c1"));
        assertNull(dao.findByChannelIdAndCityId("local", "c1"));
    }
}
